/*
 * Gives typed access to the widgets of the fragment_map layout, whose root is a LinearLayout. This
 * includes a MapView and two nested bindings for included sub-layouts. Either inflate overload
 * builds the tree from R.layout.fragment_map and passes its root to bind. bind resolves children
 * by ID in a fixed order, hands the two included roots to their own binding classes, and either
 * builds the immutable instance or throws, naming the first missing ID.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import p2.cool_fishing.R;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout before it arrives here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final FrameLayout boxAlert;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final ImageButton btnSetMapDif;

  @NonNull
  public final ImageButton btnSetMapHib;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgCash;

  /**
   * A nested binding rather than a view. bind finds the included root by R.id.inc_box_video and
   * passes it to IncBoxVideoBinding.bind, so the included layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final IncBoxVideoBinding incBoxVideo;

  /**
   * Built the same way as incBoxVideo, from the view found by R.id.inc_report_template.
   */
  @NonNull
  public final IncReportTemplateBinding incReportTemplate;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar prbarContent;

  @NonNull
  public final LinearLayout svContent;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * Private, so instances come only from bind, after each view lookup returned non-null. The
   * constructor only stores the references.
   */
  private FragmentMapBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull FrameLayout blockContent, @NonNull FrameLayout boxAlert,
      @NonNull ImageButton btnMyLocation, @NonNull ImageButton btnSetMapDif,
      @NonNull ImageButton btnSetMapHib, @NonNull ImageView imgArrow, @NonNull ImageView imgCash,
      @NonNull IncBoxVideoBinding incBoxVideo, @NonNull IncReportTemplateBinding incReportTemplate,
      @NonNull MapView mapview, @NonNull ProgressBar prbarContent, @NonNull LinearLayout svContent,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.blockContent = blockContent;
    this.boxAlert = boxAlert;
    this.btnMyLocation = btnMyLocation;
    this.btnSetMapDif = btnSetMapDif;
    this.btnSetMapHib = btnSetMapHib;
    this.imgArrow = imgArrow;
    this.imgCash = imgCash;
    this.incBoxVideo = incBoxVideo;
    this.incReportTemplate = incReportTemplate;
    this.mapview = mapview;
    this.prbarContent = prbarContent;
    this.svContent = svContent;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added manually below when requested. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before every search leaves it holding the first unresolved ID when a break
    // exits this block.
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.block_content;
      FrameLayout blockContent = rootView.findViewById(id);
      if (blockContent == null) {
        break missingId;
      }

      id = R.id.boxAlert;
      FrameLayout boxAlert = rootView.findViewById(id);
      if (boxAlert == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      ImageButton btnMyLocation = rootView.findViewById(id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btnSetMapDif;
      ImageButton btnSetMapDif = rootView.findViewById(id);
      if (btnSetMapDif == null) {
        break missingId;
      }

      id = R.id.btnSetMapHib;
      ImageButton btnSetMapHib = rootView.findViewById(id);
      if (btnSetMapHib == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_cash;
      ImageView imgCash = rootView.findViewById(id);
      if (imgCash == null) {
        break missingId;
      }

      id = R.id.inc_box_video;
      // The included root is first found as a plain View, so if it is missing, the error below
      // names inc_box_video.
      View incBoxVideo = rootView.findViewById(id);
      if (incBoxVideo == null) {
        break missingId;
      }
      // Runs only once the view exists. Any exception thrown inside IncBoxVideoBinding.bind
      // propagates out of this method unchanged and skips the message built below.
      IncBoxVideoBinding binding_incBoxVideo = IncBoxVideoBinding.bind(incBoxVideo);

      id = R.id.inc_report_template;
      View incReportTemplate = rootView.findViewById(id);
      if (incReportTemplate == null) {
        break missingId;
      }
      // Same two-stage pattern as above, but for the report template's included root.
      IncReportTemplateBinding binding_incReportTemplate = IncReportTemplateBinding.bind(incReportTemplate);

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.prbar_content;
      ProgressBar prbarContent = rootView.findViewById(id);
      if (prbarContent == null) {
        break missingId;
      }

      id = R.id.sv_Content;
      LinearLayout svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.topbar_vg;
      ConstraintLayout topbarVg = rootView.findViewById(id);
      if (topbarVg == null) {
        break missingId;
      }

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached after all sixteen lookups succeed. The nested bindings, not the raw included
      // views, are stored, and the cast requires the layout root to be a LinearLayout.
      return new FragmentMapBinding((LinearLayout) rootView, backIv, blockContent, boxAlert,
          btnMyLocation, btnSetMapDif, btnSetMapHib, imgArrow, imgCash, binding_incBoxVideo,
          binding_incReportTemplate, mapview, prbarContent, svContent, titlePage, topbarVg,
          zoomBigImage);
    }
    // For example, if mapview were absent, both included layouts would already have been bound,
    // and the message would end with :id/mapview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
