/*
 * Binds the activity_main layout: a CoordinatorLayout root holding a bottom drawer frame, bottom
 * navigation tabs, a ConstraintLayout container, a view with ID dim_bg, a frame box, two image
 * buttons and a zoom image. inflate creates the tree, and bind looks up each child by ID in field
 * order. bind fails on the first missing child with a NullPointerException carrying its resource
 * name. The coordinator field is the root itself, not a child.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import p2.cool_fishing.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomDrawerVg;

  @NonNull
  public final BottomNavigationView bottomTabs;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed as plain View, so any view class under the dim_bg ID satisfies bind.
   */
  @NonNull
  public final View dimBg;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageButton imButtonRemove;

  @NonNull
  public final ImageButton imButtonReplace;

  @NonNull
  public final ImageView zoomBigImage;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomDrawerVg, @NonNull BottomNavigationView bottomTabs,
      @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull View dimBg, @NonNull FrameLayout frameBox, @NonNull ImageButton imButtonRemove,
      @NonNull ImageButton imButtonReplace, @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.bottomDrawerVg = bottomDrawerVg;
    this.bottomTabs = bottomTabs;
    this.container = container;
    this.coordinator = coordinator;
    this.dimBg = dimBg;
    this.frameBox = frameBox;
    this.imButtonRemove = imButtonRemove;
    this.imButtonReplace = imButtonReplace;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so nesting depth does not matter.
      // If an ID is used more than once, the first match found is the one bound.
      FrameLayout bottomDrawerVg = rootView.findViewById(R.id.bottom_drawer_vg);
      if (bottomDrawerVg == null) {
        id = R.id.bottom_drawer_vg;
        break missingId;
      }

      BottomNavigationView bottomTabs = rootView.findViewById(R.id.bottom_tabs);
      if (bottomTabs == null) {
        id = R.id.bottom_tabs;
        break missingId;
      }

      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      // Taken by cast, so it is never null. The cast sits between lookups, so a
      // non-CoordinatorLayout root throws ClassCastException only after the first three children
      // are found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      View dimBg = rootView.findViewById(R.id.dim_bg);
      if (dimBg == null) {
        id = R.id.dim_bg;
        break missingId;
      }

      FrameLayout frameBox = rootView.findViewById(R.id.frameBox);
      if (frameBox == null) {
        id = R.id.frameBox;
        break missingId;
      }

      ImageButton imButtonRemove = rootView.findViewById(R.id.imButtonRemove);
      if (imButtonRemove == null) {
        id = R.id.imButtonRemove;
        break missingId;
      }

      ImageButton imButtonReplace = rootView.findViewById(R.id.imButtonReplace);
      if (imButtonReplace == null) {
        id = R.id.imButtonReplace;
        break missingId;
      }

      ImageView zoomBigImage = rootView.findViewById(R.id.zoom_big_image);
      if (zoomBigImage == null) {
        id = R.id.zoom_big_image;
        break missingId;
      }

      // All seven child lookups succeeded. The root is passed twice, once as rootView and once as
      // coordinator.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomDrawerVg, bottomTabs,
          container, coordinator, dimBg, frameBox, imButtonRemove, imButtonReplace, zoomBigImage);
    }
    // id is always set by the break that led here, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
