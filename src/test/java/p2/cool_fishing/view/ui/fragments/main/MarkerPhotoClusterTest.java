/*
 * Tests the trophy map. Reports with a photo are posted to TestServer at fixed points,
 * MainActivity opens the map with onAction("SHOW_TROPHY_MAP"), and MapTaps taps a point so that
 * report opens in the bottom drawer as ReportViewFragment. The tests like and comment a report and
 * check the server's counts, show a lone report on a separate server, return to the map from
 * another tab to tap a second report, and send a guest who tries to comment to registration. setUp
 * saves the user's location and grants fine location before any activity is built.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.MapTaps;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.ui.fragments.office.RegistrationFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkerPhotoClusterTest {

    /**
     * The user's own location, saved in setUp; REPORT and ROSTOV are report points a little apart
     * from it and from each other.
     */
    private static final LatLng HERE = new LatLng(47.11, 39.21);
    private static final LatLng REPORT = new LatLng(47.131, 39.232);
    private static final LatLng ROSTOV = new LatLng(47.151, 39.262);

    private PreferenceApp preferences;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        preferences.setUserLocation(HERE.latitude, HERE.longitude);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Registers with the given email and login and a location of 0, 0, and returns the server's
     * idUser.
     */
    static int register(String email, String login) throws Exception {
        return JsonParser.parseString(TestServer.post("apicf/dataset/", Map.of("dataSetSettings",
                "{\"email\":\"" + email + "\",\"pass_user\":\"p\",\"login\":\"" + login + "\",\"latit\":\"0\",\"longit\":\"0\"}")))
                .getAsJsonObject().get("idUser").getAsInt();
    }

    /**
     * Posts a report and then a photo with the same latit, longit and email fields, built once as
     * point; returns that text.
     */
    static String report(String email, LatLng at, String city) throws Exception {
        String point = "\"latit\":\"" + at.latitude + "\",\"longit\":\"" + at.longitude + "\",\"email\":\"" + email + "\"";
        TestServer.post("apicf/dataset/", Map.of("dataSetComment", "{" + point + ",\"city\":\"" + city
                + "\",\"sposob\":\"спиннинг\",\"fish\":\"Щука\",\"comment\":\"Хороший клёв с утра у коряг\"}"));
        TestServer.post("apicf/dataset/", Map.of("dataSetPhoto", "{" + point + "}", "file", "AAEC", "id_file", "1"));
        return point;
    }

    private MainActivity openTrophyMap() throws Exception {
        // Two reports by one owner at different points: REPORT is opened here, and ROSTOV is
        // tapped later after leaving the map.
        report("owner7@mail.ru", REPORT, "Азов");
        report("owner7@mail.ru", ROSTOV, "Ростов");
        return showTrophyMap();
    }

    private MainActivity showTrophyMap() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onAction("SHOW_TROPHY_MAP");
        TestServer.idleUntil(() -> destination(activity) == R.id.markerPhotoCluster);
        // The map is settled before the tap, and the tap is given in coordinates, not pixels.
        MapTaps.settle();
        MapTaps.tap(activity.findViewById(R.id.mapview), REPORT);
        // Waits for the drawer fragment and also for a non-empty city, so the report's data has
        // arrived, not only its layout.
        TestServer.idleUntil(() -> drawer(activity) instanceof ReportViewFragment && text(activity, R.id.txtTitleCity).length() > 0);
        return activity;
    }

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId();
    }

    /** A view of the report in the drawer (the map screen has views with the same ids). */
    private static <T extends android.view.View> T view(MainActivity activity, int id) {
        return drawer(activity).requireView().findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static Fragment drawer(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.bottom_drawer_vg);
    }

    @Test
    public void aTappedReportOpensInTheDrawerAndTakesACommentAndALike() throws Exception {
        int me = register("reader7@mail.ru", "reader7");
        // commit() writes the signed-in user at once, before the activity that reads it is built.
        preferences.getPreferences().edit().putInt("user_id", me).putString("email", "reader7@mail.ru").putString("login", "reader7").commit();
        MainActivity activity = openTrophyMap();
        assertEquals("Азов", text(activity, R.id.txtTitleCity));
        assertEquals("Щука", text(activity, R.id.txtTitleFish));

        view(activity, R.id.like2).performClick();
        // The server later reports exactly one like, so one tap must show "1".
        TestServer.idleUntil(() -> text(activity, R.id.count_like2).equals("1"));

        view(activity, R.id.btnSetComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edTxtSetComment)).setText("Nice pike, congratulations");
        TestServer.idleUntil(() -> true);
        dialog.findViewById(R.id.btnSetComment).performClick();
        LinearLayout comments = view(activity, R.id.listViewComment);
        TestServer.idleUntil(() -> comments.getChildCount() == 1);
        assertEquals("Nice pike, congratulations", ((TextView) comments.getChildAt(0).findViewById(R.id.txtComment)).getText().toString());

        // Reads the reports at REPORT back from the server by coordinates and takes the first;
        // like is checked as a number, while total_comment is compared as text.
        Map<String, String> at = new HashMap<>(Map.of("latit", "" + REPORT.latitude, "longit", "" + REPORT.longitude, "getComment", "1"));
        JsonObject onServer = JsonParser.parseString(TestServer.post("apicf/dataget/", at)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1, onServer.get("like").getAsInt());
        assertEquals("1", onServer.get("total_comment").getAsString());
    }

    @Test
    public void aSingleReportIsOnTheMap() throws Exception {
        // The body runs against a server launched from stubs/server instead of the default one.
        TestServer.at(TestServer.launch("stubs/server"), () -> { // a server with no other reports
            report("owner8@mail.ru", REPORT, "Азов");
            assertEquals("Азов", text(showTrophyMap(), R.id.txtTitleCity));
        });
    }

    @Test
    public void theMapShowsItsReportsAgainAfterAnotherTab() throws Exception {
        MainActivity activity = openTrophyMap();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.moreFragment);
        // The switch to More happens while the report drawer is still open.
        TestServer.idleUntil(() -> destination(activity) == R.id.moreFragment);
        activity.onBackPressed(); // closes the report's drawer
        // The second back press returns from More to the map.
        activity.onBackPressed();
        TestServer.idleUntil(() -> destination(activity) == R.id.markerPhotoCluster);
        MapTaps.settle();
        // Tapping the other report after coming back shows that the map has drawn its reports
        // again.
        MapTaps.tap(activity.findViewById(R.id.mapview), ROSTOV);
        TestServer.idleUntil(() -> text(activity, R.id.txtTitleCity).equals("Ростов"));
    }

    @Test
    public void aGuestWhoCommentsIsSentToRegistration() throws Exception {
        MainActivity activity = openTrophyMap();
        view(activity, R.id.btnSetComment).performClick();
        // Confirming the dialog must put RegistrationFragment in the drawer.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> drawer(activity) instanceof RegistrationFragment);
    }
}
