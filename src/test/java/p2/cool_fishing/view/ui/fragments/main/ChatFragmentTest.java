/*
 * Tests the one-to-one chat shown in MainActivity against TestServer. Users are registered through
 * the dataset API, messages are posted as newChatUser forms, and the screen is opened as the app
 * does, with a chat_id extra, after signing in through PreferenceApp. One test follows a received
 * message, a sent one, one that arrives by polling and a deletion, checking both the list and the
 * server history; the other checks that an empty message is refused. Polling is driven by
 * advancing the main-looper clock together with real time.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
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

import java.time.Duration;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private PreferenceApp preferences;

    @Before
    public void server() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
    }

    private static int register(String email) throws Exception {
        // The login is the first four characters of the email, so an email shorter than four
        // characters makes substring throw.
        String user = "{\"email\":\"" + email + "\",\"pass_user\":\"p\",\"login\":\"" + email.substring(0, 4) + "\",\"fio\":\"\"}";
        return JsonParser.parseString(TestServer.post("apicf/dataset/", Map.of("dataSetSettings", user))).getAsJsonObject().get("idUser").getAsInt();
    }

    /**
     * A null text leaves comment out, the form used for reading history rather than posting.
     */
    private static String pair(int other, int me, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", other);
        json.addProperty("myId", me);
        if (text != null) json.addProperty("comment", text);
        return json.toString();
    }

    /**
     * Returns the pair's stored messages as a JSON array, one object per message with its comment.
     */
    private static JsonArray history(int other, int me) throws Exception {
        return JsonParser.parseString(TestServer.post("apicf/dataget/", Map.of("getChat", pair(other, me, null)))).getAsJsonArray();
    }

    /** Signs in and opens the chat with this user as the app does (MainActivity with "chat_id"). */
    private ListView openChat(int me, String email, int other) throws Exception {
        // Signing in is only these two preference entries; no login request is made.
        preferences.save("user_id", me);
        preferences.save("email", email);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("chat_id", other);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listViewComment);
        // The list becoming visible is taken as the sign that the history has loaded.
        TestServer.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static String text(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtCommentUser)).getText().toString();
    }

    /**
     * Clicks btnSetComment on the chat screen and returns the root of the dialog it opens; that
     * dialog has its own btnSetComment, the send button.
     */
    private static View writeDialog(ListView list) {
        list.getRootView().findViewById(R.id.btnSetComment).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The chat asks the server for new messages every 3 s. The clock moves a second at a time, with real time between, so
     * each poll's answer is in before the next poll goes out, as on a device.
     */
    private static void refresh(ListView list, int rows) throws Exception {
        // Stops as soon as the count matches; at most nine steps, so nine seconds on each clock,
        // which covers three polls before the assert.
        for (int second = 0; second < 9 && list.getCount() != rows; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getCount());
    }

    @Test
    public void historySendRefreshAndDelete() throws Exception {
        String email = "me" + System.nanoTime() + "@test.ru";
        int me = register(email), other = register("other" + System.nanoTime() + "@test.ru");
        // Posted with userId me and myId other, this first message shows in me's chat with its
        // delete button hidden.
        TestServer.post("apicf/dataset/", Map.of("newChatUser", pair(me, other, "Привет! Как клёв?")));

        ListView list = openChat(me, email, other);
        assertEquals(1, list.getCount());
        assertEquals("Привет! Как клёв?", text(list, 0));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btnDelTheme).getVisibility());

        View form = writeDialog(list);
        ((EditText) form.findViewById(R.id.edTxtSetComment)).setText("Клюёт на опарыша");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSetComment).performClick();
        TestServer.idleUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.alert_send_person_comment).equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the message just sent, after the one posted at the start.
        assertEquals("Клюёт на опарыша", history(me, other).get(1).getAsJsonObject().get("comment").getAsString());

        // A second message from other's side, which only a polling refresh can bring into the open
        // list.
        TestServer.post("apicf/dataset/", Map.of("newChatUser", pair(me, other, "Отлично, завтра еду!")));
        refresh(list, 3);
        assertEquals("Клюёт на опарыша", text(list, 1));
        assertEquals("Отлично, завтра еду!", text(list, 2));

        // Row 1 is me's own sent message, which can be deleted, unlike row 0.
        list.getChildAt(1).findViewById(R.id.btnDelTheme).performClick();
        // Waits for both the shorter list and the delete toast; the last message then moves up to
        // row 1.
        TestServer.idleUntil(() -> list.getCount() == 2 && RuntimeEnvironment.getApplication().getString(R.string.alert_delete_comment).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Отлично, завтра еду!", text(list, 1));
        assertFalse(history(other, me).toString().contains("опарыша"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        String email = "me" + System.nanoTime() + "@test.ru";
        int me = register(email), other = register("other" + System.nanoTime() + "@test.ru");
        ListView list = openChat(me, email, other);
        // Sends with the text left empty.
        writeDialog(list).findViewById(R.id.btnSetComment).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_form_edit), ShadowToast.getTextOfLatestToast());
        // The refused message must not reach the server, so the pair's history stays empty.
        assertEquals(0, history(other, me).size());
    }
}
