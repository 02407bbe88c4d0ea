/*
 * Tests the old drawer-based main screen. It checks that TalkingActivity hands over to it, that it
 * opens on HomeFragment, and that its home rows and drawer items start the expected activities.
 * Each started intent is reduced to a "shortClassName:fragmentMainId" string, so each destination
 * is checked with a single comparison.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOldTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Reads and consumes the next started intent, so each call sees only the activity started by
     * the latest tap. A missing fragmentMainId gives -1, and short class names start with "."
     * relative to the package, for example ".view.ForumActivity:2".
     */
    private static String opened(MainActivityOld activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName() + ":" + next.getIntExtra("fragmentMainId", -1);
    }

    /**
     * Market.shellDrawer opens the drawer, performs the item and closes the drawer again, as a
     * user would, before the started intent is read.
     */
    private static String drawerItem(MainActivityOld activity, int id) {
        Market.shellDrawer(activity, id);
        return opened(activity);
    }

    /**
     * Scans the home menu rows for one whose tv_root text equals the title and clicks that row's
     * list_menu_fragment. When no row matches, it throws an AssertionError carrying the title, so
     * the failure names the missing row.
     */
    private static String homeItem(MainActivityOld activity, String title) {
        ViewGroup list = activity.findViewById(R.id.list_menu_blok);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_root)).getText().toString().equals(title)) {
                list.getChildAt(i).findViewById(R.id.list_menu_fragment).performClick();
                return opened(activity);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void opensFromItsLauncherEntryAndFromAProfileWithNoUserAndItsItemsOpenTheirScreens() throws Exception {
        // A user id is stored before TalkingActivity is built. With it stored, the test expects
        // TalkingActivity to start MainActivityOld rather than show its own content.
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("user_id", 5).commit();
        TalkingActivity talking = Robolectric.buildActivity(TalkingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkingActivity.class).putExtra("fragmentMainId", 3)).setup().get();
        Intent entry = shadowOf(talking).getNextStartedActivity();
        assertEquals(MainActivityOld.class.getName(), entry.getComponent().getClassName());

        MainActivityOld activity = Robolectric.buildActivity(MainActivityOld.class, TestServer.launcher(MainActivityOld.class.getName())).setup().get();
        TestServer.idleUntil(() -> true);
        // With the launcher intent, the home container must hold HomeFragment once pending work
        // has run.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);

        assertEquals(".view.DictionaryActivity:8", homeItem(activity, "Справочник"));
        assertEquals(".view.NoteBookActivity:1", homeItem(activity, "Блокнот"));
        // The office screen is started without a fragmentMainId extra, hence the -1.
        assertEquals(".view.OfficeActivityTapBar:-1", drawerItem(activity, R.id.nav_02));
        assertEquals(".view.ForumActivity:2", drawerItem(activity, R.id.nav_2));
        assertEquals(".view.BlogActivity:4", drawerItem(activity, R.id.nav_4));
        assertEquals(".view.MarketActivity:-1", drawerItem(activity, R.id.nav_market));
    }
}
