/*
 * Binds the inflate_row_orders layout, rooted at a TableRow, to typed references for two
 * ImageButtons and three TextViews. inflate builds the row without attaching it and adds it to the
 * parent only on request. It then passes the root to bind, which resolves each child by id in a
 * fixed order. bind throws on the first child it cannot find, so a returned binding always has all
 * five fields non-null.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateRowOrdersBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final ImageButton getVal;

    @NonNull
    public final ImageButton goPayment;

    @NonNull
    public final TextView txtIsStatus;

    @NonNull
    public final TextView txtSumm;

    @NonNull
    public final TextView txtZN;

    private InflateRowOrdersBinding(@NonNull TableRow rootView, @NonNull ImageButton getVal,
            @NonNull ImageButton goPayment, @NonNull TextView txtIsStatus, @NonNull TextView txtSumm,
            @NonNull TextView txtZN) {
        this.rootView = rootView;
        this.getVal = getVal;
        this.goPayment = goPayment;
        this.txtIsStatus = txtIsStatus;
        this.txtSumm = txtSumm;
        this.txtZN = txtZN;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateRowOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row gets no layout params and is not added anywhere; the caller
        // places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateRowOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here because attachToRoot is false.
        // Attaching is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.inflate_row_orders, parent, false);
        if (attachToParent) {
            // If attachToParent is true with a null parent, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateRowOrdersBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // getVal is looked up under R.id.get_val and goPayment under R.id.go_payment. The
            // field names are the camelCase forms of these ids, not identical to them.
            id = R.id.get_val;
            ImageButton getVal = rootView.findViewById(id);
            if (getVal == null) {
                break missingId;
            }

            id = R.id.go_payment;
            ImageButton goPayment = rootView.findViewById(id);
            if (goPayment == null) {
                break missingId;
            }

            id = R.id.txtIsStatus;
            TextView txtIsStatus = rootView.findViewById(id);
            if (txtIsStatus == null) {
                break missingId;
            }

            id = R.id.txtSumm;
            TextView txtSumm = rootView.findViewById(id);
            if (txtSumm == null) {
                break missingId;
            }

            id = R.id.txtZN;
            TextView txtZN = rootView.findViewById(id);
            if (txtZN == null) {
                break missingId;
            }

            // Casting to TableRow throws ClassCastException if the layout root is any other view
            // type.
            return new InflateRowOrdersBinding((TableRow) rootView, getVal, goPayment, txtIsStatus,
                    txtSumm, txtZN);
        }
        // id still holds the last id tried, which is the one that failed. It is turned into a
        // readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
