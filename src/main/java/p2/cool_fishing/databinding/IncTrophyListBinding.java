/*
 * Binds the inc_trophy_list layout, whose root is a FrameLayout, exposing the root a second time
 * as frameBoxTrophy alongside a RecyclerView, a ProgressBar and a TextView. inflate builds the
 * tree and passes its root to bind. bind takes frameBoxTrophy from the root without a lookup, so
 * only the three child IDs can trigger the missing-view NullPointerException.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncTrophyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameBoxTrophy;

  @NonNull
  public final RecyclerView listViewLenta;

  @NonNull
  public final ProgressBar prProfile1;

  @NonNull
  public final TextView txtAlertNoList1;

  private IncTrophyListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBoxTrophy,
      @NonNull RecyclerView listViewLenta, @NonNull ProgressBar prProfile1,
      @NonNull TextView txtAlertNoList1) {
    this.rootView = rootView;
    this.frameBoxTrophy = frameBoxTrophy;
    this.listViewLenta = listViewLenta;
    this.prProfile1 = prProfile1;
    this.txtAlertNoList1 = txtAlertNoList1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncTrophyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncTrophyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_trophy_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncTrophyListBinding bind(@NonNull View rootView) {
    // id is read only after a break, and every break comes after an assignment, so it always holds
    // the ID that failed.
    int id;
    missingId: {
      // The root itself becomes frameBoxTrophy, so frameBoxTrophy and getRoot() are the same
      // object. A root that is not a FrameLayout throws ClassCastException here, before any lookup
      // runs.
      FrameLayout frameBoxTrophy = (FrameLayout) rootView;

      id = R.id.listViewLenta;
      RecyclerView listViewLenta = rootView.findViewById(id);
      if (listViewLenta == null) {
        break missingId;
      }

      id = R.id.prProfile1;
      ProgressBar prProfile1 = rootView.findViewById(id);
      if (prProfile1 == null) {
        break missingId;
      }

      id = R.id.txtAlertNoList1;
      TextView txtAlertNoList1 = rootView.findViewById(id);
      if (txtAlertNoList1 == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so both references point to the
      // same FrameLayout.
      return new IncTrophyListBinding((FrameLayout) rootView, frameBoxTrophy, listViewLenta,
          prProfile1, txtAlertNoList1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
