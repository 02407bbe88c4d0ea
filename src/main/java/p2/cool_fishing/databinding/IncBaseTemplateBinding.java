/*
 * Binds the inc_base_template layout: a LinearLayout root plus twenty-three child views of seven
 * widget types, each found by id. Both inflate overloads inflate the layout and delegate to bind,
 * which looks the children up one by one and calls the private constructor only after all of them
 * are found. A missing child stops the lookups and becomes a NullPointerException naming its
 * resource, so a caller either gets a fully populated binding or an exception, never a binding
 * with null fields. Callers then use the public final fields directly.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncBaseTemplateBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxImgPreview;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSetComment;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final ScrollView contentWrap;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout listViewComment;

  @NonNull
  public final HorizontalScrollView prevSlider;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView titleBase;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtFishing;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtServices;

  /**
   * The parameters are in the same order as bind's lookups; bind is the only caller, so adding a
   * view means adding a field, a parameter, an assignment and a lookup together, or the compiler
   * rejects the mismatched call.
   */
  private IncBaseTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxImgPreview, @NonNull ImageButton btnClose,
      @NonNull Button btnSetComment, @NonNull ImageButton btnTop, @NonNull ScrollView contentWrap,
      @NonNull ImageView imageView3, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull LinearLayout listViewComment, @NonNull HorizontalScrollView prevSlider,
      @NonNull TextView textView17, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView titleBase,
      @NonNull TextView txtCity, @NonNull TextView txtFishing, @NonNull TextView txtPhone,
      @NonNull TextView txtPrice, @NonNull TextView txtServices) {
    this.rootView = rootView;
    this.boxImgPreview = boxImgPreview;
    this.btnClose = btnClose;
    this.btnSetComment = btnSetComment;
    this.btnTop = btnTop;
    this.contentWrap = contentWrap;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.listViewComment = listViewComment;
    this.prevSlider = prevSlider;
    this.textView17 = textView17;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.titleBase = titleBase;
    this.txtCity = txtCity;
    this.txtFishing = txtFishing;
    this.txtPhone = txtPhone;
    this.txtPrice = txtPrice;
    this.txtServices = txtServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncBaseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params stay unresolved and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncBaseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent; the manual
    // addView below then needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inc_base_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncBaseTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each field name follows its id with underscores turned into camel case, for example
    // btn_close becomes btnClose and prev_slider becomes prevSlider, so renaming an id in the
    // layout renames the field and breaks every caller that reads it.
    missingId: {
      id = R.id.boxImgPreview;
      // findViewById searches rootView and every descendant, however deeply nested, and the result
      // is cast to LinearLayout on assignment, so a view with this id but another type throws
      // ClassCastException instead of being reported as missing.
      LinearLayout boxImgPreview = rootView.findViewById(id);
      if (boxImgPreview == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSetComment;
      // Button and ImageButton lookups differ only in their casts; swapping a widget type in the
      // layout without changing the field here fails at this line with ClassCastException.
      Button btnSetComment = rootView.findViewById(id);
      if (btnSetComment == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.content_wrap;
      ScrollView contentWrap = rootView.findViewById(id);
      if (contentWrap == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      // listViewComment is looked up as a LinearLayout despite its name, so the layout must
      // declare a LinearLayout with this id for the cast to succeed.
      id = R.id.listViewComment;
      LinearLayout listViewComment = rootView.findViewById(id);
      if (listViewComment == null) {
        break missingId;
      }

      id = R.id.prev_slider;
      // HorizontalScrollView and ScrollView are separate platform classes, so prev_slider and
      // content_wrap must each keep the exact type declared on their fields.
      HorizontalScrollView prevSlider = rootView.findViewById(id);
      if (prevSlider == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.titleBase;
      TextView titleBase = rootView.findViewById(id);
      if (titleBase == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtFishing;
      TextView txtFishing = rootView.findViewById(id);
      if (txtFishing == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtServices;
      TextView txtServices = rootView.findViewById(id);
      if (txtServices == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded; the cast requires the layout root
      // to be a LinearLayout, and any other root throws ClassCastException.
      return new IncBaseTemplateBinding((LinearLayout) rootView, boxImgPreview, btnClose,
          btnSetComment, btnTop, contentWrap, imageView3, imageView6, imageView7, imageView8,
          imageView9, listViewComment, prevSlider, textView17, textView3, textView4, textView6,
          textView8, titleBase, txtCity, txtFishing, txtPhone, txtPrice, txtServices);
    }
    // Because the checks stop at the first miss, id holds the earliest absent view; with btn_close
    // and txtPhone both gone, the message ends in :id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever holding a partly bound instance and exposes a layout
    // mismatch at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
