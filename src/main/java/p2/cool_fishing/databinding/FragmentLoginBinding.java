/*
 * Gives typed access to the widgets of the fragment_login layout, so callers use fields instead of
 * repeated ID lookups. Both inflate overloads build the view tree from R.layout.fragment_login and
 * pass its root to bind. bind looks up each required child by ID in a fixed order and calls the
 * private constructor only if all of them are found. If one is absent it throws, naming the first
 * missing ID. A returned instance is immutable, and getRoot exposes the top ConstraintLayout.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind has already cast it to
   * ConstraintLayout before it reaches the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final Button btnStupetLogin;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final AppCompatTextView titlePage;

  /**
   * Declared as plain View, so bind accepts whatever widget class carries R.id.view without a
   * narrowing cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes an argument only after checking it is
   * non-null. The constructor does nothing but store the references.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegistration, @NonNull Button btnStupetLogin, @NonNull Button buttonClose,
      @NonNull TextView copyright, @NonNull EditText editEmail, @NonNull EditText editPass,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressLoad, @NonNull ScrollView scrollView5,
      @NonNull AppCompatTextView titlePage, @NonNull View view) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegistration = btnRegistration;
    this.btnStupetLogin = btnStupetLogin;
    this.buttonClose = buttonClose;
    this.copyright = copyright;
    this.editEmail = editEmail;
    this.editPass = editPass;
    this.headerLayout = headerLayout;
    this.linearLayout = linearLayout;
    this.progressLoad = progressLoad;
    this.scrollView5 = scrollView5;
    this.titlePage = titlePage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached to anything nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. A non-null
    // parent still lets the inflater build matching layout params for the root. If attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. When a break leaves this labelled block, id
    // therefore names the first missing view in lookup order, and every later lookup is skipped.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegistration;
      Button btnRegistration = rootView.findViewById(id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.btnStupetLogin;
      Button btnStupetLogin = rootView.findViewById(id);
      if (btnStupetLogin == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPass;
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

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = rootView.findViewById(id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.title_page;
      AppCompatTextView titlePage = rootView.findViewById(id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast assumes the layout root
      // is a ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, btnRegistration,
          btnStupetLogin, buttonClose, copyright, editEmail, editPass, headerLayout, linearLayout,
          progressLoad, scrollView5, titlePage, view);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if editPass
    // were absent, id still holds R.id.editPass after the break, and the message ends with
    // :id/editPass.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of building an instance with a null field, keeps every public field
    // of a returned binding non-null, as its annotation states.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
