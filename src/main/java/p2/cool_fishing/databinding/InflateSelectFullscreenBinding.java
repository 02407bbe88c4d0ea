/*
 * Binds inflate_select_fullscreen, rooted at a LinearLayout, to a RecyclerView, a ListView, a
 * TextView and a second reference to the root itself. bind first casts the root, then checks the
 * three children in order. It throws naming the first missing one. Callers get the binding from
 * either inflate overload, or from bind when the view already exists.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateSelectFullscreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as getRoot(), not to a child. It is filled from the root by
     * casting, not by a lookup.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final RecyclerView listRecyclerViewMenu;

    @NonNull
    public final ListView listViewMenu;

    @NonNull
    public final TextView textTitleDialog;

    private InflateSelectFullscreenBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayout2, @NonNull RecyclerView listRecyclerViewMenu,
            @NonNull ListView listViewMenu, @NonNull TextView textTitleDialog) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.listRecyclerViewMenu = listRecyclerViewMenu;
        this.listViewMenu = listViewMenu;
        this.textTitleDialog = textTitleDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateSelectFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateSelectFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params; attaching is done
        // conditionally afterwards.
        View root = inflater.inflate(R.layout.inflate_select_fullscreen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise a
            // NullPointerException is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateSelectFullscreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // No lookup and no null check for this field, because it is the root view itself. The
            // cast runs before any child is searched. A root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout linearLayout2 = (LinearLayout) rootView;

            id = R.id.listRecyclerViewMenu;
            RecyclerView listRecyclerViewMenu = rootView.findViewById(id);
            if (listRecyclerViewMenu == null) {
                break missingId;
            }

            id = R.id.listViewMenu;
            ListView listViewMenu = rootView.findViewById(id);
            if (listViewMenu == null) {
                break missingId;
            }

            id = R.id.textTitleDialog;
            TextView textTitleDialog = rootView.findViewById(id);
            if (textTitleDialog == null) {
                break missingId;
            }

            // The first two arguments are the same view, once as rootView and once as
            // linearLayout2.
            return new InflateSelectFullscreenBinding((LinearLayout) rootView, linearLayout2,
                    listRecyclerViewMenu, listViewMenu, textTitleDialog);
        }
        // Only reachable by a break, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
