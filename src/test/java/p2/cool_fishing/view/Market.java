package p2.cool_fishing.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** Opens the market as the app does (the old drawer shell MainActivityOld starts MarketActivity) and reads its screens. */
public final class Market {

    /** The old shell's drawer item "Магазин", then the MarketActivity it started, on the catalogue. */
    public static MarketActivity open() throws Exception {
        TestServer.start();
        MainActivityOld shell = Robolectric.buildActivity(MainActivityOld.class).setup().get();
        shellDrawer(shell, R.id.nav_market);
        return Robolectric.buildActivity(MarketActivity.class, next(shell)).setup().get();
    }

    /** Taps the old shell's drawer item with this id, as a user opens and closes the drawer. */
    public static void shellDrawer(MainActivityOld shell, int id) {
        DrawerLayout drawer = shell.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) shell.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        drawer.closeDrawer(GravityCompat.START, false); // the shell acts once its drawer has closed
    }

    /** The offer card as the catalogue opens it: with the server's answer for the offer. */
    public static MarketOfferActivity card(int marketId, int offerId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOfferActivity.class)
                .putExtra("dataOffer", Market.offer(marketId, offerId).toString());
        MarketOfferActivity card = Robolectric.buildActivity(MarketOfferActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> true);
        return card;
    }

    /** Taps the drawer row at this position. */
    public static void drawer(MarketActivity market, int position) throws Exception {
        ListView list = market.findViewById(R.id.list_slidermenu);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestServer.idleUntil(() -> true);
    }

    /** The activity the given one started last (must exist). */
    public static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    public static JsonObject get(Map<String, String> form) throws Exception {
        return JsonParser.parseString(TestServer.post("apimarket/dataget/", form)).getAsJsonObject();
    }

    /** The server's answer for one offer, as the catalogue passes it to the offer card. */
    public static JsonObject offer(int marketId, int offerId) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("getOffer", "true");
        form.put("marketId", String.valueOf(marketId));
        form.put("offerId", String.valueOf(offerId));
        return get(form);
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
