/*
 * Gives typed access to the fragment_beer layout, whose root is the app's MyScrollView and also
 * serves as the scrollBeer field. inflate builds the tree and passes it to bind. bind casts the
 * root, then looks up a progress bar and an info text by ID. It throws a NullPointerException
 * naming the first one that is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentBeerBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Same object as rootView, since bind assigns the root itself instead of searching for a child.
   */
  @NonNull
  public final MyScrollView scrollBeer;

  @NonNull
  public final TextView txtInfo;

  private FragmentBeerBinding(@NonNull MyScrollView rootView, @NonNull ProgressBar progressBar4,
      @NonNull MyScrollView scrollBeer, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.progressBar4 = progressBar4;
    this.scrollBeer = scrollBeer;
    this.txtInfo = txtInfo;
  }

@NonNull
@Override
public MyScrollView getRoot() {
return rootView;
}

public static FragmentBeerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static FragmentBeerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only provides layout params; attaching is manual, so parent must be non-null when
  // attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_beer, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static FragmentBeerBinding bind(@NonNull View rootView) {
    // The root view itself is the scroll view.
    MyScrollView myScrollView0 = (MyScrollView) rootView;
    final MyScrollView scrollBeer = myScrollView0;

    // id holds the ID under search, so a break leaves progressBar4 or txtInfo, whichever is
    // missing first, recorded for the message.
    int id;
  missingId: {
    id = R.id.progressBar4;
    ProgressBar progressBar4 = (ProgressBar) rootView.findViewById(id);
    if (progressBar4 == null) {
      break missingId;
    }

    id = R.id.txtInfo;
    TextView txtInfo = (TextView) rootView.findViewById(id);
    if (txtInfo == null) {
      break missingId;
    }

    // rootView is cast again here, and that cast cannot fail because the same view was cast to
    // MyScrollView above.
    return new FragmentBeerBinding((MyScrollView) rootView, progressBar4, scrollBeer, txtInfo);
  }
  // getResourceName expands the recorded ID into a full resource name for the exception text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
