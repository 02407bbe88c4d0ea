/*
 * Reads and writes the blog_content SQLite table through DB. The insert, update and delete methods
 * build an "_id = 'n'" where clause by string concatenation. getBlogAll maps every row to a
 * BlogItem with ready-to-show date and place texts and an icon resource resolved from the row's
 * image name. getBlog instead hands back a raw Cursor. Both read methods return null rather than
 * an empty result when no row matches.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.Halper.DataHelper;

public class BlogModel {
    /**
     * Kept for the DataHelper icon lookup in create.
     */
    private Context context;
    private DB myBase;

    public BlogModel(final Context context){
        this.context = context;
        this.myBase = new DB(context);
    }

    /**
     * The row id returned by SQLiteDatabase.insert (-1 on failure) is only logged, so callers
     * cannot learn the new id.
     */
    public void insertBlogComment(final ContentValues data) {
        long idx = myBase.insert("blog_content", data);
        Log.d("IndexInsert", "Index Blog: (" + idx + ")");
    }

    /**
     * The value logged is the count of rows changed, not a row id, despite the log label.
     */
    public void updateBlogComment(final long id, final ContentValues data) {
        String _id = "_id = '" + id + "'";
        long idx = myBase.update("blog_content", data, _id);
        Log.d("IndexInsert", "Index Blog: (" + idx + ")");
    }

    public void deleteBlogComment(final long idx) {
        String _id = "_id ='" + idx + "'";
        myBase.delete("blog_content", _id, null);
    }

    /**
     * Returns null, not an empty list, for an empty table, so callers must check for null. The
     * cursor is closed inside create.
     */
    public List<BlogItem> getBlogAll() {
        SQLiteDatabase db = myBase.SQLdb();
        Cursor cursor = db.query("blog_content", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            db.close();
            return create(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return null;
    }

    /**
     * On a match the cursor comes back already on its first row, and the caller owns it and must
     * close it. It returns null when no row has this _id.
     */
    public Cursor getBlog(final long id) {
        Cursor cursor;
        SQLiteDatabase db = myBase.SQLdb();
        String _id = "_id = '" + id + "'";
        cursor = db.query("blog_content", null, _id, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            db.close();
            return cursor;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return null;
    }

    /**
     * Visits rows by absolute position, so the order matches the query order. The date text joins
     * ap_day, ap_month and ap_year with hyphens and then adds ap_time after a space. The place
     * text prefixes ap_city.
     */
    private List<BlogItem> create(final Cursor cursor) {
        List<BlogItem> items = new ArrayList<>(cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++) {
            if (cursor.moveToPosition(i)) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String time = cursor.getString(cursor.getColumnIndex("ap_time"));
                String title = cursor.getString(cursor.getColumnIndex("ap_title"));
                String city = cursor.getString(cursor.getColumnIndex("ap_city"));
                String day = cursor.getString(cursor.getColumnIndex("ap_day"));
                String month = cursor.getString(cursor.getColumnIndex("ap_month"));
                String year = cursor.getString(cursor.getColumnIndex("ap_year"));
                String image = cursor.getString(cursor.getColumnIndex("ap_image"));
                // Turns the ap_image text into a drawable resource id for the weather icon.
                int resId = new DataHelper().getIconsWeather( context, image );
                items.add( new BlogItem(
                        id
                        , "Дата: " + day + "-" + month + "-" + year + " " + time
                        , title
                        , "Место: " + city
                        , resId
                ));
            }
        }
        // Closes the cursor it was given, so the caller must not use it afterwards.
        cursor.close();
        return items;
    }

    /**
     * One display-ready row. Because it is a non-static inner class, code outside BlogModel needs
     * a BlogModel instance to create one.
     */
    public class BlogItem {

        private final long id;
        private final String dateTime;
        private final String title;
        private final String place;
        private final int resIcon;

        public BlogItem(final long id, final String dateTime, final String title, final String place, final int resIcon) {
            this.id = id;
            this.dateTime = dateTime;
            this.title = title;
            this.place = place;
            this.resIcon = resIcon;
        }

        public long getId() {
            return id;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getTitle() {
            return title;
        }

        public String getPlace() {
            return place;
        }

        public int getResIcon() {
            return resIcon;
        }

    }
}
