/*
 * Holds typed references to the CheckBox and ImageView of the inflate_items_checkbox layout under
 * its LinearLayout root. Both inflate overloads end in bind, which looks up checkBox, then icon,
 * and throws a NullPointerException with the resource name of whichever is missing first. When
 * both are missing, only R.id.checkBox is reported.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_items_checkbox}.
 */
public final class InflateItemsCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view identified by {@code R.id.checkBox}.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * The view identified by {@code R.id.icon}.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The constructor is private, so bind is the only source of instances, and its null checks
   * guarantee that both fields are set.
   */
  private InflateItemsCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateItemsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateItemsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must not be true with a null parent, because the block below calls addView on
    // the parent.
    View root = inflater.inflate(R.layout.inflate_items_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateItemsCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new InflateItemsCheckboxBinding((LinearLayout) rootView, checkBox, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
