/*
 * Drives ForumActivity screens end to end against TestServer. Package-private static helpers
 * register users, add themes, read a parent's themes straight from the server, build or capture
 * the intents that open forum screens, and read or tap rows of the theme list; SearchThemesTest
 * reuses them. The tests browse sections with paging, try the guards on adding a theme before
 * adding one, and list a user's chats. A test signs a user in by saving user_id in PreferenceApp,
 * and since server data is not reset, titles carry the user id to stay unique.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * Created fresh before every test; a test signs a user in by saving user_id through it.
     */
    private PreferenceApp preferences;

    @Before
    public void server() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
    }

    /** Registers a user on the server and returns the id. */
    static int register(String login) throws Exception {
        // System.nanoTime() in the email keeps each registration distinct when a login is reused,
        // as register("author") may be called twice in one test.
        String user = "{\"email\":\"" + login + System.nanoTime() + "@test.ru\",\"pass_user\":\"p\",\"login\":\"" + login + "\",\"fio\":\"\"}";
        // The answer is a JSON object whose idUser is the new id; if the field is absent the chain
        // throws and the test fails.
        return JsonParser.parseString(TestServer.post("apicf/dataset/", Map.of("dataSetSettings", user))).getAsJsonObject().get("idUser").getAsInt();
    }

    /**
     * Posts one forum entry and returns the server's idTheme; parent is the entry it is filed
     * under. In these tests type 1 gives a section that opens its own list and type 2 a theme that
     * opens posts. The body is derived from the title, so addTheme(u, 5, 2, "X") stores "Текст:
     * X".
     */
    static int addTheme(int user, int parent, int type, String title) throws Exception {
        JsonObject theme = new JsonObject();
        theme.addProperty("idUser", user);
        theme.addProperty("title", title);
        theme.addProperty("text_theme", "Текст: " + title);
        theme.addProperty("parent_id", parent);
        theme.addProperty("type", type);
        return JsonParser.parseString(TestServer.post("apicf/dataset/", Map.of("addThemeUser", theme.toString()))).getAsJsonObject().get("idTheme").getAsInt();
    }

    static JsonArray serverThemes(int parent) throws Exception {
        // Returns the data array of the dataget answer for parentID, the list the app's screen is
        // compared with; parent 0 is the forum root, as the root screen matches serverThemes(0).
        Map<String, String> form = new HashMap<>(Map.of("getThemes", "true", "parentID", "" + parent));
        return JsonParser.parseString(TestServer.post("apicf/dataget/", form)).getAsJsonObject().getAsJsonArray("data");
    }

    /** The Community tab's menu item: the screen it starts. */
    static Intent fromCommunity(int item) throws Exception {
        // Builds a fresh MainActivity, switches to the Community tab and clicks the row at item;
        // the started intent is captured, not launched, so the caller passes it to open().
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.communityFragment);
        // A condition true from the start gives one TestServer.idleUntil pass before the row is
        // looked up, as findViewHolderForAdapterPosition returns null for rows not laid out.
        TestServer.idleUntil(() -> true);
        ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(item).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * fragmentMainId chooses the screen ForumActivity shows and parentID the entry whose children
     * it lists; the tests use screen 0 for a theme list.
     */
    static Intent forum(int screen, int parent) {
        return new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class).putExtra("fragmentMainId", screen).putExtra("parentID", parent);
    }

    /**
     * setup() creates, starts and resumes the activity, so its list request starts within this
     * call.
     */
    static ForumActivity open(Intent intent) {
        return Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
    }

    /**
     * Callers treat an attached adapter as the loaded list.
     */
    static RecyclerView themeList(ForumActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.themeList);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    static String title(RecyclerView list, int position) {
        // Scrolls first and idles the main looper because a row off screen has no view holder, and
        // the cast chain would then throw.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textTitle)).getText().toString();
    }

    /** Taps the row with this title and returns the screen it starts. */
    static Intent tap(ForumActivity activity, RecyclerView list, String title) {
        // Walks rows in adapter order and taps the first whose title is exactly equal; with
        // duplicate titles only the first is reached.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title(list, i).equals(title)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    static void menuItem(ForumActivity activity, String title) {
        activity.findViewById(R.id.fabArcMenu).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Menu entries are matched by content description, not visible text; with several matches
        // the first is clicked, and with none get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    static String dialogText() {
        // Throws if no dialog has been shown yet or the latest one lacks content_text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }

    @Test
    public void sectionsAndThemesComePageByPageAndGoDeeper() throws Exception {
        int user = register("browse");
        String sectionTitle = "Раздел " + user;
        // The section is filed under parent 4, and the test expects to reach it by tapping
        // "Водоёмы и места"; 31 themes are one more than the first page holds.
        int section = addTheme(user, 4, 1, sectionTitle);
        for (int i = 0; i < 31; i++) addTheme(user, section, 2, "Тема " + i);

        ForumActivity root = open(fromCommunity(2));
        RecyclerView list = themeList(root);
        JsonArray sections = serverThemes(0);
        // The root list must match the server's root entries both in count and in the first title.
        assertEquals(sections.size(), list.getAdapter().getItemCount());
        assertEquals(sections.get(0).getAsJsonObject().get("title_theme").getAsString(), title(list, 0));

        ForumActivity water = open(tap(root, list, "Водоёмы и места"));
        ForumActivity inner = open(tap(water, themeList(water), sectionTitle));
        RecyclerView themes = themeList(inner);
        // Only 30 of the 31 themes come with the first page, newest first: "Тема 30", added last,
        // is at position 0.
        assertEquals(30, themes.getAdapter().getItemCount());
        assertEquals("Тема 30", title(themes, 0));
        // Scrolling far past the end brings the next page; its single theme, "Тема 0", then sits
        // at position 30, for 31 rows.
        themes.scrollBy(0, 100000);
        TestServer.idleUntil(() -> themes.getAdapter().getItemCount() == 31);
        assertEquals("Тема 0", title(themes, 30));

        Intent theme = tap(inner, themes, "Тема 0");
        // A theme, unlike a section, opens the posts screen.
        assertEquals(ForumActivity.FRAGMENT_POSTS, theme.getIntExtra("fragmentMainId", -1));
    }

    @Test
    public void addingAThemeKeepsItsGuards() throws Exception {
        int user = register("author");
        if (user == 2) user = register("author"); // 2 is the one user who may add at the root
        // No user_id has been saved yet, so the guest gets the registration prompt instead of the
        // form.
        menuItem(open(forum(0, 5)), "Новая тема");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_is_registration), dialogText());

        preferences.save("user_id", user);
        // Even with a signed-in user, the root at parent 0 refuses new themes.
        menuItem(open(forum(0, 0)), "Новая тема");
        assertEquals("Это главный раздел форума, в нём нельзя добавить тему, смотрите внутренние разделы!", dialogText());

        ForumActivity section = open(forum(0, 5));
        themeList(section);
        menuItem(section, "Новая тема");
        // Clicking cancel on the first dialog the menu item shows leaves the theme form as the
        // latest dialog, which the next line reads.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edTxtTheme)).setText("Где ловить щуку в мае?");
        TestServer.idleUntil(() -> true);
        // The text is filled but the title is still empty, so saving is refused with
        // error_form_edit.
        form.findViewById(R.id.btnSave).performClick();
        assertEquals(section.getString(R.string.error_form_edit), ShadowToast.getTextOfLatestToast());

        String title = "Щука " + user;
        ((EditText) form.findViewById(R.id.edTxtTitle)).setText(title);
        TestServer.idleUntil(() -> true);
        form.findViewById(R.id.btnSave).performClick();
        // A successful save starts a new screen whose parentID is the new theme's id.
        TestServer.idleUntil(() -> shadowOf(section).peekNextStartedActivity() != null);
        Intent opened = shadowOf(section).getNextStartedActivity();
        assertEquals(ForumActivity.FRAGMENT_POSTS, opened.getIntExtra("fragmentMainId", -1));
        boolean stored = false;
        // Scans all themes of section 5 for one row matching id, title, text and author together;
        // a row matching only some fields does not count.
        for (JsonElement t : serverThemes(5)) {
            JsonObject o = t.getAsJsonObject();
            stored |= o.get("id").getAsInt() == opened.getIntExtra("parentID", 0) && o.get("title_theme").getAsString().equals(title)
                    && o.get("comment").getAsString().equals("Где ловить щуку в мае?") && o.get("userId").getAsInt() == user;
        }
        assertTrue(stored);
    }

    @Test
    public void myChatsListTheirPartnersAndOpenTheChat() throws Exception {
        // other has the login "friend", which the chat row is expected to show at the start of its
        // title.
        int me = register("me"), other = register("friend");
        // Posted with userId me and myId other, this chat must appear in me's list with other as
        // the partner.
        TestServer.post("apicf/dataset/", Map.of("newChatUser", "{\"userId\":" + me + ",\"myId\":" + other + ",\"comment\":\"Когда на рыбалку?\"}"));
        preferences.save("user_id", me);
        ForumActivity forum = open(forum(0, 0));
        themeList(forum);
        menuItem(forum, "Мои чаты");
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listRecyclerViewMenu) != null);
        RecyclerView chats = ShadowDialog.getLatestDialog().findViewById(R.id.listRecyclerViewMenu);
        // Exactly one row is expected because me is a new user whose only chat is the one just
        // posted.
        TestServer.idleUntil(() -> chats.getChildCount() == 1);
        assertEquals("Когда на рыбалку?", ((TextView) chats.getChildAt(0).findViewById(R.id.title_mini)).getText().toString());
        assertTrue(((TextView) chats.getChildAt(0).findViewById(R.id.textTitle)).getText().toString().startsWith("friend "));
        chats.getChildAt(0).performClick();
        Intent chat = shadowOf(forum).getNextStartedActivity();
        // A chat opens in MainActivity, not ForumActivity, with chat_id set to the partner's id.
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getIntExtra("chat_id", 0));
    }
}
