/*
 * Binds the inflate_group_btn layout, a LinearLayout holding three buttons, to the typed fields
 * btnSend1, btnSend2 and btnSend3. The inflate overloads build the tree and call bind, which finds
 * the buttons in numeric order and fails on the first one that is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateGroupBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend1;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final Button btnSend3;

  private InflateGroupBtnBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend1,
      @NonNull Button btnSend2, @NonNull Button btnSend3) {
    this.rootView = rootView;
    this.btnSend1 = btnSend1;
    this.btnSend2 = btnSend2;
    this.btnSend3 = btnSend3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateGroupBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateGroupBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_group_btn, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a missing button still leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateGroupBtnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnSend1;
      // findViewById searches the whole subtree, so the buttons need not be direct children of the
      // root.
      Button btnSend1 = rootView.findViewById(id);
      if (btnSend1 == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      Button btnSend2 = rootView.findViewById(id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.btnSend3;
      Button btnSend3 = rootView.findViewById(id);
      if (btnSend3 == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a LinearLayout throws ClassCastException.
      return new InflateGroupBtnBinding((LinearLayout) rootView, btnSend1, btnSend2, btnSend3);
    }
    // The reported name comes from the id of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
