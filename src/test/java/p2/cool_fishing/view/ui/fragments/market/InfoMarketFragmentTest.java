/*
 * Checks the market's drawer pages. The shipping and info pages show the server's texts in
 * R.id.txtInfo, and each drawer switch removes the previous screen's views. page() opens a drawer
 * position through Market.drawer and waits until txtInfo exists and has text.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.Market;
import p2.cool_fishing.view.MarketActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InfoMarketFragmentTest {

    private static String page(MarketActivity market, int position) throws Exception {
        Market.drawer(market, position);
        // The wait covers both cases: txtInfo not yet in the layout, and present but still empty.
        TestServer.idleUntil(() -> market.findViewById(R.id.txtInfo) != null && ((TextView) market.findViewById(R.id.txtInfo)).length() > 0);
        return ((TextView) market.findViewById(R.id.txtInfo)).getText().toString();
    }

    @Test
    public void deliveryAndInfoPagesShowTheServersTexts() throws Exception {
        MarketActivity market = Market.open();
        // The catalogue's R.id.list_menu_blok must be shown before the drawer is used.
        TestServer.idleUntil(() -> market.findViewById(R.id.list_menu_blok) != null);
        assertEquals("Доставка\nКаждый магазин доставляет сам: почтой, курьером или СДЭК. Сроки и цену сообщит менеджер магазина.",
                page(market, MarketActivity.SHIPPINGFRAGMENTID));
        assertEquals("О магазине\nВитрина рыболовных магазинов-партнёров. Заказ уходит в магазин, оплата — после подтверждения.",
                page(market, MarketActivity.INFOFRAGMENTID));
        // Each screen takes the one before out of the frame, the catalogue (a support fragment) too.
        assertNull(market.findViewById(R.id.list_menu_blok));
        // Back to the root position: the info text is gone and the catalogue list is shown again.
        Market.drawer(market, MarketActivity.ROOTFRAGMENTID);
        assertNull(market.findViewById(R.id.txtInfo));
        assertNotNull(market.findViewById(R.id.list_menu_blok));
    }
}
