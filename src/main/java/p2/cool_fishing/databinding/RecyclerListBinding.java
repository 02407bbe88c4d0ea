/*
 * Binds the recycler_list layout, a FrameLayout holding a RecyclerView and a TextView, and exposes
 * both as typed fields. inflate creates the views and delegates to bind. bind checks
 * alert_no_themes and then listItems, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertNoThemes;

  @NonNull
  public final RecyclerView listItems;

  private RecyclerListBinding(@NonNull FrameLayout rootView, @NonNull TextView alertNoThemes,
      @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.alertNoThemes = alertNoThemes;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root rather than the
    // parent. When attachment is requested it happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // The return is reached only if both lookups succeed. A break jumps to the error path with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.alert_no_themes;
      TextView alertNoThemes = rootView.findViewById(id);
      if (alertNoThemes == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView listItems = rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new RecyclerListBinding((FrameLayout) rootView, alertNoThemes, listItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
