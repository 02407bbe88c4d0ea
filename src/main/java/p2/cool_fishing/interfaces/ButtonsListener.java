/*
 * Delete and replace callbacks, each given the View that was clicked.
 */
package p2.cool_fishing.interfaces;

import android.view.View;

public interface ButtonsListener {
    public void onDelete(View view);
    public void onReplace(View view);
}
