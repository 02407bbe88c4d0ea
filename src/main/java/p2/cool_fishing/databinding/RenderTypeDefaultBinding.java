/*
 * Binds the render_type_default layout, a RelativeLayout holding an image view and a progress bar,
 * to typed fields. Either inflate overload creates the views and passes the root to bind. bind
 * looks up daimajia_slider_image and then loading_bar, and fails with a NullPointerException
 * naming whichever ID is absent first.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class RenderTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daimajiaSliderImage;

  @NonNull
  public final ProgressBar loadingBar;

  private RenderTypeDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView daimajiaSliderImage, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be supplied. The root is inflated with attachment off
   * and added afterwards, so the binding always wraps the layout root itself.
   */
  @NonNull
  public static RenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.render_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenderTypeDefaultBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure message can name exactly the ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.daimajia_slider_image;
      ImageView daimajiaSliderImage = rootView.findViewById(id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // Reached only when both views were found. The root is cast to RelativeLayout, so any other
      // root type throws here.
      return new RenderTypeDefaultBinding((RelativeLayout) rootView, daimajiaSliderImage,
          loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
