/*
 * Holds typed references to the views of the inflate_list_menu_fragment layout under a
 * LinearLayout root. Both inflate overloads inflate that layout and call bind. bind looks up six
 * views by id, in turn boxGradus, gradus, icon, list_menu_fragment, tv_comment and tv_root, and
 * throws a NullPointerException naming the first that is missing. findViewById also matches the
 * view it is called on, so listMenuFragment is the root itself whenever the root carries that id.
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
 * ViewBinding of layout {@code R.layout.inflate_list_menu_fragment}.
 */
public final class InflateListMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view identified by {@code R.id.boxGradus}.
   */
  @NonNull
  public final LinearLayout boxGradus;

  /**
   * The view identified by {@code R.id.gradus}.
   */
  @NonNull
  public final TextView gradus;

  /**
   * The view identified by {@code R.id.icon}.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view identified by {@code R.id.list_menu_fragment}.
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
   * The constructor is private, and bind supplies all seven arguments after its null checks, so
   * the public fields are never null.
   */
  private InflateListMenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxGradus, @NonNull TextView gradus, @NonNull ImageView icon,
      @NonNull LinearLayout listMenuFragment, @NonNull TextView tvComment,
      @NonNull TextView tvRoot) {
    this.rootView = rootView;
    this.boxGradus = boxGradus;
    this.gradus = gradus;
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
  public static InflateListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateListMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout parameters here. If attachToParent is true and the
    // parent is null, the addView call below fails.
    View root = inflater.inflate(R.layout.inflate_list_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateListMenuFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.boxGradus;
      LinearLayout boxGradus = rootView.findViewById(id);
      if (boxGradus == null) {
        break missingId;
      }

      id = R.id.gradus;
      TextView gradus = rootView.findViewById(id);
      if (gradus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This view is looked up by id like the others, so if neither the root nor any child carries
      // list_menu_fragment, bind stops here.
      id = R.id.list_menu_fragment;
      LinearLayout listMenuFragment = rootView.findViewById(id);
      if (listMenuFragment == null) {
        break missingId;
      }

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

      // The LinearLayout cast comes after every lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new InflateListMenuFragmentBinding((LinearLayout) rootView, boxGradus, gradus, icon,
          listMenuFragment, tvComment, tvRoot);
    }
    // For example, with boxGradus, gradus and icon present but list_menu_fragment absent, id is
    // R.id.list_menu_fragment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
