package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * A view binding class for the layout file fragment_recycler.xml.
 * This class provides a convenient way to access views defined in the layout file programmatically.
 */
public final class FragmentRecyclerBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Button for navigating back.
     */
    public final ImageButton backIv;

    /**
     * Progress bar.
     */
    public final ProgressBar progressBar;

    /**
     * Recycler view for displaying a list of items.
     */
    public final RecyclerView recycler;

    /**
     * Text view for the page title.
     */
    public final AppCompatTextView titlePage;

    /**
     * Constraint layout for the top bar.
     */
    public final ConstraintLayout topbarVg;

    /**
     * Constructor for FragmentRecyclerBinding.
     *
     * @param rootView The root view of the layout.
     * @param backIv The button for navigating back.
     * @param progressBar The progress bar.
     * @param recycler The recycler view.
     * @param titlePage The text view for the page title.
     * @param topbarVg The constraint layout for the top bar.
     */
    private FragmentRecyclerBinding(ConstraintLayout rootView,
                                    ImageButton backIv,
                                    ProgressBar progressBar,
                                    RecyclerView recycler,
                                    AppCompatTextView titlePage,
                                    ConstraintLayout topbarVg) {
        // Only bind() calls this constructor, after all five views have been found, so none of the
        // fields is null.
        this.rootView = rootView;
        this.backIv = backIv;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.titlePage = titlePage;
        this.topbarVg = topbarVg;
    }

    /**
     * Get the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout and initialize the view binding.
     *
     * @param inflater The layout inflater.
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not applied as
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and initialize the view binding.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group.
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. With false, the returned
        // view is always the layout root.
        View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }

    /**
     * Bind the view binding to the given view.
     *
     * @param rootView The root view to bind.
     * @return The view binding for the given root view.
     * @throws NullPointerException If any of the required views are missing.
     */
    @NonNull
    public static FragmentRecyclerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the throw can name it.
        int viewId;
        // Lookups run in this fixed order, and only the first missing id is reported.
        missingId:
        {
            viewId = R.id.back_iv;
            ImageButton backIv = rootView.findViewById(viewId);
            if (backIv == null) {
                break missingId;
            }

            viewId = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(viewId);
            if (progressBar == null) {
                break missingId;
            }

            viewId = R.id.recycler;
            // The view under this id must be an androidx RecyclerView or a subclass; any other
            // class fails with ClassCastException at assignment.
            RecyclerView recycler = rootView.findViewById(viewId);
            if (recycler == null) {
                break missingId;
            }

            viewId = R.id.title_page;
            AppCompatTextView titlePage = rootView.findViewById(viewId);
            if (titlePage == null) {
                break missingId;
            }

            viewId = R.id.topbar_vg;
            ConstraintLayout topbarVg = rootView.findViewById(viewId);
            if (topbarVg == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            // topbarVg is also a ConstraintLayout, but it is a separate view found by id.
            return new FragmentRecyclerBinding((ConstraintLayout) rootView, backIv, progressBar, recycler, titlePage, topbarVg);
        }
        // For example, a layout without the progress bar gives "p2.cool_fishing:id/progressBar" in
        // the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
