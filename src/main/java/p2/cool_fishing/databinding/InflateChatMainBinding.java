/*
 * Binds the inflate_chat_main layout, whose root is a FrameLayout, to eight typed final fields:
 * two LinearLayout containers, a delete ImageButton, an avatar ImageView and four TextViews.
 * inflate creates the tree, attaches it to a parent only when asked and passes the root to bind.
 * bind looks up each ID in order and builds the binding only after all eight are found; otherwise
 * it throws a NullPointerException naming the missing ID.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateChatMainBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a FrameLayout, so callers can use it as one without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blokAvatarCom;

  @NonNull
  public final LinearLayout boxView;

  @NonNull
  public final ImageButton btnDelTheme;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtCommentUser;

  @NonNull
  public final TextView txtDateComment;

  @NonNull
  public final TextView txtNameUser;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, and reached only from bind once every lookup has succeeded, so the constructor just
   * stores references.
   */
  private InflateChatMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blokAvatarCom, @NonNull LinearLayout boxView,
      @NonNull ImageButton btnDelTheme, @NonNull ImageView imgAvatar,
      @NonNull TextView txtCommentUser, @NonNull TextView txtDateComment,
      @NonNull TextView txtNameUser, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.blokAvatarCom = blokAvatarCom;
    this.boxView = boxView;
    this.btnDelTheme = btnDelTheme;
    this.imgAvatar = imgAvatar;
    this.txtCommentUser = txtCommentUser;
    this.txtDateComment = txtDateComment;
    this.txtNameUser = txtNameUser;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent or attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself. Attaching is then done explicitly,
    // so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.inflate_chat_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateChatMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null result breaks out with id holding that
    // view's ID. If both imgAvatar and txtTitle are absent, only imgAvatar is reported, because it
    // is checked first.
    missingId: {
      id = R.id.blokAvatarCom;
      LinearLayout blokAvatarCom = rootView.findViewById(id);
      if (blokAvatarCom == null) {
        break missingId;
      }

      id = R.id.boxView;
      LinearLayout boxView = rootView.findViewById(id);
      if (boxView == null) {
        break missingId;
      }

      id = R.id.btnDelTheme;
      ImageButton btnDelTheme = rootView.findViewById(id);
      if (btnDelTheme == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txtCommentUser;
      TextView txtCommentUser = rootView.findViewById(id);
      if (txtCommentUser == null) {
        break missingId;
      }

      id = R.id.txtDateComment;
      TextView txtDateComment = rootView.findViewById(id);
      if (txtDateComment == null) {
        break missingId;
      }

      id = R.id.txtNameUser;
      TextView txtNameUser = rootView.findViewById(id);
      if (txtNameUser == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other type throws
      // ClassCastException instead of the missing-ID error.
      return new InflateChatMainBinding((FrameLayout) rootView, blokAvatarCom, boxView,
          btnDelTheme, imgAvatar, txtCommentUser, txtDateComment, txtNameUser, txtTitle);
    }
    // The failing numeric ID is turned back into its resource name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
