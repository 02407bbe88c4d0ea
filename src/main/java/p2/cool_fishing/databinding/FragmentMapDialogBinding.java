/*
 * Gives typed access to the two widgets of the fragment_map_dialog layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind, which finds closeBtnMap and
 * then textAlert. bind either builds the immutable instance or throws, naming whichever is missing
 * first.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentMapDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnMap;

  @NonNull
  public final TextView textAlert;

  private FragmentMapDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtnMap, @NonNull TextView textAlert) {
    this.rootView = rootView;
    this.closeBtnMap = closeBtnMap;
    this.textAlert = textAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent below only when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so the error message names the view that failed.
    missingId: {
      id = R.id.closeBtnMap;
      ImageView closeBtnMap = rootView.findViewById(id);
      if (closeBtnMap == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentMapDialogBinding((LinearLayout) rootView, closeBtnMap, textAlert);
    }
    // For example, if textAlert were absent, closeBtnMap is found first and the message ends with
    // :id/textAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
