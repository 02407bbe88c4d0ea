/*
 * Binds R.layout.fragment_report_view, whose root is a LinearLayout, to typed fields. Inflation
 * hands the root to bind, which looks up each child by id in a fixed order and throws at the first
 * one it cannot find. Two children are roots of included layouts. bind wraps each of those in its
 * own binding class, so callers reach their inner views through incTableCommentTrophy and
 * inflateChatUser rather than through raw View fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxImgPreview;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSetComment;

  @NonNull
  public final ScrollView contentWrap;

  @NonNull
  public final TextView countDislike2;

  @NonNull
  public final TextView countLike2;

  @NonNull
  public final ImageView dislike2;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds a nested binding, not a view, built in bind from the child with id
   * inc_table_comment_trophy; its inner views are reached through this object.
   */
  @NonNull
  public final IncTableCommentTrophyBinding incTableCommentTrophy;

  /**
   * Likewise a nested binding, built from the child with id inflate_chat_user.
   */
  @NonNull
  public final InflateChatUserBinding inflateChatUser;

  @NonNull
  public final ImageView like2;

  @NonNull
  public final LinearLayout listViewComment;

  @NonNull
  public final HorizontalScrollView prevSlider;

  @NonNull
  public final View view;

  /**
   * Private and called only from bind, which passes the two nested bindings in place of their raw
   * views.
   */
  private FragmentReportViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxImgPreview, @NonNull ImageButton btnClose,
      @NonNull Button btnSetComment, @NonNull ScrollView contentWrap,
      @NonNull TextView countDislike2, @NonNull TextView countLike2,
      @NonNull ImageView dislike2, @NonNull ConstraintLayout headerLayout,
      @NonNull IncTableCommentTrophyBinding incTableCommentTrophy,
      @NonNull InflateChatUserBinding inflateChatUser, @NonNull ImageView like2,
      @NonNull LinearLayout listViewComment, @NonNull HorizontalScrollView prevSlider,
      @NonNull View view) {
    this.rootView = rootView;
    this.boxImgPreview = boxImgPreview;
    this.btnClose = btnClose;
    this.btnSetComment = btnSetComment;
    this.contentWrap = contentWrap;
    this.countDislike2 = countDislike2;
    this.countLike2 = countLike2;
    this.dislike2 = dislike2;
    this.headerLayout = headerLayout;
    this.incTableCommentTrophy = incTableCommentTrophy;
    this.inflateChatUser = inflateChatUser;
    this.like2 = like2;
    this.listViewComment = listViewComment;
    this.prevSlider = prevSlider;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own root. With true the inflater
    // would return the parent, and the cast in bind would target that view instead.
    View root = inflater.inflate(R.layout.fragment_report_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportViewBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Any break leaves id set to the lookup that failed. Example: if every view through dislike2
    // is found but header_layout is not, the message names header_layout.
    missingId: {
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

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inc_table_comment_trophy;
      View incTableCommentTrophy = rootView.findViewById(id);
      if (incTableCommentTrophy == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found and before later lookups, so any
      // exception it throws surfaces before like2 and the views after it are checked.
      IncTableCommentTrophyBinding binding_incTableCommentTrophy = IncTableCommentTrophyBinding.bind(incTableCommentTrophy);

      id = R.id.inflate_chat_user;
      View inflateChatUser = rootView.findViewById(id);
      if (inflateChatUser == null) {
        break missingId;
      }
      // Only the presence of the included root is checked here; its inner views are left to
      // InflateChatUserBinding.bind.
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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Built only after all fourteen lookups have passed, two of them wrapped in nested bindings.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentReportViewBinding((LinearLayout) rootView, boxImgPreview, btnClose,
          btnSetComment, contentWrap, countDislike2, countLike2, dislike2, headerLayout,
          binding_incTableCommentTrophy, binding_inflateChatUser, like2, listViewComment, prevSlider,
          view);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
