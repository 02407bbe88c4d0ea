/*
 * Binds the views of the notebook insert layout to typed final fields so calling code can reach
 * them without its own lookups. Both inflate methods build the view tree from
 * R.layout.fragment_notebook_insert and hand its root to bind. bind looks up each required id in a
 * fixed order and either builds the binding or throws. The binding holds references only; the
 * views belong to the tree under getRoot, so the fields stay meaningful as long as that tree is in
 * use.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * Instances come only from bind, through the private constructor, so every public field points at
 * a view that was found under the same root.
 */
public final class FragmentNotebookInsertBinding implements ViewBinding {
  /**
   * The outermost view of the layout, the same object bind received; it is kept private and
   * exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned; the field names follow
   * the layout ids, with back_iv, slider_photo, title_page and topbar_vg carried over in camel
   * case.
   */
  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final LinearLayout boxAddReport;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnSavePhoto;

  @NonNull
  public final Button btnsaveComent;

  @NonNull
  public final ImageButton buttonSelectFish;

  @NonNull
  public final ImageButton buttonSelectHashtag;

  @NonNull
  public final CardView cardViewAddPhoto;

  @NonNull
  public final EditText editDeep;

  @NonNull
  public final EditText editTextCity;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final EditText editTextFish;

  @NonNull
  public final EditText editTextPrimanki;

  @NonNull
  public final EditText editTextSposob;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final LinearLayout fishBoxEdit;

  @NonNull
  public final LinearLayout hashTagBoxEdit;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sliderPhoto;

  @NonNull
  public final Switch switch7;

  @NonNull
  public final Switch switch8;

  @NonNull
  public final Switch switch9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView title2;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  /**
   * Stores the references without checking them; bind has already rejected any null, so callers
   * may use the fields without null checks.
   */
  private FragmentNotebookInsertBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIv,
      @NonNull LinearLayout boxAddReport, @NonNull Button btnDel, @NonNull Button btnSavePhoto,
      @NonNull Button btnsaveComent, @NonNull ImageButton buttonSelectFish,
      @NonNull ImageButton buttonSelectHashtag, @NonNull CardView cardViewAddPhoto,
      @NonNull EditText editDeep, @NonNull EditText editTextCity, @NonNull EditText editTextComment,
      @NonNull EditText editTextFish, @NonNull EditText editTextPrimanki,
      @NonNull EditText editTextSposob, @NonNull EditText editTextTitle,
      @NonNull LinearLayout fishBoxEdit, @NonNull LinearLayout hashTagBoxEdit,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView20, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sliderPhoto, @NonNull Switch switch7, @NonNull Switch switch8,
      @NonNull Switch switch9, @NonNull TextView textView10, @NonNull TextView title2,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.boxAddReport = boxAddReport;
    this.btnDel = btnDel;
    this.btnSavePhoto = btnSavePhoto;
    this.btnsaveComent = btnsaveComent;
    this.buttonSelectFish = buttonSelectFish;
    this.buttonSelectHashtag = buttonSelectHashtag;
    this.cardViewAddPhoto = cardViewAddPhoto;
    this.editDeep = editDeep;
    this.editTextCity = editTextCity;
    this.editTextComment = editTextComment;
    this.editTextFish = editTextFish;
    this.editTextPrimanki = editTextPrimanki;
    this.editTextSposob = editTextSposob;
    this.editTextTitle = editTextTitle;
    this.fishBoxEdit = fishBoxEdit;
    this.hashTagBoxEdit = hashTagBoxEdit;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView10 = imageView10;
    this.imageView20 = imageView20;
    this.scrollView = scrollView;
    this.sliderPhoto = sliderPhoto;
    this.switch7 = switch7;
    this.switch8 = switch8;
    this.switch9 = switch9;
    this.textView10 = textView10;
    this.title2 = title2;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

  /**
   * Returns the root stored at construction; no lookup is repeated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static FragmentNotebookInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotebookInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, while
    // false keeps the inflater from attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_notebook_insert, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one just inflated here; the view passed in must be a
   * LinearLayout that contains every id below, or this method throws.
   */
  @NonNull
  public static FragmentNotebookInsertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing the message names the
      // first one in this sequence, for example back_iv before btnDel.
      id = R.id.back_iv;
      // findViewById searches the view itself and its descendants and returns the first match; the
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException rather than reaching the null check.
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.boxAddReport;
      LinearLayout boxAddReport = rootView.findViewById(id);
      if (boxAddReport == null) {
        break missingId;
      }

      id = R.id.btnDel;
      Button btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnSavePhoto;
      Button btnSavePhoto = rootView.findViewById(id);
      if (btnSavePhoto == null) {
        break missingId;
      }

      id = R.id.btnsaveComent;
      Button btnsaveComent = rootView.findViewById(id);
      if (btnsaveComent == null) {
        break missingId;
      }

      id = R.id.buttonSelectFish;
      ImageButton buttonSelectFish = rootView.findViewById(id);
      if (buttonSelectFish == null) {
        break missingId;
      }

      id = R.id.buttonSelectHashtag;
      ImageButton buttonSelectHashtag = rootView.findViewById(id);
      if (buttonSelectHashtag == null) {
        break missingId;
      }

      id = R.id.cardViewAddPhoto;
      CardView cardViewAddPhoto = rootView.findViewById(id);
      if (cardViewAddPhoto == null) {
        break missingId;
      }

      id = R.id.editDeep;
      EditText editDeep = rootView.findViewById(id);
      if (editDeep == null) {
        break missingId;
      }

      id = R.id.editTextCity;
      EditText editTextCity = rootView.findViewById(id);
      if (editTextCity == null) {
        break missingId;
      }

      id = R.id.editTextComment;
      EditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editTextFish;
      EditText editTextFish = rootView.findViewById(id);
      if (editTextFish == null) {
        break missingId;
      }

      id = R.id.editTextPrimanki;
      EditText editTextPrimanki = rootView.findViewById(id);
      if (editTextPrimanki == null) {
        break missingId;
      }

      id = R.id.editTextSposob;
      EditText editTextSposob = rootView.findViewById(id);
      if (editTextSposob == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.fishBoxEdit;
      LinearLayout fishBoxEdit = rootView.findViewById(id);
      if (fishBoxEdit == null) {
        break missingId;
      }

      id = R.id.hashTagBoxEdit;
      LinearLayout hashTagBoxEdit = rootView.findViewById(id);
      if (hashTagBoxEdit == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The id slider_photo is stored in the sliderPhoto field.
      id = R.id.slider_photo;
      LinearLayout sliderPhoto = rootView.findViewById(id);
      if (sliderPhoto == null) {
        break missingId;
      }

      id = R.id.switch7;
      Switch switch7 = rootView.findViewById(id);
      if (switch7 == null) {
        break missingId;
      }

      id = R.id.switch8;
      Switch switch8 = rootView.findViewById(id);
      if (switch8 == null) {
        break missingId;
      }

      id = R.id.switch9;
      Switch switch9 = rootView.findViewById(id);
      if (switch9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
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

      // Reached only when all lookups succeeded; the cast of the root to LinearLayout happens
      // here, after the lookups, so a root of another type fails with ClassCastException only once
      // every id has been found.
      return new FragmentNotebookInsertBinding((LinearLayout) rootView, backIv, boxAddReport,
          btnDel, btnSavePhoto, btnsaveComent, buttonSelectFish, buttonSelectHashtag,
          cardViewAddPhoto, editDeep, editTextCity, editTextComment, editTextFish, editTextPrimanki,
          editTextSposob, editTextTitle, fishBoxEdit, hashTagBoxEdit, horizontalScrollView,
          imageView10, imageView20, scrollView, sliderPhoto, switch7, switch8, switch9, textView10,
          title2, titlePage, topbarVg);
    }
    // Turns the numeric id left by the break into its resource name; if editTextCity were the
    // first missing view, the message would end with a name of the form package:id/editTextCity.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never receives a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
