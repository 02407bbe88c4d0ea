/*
 * Binds the fragment_home_new layout to fifteen required child views under a FrameLayout root.
 * Among them are a weather update button, a ProgressBar and a separate child FrameLayout. bind
 * checks the views one by one in a fixed order and throws on the first one missing; otherwise it
 * hands all of them to the private constructor. The inflate overloads only create the view tree
 * and then call bind, so no instance exists with a null field.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final ImageButton btnFishRoot;

  @NonNull
  public final ImageButton btnMyChatAll;

  @NonNull
  public final ImageButton btnUpdateWeather;

  /**
   * Found by id among the root's views rather than aliased to the root, so its absence makes bind
   * fail like any other child.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout listMenuBlok;

  @NonNull
  public final ProgressBar progressLoadWeather;

  @NonNull
  public final MyScrollView scrollView;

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
   * Private and reached only from bind; the long run of same-typed parameters means the argument
   * order in bind must stay in step with this list, since a swap still compiles.
   */
  private FragmentHomeNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgTopImg,
      @NonNull ImageButton btnFishRoot, @NonNull ImageButton btnMyChatAll,
      @NonNull ImageButton btnUpdateWeather, @NonNull FrameLayout frameLayout2,
      @NonNull LinearLayout listMenuBlok, @NonNull ProgressBar progressLoadWeather,
      @NonNull MyScrollView scrollView, @NonNull TextView txtCountryH, @NonNull LinearLayout wBlock,
      @NonNull TextView wRealH, @NonNull TextView wTxtCityH, @NonNull TextView wTxtDateH,
      @NonNull TextView wTxtDayWeekH, @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.bgTopImg = bgTopImg;
    this.btnFishRoot = btnFishRoot;
    this.btnMyChatAll = btnMyChatAll;
    this.btnUpdateWeather = btnUpdateWeather;
    this.frameLayout2 = frameLayout2;
    this.listMenuBlok = listMenuBlok;
    this.progressLoadWeather = progressLoadWeather;
    this.scrollView = scrollView;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens by hand below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the first view that is missing.
    // For example, if only progressLoadWeather is absent, bgTopImg through listMenuBlok succeed,
    // id stays at R.id.progressLoadWeather, and scrollView and later views are never searched.
    missingId: {
      id = R.id.bg_top_img;
      ImageView bgTopImg = rootView.findViewById(R.id.bg_top_img);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.btnFishRoot;
      ImageButton btnFishRoot = rootView.findViewById(R.id.btnFishRoot);
      if (btnFishRoot == null) {
        break missingId;
      }

      id = R.id.btnMyChatAll;
      ImageButton btnMyChatAll = rootView.findViewById(R.id.btnMyChatAll);
      if (btnMyChatAll == null) {
        break missingId;
      }

      id = R.id.btnUpdateWeather;
      ImageButton btnUpdateWeather = rootView.findViewById(R.id.btnUpdateWeather);
      if (btnUpdateWeather == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      // Its type is enforced by the cast on this assignment, so a view with this id that is not a
      // FrameLayout throws a ClassCastException.
      FrameLayout frameLayout2 = rootView.findViewById(R.id.frameLayout2);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.list_menu_blok;
      LinearLayout listMenuBlok = rootView.findViewById(R.id.list_menu_blok);
      if (listMenuBlok == null) {
        break missingId;
      }

      id = R.id.progressLoadWeather;
      ProgressBar progressLoadWeather = rootView.findViewById(R.id.progressLoadWeather);
      if (progressLoadWeather == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtCountryH;
      TextView txtCountryH = rootView.findViewById(R.id.txtCountryH);
      if (txtCountryH == null) {
        break missingId;
      }

      id = R.id.w_block;
      LinearLayout wBlock = rootView.findViewById(R.id.w_block);
      if (wBlock == null) {
        break missingId;
      }

      id = R.id.w_realH;
      TextView wRealH = rootView.findViewById(R.id.w_realH);
      if (wRealH == null) {
        break missingId;
      }

      id = R.id.w_txt_cityH;
      TextView wTxtCityH = rootView.findViewById(R.id.w_txt_cityH);
      if (wTxtCityH == null) {
        break missingId;
      }

      id = R.id.w_txt_dateH;
      TextView wTxtDateH = rootView.findViewById(R.id.w_txt_dateH);
      if (wTxtDateH == null) {
        break missingId;
      }

      id = R.id.w_txt_day_weekH;
      TextView wTxtDayWeekH = rootView.findViewById(R.id.w_txt_day_weekH);
      if (wTxtDayWeekH == null) {
        break missingId;
      }

      id = R.id.weatherBlock;
      LinearLayout weatherBlock = rootView.findViewById(R.id.weatherBlock);
      if (weatherBlock == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup, so a root of another type
      // passes all fifteen checks and then throws a ClassCastException.
      return new FragmentHomeNewBinding((FrameLayout) rootView, bgTopImg, btnFishRoot, btnMyChatAll,
          btnUpdateWeather, frameLayout2, listMenuBlok, progressLoadWeather, scrollView, txtCountryH,
          wBlock, wRealH, wTxtCityH, wTxtDateH, wTxtDayWeekH, weatherBlock);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
