/*
 * Binds the fragment_grid layout, whose root must be a FrameLayout containing a GridView with id
 * gridView. bind looks that child up once and stores it with the root. The inflate overloads only
 * build the view tree and then defer to bind.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root, so this field and getRoot return one FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentMarket;

  @NonNull
  public final GridView gridView;

  private FragmentGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentMarket,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.fragmentMarket = fragmentMarket;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with a ClassCastException,
    // not a missing-id error.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      return new FragmentGridBinding((FrameLayout) rootView, rootView_, gridView);
    }
    // Reached only through the break above; getResourceName turns the int id into its
    // package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
