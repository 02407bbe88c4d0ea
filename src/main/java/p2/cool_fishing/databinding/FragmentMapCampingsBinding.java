/*
 * Gives typed access to the widgets of the fragment_map_campings layout, whose root is a
 * FrameLayout that doubles as the blockContent field. Both inflate overloads build the tree and
 * pass its root to bind. bind takes the root as blockContent, then resolves the remaining children
 * by ID in a fixed order. It either builds the immutable instance or throws, naming the first
 * missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import p2.cool_fishing.R;

public final class FragmentMapCampingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root itself rather than searching for a
   * child.
   */
  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final ImageButton btnSetMapDif;

  @NonNull
  public final ImageButton btnSetMapHib;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgCash;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ProgressBar prbarContent;

  @NonNull
  public final LinearLayout svContent;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * only stores the references.
   */
  private FragmentMapCampingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockContent, @NonNull ImageButton btnSetMapDif,
      @NonNull ImageButton btnSetMapHib, @NonNull ImageView imgArrow, @NonNull ImageView imgCash,
      @NonNull MapView mapview, @NonNull ProgressBar prbarContent, @NonNull LinearLayout svContent,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.blockContent = blockContent;
    this.btnSetMapDif = btnSetMapDif;
    this.btnSetMapHib = btnSetMapHib;
    this.imgArrow = imgArrow;
    this.imgCash = imgCash;
    this.mapview = mapview;
    this.prbarContent = prbarContent;
    this.svContent = svContent;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapCampingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapCampingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here and done below instead. attachToParent set to true
    // requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_map_campings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapCampingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its search, so a break leaves id naming the first missing
    // view in order.
    missingId: {
      // Assigned from the root before any lookup. If the root is not a FrameLayout, the resulting
      // ClassCastException occurs before any missing-ID check can run.
      FrameLayout blockContent = (FrameLayout) rootView;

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

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached only after seven lookups succeed. rootView appears twice, as the root and as
      // blockContent.
      return new FragmentMapCampingsBinding((FrameLayout) rootView, blockContent, btnSetMapDif,
          btnSetMapHib, imgArrow, imgCash, mapview, prbarContent, svContent, zoomBigImage);
    }
    // For example, if img_cash were absent, the three earlier lookups succeed and the message ends
    // with :id/img_cash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
