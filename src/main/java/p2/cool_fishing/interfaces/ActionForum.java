/*
 * Lets forum code pass an Intent onward and ask for a search dialog.
 */
package p2.cool_fishing.interfaces;

import android.content.Intent;

public interface ActionForum {
    void onToIntent(Intent intent);
    void openDialogSearch();
}
