/*
 * Binds render_type_text: a RelativeLayout with an image and a progress bar, plus a description
 * TextView inside its own LinearLayout. inflate builds the views and delegates to bind. bind
 * checks four IDs in a fixed order and constructs the binding only when all of them exist. The
 * first absent ID is resolved to its resource name and thrown as a NullPointerException. A layout
 * edit that drops or renames one of these views therefore fails at binding time, not on later use.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class RenderTypeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daimajiaSliderImage;

  @NonNull
  public final TextView description;

  /**
   * Stored separately from description, so callers can address the text and its enclosing
   * container independently.
   */
  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ProgressBar loadingBar;

  private RenderTypeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView daimajiaSliderImage, @NonNull TextView description,
      @NonNull LinearLayout descriptionLayout, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenderTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenderTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment is done by addView below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.render_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenderTypeTextBinding bind(@NonNull View rootView) {
    int id;
    // Order affects only which error is reported: if both description and loading_bar are missing,
    // description is named because it is checked first.
    missingId: {
      id = R.id.daimajia_slider_image;
      ImageView daimajiaSliderImage = rootView.findViewById(id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast requires the layout root to be a
      // RelativeLayout.
      return new RenderTypeTextBinding((RelativeLayout) rootView, daimajiaSliderImage, description,
          descriptionLayout, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
