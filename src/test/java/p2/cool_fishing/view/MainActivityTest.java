/*
 * Tests the bottom-tab MainActivity. It covers the home tab built from the server's blocks, the
 * banner action that opens a page, and the daily configuration sync that runs only once a day. It
 * also covers the update offer for a higher server version and what back does on and off the home
 * tab. Expected values are read from TestServer or from a seeded copy of its stub files, so the
 * assertions follow the served data.
 */
package p2.cool_fishing.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Files;
import java.util.Collections;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.adapters.holders.BannerHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created fresh before each test. It gives the tests direct read and write access to the app's
     * preferences, which the activity reads and fills.
     */
    private PreferenceApp preferences;

    @Before
    public void server() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds MainActivity and runs it through Robolectric's setup lifecycle, so its views and
     * navigation exist on return.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the id of the current destination of the navigation controller hosted in
     * R.id.content. The tests compare it with tab ids.
     */
    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId();
    }

    /**
     * Asserts that some dialog was shown before reading the text view with the given id from the
     * latest one.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The home blocks are the "json" array of the server's answer to actual=true.
     */
    private static JsonArray homeBlocks() throws Exception {
        return JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("actual", "true")))
                .getAsJsonObject().getAsJsonArray("json");
    }

    @Test
    public void opensOnHomeTabWithTheServersBlocks() throws Exception {
        MainActivity activity = launch();
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).getMenu();
        assertEquals(5, tabs.size());
        assertEquals(R.id.actualFragment, destination(activity));

        RecyclerView list = activity.findViewById(R.id.recyclerV);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        JsonArray blocks = homeBlocks();
        int banners = 0;
        for (JsonElement block : blocks) if (block.getAsJsonObject().get("type").getAsString().equals("banner")) banners++;
        // Each banner block adds one more row to the adapter than the other blocks do. For
        // example, 5 blocks of which 2 are banners expect 7 rows.
        assertEquals(blocks.size() + banners, list.getAdapter().getItemCount());
        // The first row's item view is cast straight to TextView and must show the first block's
        // title.
        TextView firstTitle = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(blocks.get(0).getAsJsonObject().get("title").getAsString(), firstTitle.getText().toString());
    }

    @Test
    public void bannerActionOpensItsScreen() throws Exception {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerV);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        // position follows adapter indexing: every block advances it by one, and a banner block by
        // one more. knots keeps the banner row's index. For example, blocks [list, banner] give
        // the list row 0, the banner's title row 1, and knots = 2.
        int position = 0, knots = -1;
        for (JsonElement element : homeBlocks()) {
            JsonObject block = element.getAsJsonObject();
            position++;
            if (block.get("type").getAsString().equals("banner")) {
                if (block.getAsJsonArray("values").get(0).getAsJsonObject().get("action").getAsString().equals("SHOW_KNOT_LIST")) knots = position;
                position++;
            }
        }
        // Scrolling first makes the RecyclerView bind a holder at that position.
        // findViewHolderForAdapterPosition returns null for positions without a bound holder.
        list.scrollToPosition(knots);
        TestServer.idleUntil(() -> true);
        ((BannerHolder) list.findViewHolderForAdapterPosition(knots)).binding.card.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        // The banner whose action is SHOW_KNOT_LIST must start PageActivity with content_id 5 and
        // page_number 37.
        assertEquals(5, started.getIntExtra("content_id", 0));
        assertEquals(37, started.getIntExtra("page_number", 0));
    }

    @Test
    public void dailySyncStoresTheServersConfigurationOncePerDay() throws Exception {
        launch();
        TestServer.idleUntil(() -> preferences.getPreferences().contains("copyright_app"));
        JsonObject config = JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("is_connect", "1"))).getAsJsonObject();
        assertEquals(config.get("copyright").getAsString(), preferences.getPreferences().getString("copyright_app", ""));
        assertEquals(config.get("registr_pay").getAsInt(), preferences.getPreferences().getInt("register_amount", 0));
        // With the default configuration, no dialog may remain showing. This contrasts with the
        // higher-version case tested below.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        // The same day again: no request, so nothing is stored.
        preferences.getPreferences().edit().remove("copyright_app").commit();
        // The key was removed before this second launch on the same day. If it is still absent
        // after the 500 ms pause between two idle passes, no new sync wrote it.
        launch();
        TestServer.idleUntil(() -> true);
        Thread.sleep(500);
        TestServer.idleUntil(() -> true);
        assertFalse(preferences.getPreferences().contains("copyright_app"));
    }

    @Test
    public void aHigherServerVersionOffersTheUpdate() throws Exception {
        // Builds a temporary stub directory: it copies the home and hashtag answers and writes a
        // config.json with versionCode 2. The block then runs against a server launched from that
        // directory.
        File seed = Files.createTempDirectory("seed").toFile();
        for (String name : new String[]{"actual.json", "hashtags.json"}) {
            Files.copy(new File("stubs/server", name).toPath(), new File(seed, name).toPath());
        }
        Files.write(new File(seed, "config.json").toPath(),
                "{\"versionCode\": 2, \"versionName\": \"2.0\", \"copyright\": \"c\", \"registr_pay\": 100}".getBytes());
        TestServer.at(TestServer.launch(seed.getPath()), () -> {
            MainActivity activity = launch();
            TestServer.idleUntil(() -> preferences.getPreferences().contains("copyright_app"));
            // After the sync stores the configuration, the latest dialog must carry the update
            // text.
            assertEquals(activity.getString(R.string.alert_text_update_package), dialogText(R.id.content_text));
        });
    }

    @Test
    public void backOnTheHomeTabAsksToExit() throws Exception {
        MainActivity activity = launch();
        // On the home tab with the review counter untouched, back shows the exit warning.
        // Confirming it must finish the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_comment_warning), dialogText(R.id.content_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheHomeTabAsksForAReviewWhenTheCounterIsDue() throws Exception {
        // Storing window_count 4 before launch makes back on the home tab ask for a review instead
        // of showing the plain exit warning.
        preferences.getPreferences().edit().putInt("window_count", 4).commit();
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_comment), dialogText(R.id.content_text));
    }

    @Test
    public void backOffTheHomeTabGoesBack() throws Exception {
        MainActivity activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.moreFragment);
        TestServer.idleUntil(() -> true);
        assertEquals(R.id.moreFragment, destination(activity));
        activity.onBackPressed();
        assertEquals(R.id.actualFragment, destination(activity));
        assertFalse(activity.isFinishing());
    }
}
