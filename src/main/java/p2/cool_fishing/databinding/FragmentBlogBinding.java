/*
 * Keeps typed references to the views of the fragment_blog layout so callers reach them as fields
 * instead of repeated lookups. Both inflate methods end in bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up fourteen children by resource ID and takes the root
 * itself as the fifteenth reference. It builds the immutable holder only when every lookup
 * succeeded; otherwise it throws, naming the first ID not found. The root view must be a
 * LinearLayout, because bind casts it unchecked.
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
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentBlogBinding implements ViewBinding {
  /**
   * Same object as frgmentHome; the field is final, so getRoot always returns the view that was
   * bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final ImageView bgTopImg;

  /**
   * bind fills this with the root view itself rather than a lookup, so it can never be missing and
   * is identical to getRoot().
   */
  @NonNull
  public final LinearLayout frgmentHome;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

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

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentBlogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull ImageView bgTopImg, @NonNull LinearLayout frgmentHome,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView18, @NonNull AppCompatTextView titlePage,
      @NonNull ConstraintLayout topbarVg, @NonNull TextView txtCountryH,
      @NonNull LinearLayout wBlock, @NonNull TextView wRealH, @NonNull TextView wTxtCityH,
      @NonNull TextView wTxtDateH, @NonNull TextView wTxtDayWeekH,
      @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgTopImg = bgTopImg;
    this.frgmentHome = frgmentHome;
    this.recycler = recycler;
    this.scrollView = scrollView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. With a non-null parent it still builds matching
   * layout params, and it returns the layout root that bind needs instead of the parent. The view
   * is then added by hand when requested, so parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives one exit for all failures: a break leaves id holding the ID just
   * tried, while success returns from inside the block. For example, if back_iv is found but
   * bg_top_img is not, id equals R.id.bg_top_img at the break and the message names that resource.
   */
  @NonNull
  public static FragmentBlogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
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

      // Reuses the root with no null check; a root of another type fails here with
      // ClassCastException before any later lookup runs.
      LinearLayout frgmentHome = (LinearLayout) rootView;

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

      // Reached only after all fourteen lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new FragmentBlogBinding((LinearLayout) rootView, backIv, bgTopImg, frgmentHome,
          recycler, scrollView, textView18, titlePage, topbarVg, txtCountryH, wBlock, wRealH,
          wTxtCityH, wTxtDateH, wTxtDayWeekH, weatherBlock);
    }
    // Converts the numeric ID to its full resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
