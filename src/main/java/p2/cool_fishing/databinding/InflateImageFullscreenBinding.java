/*
 * Holds typed references to the views of the inflate_image_fullscreen layout, whose root is a
 * FrameLayout. Either inflate overload creates the view tree and passes it to bind. bind looks up
 * nine views by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Once bind succeeds, every public field is final and non-null, and getRoot returns
 * the same FrameLayout that bind received.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_image_fullscreen}.
 */
public final class InflateImageFullscreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a FrameLayout rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view identified by {@code R.id.boxImage}.
   */
  @NonNull
  public final LinearLayout boxImage;

  /**
   * The view identified by {@code R.id.boxWebView}.
   */
  @NonNull
  public final LinearLayout boxWebView;

  /**
   * The view identified by {@code R.id.btnClose}.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * The view identified by {@code R.id.btn_del_photo}.
   */
  @NonNull
  public final ImageButton btnDelPhoto;

  /**
   * The view identified by {@code R.id.btn_refresh_photo}.
   */
  @NonNull
  public final ImageButton btnRefreshPhoto;

  /**
   * The view identified by {@code R.id.horizontalScrollView2}.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView2;

  /**
   * The view identified by {@code R.id.imageFullScrin}.
   */
  @NonNull
  public final ImageView imageFullScrin;

  /**
   * The view identified by {@code R.id.progressLoader}.
   */
  @NonNull
  public final ProgressBar progressLoader;

  /**
   * The view identified by {@code R.id.scrollView3}.
   */
  @NonNull
  public final ScrollView scrollView3;

  /**
   * Only bind calls this, and only after checking each argument against null, so the non-null
   * annotations hold for every instance.
   */
  private InflateImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout boxImage, @NonNull LinearLayout boxWebView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnDelPhoto,
      @NonNull ImageButton btnRefreshPhoto, @NonNull HorizontalScrollView horizontalScrollView2,
      @NonNull ImageView imageFullScrin, @NonNull ProgressBar progressLoader,
      @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.boxImage = boxImage;
    this.boxWebView = boxWebView;
    this.btnClose = btnClose;
    this.btnDelPhoto = btnDelPhoto;
    this.btnRefreshPhoto = btnRefreshPhoto;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.imageFullScrin = imageFullScrin;
    this.progressLoader = progressLoader;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and the caller
   * must add it to one.
   */
  @NonNull
  public static InflateImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the block
    // below decides whether to add the root. If attachToParent is true, the parent must be
    // non-null, because the block below calls addView on it.
    View root = inflater.inflate(R.layout.inflate_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so removing or renaming one of the ids in the
    // layout shows up here as soon as the layout is inflated.
    return bind(root);
  }

  @NonNull
  public static InflateImageFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw,
    // with id still holding the lookup that returned null. For example, if boxImage and boxWebView
    // are found but btnClose is not, id equals R.id.btnClose when the block exits.
    missingId: {
      id = R.id.boxImage;
      LinearLayout boxImage = rootView.findViewById(id);
      if (boxImage == null) {
        break missingId;
      }

      id = R.id.boxWebView;
      LinearLayout boxWebView = rootView.findViewById(id);
      if (boxWebView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_del_photo;
      ImageButton btnDelPhoto = rootView.findViewById(id);
      if (btnDelPhoto == null) {
        break missingId;
      }

      id = R.id.btn_refresh_photo;
      ImageButton btnRefreshPhoto = rootView.findViewById(id);
      if (btnRefreshPhoto == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      HorizontalScrollView horizontalScrollView2 = rootView.findViewById(id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.imageFullScrin;
      ImageView imageFullScrin = rootView.findViewById(id);
      if (imageFullScrin == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      // This cast runs only after all nine lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new InflateImageFullscreenBinding((FrameLayout) rootView, boxImage, boxWebView,
          btnClose, btnDelPhoto, btnRefreshPhoto, horizontalScrollView2, imageFullScrin,
          progressLoader, scrollView3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
