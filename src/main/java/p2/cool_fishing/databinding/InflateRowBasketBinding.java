/*
 * Gives typed access to the ten child views of the inflate_row_basket layout under a FrameLayout
 * root. The ids and view types are the same as in the offer-basket binding; only the layout
 * resource differs. inflate builds the tree and delegates to bind, which checks each id in a fixed
 * order and throws a NullPointerException naming the first one missing, so a returned binding has
 * no null views.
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

/**
 * All view references are final and set once, so the binding reflects the views of the tree it was
 * bound to and never switches to another tree.
 */
public final class InflateRowBasketBinding implements ViewBinding {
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

    /**
     * Private constructor; bind is its only caller, once all ten lookups have returned non-null
     * views.
     */
    private InflateRowBasketBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnComDelivery, @NonNull Button btnminus, @NonNull Button btnplus,
            @NonNull TextView count, @NonNull ImageView delete, @NonNull ImageView deliv1,
            @NonNull ImageView icon, @NonNull TextView marketname, @NonNull TextView name,
            @NonNull TextView price) {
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
    public static InflateRowBasketBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller receives a detached root and must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateRowBasketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root parent-specific layout params.
        // It also keeps the inflater from returning the parent in place of the root.
        View root = inflater.inflate(R.layout.inflate_row_basket, parent, false);
        // Requires parent to be non-null whenever attachToParent is true, otherwise addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the full subtree from rootView, so the views may be nested at any depth inside the
     * FrameLayout.
     */
    @NonNull
    public static InflateRowBasketBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // Example: if btnComDelivery resolves but btnminus does not, the break leaves id at
            // R.id.btnminus and the message reports that id.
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

            // Casting requires the root view itself to be a FrameLayout, otherwise a
            // ClassCastException is thrown here.
            return new InflateRowBasketBinding((FrameLayout) rootView, btnComDelivery, btnminus,
                    btnplus, count, delete, deliv1, icon, marketname, name, price);
        }
        // Looks up the package:type/entry name of the id that failed so the message can name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
