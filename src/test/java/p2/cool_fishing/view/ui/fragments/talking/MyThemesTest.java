/*
 * Checks the office tab that lists the user's own forum themes. The test creates a user and two
 * themes through helpers of LeadersFragmentTest and ProfileTest. It stores the user's id and
 * e-mail in preferences so MainActivity starts with that user. It then opens the profile tab,
 * moves its pager to page 2 and reads the themes list, checking the order of the rows. Finally it
 * taps the second row and checks the ForumActivity intent it starts.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.ui.fragments.forum.LeadersFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyThemesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theOfficeListsMyThemes() throws Exception {
        int id = LeadersFragmentTest.user("themes@test.ru", "Олег Темин");
        ProfileTest.theme(id, "Зимний лёд");
        ProfileTest.theme(id, "Жерех на Волге");
        // commit writes synchronously, so the activity built next already sees this id and e-mail.
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit()
                .putInt("user_id", id).putString("email", "themes@test.ru").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.profileFragment);
        TestServer.idleUntil(() -> activity.findViewById(R.id.pager) != null);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // The list view exists before its adapter is set, so both are awaited before the list is
        // read.
        TestServer.idleUntil(() -> activity.findViewById(R.id.listRecyclerViewMenu) != null
                && ((RecyclerView) activity.findViewById(R.id.listRecyclerViewMenu)).getAdapter() != null);
        RecyclerView list = activity.findViewById(R.id.listRecyclerViewMenu);
        // Waiting for the holder at position 1 means both rows are bound before the count and
        // titles are checked.
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // The theme added second appears at position 0 and the one added first at position 1,
        // which the click below relies on.
        assertEquals("Жерех на Волге", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textTitle)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Зимний лёд", started.getStringExtra("title_theme"));
    }
}
