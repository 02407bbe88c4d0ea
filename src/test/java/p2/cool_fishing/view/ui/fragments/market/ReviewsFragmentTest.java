/*
 * Drives the market's reviews screen against the local test server. It registers a user and posts
 * a review for that user directly on the server, then stores the user's id in the app preferences.
 * It then opens the reviews page from the market drawer, checks the first listed row, and submits
 * comments through the form. The helper send fills the comment field, presses send and waits for a
 * toast, so each call returns the message the form showed for that text.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.Market;
import p2.cool_fishing.view.MarketActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewsFragmentTest {

    private static String send(MarketActivity market, String text) throws Exception {
        ((EditText) market.findViewById(R.id.editTxtComment)).setText(text);
        // Clearing the toast record first lets the wait below end only on a toast raised by this
        // click, not on one left over from an earlier send.
        ShadowToast.reset();
        market.findViewById(R.id.btnSendComment).performClick();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reviewsAreListedAndAUserAddsOne() throws Exception {
        TestServer.start();
        // Appending System.nanoTime gives each run a login of its own, which the first list row is
        // then matched against.
        String login = "Рыбак" + System.nanoTime();
        int userId = JsonParser.parseString(TestServer.post("apicf/dataset/", Collections.singletonMap("dataSetSettings",
                "{\"email\":\"" + login + "@example.com\",\"pass_user\":\"x\",\"login\":\"" + login + "\"}")))
                .getAsJsonObject().get("idUser").getAsInt();
        Map<String, String> review = new HashMap<>();
        review.put("setDataReviews", "Хороший магазин, всё пришло быстро");
        review.put("userId", String.valueOf(userId));
        TestServer.post("apimarket/dataset/", review);
        // Written with commit, which is synchronous, so the id is stored before the market
        // activity is created below.
        new PreferenceApp(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("user_id", userId).commit();

        MarketActivity market = Market.open();
        Market.drawer(market, MarketActivity.REVIEWSFRAGMENTID);
        ListView list = market.findViewById(R.id.listComments);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        assertTrue(Market.texts(list.getAdapter().getView(0, null, list)).containsAll(java.util.Arrays.asList(login, "Хороший магазин, всё пришло быстро")));

        // The seven-letter text gets the too-short message. The longer one gets the thanks and is
        // expected to be the newest review, which the dataget read below returns at index 0.
        assertEquals("Поле не заполнено или менее 10 символов!", send(market, "Коротко"));
        assertEquals("Спасибо большое за Ваш отзыв!", send(market, "Спасибо, удочка отличная!"));
        String reviews = TestServer.post("apimarket/dataget/", Collections.singletonMap("getDataReviews", "23342sd"));
        assertEquals("Спасибо, удочка отличная!", JsonParser.parseString(reviews).getAsJsonArray().get(0).getAsJsonObject().get("comment").getAsString());
    }
}
