/*
 * Binds inc_comment_to_theme_list, holding its button and a ListView under the id listViewComment.
 * A caller inflates or binds, and bind checks both children in order, then casts the root to
 * FrameLayout. getRoot returns that root for placing in a view hierarchy.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncCommentToThemeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetComment;

  /**
   * Declared as ListView; if the view under this id is some other class, the assignment in bind
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ListView listViewComment;

  private IncCommentToThemeListBinding(@NonNull FrameLayout rootView, @NonNull Button btnSetComment,
      @NonNull ListView listViewComment) {
    this.rootView = rootView;
    this.btnSetComment = btnSetComment;
    this.listViewComment = listViewComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCommentToThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCommentToThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_comment_to_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCommentToThemeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup leaves this block early. When both views exist, the constructor call
    // returns and the throw below is never reached.
    missingId: {
      id = R.id.btnSetComment;
      Button btnSetComment = rootView.findViewById(id);
      if (btnSetComment == null) {
        break missingId;
      }

      id = R.id.listViewComment;
      ListView listViewComment = rootView.findViewById(id);
      if (listViewComment == null) {
        break missingId;
      }

      return new IncCommentToThemeListBinding((FrameLayout) rootView, btnSetComment,
          listViewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
