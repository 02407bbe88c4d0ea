/*
 * Binds inflate_user_fullscreen, rooted at a ConstraintLayout, to eight children: an ImageButton,
 * four ImageViews, a FrameLayout, a ProgressBar and a TextView. inflate builds the tree, attaches
 * it on request and delegates to bind. bind resolves the children in declaration order and builds
 * the binding only when every lookup returns non-null. On the first null it throws with that
 * child's resource name.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

public final class InflateUserFullscreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnClose is the only ImageButton; btnProfile, btnSendEmail and btnViewChat are typed as
     * ImageView. The declared type matters because the lookup result is cast to it.
     */
    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageView btnProfile;

    @NonNull
    public final ImageView btnSendEmail;

    @NonNull
    public final ImageView btnViewChat;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final ImageView imgPrevUser;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final TextView txtNameUser;

    private InflateUserFullscreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClose, @NonNull ImageView btnProfile,
            @NonNull ImageView btnSendEmail, @NonNull ImageView btnViewChat,
            @NonNull FrameLayout frameLayout3, @NonNull ImageView imgPrevUser,
            @NonNull ProgressBar progressBar3, @NonNull TextView txtNameUser) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnProfile = btnProfile;
        this.btnSendEmail = btnSendEmail;
        this.btnViewChat = btnViewChat;
        this.frameLayout3 = frameLayout3;
        this.imgPrevUser = imgPrevUser;
        this.progressBar3 = progressBar3;
        this.txtNameUser = txtNameUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateUserFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so it stays detached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateUserFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent is only consulted for layout params.
        View root = inflater.inflate(R.layout.inflate_user_fullscreen, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true makes this throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateUserFullscreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // findViewById returns each view cast to the local's declared type. A child of an
        // incompatible class throws ClassCastException rather than reaching the missing-id
        // message. Ids are checked from btnClose through txtNameUser, and only the first missing
        // one is reported.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnProfile;
            ImageView btnProfile = rootView.findViewById(id);
            if (btnProfile == null) {
                break missingId;
            }

            id = R.id.btnSendEmail;
            ImageView btnSendEmail = rootView.findViewById(id);
            if (btnSendEmail == null) {
                break missingId;
            }

            id = R.id.btnViewChat;
            ImageView btnViewChat = rootView.findViewById(id);
            if (btnViewChat == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            FrameLayout frameLayout3 = rootView.findViewById(id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.imgPrevUser;
            ImageView imgPrevUser = rootView.findViewById(id);
            if (imgPrevUser == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = rootView.findViewById(id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.txtNameUser;
            TextView txtNameUser = rootView.findViewById(id);
            if (txtNameUser == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the layout root is any
            // other type.
            return new InflateUserFullscreenBinding((ConstraintLayout) rootView, btnClose,
                    btnProfile, btnSendEmail, btnViewChat, frameLayout3, imgPrevUser, progressBar3,
                    txtNameUser);
        }
        // Uses the id left from the failed lookup to build a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
