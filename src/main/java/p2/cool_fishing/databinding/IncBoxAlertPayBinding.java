/*
 * Binds the inc_box_alert_pay layout, a LinearLayout root that also fills the boxAlert field, plus
 * a button, an image and a text view found by id. inflate inflates the layout and passes it to
 * bind, which takes the root by cast and then checks btnSuccess, imgLogoYandex and textAlert in
 * that order. A binding is built only when all three are found; otherwise NullPointerException
 * names the first missing id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncBoxAlertPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxAlert;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final ImageView imgLogoYandex;

  @NonNull
  public final TextView textAlert;

  private IncBoxAlertPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxAlert,
      @NonNull Button btnSuccess, @NonNull ImageView imgLogoYandex, @NonNull TextView textAlert) {
    this.rootView = rootView;
    this.boxAlert = boxAlert;
    this.btnSuccess = btnSuccess;
    this.imgLogoYandex = imgLogoYandex;
    this.textAlert = textAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncBoxAlertPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncBoxAlertPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.inc_box_alert_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncBoxAlertPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is boxAlert itself, so it is taken by cast rather than looked up and can never be
      // reported missing; rootView and boxAlert end up the same object.
      LinearLayout boxAlert = (LinearLayout) rootView;

      id = R.id.btnSuccess;
      // The result is cast to Button on assignment, so a view with this id but another type throws
      // ClassCastException instead of reaching the null check.
      Button btnSuccess = rootView.findViewById(id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.imgLogoYandex;
      ImageView imgLogoYandex = rootView.findViewById(id);
      if (imgLogoYandex == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root cast already succeeded above, so it
      // cannot fail here.
      return new IncBoxAlertPayBinding((LinearLayout) rootView, boxAlert, btnSuccess, imgLogoYandex,
          textAlert);
    }
    // A missing textAlert gives a message ending in :id/textAlert, the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
