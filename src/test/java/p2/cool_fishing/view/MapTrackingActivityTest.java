/*
 * Tests route recording in MapTrackingActivity with Robolectric's shadow LocationManager feeding
 * GPS fixes. With fine location granted, the start point is stored, starting the track records a
 * further fix, and a route broadcast leaves exactly one ACTION_ROUTE receiver registered. With
 * only coarse location, the track button stays in its unstarted state. Stored points are read back
 * through LocationModel.
 */
package p2.cool_fishing.view;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.LocationModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTrackingActivityTest {

    /**
     * Builds a GPS fix at the given coordinates. Each fix gets the current time and a 5 m
     * accuracy.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void startsFromItsLauncherEntryAndRecordsTheWalkedRoute() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the activity is built, so its permission
        // checks already see them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix is simulated before launch, so a location exists when the activity starts.
        shadowOf(manager).simulateLocation(fix(56.85, 35.9));

        MapTrackingActivity activity = Robolectric.buildActivity(MapTrackingActivity.class, TestServer.launcher(MapTrackingActivity.class.getName())).setup().get();
        // Exactly one stored point must appear before tracking starts; the test takes it as the
        // start point.
        TestServer.idleUntil(() -> new LocationModel(app).getAllLocationObjects().size() == 1); // the start point
        Button toggle = activity.findViewById(R.id.start_tracking);
        toggle.performClick();
        // Starting the track switches the button text to "Остановить".
        assertEquals("Остановить", toggle.getText().toString());
        // One degree of latitude is about 111 km, so a 0.001° step is roughly 111 m.
        shadowOf(manager).simulateLocation(fix(56.851, 35.9)); // about 110 m on
        TestServer.idleUntil(() -> new LocationModel(app).getAllLocationObjects().size() == 2);
        // The second stored point must hold the new latitude, compared within 1e-9.
        assertEquals(56.851, new LocationModel(app).getAllLocationObjects().get(1).getLatitude(), 1e-9);

        activity.sendBroadcast(new Intent(MapTrackingActivity.ACTION_ROUTE).putExtra("RESULT_CODE", "LOCAL"));
        TestServer.idleUntil(() -> true);
        // Counting the receivers that filter ACTION_ROUTE after the broadcast shows that handling
        // it left exactly one registered, neither none nor a duplicate.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction(MapTrackingActivity.ACTION_ROUTE)).count());
    }

    @Test
    public void withApproximateLocationOnlyTheTrackButtonKeepsTheScreen() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Only coarse location is granted here, unlike the test above.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix(56.85, 35.9));

        MapTrackingActivity activity = Robolectric.buildActivity(MapTrackingActivity.class, TestServer.launcher(MapTrackingActivity.class.getName())).setup().get();
        TestServer.idleUntil(() -> true);
        activity.findViewById(R.id.start_tracking).performClick();
        shadowOf(manager).simulateLocation(fix(56.851, 35.9));
        TestServer.idleUntil(() -> true);
        // The button must still read "Начать трек" after the click and a new fix.
        assertEquals("Начать трек", ((Button) activity.findViewById(R.id.start_tracking)).getText().toString()); // no route without the precise location
    }
}
