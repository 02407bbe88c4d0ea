/*
 * Binds the inflate_comment_user layout to thirteen typed child views under a FrameLayout root.
 * inflate builds the tree and defers to bind, which looks up each id in turn and returns a binding
 * only when every view exists. The constructor then stores the root and all thirteen children in a
 * fixed order. A missing view stops bind at once and raises a NullPointerException naming that
 * view. Callers keep the binding to reach the views by field instead of searching again.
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

public final class InflateCommentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout boxRecomment;

  @NonNull
  public final LinearLayout boxView;

  @NonNull
  public final ImageButton btnDelTheme;

  @NonNull
  public final ImageButton btnRecomment;

  /**
   * Declared as ImageView, unlike the two ImageButton fields above. findViewById's result is cast
   * to this type in bind, so a view of an unrelated class under this id throws ClassCastException;
   * an ImageButton would still pass.
   */
  @NonNull
  public final ImageView btnSMS;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView nameCity;

  @NonNull
  public final TextView nameRecommentUser;

  @NonNull
  public final TextView txtCommentUser;

  @NonNull
  public final TextView txtDateComment;

  @NonNull
  public final TextView txtNameUser;

  @NonNull
  public final TextView txtRecomment;

  @NonNull
  public final TextView txtTitle;

  private InflateCommentUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boxRecomment, @NonNull LinearLayout boxView,
      @NonNull ImageButton btnDelTheme, @NonNull ImageButton btnRecomment,
      @NonNull ImageView btnSMS, @NonNull ImageView imgAvatar, @NonNull TextView nameCity,
      @NonNull TextView nameRecommentUser, @NonNull TextView txtCommentUser,
      @NonNull TextView txtDateComment, @NonNull TextView txtNameUser,
      @NonNull TextView txtRecomment, @NonNull TextView txtTitle) {
    // Arguments arrive in the same order bind looked them up, so adding a view means updating the
    // field, this parameter list and the call in bind together.
    this.rootView = rootView;
    this.boxRecomment = boxRecomment;
    this.boxView = boxView;
    this.btnDelTheme = btnDelTheme;
    this.btnRecomment = btnRecomment;
    this.btnSMS = btnSMS;
    this.imgAvatar = imgAvatar;
    this.nameCity = nameCity;
    this.nameRecommentUser = nameRecommentUser;
    this.txtCommentUser = txtCommentUser;
    this.txtDateComment = txtDateComment;
    this.txtNameUser = txtNameUser;
    this.txtRecomment = txtRecomment;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateCommentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateCommentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters to the inflated root at this point.
    View root = inflater.inflate(R.layout.inflate_comment_user, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a failed lookup below still leaves it attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateCommentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks start with boxRecomment and end with txtTitle. If btnSMS and txtTitle are both
      // missing, id holds btnSMS's value when the block breaks, so only that view is reported.
      id = R.id.boxRecomment;
      LinearLayout boxRecomment = rootView.findViewById(id);
      if (boxRecomment == null) {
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

      id = R.id.btnRecomment;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth; if an id repeats, the first match found is used.
      ImageButton btnRecomment = rootView.findViewById(id);
      if (btnRecomment == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      ImageView btnSMS = rootView.findViewById(id);
      if (btnSMS == null) {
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

      id = R.id.nameRecommentUser;
      TextView nameRecommentUser = rootView.findViewById(id);
      if (nameRecommentUser == null) {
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

      id = R.id.txtRecomment;
      TextView txtRecomment = rootView.findViewById(id);
      if (txtRecomment == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once all thirteen views are non-null; the FrameLayout cast is unchecked and
      // throws ClassCastException for any other root type.
      return new InflateCommentUserBinding((FrameLayout) rootView, boxRecomment, boxView,
          btnDelTheme, btnRecomment, btnSMS, imgAvatar, nameCity, nameRecommentUser,
          txtCommentUser, txtDateComment, txtNameUser, txtRecomment, txtTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
