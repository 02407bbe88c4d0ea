/*
 * Lists blog rows from a cursor through SelectItemsCursorAdapter. A tap reports that row's "_id"
 * to the listener and then dismisses the dialog.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import p2.cool_fishing.view.adapters.SelectItemsCursorAdapter;

public class DialogItemsBlog extends AlertDialog {

    public DialogItemsBlog(Context context, OnSelectedListener listener, Cursor cBlogs) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        RelativeLayout.LayoutParams llparams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Centres the list; the rule takes effect only inside a RelativeLayout parent.
        llparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        LinearLayout boxList = new LinearLayout(context);

        ListView list = new ListView(context);
        list.setAdapter(new SelectItemsCursorAdapter(context, cBlogs));
        list.setOnItemClickListener((adapterView, view, i, l) -> {
            // The cursor is moved to the tapped position before "_id" is read. The adapter uses
            // the same cursor, so its position changes with each tap.
            cBlogs.moveToPosition(i);
            listener.onSelected(cBlogs.getLong(cBlogs.getColumnIndex("_id")));
            this.dismiss();
        });
        boxList.addView(list, llparams);

        this.setView(boxList);
    }

    public interface OnSelectedListener {
        void onSelected(long id_blog);
    }

}
