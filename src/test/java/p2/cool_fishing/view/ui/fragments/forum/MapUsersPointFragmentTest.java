/*
 * Registers two members with coordinates on the server, stores the device's own location near them
 * and grants fine location before the activity starts. The SHOW_USERS_MAP action then opens the
 * users map, and the test waits for that destination and taps at the first member's coordinates.
 * The expected result is a DialogUserFullScreen that shows that member's login.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.Manifest;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import p2.cool_fishing.MapTaps;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.dialogs.DialogUserFullScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapUsersPointFragmentTest {

    private static void member(String login, LatLng at) throws Exception {
        TestServer.post("apicf/dataset/", Map.of("dataSetSettings", "{\"email\":\"" + login + "@mail.ru\",\"pass_user\":\"p\",\"login\":\""
                + login + "\",\"latit\":" + at.latitude + ",\"longit\":" + at.longitude + "}"));
    }

    @Test
    public void theServersUsersAreOnTheMapAndATapOpensTheCard() throws Exception {
        TestServer.start();
        LatLng fisher = new LatLng(44.131, 36.232);
        member("rybak7", fisher);
        member("sosed7", new LatLng(44.151, 36.262));
        // Set before the activity is built, so the stored location is there when the map screen
        // starts.
        new PreferenceApp(RuntimeEnvironment.getApplication()).setUserLocation(44.11, 36.21);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onAction("SHOW_USERS_MAP");
        TestServer.idleUntil(() -> Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId() == R.id.mapUsersPointFragment);
        MapTaps.settle();
        // The tap target is given as map coordinates, not as screen pixels.
        MapTaps.tap(activity.findViewById(R.id.mapview), fisher);

        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogUserFullScreen);
        assertEquals("rybak7", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtNameUser)).getText().toString());
    }
}
