/*
 * Reformats the field after every change. It strips a "+7" prefix and all non-digits, drops the
 * leading 8 or 7 of an 11-digit number, keeps ten digits and rebuilds the mask. The editing flag
 * stops the watcher's own replace from formatting the text again.
 */
package p2.cool_fishing.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows a Russian number as "+7 (912) 345-67-89" while it is typed or set. A leading 8 or 7 is
 * taken as the country code; digits beyond ten are dropped.
 */
public class MaskPhone implements TextWatcher {

    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // replace below calls this method again; the flag makes that nested call return at once.
        if (editing) return;
        String text = editable.toString();
        // The prefix is removed first so its 7 is not counted as a digit.
        if (text.startsWith("+7")) text = text.substring(2);
        String digits = text.replaceAll("\\D", "");
        // "89123456789" becomes "9123456789"; an 11-digit number that starts with another digit is
        // only cut to ten.
        if (digits.length() == 11 && (digits.charAt(0) == '8' || digits.charAt(0) == '7'))
            digits = digits.substring(1);
        if (digits.length() > 10) digits = digits.substring(0, 10);

        StringBuilder sb = new StringBuilder();
        // No digits gives "", so clearing the field leaves it empty.
        if (!digits.isEmpty()) sb.append("+7 (");
        for (int i = 0; i < digits.length(); i++) {
            // Digits "9123456" give "+7 (912) 345-6".
            if (i == 3) sb.append(") ");
            if (i == 6 || i == 8) sb.append('-');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // The text is replaced only when it differs, so input that is already formatted is left
        // alone.
        if (!formatted.equals(editable.toString())) {
            editing = true;
            editable.replace(0, editable.length(), formatted);
            editing = false;
        }
    }
}
