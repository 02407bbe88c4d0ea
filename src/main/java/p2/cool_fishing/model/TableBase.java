/*
 * Reads and writes one local SQLite database: a single login-session row, several photo tables,
 * location comments, item catalogs, themes, chat messages and a users list. Most writers build a
 * ContentValues and call MYbase.update first, inserting only when that returns 0, so repeated
 * downloads refresh rows matched on an id, coordinates or email instead of appending copies.
 * Readers get a database from MYbase.SQLdb(), run a query and return a Cursor already moved to its
 * first row, or null when nothing matched, so callers test for null instead of calling
 * moveToFirst. The DB helper is held statically and replaced by each constructor, so every
 * instance works through the most recently created helper.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class TableBase {

    /**
     * Static, so it is shared by all instances; each constructor call replaces it, and every
     * method below reaches the database only through this one object.
     */
    private static DB MYbase;
    private Context context;

    public TableBase(Context context) {
        this.context = context;
        MYbase = new DB(context);
    }

    /**
     * Wraps the text in single quotes and doubles any embedded quote, so quote("o'k") yields
     * 'o''k' and can be pasted into a WHERE clause. String.valueOf turns a null argument into the
     * four letters null, so a null email is compared against that text, not against SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns the first usersession row as four strings in COLUMNS_USERID order: index 0 login, 1
     * password, 2 email, 3 decoded email. isUser and updUserSession rely on that order. The result
     * stays null when the table has no rows or the query throws, so callers must check for null
     * before indexing.
     */
    public String[] getUserIdSession() {
        String[] COLUMNS_USERID = new String[]{"ap_Login", "ap_Pass", "ap_Email", "ap_EmailDecode"};
        SQLiteDatabase db = MYbase.SQLdb();
        String[] strReturn = null;
        try {
            Cursor cursor = db.query("usersession", COLUMNS_USERID, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Sized from the column list so the array length always matches the four names
                    // asked for.
                    strReturn = new String[COLUMNS_USERID.length];
                    for (int i = 0; i < COLUMNS_USERID.length; i++) {
                        // Columns are looked up by name rather than by position, so the returned
                        // order follows COLUMNS_USERID even if the table declares its columns in
                        // another order.
                        int k = cursor.getColumnIndex(COLUMNS_USERID[i]);
                        strReturn[i] = cursor.getString(k);
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return strReturn;
    }

    /**
     * True only when the stored login equals usern and the stored password equals passPref, both
     * compared with equals, so the match is case-sensitive. When no session row exists,
     * getUserIdSession returns null and indexing it throws; the catch turns that into false.
     */
    public boolean isUser(String usern, String passPref) {
        boolean isUser = false;
        String[] userIdSession;
        try {
            userIdSession = getUserIdSession();
            // A row whose login column is NULL counts as no user, which avoids calling equals on
            // null.
            if (userIdSession[0] != null) {
                if (userIdSession[0].equals(usern) && userIdSession[1].equals(passPref)) {
                    isUser = true;
                }
            }
        } catch (Exception nm) {
            nm.printStackTrace();
        }
        return isUser;
    }

    /**
     * Stores the login session, preferring to overwrite the row with _id 1 over adding a new one.
     * A null password is saved as an empty string, so later reads and the equals check in isUser
     * never see null in that column.
     */
    public void setUserSession(String uesrname, String psw, String email, String emailDecode) {
        ContentValues cv = new ContentValues();
        cv.put("ap_Login", uesrname);
        if (psw != null)  cv.put("ap_Pass" , psw); else  cv.put("ap_Pass" , ""); 
        cv.put("ap_Email", email);
        cv.put("ap_EmailDecode", emailDecode);
        long rowID = 0;
        String whereClause;
        // With an empty email the update is skipped on purpose and rowID stays 0, which forces the
        // insert below.
        if (!email.equals("")) {
            try {
                whereClause = "_id='1'";
                rowID = MYbase.update("usersession", cv, whereClause);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached with 0 when the email was empty, when no row has _id 1, or when the update
        // threw. For example, on a table just emptied by delTableSession the update finds nothing
        // and a fresh row is inserted.
        if (rowID == 0) rowID = MYbase.insert("usersession", cv);
        Log.i("IndexInsertSession", "Index User Session (" + rowID + ")");
    }

    /**
     * Expects data in the same four-slot order getUserIdSession returns. The row is found by the
     * email in data[2], so a read-modify-write round trip works only while the email stays
     * unchanged; a new email matches no row and nothing is written, because there is no insert
     * fallback here.
     */
    public void updUserSession(String[] data) {
        ContentValues cv = new ContentValues();
        cv.put("ap_Login", data[0]);
        cv.put("ap_Pass", data[1]);
        cv.put("ap_Email", data[2]);
        cv.put("ap_EmailDecode", data[3]);
        String whereClause = "ap_Email=" + quote(data[2]);
        long rowID = MYbase.update("usersession", cv, whereClause);
        Log.i("IndexUpdatetSession", "Index User Session (" + rowID + ")");
    }

    /**
     * Empties usersession, then removes its SQLITE_SEQUENCE entry. For a table declared with
     * AUTOINCREMENT that restarts numbering, so the next session row gets _id 1 again, the id
     * setUserSession updates. SQLiteException is caught and printed, so a missing table does not
     * reach the caller.
     */
    public void delTableSession() {
        try {
            SQLiteDatabase db = MYbase.SQLdb();
            // Each statement is guarded by isOpen separately, so the sequence reset runs only if
            // the connection is still open after the delete.
            if (db.isOpen()) db.execSQL("DELETE FROM " + "usersession");
            if (db.isOpen())
                db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "usersession" + "' ");
            db.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same clear-and-reset pattern as delTableSession but without a try block, so a missing
     * tbl_users table throws to the caller.
     */
    public void delTableUsers() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "tbl_users");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "tbl_users" + "' ");
        db.close();
    }

    /**
     * Hands an open database to MYbase.BaseAc's routine for the weather table, then closes it. The
     * table creators below follow the same shape and differ only in which BaseAc routine they
     * call.
     */
    public void creatTableWeather() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreatWeather(db);
        db.close();
    }

    public void creatTableSession() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreatSession(db);
        db.close();
    }

    public void creatTableTheme() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreatTheme(db);
        db.close();
    }

    /**
     * Passes the database to BaseAc.onCreate, the routine for the whole schema rather than a
     * single table.
     */
    public void creatTableAll() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreate(db);
        db.close();
    }

    public void creatTablePhotoBase() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreatPhotoBase(db);
        db.close();
    }

    public void creatTableBlog() {
        SQLiteDatabase db = MYbase.SQLdb();
        MYbase.BaseAc.onCreatBlog(db);
        db.close();
    }

    /**
     * Clears photo_path_data and resets its autoincrement counter. Like most delTable* methods
     * here it has no try block, so a SQL error reaches the caller.
     */
    public void delPhotoData() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "photo_path_data");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "photo_path_data" + "' ");
        db.close();
    }

    public void delTablePhoto() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "photo_path");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "photo_path" + "' ");
        db.close();
    }

    public void delTablePhotoBase() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "photo_base_path");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "photo_base_path" + "' ");
        db.close();
    }

    public void delTableComment() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "comment");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "comment" + "' ");
        db.close();
    }

    public void delTableCatalogFish() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "items_fish");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "items_fish" + "' ");
        db.close();
    }
    /**
     * Clears items_snasty and its sequence entry so that InsertItemsSnasty repopulates from an
     * empty table.
     */
    public void delTableSnasty() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "items_snasty");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "items_snasty" + "' ");
        db.close();
}

    public void delTableDictionary() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "items_dictionary");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "items_dictionary" + "' ");
        db.close();
    }

    /**
     * Unlike the other clearing methods, a failure here does not reach the caller: the database is
     * closed after the catch either way.
     */
    public void delTableTheme() {
        SQLiteDatabase db = MYbase.SQLdb();
        try {
            db.execSQL("DELETE FROM " + "tbl_theme");
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "tbl_theme" + "' ");
        } catch (Exception e) {
            // the table is missing: create it
            MYbase.BaseAc.onCreatTheme(db);
            e.printStackTrace();
        }
        db.close();
    }

    public void delTableChat() {
        SQLiteDatabase db = MYbase.SQLdb();
        db.execSQL("DELETE FROM " + "tbl_chat");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='" + "tbl_chat" + "' ");
        db.close();
    }

    /**
     * Lists the names of every table in sqlite_master. On success both the cursor and the database
     * are left open and the caller owns the cursor; on an empty result both are closed and null is
     * returned.
     */
    public Cursor getNameTableBase() {
        SQLiteDatabase myDataBase = MYbase.SQLdb();
        Cursor mCursor = myDataBase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (mCursor.moveToFirst()) return mCursor;
        mCursor.close();
        myDataBase.close();
        return null;
    }

    /**
     * Upserts a row in photo_base_path. An id of 0 means a new photo: the update is skipped and
     * the row is always inserted. A non-zero id updates only when email, latitude, longitude and
     * _id all match; if any differs, the update returns 0 and a second row is inserted. The return
     * value comes from MYbase.update on the update path and from MYbase.insert otherwise.
     */
    public long InsertUpdatePhotoBase(int id, double curLatitude, double curLongitude, String uesrname, String html, String path) {
        ContentValues cv = new ContentValues();
        cv.put("ap_Latitude", curLatitude);
        cv.put("ap_Longitude", curLongitude);
        cv.put("ap_Email", uesrname);
        cv.put("ap_PhotoPath", html);
        cv.put("ap_PhotoPathSmall", path);
        // The doubles are concatenated as Java renders them, so latitude 55.75 becomes '55.75'.
        // Only email goes through quote; the numbers and id cannot carry a quote character.
        String whereClause =  "ap_Email=" + quote(uesrname) + " AND ap_Latitude='" + curLatitude +  "' AND ap_Longitude='" + curLongitude + "' AND _id='" + id + "'";
        long rowID = 0;
        if (id != 0) rowID = MYbase.update("photo_base_path", cv, whereClause);
        if (rowID == 0) rowID = MYbase.insert("photo_base_path", cv);
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
        return rowID;
    }

    /**
     * Same upsert as InsertUpdatePhotoBase, aimed at photo_path. Both write html to ap_PhotoPath
     * and path to ap_PhotoPathSmall, so callers must pass them in that order.
     */
    public long InsertUpdatePhoto(int id, double curLatitude, double curLongitude, String uesrname, String html, String path) {
        ContentValues cv = new ContentValues();
        cv.put("ap_Latitude", curLatitude);
        cv.put("ap_Longitude", curLongitude);
        cv.put("ap_Email", uesrname);
        cv.put("ap_PhotoPath", html);
        cv.put("ap_PhotoPathSmall", path);
        String whereClause =  "ap_Email=" + quote(uesrname) + " AND ap_Latitude='" + curLatitude +  "' AND ap_Longitude='" + curLongitude + "' AND _id='" + id + "'";
        long rowID = 0;
        if (id != 0) rowID = MYbase.update("photo_path", cv, whereClause);
        if (rowID == 0) rowID = MYbase.insert("photo_path", cv);
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
        return rowID;
    }

    /**
     * Inserts a caller-built row into photo_path. The database obtained here is closed after the
     * insert, which itself goes through MYbase.insert.
     */
    public void InsertPhoto(ContentValues cv){
        SQLiteDatabase dbase = MYbase.SQLdb();
        long rowID = MYbase.insert("photo_path", cv);
        dbase.close();
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
    }

    public void InsertPhotoBase(ContentValues cv){
        SQLiteDatabase dbase = MYbase.SQLdb();
        long rowID = MYbase.insert("photo_base_path", cv);
        dbase.close();
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
    }

    /**
     * Appends one photo_path_data row per array element with no update step, so loading the same
     * array twice stores each photo twice. One ContentValues is reused, but every pass sets all
     * six keys, so nothing carries over from the previous element. A missing key throws
     * JSONException, which ends the loop; rows already inserted stay.
     */
    public void InsertUpdatePhoto(JSONArray objProductArray){
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct;
            int sizeArray = objProductArray.length();
            if(sizeArray>0){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    // Coordinates are stored as the JSON strings here, while InsertUpdatePhoto
                    // with doubles stores numbers; lookups such as getPhotoDataPathCursor compare
                    // against the double rendered as text.
                    cv.put("ap_Latitude", objProduct.getString("Latitude"));
                    cv.put("ap_Longitude", objProduct.getString("Longitude"));
                    cv.put("ap_Email", objProduct.getString("EmailDecode"));
                    cv.put("ap_PhotoPath", objProduct.getString("PhotoPath"));
                    cv.put("ap_PhotoPathSmall", objProduct.getString("PhotoPathSmall"));
                    cv.put("ap_PhotoPathMini", objProduct.getString("PhotoPathMini"));
                    long rowID = MYbase.insert("photo_path_data", cv);
                    Log.i("IndexInsert", "Index PHOTO_DATA: (" + rowID + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Inserts a caller-built row into photo_path_data and logs the returned id.
     */
    public void InsertPhotoData(ContentValues cv){
        long rowID = MYbase.insert("photo_path_data", cv);
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
    }

    /**
     * type picks the one column to overwrite: 0 full-size path, 1 small path, 2 mini path. For
     * example UpdatePhotoData(5, p, 1) sets ap_PhotoPathSmall of the photo_path row with _id 5.
     * Any other type leaves the ContentValues empty. Despite the name, the target table is
     * photo_path, not photo_path_data.
     */
    public void UpdatePhotoData(int id, String Photo, int type){
        ContentValues cv = new ContentValues();
        if(type==0) cv.put("ap_PhotoPath", Photo);
        if(type==1) cv.put("ap_PhotoPathSmall", Photo);
        if(type==2) cv.put("ap_PhotoPathMini", Photo);
        String whereClause = "_id='" + id + "'";
        long rowID = MYbase.update("photo_path", cv, whereClause);
        Log.i("IndexInsert", "Index Image: (" + rowID + ")");
    }

    /**
     * Upserts one comment located by email and coordinates. comment_array needs at least six
     * entries, in this order: city, method, bait, fish, title, comment. Entries 0 to 4 are left
     * out when empty, so an update keeps the stored value for those columns, while entry 5 is
     * always written, even when empty.
     */
    public void InsertUpdateComment(double curLatitude, double curLongitude, String uesrname, String[] comment_array) {
        ContentValues cv = new ContentValues();
        cv.put("ap_Latitude", curLatitude);
        cv.put("ap_Longitude", curLongitude);
        cv.put("ap_Email", uesrname);
        if(!comment_array[0].equals("")) cv.put("ap_City", comment_array[0]);
        if(!comment_array[1].equals("")) cv.put("ap_Sposob", comment_array[1]);
        if(!comment_array[2].equals("")) cv.put("ap_Primanki", comment_array[2]);
        if(!comment_array[3].equals("")) cv.put("ap_Fish", comment_array[3]);
        if(!comment_array[4].equals("")) cv.put("ap_Title", comment_array[4]);
        cv.put("ap_Comment", comment_array[5]);
        String whereClause = "ap_Email =" + quote(uesrname) + " AND ap_Latitude='" + curLatitude + "' AND ap_Longitude='"+curLongitude+"'";
        // Zero from the update means no comment exists yet for this email at this point, so a new
        // row is inserted with the same values.
        long rowID = MYbase.update("comment", cv, whereClause);
        if (rowID == 0)
            rowID = MYbase.insert("comment", cv);
        Log.i("IndexInsert", "Index Comment: (" + rowID + ")");
    }

    /**
     * Upserts every comment in the array. All nine keys are set on each pass, so the reused
     * ContentValues carries nothing over between elements. The match uses latitude and longitude
     * only, so an incoming comment replaces whatever row sits at the same coordinates, whatever
     * its ap_Email. Any missing key throws and stops the loop, keeping earlier rows.
     */
    public void InsertUpdateComment(JSONArray objProductArray){
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct ;
            int sizeArray = objProductArray.length();
            if(sizeArray>=1){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    cv.put("ap_Latitude",  objProduct.getString("Latitude"));
                    cv.put("ap_Longitude", objProduct.getString("Longitude"));
                    cv.put("ap_Email", objProduct.getString("Email"));
                    cv.put("ap_City", objProduct.getString("City"));
                    cv.put("ap_Sposob", objProduct.getString("Sposob"));
                    cv.put("ap_Primanki",  objProduct.getString("Primanki"));
                    cv.put("ap_Fish",  objProduct.getString("Fish"));
                    cv.put("ap_Title", objProduct.getString("Title"));
                    cv.put("ap_Comment", objProduct.getString("Comment"));
                    // Coordinates come from the JSON as strings and are quoted, so they are
                    // compared as text: 55.750 does not match a stored 55.75.
                    String whereClause =  " ap_Latitude=" +   quote(objProduct.getString("Latitude")) + " AND ap_Longitude=" + quote(objProduct.getString("Longitude"));
                    long rowID =  MYbase.update("comment", cv, whereClause);
                    if(rowID == 0)  rowID =  MYbase.insert("comment", cv);
                    Log.i("IndexInsert", "Index Comment: (" + rowID + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upserts a single comment, matched by decoded email plus coordinates. It writes only city,
     * title and comment besides the key columns, so on update the stored method, bait and fish
     * columns are kept. Any missing field throws JSONException, which is caught, and nothing is
     * written.
     */
    public void InsertUpdateComment(JSONObject objProduct){
        try {
            ContentValues cv = new ContentValues();
            cv.put("ap_Latitude",  objProduct.getString("Latitude"));
            cv.put("ap_Longitude", objProduct.getString("Longitude"));
            cv.put("ap_Email", objProduct.getString("EmailDecode"));
            cv.put("ap_City", objProduct.getString("City"));
            cv.put("ap_Title", objProduct.getString("Title"));
            cv.put("ap_Comment", objProduct.getString("Comment"));
            String whereClause = "ap_Email =" + quote(objProduct.getString("EmailDecode")) + " AND ap_Latitude=" + quote(objProduct.getString("Latitude")) + " AND ap_Longitude="+ quote(objProduct.getString("Longitude"));
            long rowID = MYbase.update("comment", cv, whereClause);
            if(rowID == 0)  rowID =  MYbase.insert("comment", cv);
            Log.i("IndexInsert", "Index Comment: (" + rowID + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one path from the photo_path row matching id, coordinates and email: index 0 gives
     * ap_PhotoPath and 1 gives ap_PhotoPathSmall. Any other index throws
     * ArrayIndexOutOfBoundsException. Returns null when no row matches. Email is bound through a ?
     * argument, while the numbers are concatenated as text.
     */
    public String getPhotoPath(int id, double lattitude, double longitude, String email, int index){
        String[] COLUMNS = new String[]{"ap_PhotoPath", "ap_PhotoPathSmall"};
        String whereClause = "_id ='" + id+"' AND ap_Latitude" + " ='" + lattitude + "' AND ap_Longitude" + " ='" + longitude + "'" + "  AND ap_Email" + " = ?" ;
        SQLiteDatabase dbase = MYbase.SQLdb();
        String strTmp = null;
        Cursor mCursor = dbase.query("photo_path", COLUMNS, whereClause, new String[]{String.valueOf(email)}, null, null, null);
        // Only the first matching row is read; with a unique _id in the filter there is at most
        // one.
        if (mCursor.moveToFirst()) strTmp = mCursor.getString(mCursor.getColumnIndex(COLUMNS[index]));
        mCursor.close();
        dbase.close();
        return strTmp;
    }

    /**
     * Returns all columns of the photo_path rows for this email at these exact coordinates,
     * positioned on the first row, or null when none match. The coordinates match only when the
     * stored value has the same text form as the double.
     */
    public Cursor getPhotoPathCursor(double lattitude, double longitude, String email){
        String whereClause = "ap_Latitude" + " ='" + lattitude + "' AND ap_Longitude" + " ='" + longitude + "'" + "  AND ap_Email" + " = ?" ;
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_path", null, whereClause, new String[]{String.valueOf(email)}, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Same lookup as getPhotoPathCursor against photo_base_path.
     */
    public Cursor getPhotoPathCursorBase(double lattitude, double longitude, String email){
        String whereClause = "ap_Latitude" + " ='" + lattitude + "' AND ap_Longitude" + " ='" + longitude + "'" + "  AND ap_Email" + " = ?" ;
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_base_path", null, whereClause, new String[]{String.valueOf(email)}, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Finds photo_path_data rows by position alone, with no email filter, so photos from every
     * user at that point are returned.
     */
    public Cursor getPhotoDataPathCursor(LatLng position){
        String whereClause = "ap_Latitude" + " ='" + position.latitude + "' AND ap_Longitude" + " ='" + position.longitude + "'";
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_path_data", null, whereClause, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Groups by latitude and longitude, so the cursor holds one row per distinct point for this
     * email, ordered by _id; which photo stands for each point is left to SQLite. Any exception
     * during the query yields null.
     */
    public Cursor getPhotoPathAll(String email){
        String whereClause =  "ap_Email = ?";
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            Cursor queryCursor =  dbase.query("photo_path", null, whereClause, new String[]{String.valueOf(email)}, "ap_Latitude, ap_Longitude", null, "_id");
            // the cursor is kept if moveToFirst fails, dropped only when it is empty
            mCursor = queryCursor;
            if (!queryCursor.moveToFirst()) { queryCursor.close(); mCursor = null; }
            dbase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCursor;
    }

    /**
     * Same grouping as getPhotoPathAll against photo_base_path, but without a try block, so query
     * errors reach the caller.
     */
    public Cursor getPhotoBasePathAll(String email){
        String whereClause =  "ap_Email = ?";
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_base_path", null, whereClause, new String[]{String.valueOf(email)}, "ap_Latitude, ap_Longitude", null, "_id");
        if (!mCursor.moveToFirst()) { mCursor.close(); mCursor = null; }
        dbase.close();
        return mCursor;
    }

    /**
     * One row per distinct point across all emails in photo_path, ordered by _id, or null when the
     * table is empty.
     */
    public Cursor getPhotoItem(){
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_path", null,  null, null, "ap_Latitude, ap_Longitude", null, "_id");
        if (!mCursor.moveToFirst()) { mCursor.close(); mCursor = null; }
        dbase.close();
        return mCursor;
    }


    /**
     * Every photo_path_data row in table order, or null when empty.
     */
    public Cursor getPhotoDataAll(){
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("photo_path_data", null,  null, null, null, null, null);
        if (!mCursor.moveToFirst()) { mCursor.close(); mCursor = null; }
        dbase.close();
        return mCursor;
    }

    /**
     * All comments for one email, ordered by _id, or null when there are none.
     */
    public Cursor getCommentAll(String email){
        String whereClause =  "ap_Email = ?";
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("comment", null,  whereClause, new String[]{String.valueOf(email)}, null, null, "_id");
        if (!mCursor.moveToFirst()) { mCursor.close(); mCursor = null; }
        dbase.close();
        return mCursor;
    }

    /**
     * Comments for one email at exact coordinates, ordered by _id. There can be more than one
     * because the JSONArray overload of InsertUpdateComment matches on coordinates only.
     */
    public Cursor getCommentItem(double lattitude, double longitude, String email) {
        String whereClause = "ap_Latitude" + " ='" + lattitude + "' AND ap_Longitude" + " ='" + longitude + "'" + "  AND ap_Email" + " = ?";
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor = dbase.query("comment", null, whereClause, new String[]{String.valueOf(email)}, null, null, "_id");
        if (!mCursor.moveToFirst()) { mCursor.close(); mCursor = null; }
        dbase.close();
        return mCursor;
    }

    /**
     * Plain insert into blog_content; duplicates are not checked.
     */
    public void InsertBlogComment(ContentValues cv){
        long rowID =  MYbase.insert("blog_content", cv);
        Log.i("IndexInsert", "Index Blog: (" + rowID + ")");
    }

    /**
     * Overwrites only the columns present in cv on the blog row whose _id equals id; the logged
     * value is the update result, not a row id.
     */
    public void UbdateBlogComment(long id, ContentValues cv){
        String whereClause =  "_id = '" + id+"'";
        long rowID = MYbase.update("blog_content", cv, whereClause);
        Log.i("IndexInsert", "Index Blog: (" + rowID + ")");
    }

    /**
     * Deletes the blog_content row with this _id; a missing id simply deletes nothing.
     */
    public void DeleteBlogComment(long id){
        String whereClause =  "_id" + " ='" + id+"'";
        MYbase.delete("blog_content", whereClause, null);
    }

    /**
     * All blog_content rows positioned on the first, or null when the table is empty.
     */
    public Cursor getBlogAll(){
        SQLiteDatabase dbase = MYbase.SQLdb();
        Cursor mCursor =  dbase.query("blog_content", null,  null, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
}

    /**
     * The blog_content row with this _id, or null when none exists.
     */
    public Cursor getBlog(long id){
        SQLiteDatabase dbase = MYbase.SQLdb();
        String whereClause =  "_id = '" + id+"'";
        Cursor mCursor =  dbase.query("blog_content", null,  whereClause, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Themes filtered by both user id and type, matched as quoted text, or null when none exist.
     */
    public Cursor getMyThemeAll(int idU, int type){
        SQLiteDatabase dbase = MYbase.SQLdb();
        String whereClause =  "ap_userId = '" + idU+"' AND ap_type= '"+type+"'";
        Cursor mCursor =  dbase.query("tbl_theme", null,  whereClause, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Chat rows for one user id, or null when there are none.
     */
    public Cursor getMyChatAll(int idU){
        SQLiteDatabase dbase = MYbase.SQLdb();
        String whereClause =  "ap_userId = '" + idU+"'";
        Cursor mCursor =  dbase.query("tbl_chat", null,  whereClause, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Runs the same query as getMyChatAll and returns the same result.
     */
    public Cursor getMyChat(int idU){
        SQLiteDatabase dbase = MYbase.SQLdb();
        String whereClause =  "ap_userId = '" + idU+"'";
        Cursor mCursor =  dbase.query("tbl_chat", null,  whereClause, null, null, null, null);
        if ( mCursor.moveToFirst()) {
            dbase.close();
            return mCursor; } else {
            mCursor.close();
            dbase.close();
            return null;
        }
    }

    /**
     * Themes of one type for every user. A query error, for example a missing tbl_theme, is caught
     * and reported as null, the same as an empty result.
     */
    public Cursor getThemeAll(int type){
        try {
            String whereClause =  "ap_type = '"+type+"'";
            SQLiteDatabase dbase = MYbase.SQLdb();
            Cursor mCursor =  dbase.query("tbl_theme", null,  whereClause, null, null, null, null);
            if ( mCursor.moveToFirst()) {
                dbase.close();
                return mCursor; }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts the themes for one user and type by fetching only _id and taking getCount. An empty
     * result leaves count at 0.
     */
    public int getThemeCount(int idU, int type){
        String whereClause =  "ap_userId = '" + idU+"' AND ap_type ='"+type+"'";
        Cursor mCursor;
        int count = 0;
        SQLiteDatabase dbase = MYbase.SQLdb();
        mCursor =  dbase.query("tbl_theme", new String[]{"_id"},  whereClause, null, null, null, null);
        if(mCursor==null) return count;
        // getCount is read only after moveToFirst succeeds; when it fails the count is 0 anyway,
        // so both branches only differ in recording it.
        if ( mCursor.moveToFirst()) { count = mCursor.getCount(); mCursor.close();  dbase.close(); } else { mCursor.close(); dbase.close(); }
        return count;
    }

    /**
     * Same counting scheme as getThemeCount for tbl_chat, filtered only by user id.
     */
    public int getChatCount(int idU){
        String whereClause =  "ap_userId = '" + idU+"'";
        Cursor mCursor;
        int count = 0;
        SQLiteDatabase dbase = MYbase.SQLdb();
        mCursor =  dbase.query("tbl_chat", new String[]{"_id"},  whereClause, null, null, null, null);
        if(mCursor==null) return count;
        if ( mCursor.moveToFirst()) { count = mCursor.getCount(); mCursor.close();  dbase.close(); } else { mCursor.close(); dbase.close(); }
        return count;
    }

    /**
     * Deletes a photo_path row only when email, _id and both coordinates all match. The coordinate
     * parameters are latitude then longitude despite their names. The logged value is the result
     * of MYbase.delete.
     */
    public void delFilePath(int id, String email, double LatLngX, double LatLngY) {
        String whereClause =  "ap_Email" + " =" + quote(email) + " AND _id" + "='" + id + "' AND ap_Latitude" + " ='" + LatLngX + "' AND ap_Longitude" + " ='" + LatLngY + "'" ;
        long rowID = MYbase.delete("photo_path", whereClause, null);
        Log.i("IndexDelete","Index Image: (" + id + ") IndexTable: " + rowID);
    }

    /**
     * Deletes by _id alone, with no email or coordinate check.
     */
    public void delTablePhotoItem(long id) {
        String whereClause =  "_id='" + id + "'" ;
        long rowID = MYbase.delete("photo_path", whereClause, null);
        Log.i("IndexDelete","Index Image: (" + id + ") IndexTable: " + rowID);
    }

    /**
     * Same as delTablePhotoItem for photo_base_path.
     */
    public void delTablePhotoBaseItem(long id) {
        String whereClause =  "_id='" + id + "'" ;
        long rowID = MYbase.delete("photo_base_path", whereClause, null);
        Log.i("IndexDelete","Index Image: (" + id + ") IndexTable: " + rowID);
    }

    /**
     * Upserts fish catalog items keyed by the server id in ap_idItem. With help false, ap_content
     * is never put, so an update keeps the stored text and an insert leaves that column at its
     * default. Because the one ContentValues is reused, the help choice is the same for every
     * element. This JSON overload does not write ap_image_fish, which the Gson overload does.
     */
    public void InsertItemsFish(JSONArray objProductArray, boolean help){
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct ;
            int sizeArray = objProductArray.length();
            if(sizeArray>0) {
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    cv.put("ap_idItem", objProduct.getString("id"));
                    cv.put("ap_image_icon_fish", objProduct.getString("image_icon_fish"));
                    cv.put("ap_name_fish", objProduct.getString("name_fish"));
                    if (help) cv.put("ap_content", objProduct.getString("text_fish"));
                    // The id is read as a string and quoted, so an id of 12 matches the text '12'
                    // written into ap_idItem a few lines above.
                    String whereClause = "ap_idItem =" + quote(objProduct.getString("id"));
                    long rowID = MYbase.update("items_fish", cv, whereClause);
                    if (rowID == 0) rowID = MYbase.insert("items_fish", cv);
                    Log.i("IndexInsert", "Index Items Fish: (" + rowID + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson version of InsertItemsFish that also stores ap_image_fish. A missing field makes get
     * return null and the call on it throws; a JSON null makes getAsString throw. Either is caught
     * here, ending the loop with earlier items kept.
     */
    public void insertItemsFish(JsonArray objProductArray, boolean help){
        try {
            ContentValues cv = new ContentValues();
            JsonObject objProduct ;
            int sizeArray = objProductArray.size();
            if(sizeArray>0) {
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.get(i).getAsJsonObject();
                    cv.put("ap_idItem", objProduct.get("id").getAsString());
                    cv.put("ap_image_icon_fish", objProduct.get("image_icon_fish").getAsString());
                    cv.put("ap_image_fish", objProduct.get("image_fish").getAsString());
                    cv.put("ap_name_fish", objProduct.get("name_fish").getAsString());
                    if (help) cv.put("ap_content", objProduct.get("text_fish").getAsString());
                    String whereClause = "ap_idItem =" + quote(objProduct.get("id").getAsString());
                    long rowID = MYbase.update("items_fish", cv, whereClause);
                    if (rowID == 0) rowID = MYbase.insert("items_fish", cv);
                    Log.i("IndexInsert", "Index Items Fish: (" + rowID + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts hashtags keyed by the tag text itself, not by id, so the same tag arriving under a
     * new id updates ap_id on the existing row instead of adding one.
     */
    public void InsertHashTagTrophy(JSONArray objProductArray){
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct ;
            int sizeArray = objProductArray.length();
            if(sizeArray>0){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    cv.put("ap_id", objProduct.getString("id"));
                    cv.put("ap_hashTag", objProduct.getString("hashTag"));
                    String whereClause =  "ap_hashTag ="+quote(objProduct.getString("hashTag"));
                    long rowID =  MYbase.update("hash_tag_trophy", cv, whereClause);
                    if(rowID == 0)  rowID =  MYbase.insert("hash_tag_trophy", cv);
                    Log.i("IndexInsert", "Index Items Hashtag: (" + rowID + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashtags sorted by tag text ascending; the backticks quote the column name for SQLite.
     * Returns null when empty or on a query error.
     */
    public Cursor getItemsHashTag(){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            mCursor =  dbase.query("hash_tag_trophy", null,  null, null, null, null, "`ap_hashTag` ASC");
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches only the five list columns of items_fish, leaving out ap_content; getItemCatalog
     * reads that text for a single item.
     */
    public Cursor getItemsFish(){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            String[] COLUMNS_ITEMS = new String[]{"_id", "ap_idItem", "ap_image_icon_fish", "ap_name_fish", "ap_image_fish"};
            mCursor =  dbase.query("items_fish", COLUMNS_ITEMS,  null, null, null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns just ap_content for one fish item, matched on the server id as text, or null when it
     * is missing.
     */
    public Cursor getItemCatalog(int idItem){
        Cursor mCursor = null;
        try {
            String whereClause =  "ap_idItem = '"+idItem+"'";
            SQLiteDatabase dbase = MYbase.SQLdb();
            mCursor =  dbase.query("items_fish", new String[]{"ap_content"},  whereClause, null, null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getItemCatalog for items_snasty.
     */
    public Cursor getItemSnasty(int idItem){
        Cursor mCursor = null;
        try {
            String whereClause =  "ap_idItem = '"+idItem+"'";
            SQLiteDatabase dbase = MYbase.SQLdb();
            mCursor =  dbase.query("items_snasty", new String[]{"ap_content"},  whereClause, null, null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Upserts tackle items. Note the different column names from items_fish (ap_image_icon,
     * ap_name), filled from the same JSON keys image_icon_fish and name_fish. With help the text
     * comes from the key text rather than text_fish.
     */
    public void InsertItemsSnasty(JSONArray objProductArray, boolean help){
        try {
        ContentValues cv = new ContentValues();
        JSONObject objProduct ;
        int sizeArray = objProductArray.length();
        if(sizeArray>0){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    cv.put("ap_idItem", objProduct.getString("id"));
                    cv.put("ap_image_icon", objProduct.getString("image_icon_fish"));
                    cv.put("ap_name", objProduct.getString("name_fish"));
                    if(help) cv.put("ap_content", objProduct.getString("text"));
                    // getInt accepts a number or a numeric string, so id "12" builds
                    // ap_idItem='12', matching the string stored above; a non-numeric id throws
                    // JSONException and stops the loop.
                    String whereClause =  "ap_idItem ='"+objProduct.getInt("id")+"'";
                    long rowID =  MYbase.update("items_snasty", cv, whereClause);
                    if(rowID == 0)  rowID =  MYbase.insert("items_snasty", cv);
                    Log.i("IndexInsert", "Index Items Snasty: (" + rowID + ")");
                }
        }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Gson counterpart of InsertItemsSnasty with the same keys and matching. getAsInt on a
     * non-numeric id throws and ends the loop.
     */
    public void insertItemsSnasty(JsonArray objProductArray, boolean help){
        try {

            ContentValues cv = new ContentValues();
            JsonObject objProduct ;
            int sizeArray = objProductArray.size();
            if(sizeArray>0){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.get(i).getAsJsonObject();
                    cv.put("ap_idItem", objProduct.get("id").getAsString());
                    cv.put("ap_image_icon", objProduct.get("image_icon_fish").getAsString());
                    cv.put("ap_name", objProduct.get("name_fish").getAsString());
                    if(help) cv.put("ap_content", objProduct.get("text").getAsString());
                    String whereClause =  "ap_idItem ='"+objProduct.get("id").getAsInt()+"'";
                    long rowID =  MYbase.update("items_snasty", cv, whereClause);
                    if(rowID == 0)  rowID =  MYbase.insert("items_snasty", cv);
                    Log.d("IndexInsert", "Index Items Snasty: (" + rowID + ")");
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Upserts dictionary items keyed by ap_idItem, additionally storing ap_type; the long text
     * comes from text_fish when help is true. Each pass overwrites rowID, so it ends up holding
     * the result for the last element.
     */
    public void InsertItemsDict(JSONArray objProductArray, boolean help){
        long rowID=0;
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct ;
            int sizeArray = objProductArray.length();
            if(sizeArray>0){
                    for (int i = 0; i < sizeArray; i++) {
                        objProduct = objProductArray.getJSONObject(i);
                        cv.put("ap_idItem", objProduct.getString("id"));
                        cv.put("ap_type",objProduct.getString("type"));
                        cv.put("ap_image_icon", objProduct.getString("image_icon_fish"));
                        cv.put("ap_name", objProduct.getString("name_fish"));
                        if(help) cv.put("ap_content", objProduct.getString("text_fish"));
                        String whereClause =  "ap_idItem ='"+objProduct.getInt("id")+"'";
                        rowID =  MYbase.update("items_dictionary", cv, whereClause);
                        if(rowID == 0)  rowID =  MYbase.insert("items_dictionary", cv);
                        Log.i("IndexInsert", "Index Items Dictionary: (" + rowID + ")");
                    }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Gson counterpart of InsertItemsDict with the same columns and matching rule.
     */
    public void insertItemsDict(JsonArray objProductArray, boolean help){
        long rowID;
        try {
            ContentValues cv = new ContentValues();
            JsonObject objProduct ;
            int sizeArray = objProductArray.size();
            if(sizeArray>0){
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.get(i).getAsJsonObject();
                    cv.put("ap_idItem", objProduct.get("id").getAsString());
                    cv.put("ap_type",objProduct.get("type").getAsString());
                    cv.put("ap_image_icon", objProduct.get("image_icon_fish").getAsString());
                    cv.put("ap_name", objProduct.get("name_fish").getAsString());
                    if(help) cv.put("ap_content", objProduct.get("text_fish").getAsString());
                    String whereClause =  "ap_idItem ='"+objProduct.get("id").getAsInt()+"'";
                    rowID =  MYbase.update("items_dictionary", cv, whereClause);
                    if(rowID == 0)  rowID =  MYbase.insert("items_dictionary", cv);
                    Log.d("IndexInsert", "Index Items Dictionary: (" + rowID + ")");
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Upserts user records keyed by ap_id. With no size guard, an empty array simply skips the
     * loop. All thirteen fields must be present and non-null; the first one missing throws, is
     * caught and ends the loop.
     */
    public void InsertUpdateUsers(JsonArray objProductArray){
        try {

            ContentValues cv = new ContentValues();
            JsonObject objProduct ;
            int sizeArray = objProductArray.size();
            for (int i = 0; i < sizeArray; i++) {
                objProduct = objProductArray.get(i).getAsJsonObject();
                cv.put("ap_id", objProduct.get("id").getAsString());
                cv.put("ap_latit", objProduct.get("latit").getAsString());
                cv.put("ap_longit", objProduct.get("longit").getAsString());
                cv.put("ap_login", objProduct.get("login").getAsString());
                cv.put("ap_fio", objProduct.get("fio").getAsString());
                cv.put("ap_email", objProduct.get("email").getAsString());
                cv.put("ap_avatar_path", objProduct.get("avatar_path").getAsString());
                cv.put("ap_avatar_path_mini", objProduct.get("avatar_path_mini").getAsString());
                cv.put("ap_on_fio", objProduct.get("on_fio").getAsString());
                cv.put("ap_on_comment", objProduct.get("on_comment").getAsString());
                cv.put("ap_on_sms", objProduct.get("on_sms").getAsString());
                cv.put("ap_on_chat", objProduct.get("on_chat").getAsString());
                cv.put("ap_on_group", objProduct.get("on_group").getAsString());
                // getAsInt normalizes the id, so a value like "7" and the number 7 both build
                // ap_id ='7'.
                String whereClause =  "ap_id ='"+objProduct.get("id").getAsInt()+"'";
                long rowID =  MYbase.update("tbl_users", cv, whereClause);
                if(rowID == 0)  rowID =  MYbase.insert("tbl_users", cv);
                Log.i("IndexInsert", "Index Users: (" + rowID + ")");
            }
        }

    catch (Exception e){e.printStackTrace();}
    }

    /**
     * Plain insert into tbl_theme with caller-supplied columns; InsertItemsTheme is the upserting
     * path.
     */
    public void addTheme(ContentValues cv){
        long rowID = MYbase.insert("tbl_theme", cv);
        Log.i("IndexInsert", "Index Theme: (" + rowID + ")");
    }

    /**
     * Plain insert into tbl_chat with caller-supplied columns.
     */
    public void addChat(ContentValues cv){
        long rowID = MYbase.insert("tbl_chat", cv);
        Log.i("IndexInsert", "Index Chat: (" + rowID + ")");
    }

    /**
     * Upserts themes keyed by the server id in ap_idItem, including type and comment count, so a
     * refreshed download updates counts in place.
     */
    public void InsertItemsTheme(JsonArray objProductArray){
        try {
        ContentValues cv = new ContentValues();
        JsonObject objProduct  ;
            int sizeArray = objProductArray.size();
            if(sizeArray>0) {
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.get(i).getAsJsonObject();
                    cv.put("ap_idItem", objProduct.get("id").getAsString());
                    cv.put("ap_userId", objProduct.get("userId").getAsString());
                    cv.put("ap_date", objProduct.get("date_creat_theme").getAsString());
                    cv.put("ap_title", objProduct.get("title_theme").getAsString());
                    cv.put("ap_comment", objProduct.get("comment").getAsString());
                    cv.put("ap_path_image", objProduct.get("avatar_path").getAsString());
                    cv.put("ap_type", objProduct.get("type").getAsString());
                    cv.put("ap_count_com", objProduct.get("count_com").getAsString());
                    String whereClause = "ap_idItem ='" + objProduct.get("id").getAsInt() + "'";
                    long rowID = MYbase.update("tbl_theme", cv, whereClause);
                    if (rowID == 0) rowID = MYbase.insert("tbl_theme", cv);
                    Log.i("IndexInsert", "Index Items Theme: (" + rowID + ")");
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Chat messages are always inserted, never matched, so loading the same page twice duplicates
     * rows; callers that reload can clear first with delTableChat.
     */
    public void InsertItemsChat(JSONArray objProductArray){
        try {
            ContentValues cv = new ContentValues();
            JSONObject objProduct ;
            int sizeArray = objProductArray.length();
            if(sizeArray>=1) {
                for (int i = 0; i < sizeArray; i++) {
                    objProduct = objProductArray.getJSONObject(i);
                    cv.put("ap_idItem", objProduct.getString("id"));
                    cv.put("ap_userId", objProduct.getString("userId"));
                    cv.put("ap_date", objProduct.getString("date_creat_theme"));
                    cv.put("ap_title", objProduct.getString("title_theme"));
                    cv.put("ap_comment", objProduct.getString("comment"));
                    cv.put("ap_path_image", objProduct.getString("avatar_path"));
                    long rowID = MYbase.insert("tbl_chat", cv);
                    Log.i("IndexInsert", "Index Items Theme: (" + rowID + ")");
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Deletes by ap_idItem, the server id stored by InsertItemsTheme, not by the local _id.
     */
    public void delTableThemeItem(int id){
        String  whereClause = "ap_idItem='" + id+"'";
        long rowID = MYbase.delete("tbl_theme", whereClause, null);
        Log.i("IndexDelete","idTheme (" + id + ") IndexTable: " + rowID);
    }

    public void delTable(){
    }


    /**
     * All items_snasty rows with every column, or null when empty or on error.
     */
    public Cursor getItemsSnasty(){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            mCursor =  dbase.query("items_snasty", null,  null, null, null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Caller supplies both the column list and a raw WHERE string; null columns return all columns
     * and a null where returns all rows. The where text is passed as written, with no bound
     * arguments.
     */
    public Cursor getItemsDictionary(String[] Colums, String where){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            mCursor =  dbase.query("items_dictionary", Colums,  where, null, null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The tbl_users row whose ap_id equals the server user id, or null.
     */
    public Cursor getUserData(int idUser){
        Cursor mCursor;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            String whereClause = "ap_id='" + idUser+"'";
            mCursor =  dbase.query("tbl_users", null,  whereClause, null,  null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Users whose stored coordinates have exactly the same text as the position's doubles, or null
     * when none match.
     */
    public Cursor getUserDataForPosition(LatLng position){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            String whereClause = "ap_latit='" + position.latitude  + "' AND ap_longit='" + position.longitude + "'";
            mCursor =  dbase.query("tbl_users", null,  whereClause, null,  null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the id, coordinates and avatar paths of every user, enough to place them on a map, or
     * null when the table is empty.
     */
    public Cursor getPositionUsers(){
         Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            String[] COLUMNS_USER = new String[]{"_id", "ap_latit", "ap_longit", "ap_avatar_path", "ap_avatar_path_mini"};
            mCursor =  dbase.query("tbl_users", COLUMNS_USER,  null, null,  null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return mCursor;
            }else { mCursor.close(); dbase.close(); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when tbl_users holds at least one row; false when it is empty or the query throws, for
     * example when the table does not exist.
     */
    public boolean isPointUsers(){
        Cursor mCursor = null;
        try {
            SQLiteDatabase dbase = MYbase.SQLdb();
            String[] COLUMNS_USER = new String[]{"_id"};
            mCursor =  dbase.query("tbl_users", COLUMNS_USER,  null, null,  null, null, null);
            if(mCursor.moveToFirst()) {
                dbase.close();
                return true;
            }else dbase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
