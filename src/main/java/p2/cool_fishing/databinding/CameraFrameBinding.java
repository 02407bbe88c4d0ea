/*
 * Binds the camera_frame layout: a RelativeLayout root, two ImageButtons, a SurfaceView and an
 * ImageView named imgTamplate. FrameLayout01 is not a child lookup, because bind stores the root
 * itself in it. FrameLayout01 and getRoot() therefore return the same RelativeLayout. inflate
 * builds the tree and calls bind, which throws naming the first id it cannot find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class CameraFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton Button01;

  /**
   * Same object as rootView, typed RelativeLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout FrameLayout01;

  /**
   * Found by id SurfaceView01. It must be a SurfaceView for the implicit cast to pass.
   */
  @NonNull
  public final SurfaceView SurfaceView01;

  @NonNull
  public final ImageView imgTamplate;

  @NonNull
  public final ImageButton saveButton;

  private CameraFrameBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton Button01,
                             @NonNull RelativeLayout FrameLayout01, @NonNull SurfaceView SurfaceView01,
                             @NonNull ImageView imgTamplate, @NonNull ImageButton saveButton) {
    this.rootView = rootView;
    this.Button01 = Button01;
    this.FrameLayout01 = FrameLayout01;
    this.SurfaceView01 = SurfaceView01;
    this.imgTamplate = imgTamplate;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFrameBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the camera_frame root. A given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.camera_frame, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFrameBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.Button01;
      ImageButton Button01 = rootView.findViewById(id);
      if (Button01 == null) {
        break missingId;
      }

      // Reuses the root instead of searching. This cast comes after the Button01 lookup, so a
      // missing Button01 is reported before a root that is not a RelativeLayout causes a
      // ClassCastException.
      RelativeLayout FrameLayout01 = (RelativeLayout) rootView;

      id = R.id.SurfaceView01;
      SurfaceView SurfaceView01 = rootView.findViewById(id);
      if (SurfaceView01 == null) {
        break missingId;
      }

      id = R.id.imgTamplate;
      ImageView imgTamplate = rootView.findViewById(id);
      if (imgTamplate == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached when all four looked-up views exist. The root is passed twice: once as the root
      // and once as FrameLayout01.
      return new CameraFrameBinding((RelativeLayout) rootView, Button01, FrameLayout01,
          SurfaceView01, imgTamplate, saveButton);
    }
    // Only the first missing id in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
