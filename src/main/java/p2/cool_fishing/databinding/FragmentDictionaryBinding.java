/*
 * Gives typed access to the views of the fragment_dictionary layout, among them a RecyclerView, a
 * ViewFlipper, a horizontal scroller and the app's own MyScrollView. Both inflate methods pass the
 * inflated layout to bind, which finds ten children by ID and reuses the FrameLayout root as
 * fragmentDict. It builds the binding only when every lookup succeeds. On the first missing ID it
 * throws with that resource's name, so callers never see a partly filled binding.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentDictionaryBinding implements ViewBinding {
  /**
   * Also stored in fragmentDict, so both fields point at one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final LinearLayout boxBtnAlf;

  /**
   * Not looked up: bind assigns the root here, so it cannot be missing.
   */
  @NonNull
  public final FrameLayout fragmentDict;

  @NonNull
  public final FrameLayout framFulscr;

  @NonNull
  public final HorizontalScrollView hScrollDict;

  @NonNull
  public final LinearLayout listMenuBlok;

  @NonNull
  public final RecyclerView lvItems;

  /**
   * Typed as MyScrollView, so the view with ID scrollView in this layout must be of that class; a
   * plain ScrollView there would fail the assignment in bind.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final ViewFlipper viewFlipperDict;

  @NonNull
  public final FrameLayout wvBrowser;

  @NonNull
  public final ImageView zoomBigImage;

  private FragmentDictionaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgTopImg,
      @NonNull LinearLayout boxBtnAlf, @NonNull FrameLayout fragmentDict,
      @NonNull FrameLayout framFulscr, @NonNull HorizontalScrollView hScrollDict,
      @NonNull LinearLayout listMenuBlok, @NonNull RecyclerView lvItems,
      @NonNull MyScrollView scrollView, @NonNull ViewFlipper viewFlipperDict,
      @NonNull FrameLayout wvBrowser, @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.bgTopImg = bgTopImg;
    this.boxBtnAlf = boxBtnAlf;
    this.fragmentDict = fragmentDict;
    this.framFulscr = framFulscr;
    this.hScrollDict = hScrollDict;
    this.listMenuBlok = listMenuBlok;
    this.lvItems = lvItems;
    this.scrollView = scrollView;
    this.viewFlipperDict = viewFlipperDict;
    this.wvBrowser = wvBrowser;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the result is the layout root, then adds it to
   * parent only on request; parent must then be non-null.
   */
  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom through the block, each setting id first, so a break carries the ID
   * that failed. For example, with bg_top_img and boxBtnAlf present but framFulscr absent, the
   * block exits after the third lookup and the exception names framFulscr.
   */
  @NonNull
  public static FragmentDictionaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_top_img;
      ImageView bgTopImg = rootView.findViewById(id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.boxBtnAlf;
      LinearLayout boxBtnAlf = rootView.findViewById(id);
      if (boxBtnAlf == null) {
        break missingId;
      }

      // Comes from the root itself, so this step sets no id and needs no null check.
      FrameLayout fragmentDict = (FrameLayout) rootView;

      id = R.id.framFulscr;
      FrameLayout framFulscr = rootView.findViewById(id);
      if (framFulscr == null) {
        break missingId;
      }

      id = R.id.hScrollDict;
      HorizontalScrollView hScrollDict = rootView.findViewById(id);
      if (hScrollDict == null) {
        break missingId;
      }

      id = R.id.list_menu_blok;
      LinearLayout listMenuBlok = rootView.findViewById(id);
      if (listMenuBlok == null) {
        break missingId;
      }

      id = R.id.lvItems;
      RecyclerView lvItems = rootView.findViewById(id);
      if (lvItems == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewFlipperDict;
      ViewFlipper viewFlipperDict = rootView.findViewById(id);
      if (viewFlipperDict == null) {
        break missingId;
      }

      id = R.id.wv_browser;
      FrameLayout wvBrowser = rootView.findViewById(id);
      if (wvBrowser == null) {
        break missingId;
      }

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new FragmentDictionaryBinding((FrameLayout) rootView, bgTopImg, boxBtnAlf, fragmentDict,
          framFulscr, hScrollDict, listMenuBlok, lvItems, scrollView, viewFlipperDict, wvBrowser,
          zoomBigImage);
    }
    // Runs only after a break, turning the failing ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
