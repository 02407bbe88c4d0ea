/*
 * Wraps the item_title_text layout, whose root is a TextView. inflate always passes false for
 * attaching to the inflater, adds the view to the parent itself when asked, then passes the root
 * to bind. bind casts the root and uses it for both fields.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * Binds item_title_text with a TextView root. titleTv is that same root, so titleTv and getRoot()
 * return one object.
 */
public final class ItemTitleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleTv;

    private ItemTitleTextBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have nothing to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleTextBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull does not stop a Java caller from passing null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view given is not a TextView.
        TextView titleTv = (TextView) rootView;
        return new ItemTitleTextBinding((TextView) rootView, titleTv);
    }
}
