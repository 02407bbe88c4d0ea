/*
 * Holds typed references to the views of the inc_offers_count layout, so callers reach them
 * without their own lookups. Instances come only from bind, which both inflate overloads call
 * after inflating the layout. bind looks up thirteen views under the root and casts the root
 * itself to LinearLayout. If any of those ids is not found, bind throws a NullPointerException
 * naming the resource, so a returned binding never holds a null view field.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncOffersCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusCount;

  @NonNull
  public final LinearLayout boxBonusSall;

  @NonNull
  public final ImageView btnBonusCount;

  @NonNull
  public final Button btnGoCatalog;

  @NonNull
  public final Button btnSetBasket;

  @NonNull
  public final TextView minusBonus;

  @NonNull
  public final TextView nameMarket;

  @NonNull
  public final TextView sumBonusSell;

  @NonNull
  public final TextView summAll;

  @NonNull
  public final SwitchCompat switchBonuses;

  @NonNull
  public final LinearLayout tableBasket;

  @NonNull
  public final TableLayout tableBonus;

  @NonNull
  public final TextView titleBonus;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views found
   * under the root.
   */
  private IncOffersCountBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusCount,
      @NonNull LinearLayout boxBonusSall, @NonNull ImageView btnBonusCount,
      @NonNull Button btnGoCatalog, @NonNull Button btnSetBasket, @NonNull TextView minusBonus,
      @NonNull TextView nameMarket, @NonNull TextView sumBonusSell, @NonNull TextView summAll,
      @NonNull SwitchCompat switchBonuses, @NonNull LinearLayout tableBasket,
      @NonNull TableLayout tableBonus, @NonNull TextView titleBonus) {
    this.rootView = rootView;
    this.bonusCount = bonusCount;
    this.boxBonusSall = boxBonusSall;
    this.btnBonusCount = btnBonusCount;
    this.btnGoCatalog = btnGoCatalog;
    this.btnSetBasket = btnSetBasket;
    this.minusBonus = minusBonus;
    this.nameMarket = nameMarket;
    this.sumBonusSell = sumBonusSell;
    this.summAll = summAll;
    this.switchBonuses = switchBonuses;
    this.tableBasket = tableBasket;
    this.tableBonus = tableBonus;
    this.titleBonus = titleBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncOffersCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncOffersCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attach set to false, so the returned view is the layout's own
    // root and not the parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.inc_offers_count, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child before binding, so the views are already in
      // the parent's hierarchy when bind runs.
      parent.addView(root);
    }
    // Lookup failures surface from bind here, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncOffersCountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. At
    // that point id still holds the id whose lookup failed.
    missingId: {
      id = R.id.bonusCount;
      TextView bonusCount = rootView.findViewById(id);
      if (bonusCount == null) {
        break missingId;
      }

      id = R.id.boxBonusSall;
      LinearLayout boxBonusSall = rootView.findViewById(id);
      if (boxBonusSall == null) {
        break missingId;
      }

      id = R.id.btnBonusCount;
      ImageView btnBonusCount = rootView.findViewById(id);
      if (btnBonusCount == null) {
        break missingId;
      }

      id = R.id.btnGoCatalog;
      Button btnGoCatalog = rootView.findViewById(id);
      if (btnGoCatalog == null) {
        break missingId;
      }

      id = R.id.btnSetBasket;
      Button btnSetBasket = rootView.findViewById(id);
      if (btnSetBasket == null) {
        break missingId;
      }

      id = R.id.minusBonus;
      TextView minusBonus = rootView.findViewById(id);
      if (minusBonus == null) {
        break missingId;
      }

      id = R.id.nameMarket;
      TextView nameMarket = rootView.findViewById(id);
      if (nameMarket == null) {
        break missingId;
      }

      id = R.id.sumBonusSell;
      TextView sumBonusSell = rootView.findViewById(id);
      if (sumBonusSell == null) {
        break missingId;
      }

      id = R.id.summAll;
      TextView summAll = rootView.findViewById(id);
      if (summAll == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel-cased, so renaming the id in
      // the layout means changing this lookup.
      id = R.id.switch_bonuses;
      SwitchCompat switchBonuses = rootView.findViewById(id);
      if (switchBonuses == null) {
        break missingId;
      }

      id = R.id.tableBasket;
      LinearLayout tableBasket = rootView.findViewById(id);
      if (tableBasket == null) {
        break missingId;
      }

      id = R.id.tableBonus;
      TableLayout tableBonus = rootView.findViewById(id);
      if (tableBonus == null) {
        break missingId;
      }

      id = R.id.titleBonus;
      TextView titleBonus = rootView.findViewById(id);
      if (titleBonus == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a missing view is reported
      // before a wrong root type.
      return new IncOffersCountBinding((LinearLayout) rootView, bonusCount, boxBonusSall,
          btnBonusCount, btnGoCatalog, btnSetBasket, minusBonus, nameMarket, sumBonusSell, summAll,
          switchBonuses, tableBasket, tableBonus, titleBonus);
    }
    // Turns the numeric id into its readable package:type/entry name so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
