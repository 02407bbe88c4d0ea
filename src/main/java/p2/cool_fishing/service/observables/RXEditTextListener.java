package p2.cool_fishing.service.observables;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import p2.cool_fishing.utils.Utilites;

public class RXEditTextListener {

    /**
     * Emits the whole escaped text on every change, not just the changed part. Each call adds
     * another watcher, and the subject never completes.
     */
    public static PublishSubject<String> getObservable(EditText editText) {
        final PublishSubject<String> subject = PublishSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // start is where the edittext initially has its start of text
                // count is length of newly added text
                // before is the amount of text being replaced
                // so new text is from start to (start + count)
                String value = Utilites.escapeJavaString(text.toString());
                subject.onNext(value);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return subject;
    }

    private String convertUnicode(CharSequence text) {
        StringBuffer buff = new StringBuffer();
        Pattern pattern = Pattern.compile("\\\\u([0-9a-zA-Z]{4,4})\\b");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()){
            int i = Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buff, String.valueOf((char) i));
        }
        matcher.appendTail(buff);
        return buff.toString();
    }

}
