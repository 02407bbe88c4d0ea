/*
 * Gives typed access to the inflate_progress layout: an ImageView, a ProgressBar and two TextViews
 * under a RelativeLayout root. inflate creates the tree and passes it to bind, and bind fails fast
 * with a NullPointerException naming the first id it does not find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textAlert;

    @NonNull
    public final TextView textTitle;

    /**
     * Private; reached only from bind, after all four views are found non-null.
     */
    private InflateProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar, @NonNull TextView textAlert,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textAlert = textAlert;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by the explicit addView so
        // the layout's root is what gets returned.
        View root = inflater.inflate(R.layout.inflate_progress, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateProgressBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // Example: if the ImageView is found but progressBar is not, id still holds
            // R.id.progressBar and the error names that id; textAlert and textTitle are never
            // looked up.
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textAlert;
            TextView textAlert = rootView.findViewById(id);
            if (textAlert == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
            return new InflateProgressBinding((RelativeLayout) rootView, imageView, progressBar,
                    textAlert, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
