/*
 * Binds the alert_view layout, whose root is a ConstraintLayout, to five typed fields: a close
 * button, an icon, a SwitchCompat and two text views. inflate builds the layout and hands its root
 * to bind. bind looks up each id in turn and throws a NullPointerException naming the first id
 * that is absent. bind alone can also bind a tree that was inflated elsewhere.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class AlertViewBinding implements ViewBinding {
  /**
   * Layout root. bind requires it to be a ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView iconAlert;

  @NonNull
  public final SwitchCompat noVisibleSwitch;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView titleAlert;

  private AlertViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
                           @NonNull ImageView iconAlert, @NonNull SwitchCompat noVisibleSwitch,
                           @NonNull TextView textAlert, @NonNull TextView titleAlert) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.iconAlert = iconAlert;
    this.noVisibleSwitch = noVisibleSwitch;
    this.textAlert = textAlert;
    this.titleAlert = titleAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. A given parent only shapes
    // the layout params, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iconAlert;
      ImageView iconAlert = rootView.findViewById(id);
      if (iconAlert == null) {
        break missingId;
      }

      id = R.id.noVisibleSwitch;
      SwitchCompat noVisibleSwitch = rootView.findViewById(id);
      if (noVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.titleAlert;
      TextView titleAlert = rootView.findViewById(id);
      if (titleAlert == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast fails with ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new AlertViewBinding((ConstraintLayout) rootView, btnClose, iconAlert, noVisibleSwitch,
          textAlert, titleAlert);
    }
    // Reports only the first missing id in lookup order, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
