/*
 * Binds the fragment_home layout. bind looks up fourteen required views under a FrameLayout root,
 * stops at the first one findViewById cannot find, and otherwise passes them all to the private
 * constructor, which keeps them in public final fields. The inflate overloads only build the view
 * tree and hand its root to bind. As a result, every instance holds a complete set of non-null
 * views, which callers read directly, and getRoot returns the root for display.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final ImageButton btnFishRoot;

  @NonNull
  public final ImageButton btnMyChatAll;

  /**
   * Refers to the root itself rather than a child, so it is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout frgmentHome;

  @NonNull
  public final LinearLayout listMenuBlok;

  @NonNull
  public final ImageView openAllWather;

  /**
   * Typed as the app's MyScrollView; if the view with id scrollView has another class, the
   * assignment in bind throws a ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView textView18;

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
   * Private, so bind is the only way to get an instance. The argument order must match the call at
   * the end of bind: many parameters share a type, so a swap would still compile and silently mix
   * up the fields.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgTopImg,
      @NonNull ImageButton btnFishRoot, @NonNull ImageButton btnMyChatAll,
      @NonNull FrameLayout frgmentHome, @NonNull LinearLayout listMenuBlok,
      @NonNull ImageView openAllWather, @NonNull MyScrollView scrollView,
      @NonNull TextView textView18, @NonNull TextView txtCountryH, @NonNull LinearLayout wBlock,
      @NonNull TextView wRealH, @NonNull TextView wTxtCityH, @NonNull TextView wTxtDateH,
      @NonNull TextView wTxtDayWeekH, @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.bgTopImg = bgTopImg;
    this.btnFishRoot = btnFishRoot;
    this.btnMyChatAll = btnMyChatAll;
    this.frgmentHome = frgmentHome;
    this.listMenuBlok = listMenuBlok;
    this.openAllWather = openAllWather;
    this.scrollView = scrollView;
    this.textView18 = textView18;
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false and is applied by hand, so a true value with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the id it is about to look up before calling findViewById,
    // so when a lookup returns null, the break leaves id pointing at that view. For example, if
    // btnMyChatAll is absent, id holds R.id.btnMyChatAll and the later views are never searched.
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

      // Taken from the root by a cast instead of a lookup; a root that is not a FrameLayout throws
      // a ClassCastException here, after the first three lookups have passed.
      FrameLayout frgmentHome = (FrameLayout) rootView;

      id = R.id.list_menu_blok;
      LinearLayout listMenuBlok = rootView.findViewById(R.id.list_menu_blok);
      if (listMenuBlok == null) {
        break missingId;
      }

      id = R.id.openAllWather;
      ImageView openAllWather = rootView.findViewById(R.id.openAllWather);
      if (openAllWather == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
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

      // Reached only when all fourteen lookups succeed; the root is cast again for the root field,
      // so rootView and frgmentHome end up as the same object.
      return new FragmentHomeBinding((FrameLayout) rootView, bgTopImg, btnFishRoot, btnMyChatAll,
          frgmentHome, listMenuBlok, openAllWather, scrollView, textView18, txtCountryH, wBlock,
          wRealH, wTxtCityH, wTxtDateH, wTxtDayWeekH, weatherBlock);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
