/*
 * Holds typed references to the views of the registration layout so callers can reach them without
 * their own lookups. Either inflate method builds the tree from R.layout.fragment_registration and
 * hands its root to bind. bind finds each child by id and throws at the first one it cannot find;
 * otherwise it passes all of them to the private constructor. The resulting object keeps the root,
 * returned by getRoot, plus one final field per child. No field is reassigned after construction,
 * so a binding stays tied to the one hierarchy it was built from.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * Implements ViewBinding so generic code can ask it for the root through getRoot; every public
 * field refers into the same tree as that root.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed FrameLayout because bind casts the incoming view to that
   * class; it is private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final FrameLayout boxAlert;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button buttonClose;

  /**
   * The five EditText fields only give access to the text inputs; this class neither reads nor
   * writes their contents.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editLogin;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The numbered TextView fields are found by ids of the same names in bind, and a layout lacking
   * any one of them makes bind throw.
   */
  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  /**
   * Typed AppCompatTextView, so the view with id title_page must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  @NonNull
  public final TextView txtAdvantage;

  /**
   * Held as a plain View, so a child of any view class satisfies the lookup of R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from this class's static methods; bind is the one caller and
   * passes its arguments in field order after checking each one.
   */
  private FragmentRegistrationBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backIv,
      @NonNull FrameLayout boxAlert, @NonNull Button btnSave, @NonNull Button buttonClose,
      @NonNull EditText editCode, @NonNull EditText editEmail, @NonNull EditText editLogin,
      @NonNull EditText editName, @NonNull EditText editPass, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textView22, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg,
      @NonNull TextView txtAdvantage, @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.boxAlert = boxAlert;
    this.btnSave = btnSave;
    this.buttonClose = buttonClose;
    this.editCode = editCode;
    this.editEmail = editEmail;
    this.editLogin = editLogin;
    this.editName = editName;
    this.editPass = editPass;
    this.headerLayout = headerLayout;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.textView22 = textView22;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
    this.txtAdvantage = txtAdvantage;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very object bind received, so adding it to a parent attaches the whole bound
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent rather than
    // the layout root, and bind would then cast and search the wrong view. The parent is passed
    // only so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; with a null parent this call
      // throws NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // The labelled block ends in the return, and each break skips it and falls through to the
    // throw with id still holding the failed lookup. Example: if back_iv and boxAlert are found
    // but btnSave is not, id equals R.id.btnSave at the break and the message names that resource.
    missingId: {
      id = R.id.back_iv;
      // findViewById matches the view it is called on as well as its descendants, so the root
      // itself is searched too.
      ImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.boxAlert;
      FrameLayout boxAlert = rootView.findViewById(id);
      if (boxAlert == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_login;
      EditText editLogin = rootView.findViewById(id);
      if (editLogin == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pass;
      EditText editPass = rootView.findViewById(id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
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

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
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

      id = R.id.txtAdvantage;
      TextView txtAdvantage = rootView.findViewById(id);
      if (txtAdvantage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded. The cast runs after them, so a
      // root that is not a FrameLayout throws ClassCastException only once every child has been
      // found.
      return new FragmentRegistrationBinding((FrameLayout) rootView, backIv, boxAlert, btnSave,
          buttonClose, editCode, editEmail, editLogin, editName, editPass, headerLayout,
          linearLayout, scrollView, textView22, textView27, textView28, textView30, textView31,
          textView32, titlePage, topbarVg, txtAdvantage, view);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the error shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message carries the resource name; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
