/*
 * Checks that starting the application records the table flag in preferences and builds the app's
 * 15 database tables. It also checks that a second onCreate keeps existing data instead of
 * rebuilding the tables.
 */
package p2.cool_fishing.view;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p2.cool_fishing.model.DB;
import p2.cool_fishing.service.PreferenceApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoolFishingAppTest {

    /**
     * Returns the first column of the first row. This suits COUNT(*) queries, which always return
     * one row. try-with-resources closes the cursor even when an assertion fails later.
     */
    private static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstLaunchBuildsTheTablesOnceOnly() {
        CoolFishingApp app = (CoolFishingApp) RuntimeEnvironment.getApplication();
        assertTrue(new PreferenceApp(app).getPreferences().contains(CoolFishingApp.APP_PREFERENCES_TABLE));
        SQLiteDatabase db = new DB(app).SQLdb();
        // android_metadata and sqlite_sequence are created by Android and SQLite themselves, so
        // they are excluded and 15 counts only the app's own tables.
        assertEquals(15, count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence')"));

        ContentValues row = new ContentValues();
        row.put("ap_city", "Тверь");
        db.insert("blog_content", null, row);
        // If a repeated onCreate dropped and recreated the tables, the inserted row would be lost
        // and the count below would be 0 instead of 1.
        app.onCreate();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM blog_content"));
    }
}
