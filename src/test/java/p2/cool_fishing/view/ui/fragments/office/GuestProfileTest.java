/*
 * Exercises the profile tab for a user who is not logged in. The @Before step starts the test
 * server, gives the push service a token, builds MainActivity, switches to the profile tab and
 * opens the login form, so each test begins with btnLogin on screen. login fills the e-mail and
 * password fields, resets the toast record and clicks, leaving any waiting to the caller. The
 * tests cover the guest screen's buttons, a successful login for a user created on the server, and
 * the message for each kind of bad entry.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.NotificationFBMessagingService;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Profile tab of a guest, and the login form it opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestProfileTest {

    private MainActivity activity;

    @Before
    public void openLoginForm() throws Exception {
        TestServer.start();
        // The push service gets its token first, as on a device.
        Robolectric.buildService(NotificationFBMessagingService.class).create().get().onNewToken("token-1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.profileFragment);
        // The profile views appear only after the tab's fragment is added. Clicking before login
        // exists would call performClick on a null view and throw.
        TestServer.idleUntil(() -> activity.findViewById(R.id.login) != null);
        activity.findViewById(R.id.login).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnLogin) != null);
    }

    private void login(String email, String pass) {
        ((TextView) activity.findViewById(R.id.editEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.editPass)).setText(pass);
        ShadowToast.reset();
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void theGuestProfileOpensTheLoginAndRegistrationForms() throws Exception {
        // The profile fragment is the first child of the navigation host's fragment. Its own child
        // manager holds whatever screen sits in profileBox.
        Fragment profile = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(profile.getChildFragmentManager().findFragmentById(R.id.profileBox) instanceof DefaultProfileFragment);
        assertTrue(activity.isBottomDrawerOpen());

        // This button starts a chooser, so the e-mail intent is read from the chooser's
        // EXTRA_INTENT. It is addressed only to the admin address.
        activity.findViewById(R.id.btnStupetLogin).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{GlobalConstant.getAdminEmail()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Opening registration replaces the login form with one that has btnSave, and the bottom
        // drawer stays open.
        activity.findViewById(R.id.btnRegistration).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnSave) != null);
        assertTrue(activity.isBottomDrawerOpen());
    }

    @Test
    public void aServerUserLogsInAndTheOfficeOpens() throws Exception {
        String pass = "secret-pass";
        // The server stores pass_user as sent, so the value is computed with the same DataHelper
        // calls, MD5 over getPassBase(pass). The login below is expected to match it.
        TestServer.post("apicf/dataset/", Collections.singletonMap("dataSetSettings",
                "{\"email\":\"login@test.ru\",\"login\":\"angler\",\"fio\":\"Иван Рыбаков\",\"pass_user\":\""
                        + DataHelper.getMD5Hash(new DataHelper().getPassBase(pass)) + "\"}"));
        login("login@test.ru", pass);
        PreferenceApp preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        // A successful login shows as the office's user_fio view and as the server login copied
        // into preferences.
        TestServer.idleUntil(() -> activity.findViewById(R.id.user_fio) != null);
        assertEquals("angler", preferences.getUserLogin());
        assertEquals("Иван Рыбаков", ((TextView) activity.findViewById(R.id.user_fio)).getText().toString());
    }

    @Test
    public void eachBadEntryGetsItsMessage() throws Exception {
        // The first three entries fail checks that raise their toast during the click, so they are
        // read at once. The last passes them, and its message only follows the server's answer,
        // hence the wait.
        login("", "12345678");
        assertEquals("Поле (E-mail) не заполнено!", ShadowToast.getTextOfLatestToast());
        login("not-an-email", "12345678");
        assertEquals(activity.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        // A four-character password is short enough to get the password-length message.
        login("who@test.ru", "1234");
        assertEquals(activity.getString(R.string.error_pass_lenght), ShadowToast.getTextOfLatestToast());
        login("nobody@test.ru", "12345678");
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_user_login), ShadowToast.getTextOfLatestToast());
    }
}
