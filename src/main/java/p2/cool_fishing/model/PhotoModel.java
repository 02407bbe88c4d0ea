/*
 * Reads and writes photo records for map markers in the photo_path table through the DB helper in
 * myBase. Deletion is mostly soft: the remove methods set ap_is_remove to 1, the marker and e-mail
 * readers skip such rows, and addData sets the flag back to 0 when it writes a record. The delete
 * methods and truncate erase rows for good. Readers copy each cursor row into a MarkerPhoto in _id
 * order and close the cursor, and some also close the database.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PhotoModel {

	private DB myBase;

	public PhotoModel(Context context) {
		this.myBase = new DB(context);
	}

	public void addData(ContentValues values) {

		// Both ap_photo_id and ap_id_marker must be present, because unboxing a missing Integer
		// from getAsInteger throws NullPointerException.
		long idPhoto = values.getAsInteger("ap_photo_id");
		// When the marker id is positive, the record is matched by marker and photo, so marker 5
		// and photo 2 give ap_id_marker='5' AND ap_photo_id='2'. When it is 0 or less, the match
		// uses e-mail, latitude, longitude and photo id instead.
		long row = 0;

		// Quotes in the e-mail are doubled so the value stays inside its SQL literal
		String where = (values.getAsInteger("ap_id_marker") > 0) ? "ap_id_marker='" + values.getAsInteger("ap_id_marker") + "' AND ap_photo_id='" + idPhoto + "'" :
				"ap_Email='" + String.valueOf(values.getAsString("ap_Email")).replace("'", "''") + "' AND ap_Latitude='" + values.getAsDouble("ap_Latitude") + "' AND ap_Longitude='" + values.getAsDouble("ap_Longitude")
						+ "' AND ap_photo_id='" + idPhoto + "'";

		// Clearing the flag makes a previously removed record visible again to getPhoto, getData
		// and getPhotoByEmail.
		values.put("ap_is_remove", 0);



		// The code updates first and inserts only when no row matched, so a second addData with
		// the same key rewrites one row instead of adding another.
		row = myBase.update("photo_path", values, where);
		if (row == 0) {
			row = myBase.insert("photo_path", values);
		}
		Log.i("IndexInsert", "Index Image: (" + row + ")");

	}

	/**
	 * Returns the lowest-_id photo of the marker that is not flagged as removed. When there is
	 * none, it returns a blank MarkerPhoto rather than null.
	 */
	public MarkerPhoto getPhoto(long markerId){

		MarkerPhoto mp = new MarkerPhoto();
		String where = "ap_id_marker='"+markerId+"' AND ap_is_remove='0'";
		SQLiteDatabase db = myBase.SQLdb();
		Cursor cursor = db.query("photo_path", null, where, null, null, null, "_id");
			if (cursor.moveToFirst()) {

					mp.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
					mp.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
					mp.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
					mp.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
					mp.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
					mp.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
					mp.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
					mp.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
					mp.setPathSmall(cursor
							.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
			}
			cursor.close();
		return mp;
	}

	/**
	 * Photos flagged as removed also count, because the where clause ignores ap_is_remove. For
	 * example, stored ids 1 and 3, with 3 removed, still give 3.
	 */
	public int getLastPhotoId(long markerId) {

		int maxId = 0;
		// The alias gives the aggregate column a name that getColumnIndex can look up.
		String[] fields = { "max(ap_photo_id) AS photoId" };
		String where = "ap_id_marker='"+markerId+"'";
		SQLiteDatabase db = myBase.SQLdb();
		Cursor cursor = db.query("photo_path", fields, where, null, null, null, "_id");
		if (cursor.moveToFirst()) {

			maxId = cursor.getInt(cursor.getColumnIndex("photoId"));

		}
		cursor.close();
		return maxId;

	}

	/**
	 * Returns an empty list when the marker has no photos that are not flagged as removed.
	 */
	public List<MarkerPhoto> getData(long markerId) {

		List<MarkerPhoto> arrayPhoto = new ArrayList<>();
		String where = "ap_id_marker='"+markerId+"' AND ap_is_remove='0'";
		SQLiteDatabase db = myBase.SQLdb();
		Cursor cursor = db.query("photo_path", null, where, null, null, null, "_id");
                if (cursor.moveToFirst()) {

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				MarkerPhoto mp = new MarkerPhoto();
				mp.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
				mp.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
				mp.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
				mp.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
				mp.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
				mp.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
				mp.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
				mp.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
				mp.setPathSmall(cursor
						.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));

				arrayPhoto.add(mp);

			}

		}
		cursor.close();
				db.close();

		return arrayPhoto;
	}

	/**
	 * The e-mail is bound as an argument, so quotes in it need no escaping, and String.valueOf
	 * turns a null e-mail into the text "null". On any exception the stack trace is printed and
	 * the rows collected so far are returned.
	 */
	public List<MarkerPhoto> getPhotoByEmail(String email, int type) {

		List<MarkerPhoto> arrayPhoto = new ArrayList<>();
		String where = "ap_Email=? AND ap_is_remove='0' AND ap_type='"+type+"'";
		String[] whereArgs = { String.valueOf(email) };
		try {
			SQLiteDatabase db = myBase.SQLdb();
			Cursor cursor = db.query("photo_path", null, where, whereArgs, null, null, "_id");
			try {
			if (cursor.moveToFirst()) {

				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					MarkerPhoto mp = new MarkerPhoto();
					mp.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
					mp.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
					mp.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
					mp.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
					mp.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
					mp.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
					mp.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
					mp.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
					mp.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
					arrayPhoto.add(mp);
				}
			}
			} finally {
				// Closing here releases the cursor even when reading a row throws.
				cursor.close();
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayPhoto;
	}

	/**
	 * Photos flagged for export are returned whether or not they are also flagged as removed.
	 */
	public List<MarkerPhoto> getPhotoIsExport() {

		String where = "ap_is_export='1'";
		return getAllPhoto(where);
	}

	public List<MarkerPhoto> getPhotoIsRemove() {

		String where = "ap_is_remove='1'";
		return getAllPhoto(where);
	}

	/**
	 * The where clause is used as given, with no marker or removal filter added.
	 */
	private List<MarkerPhoto> getAllPhoto(String where) {

		List<MarkerPhoto> arrayPhoto = new ArrayList<>();
		try {
			SQLiteDatabase db = myBase.SQLdb();
			Cursor cursor = db.query("photo_path", null, where, null, null, null, "_id");
			if (cursor.moveToFirst()) {

				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					MarkerPhoto mp = new MarkerPhoto();
					mp.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
					mp.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
					mp.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
					mp.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
					mp.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
					mp.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
					mp.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
					mp.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
					mp.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
					arrayPhoto.add(mp);
				}
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayPhoto;
	}

	/**
	 * Soft delete of one record by ap_id, the value the readers store as idPhoto. The row stays in
	 * the table.
	 */
	public void remove(long position) {
		String where = "ap_id='" + position + "'";

		ContentValues values = new ContentValues();
		values.put("ap_is_remove", 1);

		long row = myBase.update("photo_path", values, where);
		Log.i("Index delete row", "Index query (" + row + ")");
	}

	/**
	 * Soft delete by the same photo-and-marker pair that addData matches on when the marker id is
	 * positive.
	 */
	public void remove(long photoId, long markerId) {

		String where = "ap_photo_id='" + photoId + "' AND ap_id_marker='"+markerId+"'";

		ContentValues values = new ContentValues();
		values.put("ap_is_remove", 1);

		long row = myBase.update("photo_path", values, where);
		Log.i("Index delete row", "Index query (" + row + ")");
	}

	/**
	 * Permanent delete by ap_id, unlike remove, which only sets the flag.
	 */
	public void delete(long position) {
		String where = "ap_id='" + position + "'";

		long row = myBase.delete("photo_path", where, null);
		Log.i("Index delete row", "Index query (" + row + ")");
	}

	public void removeByMarkerId(long position) {
		String where = "ap_id_marker='" + position + "'";

		ContentValues values = new ContentValues();
		values.put("ap_is_remove", 1);

		long row = myBase.update("photo_path", values, where);
		Log.i("Index delete row", "Index query (" + row + ")");
	}

	public void deleteByMarkerId(long position) {
		String where = "ap_id_marker='" + position + "'";

		long row = myBase.delete("photo_path", where, null);
		Log.i("Index delete row", "Index query (" + row + ")");
	}

	/**
	 * Empties the table and drops its sqlite_sequence entry, so an AUTOINCREMENT key counts again
	 * from 1.
	 */
	public void truncate(){
		SQLiteDatabase db = myBase.SQLdb();
		db.execSQL("DELETE FROM " + "photo_path");
		db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='"+"photo_path"+"' ");
		db.close();
	}

}
