package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * A view binding class for the fragment_profile.xml layout file.
 * This class provides a convenient way to access views in the layout file programmatically.
 */
public final class FragmentProfileBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final LinearLayout rootView;

    /**
     * The back button in the top bar.
     */
    public final ImageButton backIv;

    /**
     * The profile box in the layout.
     */
    public final FrameLayout profileBox;

    /**
     * The title text view in the top bar.
     */
    public final AppCompatTextView titlePage;

    /**
     * The top bar layout.
     */
    public final ConstraintLayout topbarVg;

    /**
     * Constructor for the FragmentProfileBinding class.
     *
     * @param rootView The root view of the layout.
     * @param backIv The back button in the top bar.
     * @param profileBox The profile box in the layout.
     * @param titlePage The title text view in the top bar.
     * @param topbarVg The top bar layout.
     */
    private FragmentProfileBinding(LinearLayout rootView,
                                   ImageButton backIv,
                                   FrameLayout profileBox,
                                   AppCompatTextView titlePage,
                                   ConstraintLayout topbarVg) {
        // Reached only after bind() has found all four views, so no field is ever null.
        this.rootView = rootView;
        this.backIv = backIv;
        this.profileBox = profileBox;
        this.titlePage = titlePage;
        this.topbarVg = topbarVg;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and initializes the view binding.
     *
     * @param inflater The layout inflater.
     * @return The view binding for the layout.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and initializes the view binding.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the layout to the parent view group.
     * @return The view binding for the layout.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the result stays the layout root, and the parent only shapes its layout
        // params.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // Attaching needs a non-null parent. The attach happens before bind(), so a missing view
        // throws with the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout to the root view.
     *
     * @param rootView The root view of the layout.
     * @return The view binding for the layout.
     * @throws NullPointerException If a required view is missing in the layout file.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw names the view that was not found.
        int R_id;
        missingId:
        {
            // The first missing id in this order ends the block, and ids after it are not checked.
            R_id = R.id.back_iv;
            ImageButton backIv = rootView.findViewById(R_id);
            if (backIv == null) {
                break missingId;
            }

            R_id = R.id.profileBox;
            FrameLayout profileBox = rootView.findViewById(R_id);
            if (profileBox == null) {
                break missingId;
            }

            R_id = R.id.title_page;
            // The layout must declare an AppCompatTextView or a subclass under title_page. A
            // different class throws ClassCastException here instead of the missing-view
            // exception.
            AppCompatTextView titlePage = rootView.findViewById(R_id);
            if (titlePage == null) {
                break missingId;
            }

            R_id = R.id.topbar_vg;
            ConstraintLayout topbarVg = rootView.findViewById(R_id);
            if (topbarVg == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new FragmentProfileBinding((LinearLayout) rootView, backIv, profileBox, titlePage,
                    topbarVg);
        }
        // Handle the case where a required view is missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R_id));
    }
}
