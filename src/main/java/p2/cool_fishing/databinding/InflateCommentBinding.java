/*
 * Binds the inflate_comment layout, whose root is a LinearLayout, to five typed child fields. The
 * inflate overloads build the tree and then call bind. bind checks boxFile, imgAvatarComment,
 * txtComment, txtDate and txtNameUser in that order and builds the binding only when all of them
 * are found. The first absent view ends the search and is named in a NullPointerException, so
 * later lookups never run.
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

public final class InflateCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxFile;

  @NonNull
  public final ImageView imgAvatarComment;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNameUser;

  private InflateCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxFile,
      @NonNull ImageView imgAvatarComment, @NonNull TextView txtComment,
      @NonNull TextView txtDate, @NonNull TextView txtNameUser) {
    this.rootView = rootView;
    this.boxFile = boxFile;
    this.imgAvatarComment = imgAvatarComment;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtNameUser = txtNameUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens below, so the flag alone
    // decides it.
    View root = inflater.inflate(R.layout.inflate_comment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.boxFile;
      LinearLayout boxFile = rootView.findViewById(id);
      if (boxFile == null) {
        break missingId;
      }

      id = R.id.imgAvatarComment;
      ImageView imgAvatarComment = rootView.findViewById(id);
      if (imgAvatarComment == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtNameUser;
      TextView txtNameUser = rootView.findViewById(id);
      if (txtNameUser == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of any other type throws ClassCastException
      // after the lookups pass.
      return new InflateCommentBinding((LinearLayout) rootView, boxFile, imgAvatarComment,
          txtComment, txtDate, txtNameUser);
    }
    // id still holds the lookup that failed: with txtDate missing, the message names txtDate even
    // if txtNameUser is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
