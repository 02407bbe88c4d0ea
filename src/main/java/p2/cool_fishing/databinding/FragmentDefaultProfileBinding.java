/*
 * Binds the fragment_default_profile layout to three TextView fields under a FrameLayout root.
 * Inflation goes through bind, which looks up login, textView21 and textView33 in that order and
 * throws naming the first one absent, so a returned binding has all three.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentDefaultProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView33;

  /**
   * Private; bind is the only caller, after checking each view.
   */
  private FragmentDefaultProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView login,
      @NonNull TextView textView21, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.login = login;
    this.textView21 = textView21;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the layout root. Adding
    // to parent happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the error path below, carrying the last ID
    // tried.
    missingId: {
      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout passes all lookups and then
      // fails with ClassCastException.
      return new FragmentDefaultProfileBinding((FrameLayout) rootView, login, textView21,
          textView33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
