package p2.cool_fishing.view;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.LocationModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTrackingActivityTest {

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static ListView list(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theNotebooksRouteKindRecordsTheWalkedRoute() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix(56.85, 35.9));

        NoteBookActivity notebook = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        TestServer.idleUntil(() -> true);
        MapView map = notebook.findViewById(R.id.mapview);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView kinds = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        kinds.performItemClick(kinds.getAdapter().getView(2, null, kinds), 2, 2); // "route"
        Intent started = shadowOf(notebook).getNextStartedActivity();
        assertEquals(MapTrackingActivity.class.getName(), started.getComponent().getClassName());

        MapTrackingActivity activity = Robolectric.buildActivity(MapTrackingActivity.class, started).setup().get();
        TestServer.idleUntil(() -> new LocationModel(app).getAllLocationObjects().size() == 1); // the start point
        Button toggle = activity.findViewById(R.id.start_tracking);
        toggle.performClick();
        assertEquals("Остановить", toggle.getText().toString());
        shadowOf(manager).simulateLocation(fix(56.851, 35.9)); // about 110 m on
        TestServer.idleUntil(() -> new LocationModel(app).getAllLocationObjects().size() == 2);
        assertEquals(56.851, new LocationModel(app).getAllLocationObjects().get(1).getLatitude(), 1e-9);

        activity.sendBroadcast(new Intent(MapTrackingActivity.ACTION_ROUTE).putExtra("RESULT_CODE", "LOCAL"));
        TestServer.idleUntil(() -> true);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction(MapTrackingActivity.ACTION_ROUTE)).count());
    }
}
