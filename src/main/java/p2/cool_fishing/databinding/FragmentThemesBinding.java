/*
 * Binds R.layout.fragment_themes, whose root FrameLayout serves both as the binding's root and as
 * frameBox, plus one ImageView found by id. inflate builds the tree and hands the root to bind,
 * which throws if that image view is absent.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class FragmentThemesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameBox;

    @NonNull
    public final ImageView zoomBigImage;

    private FragmentThemesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBox,
            @NonNull ImageView zoomBigImage) {
        this.rootView = rootView;
        this.frameBox = frameBox;
        this.zoomBigImage = zoomBigImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that root is the layout's own top view, which bind then
        // casts. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_themes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. Only one child is looked up.
     */
    @NonNull
    public static FragmentThemesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // frameBox is the root view itself, not a lookup, so frameBox and getRoot return the
            // same object. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout frameBox = (FrameLayout) rootView;

            id = R.id.zoom_big_image;
            ImageView zoomBigImage = rootView.findViewById(id);
            if (zoomBigImage == null) {
                break missingId;
            }

            return new FragmentThemesBinding((FrameLayout) rootView, frameBox, zoomBigImage);
        }
        // id can only hold R.id.zoom_big_image at this point, since that is the only checked
        // lookup, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
