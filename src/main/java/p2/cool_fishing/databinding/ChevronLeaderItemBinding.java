/*
 * Binds the chevron_leader_item layout, a CardView whose tree holds four text views (area, city,
 * nikName, total), three image views and a ConstraintLayout, to final fields. inflate builds the
 * layout and passes the root to bind. bind checks the eight ids in order and throws with the
 * resource name of the first one missing. Passing a container as parent while keeping
 * attachToParent false gives the item matching layout params without adding it.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class ChevronLeaderItemBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot with that type. bind fails with ClassCastException if
   * the view it gets is not a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView city;

  /**
   * A ConstraintLayout found by id frameLayout3 inside the tree, not the root.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up by id icon_cup, which differs from the field's name.
   */
  @NonNull
  public final ImageView iconCup;

  @NonNull
  public final TextView nikName;

  @NonNull
  public final TextView total;

  private ChevronLeaderItemBinding(@NonNull CardView rootView, @NonNull TextView area,
                                   @NonNull ImageView chevron, @NonNull TextView city,
                                   @NonNull ConstraintLayout frameLayout3, @NonNull ImageView icon,
                                   @NonNull ImageView iconCup, @NonNull TextView nikName,
                                   @NonNull TextView total) {
    this.rootView = rootView;
    this.area = area;
    this.chevron = chevron;
    this.city = city;
    this.frameLayout3 = frameLayout3;
    this.icon = icon;
    this.iconCup = iconCup;
    this.nikName = nikName;
    this.total = total;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChevronLeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChevronLeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root, not the parent, is returned. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.chevron_leader_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChevronLeaderItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so the code after the block can name the view that was not found.
    int id;
    missingId: {
      id = R.id.area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      ConstraintLayout frameLayout3 = rootView.findViewById(id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The resource id is icon_cup, so renaming the id in the layout requires changing this line.
      id = R.id.icon_cup;
      ImageView iconCup = rootView.findViewById(id);
      if (iconCup == null) {
        break missingId;
      }

      id = R.id.nikName;
      TextView nikName = rootView.findViewById(id);
      if (nikName == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the root passed to bind to be a CardView.
      return new ChevronLeaderItemBinding((CardView) rootView, area, chevron, city, frameLayout3,
          icon, iconCup, nikName, total);
    }
    // For example, if city and total are both absent, the message names only city, which is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
