/*
 * Plain holder for one menu row: an id, an icon resource id, three texts and an arrow flag. The
 * fields are public and also exposed through getters, so changes through either path are seen by
 * both.
 */
package p2.cool_fishing.model;

public class ChevronMenuItem {
    public int id;
    public int icon_id;
    public String title;
    public String subtitle;
    public String description;
    public boolean isArrow;

    /**
     * Full constructor; isArrow is taken from the caller.
     */
    public ChevronMenuItem(int id, int icon_id, String title, String subtitle, String description, boolean isArrow) {
        this.id = id;
        this.icon_id = icon_id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.isArrow = isArrow;
    }
    /**
     * Shorter form that sets isArrow to true. Only the six-argument constructor can make it false.
     */
    public ChevronMenuItem(int id, int icon_id, String title, String subtitle, String description) {
        this.id = id;
        this.icon_id = icon_id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        isArrow = true;
    }


    public int getId() {
        return id;
    }

    public int getIconId() {
        return icon_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isArrow() { return isArrow; }
}
