/*
 * Wraps the personal-office screen: inflate builds the views from R.layout.personaloffice and
 * passes the root to bind. bind looks up each of fourteen child views by ID, in a fixed order, and
 * stores them in public final fields, so callers reach the widgets without repeated findViewById
 * calls. The included edit-name section is found as a plain View and wrapped by
 * IncEditNameBinding.bind. The first ID that cannot be found stops binding with a
 * NullPointerException that carries that ID's resource name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * The constructor is private, so instances come only from bind. Every field is set once and never
 * reassigned.
 */
public final class PersonalofficeBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it with its concrete
   * LinearLayout type as the ViewBinding contract allows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveSettings;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * This holds the nested binding for the included section, not the raw included View, so its
   * widgets are reached through this object.
   */
  @NonNull
  public final IncEditNameBinding incEditName;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  @NonNull
  public final Switch switch4;

  @NonNull
  public final Switch switch5;

  @NonNull
  public final Switch switch6;

  @NonNull
  public final Switch switch7;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, after all fourteen lookups have returned non-null views.
   */
  private PersonalofficeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveSettings,
      @NonNull Button buttonClose, @NonNull ConstraintLayout headerLayout,
      @NonNull IncEditNameBinding incEditName, @NonNull Switch switch1, @NonNull Switch switch2,
      @NonNull Switch switch3, @NonNull Switch switch4, @NonNull Switch switch5,
      @NonNull Switch switch6, @NonNull Switch switch7, @NonNull TextView textView5,
      @NonNull AppCompatTextView titlePage, @NonNull View view) {
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.buttonClose = buttonClose;
    this.headerLayout = headerLayout;
    this.incEditName = incEditName;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.switch6 = switch6;
    this.switch7 = switch7;
    this.textView5 = textView5;
    this.titlePage = titlePage;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalofficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalofficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve. false stops the inflater attaching,
    // because with true it would return the parent instead of the inflated root. Attachment, when
    // asked for, is done below with addView.
    View root = inflater.inflate(R.layout.personaloffice, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalofficeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and the return inside
    // is reached only when every view was found. Lookups run in a fixed order, so if both switch2
    // and switch5 are absent the error reports switch2.
    missingId: {
      id = R.id.btnSaveSettings;
      Button btnSaveSettings = rootView.findViewById(id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inc_edit_name;
      View incEditName = rootView.findViewById(id);
      if (incEditName == null) {
        break missingId;
      }
      // The nested bind runs only after the included view's own ID check has passed.
      IncEditNameBinding binding_incEditName = IncEditNameBinding.bind(incEditName);

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      Switch switch3 = rootView.findViewById(id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      Switch switch4 = rootView.findViewById(id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch5;
      Switch switch5 = rootView.findViewById(id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.switch6;
      Switch switch6 = rootView.findViewById(id);
      if (switch6 == null) {
        break missingId;
      }

      id = R.id.switch7;
      Switch switch7 = rootView.findViewById(id);
      if (switch7 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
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

      // The cast expects the layout root to be a LinearLayout; any other root type gives a
      // ClassCastException here instead of the missing-ID error.
      return new PersonalofficeBinding((LinearLayout) rootView, btnSaveSettings, buttonClose,
          headerLayout, binding_incEditName, switch1, switch2, switch3, switch4, switch5, switch6,
          switch7, textView5, titlePage, view);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
