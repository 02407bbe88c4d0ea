/*
 * Holds typed references to the views of the inc_otchet_profile layout, whose root is a CardView.
 * Both inflate overloads inflate the layout and hand the root to bind, the only place instances
 * are built. bind looks up twenty views by id and takes the root itself as the card field. Any
 * missing id ends in a NullPointerException that names the resource.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncOtchetProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final LinearLayout btnCommentList;

  @NonNull
  public final ImageButton btnMapView;

  @NonNull
  public final ImageButton btnPoint;

  @NonNull
  public final ImageButton btnSMS;

  /**
   * Not looked up by id: bind assigns the root view here, so it always equals rootView and has no
   * missing-view check.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView countComment;

  @NonNull
  public final TextView countDislike;

  @NonNull
  public final TextView countLike;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView iconYoutube;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout listBlockOtchet;

  @NonNull
  public final ImageView logoUser;

  @NonNull
  public final LinearLayout photoBlock;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the sole creator, and every argument comes from a successful lookup or
   * from the root cast.
   */
  private IncOtchetProfileBinding(@NonNull CardView rootView, @NonNull ImageButton btnChat,
      @NonNull LinearLayout btnCommentList, @NonNull ImageButton btnMapView,
      @NonNull ImageButton btnPoint, @NonNull ImageButton btnSMS, @NonNull CardView card,
      @NonNull TextView countComment, @NonNull TextView countDislike, @NonNull TextView countLike,
      @NonNull ImageView dislike, @NonNull ImageView iconYoutube, @NonNull ImageView imageView11,
      @NonNull ImageView imgPhoto, @NonNull ImageView like, @NonNull LinearLayout listBlockOtchet,
      @NonNull ImageView logoUser, @NonNull LinearLayout photoBlock,
      @NonNull ProgressBar progressBar2, @NonNull TextView txtDate, @NonNull TextView txtName,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnCommentList = btnCommentList;
    this.btnMapView = btnMapView;
    this.btnPoint = btnPoint;
    this.btnSMS = btnSMS;
    this.card = card;
    this.countComment = countComment;
    this.countDislike = countDislike;
    this.countLike = countLike;
    this.dislike = dislike;
    this.iconYoutube = iconYoutube;
    this.imageView11 = imageView11;
    this.imgPhoto = imgPhoto;
    this.like = like;
    this.listBlockOtchet = listBlockOtchet;
    this.logoUser = logoUser;
    this.photoBlock = photoBlock;
    this.progressBar2 = progressBar2;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncOtchetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncOtchetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attach set to false so the returned view is the card root
    // rather than the parent. The parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.inc_otchet_profile, parent, false);
    if (attachToParent) {
      // Attachment is done by hand so bind still receives the card root. The card becomes the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncOtchetProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // A break from this labelled block skips the return and reaches the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.btnChat;
      ImageButton btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnCommentList;
      LinearLayout btnCommentList = rootView.findViewById(id);
      if (btnCommentList == null) {
        break missingId;
      }

      id = R.id.btnMapView;
      ImageButton btnMapView = rootView.findViewById(id);
      if (btnMapView == null) {
        break missingId;
      }

      id = R.id.btnPoint;
      ImageButton btnPoint = rootView.findViewById(id);
      if (btnPoint == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      ImageButton btnSMS = rootView.findViewById(id);
      if (btnSMS == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, so a non-CardView root fails here with
      // ClassCastException once the first five views have been found.
      CardView card = (CardView) rootView;

      id = R.id.countComment;
      TextView countComment = rootView.findViewById(id);
      if (countComment == null) {
        break missingId;
      }

      id = R.id.countDislike;
      TextView countDislike = rootView.findViewById(id);
      if (countDislike == null) {
        break missingId;
      }

      id = R.id.countLike;
      TextView countLike = rootView.findViewById(id);
      if (countLike == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = rootView.findViewById(id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.iconYoutube;
      ImageView iconYoutube = rootView.findViewById(id);
      if (iconYoutube == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.listBlockOtchet;
      LinearLayout listBlockOtchet = rootView.findViewById(id);
      if (listBlockOtchet == null) {
        break missingId;
      }

      id = R.id.logoUser;
      ImageView logoUser = rootView.findViewById(id);
      if (logoUser == null) {
        break missingId;
      }

      id = R.id.photoBlock;
      LinearLayout photoBlock = rootView.findViewById(id);
      if (photoBlock == null) {
        break missingId;
      }

      // The field keeps the layout's numbered id name as it stands, so renaming it in the layout
      // changes this field's name as well.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView argument. This is the same object already
      // held in card, so both fields share one reference.
      return new IncOtchetProfileBinding((CardView) rootView, btnChat, btnCommentList, btnMapView,
          btnPoint, btnSMS, card, countComment, countDislike, countLike, dislike, iconYoutube,
          imageView11, imgPhoto, like, listBlockOtchet, logoUser, photoBlock, progressBar2, txtDate,
          txtName, txtTitle);
    }
    // Resolves the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
