/*
 * Binds the inflate_grid layout: a FrameLayout root holding two images, five text views and a
 * progress bar. bind looks them up in field order from icon to title and stops at the first absent
 * id; otherwise the private constructor stores them all. Both inflate overloads end in bind. So a
 * layout edit that drops one of these ids, or changes a view to an unrelated class, fails with an
 * exception on the first inflate.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconNewProd;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSpec;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView saleTxt;

  @NonNull
  public final TextView sumArt;

  @NonNull
  public final TextView title;

  private InflateGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconNewProd, @NonNull TextView price, @NonNull TextView priceSpec,
      @NonNull ProgressBar progressLoader, @NonNull TextView saleTxt, @NonNull TextView sumArt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconNewProd = iconNewProd;
    this.price = price;
    this.priceSpec = priceSpec;
    this.progressLoader = progressLoader;
    this.saleTxt = saleTxt;
    this.sumArt = sumArt;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateGridBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the root itself rather than parent; attaching, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.inflate_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Ids such as icon_new_prod and price_spec are snake_case in the layout but are read into
      // camelCase fields.
      id = R.id.icon_new_prod;
      ImageView iconNewProd = rootView.findViewById(id);
      if (iconNewProd == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_spec;
      TextView priceSpec = rootView.findViewById(id);
      if (priceSpec == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      // Typed as ProgressBar; if the view with this id is another class, the cast on assignment
      // throws ClassCastException here.
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.saleTxt;
      TextView saleTxt = rootView.findViewById(id);
      if (saleTxt == null) {
        break missingId;
      }

      id = R.id.sumArt;
      TextView sumArt = rootView.findViewById(id);
      if (sumArt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new InflateGridBinding((FrameLayout) rootView, icon, iconNewProd, price, priceSpec,
          progressLoader, saleTxt, sumArt, title);
    }
    // With both price_spec and title missing, the block breaks at price_spec, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
