/*
 * Comment list callbacks: icon tap, re-comment with view, position, id and parent, and delete by
 * position and id.
 */
package p2.cool_fishing.interfaces;

import android.view.View;

public interface ItemCommentClickListener {
    void onClickIcon(int position);
    void onClickReComment(View view, int position, int id, int parent);
    void onClickDelComment(int position, int id);
}
