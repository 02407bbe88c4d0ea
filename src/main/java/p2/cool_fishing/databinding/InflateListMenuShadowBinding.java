/*
 * Holds typed references to the views of the inflate_list_menu_shadow layout, including an
 * ExpandableRelativeLayout, under a LinearLayout root. bind looks up box1, box2, expandableBox2,
 * icon, tv_comment and tv_root by id and throws a NullPointerException naming the first missing
 * one. listMenuFragment is the root itself, taken by cast. Both inflate overloads go through bind,
 * so every field of a returned instance is non-null.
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

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_list_menu_shadow}.
 */
public final class InflateListMenuShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view identified by {@code R.id.box1}.
   */
  @NonNull
  public final LinearLayout box1;

  /**
   * The view identified by {@code R.id.box2}.
   */
  @NonNull
  public final LinearLayout box2;

  /**
   * The view identified by {@code R.id.expandableBox2}.
   */
  @NonNull
  public final ExpandableRelativeLayout expandableBox2;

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
   * bind passes the same object as rootView and listMenuFragment, so the two are names for one
   * view.
   */
  private InflateListMenuShadowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box1,
      @NonNull LinearLayout box2, @NonNull ExpandableRelativeLayout expandableBox2,
      @NonNull ImageView icon, @NonNull LinearLayout listMenuFragment, @NonNull TextView tvComment,
      @NonNull TextView tvRoot) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.expandableBox2 = expandableBox2;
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
  public static InflateListMenuShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateListMenuShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Passing attachToParent true
    // with a null parent makes the addView call below fail.
    View root = inflater.inflate(R.layout.inflate_list_menu_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateListMenuShadowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.box1;
      LinearLayout box1 = rootView.findViewById(id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box2;
      LinearLayout box2 = rootView.findViewById(id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.expandableBox2;
      // findViewById is generic, so the declared type determines the cast. A view with this id
      // that is not an ExpandableRelativeLayout throws ClassCastException rather than counting as
      // missing.
      ExpandableRelativeLayout expandableBox2 = rootView.findViewById(id);
      if (expandableBox2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // There is no id lookup here, so listMenuFragment can never be the view reported missing.
      // The cast throws ClassCastException for a root that is not a LinearLayout, before
      // tv_comment and tv_root are checked.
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

      return new InflateListMenuShadowBinding((LinearLayout) rootView, box1, box2, expandableBox2,
          icon, listMenuFragment, tvComment, tvRoot);
    }
    // id holds the failing lookup. For example, it is R.id.expandableBox2 when box1 and box2 were
    // found but expandableBox2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
