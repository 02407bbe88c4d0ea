// Stand-in for Google Maps (no Play services or map tiles here): keeps markers, lines, camera, map
// type and listeners; the stand-in MapView draws them and delivers taps on markers, info windows
// and the map. Camera changes apply at once, then the idle listener is told.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    int mapType = MAP_TYPE_NORMAL;
    Location myLocation;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    InfoWindowAdapter infoWindowAdapter;
    OnInfoWindowClickListener infoWindowClickListener;
    OnInfoWindowLongClickListener infoWindowLongClickListener;
    MapView view;
    private OnCameraIdleListener cameraIdleListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            if (view != null) view.hideInfoWindow(marker);
            refresh();
        }

        @Override
        public void changed() {
            refresh();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (view != null && markers.contains(marker)) view.showInfoWindow(marker);
        }
    };

    GoogleMap() {
    }

    /** Answers on the next main-loop turn, as no map has to be loaded. */
    void answer(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(this));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, owner);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        refresh();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        if (view != null) view.hideInfoWindow(null);
        refresh();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        setCamera(update.apply(camera));
        if (callback != null) handler.post(callback::onFinish);
    }

    /** Camera changes are applied at once, so there is never an animation to stop. */
    public void stopAnimation() {
    }

    public void setMapType(int type) {
        mapType = type;
        refresh();
    }

    /** Shows the device's last known position as a dot (none without location permission). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocation = null;
        if (enabled && view != null) {
            myLocation = LocationServices.getFusedLocationProviderClient(view.getContext()).getLastLocation().getResult();
        }
        refresh();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The map is idle once it is shown, so a new listener is told once straight away. */
    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
        if (listener != null) handler.post(this::cameraIdle);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    void setCamera(CameraPosition position) {
        camera = new CameraPosition(position.target, Math.max(1f, Math.min(21f, position.zoom)),
                position.tilt, position.bearing);
        refresh();
        handler.post(this::cameraIdle);
    }

    /** Camera moved by a gesture: redraw now, idle is told when the finger lifts. */
    void dragCamera(LatLng target) {
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        refresh();
    }

    void cameraIdle() {
        if (cameraIdleListener != null && view != null) cameraIdleListener.onCameraIdle();
    }

    private void refresh() {
        if (view != null) view.refresh();
    }
}
