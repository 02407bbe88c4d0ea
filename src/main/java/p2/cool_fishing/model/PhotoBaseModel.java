/*
 * Stores photo records in the photo_base_path table and reads them back as MarkerPhoto objects.
 * remove and removeByMarkerId set ap_is_remove to 1. getPhoto, getData and getPhotoByEmail skip
 * such rows, and getPhotoIsRemove lists them. delete, deleteByMarkerId and truncate erase rows
 * outright. addData first tries an update on matching rows and inserts only when the update call
 * returns 0.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PhotoBaseModel {

	private DB myBase;
	
	public PhotoBaseModel(Context context){
		myBase = new DB(context);
	}
	
	public void addData(ContentValues cv){
	  	// cv must hold ap_photo_id and ap_id_marker, because getAsInteger yields null for a
	  	// missing key and unboxing that into an int throws.
	  	int idPhotoServer = cv.getAsInteger("ap_photo_id");
	  	String queryWhere = null;
	  	int idMarker = cv.getAsInteger("ap_id_marker");
	 	// A positive marker id matches on marker and photo id, e.g. marker 12 and photo 3 give
	 	// ap_id_marker='12' AND ap_photo_id='3'. Otherwise the row is matched by email, exact
	 	// coordinates and photo id.
	 	if(idMarker > 0){
		  	queryWhere = "ap_id_marker='"+idMarker+"' " +
		  			"AND ap_photo_id='"+idPhotoServer+"'";
	 	}else{
		  	// The email is quoted by sqlEscapeString; a missing ap_Email reaches it as the text
		  	// null through String.valueOf.
		  	queryWhere = "ap_Email="+DatabaseUtils.sqlEscapeString(String.valueOf(cv.getAsString("ap_Email")))+" " +
		  			"AND ap_Latitude='"+cv.getAsDouble("ap_Latitude")+"' " +
		  			"AND ap_Longitude='"+cv.getAsDouble("ap_Longitude")+"' " +
		  			"AND ap_photo_id='"+idPhotoServer+"'";				 
	 	}
	 	// Set before both update and insert, so re-adding a soft-removed photo clears its removed
	 	// flag, and new rows start as not removed.
	 	cv.put("ap_is_remove", 0);
		long index = myBase.update("photo_base_path", cv, queryWhere);
		// A new row is inserted only when the update call returns 0; the logged index is then the
		// insert result.
		if(index == 0){
			index = myBase.insert("photo_base_path", cv);
		}
	 	Log.i("IndexInsert", "Index Image: ("+index+")");
	}
	
	/**
	 * Returns the first non-removed photo of the marker in _id order, or an empty MarkerPhoto when
	 * there is none.
	 */
	public MarkerPhoto getPhoto(long MarkerId){
		String queryWhere = "ap_id_marker='"+MarkerId+"' " +
					 "AND ap_is_remove='0'";
	  	MarkerPhoto photo = new MarkerPhoto();
        SQLiteDatabase db = myBase.SQLdb();
        Cursor cursor = db.query("photo_base_path", null, queryWhere, null, null, null, "_id");
		if(cursor.moveToFirst()){
			// ap_id goes to idPhoto and ap_photo_id goes to id; getData, getPhotoByEmail and
			// getAllPhoto repeat the same mapping.
			photo.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
			photo.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
			photo.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
			photo.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
			photo.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
			photo.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
			photo.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
			photo.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
			photo.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
		}
   		cursor.close();
		return photo;
	}
	
	public int getLastPhotoId(long MarkerId){
		int lastId = 0;
		String[] columns = new String[] { "max(ap_photo_id) AS photoId" };
        // There is no ap_is_remove filter here, so soft-removed photos still count: ids 1 and 2
        // plus a removed 5 give 5.
        String queryWhere = "ap_id_marker='"+MarkerId+"'";
        SQLiteDatabase db = myBase.SQLdb();
        Cursor cursor = db.query("photo_base_path", columns, queryWhere, null, null, null, "_id");
		if(cursor.moveToFirst()){
			lastId = cursor.getInt(cursor.getColumnIndex("photoId"));
		}
   		cursor.close();
		return lastId;
	}
	
	/**
	 * Lists every non-removed photo of the marker in _id order; an empty cursor leaves the list
	 * empty.
	 */
	public List<MarkerPhoto> getData(long MarkerId){
		List<MarkerPhoto> photoList = new ArrayList<MarkerPhoto>();
    	String queryWhere = "ap_id_marker='"+MarkerId+"' " +
		 			"AND ap_is_remove='0'";
        SQLiteDatabase db = myBase.SQLdb();
        Cursor cursor = db.query("photo_base_path", null, queryWhere, null, null, null, "_id");
		if(cursor.moveToFirst()){
			for(int i =0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				MarkerPhoto photo = new MarkerPhoto();
				photo.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
				photo.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
				photo.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
				photo.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
				photo.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
				photo.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
				photo.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
				photo.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
				photo.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
				photoList.add(photo);
			}
		}
		cursor.close();
		db.close();
		return photoList;
	}
	
    public List<MarkerPhoto> getPhotoByEmail(String email, int type){
    	List<MarkerPhoto> photoList = new ArrayList<MarkerPhoto>();
    	Cursor cursor = null;
    	try {
    		// The email is bound as a ? argument while type is concatenated; a null email is bound
    		// as the text null through String.valueOf.
    		String queryWhere = "ap_Email=? " +
    						"AND ap_is_remove='0' " +
    						"AND ap_type='"+type+"'";
	        SQLiteDatabase db = myBase.SQLdb();
	        cursor = db.query("photo_base_path", null, queryWhere, new String[] { String.valueOf(email) }, null, null, "_id");
			if(cursor.moveToFirst()){
				for(int i =0;i<cursor.getCount();i++){
					cursor.moveToPosition(i);
					MarkerPhoto photo = new MarkerPhoto();
					photo.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
					photo.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
					photo.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
					photo.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
					photo.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
					photo.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
					photo.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
					photo.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
					photo.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
					photoList.add(photo);
				}
			}
			db.close();
		} catch (Exception e) {
    		// Any failure is printed and the photos gathered so far are returned; the finally
    		// block closes the cursor either way.
    		e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return photoList;
	}
    
    public List<MarkerPhoto> getPhotoIsExport(){
    	String selection = "ap_is_export='1'";
    	return getAllPhoto(selection);
    }
    
    public List<MarkerPhoto> getPhotoIsRemove(){
    	String selection = "ap_is_remove='1'";
    	return getAllPhoto(selection);
    }
    
    /**
     * Shared by getPhotoIsExport and getPhotoIsRemove. The selection is used as given, and on an
     * exception the list read up to that point is returned.
     */
    private List<MarkerPhoto> getAllPhoto(String selection){
    	List<MarkerPhoto> photoList = new ArrayList<MarkerPhoto>();
    	try {
	        SQLiteDatabase db = myBase.SQLdb();
	        Cursor cursor = db.query("photo_base_path", null, selection, null, null, null, "_id");
			if(cursor.moveToFirst()){
				for(int i =0;i<cursor.getCount();i++){
					cursor.moveToPosition(i);
					MarkerPhoto photo = new MarkerPhoto();
					photo.setIdPhoto(cursor.getLong(cursor.getColumnIndex("ap_id")));
					photo.setId(cursor.getLong(cursor.getColumnIndex("ap_photo_id")));
					photo.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_Latitude")));
					photo.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_Longitude")));
					photo.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
					photo.setMarkerId(cursor.getInt(cursor.getColumnIndex("ap_id_marker")));
					photo.setEmail(cursor.getString(cursor.getColumnIndex("ap_Email")));
					photo.setPathBig(cursor.getString(cursor.getColumnIndex("ap_PhotoPath")));
					photo.setPathSmall(cursor.getString(cursor.getColumnIndex("ap_PhotoPathSmall")));
					photoList.add(photo);
				}
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
    		e.printStackTrace();
		}
		return photoList;
	}
	
	/**
	 * Soft removal by local ap_id: the row stays but is marked ap_is_remove 1, which hides it from
	 * the marker and email reads.
	 */
	public void remove(long idPhoto){
	 	String where = "ap_id='"+idPhoto+"'";
	 	ContentValues cv = new ContentValues();
	  	cv.put("ap_is_remove", 1);
	 	int q = myBase.update("photo_base_path", cv, where);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}
	
	/**
	 * The same soft removal, keyed by ap_photo_id together with the marker id instead of ap_id.
	 */
	public void remove(long photoId, long MarkerId){
	 	String where = "ap_photo_id='"+photoId+"' AND ap_id_marker='"+MarkerId+"'";
	 	ContentValues cv = new ContentValues();
	  	cv.put("ap_is_remove", 1);
	 	int q = myBase.update("photo_base_path", cv, where);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}
	
	/**
	 * Unlike remove, this erases the row with the given ap_id outright.
	 */
	public void delete(long idPhoto){
	 	String where = "ap_id='"+idPhoto+"'";
	 	int q = myBase.delete("photo_base_path", where, null);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}
	
	/**
	 * Marks every photo of the marker as removed; deleteByMarkerId below erases them instead.
	 */
	public void removeByMarkerId(long markerId){
	 	String where = "ap_id_marker='"+markerId+"'";
	 	ContentValues cv = new ContentValues();
	  	cv.put("ap_is_remove", 1);
	 	int q = myBase.update("photo_base_path", cv, where);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}
	
	public void deleteByMarkerId(long markerId){
	 	String where = "ap_id_marker='"+markerId+"'";
	 	int q = myBase.delete("photo_base_path", where, null);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}
	
	public void truncate() {
        SQLiteDatabase db = myBase.SQLdb();
        db.execSQL("DELETE FROM photo_base_path");
        // Deleting the SQLITE_SEQUENCE entry after the rows makes AUTOINCREMENT ids restart from
        // 1.
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='photo_base_path' ");
        db.close();
	}
	
}
