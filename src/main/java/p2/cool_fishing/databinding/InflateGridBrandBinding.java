/*
 * Binds the inflate_grid_brand layout to its FrameLayout root and three children: icon,
 * progressLoader and title. inflate builds the tree, optionally adds it to parent, then calls
 * bind. bind returns a binding only when all three ids resolve, and otherwise reports the first
 * one that is missing.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateGridBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView title;

  private InflateGridBrandBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressLoader, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressLoader = progressLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateGridBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateGridBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the root back depends on attachToRoot being false; passing parent still lets its
    // layout parameters apply.
    View root = inflater.inflate(R.layout.inflate_grid_brand, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateGridBrandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new InflateGridBrandBinding((FrameLayout) rootView, icon, progressLoader, title);
    }
    // If progressLoader is absent, id holds its value and the message names it; title is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
