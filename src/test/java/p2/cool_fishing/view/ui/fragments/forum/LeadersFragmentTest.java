/*
 * Tests the community tab's leaders list. Users are registered through the server, with four
 * reports for the leader and one for the novice. The expected row count is the number of users
 * whose totalReports in getTotalReport is above 3. The test opens the first row of the community
 * tab, waits for the leaders destination, finds the leader's row by name, checks its total, and
 * taps it to get a TalkingActivity intent for that user's profile.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.ui.fragments.talking.TrophyFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeadersFragmentTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Registers a user on the server as the registration form does; returns the user's id. */
    public static int user(String email, String fio) throws Exception {
        Map<String, String> f = new HashMap<>();
        // The JSON is assembled by hand; login is the part of the email before "@", and the other
        // fields are fixed.
        f.put("dataSetSettings", "{\"email\":\"" + email + "\",\"pass_user\":\"h\",\"login\":\"" + email.split("@")[0]
                + "\",\"fio\":\"" + fio + "\",\"city\":\"Тверь\",\"part\":\"Тверская обл.\",\"on_fio\":1,\"on_sms\":1,\"on_chat\":1}");
        // The new user's id is read from idUser in the reply.
        return JsonParser.parseString(TestServer.post("apicf/dataset/", f)).getAsJsonObject().get("idUser").getAsInt();
    }

    @Test
    public void leadersListTheTopReportersAndATapOpensTheProfile() throws Exception {
        int id = user("leader@test.ru", "Пётр Лидеров");
        // Four reports at distinct latitudes from 56.0 to 56.3.
        for (int i = 0; i < 4; i++) TrophyFragmentTest.report("leader@test.ru", 56 + i * 0.1, 35.9, "");
        user("novice@test.ru", "Новичок");
        TrophyFragmentTest.report("novice@test.ru", 57, 36, "");
        // Users with more than 3 reports are counted, so the leader's 4 count toward the expected
        // total and the novice's 1 does not.
        int shown = 0;
        for (JsonElement e : JsonParser.parseString(TestServer.post("apicf/dataget/", Collections.singletonMap("getTotalReport", "true")))
                .getAsJsonObject().getAsJsonArray("all"))
            if (e.getAsJsonObject().get("totalReports").getAsInt() > 3) shown++;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.communityFragment);
        TestServer.idleUntil(() -> true);
        // The list exists before its adapter is set, so the poll waits for the adapter before the
        // first row is read.
        TestServer.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter() != null);
        RecyclerView menu = activity.findViewById(R.id.recycler);
        TestServer.idleUntil(() -> menu.findViewHolderForAdapterPosition(0) != null);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap navigates asynchronously; the poll waits until the controller's current
        // destination is the leaders screen.
        TestServer.idleUntil(() -> Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId() == R.id.leadersFragment);
        TestServer.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter() != null);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(shown, list.getAdapter().getItemCount());

        // Scans bound rows for the leader's name; if none matches, row stays -1 and the lookup of
        // that row below ends the test with an exception.
        int row = -1;
        for (int i = 0; i < shown && row < 0; i++) {
            list.scrollToPosition(i);
            int p = i;
            TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(p) != null);
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.nikName);
            if (name.getText().toString().equals("Пётр Лидеров")) row = i;
        }
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.total)).getText().toString());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalkingActivity.class.getName(), started.getComponent().getClassName());
        // The started profile gets fragmentMainId 3 and the leader's id as userId.
        assertEquals(3, started.getIntExtra("fragmentMainId", 0));
        assertEquals(id, started.getIntExtra("userId", 0));
    }
}
