/*
 * Drives the trophy-report form through MainActivity under Robolectric, from the banner action
 * that opens the place picker to saving, deleting and finding a report on the trophy map. Each
 * test starts from setUp, which starts TestServer, stores the user's location and grants location
 * and camera permissions. The helpers then sign in, open the form, pick a gallery photo, tick list
 * items and confirm alerts. Each step whose effect comes later is followed by TestServer.idleUntil
 * with the condition the next step relies on. Results are read back from the app's views and
 * toasts and from TestServer's data endpoints.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import p2.cool_fishing.MapTaps;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewPhotoFragmentTest {

    /**
     * The stored user location, set in setUp. PLACE, where the first tests put the report, is
     * about 0.021 degrees north and east of it.
     */
    private static final LatLng HERE = new LatLng(46.11, 38.21);
    private static final LatLng PLACE = new LatLng(46.131, 38.232);
    /**
     * The only account whose reports mine() reads back from the server.
     */
    private static final String EMAIL = "author7@mail.ru";

    private PreferenceApp preferences;

    /**
     * This runs before every test, so each test starts with the server started, the location set
     * and both permissions granted. No test signs in here, so the guest case in the second test
     * sees no stored user.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        preferences.setUserLocation(HERE.latitude, HERE.longitude);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Registers the account through MarkerPhotoClusterTest.register and writes the returned id,
     * email and login into the app's preferences with commit(). The write is synchronous, so an
     * activity built afterwards reads the new user.
     */
    private void signIn(String email) throws Exception {
        int id = MarkerPhotoClusterTest.register(email, "author7");
        preferences.getPreferences().edit().putInt("user_id", id).putString("email", email).putString("login", "author7").commit();
    }

    /**
     * The id of the navigation destination currently shown in the R.id.content host. The tests
     * poll it to know which screen is up.
     */
    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId();
    }

    /** From the start: the "add report" banner action, a tap on the place, and yes in the question. */
    private static MainActivity openForm(LatLng place) throws Exception {
        // Builds and sets up a fresh MainActivity, so every call starts from the home screen. It
        // waits for the place picker before MapTaps.settle and the tap, because the map view
        // exists only on that screen. It returns before the question dialog is answered, so
        // callers either confirm it or read its text.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onAction("ADD_TROPHY_MAP");
        TestServer.idleUntil(() -> destination(activity) == R.id.addMarkerPhoto);
        MapTaps.settle();
        MapTaps.tap(activity.findViewById(R.id.mapview), place);
        return activity;
    }

    /** The message of the alert on top, if it is one. */
    static String dialogText() {
        // Returns an empty string when the latest dialog has no R.id.content_text, for example a
        // list dialog. An idleUntil that compares texts then keeps waiting instead of failing on
        // null.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Clicks R.id.confirm_button on the newest dialog only, then calls idleUntil with a condition
     * that already holds, for the waiting that call does itself.
     */
    private static void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> true);
    }

    /**
     * Ticks every row whose checkbox text equals item, so a duplicated name is ticked on each of
     * its rows. It then presses the dialog's positive button. If no row matches, nothing is ticked
     * and the dialog is still accepted.
     */
    private static void pick(AlertDialog dialog, String item) throws InterruptedException {
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by asking the adapter for a new view (no view to reuse), and the
            // click goes to that view's checkbox.
            CheckBox box = list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox);
            if (box.getText().toString().equals(item)) box.performClick();
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> true);
    }

    /**
     * Depth-first search from view through its children. It returns the first ListView found, or
     * null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Goes through the gallery route: the save-photo button and a confirm open a picker for a
     * result. The test answers the picker itself with a file: URI to a new 64×48 JPEG under the
     * "path" extra.
     */
    private static void addPhoto(MainActivity activity) throws Exception {
        activity.findViewById(R.id.btnSavePhoto).performClick();
        confirm(); // the gallery
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File jpeg = File.createTempFile("catch", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(jpeg)));
        LinearLayout slider = activity.findViewById(R.id.slider_photo);
        // The photo counts as added once the add-photo card is gone and the slider holds exactly
        // one child, so this only suits a form that had no photo before.
        TestServer.idleUntil(() -> activity.findViewById(R.id.cardViewAddPhoto).getVisibility() == View.GONE && slider.getChildCount() == 1);
    }

    /** The author's reports on the server. */
    static JsonArray mine() throws Exception {
        // Posts getUserTrofey for EMAIL and returns the "trofeyAll" array. Only the first test
        // signs in as EMAIL.
        return JsonParser.parseString(TestServer.post("apicf/dataget/", Map.of("getUserTrofey", EMAIL))).getAsJsonObject().getAsJsonArray("trofeyAll");
    }

    @Test
    public void aReportWithPhotoFishAndHashtagIsSavedAndShownOnTheTrophyMap() throws Exception {
        // A second author's report at 46.151, 38.262, away from PLACE. The lists are seeded
        // locally: two fish and two hashtags, so each picker offers exactly two rows.
        signIn(EMAIL);
        MarkerPhotoClusterTest.report("other7@mail.ru", new LatLng(46.151, 38.262), "Ейск");
        TableBase table = new TableBase(RuntimeEnvironment.getApplication());
        table.insertItemsFish(JsonParser.parseString("[{\"id\":1,\"image_icon_fish\":\"\",\"image_fish\":\"\",\"name_fish\":\"Судак\"},"
                + "{\"id\":2,\"image_icon_fish\":\"\",\"image_fish\":\"\",\"name_fish\":\"Щука\"}]").getAsJsonArray(), false);
        table.InsertHashTagTrophy(new JSONArray("[{\"id\":1,\"hashTag\":\"#Дон\"},{\"id\":2,\"hashTag\":\"#Азов\"}]"));

        // The tap lands on an empty place. confirm() accepts the question, and the test waits for
        // the form before touching its buttons.
        MainActivity activity = openForm(PLACE);
        confirm();
        TestServer.idleUntil(() -> destination(activity) == R.id.newPhotoFragment);
        addPhoto(activity);
        activity.findViewById(R.id.buttonSelectFish).performClick();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "Щука");
        activity.findViewById(R.id.buttonSelectHashtag).performClick();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "#Дон");
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Коротко");
        activity.findViewById(R.id.btnsaveComent).performClick();
        // "Коротко" has 7 characters, under the 20 the toast asks for, so nothing is saved yet.
        // The longer text below has 33 characters and passes.
        assertEquals("Описание должно содержать минимум 20 символов!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Щука на воблер у камыша, вес 3 кг");
        activity.findViewById(R.id.btnsaveComent).performClick();
        assertEquals("Данные сохранены!", ShadowToast.getTextOfLatestToast());
        // After the toast, the save is finished only when the alert_save dialog is on top, so the
        // server is not queried before that.
        TestServer.idleUntil(() -> activity.getString(R.string.alert_save).equals(dialogText()));

        // The server's first report for EMAIL must carry PLACE's latitude to within 1e-4, the
        // picked fish and hashtag, and a small-photo path under "photos/".
        JsonObject onServer = mine().get(0).getAsJsonObject();
        assertEquals(PLACE.latitude, onServer.get("Latitude").getAsDouble(), 1e-4);
        assertEquals("Щука", onServer.get("Fish").getAsString());
        assertEquals("#Дон", onServer.get("hashTag").getAsString());
        assertTrue(onServer.get("PathSmall").getAsString().startsWith("photos/"));
        // Saving a report leaves the local fish table as seeded: still two rows.
        try (Cursor local = table.getItemsFish()) { assertEquals(2, local.getCount()); }

        // Back home, the trophy map has the new report under its marker.
        tapOnTheTrophyMap(activity, PLACE);
        // Tapping the new report's marker must open ReportViewFragment in the bottom drawer.
        TestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.bottom_drawer_vg) instanceof ReportViewFragment);
    }

    @Test
    public void aGuestIsSentToRegistrationAndAReportNeedsAPhoto() throws Exception {
        MainActivity guest = openForm(PLACE);
        // With no user stored, opening the form ends at the alert with error_is_registration
        // instead of the form.
        assertEquals(guest.getString(R.string.error_is_registration), dialogText());

        signIn("novice7@mail.ru"); // no reports yet
        MainActivity activity = openForm(new LatLng(46.171, 38.282));
        confirm();
        TestServer.idleUntil(() -> destination(activity) == R.id.newPhotoFragment);
        // Saving with no photo added shows the alert_send_one_photo toast.
        activity.findViewById(R.id.btnsaveComent).performClick();
        assertEquals(activity.getString(R.string.alert_send_one_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWhoseOnlyPhotoIsDeletedCanBeDeleted() throws Exception {
        LatLng at = new LatLng(46.191, 38.302);
        signIn("deleter7@mail.ru");
        // The report reaches the form through the server: the city field is filled with "Ейск"
        // from that report.
        MarkerPhotoClusterTest.report("deleter7@mail.ru", at, "Ейск"); // on the server only, not on this phone
        MarkerPhotoClusterTest.report("other7@mail.ru", new LatLng(46.151, 38.262), "Ейск"); // the map shows two or more
        MainActivity activity = openForm(at); // a tap on the report's marker
        confirm();
        TestServer.idleUntil(() -> destination(activity) == R.id.newPhotoFragment
                && ((EditText) activity.findViewById(R.id.editTextCity)).getText().toString().equals("Ейск"));

        ((ViewGroup) ((LinearLayout) activity.findViewById(R.id.slider_photo)).getChildAt(0)).getChildAt(0).performClick();
        activity.findViewById(R.id.imButtonRemove).performClick();
        // Once the only photo is gone, the form shows btnDel.
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnDel).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnDel).performClick();
        confirm();
        MapTaps.settle();
        // After the delete is confirmed, the marker list from getMarkers must no longer mention
        // the report's latitude.
        assertFalse(TestServer.post("apicf/dataget/", Map.of("getMarkers", "TRUE")).contains("46.191"));

        tapOnTheTrophyMap(activity, at);
        MapTaps.settle();
        // A tap where the report was must no longer open ReportViewFragment in the drawer.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.bottom_drawer_vg) instanceof ReportViewFragment);
    }

    /** From the report form back to the home tab, then a tap on the trophy map at the place. */
    private static void tapOnTheTrophyMap(MainActivity activity, LatLng place) throws Exception {
        // Two backs are needed: the form goes back to the place picker, and the picker goes back
        // to the home tab. Only then is SHOW_TROPHY_MAP sent.
        activity.onBackPressed();
        TestServer.idleUntil(() -> destination(activity) == R.id.addMarkerPhoto);
        activity.onBackPressed();
        TestServer.idleUntil(() -> destination(activity) == R.id.actualFragment);
        activity.onAction("SHOW_TROPHY_MAP");
        TestServer.idleUntil(() -> destination(activity) == R.id.markerPhotoCluster);
        MapTaps.settle();
        MapTaps.tap(activity.findViewById(R.id.mapview), place);
    }
}
