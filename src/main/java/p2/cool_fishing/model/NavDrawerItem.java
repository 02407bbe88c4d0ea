package p2.cool_fishing.model;

/**
 * A side-menu row; the same data as OptionsItem.
 */
public class NavDrawerItem extends OptionsItem {

    public NavDrawerItem(String title, int icon) {
        super(title, icon);
    }
}
