/*
 * Holds typed references to an image, a text view and one untyped view from the inflate_items_fish
 * layout, whose root is a ConstraintLayout. Both inflate overloads inflate the layout and call
 * bind. bind looks up fish_image, name_fish and view by id, in that order, and throws a
 * NullPointerException naming the first one that is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * ViewBinding of layout {@code R.layout.inflate_items_fish}.
 */
public final class InflateItemsFishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view identified by {@code R.id.fish_image}.
   */
  @NonNull
  public final ImageView fishImage;

  /**
   * The view identified by {@code R.id.name_fish}.
   */
  @NonNull
  public final TextView nameFish;

  /**
   * The view identified by {@code R.id.view}.
   */
  @NonNull
  public final View view;

  /**
   * Only bind reaches this, and only after every lookup has returned non-null.
   */
  private InflateItemsFishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fishImage,
      @NonNull TextView nameFish, @NonNull View view) {
    this.rootView = rootView;
    this.fishImage = fishImage;
    this.nameFish = nameFish;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateItemsFishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateItemsFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent gives the root no layout parameters from a container. Passing attachToParent
    // true with a null parent makes the addView call below fail.
    View root = inflater.inflate(R.layout.inflate_items_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateItemsFishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.fish_image;
      ImageView fishImage = rootView.findViewById(id);
      if (fishImage == null) {
        break missingId;
      }

      id = R.id.name_fish;
      TextView nameFish = rootView.findViewById(id);
      if (nameFish == null) {
        break missingId;
      }

      id = R.id.view;
      // This view is declared as a plain View, so any widget carrying this id passes the check;
      // only a missing view fails.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new InflateItemsFishBinding((ConstraintLayout) rootView, fishImage, nameFish, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
