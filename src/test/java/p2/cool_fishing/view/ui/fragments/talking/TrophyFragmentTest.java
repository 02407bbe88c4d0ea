/*
 * Runs Robolectric tests of the reports feed against the test server that `TestServer` starts
 * before each test. The static helpers are shared with the other test classes in this package.
 * `report` and `get` write and read reports through the server's dataset and dataget endpoints.
 * `openFeed` reaches the feed through the bottom tabs and a menu list, and `arcItem` and
 * `findList` drive the arc menu and its hashtag dialog. Each test seeds reports and stores any
 * preferences before it builds `MainActivity`. It then checks paging by 30, like and dislike
 * votes, the end of a one-page feed, and the hashtag, nearness and "all" filters.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.adapters.holders.TrophyHolder;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrophyFragmentTest {

    @Before
    public void server() throws Exception {
        // Every helper below posts to this server, so it has to be running before any test body.
        TestServer.start();
    }

    /** Stores a report on the server as the app's report form does; returns its id. */
    public static int report(String email, double lat, double lng, String tags) throws Exception {
        // The report's JSON goes in a single form field, `dataSetComment`, and the city is built
        // from the latitude: `lat` 61.6 gives the title "Озеро 61.6", which the tests read back
        // from the list rows.
        Map<String, String> f = new HashMap<>();
        f.put("dataSetComment", String.format(Locale.US, "{\"id\":0,\"email\":\"%s\",\"latit\":\"%s\",\"longit\":\"%s\","
                + "\"city\":\"Озеро %s\",\"hashTag\":\"%s\",\"comment\":\"Клевало\",\"sposob\":\"спиннинг\",\"primanki\":\"воблер\","
                + "\"fish\":\"щука\",\"afoot\":1,\"car_light\":0,\"car_big\":1}", email, lat, lng, lat, tags));
        // Fails the test with an exception if the answer is not a JSON object holding an integer
        // `id`.
        return JsonParser.parseString(TestServer.post("apicf/dataset/", f)).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Posts one field and returns the answer's `trofeyAll` array; with `getUserTrofey` = "1` the
     * tests use its size and first element as the server's side of the feed.
     */
    static JsonArray get(String key, String value) throws Exception {
        return JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap(key, value)))
                .getAsJsonObject().getAsJsonArray("trofeyAll");
    }

    /** Starts the app and opens the reports feed from the "Reports" tab, item 4. */
    static RecyclerView openFeed(MainActivity activity) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.reportsFragment);
        TestServer.idleUntil(() -> true);
        RecyclerView menu = activity.findViewById(R.id.recycler);
        // More than 4 items are needed because position 4, the fifth item, is the one clicked.
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 4);
        menu.scrollToPosition(4);
        // `RecyclerView` only gives a holder for a position that is laid out, so the scroll has to
        // come first, and the click would hit null without this wait.
        TestServer.idleUntil(() -> menu.findViewHolderForAdapterPosition(4) != null);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The click navigates inside the `R.id.content` host, and the feed's list exists only once
        // `trophyFragment` is the current destination.
        TestServer.idleUntil(() -> Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId() == R.id.trophyFragment);
        RecyclerView list = activity.findViewById(R.id.listViewLenta);
        // The list counts as loaded once it has an adapter and is visible.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The arc menu is opened first so that its items are present before they are searched.
     */
    static void arcItem(View root, String title) {
        root.findViewById(R.id.fabArcMenu).performClick();
        ArrayList<View> found = new ArrayList<>();
        // `findViewsWithText` with `FIND_VIEWS_WITH_CONTENT_DESCRIPTION` matches any content
        // description that contains the title, ignoring case. `get(0)` takes the first match in
        // tree order and throws if there is none.
        root.findViewById(R.id.arcMenu).findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /**
     * Depth-first search that returns the first `ListView` at or under `v`, or null. The tests use
     * it to reach the list inside a dialog's decor view.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void feedPagesTheServersReportsAndLikesCountOnTheServer() throws Exception {
        // 31 reports are one more than a page of 30, so a second page has to exist.
        for (int i = 0; i < 31; i++) report("feed@test.ru", 50 + i * 0.01, 37.6, "#окунь");
        // Stored before the activity is built; the like and dislike below are counted on the
        // server for this user.
        new PreferenceApp(RuntimeEnvironment.getApplication()).save("user_id", 901);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(activity);
        // Only the first page, 30 items, is loaded at first.
        assertEquals(30, list.getAdapter().getItemCount());
        // Each step scrolls by the list's own height, and 35 steps reach past item 30 so the next
        // page is asked for.
        for (int i = 0; i < 35; i++) list.scrollBy(0, list.getHeight());  // down to the end of the first page
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 30);
        // The server can hold more reports than the 31 added here, so two pages, at most 60 items,
        // are expected.
        assertEquals(Math.min(60, get("getUserTrofey", "1").size()), list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        TrophyHolder first = (TrophyHolder) list.findViewHolderForAdapterPosition(0);
        first.binding.like.performClick();
        TestServer.idleUntil(() -> ((TrophyHolder) list.findViewHolderForAdapterPosition(0)).binding.countLike.getText().toString().equals("1"));
        // Looked up again, because once the count changes, position 0 may be shown by a different
        // holder than the one clicked.
        first = (TrophyHolder) list.findViewHolderForAdapterPosition(0);
        first.binding.dislike.performClick();
        TestServer.idleUntil(() -> ((TrophyHolder) list.findViewHolderForAdapterPosition(0)).binding.countDislike.getText().toString().equals("1"));
        // The first element on the server is the report shown at position 0 in the feed.
        JsonObject top = get("getUserTrofey", "1").get(0).getAsJsonObject();
        assertEquals(0, top.get("like").getAsInt());  // the same voter's dislike replaced the like
        assertEquals(1, top.get("dislike").getAsInt());
    }

    @Test
    public void aFeedOfExactlyOnePageStaysShownAtItsEnd() throws Exception {
        TestServer.at(TestServer.launch("stubs/server"), () -> { // a server with only these reports
            // Exactly 30 reports fill one page, so the request for the next page finds nothing.
            for (int i = 0; i < 30; i++) report("page@test.ru", 50 + i * 0.01, 37.6, "#окунь");
            RecyclerView list = openFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
            for (int i = 0; i < 35; i++) list.scrollBy(0, list.getHeight());
            long answered = System.currentTimeMillis() + 1000; // the next page's answer: none
            // There is no view state to wait on, so the test idles for one second of wall-clock
            // time instead.
            TestServer.idleUntil(() -> System.currentTimeMillis() > answered);
            // Both checks together show that an empty next page neither hides the list nor changes
            // its 30 items.
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(30, list.getAdapter().getItemCount());
        });
    }

    @Test
    public void arcMenuFiltersByHashtagNearnessAndBackToAll() throws Exception {
        // Two reports near 61.5, 30.2 carry `#жерех`, and one far away at 10.0, 10.0 carries only
        // `#голавль`. Filtering by `#жерех` should therefore leave 2 items, and the nearness
        // filter should leave 1.
        report("tags@test.ru", 61.5, 30.2, "#жерех");
        report("tags@test.ru", 61.6, 30.3, "#жерех, #голавль");
        report("tags@test.ru", 10.0, 10.0, "#голавль");
        // The background sync (MyService) stores the server's hashtags in the local table.
        new TableBase(RuntimeEnvironment.getApplication()).InsertHashTagTrophy(new JSONArray(
                TestServer.post("apicf/dataget/", Collections.singletonMap("getHashTagTrofy", "true"))));
        // Built only after the local hashtag table is filled, so the hashtag dialog has entries to
        // list.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openFeed(activity);
        View root = activity.findViewById(R.id.frameBox);

        // Nothing chosen: a message, and the list stays.
        arcItem(root, "По хештегу");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first dialog is confirmed with no box checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> true);
        assertEquals("Вы ни чего не выбрали!", ShadowToast.getTextOfLatestToast());

        arcItem(root, "По хештегу");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's rows live in a `ListView` somewhere under its decor view.
        ListView tags = findList(dialog.getWindow().getDecorView());
        Adapter adapter = tags.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built through the adapter with no recycled view, and only the box
            // labelled `#жерех` is clicked.
            CheckBox box = (CheckBox) adapter.getView(i, null, tags).findViewById(R.id.checkBox);
            if (box.getText().toString().equals("#жерех")) box.performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        // Of the two `#жерех` reports, the later-stored one, at 61.6, is expected at the top.
        assertEquals("Озеро 61.6", title(list, 0));

        // `commit` writes the position at once, before the nearness filter reads it. At 10.1, 10.1
        // only the report at 10.0, 10.0 is near; the 61.x reports are not.
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit()
                .putString("latit", "10.1").putString("longit", "10.1").commit();
        arcItem(root, "Рядом со мной");
        TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals("Озеро 10.0", title(list, 0));

        arcItem(root, "Все отчёты");
        // Going back to all reports reloads the first page, so the expected count is the server's
        // total capped at 30.
        int all = get("getUserTrofey", "1").size();
        TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == Math.min(30, all));
    }

    static String title(RecyclerView list, int position) throws Exception {
        // Waits until the row at `position` is laid out, then reads its title text.
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TrophyHolder) list.findViewHolderForAdapterPosition(position)).binding.txtTitle.getText().toString();
    }
}
