/*
 * Builds an AlertDialog whose content is assembled in code rather than from a layout file. A
 * vertical root holds a title row (an optional icon plus a bold title) and, when asked for, a text
 * field with a hint and optional starting text. The positive button, labelled callbackName, calls
 * the listener and then dismisses the dialog. A cancel button is added only on request. The
 * Boolean flags may be null, which counts as false.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Простое окно: заголовок (с иконкой, если задана), необязательное поле ввода,
 * кнопка с текстом callbackName и, по желанию, кнопка отмены.
 */
public class DialogAlert extends AlertDialog {

    public interface OnSelectedListener {
        void onSelected();
    }

    /**
     * Created in every case, but attached to the layout only when editText is true.
     */
    private final EditText editTextView;

    /**
     * An icon of 0 means no icon; a null cancelButton or editText behaves like false.
     */
    public DialogAlert(Context context, OnSelectedListener onSelectedListener, String callbackName, String title,
                       Boolean cancelButton, Boolean editText, String edittextHint, String editTextInput, int icon) {
        super(context);

        LinearLayout llroot = new LinearLayout(context);
        llroot.setOrientation(LinearLayout.VERTICAL);
        llroot.setPadding(20, 20, 20, 20);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        if (icon != 0) {
            ImageView logo = new ImageView(context);
            logo.setImageResource(icon);
            // The height of 40 is given to LayoutParams as raw pixels, while the width wraps the
            // image.
            titleRow.addView(logo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 40));
        }
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setPadding(10, 10, 10, 10);
        titleRow.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        llroot.addView(titleRow);

        editTextView = new EditText(context);
        // The null check comes first because unboxing a null Boolean would throw
        // NullPointerException.
        if (editText != null && editText) {
            editTextView.setHint(edittextHint);
            // With no starting text the field stays empty and shows the hint.
            if (editTextInput != null) {
                editTextView.setText(editTextInput);
            }
            llroot.addView(editTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The listener runs before the dialog is dismissed. A null listener would throw only when
        // the button is pressed.
        setButton(DialogInterface.BUTTON_POSITIVE, callbackName, (dialog, which) -> {
            onSelectedListener.onSelected();
            dialog.dismiss();
        });
        if (cancelButton != null && cancelButton) {
            // The label comes from the platform's cancel string, so it follows the device
            // language.
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                    (dialog, which) -> dialog.dismiss());
        }
        // The content is set after the buttons, all before the dialog is shown.
        setView(llroot);
    }
}
