/*
 * Holds typed references to the views of the inflate_items_blog layout; its LinearLayout root is
 * reachable both through getRoot and as the itemList field. inflate builds the tree and hands it
 * to bind. bind finds one image and three text views by id and throws a NullPointerException
 * naming the first id that is missing.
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
 * ViewBinding of layout {@code R.layout.inflate_items_blog}.
 */
public final class InflateItemsBlogBinding implements ViewBinding {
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
   * The view identified by {@code R.id.textCity}.
   */
  @NonNull
  public final TextView textCity;

  /**
   * The view identified by {@code R.id.textDate}.
   */
  @NonNull
  public final TextView textDate;

  /**
   * The view identified by {@code R.id.textTitle}.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * bind passes the same object as rootView and itemList, so the two are names for one view.
   */
  private InflateItemsBlogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemList, @NonNull TextView textCity, @NonNull TextView textDate,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemList = itemList;
    this.textCity = textCity;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateItemsBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateItemsBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here. Passing attachToParent true with
    // a null parent makes the addView call below run on null.
    View root = inflater.inflate(R.layout.inflate_items_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateItemsBlogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // itemList is the root itself rather than the result of a lookup, so it has no id to record
      // and can never take the missing-view path. This cast runs before the remaining lookups, so
      // a root that is not a LinearLayout throws ClassCastException even when textCity, textDate
      // or textTitle are also missing.
      LinearLayout itemList = (LinearLayout) rootView;

      id = R.id.textCity;
      TextView textCity = rootView.findViewById(id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new InflateItemsBlogBinding((LinearLayout) rootView, icon, itemList, textCity,
          textDate, textTitle);
    }
    // id holds the last id assigned before the break. For example, it is R.id.textDate when icon
    // and textCity were found but textDate was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
