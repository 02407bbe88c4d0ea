/*
 * Binds the inflate_article_market layout, a LinearLayout tree, to eight typed final fields: an
 * image container, close, top and basket buttons, a ScrollView, a TableLayout and two TextViews.
 * inflate creates the tree, attaches it to a parent only if asked and passes the root to bind.
 * bind finds each view in a fixed order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first absent ID.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateArticleMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxImgPreview;

  /**
   * Field names are the camel-case form of the layout IDs; for example, btn_close_m becomes
   * btnCloseM and content_wrap becomes contentWrap, so search the layout for the underscore form.
   */
  @NonNull
  public final ImageButton btnCloseM;

  @NonNull
  public final Button btnSetBasket;

  @NonNull
  public final ImageButton btnTopM;

  @NonNull
  public final ScrollView contentWrap;

  @NonNull
  public final TableLayout tableArticlulParams;

  @NonNull
  public final TextView titleArticul;

  @NonNull
  public final TextView txtPrice;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument here can be null.
   */
  private InflateArticleMarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxImgPreview, @NonNull ImageButton btnCloseM,
      @NonNull Button btnSetBasket, @NonNull ImageButton btnTopM, @NonNull ScrollView contentWrap,
      @NonNull TableLayout tableArticlulParams, @NonNull TextView titleArticul,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.boxImgPreview = boxImgPreview;
    this.btnCloseM = btnCloseM;
    this.btnSetBasket = btnSetBasket;
    this.btnTopM = btnTopM;
    this.contentWrap = contentWrap;
    this.tableArticlulParams = tableArticlulParams;
    this.titleArticul = titleArticul;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateArticleMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateArticleMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root. The parent is
    // still passed so the root's layout params are created from it.
    View root = inflater.inflate(R.layout.inflate_article_market, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateArticleMarketBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out of this block with id still naming that view. For example,
    // if txtPrice is absent, all seven earlier lookups succeed and the error names txtPrice.
    missingId: {
      id = R.id.boxImgPreview;
      LinearLayout boxImgPreview = rootView.findViewById(id);
      if (boxImgPreview == null) {
        break missingId;
      }

      id = R.id.btn_close_m;
      ImageButton btnCloseM = rootView.findViewById(id);
      if (btnCloseM == null) {
        break missingId;
      }

      id = R.id.btnSetBasket;
      Button btnSetBasket = rootView.findViewById(id);
      if (btnSetBasket == null) {
        break missingId;
      }

      id = R.id.btn_top_m;
      ImageButton btnTopM = rootView.findViewById(id);
      if (btnTopM == null) {
        break missingId;
      }

      id = R.id.content_wrap;
      ScrollView contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.tableArticlulParams;
      TableLayout tableArticlulParams = rootView.findViewById(id);
      if (tableArticlulParams == null) {
        break missingId;
      }

      id = R.id.titleArticul;
      TextView titleArticul = rootView.findViewById(id);
      if (titleArticul == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new InflateArticleMarketBinding((LinearLayout) rootView, boxImgPreview, btnCloseM,
          btnSetBasket, btnTopM, contentWrap, tableArticlulParams, titleArticul, txtPrice);
    }
    // getResourceName maps the numeric ID back to a name of the form package:id/name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
