/*
 * Holds one post or comment with its author's details. With no constructor or setters, its fields
 * can only be set from outside the class, by code in this package or by reflection; the getters
 * only read them.
 */
package p2.cool_fishing.model.objects;

public class PostModel {

    int id;

    int idComment;

    int userId;

    String refio;

    String relogin;

    String recomment;

    String comment;

    String date_creat;

    String title_theme;

    String login;

    String fio;

    String email;

    String city;

    String avatar_path;

    String avatar_path_mini;

    /**
     * The on_* flags are ints, and isOnFio, isOnSms and isOnChat count only exactly 1 as true, so
     * 2 or -1 read as false.
     */
    int on_sms;

    int on_chat;

    int on_fio;

    public boolean isOnFio() {
        return on_fio == 1;
    }

    public boolean isOnSms() {
        return on_sms == 1;
    }

    public boolean isOnChat() {
        return on_chat == 1;
    }

    public int getId() {
        return id;
    }

    public int getIdComment() {
        return idComment;
    }

    public int getUserId() {
        return userId;
    }

    public String getReFio() {
        return refio;
    }

    public String getReLogin() {
        return relogin;
    }

    public String getReComment() {
        return recomment;
    }

    public String getComment() {
        return comment;
    }

    public String getDateCreate() {
        return date_creat;
    }

    public String getTitleTheme() {
        return title_theme;
    }

    public String getLogin() {
        return login;
    }

    public String getFio() {
        return fio;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Only city is turned from null into "", so callers can use it without a null check; every
     * other String getter may return null.
     */
    public String getCity() {
        return city != null ? city : "";
    }

    public String getAvatarPath() {
        return avatar_path;
    }

    public String getAvatarPathMini() {
        return avatar_path_mini;
    }
}
