/*
 * Binds row_bonus, a single TableRow containing two TextViews, exposed as minusBonus and
 * nameMarket. inflate creates the row and delegates to bind. bind looks the two views up in order
 * and throws a NullPointerException naming the first missing ID.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class RowBonusBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView minusBonus;

  @NonNull
  public final TextView nameMarket;

  private RowBonusBinding(@NonNull TableRow rootView, @NonNull TextView minusBonus,
      @NonNull TextView nameMarket) {
    this.rootView = rootView;
    this.minusBonus = minusBonus;
    this.nameMarket = nameMarket;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the row's layout parameters be resolved against it. With
   * attachToParent true the row is then added by addView, which requires parent to be non-null.
   */
  @NonNull
  public static RowBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw, with id holding the failing ID. The constructor runs
    // only when minusBonus and nameMarket are both present.
    missingId: {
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

      // The root must be a TableRow, or this cast throws.
      return new RowBonusBinding((TableRow) rootView, minusBonus, nameMarket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
