/*
 * Holds typed references to the views of the inc_report_comment_template layout, whose FrameLayout
 * root serves as both rootView and blockComments. An instance comes from inflate, which ends in
 * bind, or from bind on an existing tree. bind resolves eight child views by id in a fixed order
 * and constructs the binding only when all eight are found. IncProfileBinding calls this bind on
 * the view found under its incBoxComment id, so the root handed in there is the included layout's
 * root.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncReportCommentTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blockComments;

  @NonNull
  public final LinearLayout blockImagGallery;

  @NonNull
  public final ImageButton btnCloseComment;

  @NonNull
  public final Button btnSetComments;

  @NonNull
  public final ImageButton btnTopComment;

  @NonNull
  public final LinearLayout listComments;

  @NonNull
  public final ProgressBar prbarImage;

  @NonNull
  public final HorizontalScrollView prevSlider;

  @NonNull
  public final ScrollView scrollView6;

  /**
   * The constructor is private, and only bind calls it, with every argument already checked for
   * null.
   */
  private IncReportCommentTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockComments, @NonNull LinearLayout blockImagGallery,
      @NonNull ImageButton btnCloseComment, @NonNull Button btnSetComments,
      @NonNull ImageButton btnTopComment, @NonNull LinearLayout listComments,
      @NonNull ProgressBar prbarImage, @NonNull HorizontalScrollView prevSlider,
      @NonNull ScrollView scrollView6) {
    this.rootView = rootView;
    this.blockComments = blockComments;
    this.blockImagGallery = blockImagGallery;
    this.btnCloseComment = btnCloseComment;
    this.btnSetComments = btnSetComments;
    this.btnTopComment = btnTopComment;
    this.listComments = listComments;
    this.prbarImage = prbarImage;
    this.prevSlider = prevSlider;
    this.scrollView6 = scrollView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncReportCommentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncReportCommentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to that parent, while
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.inc_report_comment_template, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncReportCommentTemplateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast comes before id is first assigned. A root that is not a FrameLayout fails with a
      // ClassCastException, and no missing-view message is possible yet.
      FrameLayout blockComments = (FrameLayout) rootView;

      // Every break below follows an assignment to id, which Java's definite-assignment rule needs
      // for the getResourceName call after the block.
      id = R.id.blockImagGallery;
      LinearLayout blockImagGallery = rootView.findViewById(id);
      if (blockImagGallery == null) {
        break missingId;
      }

      id = R.id.btn_close_comment;
      ImageButton btnCloseComment = rootView.findViewById(id);
      if (btnCloseComment == null) {
        break missingId;
      }

      id = R.id.btnSetComments;
      Button btnSetComments = rootView.findViewById(id);
      if (btnSetComments == null) {
        break missingId;
      }

      id = R.id.btn_top_comment;
      ImageButton btnTopComment = rootView.findViewById(id);
      if (btnTopComment == null) {
        break missingId;
      }

      id = R.id.listComments;
      LinearLayout listComments = rootView.findViewById(id);
      if (listComments == null) {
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

      return new IncReportCommentTemplateBinding((FrameLayout) rootView, blockComments,
          blockImagGallery, btnCloseComment, btnSetComments, btnTopComment, listComments,
          prbarImage, prevSlider, scrollView6);
    }
    // The first missing id in lookup order is reported. If both btn_close_comment and prbar_image
    // are absent, only btn_close_comment appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
