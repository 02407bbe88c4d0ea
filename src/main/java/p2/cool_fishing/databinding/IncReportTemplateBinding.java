/*
 * Holds typed references to the views of the inc_report_template layout, whose root is a
 * LinearLayout. bind finds eleven plain child views and two included sub-layouts by id in a fixed
 * order, and wraps each included view in its own binding. Unlike the other two bindings, no field
 * here is the root itself. If any id is missing, bind throws a NullPointerException naming it
 * instead of returning a partly filled object. The inflate methods create the tree and then defer
 * to bind.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncReportTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxImgPreview;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSetComment;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final ScrollView contentWrap;

  @NonNull
  public final TextView countDislike2;

  @NonNull
  public final TextView countLike2;

  @NonNull
  public final ImageView dislike2;

  /**
   * This is resolved by IncTableCommentTrophyBinding.bind on the view found under
   * inc_table_comment_trophy, so its fields exist whenever this binding does.
   */
  @NonNull
  public final IncTableCommentTrophyBinding incTableCommentTrophy;

  /**
   * This is resolved by InflateChatUserBinding.bind on the view found under inflate_chat_user,
   * within this same tree.
   */
  @NonNull
  public final InflateChatUserBinding inflateChatUser;

  @NonNull
  public final ImageView like2;

  @NonNull
  public final LinearLayout listViewComment;

  @NonNull
  public final HorizontalScrollView prevSlider;

  /**
   * The constructor is private, so the only instances are those bind builds after checking every
   * argument.
   */
  private IncReportTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxImgPreview, @NonNull ImageButton btnClose,
      @NonNull Button btnSetComment, @NonNull ImageButton btnTop, @NonNull ScrollView contentWrap,
      @NonNull TextView countDislike2, @NonNull TextView countLike2, @NonNull ImageView dislike2,
      @NonNull IncTableCommentTrophyBinding incTableCommentTrophy,
      @NonNull InflateChatUserBinding inflateChatUser, @NonNull ImageView like2,
      @NonNull LinearLayout listViewComment, @NonNull HorizontalScrollView prevSlider) {
    this.rootView = rootView;
    this.boxImgPreview = boxImgPreview;
    this.btnClose = btnClose;
    this.btnSetComment = btnSetComment;
    this.btnTop = btnTop;
    this.contentWrap = contentWrap;
    this.countDislike2 = countDislike2;
    this.countLike2 = countLike2;
    this.dislike2 = dislike2;
    this.incTableCommentTrophy = incTableCommentTrophy;
    this.inflateChatUser = inflateChatUser;
    this.like2 = like2;
    this.listViewComment = listViewComment;
    this.prevSlider = prevSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Every field is a descendant of this root, which is the view callers attach or display.
    return rootView;
  }

  @NonNull
  public static IncReportTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; it is attached below, so bind always
    // works from the inflated root.
    View root = inflater.inflate(R.layout.inc_report_template, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncReportTemplateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups proceed in this order, so if both boxImgPreview and like2 are absent, the
      // message names boxImgPreview.
      id = R.id.boxImgPreview;
      LinearLayout boxImgPreview = rootView.findViewById(id);
      if (boxImgPreview == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSetComment;
      Button btnSetComment = rootView.findViewById(id);
      if (btnSetComment == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.content_wrap;
      ScrollView contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.count_dislike2;
      TextView countDislike2 = rootView.findViewById(id);
      if (countDislike2 == null) {
        break missingId;
      }

      id = R.id.count_like2;
      TextView countLike2 = rootView.findViewById(id);
      if (countLike2 == null) {
        break missingId;
      }

      id = R.id.dislike2;
      ImageView dislike2 = rootView.findViewById(id);
      if (dislike2 == null) {
        break missingId;
      }

      id = R.id.inc_table_comment_trophy;
      View incTableCommentTrophy = rootView.findViewById(id);
      if (incTableCommentTrophy == null) {
        break missingId;
      }
      // A failure inside the nested bind throws with that layout's own missing id, and it leaves
      // this method before inflate_chat_user is searched.
      IncTableCommentTrophyBinding binding_incTableCommentTrophy = IncTableCommentTrophyBinding.bind(incTableCommentTrophy);

      id = R.id.inflate_chat_user;
      View inflateChatUser = rootView.findViewById(id);
      if (inflateChatUser == null) {
        break missingId;
      }
      InflateChatUserBinding binding_inflateChatUser = InflateChatUserBinding.bind(inflateChatUser);

      id = R.id.like2;
      ImageView like2 = rootView.findViewById(id);
      if (like2 == null) {
        break missingId;
      }

      id = R.id.listViewComment;
      LinearLayout listViewComment = rootView.findViewById(id);
      if (listViewComment == null) {
        break missingId;
      }

      id = R.id.prev_slider;
      HorizontalScrollView prevSlider = rootView.findViewById(id);
      if (prevSlider == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed.
      return new IncReportTemplateBinding((LinearLayout) rootView, boxImgPreview, btnClose,
          btnSetComment, btnTop, contentWrap, countDislike2, countLike2, dislike2,
          binding_incTableCommentTrophy, binding_inflateChatUser, like2, listViewComment,
          prevSlider);
    }
    // getResourceName turns the stored int back into the "package:type/entry" form, so the message
    // shows the readable id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
