package p2.cool_fishing.model;

/**
 * A list or menu row: title and icon. No row in the app carries a counter, so it stays hidden.
 */
public class OptionsItem {

    private final String title;
    private final int icon;

    public OptionsItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getCounterVisibility() {
        return false;
    }

    public String getCount() {
        return "";
    }
}
