/*
 * Checks the market basket screen: prices and totals, a shop's bonus line, spending bonuses,
 * changing quantities and removing a row. The basket helper fills the basket by clicking through
 * offer cards from Market.card. It then opens MarketActivity with the intent the last card
 * started. Rows are found by their texts, and totals are compared with DataHelper.priceRub.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.PreferenceMarket;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.Market;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.MarketOfferActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BasketFragmentTest {

    /** Fills the basket from offer cards (the first one with two pieces) and opens it from the last card's basket button. */
    static MarketActivity basket(int[][] offers) throws Exception {
        // Each offers entry is a pair of two ints handed to Market.card. The array must not be
        // empty, or card stays null when the basket button is clicked.
        TestServer.start();
        MarketOfferActivity card = null;
        for (int i = 0; i < offers.length; i++) {
            card = Market.card(offers[i][0], offers[i][1]);
            // Only the first card gets a plus before it is added to the basket, so its item goes
            // in with two pieces and every other item with one.
            if (i == 0) card.findViewById(R.id.btnPlus).performClick();
            card.findViewById(R.id.btnAddBasket).performClick();
        }
        card.findViewById(R.id.btnBasket).performClick();
        // Market.next(card) gives the intent the basket button started, and MarketActivity is
        // built from it.
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, Market.next(card)).setup().get();
        TestServer.idleUntil(() -> true);
        return market;
    }

    private static View row(MarketActivity market, String name) {
        ViewGroup table = market.findViewById(R.id.tableBasket);
        for (int i = 0; i < table.getChildCount(); i++) {
            if (Market.texts(table.getChildAt(i)).contains(name)) return table.getChildAt(i);
        }
        // An AssertionError when no row holds name, so a missing row fails the test here.
        throw new AssertionError("no row " + name);
    }

    private static String text(MarketActivity market, int id) {
        return ((TextView) market.findViewById(id)).getText().toString();
    }

    @Test
    public void theBasketChangesQuantitiesRemovesItemsAndSpendsBonuses() throws Exception {
        // 100 bonus points are stored before the basket opens.
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("count_bonus", 100).commit();
        MarketActivity market = basket(new int[][]{{1, 101}, {2, 321}});
        // Two rods at 2400 and one lure at 250: 2 × 2400 + 250 = 5050. The bonus line shows 240,
        // which is 5% of the 4800 spent at the rod's shop.
        assertEquals(DataHelper.priceRub(market, 2 * 2400 + 250), text(market, R.id.summAll));
        // Only the shop with bonuses and 1000 or more in the basket gives 5%.
        assertEquals(Arrays.asList("Рыболовный магазин «Клёв»", " - " + DataHelper.priceRub(market, 240)),
                Market.texts(market.findViewById(R.id.tableBonus)));

        market.findViewById(R.id.switch_bonuses).performClick();
        assertEquals("0", text(market, R.id.bonusCount));
        // Spending the bonuses brings the counter to 0 and takes 100 off: 5050 − 100 = 4950.
        assertEquals(DataHelper.priceRub(market, 5050 - 100), text(market, R.id.summAll));

        row(market, "Спиннинг «Щука» 2,4 м").findViewById(R.id.btnminus).performClick();
        assertEquals("1", ((TextView) row(market, "Спиннинг «Щука» 2,4 м").findViewById(R.id.count)).getText().toString());
        // With one rod the expected total is 2400 + 250 = 2650.
        assertEquals(DataHelper.priceRub(market, 2400 + 250), text(market, R.id.summAll));

        // The stored set keeps its strings' hash order: + on the lure until that order is no longer the rows' order.
        ViewGroup table = market.findViewById(R.id.tableBasket);
        TextView lure = row(market, "Блесна колебалка 18 г").findViewById(R.id.count);
        // At most 40 presses on the lure's plus: the loop stops once the first stored preference
        // value no longer contains the first row's first text.
        for (int i = 0; i < 40 && new PreferenceMarket(market).getValue()[0].contains(Market.texts(table.getChildAt(0)).get(0)); i++) {
            row(market, "Блесна колебалка 18 г").findViewById(R.id.btnplus).performClick();
        }
        // The lure count is read before the rod is deleted and is used in the expected total:
        // lures × 250.
        int lures = Integer.parseInt(lure.getText().toString());
        row(market, "Спиннинг «Щука» 2,4 м").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> true);
        // After the delete is confirmed, one row is left and it must be the lure's.
        assertEquals(1, table.getChildCount());
        row(market, "Блесна колебалка 18 г");
        assertEquals(DataHelper.priceRub(market, lures * 250), text(market, R.id.summAll));
    }
}
