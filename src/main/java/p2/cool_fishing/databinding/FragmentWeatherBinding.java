/*
 * Wraps the view tree inflated from the fragment_weather layout, holding the ConstraintLayout root
 * and typed references to fifteen child views. Both inflate overloads funnel into bind, which
 * looks up every child by id and only then calls the private constructor, so an instance exists
 * only when all fifteen were found. Callers read the public final fields directly once inflate or
 * bind returns; instances share no state and nothing is cached between calls.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  @NonNull
  public final TextView txtCountryH;

  @NonNull
  public final LinearLayout wBlock;

  @NonNull
  public final TextView wRealH;

  @NonNull
  public final TextView wTxtCityH;

  @NonNull
  public final TextView wTxtDateH;

  @NonNull
  public final TextView wTxtDayWeekH;

  @NonNull
  public final LinearLayout weatherBlock;

  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backIv,
      @NonNull ImageView bgTopImg, @NonNull RecyclerView recycler,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView textView18, @NonNull AppCompatTextView titlePage,
      @NonNull ConstraintLayout topbarVg, @NonNull TextView txtCountryH, @NonNull LinearLayout wBlock,
      @NonNull TextView wRealH, @NonNull TextView wTxtCityH, @NonNull TextView wTxtDateH,
      @NonNull TextView wTxtDayWeekH, @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgTopImg = bgTopImg;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.textView18 = textView18;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
    this.txtCountryH = txtCountryH;
    this.wBlock = wBlock;
    this.wRealH = wRealH;
    this.wTxtCityH = wTxtCityH;
    this.wTxtDateH = wTxtDateH;
    this.wTxtDayWeekH = wTxtDayWeekH;
    this.weatherBlock = weatherBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's XML layout params are
   * not resolved against a container, and the returned tree is detached, so the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root rather than the
    // parent, and a given parent only supplies layout params; attaching is done by hand below,
    // which needs parent to be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so when several views are absent only
    // the earliest is reported; for example, with back_iv and recycler both gone the message names
    // back_iv.
    missingId: {
      id = R.id.back_iv;
      // findViewById searches rootView and every descendant at any depth; its generic result is
      // cast to ImageButton on assignment, so a view with this id but a different type fails with
      // ClassCastException rather than reaching the null check.
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_top_img;
      ImageView bgTopImg = rootView.findViewById(id);
      if (bgTopImg == null) {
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

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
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

      id = R.id.txtCountryH;
      TextView txtCountryH = rootView.findViewById(id);
      if (txtCountryH == null) {
        break missingId;
      }

      id = R.id.w_block;
      LinearLayout wBlock = rootView.findViewById(id);
      if (wBlock == null) {
        break missingId;
      }

      id = R.id.w_realH;
      TextView wRealH = rootView.findViewById(id);
      if (wRealH == null) {
        break missingId;
      }

      id = R.id.w_txt_cityH;
      TextView wTxtCityH = rootView.findViewById(id);
      if (wTxtCityH == null) {
        break missingId;
      }

      id = R.id.w_txt_dateH;
      TextView wTxtDateH = rootView.findViewById(id);
      if (wTxtDateH == null) {
        break missingId;
      }

      id = R.id.w_txt_day_weekH;
      TextView wTxtDayWeekH = rootView.findViewById(id);
      if (wTxtDayWeekH == null) {
        break missingId;
      }

      id = R.id.weatherBlock;
      LinearLayout weatherBlock = rootView.findViewById(id);
      if (weatherBlock == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, and any other root passed to bind throws ClassCastException here.
      return new FragmentWeatherBinding((ConstraintLayout) rootView, backIv, bgTopImg, recycler,
          scrollView, swipeToRefresh, textView18, titlePage, topbarVg, txtCountryH, wBlock, wRealH,
          wTxtCityH, wTxtDateH, wTxtDayWeekH, weatherBlock);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing back_iv
    // gives a message ending in :id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a partly bound instance,
    // and a mismatch between the layout and this class shows up at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
