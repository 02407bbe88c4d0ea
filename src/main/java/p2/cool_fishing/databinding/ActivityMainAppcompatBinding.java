/*
 * Binds the activity_main_appcompat layout, whose root is a DrawerLayout. bind takes the root by
 * cast, then looks up the frame box, two image buttons, the navigation view and the zoom image in
 * that order. If any is missing it throws a NullPointerException carrying that view's resource
 * name. inflate supplies a freshly inflated tree, and the drawerLayout field and getRoot refer to
 * the same object.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import p2.cool_fishing.R;

public final class ActivityMainAppcompatBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageButton imButtonRemove;

  @NonNull
  public final ImageButton imButtonReplace;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView zoomBigImage;

  private ActivityMainAppcompatBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameBox,
      @NonNull ImageButton imButtonRemove, @NonNull ImageButton imButtonReplace,
      @NonNull NavigationView navView, @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.frameBox = frameBox;
    this.imButtonRemove = imButtonRemove;
    this.imButtonReplace = imButtonReplace;
    this.navView = navView;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAppcompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAppcompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the conditional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_main_appcompat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAppcompatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing child can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      NavigationView navView = rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        id = R.id.nav_view;
        break missingId;
      }

      ImageView zoomBigImage = rootView.findViewById(R.id.zoom_big_image);
      if (zoomBigImage == null) {
        id = R.id.zoom_big_image;
        break missingId;
      }

      // Both DrawerLayout arguments are the same root object. All five child lookups returned
      // non-null views to get here.
      return new ActivityMainAppcompatBinding((DrawerLayout) rootView, drawerLayout, frameBox,
          imButtonRemove, imButtonReplace, navView, zoomBigImage);
    }
    // id names the first missing view. For example, if only imButtonReplace is absent, the first
    // two lookups pass, the third breaks, and the message ends with imButtonReplace's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
