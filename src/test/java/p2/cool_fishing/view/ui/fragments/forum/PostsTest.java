/*
 * Tests a forum theme's posts screen. Users, themes and posts are made through server helpers, and
 * ForumActivity is opened on the posts fragment. Results are checked both in the list and in the
 * server's getThemeUsers reply, whose first element is the theme itself, so server indices match
 * list rows. The first test writes a post, quotes a reply, deletes its own post and then the
 * theme. The second checks the guest dialog and the empty and short-comment toasts, and that the
 * server keeps only the theme.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ForumActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    private PreferenceApp preferences;

    @Before
    public void server() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
    }

    private static JsonArray serverPosts(int theme) throws Exception {
        return JsonParser.parseString(TestServer.post("apicf/dataget/", Map.of("getThemeUsers", "" + theme, "getType", "2"))).getAsJsonArray();
    }

    /**
     * Writes a post straight to the server with recommentId and reuserId 0, bypassing the screen.
     */
    private static void addPost(int user, int theme, String text) throws Exception {
        JsonObject post = new JsonObject();
        post.addProperty("idUser", user);
        post.addProperty("idTheme", theme);
        post.addProperty("recommentId", 0);
        post.addProperty("reuserId", 0);
        post.addProperty("text_theme", text);
        TestServer.post("apicf/dataset/", Map.of("addPost", post.toString()));
    }

    /** The theme's screen, opened as a theme row opens it. */
    private static ForumActivity openTheme(int theme) {
        return ThemesTest.open(ThemesTest.forum(ForumActivity.FRAGMENT_POSTS, theme).putExtra("type", 2).putExtra("title_theme", "Тема"));
    }

    /**
     * Polls until the adapter exists and holds exactly count rows, so a list that keeps a
     * different size never passes.
     */
    private static RecyclerView posts(ForumActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listPosts);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Scrolls and drains the looper once without polling; if the row is still unbound, itemView
     * throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The looper is drained after setText, so work posted in response to the text has run before
     * the next click.
     */
    private static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberWritesRepliesAndDeletesTheirOwn() throws Exception {
        int author = ThemesTest.register("author"), other = ThemesTest.register("other");
        int theme = ThemesTest.addTheme(author, 6, 2, "Фидер на течении");
        addPost(other, theme, "Берите кормушку потяжелее.");
        // Signed in as the theme's author, who did not write the post in row 1.
        preferences.save("user_id", author);

        ForumActivity activity = openTheme(theme);
        RecyclerView list = posts(activity, 2);
        assertEquals("Фидер на течении", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Берите кормушку потяжелее.", ((TextView) row(list, 1).findViewById(R.id.txtCommentUser)).getText().toString());

        type(activity.findViewById(R.id.edit_text_comment), "Спасибо, попробую в выходные.");
        activity.findViewById(R.id.sendPost).performClick();
        // Three rows: the theme, the other member's post and the new post.
        posts(activity, 3);
        assertEquals("Спасибо, попробую в выходные.", serverPosts(theme).get(2).getAsJsonObject().get("comment").getAsString());

        // The reply button on row 1 opens a dialog form whose text quotes that row's post.
        row(list, 1).findViewById(R.id.btnRecomment).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form.findViewById(R.id.edTxtSetComment), "А какой вес кормушки?");
        form.findViewById(R.id.btnSetComment).performClick();
        posts(activity, 4);
        assertEquals("Берите кормушку потяжелее.", ((TextView) row(list, 3).findViewById(R.id.txtRecomment)).getText().toString());
        JsonObject reply = serverPosts(theme).get(3).getAsJsonObject();
        assertEquals("А какой вес кормушки?", reply.get("comment").getAsString());
        assertEquals("Берите кормушку потяжелее.", reply.get("recomment").getAsString());

        // Row 1 belongs to the other member and hides its delete button, while row 2 is the
        // author's own post.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btnDelTheme).getVisibility());
        row(list, 2).findViewById(R.id.btnDelTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Deletion is asynchronous; the toast text marks its end before the server is queried.
        TestServer.idleUntil(() -> activity.getString(R.string.alert_delete_comment).equals(ShadowToast.getTextOfLatestToast()));
        // Four entries drop to three.
        assertEquals(3, serverPosts(theme).size());
        assertFalse(serverPosts(theme).toString().contains("Спасибо, попробую"));

        // Deleting row 0, the theme, leaves the server with no entries, and the other member's
        // post and the reply go with it.
        row(list, 0).findViewById(R.id.btnDelTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> activity.getString(R.string.alert_delete_theme).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverPosts(theme).size());
    }

    @Test
    public void aPostNeedsAMemberAndTenCharacters() throws Exception {
        int author = ThemesTest.register("author");
        int theme = ThemesTest.addTheme(author, 6, 2, "Поводки");
        // No user id has been saved yet in this test, so the screen opens as a guest.
        ForumActivity guest = openTheme(theme);
        posts(guest, 1);
        guest.findViewById(R.id.sendPost).performClick();
        assertEquals(guest.getString(R.string.error_is_registration), ThemesTest.dialogText());

        preferences.save("user_id", author);
        ForumActivity activity = openTheme(theme);
        posts(activity, 1);
        activity.findViewById(R.id.sendPost).performClick();
        assertEquals("Заполните поле комментарий!", ShadowToast.getTextOfLatestToast());
        // "Коротко" has 7 characters, below the 10 the toast asks for.
        type(activity.findViewById(R.id.edit_text_comment), "Коротко");
        activity.findViewById(R.id.sendPost).performClick();
        assertEquals("Комментарий, меньше 10 символов!", ShadowToast.getTextOfLatestToast());
        // Only the theme remains on the server, so neither rejected attempt stored a post.
        assertEquals(1, serverPosts(theme).size());
    }
}
