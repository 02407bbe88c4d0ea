/*
 * Checks the guide under the More tab. The tackle list shown must have as many rows as the
 * server's snastyList answer and as the copy kept in the local TableBase. A tackle row opens a
 * page for its API address, and after going back the bite-calendar row opens its own page. Screens
 * helpers open the tab, find the current fragment, tap rows and read the pages that started
 * intents lead to.
 */
package p2.cool_fishing.view.ui.fragments.guide;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import static p2.cool_fishing.view.ui.fragments.Screens.openMore;
import static p2.cool_fishing.view.ui.fragments.Screens.page;
import static p2.cool_fishing.view.ui.fragments.Screens.tap;

@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theTackleListComesFromTheServerIsKeptAndOpensTheKnotsPageAndTheCalendarOpens() throws Exception {
        MainActivity activity = openMore(0);
        RecyclerView menu = current(activity).getView().findViewById(R.id.recycler);
        tap(menu, 2); // tackle
        TestServer.idleUntil(() -> current(activity) instanceof GuideItemsFragment);

        // The expected list is fetched from the server with the same form, so the counts are
        // compared without fixed numbers.
        JsonArray tackle = JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("snastyList", "true"))).getAsJsonArray();
        RecyclerView items = current(activity).getView().findViewById(R.id.recycler);
        assertEquals(tackle.size(), items.getAdapter().getItemCount());
        // The list must also be stored in the local database; the cursor is closed once counted.
        Cursor kept = new TableBase(RuntimeEnvironment.getApplication()).getItemsSnasty();
        assertEquals(tackle.size(), kept.getCount());
        kept.close();

        tap(items, 1);
        // page() yields the address of the started page first and its loaded text second.
        String[] knots = page(shadowOf(activity).getNextStartedActivity());
        assertEquals(GlobalConstant.getApiURL() + "?snastyID=37", knots[0]);
        assertTrue(knots[1].contains("Рыболовные узлы"));

        // Going back must return to GuideFragment, whose menu has the bite calendar at position 1.
        activity.onBackPressed();
        TestServer.idleUntil(() -> current(activity) instanceof GuideFragment);
        tap(current(activity).getView().findViewById(R.id.recycler), 1); // bite calendar
        String[] calendar = page(shadowOf(activity).getNextStartedActivity());
        assertEquals(GlobalConstant.getApiURL() + "?itemCalendar=true", calendar[0]);
        assertTrue(calendar[1].contains("Календарь клёва"));
    }
}
