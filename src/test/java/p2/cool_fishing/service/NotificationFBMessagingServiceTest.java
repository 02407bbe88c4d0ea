/*
 * Robolectric tests of NotificationFBMessagingService. receive builds a RemoteMessage from string
 * pairs and hands it straight to onMessageReceived. Tests then check three things: the
 * notifications posted to the shadow NotificationManager, the history kept in NotificationData and
 * listed by PageActivity, and the intents that a tap or a delete leads to. onNewToken is checked
 * through the preferences it fills.
 */
package p2.cool_fishing.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static p2.cool_fishing.view.ui.fragments.Screens.tap;

@RunWith(RobolectricTestRunner.class)
public class NotificationFBMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Pairs are key then value; gcm.notification.* keys and plain data keys such as title, body
     * and userId give the two message shapes tested below.
     */
    private static void receive(String... keys) throws Exception {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keys.length; i += 2) bundle.putString(keys[i], keys[i + 1]);
        Robolectric.setupService(NotificationFBMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        // The condition holds at once, so this is a single idle. The 200 ms sleep lets background
        // work post back, and the second idle runs what it posted.
        TestServer.idleUntil(() -> true);
        Thread.sleep(200);
        TestServer.idleUntil(() -> true);
    }

    /**
     * Every notification posted so far in this test's app.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushIsShownAndKeptAndTheHistoryListsOpensAndDeletesIt() throws Exception {
        receive("gcm.n.e", "1", "gcm.notification.title", "Клёв начался", "gcm.notification.body", "На озере клюёт щука");
        receive("gcm.n.e", "1", "gcm.notification.title", "Новые базы", "gcm.notification.body", "Добавлены базы отдыха");
        // Two pushes give two notifications, and the first posted keeps its own title.
        assertEquals(2, shown().size());
        assertEquals("Клёв начался", shown().get(0).extras.getString(Notification.EXTRA_TITLE));

        PageActivity history = Robolectric.buildActivity(PageActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.listItems);
        // The adapter is attached only once the history has loaded, hence the wait before counting
        // rows.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 holds the older push: the page it opens shows the first push's title, so the list
        // runs newest first.
        tap(list, 1);
        Intent post = shadowOf(history).getNextStartedActivity();
        PageActivity opened = Robolectric.buildActivity(PageActivity.class, post).setup().get();
        TestServer.idleUntil(() -> ((TextView) opened.findViewById(R.id.title)).getText().length() > 0);
        assertEquals("Клёв начался", ((TextView) opened.findViewById(R.id.title)).getText().toString());

        // Deleting row 0, the newest, leaves one entry stored.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        TestServer.idleUntil(() -> new NotificationData(app).getDataCount() == 1);
    }

    @Test
    public void deletingTheNewestEntryLeavesTheOthersListed() throws Exception {
        // Three pushes list as rows: the last received first, the first received last.
        for (String title : new String[]{"Клёв начался", "Новые базы", "Лёд сошёл"}) {
            receive("gcm.n.e", "1", "gcm.notification.title", title, "gcm.notification.body", "Подробности внутри");
        }
        PageActivity history = Robolectric.buildActivity(PageActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.listItems);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        TestServer.idleUntil(() -> new NotificationData(app).getDataCount() == 2);
        // Lets the delete animation finish before child views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's shrinking
        // After row 0 is deleted, the two older entries move up in their original order.
        assertEquals("Новые базы", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Клёв начался", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aDataMessageLeadsMainActivityWhereItSays() throws Exception {
        receive("title", "Новая тема", "body", "Где ловить леща?", "new_theme", "true", "themeId", "5");
        // The data message's tap intent carries isNewTheme true.
        Intent tap = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("isNewTheme", false));

        // MainActivity started with that intent goes straight on to ForumActivity with parentID 5
        // taken from themeId.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(5, forum.getIntExtra("parentID", 0));
        assertEquals(1, new NotificationData(app).getDataCount());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // A chat message stores its userId, here 7, as userIdChat.
        receive("title", "Сообщение", "body", "Привет!", "userId", "7");
        assertEquals(7, new PreferenceApp(app).getPreferences().getInt("userIdChat", 0));
        receive("title", "Сообщение", "body", "Как клёв?", "userId", "8");
        // Each chat notification opens its own chat: the one reading "Привет!" carries chat_id 7,
        // the other 8.
        for (Notification chat : shown()) { // each opens its own chat
            assertEquals(chat.extras.getString(Notification.EXTRA_TEXT).equals("Привет!") ? 7 : 8,
                    shadowOf(chat.contentIntent).getSavedIntent().getIntExtra("chat_id", 0));
        }
    }

    @Test
    public void aNewTokenIsSavedOnTheServer() throws Exception {
        Robolectric.setupService(NotificationFBMessagingService.class).onNewToken("token-1");
        PreferenceApp preferences = new PreferenceApp(app);
        // Waits until the server answer has stored a positive temporarily_id, then checks that the
        // token itself was saved in the default preferences.
        TestServer.idleUntil(() -> preferences.getPreferences().getInt("temporarily_id", 0) > 0);
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(app).getString("arg_token_id", ""));
    }
}
