/*
 * Robolectric tests drive the notebook map screen against the local test server. A signed-in user
 * places spots by tapping the map and choosing a kind in a dialog, then the tests check the local
 * location store and the server's marker, comment and photo replies. The @Before method writes the
 * user id, email and network flag before each test builds its activity, so these values are in
 * place when the activity is created. The helpers post forms, dispatch synthetic taps, search view
 * trees and press dialog buttons, and most of them end by idling through TestServer so that queued
 * work finishes before the next assertion.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.NoteBookActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

    /**
     * The id written in setup and sent in marker queries; the second test replaces it with USER +
     * 1.
     */
    private static final int USER = 7;
    private static final String EMAIL = "notebook@example.ru";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        TestServer.start();
        new PreferenceApp(app).getPreferences().edit().putInt("user_id", USER).putString("email", EMAIL).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_NETWORK", true).commit();
    }

    /**
     * form is read as alternating key/value pairs, so post(p, "a", "1", "b", "2") sends {a=1,
     * b=2}; an odd count throws on the last key, and a repeated key keeps its later value.
     */
    private static String post(String path, String... form) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) map.put(form[i], form[i + 1]);
        return TestServer.post(path, map);
    }

    /**
     * Down and up land on the same point 50 ms apart, and the main looper is then advanced 500 ms
     * so that delayed tap handling has run before the caller looks for dialogs.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search that checks the root itself first; returns the first view of the type or
     * null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the map off its centre and picks the given kind of spot; the "add a description?" dialog is left open. */
    private static MapView placeSpot(NoteBookActivity activity, int kind, float dx) throws Exception {
        // The always-true condition only drains pending work once, so the map's size is read after
        // setup work has run.
        TestServer.idleUntil(() -> true);
        MapView map = activity.findViewById(R.id.mapview);
        // The tap is 40 px above centre and dx sideways; for an 800x600 map and dx 40 it lands at
        // (440, 260), and the tests pass 40 and -40 so that two spots land apart.
        tap(map, map.getWidth() / 2f + dx, map.getHeight() / 2f - 40);
        ListView kinds = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The kind is an index into the dialog's list and is passed as position and id alike: 0
        // picks the first kind, 2 the third.
        kinds.performItemClick(kinds.getAdapter().getView(kind, null, kinds), kind, kind);
        TestServer.idleUntil(() -> true);
        return map;
    }

    /**
     * Presses a button in the newest dialog, then drains work so its effects are visible.
     */
    private static void button(int id) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestServer.idleUntil(() -> true);
    }

    @Test
    public void aSpotWithoutDescriptionIsKeptLocallyAndOnTheServerUntilRemoved() throws Exception {
        NoteBookActivity activity = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        MapView map = placeSpot(activity, 0, 40);
        button(R.id.cancel_button); // "no description": the spot is saved at once
        assertEquals(1, new LocationModel(app).getAllLocationObjects().size());
        // The server copy is written asynchronously, so the markers query is polled until its
        // reply mentions "latit"; a failed request counts as not yet.
        TestServer.idleUntil(() -> {
            try { return post("apicf/dataget/", "getMarkersByUserId", "" + USER).contains("latit"); } catch (Exception e) { return false; }
        });

        tap(map, map.getWidth() / 2f + 40, map.getHeight() / 2f - 40 - 10); // on the spot's marker
        button(R.id.confirm_button); // "remove the spot?"
        // The local copy is gone right after the confirm, while the server is polled below.
        assertEquals(0, new LocationModel(app).getAllLocationObjects().size());
        // Polls until the user's markers reply no longer mentions "latit".
        TestServer.idleUntil(() -> {
            try { return !post("apicf/dataget/", "getMarkersByUserId", "" + USER).contains("latit"); } catch (Exception e) { return false; }
        });
    }

    @Test
    public void theThirdKindAsksForTheSpotsCommentAndTheSpotsBeforeStay() throws Exception {
        new PreferenceApp(app).getPreferences().edit().putInt("user_id", USER + 1).commit(); // its spots stay off the other tests' maps
        NoteBookActivity activity = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        placeSpot(activity, 0, 40);
        button(R.id.cancel_button);
        placeSpot(activity, 2, -40); // the third kind
        assertEquals("Добавить описание?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        button(R.id.cancel_button);
        // Both spots stay; the second one stored, placed with kind index 2, carries track id 2.
        assertEquals(2, new LocationModel(app).getAllLocationObjects().size());
        assertEquals(2, new LocationModel(app).getAllLocationObjects().get(1).getTrackId());
    }

    /**
     * Counts the entries of json_photos in the getPhotos reply; any failure gives -1, so a poll on
     * this value keeps waiting.
     */
    private static int photos() {
        try {
            return JsonParser.parseString(post("apicf/dataget/", "getPhotos", "2", "email", EMAIL)).getAsJsonObject().getAsJsonArray("json_photos").size();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void aSpotsEntryKeepsItsPhotoAndCatchComment() throws Exception {
        NoteBookActivity map = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        placeSpot(map, 0, 40);
        button(R.id.confirm_button); // "add a description"
        // Confirming starts another NoteBookActivity instead of changing the screen in place; its
        // intent also carries the latit and longit extras read below.
        Intent entry = shadowOf(map).getNextStartedActivity();
        assertEquals(2, entry.getIntExtra("fragmentMainId", 0));
        NoteBookActivity activity = Robolectric.buildActivity(NoteBookActivity.class, entry).setup().get();
        TestServer.idleUntil(() -> true);

        // The photo button opens a choice dialog, and its confirm button picks the gallery, which
        // starts an activity for a result.
        activity.findViewById(R.id.btnSavePhoto).performClick();
        button(R.id.confirm_button); // from the gallery
        // A real 640x480 JPEG is written to the cache dir, so the returned URI points at readable
        // image data.
        File picture = new File(app.getCacheDir(), "catch.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Delivers the gallery result to the request just recorded, with RESULT_OK and the file's
        // URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        TestServer.idleUntil(() -> photos() == 1);

        ((EditText) activity.findViewById(R.id.editTextCity)).setText("Тверь");
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Два леща на кукурузу у старого моста утром");
        activity.findViewById(R.id.btnsaveComent).performClick();
        // Coordinates come from the entry intent and default to 0 if an extra is absent.
        String latit = String.valueOf(entry.getDoubleExtra("latit", 0)), longit = String.valueOf(entry.getDoubleExtra("longit", 0));
        TestServer.idleUntil(() -> {
            try { return post("apicf/dataget/", "getCommentUser", EMAIL, "latit", latit, "longit", longit).contains("Comment"); } catch (Exception e) { return false; }
        });
        // Queried once more after the poll has seen "Comment", to read the stored text and check
        // that exactly one photo is kept.
        JsonObject report = JsonParser.parseString(post("apicf/dataget/", "getCommentUser", EMAIL, "latit", latit, "longit", longit)).getAsJsonObject();
        assertEquals("Два леща на кукурузу у старого моста утром", report.get("Comment").getAsString());
        assertEquals(1, photos());
    }
}
