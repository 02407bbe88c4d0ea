/*
 * Holds typed references to the inc_forma_zakaza layout, whose root is a ScrollView containing
 * three Buttons, a SwitchCompat, five EditTexts, two TextViews and two LinearLayouts. Callers
 * inflate it or bind an existing tree. bind fetches thirteen children by id in field order and
 * fills scrollView4 from the root itself. A missing child makes bind throw, so every instance has
 * all fourteen public fields set.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncFormaZakazaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout alertBox;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPolitic;

  @NonNull
  public final Button btnSend;

  /**
   * Declared as the AndroidX SwitchCompat; a view of another class under the checkPolitic id would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat checkPolitic;

  @NonNull
  public final EditText editAdres;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFIO;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final LinearLayout formOpderCreat;

  /**
   * Refers to the same ScrollView as rootView, so getRoot() and scrollView4 are one object.
   */
  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView txtAlert;

  /**
   * Private, and reached only from bind after every lookup has succeeded; rootView and scrollView4
   * receive the same argument.
   */
  private IncFormaZakazaBinding(@NonNull ScrollView rootView, @NonNull LinearLayout alertBox,
      @NonNull Button btnBack, @NonNull Button btnPolitic, @NonNull Button btnSend,
      @NonNull SwitchCompat checkPolitic, @NonNull EditText editAdres,
      @NonNull EditText editComment, @NonNull EditText editEmail, @NonNull EditText editFIO,
      @NonNull EditText editPhone, @NonNull LinearLayout formOpderCreat,
      @NonNull ScrollView scrollView4, @NonNull TextView textView44, @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.alertBox = alertBox;
    this.btnBack = btnBack;
    this.btnPolitic = btnPolitic;
    this.btnSend = btnSend;
    this.checkPolitic = checkPolitic;
    this.editAdres = editAdres;
    this.editComment = editComment;
    this.editEmail = editEmail;
    this.editFIO = editFIO;
    this.editPhone = editPhone;
    this.formOpderCreat = formOpderCreat;
    this.scrollView4 = scrollView4;
    this.textView44 = textView44;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncFormaZakazaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncFormaZakazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching, when requested, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.inc_forma_zakaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncFormaZakazaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in field order, and on the first null the break exits with id naming
    // that view for the message below. For example, if only txtAlert is absent, twelve lookups
    // succeed and the error names txtAlert.
    missingId: {
      id = R.id.alertBox;
      LinearLayout alertBox = rootView.findViewById(id);
      if (alertBox == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPolitic;
      Button btnPolitic = rootView.findViewById(id);
      if (btnPolitic == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkPolitic;
      SwitchCompat checkPolitic = rootView.findViewById(id);
      if (checkPolitic == null) {
        break missingId;
      }

      id = R.id.editAdres;
      EditText editAdres = rootView.findViewById(id);
      if (editAdres == null) {
        break missingId;
      }

      id = R.id.editComment;
      EditText editComment = rootView.findViewById(id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFIO;
      EditText editFIO = rootView.findViewById(id);
      if (editFIO == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.formOpderCreat;
      LinearLayout formOpderCreat = rootView.findViewById(id);
      if (formOpderCreat == null) {
        break missingId;
      }

      // No lookup is needed because the root is itself the ScrollView. The cast throws
      // ClassCastException for any other root type, and since it runs before the last two lookups,
      // a wrong root type is reported before a missing textView44 or txtAlert.
      ScrollView scrollView4 = (ScrollView) rootView;

      id = R.id.textView44;
      TextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = rootView.findViewById(id);
      if (txtAlert == null) {
        break missingId;
      }

      // Constructor argument order must match its parameters; the root is passed twice, once as
      // rootView and once as scrollView4.
      return new IncFormaZakazaBinding((ScrollView) rootView, alertBox, btnBack, btnPolitic,
          btnSend, checkPolitic, editAdres, editComment, editEmail, editFIO, editPhone,
          formOpderCreat, scrollView4, textView44, txtAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
