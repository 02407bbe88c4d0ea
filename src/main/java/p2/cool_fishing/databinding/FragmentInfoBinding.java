/*
 * Binds the fragment_info layout. bind casts the root to FrameLayout, then looks up six required
 * children in order and throws on the first one missing. The root is stored twice, as the private
 * root and as the public blockContent field, so both name one view. The inflate overloads only
 * create the view tree and then call bind.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root, filled from the cast at the start of bind rather than from a lookup.
   */
  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final FrameLayout boxInfo;

  @NonNull
  public final ImageView imgBigBsket;

  @NonNull
  public final ProgressBar progressId;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView txtAlertBasket;

  @NonNull
  public final TextView txtInfo;

  /**
   * Private; the argument order must match the call in bind, where the root is passed once as the
   * root and once as blockContent.
   */
  private FragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blockContent,
      @NonNull FrameLayout boxInfo, @NonNull ImageView imgBigBsket,
      @NonNull ProgressBar progressId, @NonNull MyScrollView scrollView,
      @NonNull TextView txtAlertBasket, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.blockContent = blockContent;
    this.boxInfo = boxInfo;
    this.imgBigBsket = imgBigBsket;
    this.progressId = progressId;
    this.scrollView = scrollView;
    this.txtAlertBasket = txtAlertBasket;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails with a ClassCastException before any
    // missing-id check.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id;
    // Each id is stored before its lookup, so the break leaves the first missing one. For example,
    // with txtAlertBasket absent, id is R.id.txtAlertBasket and txtInfo is never searched.
    missingId: {
      id = R.id.boxInfo;
      FrameLayout boxInfo = rootView.findViewById(R.id.boxInfo);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.imgBigBsket;
      ImageView imgBigBsket = rootView.findViewById(R.id.imgBigBsket);
      if (imgBigBsket == null) {
        break missingId;
      }

      id = R.id.progressId;
      ProgressBar progressId = rootView.findViewById(R.id.progressId);
      if (progressId == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtAlertBasket;
      TextView txtAlertBasket = rootView.findViewById(R.id.txtAlertBasket);
      if (txtAlertBasket == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = rootView.findViewById(R.id.txtInfo);
      if (txtInfo == null) {
        break missingId;
      }

      return new FragmentInfoBinding((FrameLayout) rootView, rootView_, boxInfo, imgBigBsket,
          progressId, scrollView, txtAlertBasket, txtInfo);
    }
    // getResourceName expands the failing id to its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
