/*
 * Gives typed access to the views of R.layout.fragment_reports, whose root is a ConstraintLayout.
 * inflate builds the tree and calls bind. bind resolves seven children by id and either constructs
 * the binding or throws, naming the first child it could not find. The RecyclerView and
 * ProgressBar are held as plain references; setting adapters or visibility is left to the caller.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as the androidx NestedScrollView, not android.widget.ScrollView, so a view of another
   * class under the scrollView id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  /**
   * Private; bind is its one caller and passes each already-checked view in field order.
   */
  private FragmentReportsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backIv,
      @NonNull ImageView bgTopImg, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgTopImg = bgTopImg;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast there to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, which is what bind searches and
    // casts.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in field order from back_iv to topbar_vg, and a break at any step jumps to the
    // throw below with id left at that step.
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_top_img;
      ImageView bgTopImg = rootView.findViewById(id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.topbar_vg;
      ConstraintLayout topbarVg = rootView.findViewById(id);
      if (topbarVg == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups have passed, so a root of the wrong
      // class is reported as ClassCastException, not as a missing view.
      return new FragmentReportsBinding((ConstraintLayout) rootView, backIv, bgTopImg, progressBar,
          recycler, scrollView, titlePage, topbarVg);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
