/*
 * Wraps the inflate_chat_user layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each child by id, stops at the first absent one, and otherwise passes the root
 * and all children to the private constructor. The root must be a FrameLayout, since bind casts it
 * once every lookup has succeeded. Instances come only from bind, so every field is set once and
 * holds a view that was found.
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

public final class InflateChatUserBinding implements ViewBinding {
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
  public final TextView nameCity;

  @NonNull
  public final TextView txtCommentUser;

  @NonNull
  public final TextView txtDateComment;

  @NonNull
  public final TextView txtNameUser;

  @NonNull
  public final TextView txtTitle;

  private InflateChatUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blokAvatarCom, @NonNull LinearLayout boxView,
      @NonNull ImageButton btnDelTheme, @NonNull ImageView imgAvatar, @NonNull TextView nameCity,
      @NonNull TextView txtCommentUser, @NonNull TextView txtDateComment,
      @NonNull TextView txtNameUser, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.blokAvatarCom = blokAvatarCom;
    this.boxView = boxView;
    this.btnDelTheme = btnDelTheme;
    this.imgAvatar = imgAvatar;
    this.nameCity = nameCity;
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
  public static InflateChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root itself, while parent can still supply its
    // layout parameters; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.inflate_chat_user, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; the root is added as the last child before its
      // children are looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateChatUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and id always holds the id being sought, so when several views
      // are absent only the first one is reported, for example imgAvatar ahead of txtTitle.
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

      id = R.id.nameCity;
      TextView nameCity = rootView.findViewById(id);
      if (nameCity == null) {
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

      // The cast runs only after all nine lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new InflateChatUserBinding((FrameLayout) rootView, blokAvatarCom, boxView, btnDelTheme,
          imgAvatar, nameCity, txtCommentUser, txtDateComment, txtNameUser, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
