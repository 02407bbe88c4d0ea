/*
 * Tests the user profile screen of TalkingActivity: the name, the reports tab, the themes tab, and
 * the message for an unknown user id. TabHost and TabSpec get empty shadow classes, so their
 * framework methods run. theme posts a forum theme for a user and is shared with MyThemesTest.
 * Each test builds TalkingActivity from an intent carrying fragmentMainId 3 and a user id, then
 * waits for server data before asserting.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.Collections;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.ui.fragments.forum.LeadersFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProfileTest.RealTabHost.class, ProfileTest.RealTabSpec.class})
public class ProfileTest {

    /** Robolectric's own TabHost shadows keep the tabs out of the TabWidget; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Empty like the TabHost shadow, so every TabSpec method keeps its framework behaviour.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** Adds a forum theme on the server as the forum's "new theme" form does. */
    public static void theme(int userId, String title) throws Exception {
        // Each call adds exactly one theme for the given user. MyThemesTest calls it twice to get
        // a two-row list.
        TestServer.post("apicf/dataset/", Collections.singletonMap("addThemeUser",
                "{\"idUser\":" + userId + ",\"title\":\"" + title + "\",\"text_theme\":\"Расскажите\",\"parent_id\":3,\"type\":2}"));
    }

    @Test
    public void aProfileShowsTheUserTheirReportsAndThemes() throws Exception {
        int id = LeadersFragmentTest.user("profile@test.ru", "Анна Удачина");
        // This one report for the user's e-mail is what makes the reports list hold a single row.
        TrophyFragmentTest.report("profile@test.ru", 58.5, 31.25, "");
        theme(id, "Где клюёт лещ");
        // As a Leaders, Themes or user card tap opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkingActivity.class)
                .putExtra("fragmentMainId", 3).putExtra("userId", id);
        TalkingActivity activity = Robolectric.buildActivity(TalkingActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.txtNameUserProf);
        RecyclerView reports = activity.findViewById(R.id.listViewOtchet);
        // Waiting for both an adapter and VISIBLE keeps the name and count from being read before
        // the reports arrive.
        TestServer.idleUntil(() -> reports.getAdapter() != null && reports.getVisibility() == View.VISIBLE);
        assertEquals("Анна Удачина", name.getText().toString());
        assertEquals(1, reports.getAdapter().getItemCount());

        ((TabHost) activity.findViewById(R.id.tabHostProfile)).setCurrentTabByTag("tag2");
        RecyclerView themes = activity.findViewById(R.id.listRecyclerViewMenu);
        TestServer.idleUntil(() -> themes.getAdapter() != null && themes.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, themes.getAdapter().getItemCount());
        themes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Где клюёт лещ", started.getStringExtra("title_theme"));
        // Opening a theme from here passes its title and fragmentMainId 1 to ForumActivity.
        assertEquals(1, started.getIntExtra("fragmentMainId", 0));
    }

    @Test
    public void anUnknownUserGetsItsMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkingActivity.class)
                .putExtra("fragmentMainId", 3).putExtra("userId", 987654);
        TalkingActivity activity = Robolectric.buildActivity(TalkingActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_data_user_is_null), ShadowToast.getTextOfLatestToast());
    }
}
