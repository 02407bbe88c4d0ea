/*
 * Turns text emoticon codes into inline images by putting an ImageSpan over each match in a
 * Spannable. A static table built once at class load maps each code, quoted as a literal regex, to
 * a drawable. The table is a LinkedHashMap, so addSmiles tries the patterns in the order they were
 * registered. A match replaces image spans lying fully inside it but is skipped when it overlaps a
 * span reaching outside it, so longer codes win over shorter codes they contain. getSmiledText
 * wraps plain text in a new Spannable and runs addSmiles on it.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import p2.cool_fishing.R;

public class TextToSmileImage {

    /**
     * Shared factory used by getSmiledText to make a spannable copy of the input text.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Insertion order sets the order patterns are tried. Pattern does not override equals, so each
     * addPattern call adds its own entry, even when the code text repeats.
     */
    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<Pattern, Integer>();

    static {
        addPattern(emoticons, ":)", R.drawable.smeile_a);
        addPattern(emoticons, ":-)", R.drawable.smeile_a);
        addPattern(emoticons, ":=)", R.drawable.smeile_a);
        addPattern(emoticons, ":=(", R.drawable.smeile_b);
        addPattern(emoticons, ":-(", R.drawable.smeile_b);
        addPattern(emoticons, ":(", R.drawable.smeile_b);
        addPattern(emoticons, ":D", R.drawable.smeile_c);
        addPattern(emoticons, ":=D", R.drawable.smeile_c);
        addPattern(emoticons, ":-D", R.drawable.smeile_c);
        addPattern(emoticons, ":d", R.drawable.smeile_c);
        addPattern(emoticons, ":=d", R.drawable.smeile_c);
        addPattern(emoticons, ":-d", R.drawable.smeile_c);
        addPattern(emoticons, "8=)", R.drawable.smeile_d);
        addPattern(emoticons, "8-)", R.drawable.smeile_d);
        addPattern(emoticons, "B=)", R.drawable.smeile_d);
        addPattern(emoticons, "B-)", R.drawable.smeile_d);
        addPattern(emoticons, "(cool)", R.drawable.smeile_d);
        addPattern(emoticons, "!)", R.drawable.smeile_i);
        addPattern(emoticons, ";)", R.drawable.smeile_i);
        addPattern(emoticons, ";-)", R.drawable.smeile_i);
        addPattern(emoticons, ";=)", R.drawable.smeile_i);
        addPattern(emoticons, ":o", R.drawable.smeile_f);
        addPattern(emoticons, ":=o", R.drawable.smeile_f);
        addPattern(emoticons, ":-o", R.drawable.smeile_f);
        addPattern(emoticons, ":O", R.drawable.smeile_f);
        addPattern(emoticons, ":=O", R.drawable.smeile_f);
        addPattern(emoticons, ":-O", R.drawable.smeile_f);
        addPattern(emoticons, ";(", R.drawable.smeile_e);
        addPattern(emoticons, ";-(", R.drawable.smeile_e);
        addPattern(emoticons, ";=(", R.drawable.smeile_e);
        addPattern(emoticons, "(sweat)", R.drawable.smeile_j);
        // In "(:|" this entry, registered first, covers 0..3. The later ":|" match at 1..3 then
        // meets that span reaching past its start and is skipped.
        addPattern(emoticons, "(:|", R.drawable.smeile_j);
        addPattern(emoticons, ":|", R.drawable.smeile_k);
        addPattern(emoticons, ":=|", R.drawable.smeile_k);
        addPattern(emoticons, ":-|", R.drawable.smeile_k);
        addPattern(emoticons, ":*", R.drawable.smeile_l);
        addPattern(emoticons, ":=*", R.drawable.smeile_l);
        addPattern(emoticons, ":-*", R.drawable.smeile_l);
        addPattern(emoticons, ":P", R.drawable.smeile_m);
        addPattern(emoticons, ":=P", R.drawable.smeile_m);
        addPattern(emoticons, ":-P", R.drawable.smeile_m);
        addPattern(emoticons, ":p", R.drawable.smeile_m);
        addPattern(emoticons, ":=p", R.drawable.smeile_m);
        addPattern(emoticons, ":-p", R.drawable.smeile_m);
        addPattern(emoticons, "(yn)", R.drawable.smeile_n);
        addPattern(emoticons, "(blush)", R.drawable.smeile_o);
        addPattern(emoticons, ":$", R.drawable.smeile_o);
        addPattern(emoticons, ":-$", R.drawable.smeile_o);
        addPattern(emoticons, ":=$", R.drawable.smeile_o);
        // The Java literal is a colon, a backslash and ">". Quoting keeps the backslash as a
        // literal character in the pattern.
        addPattern(emoticons, ":\\>", R.drawable.smeile_o);
        addPattern(emoticons, ":^)", R.drawable.smeile_p);
        addPattern(emoticons, "|-)", R.drawable.smeile_q);
        addPattern(emoticons, "I-)", R.drawable.smeile_q);
        addPattern(emoticons, "I=)", R.drawable.smeile_q);
        addPattern(emoticons, "(snooze)", R.drawable.smeile_q);
        addPattern(emoticons, "|(", R.drawable.smeile_r);
        addPattern(emoticons, "|-(", R.drawable.smeile_r);
        addPattern(emoticons, "|=(", R.drawable.smeile_r);
        addPattern(emoticons, "(inlove)", R.drawable.smeile_s);
        addPattern(emoticons, "]:)", R.drawable.smeile_t);
        addPattern(emoticons, ">:)", R.drawable.smeile_t);
        addPattern(emoticons, "(grin)", R.drawable.smeile_t);
        addPattern(emoticons, "(yawn)", R.drawable.smeile_u);
        addPattern(emoticons, "(puke)", R.drawable.smeile_v);
        addPattern(emoticons, ":&", R.drawable.smeile_v);
        addPattern(emoticons, ":-&", R.drawable.smeile_v);
        addPattern(emoticons, ":=&", R.drawable.smeile_v);
        addPattern(emoticons, "(doh)", R.drawable.smeile_w);
        addPattern(emoticons, "(wasntme)", R.drawable.smeile_y);
        addPattern(emoticons, "(facepalm)", R.drawable.smeile_z);
        addPattern(emoticons, "(mm)", R.drawable.smeile_ba);
        addPattern(emoticons, "8-|", R.drawable.smeile_ca);
        addPattern(emoticons, "B-|", R.drawable.smeile_ca);
        addPattern(emoticons, "8|", R.drawable.smeile_ca);
        addPattern(emoticons, "B|", R.drawable.smeile_ca);
        addPattern(emoticons, "8=|", R.drawable.smeile_ca);
        addPattern(emoticons, "B=|", R.drawable.smeile_ca);
        addPattern(emoticons, "(nerd)", R.drawable.smeile_ca);
        addPattern(emoticons, ":S", R.drawable.smeile_aa);
        addPattern(emoticons, ":-S", R.drawable.smeile_aa);
        addPattern(emoticons, ":=S", R.drawable.smeile_aa);
        addPattern(emoticons, ":s", R.drawable.smeile_aa);
        addPattern(emoticons, ":-s", R.drawable.smeile_aa);
        addPattern(emoticons, ":=s", R.drawable.smeile_aa);
        addPattern(emoticons, ":x", R.drawable.smeile_da);
        addPattern(emoticons, ":-x", R.drawable.smeile_da);
        addPattern(emoticons, ":X", R.drawable.smeile_da);
        addPattern(emoticons, ":-X", R.drawable.smeile_da);
        addPattern(emoticons, ":#", R.drawable.smeile_da);
        addPattern(emoticons, ":-#", R.drawable.smeile_da);
        addPattern(emoticons, ":=x", R.drawable.smeile_da);
        addPattern(emoticons, ":=X", R.drawable.smeile_da);
        addPattern(emoticons, ":=#", R.drawable.smeile_da);
        addPattern(emoticons, "(devil)", R.drawable.smeile_ea);
        addPattern(emoticons, "(angel)", R.drawable.smeile_fa);
        // Same text as an earlier entry, so it matches the same range. A span equal to the match
        // counts as inside it, so this later image replaces the earlier one.
        addPattern(emoticons, ":=#", R.drawable.smeile_ia);
        addPattern(emoticons, "(x)", R.drawable.smeile_x);
        addPattern(emoticons, "(fishing)", R.drawable.smile_fishing);
        addPattern(emoticons, "(bla)", R.drawable.smile_12);
        addPattern(emoticons, "(blaa)", R.drawable.smile_13);
        addPattern(emoticons, "(alien)", R.drawable.smile_34);
        addPattern(emoticons, "(star)", R.drawable.smile_35);
        addPattern(emoticons, "(exclamation)", R.drawable.smile_36);
        addPattern(emoticons, "(question)", R.drawable.smile_37);
        addPattern(emoticons, "(zzz)", R.drawable.smile_38);
        addPattern(emoticons, "(wind)", R.drawable.smile_40);
        addPattern(emoticons, "(water)", R.drawable.smile_41);
        addPattern(emoticons, "(fire)", R.drawable.smile_42);
        addPattern(emoticons, "(like)", R.drawable.smile_43);
        addPattern(emoticons, "(not_like)", R.drawable.smile_44);
        addPattern(emoticons, "(OK)", R.drawable.smile_45);
        addPattern(emoticons, "(fist)", R.drawable.smile_46);
        addPattern(emoticons, "(smile_47)", R.drawable.smile_47);
        addPattern(emoticons, "(smile_48)", R.drawable.smile_48);
        addPattern(emoticons, "(smile_49)", R.drawable.smile_49);
        addPattern(emoticons, "(smile_50)", R.drawable.smile_50);
        addPattern(emoticons, "(smile_51)", R.drawable.smile_51);
        addPattern(emoticons, "(look)", R.drawable.smile_52);
        addPattern(emoticons, "(down)", R.drawable.smile_53);
        addPattern(emoticons, "(right)", R.drawable.smile_54);
        addPattern(emoticons, "(left)", R.drawable.smile_55);
        addPattern(emoticons, "(time_out)", R.drawable.smile_56);
        addPattern(emoticons, "(amin)", R.drawable.smile_57);
        addPattern(emoticons, "(attention)", R.drawable.smile_58);
        addPattern(emoticons, "(smile_59)", R.drawable.smile_59);
        addPattern(emoticons, "(builder)", R.drawable.smile_60);
        addPattern(emoticons, "(walking)", R.drawable.smile_61);
        addPattern(emoticons, "(run)", R.drawable.smile_62);
        addPattern(emoticons, "(beautiful_girl)", R.drawable.smile_63);
        addPattern(emoticons, "(footprint)", R.drawable.smile_69);
        addPattern(emoticons, "(little)", R.drawable.smile_68);
        addPattern(emoticons, "(boy)", R.drawable.smile_65);
        addPattern(emoticons, "(man)", R.drawable.smile_64);
        addPattern(emoticons, "(gaffer)", R.drawable.smile_66);
        addPattern(emoticons, "(skull)", R.drawable.smile_67);
        addPattern(emoticons, "(sun)", R.drawable.smile_80);
        addPattern(emoticons, "(rain)", R.drawable.smile_81);
        addPattern(emoticons, "(cloud)", R.drawable.smile_82);
        addPattern(emoticons, "(olov)", R.drawable.smile_83);
        addPattern(emoticons, "(month)", R.drawable.smile_84);
        addPattern(emoticons, "(lightning)", R.drawable.smile_85);
        addPattern(emoticons, "(flawers)", R.drawable.smile_86);
        addPattern(emoticons, "(tulpan)", R.drawable.smile_87);
        addPattern(emoticons, "(rose)", R.drawable.smile_88);
        addPattern(emoticons, "(clover)", R.drawable.smile_89);
        addPattern(emoticons, "(flag_fish)", R.drawable.smile_90);
        addPattern(emoticons, "(desktop)", R.drawable.smile_91);
        addPattern(emoticons, "(smartfon)", R.drawable.smile_92);
        addPattern(emoticons, "(rupor)", R.drawable.smile_93);
        addPattern(emoticons, "(smoke)", R.drawable.smile_94);
        addPattern(emoticons, "(bomb)", R.drawable.smile_95);
        addPattern(emoticons, "(gun)", R.drawable.smile_96);
        addPattern(emoticons, "(maney)", R.drawable.smile_97);
        addPattern(emoticons, "(cubok)", R.drawable.smile_98);
        addPattern(emoticons, "(target)", R.drawable.smile_99);
        addPattern(emoticons, "(beer)", R.drawable.smile_100);
        addPattern(emoticons, "(two_beers)", R.drawable.smile_101);
        addPattern(emoticons, "(heart)", R.drawable.smile_102);
        addPattern(emoticons, "(gift)", R.drawable.smile_103);
        addPattern(emoticons, "(cake)", R.drawable.smile_104);
        addPattern(emoticons, "(piece_of_cake)", R.drawable.smile_105);
    }

    /**
     * Pattern.quote makes every character literal, so parentheses, "|", "$", "^", "*" and "]" in
     * the codes never act as regex syntax.
     */
    private static void addPattern(Map<Pattern, Integer> map, String smile, int resource) {
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * Works on the given Spannable in place and returns true if at least one image span was set.
     * It returns false for empty text or text with no codes. Image spans already present before
     * the call count in the overlap check the same way as ones set during it.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        // Patterns run in registration order. The span check below keeps the longer match
        // whichever pattern runs first.
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            // Each pattern scans the whole text, so total work grows with the table size times the
            // text length.
            Matcher matcher = entry.getKey().matcher(spannable);
            // find continues after the previous match, so repeated codes such as ":):)" each get
            // their own span.
            while (matcher.find()) {
                // replace smiles fully inside the match; skip the match if it overlaps a larger one
                boolean set = true;
                // Only ImageSpan spans take part. Other span types on the text are neither removed
                // nor block a match.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        // A partly overlapping span keeps its place. Spans already removed inside
                        // this match are not restored, so that part of the text stays plain.
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at either
                    // edge of the code.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // The factory gives a Spannable copy of the text, so spans are added to the result that is
        // returned.
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }
}
