/*
 * Binds the activity_main_old layout: a DrawerLayout root, an ImageView with ID img_menu, a
 * ListView and a LinearLayout with ID navigation_drawer. bind casts the root first, then looks up
 * the three children in order and throws a NullPointerException naming the first missing ID.
 * inflate supplies the tree, optionally attached to a parent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ActivityMainOldBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, obtained in bind by casting the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final LinearLayout navigationDrawer;

  private ActivityMainOldBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgMenu,
      @NonNull ListView listSlidermenu, @NonNull LinearLayout navigationDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgMenu = imgMenu;
    this.listSlidermenu = listSlidermenu;
    this.navigationDrawer = navigationDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so bind still receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      ImageView imgMenu = rootView.findViewById(R.id.img_menu);
      if (imgMenu == null) {
        id = R.id.img_menu;
        break missingId;
      }

      // If img_menu and list_slidermenu are both missing, only img_menu is reported, because the
      // block breaks at the first miss.
      ListView listSlidermenu = rootView.findViewById(R.id.list_slidermenu);
      if (listSlidermenu == null) {
        id = R.id.list_slidermenu;
        break missingId;
      }

      LinearLayout navigationDrawer = rootView.findViewById(R.id.navigation_drawer);
      if (navigationDrawer == null) {
        id = R.id.navigation_drawer;
        break missingId;
      }

      // The root is passed twice, as the private rootView and as the public drawerLayout.
      return new ActivityMainOldBinding((DrawerLayout) rootView, drawerLayout, imgMenu,
          listSlidermenu, navigationDrawer);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
