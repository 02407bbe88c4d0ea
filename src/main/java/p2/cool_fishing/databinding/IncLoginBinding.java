/*
 * Maps the inc_login layout, under a FrameLayout root, onto twelve typed fields: three Buttons, an
 * ImageButton, two EditTexts, two TextViews, an ImageView, a LinearLayout, a ProgressBar and a
 * ScrollView. Both inflate overloads create the tree and pass it to bind. bind fetches every child
 * by id in field order and constructs the instance only when all are present. getRoot returns the
 * FrameLayout for the caller to place in a hierarchy.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ImageButton, while the other three button fields are Button. bind assigns each
   * lookup to its field's type, so the view class in the layout must match.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final Button btnStupetLogin;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressLoad;

  /**
   * Unlike the ScrollView field of the inc_forma_zakaza binding, this one is a child found by id,
   * not the root.
   */
  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private; bind is the only caller, and it passes each view in parameter order after checking it
   * for null.
   */
  private IncLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnLogin, @NonNull Button btnRegistration, @NonNull Button btnStupetLogin,
      @NonNull TextView copyright, @NonNull EditText editEmail, @NonNull EditText editPass,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressLoad, @NonNull ScrollView scrollView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnRegistration = btnRegistration;
    this.btnStupetLogin = btnStupetLogin;
    this.copyright = copyright;
    this.editEmail = editEmail;
    this.editPass = editPass;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.progressLoad = progressLoad;
    this.scrollView5 = scrollView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, informs layout params only. The attach step below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inc_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run from btnClose through textView6, and on the first null the break leaves
    // this block with id set to that view's id. If editPass alone were absent, six views would be
    // found before the throw names editPass.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new IncLoginBinding((FrameLayout) rootView, btnClose, btnLogin, btnRegistration,
          btnStupetLogin, copyright, editEmail, editPass, imageView2, linearLayout, progressLoad,
          scrollView5, textView6);
    }
    // Resolves the failed id to its full resource name so the message identifies the view. The
    // NullPointerException then reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
