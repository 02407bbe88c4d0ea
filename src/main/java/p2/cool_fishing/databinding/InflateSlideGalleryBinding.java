/*
 * Binds inflate_slide_gallery, a FrameLayout root, to a description TextView, the LinearLayout
 * around it, an ImageView and a ProgressBar. inflate creates the tree, optionally attaches it,
 * then calls bind. bind resolves the four children by id in order and returns a binding only when
 * all are present. Otherwise it throws with the first missing id's resource name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateSlideGalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final ImageView imageSmall;

    @NonNull
    public final ProgressBar loadingBar;

    private InflateSlideGalleryBinding(@NonNull FrameLayout rootView,
            @NonNull TextView description, @NonNull LinearLayout descriptionLayout,
            @NonNull ImageView imageSmall, @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.imageSmall = imageSmall;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateSlideGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateSlideGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view; the parent contributes only
        // layout params.
        View root = inflater.inflate(R.layout.inflate_slide_gallery, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent triggers a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateSlideGalleryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            // The snake_case ids map to camelCase fields: description_layout becomes
            // descriptionLayout, image_small becomes imageSmall, and loading_bar becomes
            // loadingBar.
            id = R.id.description_layout;
            LinearLayout descriptionLayout = rootView.findViewById(id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.image_small;
            ImageView imageSmall = rootView.findViewById(id);
            if (imageSmall == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new InflateSlideGalleryBinding((FrameLayout) rootView, description,
                    descriptionLayout, imageSmall, loadingBar);
        }
        // id holds the failed lookup's id, which getResourceName turns into its full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
