/*
 * Gives typed access to the content_main_toolbar layout, whose root is a DrawerLayout holding a
 * frame box, two image buttons and a zoom image. inflate builds the tree and passes it to bind.
 * bind reuses the root as the drawerLayout field and looks up the other four children by ID,
 * throwing a NullPointerException that names the first one absent.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ContentMainToolbarBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments rather than searching
   * for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageButton imButtonRemove;

  @NonNull
  public final ImageButton imButtonReplace;

  @NonNull
  public final ImageView zoomBigImage;

  private ContentMainToolbarBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameBox,
      @NonNull ImageButton imButtonRemove, @NonNull ImageButton imButtonReplace,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.frameBox = frameBox;
    this.imButtonRemove = imButtonRemove;
    this.imButtonReplace = imButtonReplace;
    this.zoomBigImage = zoomBigImage;
  }

@NonNull
@Override
public DrawerLayout getRoot() {
return rootView;
}

public static ContentMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent and no attaching, so the root is returned detached and without container layout
  // params.
  return inflate(inflater, null, false);
}

public static ContentMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent here supplies only layout params; adding happens below, so a null parent must not
  // be combined with attachToParent true.
  View root = inflater.inflate(R.layout.content_main_toolbar, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ContentMainToolbarBinding bind(@NonNull View rootView) {
    // The root view itself is the drawer layout.
    DrawerLayout drawerLayout0 = (DrawerLayout) rootView;
    final DrawerLayout drawerLayout = drawerLayout0;

    // id is reassigned before every findViewById, so after a break it names the view that was
    // absent, checked in the order frameBox, imButtonRemove, imButtonReplace, zoom_big_image.
    int id;
  missingId: {
    id = R.id.frameBox;
    FrameLayout frameBox = (FrameLayout) rootView.findViewById(id);
    if (frameBox == null) {
      break missingId;
    }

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

    return new ContentMainToolbarBinding((DrawerLayout) rootView, drawerLayout, frameBox,
        imButtonRemove, imButtonReplace, zoomBigImage);
  }
  // Converts the recorded ID into its package:type/name form for the exception text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
