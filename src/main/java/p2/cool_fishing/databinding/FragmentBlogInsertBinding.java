/*
 * Keeps typed references to the views of the fragment_blog_insert layout, including two EditText
 * inputs and two Button controls, so callers can read and wire them without their own lookups.
 * Either inflate method inflates the layout and hands the result to bind, which can also wrap a
 * view inflated elsewhere. bind resolves seventeen children by resource ID in a fixed order and
 * reuses the root as frgmentHome. It throws on the first ID it cannot find, so a holder either has
 * every reference or is never created. The root must be a LinearLayout.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentBlogInsertBinding implements ViewBinding {
  /**
   * The layout root, also exposed as frgmentHome; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final Button btnDelComment;

  @NonNull
  public final Button btnsaveComent;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextTitle;

  /**
   * Set from the root view, not from an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout frgmentHome;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A plain ScrollView here, while the scrollView field of FragmentBlogBinding is a
   * NestedScrollView, so code shared between the two bindings cannot rely on one type.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final LinearLayout wBlock;

  @NonNull
  public final TextView wReal;

  @NonNull
  public final TextView wTxtCity;

  @NonNull
  public final TextView wTxtDate;

  @NonNull
  public final LinearLayout weatherBlock;

  /**
   * Private, so the only way in is bind, after every reference has been checked.
   */
  private FragmentBlogInsertBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull Button btnDelComment, @NonNull Button btnsaveComent,
      @NonNull EditText editTextComment, @NonNull EditText editTextTitle,
      @NonNull LinearLayout frgmentHome, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textView9, @NonNull AppCompatTextView titlePage,
      @NonNull ConstraintLayout topbarVg, @NonNull TextView txtAlert,
      @NonNull LinearLayout wBlock, @NonNull TextView wReal, @NonNull TextView wTxtCity,
      @NonNull TextView wTxtDate, @NonNull LinearLayout weatherBlock) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnDelComment = btnDelComment;
    this.btnsaveComent = btnsaveComent;
    this.editTextComment = editTextComment;
    this.editTextTitle = editTextTitle;
    this.frgmentHome = frgmentHome;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.textView9 = textView9;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
    this.txtAlert = txtAlert;
    this.wBlock = wBlock;
    this.wReal = wReal;
    this.wTxtCity = wTxtCity;
    this.wTxtDate = wTxtDate;
    this.weatherBlock = weatherBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the layout params declared on the
   * root are not applied until it is added to a container.
   */
  @NonNull
  public static FragmentBlogInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only for layout params and never lets the inflater attach, because
   * attaching would make it return the parent rather than the layout root. Attachment is done
   * afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentBlogInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blog_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labelled block with id left on the failing ID; if all
   * succeed, the return inside the block skips the error path.
   */
  @NonNull
  public static FragmentBlogInsertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btnDelComment;
      // findViewById is generic, so a view found under this ID but of another class causes a
      // ClassCastException on assignment rather than a null and the missing-ID message.
      Button btnDelComment = rootView.findViewById(id);
      if (btnDelComment == null) {
        break missingId;
      }

      id = R.id.btnsaveComent;
      Button btnsaveComent = rootView.findViewById(id);
      if (btnsaveComent == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      EditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      // Taken from the root, which is why this step has no null check or ID update.
      LinearLayout frgmentHome = (LinearLayout) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.topbar_vg;
      ConstraintLayout topbarVg = rootView.findViewById(id);
      if (topbarVg == null) {
        break missingId;
      }

      id = R.id.txt_alert;
      TextView txtAlert = rootView.findViewById(id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.w_block;
      LinearLayout wBlock = rootView.findViewById(id);
      if (wBlock == null) {
        break missingId;
      }

      id = R.id.w_real;
      TextView wReal = rootView.findViewById(id);
      if (wReal == null) {
        break missingId;
      }

      id = R.id.w_txt_city;
      TextView wTxtCity = rootView.findViewById(id);
      if (wTxtCity == null) {
        break missingId;
      }

      id = R.id.w_txt_date;
      TextView wTxtDate = rootView.findViewById(id);
      if (wTxtDate == null) {
        break missingId;
      }

      id = R.id.weatherBlock;
      LinearLayout weatherBlock = rootView.findViewById(id);
      if (weatherBlock == null) {
        break missingId;
      }

      // All seventeen lookups succeeded by this point; the root is cast once more for the rootView
      // field.
      return new FragmentBlogInsertBinding((LinearLayout) rootView, backIv, btnDelComment,
          btnsaveComent, editTextComment, editTextTitle, frgmentHome, imageView2, linearLayout,
          scrollView, textView9, titlePage, topbarVg, txtAlert, wBlock, wReal, wTxtCity, wTxtDate,
          weatherBlock);
    }
    // Example: if editTextTitle is absent from the layout, every earlier lookup passes, id is
    // R.id.editTextTitle, and the exception reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
