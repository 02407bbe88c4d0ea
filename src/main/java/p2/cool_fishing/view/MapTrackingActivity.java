/*
 * Records the user's route: fused location fixes that pass an accuracy and distance filter are
 * stored through LocationModel. After each batch, the whole stored route is read back and redrawn
 * on a Google map as a green polyline with a marker. onCreate calls truncate on the store, sets up
 * the toggle button, the location request and the callback, and seeds the route with the last
 * known location. Updates only flow between a start click and stopLocationUpdates, which also runs
 * from onPause, so leaving the screen ends tracking. A receiver registered while the screen is
 * resumed lets ACTION_ROUTE broadcasts trigger the same redraw.
 */
package p2.cool_fishing.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.LocationObject;
import p2.cool_fishing.service.PreferenceApp;

public class MapTrackingActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Receives the tracking state through setServiceState on every start and stop.
     */
    private PreferenceApp customSharedPreference;

    private static final String TAG = MapTrackingActivity.class.getSimpleName();
    /** Broadcast (extra RESULT_CODE "LOCAL") that makes the screen redraw the stored route. */
    public static final String ACTION_ROUTE = "p2.cool_fishing.ROUTE";

    /**
     * A fix is stored only when it lies more than this many meters from the last fix the callback
     * accepted.
     */
    private static final float MINIMUM_DISTANCE_BETWEEN_POINTS = 20; // in meters

    /**
     * Fixes whose reported accuracy radius is 10 m or more are dropped.
     */
    private static final float MINIMUM_ACCURACY = 10.0f; // in meters
    private GoogleMap mMap;
    private Button btnToggleTracking;
    /**
     * True from a start click until stopLocationUpdates; while it is true, the last-known-location
     * seed is not applied.
     */
    private boolean isOnTraccker = false;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private Context context;
    private RouteBroadCastReceiver routeReceiver;

    /**
     * Seed coordinates from the last known location; they stay 0.0 when none is delivered.
     */
    private double latitudeValue = 0.0;
    private double longitudeValue = 0.0;
    private LocationModel mQuery;
    /**
     * Last fix accepted by the callback. It is null until the first one, so the first fix that
     * passes the accuracy check is always stored. The seed point is not assigned here, so the
     * distance filter never compares against it.
     */
    private Location lastLocationloc;
    /**
     * Snapshot of every stored point, reloaded from mQuery before each redraw.
     */
    private List<LocationObject> startToPresentLocations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_tracking);
        context = getApplicationContext();
        mQuery = new LocationModel(this);
        mQuery.truncate();
        customSharedPreference = new PreferenceApp(context);
        btnToggleTracking = findViewById(R.id.start_tracking);
        btnToggleTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start path: the button turns red with the stop label, the flag and the stored
                // state are set, then updates are requested. The stop path is handled entirely by
                // stopLocationUpdates, which resets the same fields.
                if (!isOnTraccker) {
                    btnToggleTracking.setBackground(ContextCompat.getDrawable(context, R.drawable.batton_red));
                    btnToggleTracking.setText("Остановить");
                    isOnTraccker = true;
                    customSharedPreference.setServiceState(true);
                    startLocationUpdates();
                } else {
                    stopLocationUpdates();
                }
            }
        });
        // The request must exist before startLocationUpdates passes it to the client.
        mLocationRequest = createLocationRequest();
        routeReceiver = new RouteBroadCastReceiver();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The seed lookup and the location callback are created only when both fine and coarse
        // permissions are granted. Otherwise mLocationCallback stays null, and a start click
        // reverts at once through stopLocationUpdates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation may deliver null when no fix is known, and then nothing is
                    // seeded.
                    mLastLocation = location;
                    if (mLastLocation != null) {
                        latitudeValue = mLastLocation.getLatitude();
                        longitudeValue = mLastLocation.getLongitude();
                        Log.d(TAG, "Latitude 4: " + latitudeValue + " Longitude 4: " + longitudeValue);
                        // Seeding happens only when tracking has not started. The map is cleared
                        // and marked only if onMapReady has already run; startPolyline only logs
                        // for a null map, but the point is stored either way.
                        if (!isOnTraccker) {
                            if (mMap != null) {
                                refreshMap(mMap);
                                markStartingLocationOnMap(mMap, new LatLng(latitudeValue, longitudeValue));
                            }
                            startPolyline(mMap, new LatLng(latitudeValue, longitudeValue));
                            mQuery.addNewLocationObject(0, 0, System.currentTimeMillis(), latitudeValue, longitudeValue);
                        }
                    }
                }
            });
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // Example: a fix with accuracy 8 m lying 25 m from the last accepted fix is
                    // stored and becomes lastLocationloc; one with accuracy 12 m, or with accuracy
                    // 5 m but only 15 m away, is skipped.
                    for (Location location : locationResult.getLocations()) {
                        if (location.getAccuracy() < MINIMUM_ACCURACY) {
                            if (lastLocationloc == null || lastLocationloc.distanceTo(location) > MINIMUM_DISTANCE_BETWEEN_POINTS) {
                                mQuery.addNewLocationObject(0, 0, System.currentTimeMillis(), location.getLatitude(), location.getLongitude());
                                lastLocationloc = location;
                            }
                        }
                    }
                    // The full stored route is re-read and redrawn after every batch, even when no
                    // fix in it was accepted.
                    startToPresentLocations = mQuery.getAllLocationObjects();
                    if (startToPresentLocations.size() > 0) {
                        List<LatLng> points = getPoints(startToPresentLocations);
                        // multiples is the last index, so the marker lands on the newest point:
                        // index 2 with three points, index 0 with one.
                        int multiples = points.size() - 1;
                        // Clearing first removes the old marker and polylines so redraws do not
                        // pile up; this relies on mMap being set by onMapReady.
                        refreshMap(mMap);
                        markStartingLocationOnMap(mMap, multiples > 0 ? points.get(multiples) : points.get(0));
                        drawRouteOnMap(mMap, points);
                    }
                }
            };
        }
    }

    private void startLocationUpdates() {
        // Without a callback, because permissions were missing in onCreate, the button is reset to
        // the stopped state instead of requesting updates.
        if (mLocationCallback == null) {
            stopLocationUpdates();
            return;
        }
        // Returns when neither location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null looper delivers callbacks on the calling thread's looper, which here is the main
        // thread, since this is reached from a click.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    private void stopLocationUpdates() {
        // Removing updates is skipped when no callback exists; the button, flag and stored state
        // are reset regardless.
        if (mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        btnToggleTracking.setBackground(ContextCompat.getDrawable(context, R.drawable.batton_green));
        btnToggleTracking.setText("Начать трек");
        isOnTraccker = false;
        customSharedPreference.setServiceState(false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The my-location layer is enabled when at least one location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
    }

    private void markStartingLocationOnMap(GoogleMap mapObject, LatLng location) {
        // mark the location and move the camera to it
        mapObject.addMarker(new MarkerOptions().position(location).title("Текущее положение"));
        mapObject.moveCamera(CameraUpdateFactory.newLatLng(location));
    }

    /**
     * Converts stored objects to map points in the order the store returns them.
     */
    private List<LatLng> getPoints(List<LocationObject> locationObjects) {
        List<LatLng> getLatLongObject = new ArrayList<>();
        for (LocationObject getObject : locationObjects) {
            getLatLongObject.add(new LatLng(getObject.getLatitude(), getObject.getLongitude()));
        }
        return getLatLongObject;
    }

    private void startPolyline(GoogleMap mMap, LatLng startPoint) {
        if (null != mMap) {
            // Adds a single-point green polyline and animates the camera to the start point at
            // zoom 17.
            PolylineOptions mOption = (new PolylineOptions()).width(10).color(Color.GREEN).geodesic(true);
            mOption.add(startPoint);
            mMap.addPolyline(mOption);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(startPoint).zoom(17).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else
            Log.d(TAG, "Map object is not null");
    }

    private void drawRouteOnMap(GoogleMap mapObject, List<LatLng> getPoints) {
        // Draws the recorded route as a polyline and follows its last point
        PolylineOptions routeLine = new PolylineOptions().width(10).color(Color.GREEN).geodesic(true);
        routeLine.addAll(getPoints);
        mapObject.addPolyline(routeLine);
        // Requires a non-empty list. The camera follows the last point and keeps the current zoom,
        // so a zoom the user sets carries over across redraws; it also sets bearing 45 and tilt
        // 90.
        int multiples = getPoints.size() - 1;
        mapObject.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(getPoints.get(multiples))
                        .zoom(mapObject.getCameraPosition().zoom)
                        .bearing(45)
                        .tilt(90)
                        .build()));
    }

    private void refreshMap(GoogleMap mapObject) {
        // Removes every marker and polyline from the map.
        mapObject.clear();
    }

    protected LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Asks for a fix every 10000 ms at high accuracy and accepts fixes as often as every 5000
        // ms.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so broadcasts are handled only while the
        // screen is in the foreground.
        registerReceiver(routeReceiver, new IntentFilter(ACTION_ROUTE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(routeReceiver);
        // Pausing also stops tracking and resets the button, so coming back to the screen needs a
        // new start click.
        stopLocationUpdates();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Registered while the screen is in the foreground. Redraws the stored route when RESULT_CODE is "LOCAL". Unlike the location callback, the
     * marker goes on the first point.
     */
    private class RouteBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent myLocalIntent) {
            // The RESULT_CODE extra is compared with equals; when the store is empty, nothing is
            // redrawn.
            if (myLocalIntent.getExtras().getString("RESULT_CODE").equals("LOCAL")) {
                startToPresentLocations = mQuery.getAllLocationObjects();
                if (startToPresentLocations.size() > 0) {
                    List<LatLng> points = getPoints(startToPresentLocations);
                    refreshMap(mMap);
                    markStartingLocationOnMap(mMap, points.get(0));
                    drawRouteOnMap(mMap, points);
                }
            }
        }
    }
}
