/*
 * Gives typed access to the twelve views of the inc_edit_name layout: six TextInputEditText inputs
 * and six TextInputLayout containers under a LinearLayout root. inflate creates the view tree and
 * hands it to bind, and bind can also be called on a tree inflated elsewhere. bind fetches all
 * twelve by id in a fixed order and throws on the first absent one, so a constructed instance
 * always has every field set. All fields are final, so an instance keeps the same views for its
 * whole life.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import p2.cool_fishing.R;

public final class IncEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six TextInputEditText fields are looked up before the six TextInputLayout fields, and this
   * order decides which missing id is reported when several are absent.
   */
  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFamely;

  @NonNull
  public final TextInputEditText editTextFirstname;

  @NonNull
  public final TextInputEditText editTextNumphone;

  @NonNull
  public final TextInputEditText editTextPass;

  @NonNull
  public final TextInputEditText editTextPassOne;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout femelyLayout;

  @NonNull
  public final TextInputLayout firstnameLayout;

  /**
   * Unlike the other five layout fields, this name has no Layout suffix; it is still a
   * TextInputLayout, fetched by the id new_pass_one.
   */
  @NonNull
  public final TextInputLayout newPassOne;

  @NonNull
  public final TextInputLayout numphoneLayout;

  @NonNull
  public final TextInputLayout passLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private IncEditNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextFamely,
      @NonNull TextInputEditText editTextFirstname, @NonNull TextInputEditText editTextNumphone,
      @NonNull TextInputEditText editTextPass, @NonNull TextInputEditText editTextPassOne,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout femelyLayout,
      @NonNull TextInputLayout firstnameLayout, @NonNull TextInputLayout newPassOne,
      @NonNull TextInputLayout numphoneLayout, @NonNull TextInputLayout passLayout) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextFamely = editTextFamely;
    this.editTextFirstname = editTextFirstname;
    this.editTextNumphone = editTextNumphone;
    this.editTextPass = editTextPass;
    this.editTextPassOne = editTextPassOne;
    this.emailLayout = emailLayout;
    this.femelyLayout = femelyLayout;
    this.firstnameLayout = firstnameLayout;
    this.newPassOne = newPassOne;
    this.numphoneLayout = numphoneLayout;
    this.passLayout = passLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the right type from it.
    // Attach stays false so the check below decides, and that check needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inc_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncEditNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id in turn, from edit_text_email to pass_layout, is fetched and tested. A null breaks
    // to the throw with id set to that view's id, so only the first absent view is ever reported.
    missingId: {
      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_famely;
      TextInputEditText editTextFamely = rootView.findViewById(id);
      if (editTextFamely == null) {
        break missingId;
      }

      id = R.id.edit_text_firstname;
      TextInputEditText editTextFirstname = rootView.findViewById(id);
      if (editTextFirstname == null) {
        break missingId;
      }

      id = R.id.edit_text_numphone;
      TextInputEditText editTextNumphone = rootView.findViewById(id);
      if (editTextNumphone == null) {
        break missingId;
      }

      id = R.id.edit_text_pass;
      TextInputEditText editTextPass = rootView.findViewById(id);
      if (editTextPass == null) {
        break missingId;
      }

      id = R.id.edit_text_pass_one;
      TextInputEditText editTextPassOne = rootView.findViewById(id);
      if (editTextPassOne == null) {
        break missingId;
      }

      // From here the container views are looked up; reaching this step means all six inputs were
      // found.
      id = R.id.email_layout;
      TextInputLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.femely_layout;
      TextInputLayout femelyLayout = rootView.findViewById(id);
      if (femelyLayout == null) {
        break missingId;
      }

      id = R.id.firstname_layout;
      TextInputLayout firstnameLayout = rootView.findViewById(id);
      if (firstnameLayout == null) {
        break missingId;
      }

      id = R.id.new_pass_one;
      TextInputLayout newPassOne = rootView.findViewById(id);
      if (newPassOne == null) {
        break missingId;
      }

      id = R.id.numphone_layout;
      TextInputLayout numphoneLayout = rootView.findViewById(id);
      if (numphoneLayout == null) {
        break missingId;
      }

      id = R.id.pass_layout;
      TextInputLayout passLayout = rootView.findViewById(id);
      if (passLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Since every argument is a
      // TextInputEditText or TextInputLayout, swapping two of the same type would still compile
      // but would bind the wrong views.
      return new IncEditNameBinding((LinearLayout) rootView, editTextEmail, editTextFamely,
          editTextFirstname, editTextNumphone, editTextPass, editTextPassOne, emailLayout,
          femelyLayout, firstnameLayout, newPassOne, numphoneLayout, passLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
