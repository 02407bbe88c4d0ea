/*
 * Gives typed access to the fifteen child views of the inflate_prevfullscreen layout under a
 * FrameLayout root: two ImageViews, a ScrollView and twelve TextViews. The inflate overloads build
 * the view tree and pass it to bind, which finds every view by id in a fixed order before it
 * builds the object. The first id that is not found ends the binding with a NullPointerException
 * naming it. Nine of the ids, txtCity, txtDate and the w_ group, are the same ones the
 * list-weather binding uses, without the sunrise and sunset views.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * Immutable after construction; every public field is final and was checked non-null by bind.
 */
public final class InflatePrevfullscreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final TextView textView42;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtComment;

    @NonNull
    public final TextView txtCountry;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ImageView wImg;

    @NonNull
    public final TextView wTxt;

    @NonNull
    public final TextView wTxtCels;

    @NonNull
    public final TextView wTxtDavlenie;

    @NonNull
    public final TextView wTxtDayWeek;

    @NonNull
    public final TextView wTxtVlaga;

    @NonNull
    public final TextView wTxtWeter;

    /**
     * Private; only bind constructs instances, and only after all fifteen lookups have succeeded.
     */
    private InflatePrevfullscreenBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnClose, @NonNull ScrollView scrollView2,
            @NonNull TextView textView42, @NonNull TextView txtCity, @NonNull TextView txtComment,
            @NonNull TextView txtCountry, @NonNull TextView txtDate, @NonNull TextView txtTitle,
            @NonNull ImageView wImg, @NonNull TextView wTxt, @NonNull TextView wTxtCels,
            @NonNull TextView wTxtDavlenie, @NonNull TextView wTxtDayWeek,
            @NonNull TextView wTxtVlaga, @NonNull TextView wTxtWeter) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.scrollView2 = scrollView2;
        this.textView42 = textView42;
        this.txtCity = txtCity;
        this.txtComment = txtComment;
        this.txtCountry = txtCountry;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
        this.wImg = wImg;
        this.wTxt = wTxt;
        this.wTxtCels = wTxtCels;
        this.wTxtDavlenie = wTxtDavlenie;
        this.wTxtDayWeek = wTxtDayWeek;
        this.wTxtVlaga = wTxtVlaga;
        this.wTxtWeter = wTxtWeter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflatePrevfullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached
        // and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflatePrevfullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root. The parent
        // is still passed so that layout params fitting that parent are created.
        View root = inflater.inflate(R.layout.inflate_prevfullscreen, parent, false);
        // Requires a non-null parent when attaching; with a null parent, addView throws a
        // NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and all of its descendants, so views nested inside the
     * ScrollView are found as readily as direct children.
     */
    @NonNull
    public static InflatePrevfullscreenBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            // The ScrollView is bound as a view of its own, and its contents are still found by
            // the lookups that follow, because each search starts again from rootView.
            id = R.id.scrollView2;
            ScrollView scrollView2 = rootView.findViewById(id);
            if (scrollView2 == null) {
                break missingId;
            }

            // Example: if btnClose and scrollView2 are found but textView42 is missing, id holds
            // R.id.textView42 when the block is left, and the message names it.
            id = R.id.textView42;
            TextView textView42 = rootView.findViewById(id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.txtCity;
            TextView txtCity = rootView.findViewById(id);
            if (txtCity == null) {
                break missingId;
            }

            id = R.id.txtComment;
            TextView txtComment = rootView.findViewById(id);
            if (txtComment == null) {
                break missingId;
            }

            id = R.id.txtCountry;
            TextView txtCountry = rootView.findViewById(id);
            if (txtCountry == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.w_img;
            ImageView wImg = rootView.findViewById(id);
            if (wImg == null) {
                break missingId;
            }

            id = R.id.w_txt;
            TextView wTxt = rootView.findViewById(id);
            if (wTxt == null) {
                break missingId;
            }

            id = R.id.w_txt_cels;
            TextView wTxtCels = rootView.findViewById(id);
            if (wTxtCels == null) {
                break missingId;
            }

            id = R.id.w_txt_davlenie;
            TextView wTxtDavlenie = rootView.findViewById(id);
            if (wTxtDavlenie == null) {
                break missingId;
            }

            id = R.id.w_txt_day_week;
            TextView wTxtDayWeek = rootView.findViewById(id);
            if (wTxtDayWeek == null) {
                break missingId;
            }

            id = R.id.w_txt_vlaga;
            TextView wTxtVlaga = rootView.findViewById(id);
            if (wTxtVlaga == null) {
                break missingId;
            }

            id = R.id.w_txt_weter;
            TextView wTxtWeter = rootView.findViewById(id);
            if (wTxtWeter == null) {
                break missingId;
            }

            // Requires the root itself to be a FrameLayout; any other root type throws a
            // ClassCastException here.
            return new InflatePrevfullscreenBinding((FrameLayout) rootView, btnClose, scrollView2,
                    textView42, txtCity, txtComment, txtCountry, txtDate, txtTitle, wImg, wTxt,
                    wTxtCels, wTxtDavlenie, wTxtDayWeek, wTxtVlaga, wTxtWeter);
        }
        // Converts the int id into its package:type/entry name; an id unknown to these resources
        // makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need not declare or catch it; it is thrown before any
        // binding object exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
