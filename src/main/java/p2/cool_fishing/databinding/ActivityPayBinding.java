/*
 * Holds typed references to the views of the activity_pay layout so callers do not repeat
 * findViewById calls. The inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each child by id, wraps the included box_alert_pay view in its own binding,
 * and then builds the instance. bind can also be used on a tree inflated elsewhere. If any
 * required id is absent, bind throws instead of returning a partly filled object.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout. bind creates it from the view with id box_alert_pay
   * rather than storing that view directly.
   */
  @NonNull
  public final IncBoxAlertPayBinding boxAlertPay;

  @NonNull
  public final LinearLayout boxBtnPay;

  @NonNull
  public final ImageButton iBtnCart;

  @NonNull
  public final ImageButton iBtnMobOperator;

  @NonNull
  public final ImageButton iBtnTest;

  @NonNull
  public final ImageButton iBtnYaMoney;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView valueAmount;

  private ActivityPayBinding(@NonNull LinearLayout rootView,
      @NonNull IncBoxAlertPayBinding boxAlertPay, @NonNull LinearLayout boxBtnPay,
      @NonNull ImageButton iBtnCart, @NonNull ImageButton iBtnMobOperator,
      @NonNull ImageButton iBtnTest, @NonNull ImageButton iBtnYaMoney,
      @NonNull TextView textView20, @NonNull TextView textView7, @NonNull TextView valueAmount) {
    this.rootView = rootView;
    this.boxAlertPay = boxAlertPay;
    this.boxBtnPay = boxBtnPay;
    this.iBtnCart = iBtnCart;
    this.iBtnMobOperator = iBtnMobOperator;
    this.iBtnTest = iBtnTest;
    this.iBtnYaMoney = iBtnYaMoney;
    this.textView20 = textView20;
    this.textView7 = textView7;
    this.valueAmount = valueAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere. The caller must add getRoot() to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only lets the inflater build matching
    // layout params, and attaching is done by hand below. This way the returned view is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.box_alert_pay;
      View boxAlertPay = rootView.findViewById(id);
      if (boxAlertPay == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so any exception from this
      // nested bind propagates before any later id here is checked.
      IncBoxAlertPayBinding binding_boxAlertPay = IncBoxAlertPayBinding.bind(boxAlertPay);

      id = R.id.boxBtnPay;
      LinearLayout boxBtnPay = rootView.findViewById(id);
      if (boxBtnPay == null) {
        break missingId;
      }

      id = R.id.iBtnCart;
      ImageButton iBtnCart = rootView.findViewById(id);
      if (iBtnCart == null) {
        break missingId;
      }

      id = R.id.iBtnMobOperator;
      ImageButton iBtnMobOperator = rootView.findViewById(id);
      if (iBtnMobOperator == null) {
        break missingId;
      }

      id = R.id.iBtnTest;
      ImageButton iBtnTest = rootView.findViewById(id);
      if (iBtnTest == null) {
        break missingId;
      }

      id = R.id.iBtnYaMoney;
      ImageButton iBtnYaMoney = rootView.findViewById(id);
      if (iBtnYaMoney == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.valueAmount;
      TextView valueAmount = rootView.findViewById(id);
      if (valueAmount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the view passed to bind to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityPayBinding((LinearLayout) rootView, binding_boxAlertPay, boxBtnPay,
          iBtnCart, iBtnMobOperator, iBtnTest, iBtnYaMoney, textView20, textView7, valueAmount);
    }
    // Turns the failing integer id into its resource name for the message. For example, if
    // iBtnTest and valueAmount are both absent, only iBtnTest is reported, because it is checked
    // first and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
