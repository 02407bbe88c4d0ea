// Stand-in for Google Maps (no Play services or map tiles here): a view that draws the stand-in
// GoogleMap (plain background with a degree grid, lines, markers, info window) in Web Mercator,
// pans by dragging, zooms in on double tap, and delivers taps to markers, info windows and the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * Projects with north always up and no tilt. Info windows are live child views. Any map type other
 * than normal gets only a darker background. Unlike the Maps SDK, none of this needs the lifecycle
 * calls forwarded to work.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "stand_in_map_camera";

    private final GoogleMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean dragging;
    private boolean destroyed;
    private Marker infoMarker;
    private View infoView;

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new GoogleMap());
    }

    MapView(Context context, AttributeSet attrs, GoogleMap map) {
        super(context, attrs);
        this.map = map;
        map.view = this;
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        // Only one-finger drag, single tap and double-tap zoom are handled here; the pinch zoom,
        // rotation, tilt and fling gestures of the Maps SDK do nothing.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                CameraPosition c = map.camera;
                map.setCamera(new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                dragging = true;
                map.dragCamera(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy));
                return true;
            }
        });
    }

    /** No answer comes once the view is destroyed. */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.answer(m -> {
            if (!destroyed) callback.onMapReady(m);
        });
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState != null ? savedInstanceState.getDoubleArray(STATE_CAMERA) : null;
        if (c != null) {
            map.camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.camera;
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    // Nothing runs in the background, so these lifecycle calls have nothing to do.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** Detaches the map from this view: no more drawing or camera-idle calls through it. */
    public void onDestroy() {
        destroyed = true;
        hideInfoWindow(null);
        if (map.view == this) map.view = null;
    }

    void refresh() {
        invalidate();
        placeInfoWindow();
    }

    void showInfoWindow(Marker marker) {
        hideInfoWindow(null);
        View window = null;
        if (map.infoWindowAdapter != null) {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = frame(map.infoWindowAdapter.getInfoContents(marker));
        }
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.BLACK);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = frame(text);
        }
        if (window == null) return;
        window.setOnClickListener(v -> {
            if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(marker);
        });
        window.setOnLongClickListener(v -> {
            if (map.infoWindowLongClickListener != null) map.infoWindowLongClickListener.onInfoWindowLongClick(marker);
            return true;
        });
        infoMarker = marker;
        infoView = window;
        // The window is a live child view, so widgets inside it take their own touches; the Maps
        // SDK draws an info window as a still image and reports only clicks on the whole window.
        addView(window, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hides the info window of this marker, or whichever is shown when marker is null. */
    void hideInfoWindow(Marker marker) {
        if (infoView == null || (marker != null && marker != infoMarker)) return;
        removeView(infoView);
        infoView = null;
        infoMarker = null;
    }

    private View frame(View content) {
        if (content == null) return null;
        FrameLayout box = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        box.setBackground(background);
        int pad = (int) (8 * density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(content);
        return box;
    }

    private void placeInfoWindow() {
        if (infoView == null) return;
        PointF p = toScreen(infoMarker.getPosition());
        float iconHeight = infoMarker.getIcon().getBitmap(getContext()).getHeight();
        infoView.setX(p.x - infoView.getWidth() / 2f);
        infoView.setY(p.y - iconHeight - infoView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.cameraIdle();
        }
        return true;
    }

    private void tap(float x, float y) {
        float slop = 8 * density;
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap icon = marker.getIcon().getBitmap(getContext());
            PointF p = toScreen(marker.getPosition());
            if (Math.abs(x - p.x) <= icon.getWidth() / 2f + slop && y <= p.y + slop && y >= p.y - icon.getHeight() - slop) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    showInfoWindow(marker);
                }
                return;
            }
        }
        hideInfoWindow(null);
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(fromScreen(x, y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean normal = map.mapType == GoogleMap.MAP_TYPE_NORMAL;
        // Hybrid, or any type but normal, only darkens the background here, where the Maps SDK
        // shows satellite imagery with roads.
        canvas.drawColor(normal ? 0xFFEAE6DA : 0xFF34502E);
        drawGrid(canvas, normal ? 0x22000000 : 0x33FFFFFF);

        paint.setStyle(Paint.Style.STROKE);
        for (PolylineOptions line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            PointF last = null;
            for (LatLng point : line.getPoints()) {
                PointF p = toScreen(point);
                if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);

        for (Marker marker : map.markers) {
            Bitmap icon = marker.getIcon().getBitmap(getContext());
            PointF p = toScreen(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }

        // The dot stays at the last known position read when my-location was turned on; the Maps
        // SDK keeps moving it with new fixes.
        if (map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(0xFF4285F4);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    /** Meridians and parallels about every 100 dp, at a power-of-ten step in degrees. */
    private void drawGrid(Canvas canvas, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(1);
        double step = Math.pow(10, Math.ceil(Math.log10(100 * density * 360 / scale())));
        LatLng topLeft = fromScreen(0, 0);
        LatLng bottomRight = fromScreen(getWidth(), getHeight());
        double lng = Math.floor(topLeft.longitude / step) * step;
        for (int i = 0; i < 200 && lng <= bottomRight.longitude; i++, lng += step) {
            float x = toScreen(new LatLng(0, lng)).x;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        double lat = Math.floor(bottomRight.latitude / step) * step;
        for (int i = 0; i < 200 && lat <= topLeft.latitude; i++, lat += step) {
            float y = toScreen(new LatLng(lat, 0)).y;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    /** World width in pixels at the camera zoom (256 dp at zoom 0). */
    private double scale() {
        return 256 * density * Math.pow(2, map.camera.zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Tilt and bearing are ignored here, unlike the Maps SDK, which rotates and tilts the
     * projection by them.
     */
    private PointF toScreen(LatLng point) {
        LatLng centre = map.camera.target;
        double k = scale();
        return new PointF((float) ((worldX(point.longitude) - worldX(centre.longitude)) * k + getWidth() / 2.0),
                (float) ((worldY(point.latitude) - worldY(centre.latitude)) * k + getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.camera.target;
        double k = scale();
        double wx = worldX(centre.longitude) + (x - getWidth() / 2.0) / k;
        double wy = worldY(centre.latitude) + (y - getHeight() / 2.0) / k;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }
}
