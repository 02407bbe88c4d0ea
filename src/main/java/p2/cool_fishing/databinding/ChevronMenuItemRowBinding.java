/*
 * Gives typed access to the views of the chevron_menu_item_row layout, whose root is a CardView.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up six child views
 * by ID and builds the instance through the private constructor, or throws a NullPointerException
 * naming the first child it could not find. Code that already holds an inflated row can call bind
 * directly.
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

public final class ChevronMenuItemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ChevronMenuItemRowBinding(@NonNull CardView rootView, @NonNull ImageView chevron,
      @NonNull TextView description, @NonNull ConstraintLayout frameLayout3,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.description = description;
    this.frameLayout3 = frameLayout3;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

@NonNull
@Override
public CardView getRoot() {
return rootView;
}

/**
 * Inflates with no parent, so the root gets no layout params from a container and stays detached.
 */
public static ChevronMenuItemRowBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ChevronMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only lets the inflater build layout params for the root; attaching is done by hand
  // below, so parent must be non-null whenever attachToParent is true.
  View root = inflater.inflate(R.layout.chevron_menu_item_row, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ChevronMenuItemRowBinding bind(@NonNull View rootView) {
  int id;
  // id is set before each search, so a break leaves it holding the first missing view; the checks
  // run chevron, description, frameLayout3, icon, subtitle, title.
  missingId: {
    id = R.id.chevron;
    ImageView chevron = (ImageView) rootView.findViewById(id);
    if (chevron == null) {
      break missingId;
    }

    id = R.id.description;
    TextView description = (TextView) rootView.findViewById(id);
    if (description == null) {
      break missingId;
    }

    id = R.id.frameLayout3;
    ConstraintLayout frameLayout3 = (ConstraintLayout) rootView.findViewById(id);
    if (frameLayout3 == null) {
      break missingId;
    }

    id = R.id.icon;
    ImageView icon = (ImageView) rootView.findViewById(id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.subtitle;
    TextView subtitle = (TextView) rootView.findViewById(id);
    if (subtitle == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = (TextView) rootView.findViewById(id);
    if (title == null) {
      break missingId;
    }

    // The root is cast to CardView only after every child is found, so a root of another type
    // fails with ClassCastException rather than a missing-ID error.
    return new ChevronMenuItemRowBinding((CardView) rootView, chevron, description, frameLayout3,
        icon, subtitle, title);
  }
  // Reached only through a break; getResourceName turns the recorded numeric ID into its full
  // resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
