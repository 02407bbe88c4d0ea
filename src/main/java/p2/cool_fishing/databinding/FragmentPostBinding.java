package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * This class represents the binding for the fragment_post.xml layout file.
 * It provides a convenient way to access views defined in the layout from the fragment.
 */
public final class FragmentPostBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final ScrollView rootView;

    /**
     * The TextView for displaying the date.
     */
    public final TextView date;

    /**
     * The TextView for displaying the text.
     */
    public final TextView textPage;

    /**
     * The TextView for displaying the title.
     */
    public final TextView title;

    /**
     * Only bind() creates instances, after date, textPage and title have all been found, so no
     * field is null.
     */
    private FragmentPostBinding(ScrollView rootView,
                                TextView date,
                                TextView textPage,
                                TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.textPage = textPage;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds the views.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The FragmentPostBinding instance.
     */
    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds the views.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent view to attach the inflated layout to.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     * @return The FragmentPostBinding instance.
     */
    @NonNull
    public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and the returned view is the layout root.
        // Attaching below requires a non-null parent and happens before bind(), so a missing view
        // throws with the root already attached.
        View root = inflater.inflate(R.layout.fragment_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the provided root view.
     *
     * @param rootView The root view to bind.
     * @return The FragmentPostBinding instance.
     * @throws NullPointerException If any of the required views are missing.
     */
    @NonNull
    public static FragmentPostBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the exception reports the first one missing.
        int R_id;
        missingId:
        {
            R_id = R.id.date;
            TextView date = rootView.findViewById(R_id);
            if (date == null) {
                break missingId;
            }

            R_id = R.id.text_page;
            TextView textPage = rootView.findViewById(R_id);
            if (textPage == null) {
                break missingId;
            }

            R_id = R.id.title;
            TextView title = rootView.findViewById(R_id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException after all
            // three lookups pass.
            return new FragmentPostBinding((ScrollView) rootView, date, textPage, title);
        }
        // For example, a layout without text_page yields "p2.cool_fishing:id/text_page" in the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R_id));
    }
}
