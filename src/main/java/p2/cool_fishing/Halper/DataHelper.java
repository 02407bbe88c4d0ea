package p2.cool_fishing.Halper;

import android.content.Context;
import android.util.Base64;
import android.util.Patterns;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions and formatting shared by the screens: flags, prices, dates, hashes and small text
 * helpers.
 */
public class DataHelper {

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

    public DataHelper() {
    }

    public static int BoolToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static boolean FormatIntToBool(int value) {
        return value > 0;
    }

    // Цена в рублях с разделением разрядов, например "1 500 руб."
    public static String priceRub(Context context, int price) {
        return String.format(new Locale("ru"), "%,d руб.", price);
    }

    // Скидка в процентах, например "-20%". Без старой цены скидки нет.
    public static String getProcent(int oldprice, int price) {
        if (oldprice <= 0) return "";
        return "-" + Math.round((oldprice - price) * 100f / oldprice) + "%";
    }

    /**
     * The 11-character id of a YouTube link, or "" when the text is not one.
     */
    public static String extractYTId(String url) {
        if (url == null) return "";
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    // MD5 в виде 32 шестнадцатеричных символов в нижнем регистре
    public static String getMD5Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The password as it goes into the hash: its UTF-8 bytes in Base64, without line breaks.
     */
    public String getPassBase(String pass) {
        return Base64.encodeToString(pass.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The file's bytes in Base64 without line breaks. An unreadable file gives "".
     */
    public static String encodeFileToBase64Binary(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Part of the day by the device clock: "sunup" 4-7 h, "sun" 8-17 h, "sundown" 18-21 h, else
     * "night".
     */
    public static String getTimeDayName() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour < 8) return "sunup";
        if (hour >= 8 && hour < 18) return "sun";
        if (hour >= 18 && hour < 22) return "sundown";
        return "night";
    }

    /**
     * The sum to pay by phone so that amount arrives: amount plus pct percent plus a fixed fee.
     */
    public static float getMobileAmount(int amount, double pct, int fee) {
        return (float) (amount + amount * pct / 100 + fee);
    }

    // Хэштег из названия города: "#" и слова без пробелов и знаков, например "Нижний Новгород" -> "#НижнийНовгород"
    public static String getHashTag(String cityText) {
        if (cityText == null) return "";
        String tag = cityText.replaceAll("[^\\p{L}\\p{N}_]", "");
        return tag.isEmpty() ? "" : "#" + tag;
    }

    /**
     * Re-formats a date string, e.g. "2024-01-05 14:30:00" to "05.01.2024 14:30". The parse is
     * lenient, so "0000-00-00 00:00:00" gives "30.11.0002 00:00". An unparsable text comes back
     * as it is.
     */
    public static String DateFormate(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    // Строка поиска: только буквы, цифры и одиночные пробелы
    public static String getChars(String text) {
        if (text == null) return "";
        return text.replaceAll("[^\\p{L}\\p{N}\\s]", " ").replaceAll("\\s+", " ").trim();
    }

    public static float dpFromPx(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The drawable id for a weather icon name such as "sun_cloud" or "sun_cloud.png"; 0 when the
     * app has no such drawable.
     */
    public int getIconsWeather(Context context, String imageName) {
        if (imageName == null || imageName.isEmpty()) return 0;
        String name = imageName.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The old ids followed by those new ids that are not among them yet.
     */
    public int[] weekArray(int[] old, int[] fresh) {
        if (old == null) return fresh;
        int[] result = Arrays.copyOf(old, old.length + fresh.length);
        int size = old.length;
        for (int id : fresh) {
            boolean known = false;
            for (int i = 0; i < size && !known; i++) known = result[i] == id;
            if (!known) result[size++] = id;
        }
        return Arrays.copyOf(result, size);
    }

    /**
     * The device's current date in the server's format, "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd"
     * without the time.
     */
    public String getDateFormat(boolean withTime) {
        return getDate(new Date(), withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
    }
}
