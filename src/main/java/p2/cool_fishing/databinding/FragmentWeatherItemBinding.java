/*
 * Binds the fragment_weather_item layout: a ConstraintLayout root plus five child views found by
 * id. Both inflate overloads inflate the layout and hand it to bind, which checks each child in a
 * fixed order and builds the binding through the private constructor only when all five exist,
 * otherwise throwing with the missing view's resource name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentWeatherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  @NonNull
  public final LinearLayout weatherBlock;

  /**
   * Private so that only bind, after its null checks, can create an instance; every field is
   * therefore non-null for the binding's lifetime.
   */
  private FragmentWeatherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIv, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg,
      @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.scrollView = scrollView;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
    this.weatherBlock = weatherBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root layout params are not resolved against any container;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run from back_iv to weatherBlock and stop at the first missing view, which is the
    // only one named in the error.
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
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

      id = R.id.weatherBlock;
      LinearLayout weatherBlock = rootView.findViewById(id);
      if (weatherBlock == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentWeatherItemBinding((ConstraintLayout) rootView, backIv, scrollView,
          titlePage, topbarVg, weatherBlock);
    }
    // getResourceName yields package:type/entry text, so a missing title_page produces a message
    // ending in :id/title_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
