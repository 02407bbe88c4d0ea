/*
 * Covers the personal office after a real login. logIn creates a fresh user on the test server
 * with a known password hash and adds one catch report for that e-mail. It then registers a push
 * token, walks the guest profile to the login form and signs in, waiting for the exit link. post
 * turns alternating name and value arguments into a form and parses the JSON reply. newServerUser
 * uses post to register a user and return its idUser, and view wraps findViewById with an inferred
 * return type. The tests then check the dashboard, settings, avatar upload, chats and logout.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.DB;
import p2.cool_fishing.service.NotificationFBMessagingService;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ImagePickerActivity;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal office of a user who logged in through the guest profile's form. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    private static final String PASS = "office-pass";
    private static int users;
    private MainActivity activity;
    private PreferenceApp preferences;
    private String email;
    private int userId;

    /**
     * The fields must come in pairs, since an odd count makes fields[i + 1] throw
     * ArrayIndexOutOfBoundsException on the last name. A repeated name keeps only its last value,
     * because the form is a HashMap.
     */
    private static JsonObject post(String path, String... fields) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return JsonParser.parseString(TestServer.post(path, form)).getAsJsonObject();
    }

    private static int newServerUser(String email, String login) throws Exception {
        // The hash uses the same DataHelper calls the login form is expected to match, so typing
        // PASS into editPass logs this user in.
        return post("apicf/dataset/", "dataSetSettings", "{\"email\":\"" + email + "\",\"login\":\"" + login
                + "\",\"fio\":\"Олег Карпов\",\"pass_user\":\"" + DataHelper.getMD5Hash(new DataHelper().getPassBase(PASS)) + "\"}")
                .get("idUser").getAsInt();
    }

    /**
     * The type parameter lets callers assign the result to any View subtype without a cast. A
     * wrong type fails at the assignment with ClassCastException.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    @Before
    public void logIn() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        email = "office" + (++users) + "@test.ru";
        userId = newServerUser(email, "oleg");
        // This single report for the e-mail is why the dashboard test expects a trophy count of 1.
        post("apicf/dataset/", "dataSetComment", "{\"email\":\"" + email + "\",\"latit\":\"56.1\",\"longit\":\"37.2\",\"title\":\"Щука\"}");
        Robolectric.buildService(NotificationFBMessagingService.class).create().get().onNewToken("office-token");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) view(R.id.bottom_tabs)).setSelectedItemId(R.id.profileFragment);
        TestServer.idleUntil(() -> view(R.id.login) != null);
        view(R.id.login).performClick();
        TestServer.idleUntil(() -> view(R.id.btnLogin) != null);
        ((TextView) view(R.id.editEmail)).setText(email);
        ((TextView) view(R.id.editPass)).setText(PASS);
        view(R.id.btnLogin).performClick();
        // Waiting for textExit means every test starts inside the logged-in office, not the guest
        // screen.
        TestServer.idleUntil(() -> view(R.id.textExit) != null);
    }

    @Test
    public void dashboardShowsTheUsersDataAndCounts() throws Exception {
        assertEquals("Олег Карпов", ((TextView) view(R.id.user_fio)).getText().toString());
        assertEquals(email, ((TextView) view(R.id.userEmail)).getText().toString());
        // One report from logIn and no themes give the counts 1 and 0.
        assertEquals("1", ((TextView) view(R.id.trophyCount)).getText().toString());
        assertEquals("0", ((TextView) view(R.id.themeCount)).getText().toString());
    }

    @Test
    public void settingsLoadTheStatusAndSaveChangesToTheServer() throws Exception {
        // A second report is added after login. The wait below needs getUserTrophy to reach 2,
        // which shows the settings screen reloads the counts from the server.
        post("apicf/dataset/", "dataSetComment", "{\"email\":\"" + email + "\",\"latit\":\"56.2\",\"longit\":\"37.3\",\"title\":\"Окунь\"}");
        view(R.id.btnOpenSettings).performClick();
        TestServer.idleUntil(() -> view(R.id.btnSaveSettings) != null && preferences.getUserTrophy() == 2);
        ((TextView) view(R.id.edit_text_famely)).setText("Олег Лещёв");
        view(R.id.btnSaveSettings).performClick();
        // The save is checked on the server itself by polling getUser until its reply contains the
        // new family name. Because the condition is a lambda, the checked exception from post is
        // rethrown unchecked.
        TestServer.idleUntil(() -> {
            try {
                return post("apicf/dataget/", "getUser", "TRUE", "userId", String.valueOf(userId)).toString().contains("Лещёв");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void avatarChangeUploadsThePictureAndShowsTheNewPath() throws Exception {
        view(R.id.icon).performClick();
        view(R.id.imButtonReplace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // from the gallery
        // The picker is started for a result, and its intent is reused both to build the picker
        // and to route its result back to the office.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());

        // A real 40×30 JPEG in the cache directory gives the picker a file it can decode.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answering the picker's own gallery request with the file URI makes it finish. Its result
        // code and data are then delivered to the office activity.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestServer.idleUntil(() -> picker.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload counts as done once the stored photo contains avatars/. The final check
        // expects files/ plus the server's avatar_path, prefixed with the string TestServer.start
        // returns.
        TestServer.idleUntil(() -> preferences.getUserPhoto().contains("avatars/"));
        String path = post("apicf/dataget/", "getUser", "TRUE", "userId", String.valueOf(userId))
                .getAsJsonObject("userData").get("avatar_path").getAsString();
        assertEquals(TestServer.start() + "files/" + path, preferences.getUserPhoto());
    }

    @Test
    public void myChatsListsTheChatPartnersFromTheServer() throws Exception {
        // users was already incremented in logIn, so the partner e-mail carries this test's number
        // and differs from every office e-mail.
        int other = newServerUser("partner" + users + "@test.ru", "karas");
        // newChatUser links the logged-in user with the partner, so the chats dialog should list
        // exactly one row and the counter should read 1.
        post("apicf/dataset/", "newChatUser", "{\"userId\":" + userId + ",\"myId\":" + other + ",\"comment\":\"Клюёт!\"}");
        view(R.id.cardChats).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog chats = ShadowDialog.getLatestDialog();
        RecyclerView list = chats.findViewById(R.id.listRecyclerViewMenu);
        assertEquals(1, list.getAdapter().getItemCount());
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row title begins with the partner's login followed by a space.
        assertTrue(((TextView) row.findViewById(R.id.textTitle)).getText().toString().startsWith("karas "));
        assertEquals("1", ((TextView) view(R.id.countChats)).getText().toString());

        row.performClick();
        TestServer.idleUntil(() -> true);
        NavController navigation = Navigation.findNavController(activity, R.id.content);
        // The tapped row navigates to chatFragment and passes the partner's id as chat_id.
        assertEquals(R.id.chatFragment, navigation.getCurrentDestination().getId());
        assertEquals(other, navigation.getCurrentBackStackEntry().getArguments().getInt("chat_id"));
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndShowsTheGuestProfile() throws Exception {
        // A draft row is put in the local comment table so the test can show that logout empties
        // it.
        SQLiteDatabase db = new DB(activity).SQLdb();
        ContentValues row = new ContentValues();
        row.put("ap_Title", "Черновик отчёта");
        db.insert("comment", null, row);
        view(R.id.textExit).performClick();
        // Logout asks first, and the session is cleared through the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> view(R.id.login) != null);
        // After logout, the user id reads 0, the e-mail reads empty and the comment table has no
        // rows.
        assertEquals(0, preferences.getUserId());
        assertEquals("", preferences.getUserEmail());
        assertEquals(0, DatabaseUtils.queryNumEntries(new DB(activity).SQLdb(), "comment"));
    }
}
