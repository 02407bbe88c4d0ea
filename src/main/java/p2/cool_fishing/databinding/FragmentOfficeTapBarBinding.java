/*
 * Binds the office tab bar layout to typed fields: a FrameLayout root holding a content area, a
 * WrapperPageView pager and a SmartTabLayout strip. inflate builds
 * R.layout.fragment_office_tap_bar and passes its root to bind, which returns the binding or
 * throws on the first missing id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.WrapperPageView;

public final class FragmentOfficeTapBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentMain;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here rather than
   * looking it up.
   */
  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final WrapperPageView pager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  private FragmentOfficeTapBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentMain, @NonNull FrameLayout frameBox,
      @NonNull WrapperPageView pager, @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.frameBox = frameBox;
    this.pager = pager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficeTapBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficeTapBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching happens only below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_office_tap_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficeTapBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.content_main;
      LinearLayout contentMain = rootView.findViewById(id);
      if (contentMain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after content_main is found but before the pager
      // lookup, so a root of another type throws ClassCastException at this point instead of a
      // missing-view message.
      FrameLayout frameBox = (FrameLayout) rootView;

      id = R.id.pager;
      WrapperPageView pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = rootView.findViewById(id);
      if (viewpagertab == null) {
        break missingId;
      }

      return new FragmentOfficeTapBarBinding((FrameLayout) rootView, contentMain, frameBox, pager,
          viewpagertab);
    }
    // id still holds content_main, pager or viewpagertab, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
