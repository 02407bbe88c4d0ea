/*
 * Binds item_banner, rooted at a CardView, to references for two ImageViews, an AppCompatTextView,
 * a ViewPager and card, which is the root itself. bind casts the root first, then looks up the
 * four children in order. It throws with the first missing id's name. Both inflate overloads
 * inflate the layout, attach it only if asked, and call bind.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import p2.cool_fishing.R;

public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same CardView object as getRoot(), taken from the root by casting rather than by lookup.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ImageView imageIv;

    @NonNull
    public final AppCompatTextView subtitleTv;

    @NonNull
    public final ViewPager viewpager;

    private ItemBannerBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull ImageView iconIv, @NonNull ImageView imageIv,
            @NonNull AppCompatTextView subtitleTv, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.card = card;
        this.iconIv = iconIv;
        this.imageIv = imageIv;
        this.subtitleTv = subtitleTv;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the card stays detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params here; the card is added only in the
        // step below.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException before any child is checked.
            CardView card = (CardView) rootView;

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.image_iv;
            ImageView imageIv = rootView.findViewById(id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            // The view under subtitle_tv must be an AppCompatTextView or a subclass of it at
            // runtime. Otherwise assigning the lookup result throws ClassCastException.
            AppCompatTextView subtitleTv = rootView.findViewById(id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The first two arguments are the same view, passed once as rootView and once as card.
            return new ItemBannerBinding((CardView) rootView, card, iconIv, imageIv, subtitleTv,
                    viewpager);
        }
        // id holds the lookup that returned null, and its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
