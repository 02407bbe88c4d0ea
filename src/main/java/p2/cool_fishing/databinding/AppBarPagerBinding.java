/*
 * Binds the app_bar_pager layout: a CoordinatorLayout root whose tree holds a LinearLayout content
 * area, a Toolbar, a WrapperPageView pager and a SmartTabLayout tab strip. inflate builds the tree
 * and passes its root to bind. bind looks up the four ids in order and either builds the instance
 * or throws with the resource name of the first missing id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.WrapperPageView;

public final class AppBarPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentMain;

  /**
   * Typed as the app's WrapperPageView. If the view with this id is of another class, the implicit
   * cast of findViewById's result throws ClassCastException.
   */
  @NonNull
  public final WrapperPageView pager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * View from the SmartTabLayout library, found by id like the others.
   */
  @NonNull
  public final SmartTabLayout viewpagertab;

  private AppBarPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentMain, @NonNull WrapperPageView pager,
      @NonNull Toolbar toolbar, @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.pager = pager;
    this.toolbar = toolbar;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.app_bar_pager, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarPagerBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.content_main;
      LinearLayout contentMain = rootView.findViewById(id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.pager;
      WrapperPageView pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = rootView.findViewById(id);
      if (viewpagertab == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the view given to bind to be a
      // CoordinatorLayout.
      return new AppBarPagerBinding((CoordinatorLayout) rootView, contentMain, pager, toolbar,
          viewpagertab);
    }
    // Only the first missing id is reported; for example, if both pager and toolbar are absent,
    // the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
