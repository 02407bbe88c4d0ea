/*
 * Holds typed references to the views of the inflate_items_dict layout; its LinearLayout root is
 * available both from getRoot and as itemList. Both inflate overloads build the tree and go
 * through bind. bind looks up icon, textTitle and titleMini by id, in that order, and throws a
 * NullPointerException naming the first one it does not find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_items_dict}.
 */
public final class InflateItemsDictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view identified by {@code R.id.icon}.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final LinearLayout itemList;

  /**
   * The view identified by {@code R.id.textTitle}.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * The view identified by {@code R.id.title_mini}.
   */
  @NonNull
  public final TextView titleMini;

  /**
   * rootView and itemList are always the same LinearLayout, because bind passes the root for both.
   */
  private InflateItemsDictBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemList, @NonNull TextView textTitle, @NonNull TextView titleMini) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemList = itemList;
    this.textTitle = textTitle;
    this.titleMini = titleMini;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateItemsDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateItemsDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null, because the block below adds the
    // root to it.
    View root = inflater.inflate(R.layout.inflate_items_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateItemsDictBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // itemList is taken from the root by cast, not by id, so no id is recorded and no null check
      // is needed. A root of another type throws ClassCastException here, before textTitle and
      // titleMini are looked up.
      LinearLayout itemList = (LinearLayout) rootView;

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_mini;
      TextView titleMini = rootView.findViewById(id);
      if (titleMini == null) {
        break missingId;
      }

      return new InflateItemsDictBinding((LinearLayout) rootView, icon, itemList, textTitle,
          titleMini);
    }
    // For example, with icon and textTitle present but titleMini absent, id is R.id.title_mini and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
