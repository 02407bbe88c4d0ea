/*
 * Binds the fragment_market_special layout to typed fields. The layout is a FrameLayout root
 * holding a grid with its frame, a category spinner, a content panel with text, a close button and
 * a zoom image, plus icons and a basket button. inflate builds the tree from the layout, and bind
 * resolves fourteen views. Thirteen of them are found by id and one is the root itself. bind
 * throws on the first id that is absent, so a returned binding has no null fields.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentMarketSpecialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final ImageButton btnBasket;

  @NonNull
  public final ImageButton closeContent;

  @NonNull
  public final FrameLayout fragmentMarket;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout gridFrame;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView iconRasdel;

  @NonNull
  public final Spinner spinnerCatigory;

  @NonNull
  public final LinearLayout svContent;

  @NonNull
  public final LinearLayout textAlertFrame;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * Private, so only bind creates instances, after confirming each view exists.
   */
  private FragmentMarketSpecialBinding(@NonNull FrameLayout rootView, @NonNull ImageView bigIcon,
      @NonNull ImageButton btnBasket, @NonNull ImageButton closeContent,
      @NonNull FrameLayout fragmentMarket, @NonNull FrameLayout frameContent,
      @NonNull FrameLayout gridFrame, @NonNull GridView gridView, @NonNull ImageView iconRasdel,
      @NonNull Spinner spinnerCatigory, @NonNull LinearLayout svContent,
      @NonNull LinearLayout textAlertFrame, @NonNull TextView textView2,
      @NonNull TextView txtContent, @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.btnBasket = btnBasket;
    this.closeContent = closeContent;
    this.fragmentMarket = fragmentMarket;
    this.frameContent = frameContent;
    this.gridFrame = gridFrame;
    this.gridView = gridView;
    this.iconRasdel = iconRasdel;
    this.spinnerCatigory = spinnerCatigory;
    this.svContent = svContent;
    this.textAlertFrame = textAlertFrame;
    this.textView2 = textView2;
    this.txtContent = txtContent;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false. The explicit addView
    // below attaches the view, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketSpecialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id pointing at the first
    // missing view. If every view up to iconRasdel exists but spinner_catigory does not, the
    // message names spinner_catigory and the remaining ids go unchecked.
    missingId: {
      id = R.id.bigIcon;
      ImageView bigIcon = (ImageView) rootView.findViewById(id);
      if (bigIcon == null) {
        break missingId;
      }

      id = R.id.btnBasket;
      ImageButton btnBasket = (ImageButton) rootView.findViewById(id);
      if (btnBasket == null) {
        break missingId;
      }

      id = R.id.closeContent;
      ImageButton closeContent = (ImageButton) rootView.findViewById(id);
      if (closeContent == null) {
        break missingId;
      }

      // fragmentMarket is the root cast to FrameLayout, not a lookup, so id is untouched. A root
      // of another class throws ClassCastException here.
      FrameLayout fragmentMarket = (FrameLayout) rootView;

      id = R.id.frameContent;
      FrameLayout frameContent = (FrameLayout) rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.gridFrame;
      FrameLayout gridFrame = (FrameLayout) rootView.findViewById(id);
      if (gridFrame == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iconRasdel;
      ImageView iconRasdel = (ImageView) rootView.findViewById(id);
      if (iconRasdel == null) {
        break missingId;
      }

      // The lookup uses the layout's id names as spelled, such as spinner_catigory and sv_Content.
      // Renaming an id in the layout changes the R.id constant, and this line must change with it.
      id = R.id.spinner_catigory;
      Spinner spinnerCatigory = (Spinner) rootView.findViewById(id);
      if (spinnerCatigory == null) {
        break missingId;
      }

      id = R.id.sv_Content;
      // The cast requires the view with this id to be a LinearLayout; any other view class throws
      // ClassCastException here.
      LinearLayout svContent = (LinearLayout) rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.textAlertFrame;
      LinearLayout textAlertFrame = (LinearLayout) rootView.findViewById(id);
      if (textAlertFrame == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = (TextView) rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = (ImageView) rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // The arguments are positional, and several share a type: three FrameLayouts after the root,
      // three ImageViews, two ImageButtons, two LinearLayouts and two TextViews. Their order must
      // match the constructor exactly, or fields get swapped without a compile error.
      return new FragmentMarketSpecialBinding((FrameLayout) rootView, bigIcon, btnBasket,
          closeContent, fragmentMarket, frameContent, gridFrame, gridView, iconRasdel,
          spinnerCatigory, svContent, textAlertFrame, textView2, txtContent, zoomBigImage);
    }
    // getResourceName gives a readable package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
