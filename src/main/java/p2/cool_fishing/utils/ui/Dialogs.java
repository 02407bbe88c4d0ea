/*
 * Builds SweetAlertDialog popups of a chosen visual type (normal, success, warning, error or
 * custom image), each with a title, message, optional confirm and cancel labels, and an optional
 * CallClick callback. The typed helpers all funnel into getBody, while customImage builds its own
 * chain so it can add an image. The showOK helpers build and show the dialog at once with a
 * localized label. The other helpers return the dialog unshown, so callers must call show()
 * themselves.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.os.Handler;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;

public class Dialogs {
    /**
     * The close label goes on the confirm button, and tapping it calls OK.onClickConfirm.
     */
    public static void showOKMessageError(Context context, String title, String message, CallClick OK) {
        // The error type is used with a null cancel label. toLowerCase() with no argument follows
        // the device's default locale.
        error(context, title, message, context.getString(R.string.close).toLowerCase(), null, OK).show();
    }

    public static void showOKMessageError(Context context, String title, String message) {
        // No callback is passed, so tapping close only dismisses the dialog.
        error(context, title, message, context.getString(R.string.close).toLowerCase(), null).show();
    }

    /**
     * Here the close label goes on the cancel button.
     */
    public static void showOKMessage(Context _context, String _title, String _message) {
        // The warning type is used, with a null confirm label and no callback, so the tap only
        // dismisses.
        warning(_context, _title, _message, null, _context.getString(R.string.close).toLowerCase()).show();
    }

    /**
     * The success type gets the dialog_ok label on confirm. OK is not run inside the click
     * listener; it is posted to a Handler, so it runs on a later pass of the looper, after the
     * listener has started the dismissal and returned.
     */
    public static void showOKDialog(Context context, String title, String message, Runnable OK) {
        success(context, title, message, context.getString(R.string.dialog_ok), null, new CallClick() {
            @Override
            public void onClickConfirm() {
                // new Handler() binds to the looper of the thread running the click listener, and
                // it throws if that thread has none.
                Handler h = new Handler();
                h.post(OK);
            }

            // Left empty because this dialog is built with a null cancel label.
            @Override
            public void onClickCancel() {

            }
        }).show();
    }

    /**
     * Passes a null callback, so both buttons only dismiss.
     */
    public static SweetAlertDialog normal(Context context, String title, String message, String confirmText, String cancelText) {
        return getBody(context, SweetAlertDialog.NORMAL_TYPE, title, message, confirmText, cancelText, null);
    }

    public static SweetAlertDialog normal(Context context, String title, String message, String confirmText, String cancelText, CallClick callClick) {
        return getBody(context, SweetAlertDialog.NORMAL_TYPE, title, message, confirmText, cancelText, callClick);
    }

    /**
     * Delegates to the seven-argument overload with a null callback.
     */
    public static SweetAlertDialog customImage(Context context, String title, String message, String confirmText, String cancelText, int customImg) {
        return customImage(context, title, message, confirmText, cancelText, customImg, null);
    }

    /**
     * Wired the same way as getBody; customImg is the image resource to show.
     */
    public static SweetAlertDialog customImage(Context context, String title, String message, String confirmText, String cancelText, int customImg, CallClick callClick) {
        return new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(customImg)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    if (callClick != null)
                        callClick.onClickConfirm();
                })
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    if (callClick != null)
                        callClick.onClickCancel();
                });
    }

    /**
     * The five-argument overloads add a null callback. The six-argument ones choose the
     * SweetAlertDialog type constant and hand everything to getBody.
     */
    public static SweetAlertDialog success(Context context, String title, String message, String confirmText, String cancelText) {
        return success(context, title, message, confirmText, cancelText, null);
    }

    public static SweetAlertDialog success(Context context, String title, String message, String confirmText, String cancelText, CallClick callClick) {
        return getBody(context, SweetAlertDialog.SUCCESS_TYPE, title, message, confirmText, cancelText, callClick);
    }

    public static SweetAlertDialog warning(Context context, String title, String message, String confirmText, String cancelText) {
        return warning(context, title, message, confirmText, cancelText, null);
    }

    public static SweetAlertDialog error(Context context, String title, String message, String confirmText, String cancelText) {
        return error(context, title, message, confirmText, cancelText, null);
    }

    public static SweetAlertDialog warning(Context context, String title, String message, String confirmText, String cancelText, CallClick callClick) {
        return getBody(context, SweetAlertDialog.WARNING_TYPE, title, message, confirmText, cancelText, callClick);
    }

    public static SweetAlertDialog error(Context context, String title, String message, String confirmText, String cancelText, CallClick callClick) {
        return getBody(context, SweetAlertDialog.ERROR_TYPE, title, message, confirmText, cancelText, callClick);
    }

    /**
     * Shared builder for every typed dialog. confirmText labels the confirm button and cancelText the
     * cancel button. Both buttons dismiss the dialog first and then notify callClick. With a null
     * callClick they only dismiss.
     */
    public static SweetAlertDialog getBody(Context context, int style, String title, String message, String confirmText, String cancelText, CallClick callClick) {
        // style must be one of the SweetAlertDialog type constants. Each setter returns the same
        // dialog, which lets the chain build it in one expression.
        return new SweetAlertDialog(context, style)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    if (callClick != null)
                        callClick.onClickConfirm();
                })
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    if (callClick != null)
                        callClick.onClickCancel();
                });
    }

    /**
     * Callers must implement both methods, even as empty bodies, as showOKDialog does. Each runs
     * only for its own button.
     */
    public interface CallClick {
        void onClickConfirm();

        void onClickCancel();
    }
}
