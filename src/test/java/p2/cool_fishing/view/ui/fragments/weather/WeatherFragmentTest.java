/*
 * Runs a Robolectric test of the weather flow against the test server, using the shared `Screens`
 * helpers. The test opens item 2 of the "more" screen, picks a country and then a city in two list
 * dialogs, and waits for `WeatherFragment`. It then asks the server for the same city's forecast
 * and compares the day count with the local weather table and the on-screen list. Finally it opens
 * one day's screen and checks its four parts.
 */
package p2.cool_fishing.view.ui.fragments.weather;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.view.MainActivity;

import static p2.cool_fishing.view.ui.fragments.Screens.current;
import static p2.cool_fishing.view.ui.fragments.Screens.newDialogList;
import static p2.cool_fishing.view.ui.fragments.Screens.openMore;
import static p2.cool_fishing.view.ui.fragments.Screens.tap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void aChosenCityGetsItsForecastStoredAndShownByDayAndPartOfDay() throws Exception {
        MainActivity activity = openMore(2);
        RecyclerView countries = newDialogList(null);
        Dialog countryDialog = ShadowDialog.getLatestDialog();
        tap(countries, 1); // Россия
        RecyclerView cities = newDialogList(countryDialog);
        tap(cities, 0); // Москва
        TestServer.idleUntil(() -> current(activity) instanceof WeatherFragment);

        // The same query the app sends for Moscow, repeated here to learn how many days the server
        // has.
        Map<String, String> form = new HashMap<>();
        form.put("idcity", "1");
        form.put("country", "Россия");
        form.put("part", "Московская область");
        JsonArray days = JsonParser.parseString(TestServer.post("apicf/dataget/", form)).getAsJsonArray();
        // Every day the server returns has to be stored in the local table.
        assertEquals(days.size(), new WeatherModel(RuntimeEnvironment.getApplication()).getAllDayWeather().size());

        View screen = current(activity).getView();
        assertEquals("Москва", ((TextView) screen.findViewById(R.id.w_txt_cityH)).getText().toString());
        RecyclerView menu = screen.findViewById(R.id.recycler);
        // One more item than there are days. Because position 2 is the second day, the days start
        // at position 1.
        assertEquals(1 + days.size(), menu.getAdapter().getItemCount());

        tap(menu, 2); // the second day
        TestServer.idleUntil(() -> current(activity) instanceof WeatherFragmentItem);
        ViewGroup parts = current(activity).getView().findViewById(R.id.weatherBlock);
        // The day's screen shows four parts, and the second one is "день".
        assertEquals(4, parts.getChildCount());
        assertEquals("день", ((TextView) parts.getChildAt(1).findViewById(R.id.w_txt)).getText().toString());
    }
}
