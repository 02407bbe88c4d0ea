/*
 * Tests the offer card built from the server's offer JSON, which Market.card passes as the
 * dataOffer extra just as the catalogue does. It checks the shown fields, the quantity buttons and
 * the basket entry stored in SharedPreferences. It also checks that a second card lists the first
 * as recently viewed and that the card is still filled after recreation.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketOfferActivityTest {

    private static String text(MarketOfferActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardShowsTheOfferAndPutsTheChosenQuantityInTheBasket() throws Exception {
        MarketOfferActivity card = Market.card(1, 101);
        assertEquals("Спиннинг «Щука» 2,4 м", text(card, R.id.name));
        // Prices are formatted through DataHelper.priceRub, so the check follows the app's own
        // currency format. The discount follows from them: (3000 − 2400) / 3000 = 20%, shown as
        // "-20%".
        assertEquals(DataHelper.priceRub(card, 2400), text(card, R.id.price));
        assertEquals(DataHelper.priceRub(card, 3000), text(card, R.id.oldprice));
        assertEquals("-20%", text(card, R.id.sailTxt));
        assertEquals("Рыболовный магазин «Клёв»", text(card, R.id.nameMarket));
        assertEquals(2, ((LinearLayout) card.findViewById(R.id.boxMiniSlider)).getChildCount());
        assertEquals(Arrays.asList("Длина", "2,4 м", "Тест", "10–40 г"), Market.texts(card.findViewById(R.id.tableParams)));
        assertEquals("Быстрый строй, углеволокно. Для ловли щуки и судака с берега.", text(card, R.id.description));
        assertEquals("Спиннинг «Окунь» 2,1 м", Market.texts(card.findViewById(R.id.listNextOffers)).get(0));
        // The basket button stays hidden until something has been added.
        assertEquals(View.GONE, card.findViewById(R.id.btnBasket).getVisibility());

        card.findViewById(R.id.btnPlus).performClick();
        card.findViewById(R.id.btnPlus).performClick();
        card.findViewById(R.id.btnMinus).performClick();
        // The count starts at 1, so plus, plus and minus give 1 → 2 → 3 → 2.
        assertEquals("2", text(card, R.id.txtCount));
        card.findViewById(R.id.btnAddBasket).performClick();
        assertEquals("Товар добавлен в корзину!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnBasket).getVisibility());
        // The basket is the string set under basket_key in the basket_market preferences. Each
        // entry is a JSON object with idItem and count, and one add leaves exactly one entry.
        SharedPreferences basket = card.getSharedPreferences("basket_market", 0);
        Set<String> items = basket.getStringSet("basket_key", null);
        assertEquals(1, items.size());
        JsonObject item = JsonParser.parseString(items.iterator().next()).getAsJsonObject();
        assertEquals(101, item.get("idItem").getAsInt());
        assertEquals(2, item.get("count").getAsInt());

        // The next card lists the one seen before as recently viewed.
        MarketOfferActivity next = Market.card(1, 102);
        assertEquals(View.VISIBLE, next.findViewById(R.id.browsedTitle).getVisibility());
        assertEquals("Спиннинг «Щука» 2,4 м", Market.texts(next.findViewById(R.id.listBrowsedOffers)).get(0));
    }

    @Test
    public void theCardStaysWhenThePhoneTurns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOfferActivity.class)
                .putExtra("dataOffer", Market.offer(1, 101).toString());
        ActivityController<MarketOfferActivity> card = Robolectric.buildActivity(MarketOfferActivity.class, intent).setup();
        // recreate destroys the activity and builds it again with the same intent. The name must
        // still be shown afterwards.
        card.recreate();
        TestServer.idleUntil(() -> true);
        assertEquals("Спиннинг «Щука» 2,4 м", text(card.get(), R.id.name));
    }
}
