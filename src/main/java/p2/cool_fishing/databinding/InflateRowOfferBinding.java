/*
 * Wraps the inflate_row_offer layout, whose root is a FrameLayout, and keeps direct references to
 * ten of its child views so callers need no repeated findViewById calls. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and builds the instance only when
 * every lookup succeeds. Otherwise bind throws, naming the first id it could not find. All fields
 * are final and set once in the private constructor, so a binding always points into the one view
 * tree it was built from.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateRowOfferBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind fills it by casting the passed view to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnComDelivery;

    @NonNull
    public final Button btnminus;

    @NonNull
    public final Button btnplus;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final ImageView deliv1;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView marketname;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    private InflateRowOfferBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnComDelivery,
            @NonNull Button btnminus, @NonNull Button btnplus, @NonNull TextView count,
            @NonNull ImageView delete, @NonNull ImageView deliv1, @NonNull ImageView icon,
            @NonNull TextView marketname, @NonNull TextView name, @NonNull TextView price) {
        this.rootView = rootView;
        this.btnComDelivery = btnComDelivery;
        this.btnminus = btnminus;
        this.btnplus = btnplus;
        this.count = count;
        this.delete = delete;
        this.deliv1 = deliv1;
        this.icon = icon;
        this.marketname = marketname;
        this.name = name;
        this.price = price;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateRowOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container and leaves it detached,
        // so the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateRowOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the parent only supplies layout params. Adding the
        // view to the parent happens separately below, and only when asked.
        View root = inflater.inflate(R.layout.inflate_row_offer, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateRowOfferBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in the listed order, btnComDelivery first and price last. If several ids
        // are absent, only the earliest one is reported. findViewById returns the view cast to the
        // local's declared type, so a child of the wrong class throws ClassCastException here
        // instead of the missing-view exception.
        missingId: {
            id = R.id.btnComDelivery;
            ImageView btnComDelivery = rootView.findViewById(id);
            if (btnComDelivery == null) {
                break missingId;
            }

            id = R.id.btnminus;
            Button btnminus = rootView.findViewById(id);
            if (btnminus == null) {
                break missingId;
            }

            id = R.id.btnplus;
            Button btnplus = rootView.findViewById(id);
            if (btnplus == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = rootView.findViewById(id);
            if (count == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.deliv1;
            ImageView deliv1 = rootView.findViewById(id);
            if (deliv1 == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.marketname;
            TextView marketname = rootView.findViewById(id);
            if (marketname == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a FrameLayout, even after
            // every child has been found.
            return new InflateRowOfferBinding((FrameLayout) rootView, btnComDelivery, btnminus,
                    btnplus, count, delete, deliv1, icon, marketname, name, price);
        }
        // Reached only through a break, when id holds the resource id whose lookup returned null.
        // getResourceName turns that id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
