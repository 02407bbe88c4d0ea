package p2.cool_fishing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;

public class Utilites {

    private static final Pattern URL = Pattern.compile("https?://\\S+", Pattern.CASE_INSENSITIVE);
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private static Utilites instance;

    public static Utilites share() {
        if (instance == null) instance = new Utilites();
        return instance;
    }

    /**
     * Stores the push token (key "arg_token_id" in the default preferences) and sends it with the
     * user's ids to the server. A null token means "send the stored one again". Types: -1 new
     * token, 0 after login/registration/settings, 1 new market customer, 2 newsletter.
     * Request (POST apicf/dataset/): saveToken, type, userId, temporarily_id, email, device.
     * A "temporarily_id" in the reply is kept as the guest id.
     */
    public void saveTokenServer(Context context, String token, int type) {
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        if (token != null) {
            defaults.edit().putString("arg_token_id", token).apply();
        } else {
            token = defaults.getString("arg_token_id", "");
        }
        PreferenceApp preferenceApp = new PreferenceApp(context);

        Map<String, Object> map = new HashMap<>();
        map.put("saveToken", token);
        map.put("type", type);
        map.put("userId", preferenceApp.getUserId());
        map.put("temporarily_id", preferenceApp.getTempId());
        map.put("email", preferenceApp.getUserEmail());
        map.put("device", String.valueOf(Build.MODEL));

        new ApiServicesNew(context).saveToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    if (json.has("temporarily_id"))
                        preferenceApp.save("temporarily_id", json.get("temporarily_id").getAsInt());
                }, Crash::recordException);
    }

    // Размер экрана в пикселях
    public Point getPoint(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    // Копирайт, полученный с сервера при запуске
    public String getCopyright(Context context) {
        return new PreferenceApp(context).get("copyright_app", "");
    }

    /**
     * Writes emoji and other pictographs as "\\uXXXX" escapes (one per UTF-16 unit); getEmoji
     * turns them back. Letters, digits, punctuation and line breaks stay as they are.
     */
    public static String escapeJavaString(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // Все ссылки http(s) из текста, по порядку
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) return urls;
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) urls.add(matcher.group());
        return urls;
    }

    // Коды "\\uXXXX" превращаются обратно в символы (смайлы)
    public static String getEmoji(String text) {
        if (text == null) return "";
        StringBuffer sb = new StringBuffer();
        Matcher matcher = UNICODE.matcher(text);
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    // Текст без ссылок: картинки по ссылкам показываются отдельно
    public static String replaceUrl(String text) {
        if (text == null) return "";
        return URL.matcher(text).replaceAll("").replaceAll("[ \\t]{2,}", " ").trim();
    }

    // Коды "\\uXXXX" и текстовые смайлы заменяются картинками
    public static Spannable unicodToSmile(Context context, String text) {
        return TextToSmileImage.getSmiledText(context, getEmoji(text));
    }
}
