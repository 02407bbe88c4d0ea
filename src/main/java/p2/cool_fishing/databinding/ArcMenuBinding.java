/*
 * Binds arc_menu's FrameLayout root to its two children: an ArcLayoutNew item layout and a
 * FloatingActionButton, both from the app's bundled arc menu library package. inflate builds the
 * tree and calls bind. bind checks both ids in order and throws naming the first one that is
 * absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcLayoutNew;
import p2.cool_fishing.Libraries.arcmenulibrary.FloatingActionButton;
import p2.cool_fishing.R;

public final class ArcMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id arcmenu_item_layout. The view must be an ArcLayoutNew, or the implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final ArcLayoutNew arcmenuItemLayout;

  @NonNull
  public final FloatingActionButton fabArcMenu;

  private ArcMenuBinding(@NonNull FrameLayout rootView, @NonNull ArcLayoutNew arcmenuItemLayout,
                         @NonNull FloatingActionButton fabArcMenu) {
    this.rootView = rootView;
    this.arcmenuItemLayout = arcmenuItemLayout;
    this.fabArcMenu = fabArcMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcMenuBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the arc_menu root, not the parent, is returned. Attaching is done
    // below only when asked.
    View root = inflater.inflate(R.layout.arc_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcMenuBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the failure path can report it.
    int id;
    missingId: {
      id = R.id.arcmenu_item_layout;
      ArcLayoutNew arcmenuItemLayout = rootView.findViewById(id);
      if (arcmenuItemLayout == null) {
        break missingId;
      }

      id = R.id.fabArcMenu;
      FloatingActionButton fabArcMenu = rootView.findViewById(id);
      if (fabArcMenu == null) {
        break missingId;
      }

      // Both lookups succeeded. The root passed to bind must be a FrameLayout for this cast.
      return new ArcMenuBinding((FrameLayout) rootView, arcmenuItemLayout, fabArcMenu);
    }
    // If arcmenu_item_layout is missing, fabArcMenu is never searched and the message names
    // arcmenu_item_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
