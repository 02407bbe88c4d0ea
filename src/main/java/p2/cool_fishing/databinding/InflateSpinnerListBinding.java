/*
 * Binds inflate_spinner_list, a LinearLayout root, to an ImageView, two TextViews and itemList,
 * which is the root itself. bind looks up the children in order and casts the root in between. It
 * throws naming the first missing child. Each inflate overload ends by calling bind on the freshly
 * inflated root.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateSpinnerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the same LinearLayout as getRoot(); no child is looked up for it.
     */
    @NonNull
    public final LinearLayout itemList;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView titleMini;

    private InflateSpinnerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull LinearLayout itemList, @NonNull TextView textTitle,
            @NonNull TextView titleMini) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemList = itemList;
        this.textTitle = textTitle;
        this.titleMini = titleMini;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateSpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateSpinnerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false. Adding it happens
        // below, if requested.
        View root = inflater.inflate(R.layout.inflate_spinner_list, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateSpinnerListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The root is cast between the icon and textTitle lookups. A non-LinearLayout root
            // fails here with ClassCastException after icon has been found but before textTitle is
            // checked.
            LinearLayout itemList = (LinearLayout) rootView;

            id = R.id.textTitle;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // The id title_mini maps to the camelCase field titleMini.
            id = R.id.title_mini;
            TextView titleMini = rootView.findViewById(id);
            if (titleMini == null) {
                break missingId;
            }

            return new InflateSpinnerListBinding((LinearLayout) rootView, icon, itemList,
                    textTitle, titleMini);
        }
        // Reached only by a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
