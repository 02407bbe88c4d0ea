/*
 * Binds the fragment_market layout to typed fields. inflate builds the view tree, and bind
 * collects the arc menu, header image, basket button, grid, menu block, expandable list, scroll
 * view and view flipper. The FrameLayout root appears twice: as the private rootView returned by
 * getRoot and as the public fragmentMarket field. bind checks each child by id in a fixed order
 * and throws on the first one absent, so a returned binding has every field set.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.AnimatedExpandableListView;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArcMenuNew arcMenu;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final ImageButton btnBasket;

  @NonNull
  public final FrameLayout fragmentMarket;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout listMenuBlok;

  @NonNull
  public final AnimatedExpandableListView listView;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final ViewFlipper viewFlipperMarket;

  /**
   * Private, so instances come only from bind, which passes the already-verified views.
   */
  private FragmentMarketBinding(@NonNull FrameLayout rootView, @NonNull ArcMenuNew arcMenu,
      @NonNull ImageView bgTopImg, @NonNull ImageButton btnBasket,
      @NonNull FrameLayout fragmentMarket, @NonNull GridView gridView,
      @NonNull LinearLayout listMenuBlok, @NonNull AnimatedExpandableListView listView,
      @NonNull MyScrollView scrollView, @NonNull ViewFlipper viewFlipperMarket) {
    this.rootView = rootView;
    this.arcMenu = arcMenu;
    this.bgTopImg = bgTopImg;
    this.btnBasket = btnBasket;
    this.fragmentMarket = fragmentMarket;
    this.gridView = gridView;
    this.listMenuBlok = listMenuBlok;
    this.listView = listView;
    this.scrollView = scrollView;
    this.viewFlipperMarket = viewFlipperMarket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent for layout params. The manual
    // addView below does the attaching, so attachToParent set to true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past this block with id holding the id that was being searched. For
    // example, a layout lacking gridView but holding arcMenu, bg_top_img and btnBasket produces a
    // message naming gridView.
    missingId: {
      id = R.id.arcMenu;
      ArcMenuNew arcMenu = (ArcMenuNew) rootView.findViewById(id);
      if (arcMenu == null) {
        break missingId;
      }

      id = R.id.bg_top_img;
      ImageView bgTopImg = (ImageView) rootView.findViewById(id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.btnBasket;
      ImageButton btnBasket = (ImageButton) rootView.findViewById(id);
      if (btnBasket == null) {
        break missingId;
      }

      // fragmentMarket is the root itself, so it is cast rather than searched for, and id is not
      // updated. A root that is not a FrameLayout throws ClassCastException here, not the
      // missing-view exception.
      FrameLayout fragmentMarket = (FrameLayout) rootView;

      id = R.id.gridView;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.list_menu_blok;
      LinearLayout listMenuBlok = (LinearLayout) rootView.findViewById(id);
      if (listMenuBlok == null) {
        break missingId;
      }

      id = R.id.listView;
      // The cast requires the view with this id to be the app's AnimatedExpandableListView class;
      // a plain list class in the layout fails with ClassCastException.
      AnimatedExpandableListView listView = (AnimatedExpandableListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = (MyScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewFlipperMarket;
      ViewFlipper viewFlipperMarket = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipperMarket == null) {
        break missingId;
      }

      // rootView and fragmentMarket receive the same object, so getRoot() and fragmentMarket
      // always refer to one view.
      return new FragmentMarketBinding((FrameLayout) rootView, arcMenu, bgTopImg, btnBasket,
          fragmentMarket, gridView, listMenuBlok, listView, scrollView, viewFlipperMarket);
    }
    // getResourceName converts the numeric id into a package:type/entry name so the message
    // identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
