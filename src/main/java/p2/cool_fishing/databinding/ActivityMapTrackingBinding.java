/*
 * Binds the activity_map_tracking layout. Its root FrameLayout also serves as blockContent,
 * alongside the boxAlert frame and the start_tracking button. inflate creates the tree and passes
 * it to bind. bind resolves the two children by ID and throws a NullPointerException with the
 * first missing name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ActivityMapTrackingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final FrameLayout boxAlert;

  @NonNull
  public final Button startTracking;

  private ActivityMapTrackingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockContent, @NonNull FrameLayout boxAlert,
      @NonNull Button startTracking) {
    this.rootView = rootView;
    this.blockContent = blockContent;
    this.boxAlert = boxAlert;
    this.startTracking = startTracking;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent decides separately whether the view
    // is added to it.
    View root = inflater.inflate(R.layout.activity_map_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root throws ClassCastException
      // immediately.
      FrameLayout blockContent = (FrameLayout) rootView;

      FrameLayout boxAlert = rootView.findViewById(R.id.boxAlert);
      if (boxAlert == null) {
        id = R.id.boxAlert;
        break missingId;
      }

      // Checked after boxAlert, so when both views are missing only boxAlert is reported.
      Button startTracking = rootView.findViewById(R.id.start_tracking);
      if (startTracking == null) {
        id = R.id.start_tracking;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as blockContent.
      return new ActivityMapTrackingBinding((FrameLayout) rootView, blockContent, boxAlert,
          startTracking);
    }
    // Every break sets id first, so this names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
