package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * A view binding class for the layout file 'fragment_photos.xml'.
 * This class provides a convenient way to access views defined in the layout file programmatically.
 */
public final class FragmentPhotosBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final ScrollView rootView;

    /**
     * Button for deleting.
     */
    public final Button btnDel;

    /**
     * Button for saving a photo.
     */
    public final Button btnSavePhoto;

    /**
     * Button for saving a comment.
     */
    public final Button btnsaveComent;

    /**
     * Button for selecting a fish.
     */
    public final ImageButton buttonSelectFish;

    /**
     * Button for selecting a hashtag.
     */
    public final ImageButton buttonSelectHashtag;

    /**
     * EditText for entering the city.
     */
    public final EditText editTextCity;

    /**
     * EditText for entering a comment.
     */
    public final EditText editTextComment;

    /**
     * EditText for entering a fish.
     */
    public final EditText editTextFish;

    /**
     * EditText for entering primanki.
     */
    public final EditText editTextPrimanki;

    /**
     * EditText for entering a method.
     */
    public final EditText editTextSposob;

    /**
     * EditText for entering a title.
     */
    public final EditText editTextTitle;

    /**
     * Horizontal scroll view.
     */
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Linear layout.
     */
    public final LinearLayout linearLayout;

    /**
     * Scroll view; the same view as the root.
     */
    public final ScrollView scrollView;

    /**
     * Layout for displaying photos.
     */
    public final LinearLayout sliderPhoto;

    /**
     * Switch.
     */
    public final Switch switch7;

    /**
     * Switch.
     */
    public final Switch switch8;

    /**
     * Switch.
     */
    public final Switch switch9;

    /**
     * Text view.
     */
    public final TextView textView10;

    /**
     * Text view.
     */
    public final TextView textView41;

    /**
     * Constructor for FragmentPhotosBinding.
     *
     * @param rootView The root view of the layout.
     * @param btnDel The button for deleting.
     * @param btnSavePhoto The button for saving a photo.
     * @param btnsaveComent The button for saving a comment.
     * @param buttonSelectFish The button for selecting a fish.
     * @param buttonSelectHashtag The button for selecting a hashtag.
     * @param editTextCity The EditText for entering the city.
     * @param editTextComment The EditText for entering a comment.
     * @param editTextFish The EditText for entering a fish.
     * @param editTextPrimanki The EditText for entering primanki.
     * @param editTextSposob The EditText for entering a method.
     * @param editTextTitle The EditText for entering a title.
     * @param horizontalScrollView The horizontal scroll view.
     * @param linearLayout The linear layout.
     * @param scrollView The scroll view.
     * @param sliderPhoto The layout for displaying photos.
     * @param switch7 The switch.
     * @param switch8 The switch.
     * @param switch9 The switch.
     * @param textView10 The text view.
     * @param textView41 The text view.
     */
    private FragmentPhotosBinding(ScrollView rootView,
                                  Button btnDel,
                                  Button btnSavePhoto,
                                  Button btnsaveComent,
                                  ImageButton buttonSelectFish,
                                  ImageButton buttonSelectHashtag,
                                  EditText editTextCity,
                                  EditText editTextComment,
                                  EditText editTextFish,
                                  EditText editTextPrimanki,
                                  EditText editTextSposob,
                                  EditText editTextTitle,
                                  HorizontalScrollView horizontalScrollView,
                                  LinearLayout linearLayout,
                                  ScrollView scrollView,
                                  LinearLayout sliderPhoto,
                                  Switch switch7,
                                  Switch switch8,
                                  Switch switch9,
                                  TextView textView10,
                                  TextView textView41) {
        // Reached only from bind(), which passes the root for both rootView and scrollView, so
        // these two fields always refer to one view.
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnSavePhoto = btnSavePhoto;
        this.btnsaveComent = btnsaveComent;
        this.buttonSelectFish = buttonSelectFish;
        this.buttonSelectHashtag = buttonSelectHashtag;
        this.editTextCity = editTextCity;
        this.editTextComment = editTextComment;
        this.editTextFish = editTextFish;
        this.editTextPrimanki = editTextPrimanki;
        this.editTextSposob = editTextSposob;
        this.editTextTitle = editTextTitle;
        this.horizontalScrollView = horizontalScrollView;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.sliderPhoto = sliderPhoto;
        this.switch7 = switch7;
        this.switch8 = switch8;
        this.switch9 = switch9;
        this.textView10 = textView10;
        this.textView41 = textView41;
    }

    /**
     * Get the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout and initialize the view binding.
     *
     * @param inflater The layout inflater.
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and initialize the view binding.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group.
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params for the ScrollView root. With
        // false, the returned view stays the layout root, and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_photos, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind() throws after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Bind the view binding to the given view.
     *
     * @param rootView The root view to bind.
     * @return The view binding for the given root view.
     * @throws NullPointerException If any of the required views are missing.
     */
    @NonNull
    public static FragmentPhotosBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw after the block can name it.
        int viewId;
        // Lookups run in a fixed order, and the first missing one breaks out. Later ids are never
        // checked, so one call reports only one missing view.
        missingId:
        {
            // Assign viewId before every findViewById. A lookup added without it would report the
            // wrong view on failure.
            viewId = R.id.btnDel;
            Button btnDel = rootView.findViewById(viewId);
            if (btnDel == null) {
                break missingId;
            }

            viewId = R.id.btnSavePhoto;
            Button btnSavePhoto = rootView.findViewById(viewId);
            if (btnSavePhoto == null) {
                break missingId;
            }

            viewId = R.id.btnsaveComent;
            Button btnsaveComent = rootView.findViewById(viewId);
            if (btnsaveComent == null) {
                break missingId;
            }

            viewId = R.id.buttonSelectFish;
            ImageButton buttonSelectFish = rootView.findViewById(viewId);
            if (buttonSelectFish == null) {
                break missingId;
            }

            viewId = R.id.buttonSelectHashtag;
            ImageButton buttonSelectHashtag = rootView.findViewById(viewId);
            if (buttonSelectHashtag == null) {
                break missingId;
            }

            viewId = R.id.editTextCity;
            EditText editTextCity = rootView.findViewById(viewId);
            if (editTextCity == null) {
                break missingId;
            }

            viewId = R.id.editTextComment;
            EditText editTextComment = rootView.findViewById(viewId);
            if (editTextComment == null) {
                break missingId;
            }

            viewId = R.id.editTextFish;
            EditText editTextFish = rootView.findViewById(viewId);
            if (editTextFish == null) {
                break missingId;
            }

            viewId = R.id.editTextPrimanki;
            EditText editTextPrimanki = rootView.findViewById(viewId);
            if (editTextPrimanki == null) {
                break missingId;
            }

            viewId = R.id.editTextSposob;
            EditText editTextSposob = rootView.findViewById(viewId);
            if (editTextSposob == null) {
                break missingId;
            }

            viewId = R.id.editTextTitle;
            EditText editTextTitle = rootView.findViewById(viewId);
            if (editTextTitle == null) {
                break missingId;
            }

            viewId = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = rootView.findViewById(viewId);
            if (horizontalScrollView == null) {
                break missingId;
            }

            viewId = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(viewId);
            if (linearLayout == null) {
                break missingId;
            }

            // There is no lookup and no null check because the root itself is the ScrollView. This
            // step cannot break out and leaves viewId unchanged. The cast throws
            // ClassCastException when the root is not a ScrollView, but only once btnDel through
            // linearLayout have all been found.
            ScrollView scrollView = (ScrollView) rootView;

            viewId = R.id.slider_photo;
            LinearLayout sliderPhoto = rootView.findViewById(viewId);
            if (sliderPhoto == null) {
                break missingId;
            }

            // These fields use the framework Switch. A SwitchCompat or other unrelated class under
            // these ids fails with ClassCastException at assignment, not with the missing-view
            // exception.
            viewId = R.id.switch7;
            Switch switch7 = rootView.findViewById(viewId);
            if (switch7 == null) {
                break missingId;
            }

            viewId = R.id.switch8;
            Switch switch8 = rootView.findViewById(viewId);
            if (switch8 == null) {
                break missingId;
            }

            viewId = R.id.switch9;
            Switch switch9 = rootView.findViewById(viewId);
            if (switch9 == null) {
                break missingId;
            }

            viewId = R.id.textView10;
            TextView textView10 = rootView.findViewById(viewId);
            if (textView10 == null) {
                break missingId;
            }

            viewId = R.id.textView41;
            TextView textView41 = rootView.findViewById(viewId);
            if (textView41 == null) {
                break missingId;
            }

            // scrollView is passed twice, once as the root and once for the scrollView field.
            return new FragmentPhotosBinding(scrollView, btnDel, btnSavePhoto,
                    btnsaveComent, buttonSelectFish, buttonSelectHashtag, editTextCity, editTextComment,
                    editTextFish, editTextPrimanki, editTextSposob, editTextTitle, horizontalScrollView,
                    linearLayout, scrollView, sliderPhoto, switch7, switch8, switch9, textView10,
                    textView41
            );
        }
        // The message carries the full resource name; for example, a layout without the second
        // switch gives "p2.cool_fishing:id/switch8".
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
