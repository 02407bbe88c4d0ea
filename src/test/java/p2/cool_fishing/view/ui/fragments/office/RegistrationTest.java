/*
 * Follows registration from the guest profile through the payment step. registerAndPay opens the
 * form and checks that a short password is refused. It then saves with a valid password and a
 * promo code, waits for the dialog stating the fee, confirms it, and builds the PayActivity it
 * started, pressing its cart button so a payment request goes out. serverKnows logs in with the
 * e-mail and PASS's hash and treats a reply containing count_trophy as a known user. One test
 * answers the payment request with the payment activity's own result and the other with a paid
 * answer. Each then checks whether the user exists on the server.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PayActivity;

import ru.yandex.money.android.PaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static final String PASS = "long-password";
    private MainActivity activity;

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /** From the guest profile: fills the registration form, saves, agrees to pay; returns the pay screen. */
    private PayActivity registerAndPay(String email, String promo) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.profileFragment);
        TestServer.idleUntil(() -> activity.findViewById(R.id.textView33) != null);
        activity.findViewById(R.id.textView33).performClick();
        TestServer.idleUntil(() -> activity.findViewById(R.id.btnSave) != null);
        ((TextView) activity.findViewById(R.id.edit_name)).setText("Пётр Щукин");
        ((TextView) activity.findViewById(R.id.edit_email)).setText(email);
        ((TextView) activity.findViewById(R.id.edit_pass)).setText("short");
        activity.findViewById(R.id.btnSave).performClick();
        // The five-letter password is refused with the length message, read straight after the
        // click without waiting.
        assertEquals(activity.getString(R.string.error_pass_lenght), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.edit_pass)).setText(PASS);
        ((TextView) activity.findViewById(R.id.edit_code)).setText(promo);
        activity.findViewById(R.id.btnSave).performClick();
        // The progress dialog shows first; the pay question follows the server's answer.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).length() > 0);
        // The dialog must state a fee of 100 for both promo values the tests pass in.
        assertEquals(String.format(activity.getString(R.string.pay_alert_registr), "100"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Confirming starts PayActivity and finishes this MainActivity, so the flow later resumes
        // in a new MainActivity.
        assertTrue(activity.isFinishing());
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The cart button starts the payment request that each test then reads with
        // getNextStartedActivityForResult and answers.
        payActivity.findViewById(R.id.iBtnCart).performClick();
        return payActivity;
    }

    private static boolean serverKnows(String email) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("ULoginEmail", email);
        form.put("ULoginPass", DataHelper.getMD5Hash(new DataHelper().getPassBase(PASS)));
        // A reply without count_trophy is taken to mean the server did not accept this e-mail with
        // PASS.
        return TestServer.post("apicf/dataget/", form).contains("count_trophy");
    }

    @Test
    public void withoutPaymentNoUserIsCreated() throws Exception {
        PayActivity pay = registerAndPay("unpaid@test.ru", "FISH-2024"); // a promo code the server does not know
        // The billing stand-in answers the payment screen's request.
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The payment activity is built from the request, and its own result code and data are fed
        // back unchanged.
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        shadowOf(pay).receiveResult(request, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());

        // The pay buttons still showing means that answer was not taken as a payment. Backing out
        // then gives RESULT_CANCELED, and no account exists on the server.
        assertTrue(pay.findViewById(R.id.boxBtnPay).isShown());
        pay.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertFalse(serverKnows("unpaid@test.ru"));
    }

    @Test
    public void afterAPaidAnswerTheFormCreatesTheUserAndOpensTheProfile() throws Exception {
        PayActivity pay = registerAndPay("paid@test.ru", "");
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        // RESULT_OK with EXTRA_OUT_PAYMENT set to true is the paid answer. PayActivity records it
        // as arg_is_pay in the session_pay preferences.
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_OUT_PAYMENT, true));
        assertTrue(pay.getSharedPreferences("session_pay", Context.MODE_PRIVATE).getBoolean("arg_is_pay", false));
        pay.findViewById(R.id.btnSuccess).performClick();

        // Back in the app, the registration form sends itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        PreferenceApp preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        // A positive user id in preferences marks the finished registration, after which the
        // server accepts the e-mail with PASS.
        TestServer.idleUntil(() -> preferences.getUserId() > 0);
        assertTrue(serverKnows("paid@test.ru"));

        // That MainActivity then starts another one flagged isProfile, which opens the office
        // showing the registered name.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertTrue(profile.getBooleanExtra("isProfile", false));
        MainActivity office = Robolectric.buildActivity(MainActivity.class, profile).setup().get();
        TestServer.idleUntil(() -> office.findViewById(R.id.user_fio) != null);
        assertEquals("Пётр Щукин", ((TextView) office.findViewById(R.id.user_fio)).getText().toString());
    }
}
