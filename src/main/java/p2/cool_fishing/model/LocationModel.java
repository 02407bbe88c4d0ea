/*
 * Reads and writes tracked points in the tbl_tracker table, mapping each row's _id, ap_trackId,
 * ap_type, ap_time, ap_latit and ap_longit columns to a LocationObject. The single-row lookups, by
 * id or by exact coordinates, return a blank object with id 0 when no row matches. getIdMarker
 * relies on that to choose between reusing a row and inserting a new one. remove deletes one row
 * by _id, while truncate empties the table and resets its AUTOINCREMENT counter.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationModel{
	private DB myBase;
	/**
	 * Used only by truncate, which builds its own DB from it instead of using myBase.
	 */
	private Context context;
	
	public LocationModel(Context context){
		this.context = context;
		myBase = new DB(context);
	}

	public long addNewLocationObject(int trackId, int type, long time, double latit, double longit){
		ContentValues cv = new ContentValues();
	  	cv.put("ap_trackId", trackId);
	  	cv.put("ap_type", type);
	  	cv.put("ap_time", time);
	  	cv.put("ap_latit", latit);
	  	cv.put("ap_longit", longit);
	 	// The insert result is logged and returned, and getIdMarker hands it back as the point's
	 	// id.
	 	long q = myBase.insert("tbl_tracker", cv);
	 	Log.d("IndexInsert", "Index query ("+ q + ")");
	 	return q;	  
	}
	
	public LocationObject getDataMarker(long id){
	  	LocationObject markerCoord = new LocationObject();
	  	// The id is quoted into the clause as text, e.g. 42 gives _id='42'.
	  	String Selection = "_id='"+id+"'";
	    SQLiteDatabase db = myBase.SQLdb();
	    Cursor cursor = db.query("tbl_tracker", null, Selection, null, null, null, "_id"); 
	    
		if (cursor.moveToFirst()) {
		    	markerCoord.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		    	markerCoord.setTrackId(cursor.getInt(cursor.getColumnIndex("ap_trackId")));
		    	markerCoord.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
		    	markerCoord.setTime(cursor.getLong(cursor.getColumnIndex("ap_time")));
		    	markerCoord.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_latit")));
		    	markerCoord.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_longit")));
			}
		cursor.close();
		db.close();
      	return markerCoord;
	}
	
	public LocationObject getLocationObject(double latit, double longit){
	  	LocationObject markerCoord = new LocationObject();
	  	// Both doubles are concatenated in their Java string form, e.g. 55.75 and 37.6 give
	  	// ap_latit='55.75' AND ap_longit='37.6'. A match therefore depends on exact values, not
	  	// nearness, and with several matches the lowest _id wins.
	  	String Selection = "ap_latit='"+latit+"' AND ap_longit='"+longit+"'";
	    SQLiteDatabase db = myBase.SQLdb();
	    Cursor cursor = db.query("tbl_tracker", null, Selection, null, null, null, "_id"); 
	    
		if (cursor.moveToFirst()) {
		    	markerCoord.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		    	markerCoord.setTrackId(cursor.getInt(cursor.getColumnIndex("ap_trackId")));
		    	markerCoord.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
		    	markerCoord.setTime(cursor.getLong(cursor.getColumnIndex("ap_time")));
		    	markerCoord.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_latit")));
		    	markerCoord.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_longit")));
		}
		cursor.close();
		db.close();
      	return markerCoord;
	}
	
	public long getIdMarker(int trackId, int type, double latit, double longit){
		LocationObject locationObject = getLocationObject(latit, longit);
		// A fresh LocationObject has id 0, so 0 here means no row had these exact coordinates; a
		// new row is then inserted, stamped with the current time in milliseconds.
		if(locationObject.getId() > 0){
			return locationObject.getId();
		}else{
			return addNewLocationObject(trackId, type, System.currentTimeMillis(), latit, longit);
		}
	}
	
	public List<LocationObject> getAllLocationObjects(){
		List<LocationObject> locationList = new ArrayList<LocationObject>();
		SQLiteDatabase db = myBase.SQLdb();
	    // An empty selection adds no WHERE clause, so every row is read in _id order.
	    Cursor cursor = db.query("tbl_tracker", null, "", null, null, null, "_id");
	    
		if (cursor.moveToFirst()){
			for(int i =0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				LocationObject markerCoord = new LocationObject();
		    	markerCoord.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		    	markerCoord.setTrackId(cursor.getInt(cursor.getColumnIndex("ap_trackId")));
		    	markerCoord.setType(cursor.getInt(cursor.getColumnIndex("ap_type")));
		    	markerCoord.setTime(cursor.getLong(cursor.getColumnIndex("ap_time")));
		    	markerCoord.setLatit(cursor.getDouble(cursor.getColumnIndex("ap_latit")));
		    	markerCoord.setLongit(cursor.getDouble(cursor.getColumnIndex("ap_longit")));
				locationList.add(markerCoord);
			}
		}
		cursor.close();
		db.close();
		return locationList;
	}
	
	public void remove(long id){
	 	String where = "_id='"+id+"'";
	 	int q = myBase.delete("tbl_tracker", where, null);
	 	Log.i("Index delete row", "Index query ("+q+")");
	}

	public void truncate() {
		SQLiteDatabase db = new DB(context).SQLdb();
        db.execSQL("DELETE FROM tbl_tracker");
        // Clearing the table's SQLITE_SEQUENCE entry after deleting its rows makes AUTOINCREMENT
        // ids start again from 1.
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='tbl_tracker' ");
        db.close();
	}
	
}
