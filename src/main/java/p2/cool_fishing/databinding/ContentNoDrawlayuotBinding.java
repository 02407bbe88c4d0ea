/*
 * Gives typed access to the content_no_drawlayuot layout, a FrameLayout root holding two image
 * buttons and a zoom image. inflate builds the tree and defers to bind. bind takes the root itself
 * as frameBox and looks up the remaining three children by ID. Any of the three that is absent
 * raises a NullPointerException naming it.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ContentNoDrawlayuotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root frame itself, not a separate child; bind never searches for an ID of this
   * name.
   */
  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageButton imButtonRemove;

  @NonNull
  public final ImageButton imButtonReplace;

  @NonNull
  public final ImageView zoomBigImage;

  private ContentNoDrawlayuotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBox,
      @NonNull ImageButton imButtonRemove, @NonNull ImageButton imButtonReplace,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.frameBox = frameBox;
    this.imButtonRemove = imButtonRemove;
    this.imButtonReplace = imButtonReplace;
    this.zoomBigImage = zoomBigImage;
  }

@NonNull
@Override
public FrameLayout getRoot() {
return rootView;
}

public static ContentNoDrawlayuotBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ContentNoDrawlayuotBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing the parent lets the inflater create fitting layout params while attaching stays
  // manual; parent must be non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.content_no_drawlayuot, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ContentNoDrawlayuotBinding bind(@NonNull View rootView) {
  // Casting the root first means a root that is not a FrameLayout fails with ClassCastException
  // before any child lookup runs.
  FrameLayout frameLayout0 = (FrameLayout) rootView;
    final FrameLayout frameBox = frameLayout0;

    int id;
  // Each ID is stored in id before its lookup, so a break reports the first of imButtonRemove,
  // imButtonReplace, zoom_big_image that is missing.
  missingId: {
    id = R.id.imButtonRemove;
    ImageButton imButtonRemove = (ImageButton) rootView.findViewById(id);
    if (imButtonRemove == null) {
      break missingId;
    }

    id = R.id.imButtonReplace;
    ImageButton imButtonReplace = (ImageButton) rootView.findViewById(id);
    if (imButtonReplace == null) {
      break missingId;
    }

    id = R.id.zoom_big_image;
    ImageView zoomBigImage = (ImageView) rootView.findViewById(id);
    if (zoomBigImage == null) {
      break missingId;
    }

    return new ContentNoDrawlayuotBinding((FrameLayout) rootView, frameBox, imButtonRemove,
        imButtonReplace, zoomBigImage);
  }
  // Only a break reaches this; the numeric ID becomes a readable resource name in the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
