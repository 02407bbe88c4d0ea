/*
 * Static helpers that show SweetAlertDialog popups (FAQ, warning, success, progress) plus one
 * DialogAlert. The SweetAlertDialog helpers share the single mdialog field: each first cancels
 * whatever dialog it holds, then builds and shows a new one, so only the newest of them is
 * tracked. closeProgressDialog and closeDialog both cancel that current dialog, whichever kind it
 * is.
 */
package p2.cool_fishing.view.dialogs;

import android.content.Context;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;

public class AlertShow {

    /**
     * The last dialog shown by these helpers; it keeps that dialog, and the Context it was built
     * with, reachable until another helper replaces it.
     */
    private static SweetAlertDialog mdialog;

    public static void setDialogAlert(Context context,
                                      String callbackName,
                                      String title,
                                      Boolean cancelButton,
                                      Boolean editText,
                                      String edittextHint,
                                      String editTextInput) {
        // The listener does nothing, so a selection in this dialog triggers no action from here.
        DialogAlert.OnSelectedListener listener = () -> {

        };
        // This dialog is never stored in mdialog, so closeDialog does not touch it;
        // setCanceledOnTouchOutside(false) keeps taps outside it from dismissing it.
        DialogAlert dialog = new DialogAlert(context, listener, callbackName, title, cancelButton, editText, edittextHint, editTextInput, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * image is a drawable resource id; the dialog shows only a confirm button labelled with
     * R.string.close.
     */
    public static void openFAQDialog(Context context, int image, String header, String contentText) {
        if (mdialog != null) {
            mdialog.cancel();
        }

        mdialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(image)
                .setTitleText(header)
                .setContentText(contentText)
                .showCancelButton(false)
                .setConfirmText(context.getResources().getString(R.string.close));
        mdialog.show();
    }

    public static void getAlertErrorDialog(Context context, String msg) {
        if (mdialog != null) {
            mdialog.cancel();
        }

        mdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        mdialog.setTitleText(context.getResources().getString(R.string.alert))
                .setContentText(msg)
                .setConfirmText(context.getResources().getString(R.string.close));

        mdialog.show();
    }

    /**
     * Same warning dialog as getAlertErrorDialog, except that pressing the close button runs
     * listener.
     */
    public static void errorDialog(Context context, String msg, SweetAlertDialog.OnSweetClickListener listener) {
        if (mdialog != null) {
            mdialog.cancel();
        }

        mdialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        mdialog.setTitleText(context.getResources().getString(R.string.alert))
                .setContentText(msg)
                .setConfirmText(context.getResources().getString(R.string.close))
                .setConfirmClickListener(listener)
                .show();
    }

    public static void getAlertSuccessDialog(Context context, String msg) {
        if (mdialog != null) {
            mdialog.cancel();
        }

        mdialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        mdialog.setTitleText(context.getResources().getString(R.string.cool))
                .setContentText(msg)
                .setConfirmText(context.getResources().getString(R.string.close));

        mdialog.show();
    }

    /**
     * The confirm button shows buttonText and runs listener, unlike getAlertSuccessDialog's plain
     * close button.
     */
    public static void getAlertSuccessActionDialog(Context context, String msg, String buttonText, SweetAlertDialog.OnSweetClickListener listener) {
        if (mdialog != null) {
            mdialog.cancel();
        }
        mdialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        mdialog.setTitleText(context.getResources().getString(R.string.cool))
                .setContentText(msg)
                .setConfirmClickListener(listener)
                .setConfirmText(buttonText);
        mdialog.show();
    }

    /**
     * The user cannot cancel this dialog, so it stays until closeProgressDialog, closeDialog or
     * another helper here cancels it.
     */
    public static void showProgressDialog(Context context, String msg) {
        if (mdialog != null) {
            mdialog.cancel();
        }
        mdialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        mdialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.apptheme_primary));
        mdialog.setTitleText(msg);
        mdialog.setCancelable(false);
        mdialog.show();
    }

    /**
     * Cancels mdialog even when a later helper has replaced the progress dialog with another kind.
     */
    public static void closeProgressDialog() {
        if (mdialog != null) {
            mdialog.cancel();
        }
    }

    public static void closeDialog() {
        if (mdialog != null) {
            mdialog.cancel();
        }
    }
}
