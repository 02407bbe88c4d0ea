/*
 * Binds R.layout.fragment_trophy, rooted in a LinearLayout, to six typed child views: an
 * ArcMenuNew, an ImageButton, a FrameLayout, an AppCompatTextView, a ConstraintLayout and an
 * ImageView. inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks
 * the children up in a fixed order and either constructs the binding or throws, naming the first
 * missing id.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.R;

public final class FragmentTrophyBinding implements ViewBinding {
    /**
     * Unlike the other layouts here, this root is a LinearLayout, so getRoot and the cast in bind
     * use that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ArcMenuNew arcMenu;

    @NonNull
    public final ImageButton backIv;

    @NonNull
    public final FrameLayout frameBox;

    @NonNull
    public final AppCompatTextView titlePage;

    @NonNull
    public final ConstraintLayout topbarVg;

    @NonNull
    public final ImageView zoomBigImage;

    private FragmentTrophyBinding(@NonNull LinearLayout rootView, @NonNull ArcMenuNew arcMenu,
            @NonNull ImageButton backIv, @NonNull FrameLayout frameBox, @NonNull AppCompatTextView titlePage,
            @NonNull ConstraintLayout topbarVg, @NonNull ImageView zoomBigImage) {
        this.rootView = rootView;
        this.arcMenu = arcMenu;
        this.backIv = backIv;
        this.frameBox = frameBox;
        this.titlePage = titlePage;
        this.topbarVg = topbarVg;
        this.zoomBigImage = zoomBigImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching. The three-argument form is needed for layout
     * parameters to be resolved against a container.
     */
    @NonNull
    public static FragmentTrophyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trophy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrophyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arcMenu;
            ArcMenuNew arcMenu = rootView.findViewById(id);
            if (arcMenu == null) {
                break missingId;
            }

            // The resource id uses underscores while the field is camel case. Renaming the id in
            // the layout changes the R constant this line depends on.
            id = R.id.back_iv;
            ImageButton backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            // Here frameBox is found by id below the root rather than being the root, so it is a
            // separate view from getRoot.
            id = R.id.frameBox;
            FrameLayout frameBox = rootView.findViewById(id);
            if (frameBox == null) {
                break missingId;
            }

            id = R.id.title_page;
            AppCompatTextView titlePage = rootView.findViewById(id);
            if (titlePage == null) {
                break missingId;
            }

            id = R.id.topbar_vg;
            ConstraintLayout topbarVg = rootView.findViewById(id);
            if (topbarVg == null) {
                break missingId;
            }

            id = R.id.zoom_big_image;
            ImageView zoomBigImage = rootView.findViewById(id);
            if (zoomBigImage == null) {
                break missingId;
            }

            // Built only after all six lookups pass. The cast requires the inflated root to be a
            // LinearLayout, otherwise ClassCastException is thrown instead of a binding.
            return new FragmentTrophyBinding((LinearLayout) rootView, arcMenu, backIv, frameBox, titlePage, topbarVg,
                    zoomBigImage);
        }
        // Example: in a layout without title_page, the first four checks pass, the fourth breaks
        // with id equal to R.id.title_page, and the message ends with id/title_page.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
