/*
 * Checks the forum's latest-themes list. A fresh user adds two themes, and the list opened from
 * community row 3 must match the size of the server's getThemesLast reply, show the newer theme
 * first, and open a theme's posts with its id as parentID. A member other than user 2 is then
 * refused when adding a theme there. All setup and navigation goes through ThemesTest's static
 * helpers.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ForumActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LastThemesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void theLatestThemesComeNewestFirstAndOpenTheirPosts() throws Exception {
        int user = ThemesTest.register("latest");
        ThemesTest.addTheme(user, 7, 2, "Мормышка без мотыля " + user);
        // Added second, so it is the newest and should head the list.
        int newest = ThemesTest.addTheme(user, 5, 2, "Воблеры на окуня " + user);

        ForumActivity activity = ThemesTest.open(ThemesTest.fromCommunity(3));
        RecyclerView list = ThemesTest.themeList(activity);
        // The expected count is taken from the server's own latest query with offset 0 and limit
        // 30, not from the two themes added here.
        JsonArray latest = JsonParser.parseString(TestServer.post("apicf/dataget/", Map.of("getThemesLast", "true", "offset", "0", "limit", "30")))
                .getAsJsonObject().getAsJsonArray("data");
        assertEquals(latest.size(), list.getAdapter().getItemCount());
        assertEquals("Воблеры на окуня " + user, ThemesTest.title(list, 0));
        assertEquals("Мормышка без мотыля " + user, ThemesTest.title(list, 1));

        Intent theme = ThemesTest.tap(activity, list, "Воблеры на окуня " + user);
        assertEquals(ForumActivity.FRAGMENT_POSTS, theme.getIntExtra("fragmentMainId", -1));
        assertEquals(newest, theme.getIntExtra("parentID", 0));

        // Here parentId is 0, the root: a member other than user 2 may not add.
        if (user == 2) user = ThemesTest.register("latest");
        // Signs in as that member before the forum is opened again.
        new PreferenceApp(RuntimeEnvironment.getApplication()).save("user_id", user);
        ThemesTest.menuItem(ThemesTest.open(ThemesTest.fromCommunity(3)), "Новая тема");
        assertEquals("У Вас нет прав для добавления тем в этот раздел!", ShadowToast.getTextOfLatestToast());
    }
}
