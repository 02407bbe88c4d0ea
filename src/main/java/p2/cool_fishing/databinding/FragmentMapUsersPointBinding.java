/*
 * Binds the fragment_map_users_point layout to typed final fields. The layout is a LinearLayout
 * root holding a MapView, a top bar with a title and a back button, and several image buttons.
 * inflate creates the views and passes the root to bind. bind finds all nine children by id, in a
 * fixed order, before constructing the instance, so a returned binding never holds a null field.
 * Callers keep the instance and read its public fields.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import p2.cool_fishing.R;

public final class FragmentMapUsersPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final ImageButton btnMyLocation;

  @NonNull
  public final ImageButton btnSetMapDif;

  @NonNull
  public final ImageButton btnSetMapHib;

  @NonNull
  public final ImageView imgCash;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentMapUsersPointBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull FrameLayout blockContent, @NonNull ImageButton btnMyLocation,
      @NonNull ImageButton btnSetMapDif, @NonNull ImageButton btnSetMapHib,
      @NonNull ImageView imgCash, @NonNull MapView mapview, @NonNull AppCompatTextView titlePage,
      @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.blockContent = blockContent;
    this.btnMyLocation = btnMyLocation;
    this.btnSetMapDif = btnSetMapDif;
    this.btnSetMapHib = btnSetMapHib;
    this.imgCash = imgCash;
    this.mapview = mapview;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapUsersPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapUsersPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, because attach is false here. Attaching is
    // done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_map_users_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapUsersPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup updates id before searching, so a break leaves id naming the first missing view.
    // If back_iv exists but btnMyLocation does not, the message names btnMyLocation, and the later
    // ids are never checked.
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = (ImageButton) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.block_content;
      FrameLayout blockContent = (FrameLayout) rootView.findViewById(id);
      if (blockContent == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      ImageButton btnMyLocation = (ImageButton) rootView.findViewById(id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btnSetMapDif;
      ImageButton btnSetMapDif = (ImageButton) rootView.findViewById(id);
      if (btnSetMapDif == null) {
        break missingId;
      }

      id = R.id.btnSetMapHib;
      ImageButton btnSetMapHib = (ImageButton) rootView.findViewById(id);
      if (btnSetMapHib == null) {
        break missingId;
      }

      id = R.id.img_cash;
      ImageView imgCash = (ImageView) rootView.findViewById(id);
      if (imgCash == null) {
        break missingId;
      }

      id = R.id.mapview;
      // MapView is the Google Maps view class. If the view with this id has another class, the
      // cast throws ClassCastException instead of the missing-view exception.
      MapView mapview = (MapView) rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = (AppCompatTextView) rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.topbar_vg;
      ConstraintLayout topbarVg = (ConstraintLayout) rootView.findViewById(id);
      if (topbarVg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a LinearLayout fails
      // here with ClassCastException, even after all children were found. The four ImageButton
      // arguments share a type, so swapping their order would compile but bind the wrong buttons.
      return new FragmentMapUsersPointBinding((LinearLayout) rootView, backIv, blockContent,
          btnMyLocation, btnSetMapDif, btnSetMapHib, imgCash, mapview, titlePage, topbarVg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning a binding with a null field, since every field
    // is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
