/*
 * Wraps one inflated copy of the inflate_list_wather layout and gives typed access to its fifteen
 * child views and its LinearLayout root. Either inflate overload builds the view tree and passes
 * it to bind, or bind is called directly on a tree that already exists. bind is the only caller of
 * the private constructor. It looks up ids in a fixed order and stops at the first one it cannot
 * find, so a binding that is returned always holds every view.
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

/**
 * Instances never change: every view reference is final and is set once, so a binding keeps its
 * whole view tree reachable for as long as the binding is held.
 */
public final class InflateListWatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout boxCountry;

    @NonNull
    public final LinearLayout boxSunrise;

    @NonNull
    public final TextView tCountry;

    @NonNull
    public final TextView tPart;

    @NonNull
    public final TextView txtCity;

    @NonNull
    public final TextView txtDate;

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
    public final TextView wTxtSunrise;

    @NonNull
    public final TextView wTxtSunset;

    @NonNull
    public final TextView wTxtVlaga;

    @NonNull
    public final TextView wTxtWeter;

    /**
     * Private so that instances come only from bind, after each argument has been found non-null;
     * the constructor stores the references without checking them.
     */
    private InflateListWatherBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boxCountry, @NonNull LinearLayout boxSunrise,
            @NonNull TextView tCountry, @NonNull TextView tPart, @NonNull TextView txtCity,
            @NonNull TextView txtDate, @NonNull ImageView wImg, @NonNull TextView wTxt,
            @NonNull TextView wTxtCels, @NonNull TextView wTxtDavlenie,
            @NonNull TextView wTxtDayWeek, @NonNull TextView wTxtSunrise,
            @NonNull TextView wTxtSunset, @NonNull TextView wTxtVlaga,
            @NonNull TextView wTxtWeter) {
        this.rootView = rootView;
        this.boxCountry = boxCountry;
        this.boxSunrise = boxSunrise;
        this.tCountry = tCountry;
        this.tPart = tPart;
        this.txtCity = txtCity;
        this.txtDate = txtDate;
        this.wImg = wImg;
        this.wTxt = wTxt;
        this.wTxtCels = wTxtCels;
        this.wTxtDavlenie = wTxtDavlenie;
        this.wTxtDayWeek = wTxtDayWeek;
        this.wTxtSunrise = wTxtSunrise;
        this.wTxtSunset = wTxtSunset;
        this.wTxtVlaga = wTxtVlaga;
        this.wTxtWeter = wTxtWeter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root is
     * not inside any container.
     */
    @NonNull
    public static InflateListWatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
     * throws a NullPointerException after inflation has already run.
     */
    @NonNull
    public static InflateListWatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params that fit that parent
        // without attaching the view. Attaching is left to the addView below, so this method
        // returns the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.inflate_list_wather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids. findViewById checks the root and all of its
     * descendants, so nesting depth does not matter. If an id appears twice, the first match the
     * search reaches is bound.
     */
    @NonNull
    public static InflateListWatherBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // Example: if boxCountry and boxSunrise are found but tCountry is not, id still holds
            // R.id.tCountry when the break fires, and the thrown message names it. The views after
            // it are never looked up.
            id = R.id.boxCountry;
            LinearLayout boxCountry = rootView.findViewById(id);
            if (boxCountry == null) {
                break missingId;
            }

            id = R.id.boxSunrise;
            LinearLayout boxSunrise = rootView.findViewById(id);
            if (boxSunrise == null) {
                break missingId;
            }

            id = R.id.tCountry;
            TextView tCountry = rootView.findViewById(id);
            if (tCountry == null) {
                break missingId;
            }

            id = R.id.tPart;
            TextView tPart = rootView.findViewById(id);
            if (tPart == null) {
                break missingId;
            }

            id = R.id.txtCity;
            TextView txtCity = rootView.findViewById(id);
            if (txtCity == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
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

            id = R.id.w_txt_sunrise;
            TextView wTxtSunrise = rootView.findViewById(id);
            if (wTxtSunrise == null) {
                break missingId;
            }

            id = R.id.w_txt_sunset;
            TextView wTxtSunset = rootView.findViewById(id);
            if (wTxtSunset == null) {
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

            // The cast assumes the root itself is a LinearLayout; a tree with another root type
            // fails here with a ClassCastException even when every child was found.
            return new InflateListWatherBinding((LinearLayout) rootView, boxCountry, boxSunrise,
                    tCountry, tPart, txtCity, txtDate, wImg, wTxt, wTxtCels, wTxtDavlenie,
                    wTxtDayWeek, wTxtSunrise, wTxtSunset, wTxtVlaga, wTxtWeter);
        }
        // getResourceName turns the int id into its package:type/entry string so the message is
        // readable; it throws Resources.NotFoundException itself if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
