/*
 * Checks the "my orders" screen and paying for an order. The test posts a new order to the market
 * endpoint, stores the buyer's email and opens the orders page. It checks the order row and its
 * items, then drives PayActivity with the payment screen's result. paidFlag reads "off_zn" of the
 * first order the server returns for an email.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.Market;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersFragmentTest {

    /**
     * Reads index 0 of "orders", so it relies on the email having exactly one order.
     */
    private static int paidFlag(String email) throws Exception {
        return Market.get(Collections.singletonMap("getOrders", email)).getAsJsonArray("orders").get(0).getAsJsonObject().get("off_zn").getAsInt();
    }

    @Test
    public void myOrdersListTheOrdersAndTheirItemsAndPayingOneStaysUnpaid() throws Exception {
        TestServer.start();
        // nanoTime makes the email new on each run, so the order created here is the only one for
        // it.
        String email = "orders" + System.nanoTime() + "@example.com";
        Map<String, String> order = new HashMap<>();
        order.put("setDataUserOrderNew", "{\"email\":\"" + email + "\",\"fio\":\"Иван\",\"balance\":0}");
        order.put("setDataOrderNew", "[{\"idItem\":201,\"marketId\":2,\"title\":\"Катушка «Стрела» 2500\",\"price\":3200,\"count\":2}]");
        // The server answers with the new order's id in "idOrder". The row's number and the pay
        // intent's extra are checked against it.
        int id = JsonParser.parseString(TestServer.post("apimarket/dataset/", order)).getAsJsonObject().get("idOrder").getAsInt();
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit().putString("email", email).commit();

        MarketActivity market = Market.open();
        Market.drawer(market, MarketActivity.ORDERSFRAGMENTID);
        ViewGroup table = market.findViewById(R.id.tableOrders);
        // Index 0 of the table is passed over and the order is read from the child at index 1, so
        // the wait is for more than one child.
        TestServer.idleUntil(() -> table.getChildCount() > 1);
        View row = table.getChildAt(1);
        // Two reels at 3200 give 6400. The number is "ЗН-0000" followed by the id, and a new order
        // is shown as not confirmed.
        assertEquals(Arrays.asList("ЗН-0000" + id, "Не подтверждён", "6400 р."), Market.texts(row));

        row.findViewById(R.id.get_val).performClick();
        TestServer.idleUntil(() -> ((ViewGroup) market.findViewById(R.id.tableOffers)).getChildCount() > 0);
        assertTrue(Market.texts(market.findViewById(R.id.tableOffers))
                .containsAll(Arrays.asList("Катушка «Стрела» 2500", DataHelper.priceRub(market, 3200), "2 шт.")));

        // Market.next(market) gives the intent the pay button started. It must carry the order id
        // and the 6400 total.
        row.findViewById(R.id.go_payment).performClick();
        Intent payIntent = Market.next(market);
        assertEquals(id, payIntent.getIntExtra(PayActivity.ORDERID, 0));
        assertEquals(6400, payIntent.getIntExtra(PayActivity.AMOUNT, 0));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.iBtnCart).performClick();
        ShadowActivity.IntentForResult billing = shadowOf(pay).getNextStartedActivityForResult();
        // The payment screen's activity is built from the billing intent. Its own result code and
        // intent are passed back to PayActivity.
        Activity answer = Robolectric.buildActivity(ru.yandex.money.android.PaymentActivity.class, billing.intent).setup().get();
        shadowOf(pay).receiveResult(billing.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.boxBtnPay).getVisibility());
        TestServer.idleUntil(() -> true);
        // After that result, the pay buttons stay visible and the server still has off_zn = 0.
        assertEquals(0, paidFlag(email));

        // Only a paid answer (set here by the test) tells the server, which marks the order paid.
        shadowOf(pay).receiveResult(billing.intent, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, pay.findViewById(R.id.boxBtnPay).getVisibility());
        // A RESULT_OK answer hides the pay buttons, and the wait lasts until the server reports
        // off_zn = 1. An exception from the query is turned into an AssertionError, since the
        // lambda cannot throw checked exceptions.
        TestServer.idleUntil(() -> { try { return paidFlag(email) == 1; } catch (Exception e) { throw new AssertionError(e); } });
    }
}
