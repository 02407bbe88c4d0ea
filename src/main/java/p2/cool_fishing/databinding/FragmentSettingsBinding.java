/*
 * Binds the settings layout R.layout.fragment_settings to typed, final fields. inflate builds the
 * view tree, adds it to a parent if asked, and passes the layout root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. If any
 * lookup returns null, bind throws, so no binding is ever built with a missing view. An instance
 * keeps references into the view tree it was bound to and never looks views up again.
 */
package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.ui.MyScrollView;

/**
 * Holds one reference per required view of the settings layout, so callers read public fields
 * instead of calling findViewById themselves.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Layout root, private and reachable only through getRoot. bind casts the view it receives to
     * FrameLayout, so the layout's top element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnSelectPhotoAvatar;

    @NonNull
    public final Button btnsaveSettings;

    @NonNull
    public final EditText editTextEmail;

    @NonNull
    public final EditText editTextFIO;

    @NonNull
    public final EditText editTextLogin;

    @NonNull
    public final EditText editTextPass;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Typed as the app's MyScrollView. The element with this id must be that class or a subclass,
     * or the assignment in bind throws ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final MyScrollView scrollView;

    /**
     * Six Switch fields with numbered ids. bind checks each one separately, so removing any of
     * them from the layout makes bind throw.
     */
    @NonNull
    public final Switch switch1;

    @NonNull
    public final Switch switch2;

    @NonNull
    public final Switch switch3;

    @NonNull
    public final Switch switch4;

    @NonNull
    public final Switch switch5;

    @NonNull
    public final Switch switch6;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView tvSettAlertEmail;

    /**
     * Private, so instances only come from bind after every lookup has passed. It stores its
     * arguments without checks and relies on bind's null tests.
     */
    private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelectPhotoAvatar,
            @NonNull Button btnsaveSettings, @NonNull EditText editTextEmail, @NonNull EditText editTextFIO,
            @NonNull EditText editTextLogin, @NonNull EditText editTextPass, @NonNull ImageView imgAvatar,
            @NonNull LinearLayout linearLayout, @NonNull MyScrollView scrollView, @NonNull Switch switch1,
            @NonNull Switch switch2, @NonNull Switch switch3, @NonNull Switch switch4, @NonNull Switch switch5,
            @NonNull Switch switch6, @NonNull TextView textView5, @NonNull TextView tvSettAlertEmail) {
        this.rootView = rootView;
        this.btnSelectPhotoAvatar = btnSelectPhotoAvatar;
        this.btnsaveSettings = btnsaveSettings;
        this.editTextEmail = editTextEmail;
        this.editTextFIO = editTextFIO;
        this.editTextLogin = editTextLogin;
        this.editTextPass = editTextPass;
        this.imgAvatar = imgAvatar;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.textView5 = textView5;
        this.tvSettAlertEmail = tvSettAlertEmail;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so a caller gets
     * the root without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout parameters of the layout's root are not resolved
     * against any container. Use the three-argument form when a container is known.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters and, only when attachToParent is true, as the view
     * the root is added to.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout parameters. Attach is
        // left false because inflating with attach set returns the parent rather than the layout
        // root that bind needs.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Attaching manually afterwards keeps root pointing at the layout root. Calling with
        // attachToParent true and a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only views that inflate creates.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a check fails it still names that view, so
        // the error reports the first missing id in lookup order.
        int id;
        // A labeled block used as a forward jump: each break skips the return and lands on the
        // exception code after the block.
        missingId: {
            id = R.id.btnSelectPhotoAvatar;
            // findViewById searches rootView and all of its descendants. The result is cast to the
            // declared type, so a view with this id but a different class throws
            // ClassCastException rather than returning null.
            Button btnSelectPhotoAvatar = rootView.findViewById(id);
            if (btnSelectPhotoAvatar == null) {
                break missingId;
            }

            id = R.id.btnsaveSettings;
            Button btnsaveSettings = rootView.findViewById(id);
            if (btnsaveSettings == null) {
                break missingId;
            }

            id = R.id.editTextEmail;
            EditText editTextEmail = rootView.findViewById(id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.editTextFIO;
            EditText editTextFIO = rootView.findViewById(id);
            if (editTextFIO == null) {
                break missingId;
            }

            id = R.id.editTextLogin;
            EditText editTextLogin = rootView.findViewById(id);
            if (editTextLogin == null) {
                break missingId;
            }

            id = R.id.editTextPass;
            EditText editTextPass = rootView.findViewById(id);
            if (editTextPass == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            MyScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.switch1;
            Switch switch1 = rootView.findViewById(id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.switch2;
            Switch switch2 = rootView.findViewById(id);
            if (switch2 == null) {
                break missingId;
            }

            id = R.id.switch3;
            Switch switch3 = rootView.findViewById(id);
            if (switch3 == null) {
                break missingId;
            }

            id = R.id.switch4;
            Switch switch4 = rootView.findViewById(id);
            if (switch4 == null) {
                break missingId;
            }

            id = R.id.switch5;
            Switch switch5 = rootView.findViewById(id);
            if (switch5 == null) {
                break missingId;
            }

            id = R.id.switch6;
            Switch switch6 = rootView.findViewById(id);
            if (switch6 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tvSettAlertEmail;
            TextView tvSettAlertEmail = rootView.findViewById(id);
            if (tvSettAlertEmail == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The cast here requires the inflated
            // root to be a FrameLayout.
            return new FragmentSettingsBinding((FrameLayout) rootView, btnSelectPhotoAvatar, btnsaveSettings,
                    editTextEmail, editTextFIO, editTextLogin, editTextPass, imgAvatar, linearLayout, scrollView,
                    switch1, switch2, switch3, switch4, switch5, switch6, textView5, tvSettAlertEmail);
        }
        // getResourceName returns the full package:type/entry name. For example, if editTextLogin
        // is absent, the message ends with id/editTextLogin.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name so the failing layout element can be found. The
        // exception type is NullPointerException, not a dedicated one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
