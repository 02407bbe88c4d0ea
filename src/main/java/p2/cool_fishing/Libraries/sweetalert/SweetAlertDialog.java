/*
 * Shows an alert dialog built from AlertDialogBinding. alertType decides which icon frame is
 * visible through showFrames. The text setters hide any view whose text is empty. A button tap
 * either goes to its listener or starts the animated dismissal. showCancel is stored so
 * changeAlertType keeps the cancel choice, and closing keeps a second dismissal from starting
 * while the fade-out runs.
 */
package p2.cool_fishing.Libraries.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pnikosis.materialishprogress.ProgressWheel;

import p2.cool_fishing.databinding.AlertDialogBinding;

/**
 * Alert dialog on the alert_dialog layout. The type picks which icon frame is shown. Setters work
 * before and after show(), so a shown dialog can be turned into another one (changeAlertType).
 */
public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    private final AlertDialogBinding binding;
    private final ProgressHelper progressHelper;
    private int alertType;
    private boolean showCancel;
    private boolean closing;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Android throws if a window feature is requested after content is added, so this call
        // must stay before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = AlertDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        progressHelper = new ProgressHelper(binding.progressWheel);
        // Title and content stay hidden until a setter gives them non-empty text. Nothing in this
        // class ever shows inflateFrame.
        binding.titleText.setVisibility(View.GONE);
        binding.contentText.setVisibility(View.GONE);
        binding.inflateFrame.setVisibility(View.GONE);
        binding.confirmButton.setText("OK");
        binding.cancelButton.setText("Отмена");
        // Without a listener a button just closes the dialog.
        binding.confirmButton.setOnClickListener(v -> click(confirmListener));
        binding.cancelButton.setOnClickListener(v -> click(cancelListener));
        // Runs last because it changes the wheel and button visibility. At this point showCancel
        // is still false, so the cancel button starts hidden.
        changeAlertType(alertType);
    }

    /**
     * Shows the frame of one type and hides the others. Shared with MyViewAlertDialog.
     */
    static void showFrames(AlertDialogBinding b, int type) {
        // For types 1 to 5 exactly one frame is visible; NORMAL_TYPE or any other value hides all
        // five.
        b.errorFrame.setVisibility(type == ERROR_TYPE ? View.VISIBLE : View.GONE);
        b.successFrame.setVisibility(type == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        b.warningFrame.setVisibility(type == WARNING_TYPE ? View.VISIBLE : View.GONE);
        b.customImage.setVisibility(type == CUSTOM_IMAGE_TYPE ? View.VISIBLE : View.GONE);
        b.progressDialog.setVisibility(type == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
    }

    static void setText(android.widget.TextView view, CharSequence text) {
        view.setText(text);
        // Null or "" hides the view so the layout collapses; setTitleText(null) removes the title
        // row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * When a listener is set, the dialog does not close itself; the listener gets the dialog and
     * must dismiss it.
     */
    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    /**
     * A progress dialog has no confirm button; any other type gets it back.
     */
    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        showFrames(binding, alertType);
        binding.confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        // Reapplies the stored cancel choice, so changing the type does not lose a cancel button
        // that was shown earlier.
        binding.cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The wheel spins only for PROGRESS_TYPE; switching to any other type stops it.
        if (alertType == PROGRESS_TYPE) {
            binding.progressWheel.spin();
        } else {
            binding.progressWheel.stopSpinning();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        setText(binding.titleText, text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setText(binding.contentText, text);
        return this;
    }

    /**
     * Html content; links in it can be tapped.
     */
    public SweetAlertDialog setContentHTMLText(Spanned text) {
        setText(binding.contentText, text);
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // Null keeps the current label, which is "OK" unless it was changed.
        if (text != null) {
            binding.confirmButton.setText(text);
        }
        return this;
    }

    /**
     * A non-null text also shows the cancel button.
     */
    public SweetAlertDialog setCancelText(String text) {
        // Null leaves both the label and the button's visibility as they were.
        if (text != null) {
            binding.cancelButton.setText(text);
            showCancelButton(true);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        // Stored as well as applied, because changeAlertType sets the cancel visibility again from
        // this flag.
        showCancel = show;
        binding.cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shown only for CUSTOM_IMAGE_TYPE.
     */
    public SweetAlertDialog setCustomImage(int resId) {
        // The image is set for any type, but it is visible only when showFrames has shown
        // customImage.
        binding.customImage.setImageResource(resId);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    @Override
    protected void onStart() {
        super.onStart();
        View root = binding.getRoot();
        // Each start resets the root to transparent at 80% size, then animates it to full size and
        // opacity over 150 ms.
        root.setAlpha(0f);
        root.setScaleX(0.8f);
        root.setScaleY(0.8f);
        root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(150);
    }

    /**
     * Shrinks and fades the dialog, then dismisses it.
     */
    public void dismissWithAnimation() {
        // A second call during the fade-out is ignored, so dismiss runs once.
        if (closing) {
            return;
        }
        // A dialog that is not showing is dismissed at once, without an animation nobody would
        // see.
        if (!isShowing()) {
            dismiss();
            return;
        }
        closing = true;
        binding.getRoot().animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(150)
                .withEndAction(() -> {
                    // Cleared before dismissing, so the same dialog can be shown again and closed
                    // with the animation.
                    closing = false;
                    dismiss();
                });
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Access to the wheel of PROGRESS_TYPE.
     */
    public static class ProgressHelper {
        /**
         * This is the binding's progressWheel, the same view that changeAlertType starts and
         * stops.
         */
        private final ProgressWheel wheel;

        ProgressHelper(ProgressWheel wheel) {
            this.wheel = wheel;
        }

        public void setBarColor(int color) {
            wheel.setBarColor(color);
        }
    }
}
