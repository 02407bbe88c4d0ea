package p2.cool_fishing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import p2.cool_fishing.R;

/**
 * A view binding class for the layout file 'fragment_photos_base.xml'.
 * This class provides a convenient way to access views defined in the layout file programmatically.
 */
public final class FragmentPhotosBaseBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final LinearLayout rootView;

    /**
     * Button for navigating back.
     */
    public final ImageButton backIv;

    /**
     * Layout for adding a report.
     */
    public final LinearLayout boxAddReport;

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
     * Card view for adding a photo.
     */
    public final CardView cardViewAddPhoto;

    /**
     * EditText for entering the city.
     */
    public final EditText editTextCity;

    /**
     * EditText for entering a comment.
     */
    public final EditText editTextComment;

    /**
     * EditText for entering the list of fish.
     */
    public final EditText editTextListFish;

    /**
     * EditText for entering the phone number.
     */
    public final EditText editTextPhone;

    /**
     * EditText for entering the price.
     */
    public final EditText editTextPrice;

    /**
     * EditText for entering the services.
     */
    public final EditText editTextServices;

    /**
     * EditText for entering the title.
     */
    public final EditText editTextTitle;

    /**
     * Horizontal scroll view.
     */
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Image view.
     */
    public final ImageView imageView10;

    /**
     * Image view.
     */
    public final ImageView imageView20;

    /**
     * Scroll view.
     */
    public final ScrollView scrollView;

    /**
     * Layout for displaying photos.
     */
    public final LinearLayout sliderPhoto;

    /**
     * Text view.
     */
    public final TextView textView11;

    /**
     * Text view.
     */
    public final TextView textView12;

    /**
     * Text view.
     */
    public final TextView textView13;

    /**
     * Text view.
     */
    public final TextView textView14;

    /**
     * Text view.
     */
    public final TextView textView15;

    /**
     * Text view.
     */
    public final TextView textView16;

    /**
     * Title text view.
     */
    public final TextView title2;

    /**
     * Text view for the page title.
     */
    public final AppCompatTextView titlePage;

    /**
     * Constraint layout for the top bar.
     */
    public final ConstraintLayout topbarVg;

    /**
     * Constructor for FragmentPhotosBaseBinding.
     *
     * @param rootView The root view of the layout.
     * @param backIv The button for navigating back.
     * @param boxAddReport The layout for adding a report.
     * @param btnDel The button for deleting.
     * @param btnSavePhoto The button for saving a photo.
     * @param btnsaveComent The button for saving a comment.
     * @param cardViewAddPhoto The card view for adding a photo.
     * @param editTextCity The EditText for entering the city.
     * @param editTextComment The EditText for entering a comment.
     * @param editTextListFish The EditText for entering the list of fish.
     * @param editTextPhone The EditText for entering the phone number.
     * @param editTextPrice The EditText for entering the price.
     * @param editTextServices The EditText for entering the services.
     * @param editTextTitle The EditText for entering the title.
     * @param horizontalScrollView The horizontal scroll view.
     * @param imageView10 The image view.
     * @param imageView20 The image view.
     * @param scrollView The scroll view.
     * @param sliderPhoto The layout for displaying photos.
     * @param textView11 The text view.
     * @param textView12 The text view.
     * @param textView13 The text view.
     * @param textView14 The text view.
     * @param textView15 The text view.
     * @param textView16 The text view.
     * @param title2 The title text view.
     * @param titlePage The text view for the page title.
     * @param topbarVg The constraint layout for the top bar.
     */
    private FragmentPhotosBaseBinding(LinearLayout rootView,
                                      ImageButton backIv,
                                      LinearLayout boxAddReport,
                                      Button btnDel,
                                      Button btnSavePhoto,
                                      Button btnsaveComent,
                                      CardView cardViewAddPhoto,
                                      EditText editTextCity,
                                      EditText editTextComment,
                                      EditText editTextListFish,
                                      EditText editTextPhone,
                                      EditText editTextPrice,
                                      EditText editTextServices,
                                      EditText editTextTitle,
                                      HorizontalScrollView horizontalScrollView,
                                      ImageView imageView10,
                                      ImageView imageView20,
                                      ScrollView scrollView,
                                      LinearLayout sliderPhoto,
                                      TextView textView11,
                                      TextView textView12,
                                      TextView textView13,
                                      TextView textView14,
                                      TextView textView15,
                                      TextView textView16,
                                      TextView title2,
                                      AppCompatTextView titlePage,
                                      ConstraintLayout topbarVg) {
        // Only bind() calls this constructor, and only after every lookup has returned a view, so
        // none of these fields is ever null.
        this.rootView = rootView;
        this.backIv = backIv;
        this.boxAddReport = boxAddReport;
        this.btnDel = btnDel;
        this.btnSavePhoto = btnSavePhoto;
        this.btnsaveComent = btnsaveComent;
        this.cardViewAddPhoto = cardViewAddPhoto;
        this.editTextCity = editTextCity;
        this.editTextComment = editTextComment;
        this.editTextListFish = editTextListFish;
        this.editTextPhone = editTextPhone;
        this.editTextPrice = editTextPrice;
        this.editTextServices = editTextServices;
        this.editTextTitle = editTextTitle;
        this.horizontalScrollView = horizontalScrollView;
        this.imageView10 = imageView10;
        this.imageView20 = imageView20;
        this.scrollView = scrollView;
        this.sliderPhoto = sliderPhoto;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.title2 = title2;
        this.titlePage = titlePage;
        this.topbarVg = topbarVg;
    }

    /**
     * Get the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object passed to bind(), already cast to LinearLayout, so callers need
        // no cast of their own.
        return rootView;
    }

    /**
     * Inflate the layout and initialize the view binding.
     *
     * @param inflater The layout inflater.
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static FragmentPhotosBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_* attributes on the XML root are dropped. Use the three-argument form when the
        // root goes into a known container.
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
    public static FragmentPhotosBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params of the parent's type.
        // With false here, inflate() always returns the layout root itself rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_photos_base, parent, false);
        // A true flag needs a non-null parent; with null, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. If a view is missing, the exception is thrown
        // with the root already added to the parent.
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
    public static FragmentPhotosBaseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails it still names that id,
        // which the throw after the block reports.
        int viewId;
        // Breaking out of this block skips the return and reaches the throw, so one exit handles
        // every missing view. Lookups run in this fixed order and stop at the first missing id, so
        // only that one is reported even if several are absent.
        missingId:
        {
            // viewId must be assigned before each findViewById; otherwise a failure would report
            // the previous view's name. The result type is inferred from the variable, so a view
            // of another class under this id throws ClassCastException here rather than the
            // missing-view exception.
            viewId = R.id.back_iv;
            ImageButton backIv = rootView.findViewById(viewId);
            if (backIv == null) {
                break missingId;
            }

            viewId = R.id.boxAddReport;
            LinearLayout boxAddReport = rootView.findViewById(viewId);
            if (boxAddReport == null) {
                break missingId;
            }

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

            viewId = R.id.cardViewAddPhoto;
            CardView cardViewAddPhoto = rootView.findViewById(viewId);
            if (cardViewAddPhoto == null) {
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

            viewId = R.id.editTextListFish;
            EditText editTextListFish = rootView.findViewById(viewId);
            if (editTextListFish == null) {
                break missingId;
            }

            viewId = R.id.editTextPhone;
            EditText editTextPhone = rootView.findViewById(viewId);
            if (editTextPhone == null) {
                break missingId;
            }

            viewId = R.id.editTextPrice;
            EditText editTextPrice = rootView.findViewById(viewId);
            if (editTextPrice == null) {
                break missingId;
            }

            viewId = R.id.editTextServices;
            EditText editTextServices = rootView.findViewById(viewId);
            if (editTextServices == null) {
                break missingId;
            }

            viewId = R.id.editTextTitle;
            EditText editTextTitle = rootView.findViewById(viewId);
            if (editTextTitle == null) {
                break missingId;
            }

            // Both scroll containers are required. Removing either from the layout makes bind()
            // throw, even where no caller reads the field.
            viewId = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = rootView.findViewById(viewId);
            if (horizontalScrollView == null) {
                break missingId;
            }

            viewId = R.id.imageView10;
            ImageView imageView10 = rootView.findViewById(viewId);
            if (imageView10 == null) {
                break missingId;
            }

            viewId = R.id.imageView20;
            ImageView imageView20 = rootView.findViewById(viewId);
            if (imageView20 == null) {
                break missingId;
            }

            viewId = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(viewId);
            if (scrollView == null) {
                break missingId;
            }

            viewId = R.id.slider_photo;
            LinearLayout sliderPhoto = rootView.findViewById(viewId);
            if (sliderPhoto == null) {
                break missingId;
            }

            viewId = R.id.textView11;
            TextView textView11 = rootView.findViewById(viewId);
            if (textView11 == null) {
                break missingId;
            }

            viewId = R.id.textView12;
            TextView textView12 = rootView.findViewById(viewId);
            if (textView12 == null) {
                break missingId;
            }

            viewId = R.id.textView13;
            TextView textView13 = rootView.findViewById(viewId);
            if (textView13 == null) {
                break missingId;
            }

            viewId = R.id.textView14;
            TextView textView14 = rootView.findViewById(viewId);
            if (textView14 == null) {
                break missingId;
            }

            viewId = R.id.textView15;
            TextView textView15 = rootView.findViewById(viewId);
            if (textView15 == null) {
                break missingId;
            }

            viewId = R.id.textView16;
            TextView textView16 = rootView.findViewById(viewId);
            if (textView16 == null) {
                break missingId;
            }

            viewId = R.id.title2;
            TextView title2 = rootView.findViewById(viewId);
            if (title2 == null) {
                break missingId;
            }

            // Declared as AppCompatTextView, not TextView, so the layout must supply an
            // AppCompatTextView or a subclass under title_page. A plain TextView there fails with
            // ClassCastException.
            viewId = R.id.title_page;
            AppCompatTextView titlePage = rootView.findViewById(viewId);
            if (titlePage == null) {
                break missingId;
            }

            viewId = R.id.topbar_vg;
            ConstraintLayout topbarVg = rootView.findViewById(viewId);
            if (topbarVg == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after every lookup has already succeeded.
            return new FragmentPhotosBaseBinding((LinearLayout) rootView, backIv, boxAddReport,
                    btnDel, btnSavePhoto, btnsaveComent, cardViewAddPhoto, editTextCity,
                    editTextComment, editTextListFish, editTextPhone, editTextPrice, editTextServices,
                    editTextTitle, horizontalScrollView, imageView10, imageView20, scrollView,
                    sliderPhoto, textView11, textView12, textView13, textView14, textView15, textView16,
                    title2, titlePage, topbarVg
            );
        }
        // getResourceName turns the numeric id into its package:type/entry form; for example, a
        // layout without the back button gives "p2.cool_fishing:id/back_iv". The cause is a layout
        // mismatch even though the type is NullPointerException, so the message is what identifies
        // the view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
