/*
 * Drives DictionaryActivity against the local TestServer through one session. It opens the tackle
 * section, waits for its list to fill, and checks the first title and the page URL opened by
 * tapping it. It then backs out, opens the home-made section and the calendar, and checks that the
 * toolbar returns. Expected lists are fetched from the same server, so the assertions follow
 * whatever data the stubs hold rather than fixed values.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @Test
    public void aSectionListsTheServersItemsOnItsFirstOpenAndOpensTheirPages() throws Exception {
        String root = TestServer.start();
        // The expected tackle list is the server's answer to the form snastyList=true. The item
        // count and first name compared below come from it.
        JsonArray tackle = JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("snastyList", "true"))).getAsJsonArray();
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class).putExtra("fragmentMainId", 8)).setup().get();
        ViewGroup menu = activity.findViewById(R.id.list_menu_blok);
        // Menu rows are found by child index, so reordering the sections in the layout changes
        // which section this picks.
        View tackleRow = menu.getChildAt(2).findViewById(R.id.list_menu_fragment); // section 3: tackle
        assertEquals("Снасти", ((TextView) tackleRow.findViewById(R.id.tv_root)).getText().toString());

        tackleRow.performClick(); // the first open: the items come from the server
        ListView items = activity.findViewById(R.id.lvItems);
        // The list loads asynchronously. Waiting for both a non-null adapter and the full count
        // avoids reading a half-filled list.
        TestServer.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == tackle.size());
        View first = items.getAdapter().getView(0, null, items);
        assertEquals(tackle.get(0).getAsJsonObject().get("name_fish").getAsString(), ((TextView) first.findViewById(R.id.title_mini)).getText().toString());
        items.performItemClick(first, 0, 0);
        TestServer.idleUntil(() -> true);
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.wv_browser)).getChildAt(0);
        // The page URL is the server root followed by dataget with the item's id. For example, id
        // 7 gives root + "apicf/dataget/?snastyID=7".
        assertEquals(root + "apicf/dataget/?snastyID=" + tackle.get(0).getAsJsonObject().get("id").getAsInt(), shadowOf(page).getLastLoadedUrl());

        // Two back presses are needed: they lead from the opened page back to the section menu,
        // where the toolbar check below applies.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility()); // the menu has its toolbar back
        menu.getChildAt(0).findViewById(R.id.list_menu_fragment).performClick(); // section 1: home-made, after the tackle
        JsonArray homeMade = JsonParser.parseString(TestServer.post("apicf/dataget/", Map.of("itemsList", "true", "type", "4"))).getAsJsonArray();
        // The adapter is already set from the tackle section, so only the count is waited on. A
        // count equal to the home-made list's size shows that the list was switched.
        TestServer.idleUntil(() -> items.getAdapter().getCount() == homeMade.size());
        assertEquals(homeMade.get(0).getAsJsonObject().get("name_fish").getAsString(),
                ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.title_mini)).getText().toString());

        activity.onBackPressed();
        // The calendar opens over the menu, so a single back press must be enough to bring the
        // toolbar back.
        menu.getChildAt(1).findViewById(R.id.list_menu_fragment).performClick(); // section 2: the calendar, over the menu
        TestServer.idleUntil(() -> true);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }
}
