/*
 * Holds typed references to nine views of the inflate_items_list layout, whose root is a CardView.
 * inflate builds the tree, and bind looks up each view by id in a fixed order: the two count
 * boxes, the two count texts, the two images, item_list, textTitle and title_mini. The first
 * missing id stops the search and becomes the name in a NullPointerException. Once bind returns,
 * every field is non-null. Here itemList is found by its own id and typed as a ConstraintLayout,
 * separate from the CardView root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_items_list}.
 */
public final class InflateItemsListBinding implements ViewBinding {
  /**
   * getRoot returns this typed as a CardView; every public view field is found from it by id.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The view identified by {@code R.id.count_box}.
   */
  @NonNull
  public final LinearLayout countBox;

  /**
   * The view identified by {@code R.id.count_box_theme}.
   */
  @NonNull
  public final LinearLayout countBoxTheme;

  /**
   * The view identified by {@code R.id.count_com}.
   */
  @NonNull
  public final TextView countCom;

  /**
   * The view identified by {@code R.id.count_themes}.
   */
  @NonNull
  public final TextView countThemes;

  /**
   * The view identified by {@code R.id.icon}.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view identified by {@code R.id.imageView14}.
   */
  @NonNull
  public final ImageView imageView14;

  /**
   * The view identified by {@code R.id.item_list}.
   */
  @NonNull
  public final ConstraintLayout itemList;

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
   * Takes the ten arguments in the same order as the fields; bind passes them only after checking
   * each for null.
   */
  private InflateItemsListBinding(@NonNull CardView rootView, @NonNull LinearLayout countBox,
      @NonNull LinearLayout countBoxTheme, @NonNull TextView countCom,
      @NonNull TextView countThemes, @NonNull ImageView icon, @NonNull ImageView imageView14,
      @NonNull ConstraintLayout itemList, @NonNull TextView textTitle,
      @NonNull TextView titleMini) {
    this.rootView = rootView;
    this.countBox = countBox;
    this.countBoxTheme = countBoxTheme;
    this.countCom = countCom;
    this.countThemes = countThemes;
    this.icon = icon;
    this.imageView14 = imageView14;
    this.itemList = itemList;
    this.textTitle = textTitle;
    this.titleMini = titleMini;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens in the
    // block below and needs a non-null parent.
    View root = inflater.inflate(R.layout.inflate_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateItemsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.count_box;
      LinearLayout countBox = rootView.findViewById(id);
      if (countBox == null) {
        break missingId;
      }

      id = R.id.count_box_theme;
      LinearLayout countBoxTheme = rootView.findViewById(id);
      if (countBoxTheme == null) {
        break missingId;
      }

      id = R.id.count_com;
      TextView countCom = rootView.findViewById(id);
      if (countCom == null) {
        break missingId;
      }

      id = R.id.count_themes;
      TextView countThemes = rootView.findViewById(id);
      if (countThemes == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      // itemList is looked up by id rather than cast from the root, so it can be missing, and then
      // bind reports R.id.item_list.
      id = R.id.item_list;
      ConstraintLayout itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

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

      // The CardView cast runs after all nine lookups, so a root of a different type throws
      // ClassCastException instead of the missing-view error.
      return new InflateItemsListBinding((CardView) rootView, countBox, countBoxTheme, countCom,
          countThemes, icon, imageView14, itemList, textTitle, titleMini);
    }
    // id still holds the failing lookup. For example, it is R.id.count_themes when both count
    // boxes and count_com were found but count_themes was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
