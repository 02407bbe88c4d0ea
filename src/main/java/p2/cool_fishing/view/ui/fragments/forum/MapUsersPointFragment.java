/*
 * Shows other users' saved points as markers on a Google map around the viewer, plus a green pin
 * at the viewer's own location. Once the view exists, the map is requested asynchronously and init
 * picks a start position: the stored location, or else a last-known fix from the fused location
 * client. When the map is ready, startMap draws markers from the local user table, or first
 * downloads the list from the server and stores it when the table holds fewer than 20 rows. Only
 * users whose whole-degree latitude and longitude equal those of the tracked latitude/longitude
 * fields are drawn, and onCameraIdle rebuilds the markers when the camera settles in another
 * whole-degree cell. Marker additions are posted on a shared main-thread handler, which
 * onDestroyView empties before dropping the map.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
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
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentMapUsersPointBinding;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

/**
 * A fragment that also acts as the map's ready callback, camera-idle listener and location
 * listener, so these callbacks all share the fields below.
 */
public class MapUsersPointFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        LocationListener {
    
    /**
     * Forwards the fragment's create, resume, pause, low-memory and destroy events to the map
     * view.
     */
    private MapView                          mapView;
    /**
     * Set once in onMapReady and nulled in onDestroyView; everything that draws on the map needs
     * it non-null.
     */
    private GoogleMap                        mMap;
    /**
     * The viewer's position, used for the green pin and the my-location button; handleNewLocation
     * replaces it with each fix.
     */
    private LatLng                           latLng;
    /**
     * Fisherman markers for the current cell only; the green own-position pin is kept separately,
     * so clearing this list leaves it on the map.
     */
    private List<Marker> markers;
    private Marker myPositionMarker;
    /**
     * Runs the staggered marker additions on the main thread; clearing it cancels every addition
     * not yet run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FusedLocationProviderClient      mFusedLocationClient;
    private Context                          context;
    private DataHelper helper;
    private UsersDialog usersDialog;
    FragmentMapUsersPointBinding binding;
    
    /**
     * Start coordinates for when no location has been stored. Both fields are then reused as the
     * reference cell: ajaxLoadFile draws only users whose truncated coordinates match these, and
     * onCameraIdle moves them to the camera target.
     */
    double longitude = 44.005986;
    double latitude  = 56.326887;
    
    /**
     * Zoom level shared by every camera move this fragment makes.
     */
    private final float ZOOMMER = 15.5f;
    /**
     * Set on the first fix handled after the map is ready, so that only that fix zooms the camera
     * and later fixes just move the pin.
     */
    private        boolean is_start_zoom = false;
    private SharedPreferences filesettings;
    
    public MapUsersPointFragment() {}
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapUsersPointBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.mapview);
        // The map view must receive onCreate before getMapAsync, and it must get the saved state
        // so it can restore itself.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        init();
    }
    
    /**
     * Must run after onViewCreated, because it reads binding and requireContext().
     */
    public void init() {
        context = requireContext();
        helper = new DataHelper();
        usersDialog = new UsersDialog( context );
        filesettings = getPreferenceApp().getPreferences();
        /////////////////////////////////////////////
        latLng = getPreferenceApp().getUserLocation();
        // A latitude of exactly 0 is treated as "nothing stored". In that case the reference cell
        // stays at the default coordinates and a device fix is requested instead.
        if (latLng.latitude != 0) {
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        } else {
            // mFusedLocationClient is still null here, so this call has no effect. The fix
            // actually arrives through the call in onResume, after the client is created a few
            // lines below.
            getLocation();
        }
        markers = new ArrayList<>();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient( context );
        binding.btnMyLocation.setOnClickListener( view -> {
                    // Recentres on the last known position with the same zoom, bearing and tilt
                    // that the first fix uses.
                    if (latLng != null)
                        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                                .zoom(ZOOMMER).bearing(300).tilt(50).build()), null);
                }
        );
    
        binding.btnSetMapDif.setOnClickListener( view -> {
            try {
                // Stops any camera animation that is still running before the map type changes. If
                // the map is not ready yet, mMap is null and the catch just logs the exception.
                mMap.stopAnimation();
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        });
        binding.btnSetMapHib.setOnClickListener( view -> {
            try {
                mMap.stopAnimation();
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        });
        
        // Back navigation is handed to whatever interact() returns.
        binding.backIv.setOnClickListener(v -> interact().onBackArrow());
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //                      Override methods                                 //
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        // context is set in init, so no location is requested until the view has been created.
        if( context !=null ) {
            getLocation();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        BitmapAjaxCallback.clearCache();
        // Cancels marker additions still waiting on the handler, which would otherwise run after
        // mMap is nulled on the next lines.
        handler.removeCallbacksAndMessages(null);
        if( mMap !=null ) mMap.clear();
        mMap = null;
        myPositionMarker = null;
        // The user dialog was created in init for this view, so it is disposed along with the
        // view.
        usersDialog.dispose();
        super.onDestroyView();
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
        BitmapAjaxCallback.clearCache();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        BitmapAjaxCallback.clearCache();
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if( mMap !=null ) mMap.clear();
    }
    
    /*
        Вызывается, когда карта готова; настраивается только один раз.
    */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map handed in for a view is used, so startMap runs once per view.
        if (mMap != null) {
            return;
        }
        mMap = googleMap;
        if (mMap != null) {
            startMap();
        }
    }
    
    /**
     * загружает маркеры пользователей (из базы или с сервера),
     * ставит пин на нашей локации и настраивает нажатие на маркеры
     */
    protected void startMap() {
        // Twenty or more locally stored rows are treated as enough to draw straight away. Fewer
        // rows trigger a server download, and the downloaded rows are then drawn from the table.
        // Example: 12 rows leads to this cursor being closed here and getMarkers being called.
        Cursor   cursor = getTableBase().getPositionUsers();
        if( cursor != null && cursor.getCount()>=20 ) {
            // ajaxLoadFile takes over the cursor and closes it in its finally block.
            ajaxLoadFile(cursor);
        } else {
            if (cursor != null) cursor.close();
            getMarkers();
        }
        // If latLng came from a stored or live location, the pin and the initial camera view are
        // set here, because handleNewLocation cannot draw anything before the map exists.
        if (latLng != null) { //показываем наш пин на нашей локации
            if (myPositionMarker != null) myPositionMarker.remove();
            myPositionMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                                              .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                                              .title(getString(R.string.you_position)));
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                    .zoom(ZOOMMER)
                    .bearing(300)
                    .tilt(50)
                    .build()), null);
        }
        
        // Only fisherman markers carry a tag, so a null tag marks the green own-position pin.
        // Returning true consumes the click, so the map's default behaviour for a marker click
        // does not run.
        mMap.setOnMarkerClickListener(marker->{
            if( marker.getTag() == null ){
                Toast.makeText(context, "Это Ваше местоположение сейчас!", Toast.LENGTH_SHORT).show();
            }else{
                LatLng pos = marker.getPosition();
                try {
                    // A user is looked up by the clicked marker's exact coordinates, which come
                    // from the same table columns that ajaxLoadFile read when it placed the
                    // marker.
                    Cursor userCursor = getTableBase().getUserDataForPosition(pos);
                    usersDialog.getUserFulScrin(userCursor);
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
            return true;
        });
    }
    
    /**
     * получаем текущую локацию пользователя, сохраняем её и ставим на неё пин
     *
     * @param location new location
     */
    private void handleNewLocation(Location location) {
        Log.d("LocationMap", location.toString() );
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        // Each fix is stored, so that the next init can start from it without waiting for the
        // device.
        getPreferenceApp().setUserLocation(currentLatitude, currentLongitude);
        
        latLng = new LatLng(currentLatitude, currentLongitude);
        // Until the map is ready, startMap places the pin at latLng.
        if (mMap == null) return;
        // Each fix replaces the previous green pin. It is not in markers, so onCameraIdle never
        // removes it.
        if (myPositionMarker != null) myPositionMarker.remove();
        myPositionMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                                          .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                                          .title(getString(R.string.you_position)));
        // The cell-based reload only starts after a fix has been handled with the map ready. Until
        // then, camera moves never trigger onCameraIdle.
        mMap.setOnCameraIdleListener(this);
        //параметры камеры первоначального приближения
        if(!is_start_zoom) {
            is_start_zoom = true;
            // Stores the same coordinates a second time, just before the one-time initial zoom.
            getPreferenceApp().setUserLocation(latLng.latitude, latLng.longitude);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                    .zoom( ZOOMMER)
                    .bearing(300)
                    .tilt(50)
                    .build()), null);
        }
    }
    
    /**
     * метод приближения видимости отображения карты значения которые задаете в changecamera
     * @param cameraUpdate new update camera
     * @param cancelableCallback callBack
     */
    private void changeCamera(CameraUpdate cameraUpdate, GoogleMap.CancelableCallback cancelableCallback) {
        // Animates from the current view; mMap must already be set.
        mMap.animateCamera( cameraUpdate , cancelableCallback );
    }
    /**
     * когда камера остановилась, сравниваю целые градусы её координат с сохранённой позицией;
     * если они одинаковые, то не запускаю загрузку записей из бд,
     * если разные, то убираю старые маркеры и загружаю из базы маркеры для новой позиции
     */
    @Override
    public void onCameraIdle() {
        // Example with the reference at (56.33, 44.01), which is cell (56, 44). Panning to (57.2,
        // 44.5) gives cell (57, 44), so the markers are rebuilt. Panning to (56.9, 44.9) stays in
        // (56, 44) and does nothing. Casting truncates toward zero, so -0.4 and 0.4 both fall in
        // cell 0.
        LatLng  latLngCameraPosition = mMap.getCameraPosition().target;
        try {
            int cellLat  = (int)  latitude;
            int cellLon  = (int)  longitude;
            int cameraCellLat = (int)  latLngCameraPosition.latitude;
            int cameraCellLon = (int)  latLngCameraPosition.longitude;
            if(cellLat != cameraCellLat || cellLon != cameraCellLon ) {
                // The reference moves to the camera target before the reload, because ajaxLoadFile
                // filters rows against these fields.
                latitude  = latLngCameraPosition.latitude;
                longitude = latLngCameraPosition.longitude;
                // Drops pending additions from the previous cell, so that they cannot land in the
                // new markers list.
                handler.removeCallbacksAndMessages(null);
                if(markers.size() !=0) {
                    for ( Marker marker : markers ) if( marker != null ) marker.remove();
                    markers.clear();
                }
                Cursor   cursor = getTableBase().getPositionUsers();
                ajaxLoadFile(cursor);
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    //
    //                    Get user location
    //
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onLocationChanged(Location loc) {
        handleNewLocation(loc);
    }
    
    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Stops silently if neither fine nor coarse location permission has been granted; nothing
        // here requests the permission.
        if (ActivityCompat.checkSelfPermission(context , Manifest.permission.ACCESS_FINE_LOCATION )!= PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context , Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            return;
        }
        if( mFusedLocationClient != null )
            mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener< Location >() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        handleNewLocation(location);
                    }
                }
            });
    }
    
    
    //////////////////////////////////////////////////////////////////////////////////
    //
    //                      Получение и обработка маркеров
    //
    /////////////////////////////////////////////////////////////////////////////////
    
    public void getMarkers(){
        SweetAlertDialog pDialog = new SweetAlertDialog( context , SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText( getString(R.string.title_load_point_users_new));
        pDialog.setContentText( getString(R.string.alert_load_point_users) );
        // The progress dialog cannot be cancelled and stays open until the request finishes,
        // successfully or not.
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String,String> data = new HashMap<>();
        data.put("getMarkersUser","TRUE");
        // The disposable is handed to addDispos, which lets the base fragment own the
        // subscription.
        addDispos(getApiServicesNew().getAppData(data)
                .map(new Function< JsonObject, JsonArray >() {
                    @Override
                    public JsonArray apply(@NonNull JsonObject jobj) throws Throwable {
                        // The response must contain a json_avatars array; if the key is missing,
                        // this throws, and the error consumer below logs the exception.
                        return jobj.get("json_avatars").getAsJsonArray();
                    }
                })
                .doOnNext(new Consumer< JsonArray >() {
                    @Override
                    public void accept(JsonArray it) throws Throwable {
                        // Runs on the io scheduler, because subscribeOn affects everything
                        // upstream of observeOn. The rows are stored before the filter below, so
                        // even a response that is never drawn updates the table.
                        getTableBase().InsertUpdateUsers(it);
                    }
                })
                .filter(new Predicate< JsonArray >() {
                    @Override
                    public boolean test(JsonArray array) throws Throwable {
                        // A response with zero or one entry is stored but not drawn.
                        return array.size()>1;
                    }
                })
                .subscribeOn( Schedulers.io() )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> pDialog.dismiss())
                .subscribe(new Consumer< JsonArray >() {
                    @Override
                    public void accept(JsonArray array) throws Throwable {
                        setDataUsersMarker(array);
                        pDialog.dismiss();
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                })
        );
    }
    
    //отображаем маркеры
    
    private void setDataUsersMarker(JsonArray array ) {
        try {
            Cursor   cursor = getTableBase().getPositionUsers();
            ajaxLoadFile(cursor);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each matching row is scheduled 10 ms after the previous one, so a large table does not add
     * all its markers in one main-thread pass. Example: the first, second and third matches are
     * posted at 0, 10 and 20 ms. Non-matching rows do not advance the delay.
     */
    private void ajaxLoadFile(Cursor cursor)  {
        try {
            int count = cursor.getCount();
            if (count >=1 ) {
                int ms= 0;
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    // These column names must match the columns that getPositionUsers returns;
                    // getColumnIndex yields -1 for a missing column, and the resulting exception
                    // is caught and logged below.
                    double latit_user  =  cursor.getDouble(cursor.getColumnIndex("ap_latit"));
                    double longit_user =  cursor.getDouble(cursor.getColumnIndex("ap_longit"));
                    
                    int user_camera_position_lat = (int)  latitude  ;
                    int user_camera_position_lng = (int)  longitude ;
                    
                    String photo_user_path  =  cursor.getString(cursor.getColumnIndex("ap_avatar_path_mini"));
                    // The stored avatar path is joined to the file-storage base, but
                    // getMarkersPhoto ignores it and uses a fixed icon.
                    String url =  GlobalConstant.getAPIFileStorage() + photo_user_path;
                    
                    // Rows with a zero latitude or longitude are skipped as unset. The rest must
                    // fall in the same whole-degree cell as the reference coordinates. Example: a
                    // user at (56.8, 44.2) is drawn for reference cell (56, 44); a user at (55.9,
                    // 44.2) is not.
                    if (latit_user != 0.0 &&  longit_user != 0.0
                            && (int)  latit_user == user_camera_position_lat
                            && (int)  longit_user == user_camera_position_lng ) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getMarkersPhoto(url, latit_user, longit_user);
                            }
                        }, ms*10L);
                        ms++;
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even when reading a row throws, so callers must not use it
            // after this call.
            if (cursor != null) cursor.close();
        }
    }
    
    private void getMarkersPhoto(String avatar_user_path_min, double latit_user, double longit_user) {
        
        LatLng latlon_u = new LatLng(latit_user, longit_user);
        // Every user gets the same bundled fisherman icon, whatever avatar URL is passed in.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_fisherman);
        try {
            Marker  marker = mMap.addMarker(new MarkerOptions()
                                                            .position(latlon_u)
                                                            .title("")
                                                            .snippet("")
                                                            .icon(descriptor));
            // A non-null tag is how the click listener tells user markers apart from the
            // own-position pin.
            marker.setTag("is_user_marker");
            // Kept in the list so that onCameraIdle can remove the marker when the camera moves to
            // another cell.
            markers.add(marker);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
