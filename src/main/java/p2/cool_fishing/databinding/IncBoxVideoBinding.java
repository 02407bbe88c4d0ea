/*
 * Wraps the inc_box_video layout so callers can reach its two FrameLayouts through typed fields
 * instead of repeated lookups. Both inflate overloads pass the new tree to bind, which checks the
 * one child it needs and then builds the instance. getRoot returns the same top-level view that
 * bgFrame also points to.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncBoxVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout bgFrame;

  @NonNull
  public final FrameLayout wvBrowser2;

  private IncBoxVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bgFrame,
      @NonNull FrameLayout wvBrowser2) {
    this.rootView = rootView;
    this.bgFrame = bgFrame;
    this.wvBrowser2 = wvBrowser2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncBoxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncBoxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, while attach stays
    // false and the check below does the attaching; that path needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inc_box_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncBoxVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.wv_browser2;
      FrameLayout wvBrowser2 = rootView.findViewById(id);
      if (wvBrowser2 == null) {
        break missingId;
      }

      FrameLayout bgFrame = (FrameLayout) rootView;

      return new IncBoxVideoBinding((FrameLayout) rootView, bgFrame, wvBrowser2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
