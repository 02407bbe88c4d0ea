/*
 * List callbacks: an icon tap by position, and a click with its View and display position.
 */
package p2.cool_fishing.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onClickIcon(int position);
    void onClick(View view, int displayPosition);
}
