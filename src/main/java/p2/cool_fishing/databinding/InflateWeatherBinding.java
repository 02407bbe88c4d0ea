/*
 * Binds inflate_weather, a LinearLayout root, to one ImageView and five TextViews whose ids all
 * share the w_ prefix. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind checks each id in a fixed order and throws naming the first that
 * is absent, so a returned binding never holds a null field.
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

public final class InflateWeatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView wImg;

    @NonNull
    public final TextView wTxt;

    @NonNull
    public final TextView wTxtCels;

    @NonNull
    public final TextView wTxtDavlenie;

    @NonNull
    public final TextView wTxtVlaga;

    @NonNull
    public final TextView wTxtWeter;

    private InflateWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView wImg,
            @NonNull TextView wTxt, @NonNull TextView wTxtCels, @NonNull TextView wTxtDavlenie,
            @NonNull TextView wTxtVlaga, @NonNull TextView wTxtWeter) {
        this.rootView = rootView;
        this.wImg = wImg;
        this.wTxt = wTxt;
        this.wTxtCels = wTxtCels;
        this.wTxtDavlenie = wTxtDavlenie;
        this.wTxtVlaga = wTxtVlaga;
        this.wTxtWeter = wTxtWeter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it is left detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params because attachToRoot is false. Attaching follows
        // below, only on request.
        View root = inflater.inflate(R.layout.inflate_weather, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateWeatherBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each snake_case id maps to a camelCase field, for example w_txt_cels becomes
            // wTxtCels and w_txt_davlenie becomes wTxtDavlenie. The check order runs from w_img to
            // w_txt_weter.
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

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new InflateWeatherBinding((LinearLayout) rootView, wImg, wTxt, wTxtCels,
                    wTxtDavlenie, wTxtVlaga, wTxtWeter);
        }
        // Reached only by a break; id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
