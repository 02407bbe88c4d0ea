/*
 * Binds R.layout.fragment_user_profile to typed fields: buttons, images, progress bars, a
 * RecyclerView, a TabHost with its framework-id children, and two nested bindings for included
 * layouts. inflate builds the tree and hands the root to bind. bind checks each id in turn, turns
 * the two include roots into their own binding objects, and then calls the private constructor.
 * The root FrameLayout doubles as frameBox, so both refer to one view. Any missing view aborts
 * with a NullPointerException that names its resource.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentUserProfileBinding implements ViewBinding {
    /**
     * Layout root. bind casts the incoming view to FrameLayout both for this field and for
     * frameBox.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout blockDataUser;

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

    @NonNull
    public final FrameLayout frameBox;

    @NonNull
    public final ImageView imgBgProfile;

    /**
     * A nested binding rather than a View, so the included layout's children are reached through
     * this object's own fields.
     */
    @NonNull
    public final IncReportCommentTemplateBinding incBoxComment;

    /**
     * Named after the id R.id.include. Like incBoxComment, it holds a binding for an included
     * layout rather than the raw included view.
     */
    @NonNull
    public final IncCommentToThemeBinding include;

    @NonNull
    public final RecyclerView listViewOtchet;

    @NonNull
    public final ImageView photoProfile;

    @NonNull
    public final ProgressBar prProfile2;

    @NonNull
    public final ProgressBar prProfile6;

    @NonNull
    public final ProgressBar progressBar6;

    @NonNull
    public final LinearLayout svContent;

    @NonNull
    public final TabHost tabHostProfile;

    /**
     * This field and tabs are looked up by the framework ids android.R.id.tabcontent and
     * android.R.id.tabs. TabHost relies on those ids for its content frame and tab strip.
     */
    @NonNull
    public final FrameLayout tabcontent;

    @NonNull
    public final TabWidget tabs;

    @NonNull
    public final TextView txtAlertNoList2;

    @NonNull
    public final TextView txtNameUserProf;

    @NonNull
    public final TextView txtNoTheme;

    @NonNull
    public final ImageView zoomBigImage;

    /**
     * Private; reached only from bind after all twenty-four id lookups pass. frameBox arrives as
     * the same object as rootView.
     */
    private FragmentUserProfileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blockDataUser,
            @NonNull LinearLayout blockProf2, @NonNull LinearLayout blockProf3, @NonNull ImageButton btnChatProf,
            @NonNull ImageButton btnClose, @NonNull ImageButton btnEmailProf,
            @NonNull ImageButton btnGetUserProf, @NonNull ImageButton btnTop, @NonNull FrameLayout frameBox,
            @NonNull ImageView imgBgProfile, @NonNull IncReportCommentTemplateBinding incBoxComment,
            @NonNull IncCommentToThemeBinding include, @NonNull RecyclerView listViewOtchet,
            @NonNull ImageView photoProfile, @NonNull ProgressBar prProfile2, @NonNull ProgressBar prProfile6,
            @NonNull ProgressBar progressBar6, @NonNull LinearLayout svContent, @NonNull TabHost tabHostProfile,
            @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs, @NonNull TextView txtAlertNoList2,
            @NonNull TextView txtNameUserProf, @NonNull TextView txtNoTheme, @NonNull ImageView zoomBigImage) {
        this.rootView = rootView;
        this.blockDataUser = blockDataUser;
        this.blockProf2 = blockProf2;
        this.blockProf3 = blockProf3;
        this.btnChatProf = btnChatProf;
        this.btnClose = btnClose;
        this.btnEmailProf = btnEmailProf;
        this.btnGetUserProf = btnGetUserProf;
        this.btnTop = btnTop;
        this.frameBox = frameBox;
        this.imgBgProfile = imgBgProfile;
        this.incBoxComment = incBoxComment;
        this.include = include;
        this.listViewOtchet = listViewOtchet;
        this.photoProfile = photoProfile;
        this.prProfile2 = prProfile2;
        this.prProfile6 = prProfile6;
        this.progressBar6 = progressBar6;
        this.svContent = svContent;
        this.tabHostProfile = tabHostProfile;
        this.tabcontent = tabcontent;
        this.tabs = tabs;
        this.txtAlertNoList2 = txtAlertNoList2;
        this.txtNameUserProf = txtNameUserProf;
        this.txtNoTheme = txtNoTheme;
        this.zoomBigImage = zoomBigImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root's layout parameters are not resolved
     * against a container.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that root is the layout root that bind casts. The optional
        // addView follows, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks all ids in a fixed sequence, so the order of the blocks decides which missing view is
     * reported when several are absent.
     */
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View rootView) {
        // Tracks the id currently being checked. After a break it still identifies the view that
        // was null, and it feeds the resource name in the error.
        int id;
        missingId: {
            id = R.id.blockDataUser;
            LinearLayout blockDataUser = rootView.findViewById(id);
            if (blockDataUser == null) {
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

            // frameBox is not looked up; it is the root cast to FrameLayout. This step leaves id
            // unchanged, and a wrong root type throws ClassCastException here rather than the
            // missing-view error.
            FrameLayout frameBox = (FrameLayout) rootView;

            id = R.id.imgBgProfile;
            ImageView imgBgProfile = rootView.findViewById(id);
            if (imgBgProfile == null) {
                break missingId;
            }

            id = R.id.incBoxComment;
            // Looked up as a plain View because an included layout's root can be any view type.
            // Only its presence is checked before it is handed to the nested binding.
            View incBoxComment = rootView.findViewById(id);
            if (incBoxComment == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so any exception it throws leaves
            // this method before listViewOtchet and the following ids are checked.
            IncReportCommentTemplateBinding binding_incBoxComment = IncReportCommentTemplateBinding.bind(incBoxComment);

            id = R.id.include;
            View include = rootView.findViewById(id);
            if (include == null) {
                break missingId;
            }
            // Same pattern for the second include: the found root is passed to
            // IncCommentToThemeBinding.bind, and only the returned binding is stored.
            IncCommentToThemeBinding binding_include = IncCommentToThemeBinding.bind(include);

            id = R.id.listViewOtchet;
            RecyclerView listViewOtchet = rootView.findViewById(id);
            if (listViewOtchet == null) {
                break missingId;
            }

            id = R.id.photo_profile;
            ImageView photoProfile = rootView.findViewById(id);
            if (photoProfile == null) {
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

            id = R.id.progressBar6;
            ProgressBar progressBar6 = rootView.findViewById(id);
            if (progressBar6 == null) {
                break missingId;
            }

            // The id sv_Content maps to the field svContent. Its declared type here is
            // LinearLayout, so the layout element with this id must be one.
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

            // Uses the framework id from android.R, not the app's R. The layout must give the
            // TabHost's content frame this exact id for the lookup to succeed.
            id = android.R.id.tabcontent;
            FrameLayout tabcontent = rootView.findViewById(id);
            if (tabcontent == null) {
                break missingId;
            }

            // Also a framework id. The TabWidget must carry android.R.id.tabs for this check to
            // pass.
            id = android.R.id.tabs;
            TabWidget tabs = rootView.findViewById(id);
            if (tabs == null) {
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

            // Reached only when all twenty-four lookups succeed. The arguments follow the
            // constructor's order, and the first argument and frameBox are the same object.
            return new FragmentUserProfileBinding((FrameLayout) rootView, blockDataUser, blockProf2, blockProf3,
                    btnChatProf, btnClose, btnEmailProf, btnGetUserProf, btnTop, frameBox, imgBgProfile,
                    binding_incBoxComment, binding_include, listViewOtchet, photoProfile, prProfile2, prProfile6,
                    progressBar6, svContent, tabHostProfile, tabcontent, tabs, txtAlertNoList2, txtNameUserProf,
                    txtNoTheme, zoomBigImage);
        }
        // Example: if only txt_no_theme is absent, every earlier lookup passes, id is
        // R.id.txt_no_theme, and the message ends with id/txt_no_theme. If a framework id is
        // missing, the name carries the android package instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
