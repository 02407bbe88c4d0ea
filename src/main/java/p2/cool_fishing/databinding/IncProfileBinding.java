/*
 * Holds typed references to the views of the inc_profile layout so callers can reach them without
 * repeated lookups. A caller can inflate the layout through one of the inflate methods, which end
 * in bind, or pass an already inflated tree straight to bind. bind finds each required id under
 * the root in a fixed order and wraps the two included sub-layouts in their own binding objects.
 * Only then does it call the private constructor, so a returned instance never holds a null field.
 * If any id is absent, no instance is made and a NullPointerException names the first id that was
 * not found.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * Instances do not change after construction because every reference is final, and bind is the
 * only way to obtain one.
 */
public final class IncProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blockDataUser;

  @NonNull
  public final LinearLayout blockProf1;

  @NonNull
  public final LinearLayout blockProf2;

  @NonNull
  public final LinearLayout blockProf3;

  @NonNull
  public final ImageButton btnChatProf;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnEmailProf;

  @NonNull
  public final ImageButton btnGetUserProf;

  @NonNull
  public final ImageButton btnTop;

  /**
   * This is the same object as rootView, because bind assigns the root itself rather than looking
   * it up by id.
   */
  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageView imgAvatarProf;

  @NonNull
  public final ImageView imgBgProfile;

  /**
   * A nested binding whose own fields were resolved inside this tree, so a view missing in the
   * included layout makes building this binding fail.
   */
  @NonNull
  public final IncReportCommentTemplateBinding incBoxComment;

  @NonNull
  public final IncCommentToThemeBinding include;

  @NonNull
  public final RecyclerView listViewLenta;

  @NonNull
  public final ListView listViewOtchet;

  @NonNull
  public final ProgressBar prProfile1;

  @NonNull
  public final ProgressBar prProfile2;

  @NonNull
  public final ProgressBar prProfile6;

  @NonNull
  public final LinearLayout svContent;

  @NonNull
  public final TabHost tabHostProfile;

  /**
   * The platform TabHost expects its content frame and tab strip to carry the framework ids
   * android.R.id.tabcontent and android.R.id.tabs, which is why bind looks these two up with
   * android.R instead of the app's R.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView txtAlertNoList1;

  @NonNull
  public final TextView txtAlertNoList2;

  @NonNull
  public final TextView txtNameUserProf;

  @NonNull
  public final TextView txtNoTheme;

  @NonNull
  public final ImageView zoomBigImage;

  /**
   * The constructor is private and does no checks, because bind has already confirmed each
   * argument is non-null before calling it.
   */
  private IncProfileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blockDataUser,
      @NonNull LinearLayout blockProf1, @NonNull LinearLayout blockProf2,
      @NonNull LinearLayout blockProf3, @NonNull ImageButton btnChatProf,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnEmailProf,
      @NonNull ImageButton btnGetUserProf, @NonNull ImageButton btnTop,
      @NonNull FrameLayout frameBox, @NonNull ImageView imgAvatarProf,
      @NonNull ImageView imgBgProfile, @NonNull IncReportCommentTemplateBinding incBoxComment,
      @NonNull IncCommentToThemeBinding include, @NonNull RecyclerView listViewLenta,
      @NonNull ListView listViewOtchet, @NonNull ProgressBar prProfile1,
      @NonNull ProgressBar prProfile2, @NonNull ProgressBar prProfile6,
      @NonNull LinearLayout svContent, @NonNull TabHost tabHostProfile,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs,
      @NonNull TextView txtAlertNoList1, @NonNull TextView txtAlertNoList2,
      @NonNull TextView txtNameUserProf, @NonNull TextView txtNoTheme,
      @NonNull ImageView zoomBigImage) {
    this.rootView = rootView;
    this.blockDataUser = blockDataUser;
    this.blockProf1 = blockProf1;
    this.blockProf2 = blockProf2;
    this.blockProf3 = blockProf3;
    this.btnChatProf = btnChatProf;
    this.btnClose = btnClose;
    this.btnEmailProf = btnEmailProf;
    this.btnGetUserProf = btnGetUserProf;
    this.btnTop = btnTop;
    this.frameBox = frameBox;
    this.imgAvatarProf = imgAvatarProf;
    this.imgBgProfile = imgBgProfile;
    this.incBoxComment = incBoxComment;
    this.include = include;
    this.listViewLenta = listViewLenta;
    this.listViewOtchet = listViewOtchet;
    this.prProfile1 = prProfile1;
    this.prProfile2 = prProfile2;
    this.prProfile6 = prProfile6;
    this.svContent = svContent;
    this.tabHostProfile = tabHostProfile;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.txtAlertNoList1 = txtAlertNoList1;
    this.txtAlertNoList2 = txtAlertNoList2;
    this.txtNameUserProf = txtNameUserProf;
    this.txtNoTheme = txtNoTheme;
    this.zoomBigImage = zoomBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the view a caller adds to a hierarchy or passes to setContentView, and every other
    // field lies somewhere inside it.
    return rootView;
  }

  @NonNull
  public static IncProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without attaching it. Attaching is then done explicitly, so bind receives the
    // layout's own root; with attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.inc_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run top to bottom, and the first failure ends the block. For example, if both
    // btn_close and imgAvatarProf are absent, the error names btn_close and imgAvatarProf is never
    // searched.
    missingId: {
      id = R.id.blockDataUser;
      LinearLayout blockDataUser = rootView.findViewById(id);
      if (blockDataUser == null) {
        break missingId;
      }

      id = R.id.blockProf1;
      LinearLayout blockProf1 = rootView.findViewById(id);
      if (blockProf1 == null) {
        break missingId;
      }

      id = R.id.blockProf2;
      LinearLayout blockProf2 = rootView.findViewById(id);
      if (blockProf2 == null) {
        break missingId;
      }

      id = R.id.blockProf3;
      LinearLayout blockProf3 = rootView.findViewById(id);
      if (blockProf3 == null) {
        break missingId;
      }

      id = R.id.btnChatProf;
      ImageButton btnChatProf = rootView.findViewById(id);
      if (btnChatProf == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEmailProf;
      ImageButton btnEmailProf = rootView.findViewById(id);
      if (btnEmailProf == null) {
        break missingId;
      }

      id = R.id.btnGetUserProf;
      ImageButton btnGetUserProf = rootView.findViewById(id);
      if (btnGetUserProf == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is taken as frameBox. A root that is not a
      // FrameLayout fails here with a ClassCastException rather than the missing-view error.
      FrameLayout frameBox = (FrameLayout) rootView;

      id = R.id.imgAvatarProf;
      ImageView imgAvatarProf = rootView.findViewById(id);
      if (imgAvatarProf == null) {
        break missingId;
      }

      id = R.id.imgBgProfile;
      ImageView imgBgProfile = rootView.findViewById(id);
      if (imgBgProfile == null) {
        break missingId;
      }

      id = R.id.incBoxComment;
      View incBoxComment = rootView.findViewById(id);
      if (incBoxComment == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming its own id, if a view inside
      // the included layout is absent, and that exception propagates straight out of this method.
      IncReportCommentTemplateBinding binding_incBoxComment = IncReportCommentTemplateBinding.bind(incBoxComment);

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Like incBoxComment, the nested binding's root is the view found under the include id, so
      // the included layout's id must survive on that view.
      IncCommentToThemeBinding binding_include = IncCommentToThemeBinding.bind(include);

      id = R.id.listViewLenta;
      RecyclerView listViewLenta = rootView.findViewById(id);
      if (listViewLenta == null) {
        break missingId;
      }

      id = R.id.listViewOtchet;
      ListView listViewOtchet = rootView.findViewById(id);
      if (listViewOtchet == null) {
        break missingId;
      }

      id = R.id.prProfile1;
      ProgressBar prProfile1 = rootView.findViewById(id);
      if (prProfile1 == null) {
        break missingId;
      }

      id = R.id.prProfile2;
      ProgressBar prProfile2 = rootView.findViewById(id);
      if (prProfile2 == null) {
        break missingId;
      }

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

      id = R.id.tabHostProfile;
      TabHost tabHostProfile = rootView.findViewById(id);
      if (tabHostProfile == null) {
        break missingId;
      }

      // These two ids come from the platform's R class, matching what TabHost requires of its
      // children.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtAlertNoList1;
      TextView txtAlertNoList1 = rootView.findViewById(id);
      if (txtAlertNoList1 == null) {
        break missingId;
      }

      id = R.id.txtAlertNoList2;
      TextView txtAlertNoList2 = rootView.findViewById(id);
      if (txtAlertNoList2 == null) {
        break missingId;
      }

      id = R.id.txtNameUserProf;
      TextView txtNameUserProf = rootView.findViewById(id);
      if (txtNameUserProf == null) {
        break missingId;
      }

      id = R.id.txt_no_theme;
      TextView txtNoTheme = rootView.findViewById(id);
      if (txtNoTheme == null) {
        break missingId;
      }

      id = R.id.zoom_big_image;
      ImageView zoomBigImage = rootView.findViewById(id);
      if (zoomBigImage == null) {
        break missingId;
      }

      // This point is reached only when every lookup above found its view.
      return new IncProfileBinding((FrameLayout) rootView, blockDataUser, blockProf1, blockProf2,
          blockProf3, btnChatProf, btnClose, btnEmailProf, btnGetUserProf, btnTop, frameBox,
          imgAvatarProf, imgBgProfile, binding_incBoxComment, binding_include, listViewLenta,
          listViewOtchet, prProfile1, prProfile2, prProfile6, svContent, tabHostProfile, tabcontent,
          tabs, txtAlertNoList1, txtAlertNoList2, txtNameUserProf, txtNoTheme, zoomBigImage);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing btn_close appears in
    // the message as its package followed by ":id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
