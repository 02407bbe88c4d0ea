/*
 * Binds the inc_themsforum layout, a LinearLayout tree that contains a save button, two EditText
 * inputs and a ScrollView, to four typed final fields. inflate creates the tree, attaches it to a
 * parent if asked and passes the root to bind. bind looks up each ID in order and either returns a
 * complete binding or throws a NullPointerException naming the first missing ID.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class IncThemsforumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edTxtTheme;

  @NonNull
  public final EditText edTxtTitle;

  @NonNull
  public final ScrollView scrollView4;

  private IncThemsforumBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edTxtTheme, @NonNull EditText edTxtTitle, @NonNull ScrollView scrollView4) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edTxtTheme = edTxtTheme;
    this.edTxtTitle = edTxtTitle;
    this.scrollView4 = scrollView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncThemsforumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() wherever the
    // form is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncThemsforumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned View is always this layout's own
    // root. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.inc_themsforum, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncThemsforumBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control breaks out with id still set to that lookup's
    // ID, and the remaining checks are skipped.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edTxtTheme;
      EditText edTxtTheme = rootView.findViewById(id);
      if (edTxtTheme == null) {
        break missingId;
      }

      id = R.id.edTxtTitle;
      EditText edTxtTitle = rootView.findViewById(id);
      if (edTxtTitle == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = rootView.findViewById(id);
      if (scrollView4 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncThemsforumBinding((LinearLayout) rootView, btnSave, edTxtTheme, edTxtTitle,
          scrollView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
