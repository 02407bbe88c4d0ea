/*
 * Wraps the private "settings" SharedPreferences file with typed getters and setters for the
 * user's profile, location, feature flags and session values. Each getter returns a fixed default
 * when its key is missing, and each write goes through apply, so later reads see it at once while
 * the disk write happens in the background. The static getMyLocation reads the same file without
 * needing an instance, and logout wipes all of it.
 */
package p2.cool_fishing.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;

public class PreferenceApp {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Key shared by setServiceState and getServiceState, so both read and write the same boolean.
     */
    private final String TRACKER = "tracker";

    public PreferenceApp(Context context) {
        this.context = context;
        // Every instance opening "settings" sees the same values, including the counters written
        // by NotificationFBMessagingService.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    //получить фото пользователя
    public String getUserPhoto() {
        return preferences.getString("avatar_path", "");
    }

    //получить id пользователя если зарегистрирован
    public int getUserId() {
        // Returns 0 when no id has been stored.
        return preferences.getInt("user_id", 0);
    }

    //получить id пользователя если НЕ зарегистрирован
    public int getTempId() {
        return preferences.getInt("temporarily_id", 0);
    }

    //получить ФИО пользователя
    public String getUserFio() {
        return preferences.getString("fio", "");
    }

    //получить e-mail пользователя
    public String getUserEmail() {
        return preferences.getString("email", "");
    }

    //получить телефон пользователя
    public String getUserPhone() {
        return preferences.getString("phone", "");
    }

    //получить страну и город пользователя
    public String getUserAdress() {
        final String country = preferences.getString("country", "");
        final String city = preferences.getString("city", "");

        // Both parts must be non-empty; with country "A" and city "B" the result is "Адрес: A, B",
        // otherwise an empty string.
        if (!country.isEmpty() && !city.isEmpty())
            return String.format("Адрес: %s, %s", country, city);
        else
            return "";
    }

    //получить логин пользователя
    public String getUserLogin() {
        return preferences.getString("login", "");
    }

    public String getUserPass() {
        return preferences.getString("pass_user", "");
    }

    //получить количество бонусов пользователя
    public int getUserBonus() {
        return preferences.getInt("count_bonus", 0);
    }

    //получить промокод для приглашения пользователя
    public String getCodePartners() {
        return preferences.getString("code_partner", "");
    }

    //получить количество скаченных тем пользователя
    public int getUserTheme() {
        return preferences.getInt("count_themes", 0);
    }

    //получить количество наград пользователя
    public int getUserTrophy() {
        return preferences.getInt("count_trofey", 0);
    }

    //получить координаты пользователя
    public LatLng getUserLocation() {
        // Coordinates are stored as strings; missing keys give (0, 0), and a stored non-numeric
        // string makes parseDouble throw NumberFormatException.
        double lat = Double.parseDouble(preferences.getString("latit", "0"));
        double lon = Double.parseDouble(preferences.getString("longit", "0"));
        return new LatLng(lat, lon);
    }

    public void setUserLocation(double lat, double lon) {
        // String.valueOf writes the double as text that getUserLocation and getMyLocation parse
        // back with Double.parseDouble.
        preferences.edit().putString("latit", String.valueOf(lat))
                .putString("longit", String.valueOf(lon)).apply();
    }

    //получить состояние включен или нет
    public boolean isOnFIO() {
        return preferences.getBoolean("on_fio", false);
    }

    //получить состояние включен или нет
    public boolean isOnChat() {
        return preferences.getBoolean("on_chat", false);
    }

    //получить состояние включен или нет
    public boolean isOnComment() {
        return preferences.getBoolean("on_comment", false);
    }

    public boolean isOnEmail() {
        // Backed by the "on_sms" key.
        return preferences.getBoolean("on_sms", false);
    }

    public void removeUserId() {
        preferences.edit().remove("user_id").apply();
    }

    public void logout() {
        // Removes every key in the file, not only user data: location, flags and counters such as
        // notif_count go too.
        preferences.edit().clear().apply();
    }

    public static LatLng getMyLocation(Context context) {
        SharedPreferences appPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String latit = appPrefs.getString("latit", "0");
        String longit = appPrefs.getString("longit", "0");
        // Same keys and defaults as getUserLocation, so both return (0, 0) before any location is
        // saved.
        return new LatLng(Double.parseDouble(latit), Double.parseDouble(longit));
    }

    public void setCity(String city) {
        preferences.edit().putString("city", city).apply();
    }

    public void setServiceState(boolean enabled) {
        preferences.edit().putBoolean(TRACKER, enabled).apply();
    }

    public boolean getState(String key) {
        // Unset keys read as false.
        return preferences.getBoolean(key, false);
    }

    public void setState(String key, boolean enabled) {
        preferences.edit().putBoolean(key, enabled).apply();
    }

    public boolean getServiceState() {
        return preferences.getBoolean(TRACKER, false);
    }

    public String getCommentSession() {

        return preferences.getString("comment", "");
    }

    public void setCommentSession(String comment) {

        preferences.edit().putString("comment", comment).apply();
    }

    public void removeCommentSession() {
        preferences.edit().remove("comment").apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean get(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public String get(String key, String value) {
        return preferences.getString(key, value);
    }

    public String getRootStorage() {
        // Falls back to "/CoolFishing" when PATH_SD_CARD was never saved.
        return get("PATH_SD_CARD", "/CoolFishing");
    }

    public void remove(String key) {
        // The contains check skips creating an editor when the key is absent.
        if (preferences.contains(key))
            preferences.edit().remove(key).apply();
    }
}
