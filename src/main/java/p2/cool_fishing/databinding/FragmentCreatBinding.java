/*
 * Wraps the fragment_creat layout, whose binding holds only its FrameLayout root and no child
 * views.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentCreatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCreatBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_creat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only rejects a null view and casts the root, so any
   * FrameLayout passes and any other view type fails with ClassCastException.
   */
  @NonNull
  public static FragmentCreatBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this test a binding with a null root could be
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCreatBinding((FrameLayout) rootView);
  }
}
