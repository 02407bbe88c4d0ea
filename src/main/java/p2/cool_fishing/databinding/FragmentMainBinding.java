/*
 * Gives typed access to the widgets of the fragment_main layout, whose root is a FrameLayout. The
 * three-argument inflate builds the tree and hands its root to bind, and the one-argument form
 * delegates to it with no parent. bind resolves children by ID in a fixed order and throws, naming
 * the first absent one, or else constructs the immutable instance. The root view is stored twice,
 * as rootView and as frgmentHome, so both refer to the same object.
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

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as frgmentHome.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final ImageButton btnMyChatAll;

  @NonNull
  public final ImageButton btnUpdateWeather;

  /**
   * Not a separate child: bind assigns the root view itself here without any lookup.
   */
  @NonNull
  public final FrameLayout frgmentHome;

  @NonNull
  public final LinearLayout listMenuBlok;

  @NonNull
  public final ProgressBar progressLoadWeather;

  /**
   * Typed as the project's MyScrollView. The element carrying R.id.scrollView must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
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
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * only stores the references.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgTopImg,
      @NonNull ImageButton btnMyChatAll, @NonNull ImageButton btnUpdateWeather,
      @NonNull FrameLayout frgmentHome, @NonNull LinearLayout listMenuBlok,
      @NonNull ProgressBar progressLoadWeather, @NonNull MyScrollView scrollView,
      @NonNull TextView txtCountryH, @NonNull LinearLayout wBlock, @NonNull TextView wRealH,
      @NonNull TextView wTxtCityH, @NonNull TextView wTxtDateH, @NonNull TextView wTxtDayWeekH,
      @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.bgTopImg = bgTopImg;
    this.btnMyChatAll = btnMyChatAll;
    this.btnUpdateWeather = btnUpdateWeather;
    this.frgmentHome = frgmentHome;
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
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here and done manually below. If attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first ID not found in this
    // order.
    missingId: {
      id = R.id.bg_top_img;
      ImageView bgTopImg = rootView.findViewById(id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.btnMyChatAll;
      ImageButton btnMyChatAll = rootView.findViewById(id);
      if (btnMyChatAll == null) {
        break missingId;
      }

      id = R.id.btnUpdateWeather;
      ImageButton btnUpdateWeather = rootView.findViewById(id);
      if (btnUpdateWeather == null) {
        break missingId;
      }

      // No lookup is needed because the layout root is this element. The cast throws
      // ClassCastException if the root is not a FrameLayout. It runs after three lookups, so a
      // missing bg_top_img, btnMyChatAll or btnUpdateWeather is reported before a wrong root type.
      FrameLayout frgmentHome = (FrameLayout) rootView;

      id = R.id.list_menu_blok;
      LinearLayout listMenuBlok = rootView.findViewById(id);
      if (listMenuBlok == null) {
        break missingId;
      }

      id = R.id.progressLoadWeather;
      ProgressBar progressLoadWeather = rootView.findViewById(id);
      if (progressLoadWeather == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // Reached only after thirteen successful lookups. rootView is passed twice, once as the root
      // and once as frgmentHome.
      return new FragmentMainBinding((FrameLayout) rootView, bgTopImg, btnMyChatAll,
          btnUpdateWeather, frgmentHome, listMenuBlok, progressLoadWeather, scrollView,
          txtCountryH, wBlock, wRealH, wTxtCityH, wTxtDateH, wTxtDayWeekH, weatherBlock);
    }
    // For example, if w_realH were absent, the eight earlier lookups succeed, id still holds
    // R.id.w_realH, and the message ends with :id/w_realH.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
