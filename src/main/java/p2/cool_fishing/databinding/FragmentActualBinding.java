/*
 * Gives typed access to the fragment_actual layout, a ConstraintLayout root with a progress bar, a
 * RecyclerView inside or beside a SwipeRefreshLayout, a page title and a top bar. inflate builds
 * the tree and passes it to bind. bind finds five children by ID and either returns the filled
 * instance or throws a NullPointerException naming the first ID not found. The root is cast to
 * ConstraintLayout only once every child lookup has succeeded.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentActualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerV;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView titlePage;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout topbarVg;

  private FragmentActualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerV,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView titlePage,
      @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerV = recyclerV;
    this.swipeToRefresh = swipeToRefresh;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
return rootView;
}

public static FragmentActualBinding inflate(@NonNull LayoutInflater inflater) {
  // Returns a detached root with no container layout params, since no parent is given.
  return inflate(inflater, null, false);
}

public static FragmentActualBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only informs the root's layout params; adding happens below, so parent must be
  // non-null whenever attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_actual, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static FragmentActualBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup first records its ID in id, so after a break the first absent view of progressBar,
  // recyclerV, swipeToRefresh, title_page, topbar_vg is the one reported.
  missingId: {
    id = R.id.progressBar;
    ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.recyclerV;
    RecyclerView recyclerV = (RecyclerView) rootView.findViewById(id);
    if (recyclerV == null) {
      break missingId;
    }

    id = R.id.swipeToRefresh;
    // Cast to SwipeRefreshLayout, so a different widget at this ID fails with ClassCastException
    // rather than a missing-ID error.
    SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
    if (swipeToRefresh == null) {
      break missingId;
    }

    id = R.id.title_page;
    AppCompatTextView titlePage = (AppCompatTextView) rootView.findViewById(id);
    if (titlePage == null) {
      break missingId;
    }

    id = R.id.topbar_vg;
    ConstraintLayout topbarVg = (ConstraintLayout) rootView.findViewById(id);
    if (topbarVg == null) {
      break missingId;
    }

    // The root cast comes last, so a root of the wrong type is detected only after all five
    // children are found.
    return new FragmentActualBinding((ConstraintLayout) rootView, progressBar, recyclerV,
        swipeToRefresh, titlePage, topbarVg);
  }
  // getResourceName expands the recorded ID into a readable resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
