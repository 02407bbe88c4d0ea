/*
 * Binds test_leyouat, a LinearLayout holding one OvalImageView exposed as imageView15. inflate
 * creates the views and calls bind. bind fails with a NullPointerException carrying imageView15's
 * resource name if that view is not found.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.OvalImageView;
import p2.cool_fishing.R;

public final class TestLeyouatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OvalImageView imageView15;

  private TestLeyouatBinding(@NonNull LinearLayout rootView,
      @NonNull OvalImageView imageView15) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLeyouatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater. addView attaches it only
   * when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static TestLeyouatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_leyouat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLeyouatBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means imageView15 is missing, and id still
    // carries its value for the message.
    missingId: {
      id = R.id.imageView15;
      OvalImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TestLeyouatBinding((LinearLayout) rootView, imageView15);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
