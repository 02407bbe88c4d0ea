/*
 * Binds the indicator_layout layout, whose only bound view is its LinearLayout root, which is also
 * exposed as daimajiaIndicatorWrapper. bind does no ID lookups, so it cannot fail with a
 * missing-view error; it only rejects a null root and then casts it.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daimajiaIndicatorWrapper;

  private IndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daimajiaIndicatorWrapper) {
    this.rootView = rootView;
    this.daimajiaIndicatorWrapper = daimajiaIndicatorWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorLayoutBinding bind(@NonNull View rootView) {
    // No lookup runs that would fail on a null root, so it is checked explicitly here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // daimajiaIndicatorWrapper and getRoot() are the same object. A root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout daimajiaIndicatorWrapper = (LinearLayout) rootView;

    return new IndicatorLayoutBinding((LinearLayout) rootView, daimajiaIndicatorWrapper);
  }
}
