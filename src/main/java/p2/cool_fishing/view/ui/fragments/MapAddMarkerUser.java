/*
 * Runs a map screen where the user places, views and deletes markers kept in a local store and
 * mirrored to a server. onCreateView wires the MapView, buttons and a one-time tip, then asks the
 * fused location client for the last known position. onMapReady installs the click and info-window
 * listeners and draws stored markers, falling back to a server fetch when the local store is
 * empty. A position that arrives before the map is ready waits in pendingLocation until onMapReady
 * replays it. Tapping the map picks a marker kind, then either opens the insert screen of
 * NoteBookActivity or saves a bare marker locally and on the server; markerData, countMarker and
 * userId are the state those paths share.
 */
package p2.cool_fishing.view.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.aquery.AQuery;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.LocationObject;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.ui.ToolTipText;
import p2.cool_fishing.view.NoteBookActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.dialogs.DialogItemsMarkers;

/**
 * Implements OnCameraIdleListener so handleNewLocation can register this fragment as the
 * camera-idle listener; the handler itself does nothing.
 */
public class MapAddMarkerUser extends BaseFragment
        implements
        OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener {
    /**
     * Key of the nested bundle that carries the MapView's own saved state from onSaveInstanceState
     * to the next onCreateView.
     */
    private final String MAPVIEW_BUNDLE_KEY = "MapAddMarkerUser";
    /**
     * Marker kinds stored in a LocationObject's type: a marker without a description, one with a
     * description, and a track point; getMarkers draws only the first two.
     */
    private final int TYPE_NO_COMMENT = 0, TYPE_COMMENT = 1, TYPE_TRACK = 2;
    boolean isNoReg = false;
    PhotoModel mPhoto;
    private ApiServicesNew apiServices;
    /**
     * Set by the first handled location, so the camera flies to the user once per fragment
     * instance and not on every later fix.
     */
    private boolean is_start_zoom = false;
    private View rootView = null;
    private MapView mapView;
    private GoogleMap mMap;
    private List<Marker> markers;
    private double longitude = (double) 0, latitude = (double) 0;
    private Context context;
    private AQuery aq;
    private NoteBookActivity activity;
    private SharedPreferences shared;
    private PreferenceApp preferenceApp;
    private int userId = 0;
    /**
     * Zoom level used both for the first fly-to and for the my-location button.
     */
    private final float ZOOMMER = 15.5f;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationModel locQuery;
    private LatLng latLng;
    /**
     * Read from the "on_group" preference with a default of true; when false, neither the server
     * fetch nor the upload of new bare markers runs.
     */
    boolean isImport = false;
    /**
     * Marker handed to goAddFragmentPhoto: filled as a new entry with id -1 by the add dialog, or
     * loaded from the store on an info-window click.
     */
    private LocationObject markerData;
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    public SweetAlertDialog dialog;
    /**
     * Count used for the limit on users without an id: getMarkers seeds it, each add raises it and
     * each confirmed delete lowers it.
     */
    private int countMarker = 0;
    /**
     * Location received while mMap was still null, held until onMapReady replays it.
     */
    private Location pendingLocation;

    public MapAddMarkerUser() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // inflate and return the layout
        rootView = inflater.inflate(
                R.layout.fragment_map,
                container,
                false);

        // The cast requires the host to be NoteBookActivity, whose toolbar is then hidden.
        activity = ((NoteBookActivity) getActivity());
        markerData = new LocationObject();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        context = rootView.getContext();
        aq = new AQuery(rootView);

        apiServices = new ApiServicesNew(context);
        locQuery = new LocationModel(context);
        mPhoto = new PhotoModel(context);
        preferenceApp = new PreferenceApp(context);
        // A userId of 0 or less marks a user without an account for the marker limit in
        // showAddCommentDialog; onResume reads it again.
        userId = preferenceApp.getUserId();
        shared = preferenceApp.getPreferences();
        isNoReg = shared.getBoolean("on_reg", false);
        isImport = shared.getBoolean("on_group", true);

        // On first creation there is no saved bundle, and the null is passed on to
        // MapView.onCreate as is.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }


        mapView = rootView.findViewById(R.id.mapview);
        mapView.onCreate(mapViewBundle);


        // onMapReady arrives later, so getLocation may finish first; handleNewLocation parks such
        // a fix in pendingLocation.
        mapView.getMapAsync(this);
        getLocation();

        aq.id(R.id.btnMyLocation).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // latLng stays null until a location has been handled, so the button does nothing
                // before the first fix.
                if (latLng != null) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(latLng)      // Sets the center of the map to location user
                            .zoom(ZOOMMER)                // Sets the zoom
                            .bearing(300)             // Sets the bearing of the camera
                            .tilt(50)                 // Sets the tilt of the camera to 50 degrees
                            .build();                 // Creates a CameraPosition from the builder

                    changeCamera(
                            CameraUpdateFactory.newCameraPosition(cameraPosition),
                            null);
                }
            }
        });

        aq.id(R.id.btnSetMapDif).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mMap is null before onMapReady and after onDestroyView; the catch absorbs the
                // exception a press would then raise.
                try {
                    mMap.stopAnimation();
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        aq.id(R.id.btnSetMapHib).click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mMap.stopAnimation();
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The tip shows until the stored flag is true; the callback stores the checkbox state, so
        // leaving it unticked keeps the tip for next time.
        boolean track_map_alert = shared.getBoolean("track_map_alert", false);
        if (!track_map_alert)
            new ToolTipText(context, aq.id(R.id.boxAlert).as(FrameLayout.class))
                    .setTitle(getString(R.string.alert_track_map_point))
                    .setOnCheck(isCheck -> {
                        shared.edit().putBoolean("track_map_alert", isCheck).apply();
                    }).show();


        return rootView;
    }

    private void getLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Fine location is requested only when neither fine nor coarse permission is held; this
        // pass then ends without a position, and getLocation runs again only when the view is
        // created again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // getLastLocation can report null when no fix is cached, and handleNewLocation ignores
        // null; tying the listener to the activity drops it when that activity stops.
        mFusedLocationClient
                .getLastLocation()
                .addOnSuccessListener (
                        getActivity(), new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                handleNewLocation(location);
                            }
                        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a bundle already under the key or creates one, then lets the MapView write into
        // it; onCreateView hands it back to MapView.onCreate.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        if (mapView != null) {
            mapView.onSaveInstanceState(mapViewBundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // MapView needs each lifecycle event forwarded by its host; the null checks cover the time
        // after onDestroyView has cleared mapView.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Reading userId again lets a sign-in done elsewhere lift the marker limit when the user
        // returns.
        if(preferenceApp != null)
            userId = preferenceApp.getUserId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {

        // Clearing and dropping mMap lets onMapReady set up the next view's map afresh, since it
        // returns early while mMap is held; mapView is nulled here, so onDestroy usually has
        // nothing left to destroy.
        if (mMap != null) {
            mMap.clear();
        }
        mMap = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mMap != null) {
            mMap.clear();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * The map is set up once per view. Later callbacks are ignored while mMap is held, so listeners
     * and markers are not added twice.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        if (mMap != null) {
            return;
        }
        mMap = googleMap;
        if (mMap != null) {
            startMap();
            // The pending fix is cleared before the replay so it is handled once.
            if (pendingLocation != null) {
                Location location = pendingLocation;
                pendingLocation = null;
                handleNewLocation(location);
            }
        }

    }

    @Override
    public void onCameraIdle() {
    }

    /**
     * Installs all map listeners and then draws the stored markers; it dereferences mMap, so it
     * runs only from onMapReady once the map is set.
     */
    protected void startMap() {
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // which is the entry picked in DialogItemsMarkers and becomes the marker's track
                // id, the index into the icon and title arrays.
                new DialogItemsMarkers(context, (dialog, which) -> {
                    dialog.dismiss();
                    showAddCommentDialog(point, (int) which);
                }).show();

            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {


                Object objTag = marker.getTag();
                // the current-position marker carries no tag
                if (objTag == null) {
                    aq.toast("Это Ваше местоположение сейчас!");
                    return true;
                }
                // Tags hold the local row id; a type above zero (description or track) opens the
                // info window, while a bare marker goes straight to the delete prompt.
                LocationObject data = locQuery.getDataMarker((long) objTag);

                if (data.getType() > 0) {
                    marker.showInfoWindow();
                } else {
                    alertRemoveDataMarker(marker, data);
                }
                return true;
            }
        });

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker marker) {

                // A non-null view from getInfoWindow replaces the whole window, so this runs only
                // when getInfoWindow returns null, as for the untagged position marker; both then
                // return null and the map shows its default window with the marker title.
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                MarkerPhoto photoHammers;
                Object objTag = marker.getTag();
                if (objTag == null) {
                    return null;
                }

                LocationObject markerDb = locQuery.getDataMarker((long) objTag);
                // A marker with no small photo path keeps the layout's default image; the title is
                // title_markers at the marker's track id, e.g. track id 2 shows the third entry.
                photoHammers = mPhoto.getPhoto(markerDb.id);

                String[] names = context.getResources().getStringArray(R.array.title_markers);


                ContextThemeWrapper themedContext;
                // Inflating through the themed wrapper applies MyTheme to the window's views.
                themedContext = new ContextThemeWrapper(context, R.style.MyTheme);
                LayoutInflater inflater = LayoutInflater.from(themedContext);


                // The map renders an info window as a picture, so the view is inflated with no
                // parent.
                View view = inflater.inflate(R.layout.window_info_marker, null);
                view.setEnabled(false);
                TextView tv = view.findViewById(R.id.title);
                ImageView img = view.findViewById(R.id.image);

                if (photoHammers.getPathSmall() != null) {
                    Uri uri = Uri.parse("file://" + photoHammers.getPathSmall());
                    img.setImageURI(uri);
                }
                tv.setText(names[markerDb.getTrackId()]);
                return view;
            }
        });

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                Object objTag = marker.getTag();
                if (objTag == null) {
                    return;
                }
                // Loads the tapped marker into markerData so the insert screen receives its stored
                // id, position, track id and type.
                markerData = locQuery.getDataMarker((long) objTag);
                goAddFragmentPhoto();

            }
        });

        // A long press offers deletion for any tagged marker, including ones with a description
        // that a plain tap does not offer to delete.
        mMap.setOnInfoWindowLongClickListener(new GoogleMap.OnInfoWindowLongClickListener() {
            @Override
            public void onInfoWindowLongClick(Marker marker) {
                Object objTag = marker.getTag();
                if (objTag == null) {
                    return;
                }
                LocationObject data = locQuery.getDataMarker((long) objTag);
                alertRemoveDataMarker(marker, data);
            }
        });

        getMarkers();

    }

    /**
     * Asks whether to describe a new marker of kind trackid at point. Yes passes id -1 and type 1
     * to the insert screen without storing anything here; No stores a bare marker, posts it to the
     * server and draws it at once. For userId 0 or less both branches refuse once countMarker
     * exceeds 5, so from zero six adds pass (counts 0 to 5) and the seventh is refused.
     */
    private void showAddCommentDialog(final LatLng point, final int trackid) {
        SweetAlertDialog pDialog;
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(context.getResources().getString(R.string.cool));
        pDialog.setContentText("Добавить описание?");
        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            markerData.setId(-1);
            markerData.setTrackId(trackid);
            markerData.setType(1);
            markerData.setLatit(point.latitude);
            markerData.setLongit(point.longitude);
            if (countMarker > 5 && userId <= 0) {
                String msg = "Ваш лимит исчерпан!\nЧтобы воспользоваться всеми преимуществами, Вам нужно зарегистрироваться!";
                AlertShow.getAlertErrorDialog(context, msg);
                return;
            }
            ++countMarker;
            goAddFragmentPhoto();
        });
        pDialog.setConfirmText("Добавить").setCancelText("Нет");
        pDialog.setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            if (countMarker > 5 && userId <= 0) {
                String msg = "Ваш лимит исчерпан!\nЧтобы воспользоваться всеми преимуществами, Вам нужно зарегистрироваться!";
                AlertShow.getAlertErrorDialog(context, msg);
                return;
            }
            ++countMarker;
            addMarkerToServer(trackid, point.latitude, point.longitude);

            // The no-comment icon is picked by trackid, and the row id from addNewLocationObject
            // becomes the tag later clicks look up.
            TypedArray typedArrayCommIds = context.getResources().obtainTypedArray(R.array.icon_no_comment);
            int resId = typedArrayCommIds.getResourceId(trackid, -1);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resId);

            long objTag = locQuery.addNewLocationObject(trackid, TYPE_NO_COMMENT, System.currentTimeMillis(), point.latitude, point.longitude);

            Marker mMarker = mMap.addMarker(
                    new MarkerOptions()
                            .position(point)
                            .icon(icon)
                            .title(point.toString())
            );
            mMarker.setTag(objTag);
            // Recycled after the last getResourceId call, since a recycled TypedArray must not be
            // read again.
            typedArrayCommIds.recycle();
        });
        pDialog.show();
    }

    /**
     * Draws each stored row of type 0 or 1 with the icon at its track id from icon_no_comment or
     * icon_markers; type 2 rows are not drawn. Only an empty store triggers the server fetch, so
     * server markers are imported into the store and later read from it.
     */
    public void getMarkers() {
        List<LocationObject> markers = locQuery.getAllLocationObjects();
        if (markers.isEmpty() == false) {
            TypedArray typedArrayIds = context.getResources().obtainTypedArray(R.array.icon_markers);
            TypedArray typedArrayCommIds = context.getResources().obtainTypedArray(R.array.icon_no_comment);
            for (int i = 0; i < markers.size(); i++) {
                int resId = -1;
                int resNoId;

                LocationObject item = markers.get(i);

                resId = typedArrayIds.getResourceId(item.getTrackId(), -1);
                resNoId = typedArrayCommIds.getResourceId(item.getTrackId(), -1);
                if (item.getType() == TYPE_COMMENT || item.getType() == TYPE_NO_COMMENT) {
                    BitmapDescriptor icon;
                    if (item.getType() == TYPE_COMMENT) {
                        icon = BitmapDescriptorFactory.fromResource(resId);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(resNoId);
                    }

                    Marker mMarker = mMap.addMarker(
                            new MarkerOptions().position(new LatLng(item.getLatitude(), item.getLongitude())).icon(icon)
                    );
                    mMarker.setTag(item.getId());
                }
                // countMarker ends at size minus one, e.g. seven stored rows leave 6, already
                // above the limit of 5; rows not drawn still count.
                countMarker = i;

            }
            typedArrayIds.recycle();
            typedArrayCommIds.recycle();
        } else {
            getMarkerFromServer();
        }
    }

    /**
     * Nothing is fetched when isImport is false or apiServices is null.
     */
    private void getMarkerFromServer() {
        if (isImport == false) return;
        mMap.stopAnimation();
        if (apiServices != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("getMarkersByUserId", userId);
            // Responses without a data field are filtered out and emit nothing; otherwise the
            // array is fetched on an io thread and handed to addNewMarker on the main thread,
            // where the map may be changed.
            addDispos(
                    apiServices.getAppData(params)
                            .filter(rs -> rs.has("data"))
                            .map(rs -> rs.get("data").getAsJsonArray())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(rs -> {
                                addNewMarker(rs);
                            }, e -> {
                                e.printStackTrace();
                                Log.i("Error ", String.valueOf(e.getMessage()));
                            })
            );
        }

    }

    /**
     * Stores and draws each server entry. The server's type is stored as the track id and indexes
     * both icon arrays, while the stored type becomes 1 for server types 1 or 2 and 0 otherwise;
     * e.g. server type 2 is stored as track id 2 with type 1 and drawn with the third icon_markers
     * entry. Each entry is inserted as a new row stamped with the current time.
     */
    private void addNewMarker(JsonArray rs) {
        TypedArray typedArrayIds = context.getResources().obtainTypedArray(R.array.icon_markers);
        TypedArray typedArrayCommIds = context.getResources().obtainTypedArray(R.array.icon_no_comment);

        for (JsonElement item : rs) {
            JsonObject is = item.getAsJsonObject();
            int type = is.get("type").getAsInt();

            double latit = is.get("latit").getAsDouble();
            double longit = is.get("longit").getAsDouble();
            int resId = typedArrayIds.getResourceId(type, -1);
            int resNoId = typedArrayCommIds.getResourceId(type, -1);
            int isAdd = (type == TYPE_COMMENT || type == TYPE_TRACK) ? 1 : 0;
            long objTag = locQuery.addNewLocationObject(type, isAdd, System.currentTimeMillis(), latit, longit);

            BitmapDescriptor icon;
            if (type == TYPE_COMMENT || type == TYPE_TRACK) {
                icon = BitmapDescriptorFactory.fromResource(resId);
            } else {
                icon = BitmapDescriptorFactory.fromResource(resNoId);
            }

            Marker mMarker = mMap.addMarker(
                    new MarkerOptions().position(new LatLng(latit, longit)).icon(icon)
            );
            mMarker.setTag(objTag);
        }
        typedArrayIds.recycle();
        typedArrayCommIds.recycle();
    }

    /**
     * Posts a bare marker as JSON holding userId, latitude and longitude as strings, the track id
     * under type and a commentId of 0.
     */
    private void addMarkerToServer(int trackid, double latit, double longit) {
        // The animation is stopped even when isImport is false and nothing is sent.
        mMap.stopAnimation();

        if (isImport == false) return;

        String markerJson = "";
        try {

            JSONObject json = new JSONObject();
            json.accumulate("userId", userId);
            json.accumulate("latit", String.valueOf(latit));
            json.accumulate("longit", String.valueOf(longit));
            json.accumulate("type", trackid);
            json.accumulate("commentId", 0);
            markerJson = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // markerJson stays empty only if building the JSON threw, in which case no request is made.
        if (!markerJson.isEmpty()) {
            Map<String, Object> params = new HashMap<>();
            params.put("paramsMarkers", markerJson);
            try {
                if (apiServices != null) {
                    addDispos(
                            apiServices.setAppData(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(rs -> {

                                        Log.i("Error ", rs.toString());
                                    }, e -> {
                                        e.printStackTrace();
                                        Log.i("Error ", String.valueOf(e.getMessage()));
                                    }, () -> {
                                        Log.i("cLOSE ", "SSS");
                                    })
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server request names the marker by its coordinates and userId, not by the local row id.
     */
    private void removeMarkerAndComment(LocationObject data) {
        String markerJson = null;
        try {

            JSONObject json = new JSONObject();
            json.accumulate("latit", Double.toString(data.getLatitude()));
            json.accumulate("longit", Double.toString(data.getLongitude()));
            json.accumulate("userId", userId);

            markerJson = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // markerJson stays null if building the JSON threw, and then no request is made.
        if (markerJson != null && markerJson.isEmpty() == false) {
            Map<String, Object> params = new HashMap<>();
            params.put("removeMarker", markerJson);
            addDispos(
                    apiServices.setAppData(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(rs -> {
                                // Shows a toast that the marker and all its data were deleted.
                                aq.toast("Маркер и все его данные удалены!");
                            }, e -> {
                                e.printStackTrace();
                                Log.e("Error-", String.valueOf(e.getMessage()));
                            })
            );

        }
    }


    /**
     * On confirm the count drops, the server is asked to delete, then the map marker, the stored
     * row and the photos and comments linked to its id are removed. The local removals do not wait
     * for the server reply, so they happen even if the request fails.
     */
    private void alertRemoveDataMarker(Marker marker, LocationObject data) {

        SweetAlertDialog pDialog;
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(context.getResources().getString(R.string.alert));
        pDialog.setContentText("Хотите удалить метку?");
        pDialog.setConfirmText("Да").setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            --countMarker;
            removeMarkerAndComment(data);
            marker.remove();
            locQuery.remove(data.getId());
            mPhoto.removeByMarkerId(data.getId());
            new CommentModel(context).removeByMarkerId(data.getId());
        });
        pDialog.setCancelText("Нет").setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
        });
        pDialog.show();
    }


    /**
     * Saves the fix as latit and longit strings in preferences, adds an untagged green marker
     * titled with the user's position and flies the camera there on the first fix. A fix before
     * the map exists is parked for onMapReady; a null fix does nothing. Each handled fix adds
     * another position marker.
     */
    private void handleNewLocation(Location location) {
        if (location != null && mMap == null) {
            pendingLocation = location;
            return;
        }
        if (location != null) {
            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();

            SharedPreferences.Editor preferencesEditor = shared.edit();
            preferencesEditor.putString("latit", String.valueOf(currentLatitude));
            preferencesEditor.putString("longit", String.valueOf(currentLongitude));
            preferencesEditor.apply();
            latLng = new LatLng(currentLatitude, currentLongitude);
            Marker mCurrentLocation = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    .title(getString(R.string.you_position)));

            mMap.setOnCameraIdleListener(this);
            if (is_start_zoom == false) {
                is_start_zoom = true;
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)      // Sets the center of the map to location user
                        .zoom(ZOOMMER)                // Sets the zoom
                        .bearing(300)             // Sets the bearing of the camera
                        .tilt(50)                 // Sets the tilt of the camera to 50 degrees
                        .build();                 // Creates a CameraPosition from the builder

                changeCamera(
                        CameraUpdateFactory.newCameraPosition(cameraPosition),
                        null);
            }
        }
    }

    /**
     * Requires mMap to be set; both callers pass no completion callback.
     */
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        mMap.animateCamera(update, callback);
    }

    @Override
    public void onPause() {
        // Pause reaches the MapView before the fragment's own pause, the reverse of the order in
        // onResume.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Opens NoteBookActivity on its insert screen with markerData's position, id, track id and
     * type as extras; the id is -1 for a marker not yet stored. CLEAR_TOP closes any activities
     * above an existing NoteBookActivity in the task before it handles the intent.
     */
    private void goAddFragmentPhoto() {

        Intent intent = new Intent(context, NoteBookActivity.class);
        intent.putExtra("fragmentMainId", NoteBookActivity.INSERT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("longit", markerData.getLongitude());
        intent.putExtra("latit", markerData.getLatitude());
        intent.putExtra("marker_id", markerData.getId());
        intent.putExtra("track_id", markerData.getTrackId());
        intent.putExtra("track_type", markerData.getType());
        startActivity(intent);
    }

}
