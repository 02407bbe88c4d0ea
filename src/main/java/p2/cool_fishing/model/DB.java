/*
 * Thin wrapper over BaseAplication, whose database it opens for each call, giving insert, update
 * and delete on a named table. Each operation fetches a database through SQLdb, which falls back
 * to a read-only one if opening for writing fails. Callers build their own selection strings,
 * because update passes no selection arguments.
 */
package p2.cool_fishing.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import p2.cool_fishing.service.BaseAplication;

public class DB {
    /**
     * Public, so other classes can reach the helper directly.
     */
    public BaseAplication BaseAc;

    public DB(Context context) {
        BaseAc = new BaseAplication(context);
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insert(String table, ContentValues cv) {
        return SQLdb().insert(table,null,cv);
    }

    /**
     * Values must already be written into selection because no bind arguments are passed. It
     * returns the number of rows changed.
     */
    public int update(String table, ContentValues cv,String selection) {
        return SQLdb().update(table,cv,selection,null);
    }

    /**
     * Returns the number of rows deleted.
     */
    public int delete(String table, String selection, String[] selectionArg) {
        return SQLdb().delete(table, selection, selectionArg);
    }

    /**
     * Tries a writable database first. If that throws SQLiteException it returns the readable one,
     * on which later writes fail.
     */
    public SQLiteDatabase SQLdb() {
        SQLiteDatabase SQLdb;
        try{
            SQLdb = BaseAc.getWritableDatabase();
        }
        catch(SQLiteException ex){
            SQLdb = BaseAc.getReadableDatabase();
        }
        return SQLdb;
    }
}
