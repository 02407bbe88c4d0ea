/*
 * Holds one theme record with its counters, coordinates and author details, set from outside the
 * class with no constructor or setters. The title, comment, login, area and city getters turn null
 * into "", while date and both avatar paths are returned as they are.
 */
package p2.cool_fishing.model.objects;

public class ThemeModel {

    int id;
    /**
     * The ints default to 0 when never set, so an unset parent_id or count cannot be told apart
     * from a real 0.
     */
    int parent_id;
    int userId;
    String title_theme;
    String date_creat_theme;
    int type;
    int count_theme;
    int count_com;
    String comment;
    /**
     * Latitude and longitude default to 0.0 when missing, which looks the same as a real point at
     * zero degrees.
     */
    double latit;
    double longit;
    String login;
    String area;
    String city;
    String avatar_path;
    String avatar_path_mini;
    /**
     * isOnSms and isOnChat treat only the value 1 as true.
     */
    int on_sms;
    int on_chat;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parent_id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title_theme != null ? title_theme : "";
    }

    public String getDate() {
        return date_creat_theme;
    }

    public int getType() {
        return type;
    }

    public int getCountThemes() {
        return count_theme;
    }

    public int getCountComments() {
        return count_com;
    }

    public String getComment() {
        return comment != null ? comment : "";
    }

    public double getLatit() {
        return latit;
    }

    public double getLongit() {
        return longit;
    }

    public String getLogin() {
        return login != null ? login : "";
    }

    public String getArea() {
        return area != null ? area : "";
    }

    public String getCity() {
        return city != null ? city : "";
    }

    public String getAvatarPath() {
        return avatar_path;
    }

    public String getAvatarPathMini() {
        return avatar_path_mini;
    }

    public boolean isOnSms() {
        return on_sms == 1;
    }

    public boolean isOnChat() {
        return on_chat == 1;
    }
}
