package p2.cool_fishing;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A user's hand on the (stand-in) map: pans a point to the middle of the map and taps it. */
public final class MapTaps {

    public static void tap(MapView view, LatLng point) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        TestServer.idleUntil(() -> map[0] != null && view.getWidth() > 0);
        map[0].moveCamera(CameraUpdateFactory.newLatLng(point));
        shadowOf(Looper.getMainLooper()).idle();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** Lets the screen load its markers (they are placed a few main-loop turns after the answer). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1200;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
