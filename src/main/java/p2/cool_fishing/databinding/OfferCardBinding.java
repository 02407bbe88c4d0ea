/*
 * Holds typed references to the views of the offer_card layout, so callers reach them through
 * fields instead of repeated id lookups. The inflate methods build the layout and hand its root to
 * bind. Bind resolves every required id under a FrameLayout root and passes the results to the
 * private constructor, so it is the only path by which an instance is built. Either all views are
 * found and an instance is returned, or a NullPointerException names the first id that was absent,
 * so a caller never receives an instance with a null field.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import p2.cool_fishing.R;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree given to bind; a re-inflated layout needs a new binding.
 */
public final class OfferCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the root to that class
   * before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boxAlert;

  @NonNull
  public final LinearLayout boxImageBigSlider;

  @NonNull
  public final TextView browsedTitle;

  @NonNull
  public final Button btnAddBasket;

  @NonNull
  public final ImageButton btnBasket;

  @NonNull
  public final ImageView btnComDelivery;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final CardView cardParams;

  @NonNull
  public final TextView description;

  @NonNull
  public final ExpandableRelativeLayout expandableLayoutContent;

  @NonNull
  public final ExpandableRelativeLayout expandableLayoutParams;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here rather than
   * looking up a child id, so changes through either field affect the same view.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final LinearLayout listBrowsedOffers;

  @NonNull
  public final LinearLayout listNextOffers;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameMarket;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView oldprice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final ProgressBar progressLoaderCart;

  @NonNull
  public final TextView sailTxt;

  @NonNull
  public final HorizontalScrollView scrolBigImage;

  @NonNull
  public final TableLayout tableParams;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView titleParams;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor itself only stores them.
   */
  private OfferCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout boxAlert,
      @NonNull LinearLayout boxImageBigSlider, @NonNull TextView browsedTitle,
      @NonNull Button btnAddBasket, @NonNull ImageButton btnBasket, @NonNull ImageView btnComDelivery,
      @NonNull CardView cardDescription, @NonNull CardView cardParams,
      @NonNull TextView description, @NonNull ExpandableRelativeLayout expandableLayoutContent,
      @NonNull ExpandableRelativeLayout expandableLayoutParams, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameRoot, @NonNull ImageView icon, @NonNull ImageView imageView16,
      @NonNull LinearLayout listBrowsedOffers, @NonNull LinearLayout listNextOffers,
      @NonNull TextView name, @NonNull TextView nameMarket, @NonNull TextView nextTitle,
      @NonNull TextView oldprice, @NonNull TextView price, @NonNull ProgressBar progressLoader,
      @NonNull ProgressBar progressLoaderCart, @NonNull TextView sailTxt,
      @NonNull HorizontalScrollView scrolBigImage, @NonNull TableLayout tableParams,
      @NonNull TextView titleContent, @NonNull TextView titleParams, @NonNull TextView txtAlert,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.boxAlert = boxAlert;
    this.boxImageBigSlider = boxImageBigSlider;
    this.browsedTitle = browsedTitle;
    this.btnAddBasket = btnAddBasket;
    this.btnBasket = btnBasket;
    this.btnComDelivery = btnComDelivery;
    this.cardDescription = cardDescription;
    this.cardParams = cardParams;
    this.description = description;
    this.expandableLayoutContent = expandableLayoutContent;
    this.expandableLayoutParams = expandableLayoutParams;
    this.frameLayout = frameLayout;
    this.frameRoot = frameRoot;
    this.icon = icon;
    this.imageView16 = imageView16;
    this.listBrowsedOffers = listBrowsedOffers;
    this.listNextOffers = listNextOffers;
    this.name = name;
    this.nameMarket = nameMarket;
    this.nextTitle = nextTitle;
    this.oldprice = oldprice;
    this.price = price;
    this.progressLoader = progressLoader;
    this.progressLoaderCart = progressLoaderCart;
    this.sailTxt = sailTxt;
    this.scrolBigImage = scrolBigImage;
    this.tableParams = tableParams;
    this.titleContent = titleContent;
    this.titleParams = titleParams;
    this.txtAlert = txtAlert;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and from returning parent in place of the
    // layout root, so bind always receives the layout's own root; parent then only supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.offer_card, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static OfferCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.boxAlert;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // layout that repeats an id binds only the first such view.
      FrameLayout boxAlert = rootView.findViewById(id);
      if (boxAlert == null) {
        break missingId;
      }

      id = R.id.boxImageBigSlider;
      LinearLayout boxImageBigSlider = rootView.findViewById(id);
      if (boxImageBigSlider == null) {
        break missingId;
      }

      id = R.id.browsedTitle;
      TextView browsedTitle = rootView.findViewById(id);
      if (browsedTitle == null) {
        break missingId;
      }

      id = R.id.btnAddBasket;
      Button btnAddBasket = rootView.findViewById(id);
      if (btnAddBasket == null) {
        break missingId;
      }

      id = R.id.btnBasket;
      ImageButton btnBasket = rootView.findViewById(id);
      if (btnBasket == null) {
        break missingId;
      }

      id = R.id.btnComDelivery;
      ImageView btnComDelivery = rootView.findViewById(id);
      if (btnComDelivery == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      CardView cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardParams;
      CardView cardParams = rootView.findViewById(id);
      if (cardParams == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expandableLayoutContent;
      ExpandableRelativeLayout expandableLayoutContent = rootView.findViewById(id);
      if (expandableLayoutContent == null) {
        break missingId;
      }

      id = R.id.expandableLayoutParams;
      ExpandableRelativeLayout expandableLayoutParams = rootView.findViewById(id);
      if (expandableLayoutParams == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // Casts instead of looking up: if the root is not a FrameLayout, this throws
      // ClassCastException here, before the remaining ids are checked and without the missing-id
      // message.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.listBrowsedOffers;
      LinearLayout listBrowsedOffers = rootView.findViewById(id);
      if (listBrowsedOffers == null) {
        break missingId;
      }

      id = R.id.listNextOffers;
      LinearLayout listNextOffers = rootView.findViewById(id);
      if (listNextOffers == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameMarket;
      TextView nameMarket = rootView.findViewById(id);
      if (nameMarket == null) {
        break missingId;
      }

      id = R.id.nextTitle;
      TextView nextTitle = rootView.findViewById(id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.oldprice;
      TextView oldprice = rootView.findViewById(id);
      if (oldprice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.progressLoaderCart;
      ProgressBar progressLoaderCart = rootView.findViewById(id);
      if (progressLoaderCart == null) {
        break missingId;
      }

      id = R.id.sailTxt;
      TextView sailTxt = rootView.findViewById(id);
      if (sailTxt == null) {
        break missingId;
      }

      id = R.id.scrolBigImage;
      HorizontalScrollView scrolBigImage = rootView.findViewById(id);
      if (scrolBigImage == null) {
        break missingId;
      }

      id = R.id.tableParams;
      TableLayout tableParams = rootView.findViewById(id);
      if (tableParams == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.titleParams;
      TextView titleParams = rootView.findViewById(id);
      if (titleParams == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = rootView.findViewById(id);
      if (txtAlert == null) {
        break missingId;
      }

      // The lookup uses the layout id zoom_big_image while the field is zoomBigImage, so a rename
      // in the layout must change this id, and the error message shows the underscore form.
      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached only when every lookup above produced a view; the rootView and frameRoot arguments
      // both receive the same root object.
      return new OfferCardBinding((FrameLayout) rootView, boxAlert, boxImageBigSlider, browsedTitle,
          btnAddBasket, btnBasket, btnComDelivery, cardDescription, cardParams, description,
          expandableLayoutContent, expandableLayoutParams, frameLayout, frameRoot, icon, imageView16,
          listBrowsedOffers, listNextOffers, name, nameMarket, nextTitle, oldprice, price,
          progressLoader, progressLoaderCart, sailTxt, scrolBigImage, tableParams, titleContent,
          titleParams, txtAlert, zoomBigImage);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // p2.cool_fishing:id/boxAlert when the first lookup fails, so the message shows the layout id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind and on both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
