/*
 * Wraps the view tree of the trophy item layout and exposes each required child as a typed final
 * field, so callers skip repeated findViewById lookups. Both inflate overloads end in bind.
 * Callers that already hold an inflated view can call bind directly. bind looks up every child
 * under the given root in a fixed order and passes them all to the private constructor. If any
 * required child is absent, bind throws a NullPointerException naming the first missing ID rather
 * than returning a partial object. Every field is set once in the constructor and never
 * reassigned, so one instance stays tied to one view tree.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import p2.cool_fishing.R;

/**
 * Holds references into one inflated tree, all of which live under the FrameLayout that getRoot
 * returns.
 */
public final class TrophyItemFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageButton addPhoto;

  @NonNull
  public final FrameLayout bgFrame;

  @NonNull
  public final LinearLayout blockImagGallery;

  @NonNull
  public final LinearLayout blockListContent;

  @NonNull
  public final LinearLayout boxEdit;

  @NonNull
  public final LinearLayout boxImage;

  @NonNull
  public final TextView countDislike;

  @NonNull
  public final TextView countLike;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextInputEditText editTextComment;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageButton goToCamera;

  @NonNull
  public final ImageButton goToGallery;

  /**
   * A nested binding for an included layout rather than a plain view, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final IncTableCommentTrophyBinding incTableComment;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout listComments;

  @NonNull
  public final ImageView logoUser;

  @NonNull
  public final ProgressBar prbarImage;

  @NonNull
  public final HorizontalScrollView prevSlider;

  @NonNull
  public final ScrollView scrollView6;

  @NonNull
  public final ImageButton sendPost;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtHashTags;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FrameLayout wvBrowser2;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private TrophyItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageButton addPhoto,
      @NonNull FrameLayout bgFrame, @NonNull LinearLayout blockImagGallery,
      @NonNull LinearLayout blockListContent, @NonNull LinearLayout boxEdit,
      @NonNull LinearLayout boxImage, @NonNull TextView countDislike, @NonNull TextView countLike,
      @NonNull ImageView dislike, @NonNull TextInputEditText editTextComment,
      @NonNull FrameLayout frameBox, @NonNull ImageButton goToCamera,
      @NonNull ImageButton goToGallery, @NonNull IncTableCommentTrophyBinding incTableComment,
      @NonNull ImageView like, @NonNull LinearLayout listComments, @NonNull ImageView logoUser,
      @NonNull ProgressBar prbarImage, @NonNull HorizontalScrollView prevSlider,
      @NonNull ScrollView scrollView6, @NonNull ImageButton sendPost, @NonNull TextView txtComment,
      @NonNull TextView txtDate, @NonNull TextView txtHashTags, @NonNull TextView txtName,
      @NonNull TextView txtTitle, @NonNull FrameLayout wvBrowser2,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addPhoto = addPhoto;
    this.bgFrame = bgFrame;
    this.blockImagGallery = blockImagGallery;
    this.blockListContent = blockListContent;
    this.boxEdit = boxEdit;
    this.boxImage = boxImage;
    this.countDislike = countDislike;
    this.countLike = countLike;
    this.dislike = dislike;
    this.editTextComment = editTextComment;
    this.frameBox = frameBox;
    this.goToCamera = goToCamera;
    this.goToGallery = goToGallery;
    this.incTableComment = incTableComment;
    this.like = like;
    this.listComments = listComments;
    this.logoUser = logoUser;
    this.prbarImage = prbarImage;
    this.prevSlider = prevSlider;
    this.scrollView6 = scrollView6;
    this.sendPost = sendPost;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtHashTags = txtHashTags;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
    this.wvBrowser2 = wvBrowser2;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached until the caller adds
   * it somewhere.
   */
  @NonNull
  public static TrophyItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is used directly in
   * addView.
   */
  @NonNull
  public static TrophyItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. If attachToRoot were true, inflate would return the parent instead of the
    // layout root, so attaching is done by hand below and bind always receives the layout root.
    View root = inflater.inflate(R.layout.trophy_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected IDs, not only on roots made by inflate. The
   * root must be a FrameLayout, or the casts below fail with ClassCastException.
   */
  @NonNull
  public static TrophyItemFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it, with id
    // still holding the ID that was just tried. Lookups run in a fixed order, so only the first
    // missing one is reported: if both count_like and like were absent, the message would name
    // count_like.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.addPhoto;
      ImageButton addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.bgFrame;
      FrameLayout bgFrame = rootView.findViewById(id);
      if (bgFrame == null) {
        break missingId;
      }

      id = R.id.blockImagGallery;
      LinearLayout blockImagGallery = rootView.findViewById(id);
      if (blockImagGallery == null) {
        break missingId;
      }

      id = R.id.block_list_content;
      LinearLayout blockListContent = rootView.findViewById(id);
      if (blockListContent == null) {
        break missingId;
      }

      id = R.id.box_edit;
      LinearLayout boxEdit = rootView.findViewById(id);
      if (boxEdit == null) {
        break missingId;
      }

      id = R.id.boxImage;
      LinearLayout boxImage = rootView.findViewById(id);
      if (boxImage == null) {
        break missingId;
      }

      id = R.id.count_dislike;
      TextView countDislike = rootView.findViewById(id);
      if (countDislike == null) {
        break missingId;
      }

      id = R.id.count_like;
      TextView countLike = rootView.findViewById(id);
      if (countLike == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = rootView.findViewById(id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused. A root that is not a FrameLayout
      // therefore throws ClassCastException at this point, even if later children are also
      // missing.
      FrameLayout frameBox = (FrameLayout) rootView;

      id = R.id.goToCamera;
      ImageButton goToCamera = rootView.findViewById(id);
      if (goToCamera == null) {
        break missingId;
      }

      id = R.id.goToGallery;
      ImageButton goToGallery = rootView.findViewById(id);
      if (goToGallery == null) {
        break missingId;
      }

      id = R.id.inc_table_comment;
      // Fetched as a plain View and handed to the nested binding's bind before the next lookup, so
      // anything that bind throws happens before like is checked.
      View incTableComment = rootView.findViewById(id);
      if (incTableComment == null) {
        break missingId;
      }
      IncTableCommentTrophyBinding binding_incTableComment = IncTableCommentTrophyBinding.bind(incTableComment);

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.listComments;
      LinearLayout listComments = rootView.findViewById(id);
      if (listComments == null) {
        break missingId;
      }

      id = R.id.logoUser;
      ImageView logoUser = rootView.findViewById(id);
      if (logoUser == null) {
        break missingId;
      }

      id = R.id.prbar_image;
      ProgressBar prbarImage = rootView.findViewById(id);
      if (prbarImage == null) {
        break missingId;
      }

      id = R.id.prev_slider;
      HorizontalScrollView prevSlider = rootView.findViewById(id);
      if (prevSlider == null) {
        break missingId;
      }

      id = R.id.scrollView6;
      ScrollView scrollView6 = rootView.findViewById(id);
      if (scrollView6 == null) {
        break missingId;
      }

      id = R.id.sendPost;
      ImageButton sendPost = rootView.findViewById(id);
      if (sendPost == null) {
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

      id = R.id.txtHashTags;
      TextView txtHashTags = rootView.findViewById(id);
      if (txtHashTags == null) {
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

      id = R.id.wv_browser2;
      FrameLayout wvBrowser2 = rootView.findViewById(id);
      if (wvBrowser2 == null) {
        break missingId;
      }

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameter order, because many neighbours share a type and a swapped pair would still
      // compile.
      return new TrophyItemFragmentBinding((FrameLayout) rootView, actionBar, addPhoto, bgFrame,
          blockImagGallery, blockListContent, boxEdit, boxImage, countDislike, countLike, dislike,
          editTextComment, frameBox, goToCamera, goToGallery, binding_incTableComment, like,
          listComments, logoUser, prbarImage, prevSlider, scrollView6, sendPost, txtComment,
          txtDate, txtHashTags, txtName, txtTitle, wvBrowser2, zoomBigImage);
    }
    // Turns the numeric ID left in id into its resource name, so the exception message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
