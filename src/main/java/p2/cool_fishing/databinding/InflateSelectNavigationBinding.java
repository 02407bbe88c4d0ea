/*
 * Binds inflate_select_navigation, a LinearLayout root holding two ImageViews, btnGoogleNavi and
 * btnYandexNavi. The one-argument inflate leaves the view detached, while the three-argument form
 * can add it to a parent. Both forms hand the root to bind, which throws naming the first id it
 * does not find.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateSelectNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnGoogleNavi;

    @NonNull
    public final ImageView btnYandexNavi;

    private InflateSelectNavigationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnGoogleNavi, @NonNull ImageView btnYandexNavi) {
        this.rootView = rootView;
        this.btnGoogleNavi = btnGoogleNavi;
        this.btnYandexNavi = btnYandexNavi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateSelectNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateSelectNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Adding it is the separate step below.
        View root = inflater.inflate(R.layout.inflate_select_navigation, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateSelectNavigationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // btnGoogleNavi is checked before btnYandexNavi. If both are missing, only btn
            // Google's id appears in the message.
            id = R.id.btnGoogleNavi;
            ImageView btnGoogleNavi = rootView.findViewById(id);
            if (btnGoogleNavi == null) {
                break missingId;
            }

            id = R.id.btnYandexNavi;
            ImageView btnYandexNavi = rootView.findViewById(id);
            if (btnYandexNavi == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new InflateSelectNavigationBinding((LinearLayout) rootView, btnGoogleNavi,
                    btnYandexNavi);
        }
        // Builds the exception text from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
