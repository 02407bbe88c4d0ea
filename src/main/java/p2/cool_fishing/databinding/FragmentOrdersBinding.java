/*
 * Binds the orders layout to typed fields for code that fills its order table, item containers and
 * total text. inflate builds R.layout.fragment_orders and passes the root to bind. bind first
 * takes the root itself as blockContent, then looks up each remaining id in a fixed order,
 * returning the binding or throwing for the first id not found.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind assigns the root FrameLayout here instead of finding a
   * child.
   */
  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final LinearLayout conteinerOrders;

  @NonNull
  public final LinearLayout contenerArtikles;

  @NonNull
  public final ImageView imgBigBsket;

  /**
   * Typed as the project's MyScrollView while scrollView5 is a plain ScrollView; each lookup is
   * cast to its declared class on assignment, so the layout must use those classes or subclasses
   * of them.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextView summAll;

  @NonNull
  public final LinearLayout tableOffers;

  @NonNull
  public final TableLayout tableOrders;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView txtAlertOrders;

  @NonNull
  public final ViewFlipper viewFlipperOrders;

  @NonNull
  public final ImageView zoomBigImage;

  private FragmentOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockContent, @NonNull LinearLayout conteinerOrders,
      @NonNull LinearLayout contenerArtikles, @NonNull ImageView imgBigBsket,
      @NonNull MyScrollView scrollView, @NonNull ScrollView scrollView5,
      @NonNull TextView summAll, @NonNull LinearLayout tableOffers,
      @NonNull TableLayout tableOrders, @NonNull TextView textView12,
      @NonNull TextView textView48, @NonNull TextView textView49, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView txtAlertOrders,
      @NonNull ViewFlipper viewFlipperOrders, @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.blockContent = blockContent;
    this.conteinerOrders = conteinerOrders;
    this.contenerArtikles = contenerArtikles;
    this.imgBigBsket = imgBigBsket;
    this.scrollView = scrollView;
    this.scrollView5 = scrollView5;
    this.summAll = summAll;
    this.tableOffers = tableOffers;
    this.tableOrders = tableOrders;
    this.textView12 = textView12;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.txtAlertOrders = txtAlertOrders;
    this.viewFlipperOrders = viewFlipperOrders;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every id exists; it also means blockContent and the later
      // rootView cast are the same object.
      FrameLayout blockContent = (FrameLayout) rootView;

      // From here each lookup searches the root and its descendants; the first null leaves the
      // block with id set to that lookup's id, so conteinerOrders is reported ahead of every later
      // view.
      id = R.id.conteinerOrders;
      LinearLayout conteinerOrders = rootView.findViewById(id);
      if (conteinerOrders == null) {
        break missingId;
      }

      id = R.id.contenerArtikles;
      LinearLayout contenerArtikles = rootView.findViewById(id);
      if (contenerArtikles == null) {
        break missingId;
      }

      id = R.id.imgBigBsket;
      ImageView imgBigBsket = rootView.findViewById(id);
      if (imgBigBsket == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = rootView.findViewById(id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.summAll;
      TextView summAll = rootView.findViewById(id);
      if (summAll == null) {
        break missingId;
      }

      id = R.id.tableOffers;
      LinearLayout tableOffers = rootView.findViewById(id);
      if (tableOffers == null) {
        break missingId;
      }

      id = R.id.tableOrders;
      TableLayout tableOrders = rootView.findViewById(id);
      if (tableOrders == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.txtAlertOrders;
      TextView txtAlertOrders = rootView.findViewById(id);
      if (txtAlertOrders == null) {
        break missingId;
      }

      id = R.id.viewFlipperOrders;
      ViewFlipper viewFlipperOrders = rootView.findViewById(id);
      if (viewFlipperOrders == null) {
        break missingId;
      }

      // The id zoom_big_image is stored in zoomBigImage; it is the last lookup, so it is reported
      // only when all earlier views were found.
      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so no field of the binding is ever null.
      return new FragmentOrdersBinding((FrameLayout) rootView, blockContent, conteinerOrders,
          contenerArtikles, imgBigBsket, scrollView, scrollView5, summAll, tableOffers, tableOrders,
          textView12, textView48, textView49, textView51, textView52, txtAlertOrders,
          viewFlipperOrders, zoomBigImage);
    }
    // Maps the id from the failed lookup to its resource name; if summAll were the first missing
    // view, the message would be Missing required view with ID: followed by a name of the form
    // package:id/summAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
