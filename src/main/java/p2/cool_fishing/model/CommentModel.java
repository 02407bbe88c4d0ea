/*
 * Keeps marker comments in the comment SQLite table through DB. Rows follow a two-step delete:
 * remove and removeByMarkerId only set ap_isRemove to 1, and getCommentsIsRemove lists those rows
 * for the server delete. delete and deleteByMarkerId drop rows for good. addCommentData saves by
 * updating and then inserting, and always clears the remove flag. getMarkerComment returns the
 * first live comment of a marker, and getComments maps any filtered set of rows to MarkerComment
 * objects.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CommentModel {
    private Context context;
    private DB myBase;

    public CommentModel(final Context context){
        this.context = context;
        this.myBase = new DB(context);
    }

    /**
     * The "idComment" entry names the target _id. It is taken out of the values before writing so
     * it is not sent as a column. When it is absent, getAsLong gives null and the clause becomes
     * _id ='null', which fails to match, so a new row is inserted. The result is the count of
     * updated rows (for example 1) when a row existed, otherwise the new row id, or -1 if the
     * insert fails.
     */
    public long addCommentData(final ContentValues data) {
        long result_id;
        final DB baseAc = this.myBase;
        Long idx = data.getAsLong("idComment");
        String _id = "_id ='" + idx + "'";
        data.remove("idComment");
        // Forcing the flag to 0 means saving over a soft-removed row brings it back to life.
        data.put("ap_isRemove", 0);
        // Update the existing row first, insert if none matched
        result_id = baseAc.update("comment", data, _id);
        // Zero rows updated means no row had that _id.
        if(result_id == 0){
            result_id = baseAc.insert("comment", data);
        }
        Log.i("IndexInsert", "Index query ("+ result_id +")");
        return result_id;
    }

    /**
     * Always returns an object. It has default fields when the marker has no live comment or the
     * query throws. Sorting by _id makes the returned row the one with the lowest _id. Only this
     * method reads ap_id into idcomment.
     */
    public MarkerComment getMarkerComment(final long idMarker) {
        Cursor cursor = null;
        String condition;
        MarkerComment baseItem = new MarkerComment();
        // Soft-removed rows (ap_isRemove=1) are filtered out, so a comment flagged by remove is no
        // longer found here.
        String _id = "ap_IdMarker='" + idMarker + "'";
        String _remove = "ap_isRemove=0";
        condition = _id + " AND " + _remove;
        try {
            SQLiteDatabase db = myBase.SQLdb();
            cursor = db.query("comment",
                    null,
                    condition,
                    null, null, null,
                    "_id");
            if (cursor.moveToFirst()) {
                baseItem.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                baseItem.setIdcomment(cursor.getLong(cursor.getColumnIndex("ap_id")));
                baseItem.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
                baseItem.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
                baseItem.setTime(cursor.getLong(cursor.getColumnIndex("ap_Time")));
                baseItem.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
                baseItem.setMarkerid(cursor.getLong(cursor.getColumnIndex("ap_IdMarker")));
                baseItem.setCity(cursor.getString(cursor.getColumnIndex("ap_City")));
                baseItem.setDeep(cursor.getString(cursor.getColumnIndex("ap_Deep")));
                baseItem.setAfoot(cursor.getInt(cursor.getColumnIndex("ap_Afoot")));
                baseItem.setCarl(cursor.getInt(cursor.getColumnIndex("ap_CarL")));
                baseItem.setCarb(cursor.getInt(cursor.getColumnIndex("ap_CarB")));
                baseItem.setSposob(cursor.getString(cursor.getColumnIndex("ap_Sposob")));
                baseItem.setPrimanki(cursor.getString(cursor.getColumnIndex("ap_Primanki")));
                baseItem.setFish(cursor.getString(cursor.getColumnIndex("ap_Fish")));
                baseItem.setHashtag(cursor.getString(cursor.getColumnIndex("ap_HashTag")));
                baseItem.setTitle(cursor.getString(cursor.getColumnIndex("ap_Title")));
                baseItem.setComment(cursor.getString(cursor.getColumnIndex("ap_Comment")));
            }
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return baseItem;
    }

    /**
     * Filters only on ap_isExport, so rows already soft-removed are included as well.
     */
    public List<MarkerComment> getCommentsIsExport() {
        return getComments("ap_isExport='1'");
    }

    /**
     * Returns every row soft-removed through remove or removeByMarkerId, for the server delete.
     */
    public List<MarkerComment> getCommentsIsRemove() {
        return getComments("ap_isRemove='1'");
    }

    /**
     * The where text goes to SQLite exactly as given, with no bound arguments. It returns an empty
     * list when nothing matches or an exception is caught. Unlike getMarkerComment, it does not
     * read ap_id, so idcomment stays unset on these items.
     */
    private List<MarkerComment> getComments(String where) {
        Cursor cursor;
        List<MarkerComment> baseItem = new ArrayList<>();
        try {
            SQLiteDatabase db = myBase.SQLdb();
            cursor = db.query("comment",
                    null,
                    where,
                    null, null, null,
                    "_id");
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The return value is ignored; the loop bound of getCount keeps every position
                    // valid.
                    cursor.moveToPosition(i);
                    MarkerComment item = new MarkerComment();
                        item.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        item.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
                        item.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
                        item.setTime(cursor.getLong(cursor.getColumnIndex("ap_Time")));
                        item.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
                        item.setMarkerid(cursor.getLong(cursor.getColumnIndex("ap_IdMarker")));
                        item.setCity(cursor.getString(cursor.getColumnIndex("ap_City")));
                        item.setDeep(cursor.getString(cursor.getColumnIndex("ap_Deep")));
                        item.setAfoot(cursor.getInt(cursor.getColumnIndex("ap_Afoot")));
                        item.setCarl(cursor.getInt(cursor.getColumnIndex("ap_CarL")));
                        item.setCarb(cursor.getInt(cursor.getColumnIndex("ap_CarB")));
                        item.setSposob(cursor.getString(cursor.getColumnIndex("ap_Sposob")));
                        item.setPrimanki(cursor.getString(cursor.getColumnIndex("ap_Primanki")));
                        item.setFish(cursor.getString(cursor.getColumnIndex("ap_Fish")));
                        item.setHashtag(cursor.getString(cursor.getColumnIndex("ap_HashTag")));
                        item.setTitle(cursor.getString(cursor.getColumnIndex("ap_Title")));
                        item.setComment(cursor.getString(cursor.getColumnIndex("ap_Comment")));
                    baseItem.add(item);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return baseItem;
    }

    /**
     * Deletes the row outright, unlike remove, so it never appears in getCommentsIsRemove.
     */
    public void delete(final long id) {
        String _id = "_id='" + id + "'";
        long result_id = myBase.delete("comment", _id, null);
        Log.i("Index delete row", "Index query ("+ result_id +")");
    }

    /**
     * Only flags the row. It stays in the table, is skipped by getMarkerComment, and is listed by
     * getCommentsIsRemove.
     */
    public void remove(final long id) {
        String _id = "_id='" + id + "'";
        ContentValues data = new ContentValues();
        data.put("ap_isRemove", 1);
        long result_id = myBase.update("comment", data, _id);
        Log.i("Index delete row", "Index query ("+ result_id +")");
    }

    /**
     * Flags every comment that belongs to the marker, not just one.
     */
    public void removeByMarkerId(final long id) {
        String _id = "ap_IdMarker='" + id + "'";
        ContentValues data = new ContentValues();
        data.put("ap_isRemove", 1);
        long result_id = myBase.update("comment", data, _id);
        Log.i("Index delete row", "Index query ("+ result_id +")");
    }

    /**
     * Permanently deletes every comment of the marker.
     */
    public void deleteByMarkerId(final long id) {
        String _id = "ap_IdMarker='" + id + "'";
        long result_id = myBase.delete("comment", _id, null);
        Log.i("Index delete row", "Index query ("+ result_id +")");
    }

    /**
     * The first statement clears all rows. The second removes the table's entry in
     * SQLITE_SEQUENCE, so AUTOINCREMENT numbering starts over on the next insert.
     */
    public void truncate() {
        SQLiteDatabase db = myBase.SQLdb();
        db.execSQL("DELETE FROM " + "comment");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "comment" + "' ");
        db.close();
    }

}
