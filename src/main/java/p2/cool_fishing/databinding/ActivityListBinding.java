/*
 * Binds the activity_list layout. inflate builds the view tree, optionally adds it to a parent,
 * and hands it to bind. bind must find both bottom_drawer_vg and frame_container before it creates
 * a binding. The fields are final and set once in the private constructor, so a binding only ever
 * holds views found in a single tree.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomDrawerVg;

  @NonNull
  public final FrameLayout frameContainer;

  private ActivityListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomDrawerVg, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.bottomDrawerVg = bottomDrawerVg;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both views are absent only
      // bottom_drawer_vg is named in the exception.
      FrameLayout bottomDrawerVg = rootView.findViewById(R.id.bottom_drawer_vg);
      if (bottomDrawerVg == null) {
        id = R.id.bottom_drawer_vg;
        break missingId;
      }
      FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
      if (frameContainer == null) {
        id = R.id.frame_container;
        break missingId;
      }
      // Reached only when both lookups succeeded. The root is cast to CoordinatorLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityListBinding((CoordinatorLayout) rootView, bottomDrawerVg, frameContainer);
    }
    // Reached only through a break, and every break sets id first, so it holds the one ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
