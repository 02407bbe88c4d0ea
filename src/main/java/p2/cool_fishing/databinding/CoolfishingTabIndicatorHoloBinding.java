/*
 * Gives typed access to the coolfishing_tab_indicator_holo layout, a LinearLayout root with an
 * icon and a title. Its children use the platform's android.R.id IDs rather than the app's own.
 * inflate builds the tree and hands it to bind, which checks both children and throws a
 * NullPointerException naming the first one absent.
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

public final class CoolfishingTabIndicatorHoloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private CoolfishingTabIndicatorHoloBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}

public static CoolfishingTabIndicatorHoloBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static CoolfishingTabIndicatorHoloBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Layout params come from parent while adding is done by hand, so parent must be non-null if
  // attachToParent is true.
  View root = inflater.inflate(R.layout.coolfishing_tab_indicator_holo, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static CoolfishingTabIndicatorHoloBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // Framework IDs are searched here, so the layout must declare its children with
    // @android:id/icon and @android:id/title, and a missing one is reported under the android
    // package name.
    id = android.R.id.icon;
    ImageView icon = (ImageView) rootView.findViewById(id);
    if (icon == null) {
      break missingId;
    }

    id = android.R.id.title;
    TextView title = (TextView) rootView.findViewById(id);
    if (title == null) {
      break missingId;
    }

    // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
    // surfaces as ClassCastException, not as a missing-ID error.
    return new CoolfishingTabIndicatorHoloBinding((LinearLayout) rootView, icon, title);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
