/*
 * Robolectric tests of MyService's sync jobs against the test server. Before each test,
 * TestServer.start makes sure one server is running. Each test seeds local rows, calls
 * onHandleIntent directly with a TYPE extra, and then checks two things: the app's SQLite tables
 * through DB, and what the server answers through TestServer.post. The service's work finishes on
 * other threads, so checks wait in idleUntil, which pumps the main looper and fails after 10
 * seconds. Expected counts are read from the server itself, so the tests follow whatever its seed
 * data holds.
 */
package p2.cool_fishing.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.DB;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.PhotoModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    /**
     * Used for the report, the photo and the server queries, so they all match.
     */
    private static final String EMAIL = "sync@example.ru";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Takes alternating keys and values, so get("fishList", "true") posts fishList=true; an odd
     * count throws ArrayIndexOutOfBoundsException. Wrapping the answer in brackets lets any JSON
     * value, array or object, be read as element 0.
     */
    private static JsonArray get(String... form) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) map.put(form[i], form[i + 1]);
        return JsonParser.parseString("[" + TestServer.post("apicf/dataget/", map) + "]").getAsJsonArray();
    }

    /**
     * The table name is concatenated into the SQL, so only the fixed names used here are passed.
     * COUNT always yields one row, so moveToFirst always lands on it.
     */
    private int rows(String table) {
        try (Cursor c = new DB(app).SQLdb().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * The service is created but not started. onHandleIntent runs on the test thread with only the
     * TYPE extra set.
     */
    private void run(int type) {
        Robolectric.buildService(MyService.class).create().get().onHandleIntent(new Intent().putExtra(MyService.TYPE, type));
    }

    /** A report written offline, flagged for sending; returns its marker. */
    private long unsentReport() {
        // commit writes synchronously, so the service sees user_id at once.
        new PreferenceApp(app).getPreferences().edit().putInt("user_id", 9).commit();
        // The coordinates match the report row and the later getCommentUser queries.
        long marker = new LocationModel(app).addNewLocationObject(1, 1, 1L, 57.25, 33.1);
        ContentValues report = new ContentValues();
        report.put("ap_Latitude", 57.25);
        report.put("ap_Longitude", 33.1);
        report.put("ap_Email", EMAIL);
        report.put("ap_IdMarker", marker);
        report.put("ap_City", "Осташков");
        report.put("ap_Comment", "Окунь на блесну у острова, клёв с утра");
        report.put("ap_isExport", 1);
        new CommentModel(app).addCommentData(report);
        return marker;
    }

    @Test
    public void dailyRunFillsTheCataloguesSendsUnsentReportsAndPhotosAndBroadcasts() throws Exception {
        long marker = unsentReport();
        // Writes a real 64x48 JPEG into the cache directory; both photo paths point at this file.
        File picture = new File(app.getCacheDir(), "perch.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ContentValues photo = new ContentValues();
        photo.put("ap_photo_id", 1);
        photo.put("ap_Latitude", 57.25);
        photo.put("ap_Longitude", 33.1);
        photo.put("ap_id_marker", marker);
        photo.put("ap_Email", EMAIL);
        photo.put("ap_PhotoPath", picture.getPath());
        photo.put("ap_PhotoPathSmall", picture.getPath());
        // Flags the photo for upload, like ap_isExport on the report.
        photo.put("ap_is_export", 1);
        new PhotoModel(app).addData(photo);
        // A final holder the receiver callback can set; it keeps the EXTRA_KEY_OUT flag of the
        // service's broadcast.
        AtomicBoolean done = new AtomicBoolean();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.set(intent.getBooleanExtra(MyService.EXTRA_KEY_OUT, false));
            }
        }, new IntentFilter(MyService.ACTION_MYINTENTSERVICE));

        run(MyService.UPDATE_ALL);

        int fish = get("fishList", "true").get(0).getAsJsonArray().size();
        int tackle = get("snastyList", "true").get(0).getAsJsonArray().size();
        int tags = get("getHashTagTrofy", "true").get(0).getAsJsonArray().size();
        // Waits until the broadcast reported true and each catalogue table holds as many rows as
        // the server lists.
        TestServer.idleUntil(() -> done.get() && rows("items_fish") == fish && rows("items_snasty") == tackle && rows("hash_tag_trophy") == tags);
        assertEquals("Окунь на блесну у острова, клёв с утра", get("getCommentUser", EMAIL, "latit", "57.25", "longit", "33.1")
                .get(0).getAsJsonObject().get("Comment").getAsString());
        assertEquals(1, get("getPhotos", "2", "email", EMAIL).get(0).getAsJsonObject().getAsJsonArray("json_photos").size());
        // After a successful upload, no comment stays flagged for export.
        assertEquals(0, new CommentModel(app).getCommentsIsExport().size());
    }

    @Test
    public void aReportTheServerDidNotTakeStaysForTheNextRun() throws Exception {
        unsentReport();
        int port;
        // The port is reserved and then freed, so nothing listens there and every request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // at restores the previous root even if the run throws.
        TestServer.at("http://127.0.0.1:" + port + "/", () -> run(MyService.UPDATE_ALL)); // no server there
        // The failed send leaves the one report still flagged.
        assertEquals(1, new CommentModel(app).getCommentsIsExport().size());
    }

    @Test
    public void aReportRemovedOfflineIsDeletedOnTheServerAtTheNextRun() throws Exception {
        long marker = unsentReport();
        // The first run uploads the report. The local removal and the second run must then delete
        // it on the server, and the comment table ends empty.
        run(MyService.UPDATE_ALL);
        new CommentModel(app).removeByMarkerId(marker);
        run(MyService.UPDATE_ALL);
        assertFalse(get("getCommentUser", EMAIL, "latit", "57.25", "longit", "33.1").get(0).getAsJsonObject().has("Comment"));
        assertEquals(0, rows("comment"));
    }

    @Test
    public void aCatalogueOfOneEntryIsStored() throws Exception {
        File seed = Files.createTempDirectory("seed").toFile();
        // Copies the seed JSON files so the shared seed folder stays untouched.
        for (File file : new File("stubs/server").listFiles((dir, name) -> name.endsWith(".json"))) {
            Files.copy(file.toPath(), new File(seed, file.getName()).toPath());
        }
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(new File(seed, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Cuts the fish, snasty and dict sections down to their first entry, which covers a
        // single-element array answer.
        for (String section : new String[]{"fish", "snasty", "dict"}) {
            JsonArray one = new JsonArray();
            one.add(catalogue.getAsJsonArray(section).get(0));
            catalogue.add(section, one);
        }
        Files.write(new File(seed, "catalogue.json").toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(seed, "hashtags.json").toPath(), "[\"#рыбалка\"]".getBytes(StandardCharsets.UTF_8));
        // launch starts a separate server on a new port with the cut-down seed, and at points the
        // app at it only for this body.
        TestServer.at(TestServer.launch(seed.getPath()), () -> {
            run(MyService.UPDATE_ALL);
            run(MyService.SET_ALL);
            // Each of the four tables must end with exactly one row.
            TestServer.idleUntil(() -> rows("items_fish") == 1 && rows("items_snasty") == 1 && rows("hash_tag_trophy") == 1
                    && rows("items_dictionary") == 1);
        });
    }

    @Test
    public void fullDownloadStoresTheCatalogueWithItsPicturesAndUserRefreshStoresTheUsers() throws Exception {
        // The expected dictionary count is read before the download it checks.
        JsonArray dict = get("dictContent", "true").get(0).getAsJsonArray();
        run(MyService.SET_ALL);
        TestServer.idleUntil(() -> rows("items_dictionary") == dict.size());
        // Every catalogue entry the server lists must have stored non-empty content.
        try (Cursor c = new DB(app).SQLdb().rawQuery("SELECT ap_content FROM items_fish WHERE ap_content <> ''", null)) {
            assertEquals(get("fishCatalog", "true").get(0).getAsJsonArray().size(), c.getCount());
        }
        // All three picture lists are expected in the one directory that getNewDir returns for
        // catalog_fish.
        String dir = new ImageProcessor().getNewDir(app.getString(R.string.dir_root), "catalog_fish");
        for (String name : new String[]{"fishCatalogFile", "snastyFileImage", "dictFileImage"}) {
            for (com.google.gson.JsonElement file : get(name, "true").get(0).getAsJsonArray()) {
                // The file name is the failure message, so a missing file is named.
                assertTrue(file.getAsString(), new File(dir, file.getAsString()).isFile());
            }
        }

        // Posts a settings record for the test email before the expected user count is read from
        // getMarkersUser.
        TestServer.post("apicf/dataset/", java.util.Collections.singletonMap("dataSetSettings",
                "{\"email\":\"" + EMAIL + "\",\"pass_user\":\"h\",\"login\":\"sync\",\"latit\":1,\"longit\":2}"));
        int users = get("getMarkersUser", "TRUE").get(0).getAsJsonObject().getAsJsonArray("json_avatars").size();
        run(MyService.UPDATE_ALL_USER);
        TestServer.idleUntil(() -> rows("tbl_users") == users);
    }
}
