/*
 * Checks the fish list opened by MainActivity.onAction("SHOW_FISH_LIST"). Its row count must equal
 * both the server's fishList answer and the rows kept in the local TableBase, and tapping row 1
 * starts a page whose address carries that fish's server id and whose content names the fish.
 * Expected values are read from the server during the test, not fixed in the code.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static p2.cool_fishing.view.ui.fragments.Screens.current;
import static p2.cool_fishing.view.ui.fragments.Screens.page;
import static p2.cool_fishing.view.ui.fragments.Screens.tap;

@RunWith(RobolectricTestRunner.class)
public class FishFragmentTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theFishListComesFromTheServerIsKeptAndATapOpensTheFishPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onAction("SHOW_FISH_LIST");
        TestServer.idleUntil(() -> current(activity) instanceof FishFragment);
        RecyclerView list = current(activity).getView().findViewById(R.id.list_fish);
        // The fragment being shown is not enough; the adapter is awaited before rows are counted.
        TestServer.idleUntil(() -> list.getAdapter() != null);

        JsonArray fish = JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("fishList", "true"))).getAsJsonArray();
        assertEquals(fish.size(), list.getAdapter().getItemCount());
        // The kept rows are counted through a cursor, closed right after.
        Cursor kept = new TableBase(RuntimeEnvironment.getApplication()).getItemsFish();
        assertEquals(fish.size(), kept.getCount());
        kept.close();

        tap(list, 1);
        String name = fish.get(1).getAsJsonObject().get("name_fish").getAsString();
        // The screen's row 1 must show the name of the server's element 1, so the list keeps the
        // server's order.
        assertEquals(name, ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name_fish)).getText().toString());
        String[] page = page(shadowOf(activity).getNextStartedActivity());
        // For example, a fish whose id is "5" must open getApiURL() + "?fishID=5".
        assertEquals(GlobalConstant.getApiURL() + "?fishID=" + fish.get(1).getAsJsonObject().get("id").getAsString(), page[0]);
        assertTrue(page[1].contains(name));
    }
}
