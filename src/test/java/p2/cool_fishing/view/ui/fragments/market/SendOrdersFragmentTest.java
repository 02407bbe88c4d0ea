/*
 * Checks the market checkout form. It starts from a basket built by BasketFragmentTest.basket and
 * opens the order form, then tries entries that each break one rule and reads the toast for each.
 * Finally it sends a valid order and confirms it on the server and in the cleared basket. send
 * fills the name, e-mail and phone fields and clicks send, returning the latest toast without any
 * waiting. So it only suits checks whose toast is raised during the click itself.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.Market;
import p2.cool_fishing.view.MarketActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SendOrdersFragmentTest {

    private static String send(MarketActivity market, String fio, String email, String phone) {
        ((EditText) market.findViewById(R.id.editFIO)).setText(fio);
        ((EditText) market.findViewById(R.id.editEmail)).setText(email);
        ((EditText) market.findViewById(R.id.editPhone)).setText(phone);
        ShadowToast.reset();
        market.findViewById(R.id.btnSend).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkoutChecksTheFormAndCreatesTheOrderOnTheServer() throws Exception {
        // The item array is passed to the shared basket helper as is. The asserts below expect one
        // article with a count of 2 and a sum of 4800.
        MarketActivity market = BasketFragmentTest.basket(new int[][]{{1, 101}});
        market.findViewById(R.id.btnSetBasket).performClick();
        TestServer.idleUntil(() -> market.findViewById(R.id.btnSend) != null);
        // The order is later looked up by this e-mail, so a fresh address per run makes the first
        // returned order this one.
        String email = "ivan" + System.nanoTime() + "@example.com";
        ((EditText) market.findViewById(R.id.editAdres)).setText("Тверь, ул. Речная, 1");

        // The consent box is still unchecked, so even valid fields get the consent message. The
        // checks that follow run with it checked.
        assertEquals("Подтвердите пожалуйста своё согласие!", send(market, "Иван Петров", email, "+79161234567"));
        ((CompoundButton) market.findViewById(R.id.checkPolitic)).setChecked(true);
        assertEquals("Введите действующий E-mail пожалуйста!", send(market, "Иван Петров", "ivan@", "+79161234567"));
        assertEquals("Заполните необходимые поля для связи!", send(market, "", email, "+79161234567"));
        // Five digits fall under the 10-character minimum named in the message.
        assertEquals("Поле для номера телефона должно содержать не менее 10 знаков!", send(market, "Иван Петров", email, "12345"));

        // The toast of the valid send is ignored. Success is read instead from the txtAlert text,
        // which fills in after the server answers.
        send(market, "Иван Петров", email, "+79161234567");
        TextView thanks = market.findViewById(R.id.txtAlert);
        TestServer.idleUntil(() -> thanks.getText().length() > 0);
        JsonObject order = Market.get(Collections.singletonMap("getOrders", email)).getAsJsonArray("orders").get(0).getAsJsonObject();
        // Two items at 2400 each give the 4800 the server stored as the order sum.
        assertEquals(2 * 2400, order.get("sum").getAsInt());
        assertEquals(String.format("Спасибо, Иван Петров! Ваш заказ №:%s отправлен на обработку. В ближайшее время с Вами свяжутся, "
                + "для подтверждения переданных Вами данных.", order.get("id").getAsString()), thanks.getText().toString());
        JsonArray items = Market.get(Collections.singletonMap("getMyOffers", order.get("id").getAsString())).getAsJsonArray("artikles");
        assertEquals("Спиннинг «Щука» 2,4 м", items.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("count").getAsInt());
        // After a successful order, the basket_key entry must be gone from the basket_market
        // preferences.
        assertFalse(market.getSharedPreferences("basket_market", 0).contains("basket_key"));
    }
}
