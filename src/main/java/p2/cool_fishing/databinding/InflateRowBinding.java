/*
 * Gives typed access to the two TextViews of the inflate_row layout, whose root is a TableRow.
 * inflate builds the row and passes it to bind, which throws a NullPointerException naming the
 * first of the two ids it cannot find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateRowBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView txtDescr;

    @NonNull
    public final TextView txtTitle;

    private InflateRowBinding(@NonNull TableRow rootView, @NonNull TextView txtDescr,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.txtDescr = txtDescr;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null. The parent also supplies matching
     * layout params, and the row is added explicitly so that the row itself is returned.
     */
    @NonNull
    public static InflateRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inflate_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateRowBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // Example: if txtDescr is found but txtTitle is not, id holds R.id.txtTitle at the
            // break and the message names it; if txtDescr is missing, txtTitle is never looked up.
            id = R.id.txtDescr;
            TextView txtDescr = rootView.findViewById(id);
            if (txtDescr == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Requires the root itself to be a TableRow, otherwise this cast throws a
            // ClassCastException.
            return new InflateRowBinding((TableRow) rootView, txtDescr, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
