/*
 * Gives typed access to the drawer_list_item layout, a RelativeLayout root holding a counter text,
 * an icon and a title. inflate builds the tree and passes it to bind. bind finds the three
 * children by the app's IDs and returns the instance, or throws a NullPointerException naming the
 * first ID it could not find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView counter,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.icon = icon;
    this.title = title;
  }

@NonNull
@Override
public RelativeLayout getRoot() {
return rootView;
}

public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used only for layout params; attaching is done below, so parent must be non-null
  // when attachToParent is true.
  View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static DrawerListItemBinding bind(@NonNull View rootView) {
  int id;
  // id always holds the ID being searched, so breaking out leaves the first absent view of
  // counter, icon, title recorded for the message.
  missingId: {
    id = R.id.counter;
    TextView counter = (TextView) rootView.findViewById(id);
    if (counter == null) {
      break missingId;
    }

    id = R.id.icon;
    ImageView icon = (ImageView) rootView.findViewById(id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = (TextView) rootView.findViewById(id);
    if (title == null) {
      break missingId;
    }

    // The RelativeLayout cast on the root happens last, after all children are confirmed present.
    return new DrawerListItemBinding((RelativeLayout) rootView, counter, icon, title);
  }
  // getResourceName expands the stored numeric ID into a full resource name for the error.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
