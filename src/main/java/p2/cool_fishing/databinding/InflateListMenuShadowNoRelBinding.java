/*
 * Holds typed references to the views of the inflate_list_menu_shadow_no_rel layout under a
 * LinearLayout root. Both inflate overloads inflate it and call bind. bind looks up box1, icon,
 * tv_comment and tv_root by id, throws a NullPointerException named after the first missing id,
 * and reuses the root itself as listMenuFragment.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_list_menu_shadow_no_rel}.
 */
public final class InflateListMenuShadowNoRelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view identified by {@code R.id.box1}.
   */
  @NonNull
  public final LinearLayout box1;

  /**
   * The view identified by {@code R.id.icon}.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final LinearLayout listMenuFragment;

  /**
   * The view identified by {@code R.id.tv_comment}.
   */
  @NonNull
  public final TextView tvComment;

  /**
   * The view identified by {@code R.id.tv_root}.
   */
  @NonNull
  public final TextView tvRoot;

  /**
   * rootView and listMenuFragment both get the root from bind, so they always refer to the same
   * view.
   */
  private InflateListMenuShadowNoRelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout box1, @NonNull ImageView icon, @NonNull LinearLayout listMenuFragment,
      @NonNull TextView tvComment, @NonNull TextView tvRoot) {
    this.rootView = rootView;
    this.box1 = box1;
    this.icon = icon;
    this.listMenuFragment = listMenuFragment;
    this.tvComment = tvComment;
    this.tvRoot = tvRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateListMenuShadowNoRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateListMenuShadowNoRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the block below adds the root to it.
    View root = inflater.inflate(R.layout.inflate_list_menu_shadow_no_rel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateListMenuShadowNoRelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.box1;
      LinearLayout box1 = rootView.findViewById(id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // listMenuFragment is taken by cast rather than by id, so it needs no null check. A root of
      // another type throws ClassCastException here, before tv_comment and tv_root are looked up.
      LinearLayout listMenuFragment = (LinearLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_root;
      TextView tvRoot = rootView.findViewById(id);
      if (tvRoot == null) {
        break missingId;
      }

      return new InflateListMenuShadowNoRelBinding((LinearLayout) rootView, box1, icon,
          listMenuFragment, tvComment, tvRoot);
    }
    // For example, when box1 and icon are found but tv_comment is not, id is R.id.tv_comment and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
