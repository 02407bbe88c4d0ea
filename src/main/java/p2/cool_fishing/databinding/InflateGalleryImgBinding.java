/*
 * Binds the inflate_gallery_img layout to its FrameLayout root and three children found by id.
 * frameBox is not looked up: it is the root itself, so frameBox and getRoot() return the same
 * object. bind casts the root first, then requires image_small, progressLoad and txtPhotoTitle. It
 * throws a NullPointerException naming the first one that is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateGalleryImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final TextView txtPhotoTitle;

  private InflateGalleryImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameBox, @NonNull ImageView imageSmall,
      @NonNull ProgressBar progressLoad, @NonNull TextView txtPhotoTitle) {
    this.rootView = rootView;
    this.frameBox = frameBox;
    this.imageSmall = imageSmall;
    this.progressLoad = progressLoad;
    this.txtPhotoTitle = txtPhotoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateGalleryImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateGalleryImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly; the flag below decides whether it joins parent.
    View root = inflater.inflate(R.layout.inflate_gallery_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateGalleryImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when children are also missing.
      FrameLayout frameBox = (FrameLayout) rootView;

      // The snake_case layout id image_small is read into the camelCase field imageSmall.
      id = R.id.image_small;
      ImageView imageSmall = rootView.findViewById(id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtPhotoTitle;
      TextView txtPhotoTitle = rootView.findViewById(id);
      if (txtPhotoTitle == null) {
        break missingId;
      }

      return new InflateGalleryImgBinding((FrameLayout) rootView, frameBox, imageSmall,
          progressLoad, txtPhotoTitle);
    }
    // Only a break reaches here, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
