/*
 * Binds the fragment_more layout to typed fields. The layout is a ConstraintLayout root holding a
 * progress bar, a RecyclerView and a top bar with a title. inflate creates the tree, and bind
 * resolves all four children by id before building the immutable binding, throwing if any is
 * missing.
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
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  /**
   * Private, so instances come only from bind, once all four views have been found.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so parent only provides layout params; the addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and a break leaves id at the one that failed. If progressBar and
    // recycler exist but title_page does not, the message names title_page and topbar_vg is never
    // checked.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = (AppCompatTextView) rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.topbar_vg;
      // The view with this id must be a ConstraintLayout; another class fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout topbarVg = (ConstraintLayout) rootView.findViewById(id);
      if (topbarVg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentMoreBinding((ConstraintLayout) rootView, progressBar, recycler, titlePage,
          topbarVg);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
