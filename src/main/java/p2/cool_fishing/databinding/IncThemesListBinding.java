/*
 * Binds the views of the inc_themes_list layout, using a different pattern from the other
 * bindings. inflate places the layout directly into a parent that is required, then runs bind on
 * that parent, so getRoot returns the parent and is typed only as View. bind fills six view fields
 * and wraps the view with ID include in a nested IncCommentToThemeBinding, which callers then
 * reach through the include field. A missing ID ends in a NullPointerException that names it.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import p2.cool_fishing.R;

public final class IncThemesListBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding comes from inflate, this is the caller's
   * parent, not a root owned by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout blockProf3;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final IncCommentToThemeBinding include;

  @NonNull
  public final ProgressBar prProfile6;

  @NonNull
  public final LinearLayout svContent;

  @NonNull
  public final TextView txtNoTheme;

  private IncThemesListBinding(@NonNull View rootView, @NonNull LinearLayout blockProf3,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnTop,
      @NonNull IncCommentToThemeBinding include, @NonNull ProgressBar prProfile6,
      @NonNull LinearLayout svContent, @NonNull TextView txtNoTheme) {
    this.rootView = rootView;
    this.blockProf3 = blockProf3;
    this.btnClose = btnClose;
    this.btnTop = btnTop;
    this.include = include;
    this.prProfile6 = prProfile6;
    this.svContent = svContent;
    this.txtNoTheme = txtNoTheme;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncThemesListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the layout can only be
    // inflated into an existing container.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the content to parent and returns parent, so its result
    // is not kept. bind then searches everything under parent, not only the new content.
    inflater.inflate(R.layout.inc_themes_list, parent);
    return bind(parent);
  }

  @NonNull
  public static IncThemesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockProf3;
      LinearLayout blockProf3 = rootView.findViewById(id);
      if (blockProf3 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout is looked up as a plain View and passed to the nested binding's bind.
      // The lookups for prProfile6 and later run only after that call returns.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      IncCommentToThemeBinding binding_include = IncCommentToThemeBinding.bind(include);

      id = R.id.prProfile6;
      ProgressBar prProfile6 = rootView.findViewById(id);
      if (prProfile6 == null) {
        break missingId;
      }

      id = R.id.sv_Content;
      LinearLayout svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.txt_no_theme;
      TextView txtNoTheme = rootView.findViewById(id);
      if (txtNoTheme == null) {
        break missingId;
      }

      // rootView is passed uncast, since this class stores it as a plain View.
      return new IncThemesListBinding(rootView, blockProf3, btnClose, btnTop, binding_include,
          prProfile6, svContent, txtNoTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
