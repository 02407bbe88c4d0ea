/*
 * Gives typed access to the forum_themes layout, a LinearLayout root with an arc menu, a back
 * button, a theme list, a page title and a top bar. inflate creates the tree and defers to bind.
 * bind looks up five children by ID, casting each to its declared widget type, including the
 * custom ArcMenuNew. It throws a NullPointerException naming the first ID that is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.R;

public final class ForumThemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ArcMenuNew view, so the layout must declare that class at R.id.arcMenu.
   */
  @NonNull
  public final ArcMenuNew arcMenu;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final AppCompatTextView titlePage;

  @NonNull
  public final ConstraintLayout topbarVg;

  private ForumThemesBinding(@NonNull LinearLayout rootView, @NonNull ArcMenuNew arcMenu,
      @NonNull ImageButton backIv, @NonNull RecyclerView themeList,
      @NonNull AppCompatTextView titlePage, @NonNull ConstraintLayout topbarVg) {
    this.rootView = rootView;
    this.arcMenu = arcMenu;
    this.backIv = backIv;
    this.themeList = themeList;
    this.titlePage = titlePage;
    this.topbarVg = topbarVg;
  }

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}

public static ForumThemesBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static ForumThemesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates against the parent for layout params only; adding is manual, so parent must be
  // non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.forum_themes, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static ForumThemesBinding bind(@NonNull View rootView) {
  int id;
  // id is set before each search, so a break reports the first missing view of arcMenu, back_iv,
  // themeList, title_page, topbar_vg in that order.
  missingId: {
    id = R.id.arcMenu;
    // A view found at this ID that is not an ArcMenuNew fails with ClassCastException instead of
    // the missing-ID error.
    ArcMenuNew arcMenu = (ArcMenuNew) rootView.findViewById(id);
    if (arcMenu == null) {
      break missingId;
    }

    id = R.id.back_iv;
    ImageButton backIv = (ImageButton) rootView.findViewById(id);
    if (backIv == null) {
      break missingId;
    }

    id = R.id.themeList;
    RecyclerView themeList = (RecyclerView) rootView.findViewById(id);
    if (themeList == null) {
      break missingId;
    }

    // The XML ID title_page maps to the field titlePage, as back_iv maps to backIv and topbar_vg
    // to topbarVg.
    id = R.id.title_page;
    AppCompatTextView titlePage = (AppCompatTextView) rootView.findViewById(id);
    if (titlePage == null) {
      break missingId;
    }

    id = R.id.topbar_vg;
    ConstraintLayout topbarVg = (ConstraintLayout) rootView.findViewById(id);
    if (topbarVg == null) {
      break missingId;
    }

    return new ForumThemesBinding((LinearLayout) rootView, arcMenu, backIv, themeList, titlePage,
        topbarVg);
  }
  // Only a break gets here; the numeric ID is turned into its resource name for the exception
  // text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
