/*
 * Gives typed access to the fragment_basket layout, a FrameLayout root that doubles as the
 * blockContent field. inflate builds the tree and hands it to bind. bind casts the root, then
 * looks up nine children by ID in a fixed order. For the conteinerBasket child, which is an
 * included layout, it builds a nested IncOffersCountBinding instead of storing a single widget.
 * The first missing ID stops the binding with a NullPointerException naming it.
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

public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here rather than finding a child.
   */
  @NonNull
  public final FrameLayout blockContent;

  @NonNull
  public final FrameLayout boxAlert;

  @NonNull
  public final FrameLayout boxInfo;

  /**
   * A nested binding whose own fields expose the views inside the conteinerBasket sub-layout.
   */
  @NonNull
  public final IncOffersCountBinding conteinerBasket;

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

  @NonNull
  public final ImageView zoomBigImage;

  private FragmentBasketBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blockContent,
      @NonNull FrameLayout boxAlert, @NonNull FrameLayout boxInfo,
      @NonNull IncOffersCountBinding conteinerBasket, @NonNull ImageView imgBigBsket,
      @NonNull ProgressBar progressId, @NonNull MyScrollView scrollView,
      @NonNull TextView txtAlertBasket, @NonNull TextView txtInfo,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.blockContent = blockContent;
    this.boxAlert = boxAlert;
    this.boxInfo = boxInfo;
    this.conteinerBasket = conteinerBasket;
    this.imgBigBsket = imgBigBsket;
    this.progressId = progressId;
    this.scrollView = scrollView;
    this.txtAlertBasket = txtAlertBasket;
    this.txtInfo = txtInfo;
    this.zoomBigImage = zoomBigImage;
  }

@NonNull
@Override
public FrameLayout getRoot() {
return rootView;
}

public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Layout params come from the parent, but adding is done by hand, so parent must be non-null
  // when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_basket, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static FragmentBasketBinding bind(@NonNull View rootView) {
  // Casting the root first means a non-FrameLayout root throws ClassCastException before any child
  // is searched.
  FrameLayout frameLayout0 = (FrameLayout) rootView;
    final FrameLayout blockContent = frameLayout0;

    int id;
  // id is reassigned before every lookup, so a break reports the first missing view, checked from
  // boxAlert through zoom_big_image.
  missingId: {
    id = R.id.boxAlert;
    FrameLayout boxAlert = (FrameLayout) rootView.findViewById(id);
    if (boxAlert == null) {
      break missingId;
    }

    id = R.id.boxInfo;
    FrameLayout boxInfo = (FrameLayout) rootView.findViewById(id);
    if (boxInfo == null) {
      break missingId;
    }

    id = R.id.conteinerBasket;
    // Kept as a plain View because it is passed to IncOffersCountBinding.bind rather than stored
    // directly.
    View conteinerBasket = rootView.findViewById(id);
    if (conteinerBasket == null) {
      break missingId;
    }
    // Any exception from the nested bind propagates at once, before imgBigBsket and the later
    // views are checked.
    IncOffersCountBinding binding_conteinerBasket = IncOffersCountBinding.bind(conteinerBasket);

    id = R.id.imgBigBsket;
    ImageView imgBigBsket = (ImageView) rootView.findViewById(id);
    if (imgBigBsket == null) {
      break missingId;
    }

    id = R.id.progressId;
    ProgressBar progressId = (ProgressBar) rootView.findViewById(id);
    if (progressId == null) {
      break missingId;
    }

    id = R.id.scrollView;
    MyScrollView scrollView = (MyScrollView) rootView.findViewById(id);
    if (scrollView == null) {
      break missingId;
    }

    id = R.id.txtAlertBasket;
    TextView txtAlertBasket = (TextView) rootView.findViewById(id);
    if (txtAlertBasket == null) {
      break missingId;
    }

    id = R.id.txtInfo;
    TextView txtInfo = (TextView) rootView.findViewById(id);
    if (txtInfo == null) {
      break missingId;
    }

    id = R.id.zoom_big_image;
    ImageView zoomBigImage = (ImageView) rootView.findViewById(id);
    if (zoomBigImage == null) {
      break missingId;
    }

    // The nested binding, not the raw container view, is what the constructor stores for
    // conteinerBasket.
    return new FragmentBasketBinding((FrameLayout) rootView, blockContent, boxAlert, boxInfo,
        binding_conteinerBasket, imgBigBsket, progressId, scrollView, txtAlertBasket, txtInfo,
        zoomBigImage);
  }
  // Reached only by a break; the stored numeric ID is turned into its resource name for the error.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
