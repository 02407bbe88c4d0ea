/*
 * Binds the fragment_web layout, a ConstraintLayout root with three FrameLayout children found by
 * id. inflate builds the view tree and passes it to bind, which checks boxViews, framFulscr and
 * wv_browser in that order and constructs the binding only when all three are present, otherwise
 * throwing NullPointerException with the missing id's resource name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout boxViews;

  @NonNull
  public final FrameLayout framFulscr;

  @NonNull
  public final FrameLayout wvBrowser;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout boxViews,
      @NonNull FrameLayout framFulscr, @NonNull FrameLayout wvBrowser) {
    this.rootView = rootView;
    this.boxViews = boxViews;
    this.framFulscr = framFulscr;
    this.wvBrowser = wvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // A lookup casts its result to FrameLayout on assignment, so a view with a matching id but
    // another type throws ClassCastException instead of reporting it as missing.
    missingId: {
      id = R.id.boxViews;
      FrameLayout boxViews = rootView.findViewById(id);
      if (boxViews == null) {
        break missingId;
      }

      id = R.id.framFulscr;
      FrameLayout framFulscr = rootView.findViewById(id);
      if (framFulscr == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      FrameLayout wvBrowser = rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentWebBinding((ConstraintLayout) rootView, boxViews, framFulscr, wvBrowser);
    }
    // For a missing wv_browser the message ends in :id/wv_browser, the package:type/entry form
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
