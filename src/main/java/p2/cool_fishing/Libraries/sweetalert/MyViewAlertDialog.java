package p2.cool_fishing.Libraries.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import p2.cool_fishing.databinding.AlertDialogBinding;

/**
 * Dialog on the alert_dialog layout that holds a custom view in inflate_frame, with one confirm
 * button and no cancel button. The type picks the icon like in SweetAlertDialog, except that
 * PROGRESS_TYPE shows no wheel: the custom view takes its place.
 */
public class MyViewAlertDialog extends Dialog {

    private final AlertDialogBinding binding;
    private OnSweetClickListener confirmListener;

    public MyViewAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = AlertDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        SweetAlertDialog.showFrames(binding, alertType == SweetAlertDialog.PROGRESS_TYPE
                ? SweetAlertDialog.NORMAL_TYPE : alertType);
        binding.titleText.setVisibility(View.GONE);
        binding.contentText.setVisibility(View.GONE);
        binding.inflateFrame.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.confirmButton.setText("OK");
        // Without a listener the confirm button just closes the dialog.
        binding.confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    public MyViewAlertDialog setCustomView(View view) {
        binding.inflateFrame.removeAllViews();
        binding.inflateFrame.addView(view);
        binding.inflateFrame.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The image is shown whatever the type.
     */
    public MyViewAlertDialog setCustomImage(int resId) {
        binding.customImage.setImageResource(resId);
        binding.customImage.setVisibility(View.VISIBLE);
        return this;
    }

    public MyViewAlertDialog setTitleText(String text) {
        SweetAlertDialog.setText(binding.titleText, text);
        return this;
    }

    public MyViewAlertDialog setContentText(String text) {
        SweetAlertDialog.setText(binding.contentText, text);
        return this;
    }

    public MyViewAlertDialog setConfirmText(String text) {
        if (text != null) {
            binding.confirmButton.setText(text);
        }
        return this;
    }

    public MyViewAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Hides the confirm button, for custom views that close the dialog themselves.
     */
    public void setConfirmGone() {
        binding.confirmButton.setVisibility(View.GONE);
    }

    public interface OnSweetClickListener {
        void onClick(MyViewAlertDialog dialog);
    }
}
