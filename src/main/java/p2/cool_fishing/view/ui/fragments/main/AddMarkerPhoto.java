/*
 * Shows a Google map on which the signed-in user's photo reports appear as markers with thumbnail
 * icons, and lets the user tap the map or a marker to start adding a report there. onViewCreated
 * reads the saved coordinates and the user's email, then requests the map asynchronously.
 * onMapReady then calls startMap, which calls setMarkers: it draws the photos already stored on
 * the device, or, when there are none, fetches them from the server through getPhotoUser,
 * ajaxLoadFile and savePhotoToDB. Location fixes go through handleNewLocation, which moves a green
 * position marker and saves the coordinates in preferences. Map and marker clicks fill the shared
 * markerData, which getDialog, openDialogAddTrofy and goAddFragmentPhoto read in turn before
 * navigating to the photo screen.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentMapBinding;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.LocationObject;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.IconGenerator;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class AddMarkerPhoto extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, LocationListener
{
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private GoogleMap mMap;
    /**
     * The green "you are here" marker. It is the only marker added without a tag, and the marker
     * click handler relies on that to tell it apart from photo markers.
     */
    private Marker positionMarker;
    /**
     * Renders each photo marker's icon bitmap. renderIcon and setMarkerIcon reset its content view
     * before every makeIcon call because all markers share this one generator.
     */
    private IconGenerator mIconGenerator;
    private IconGenerator mClusterIconGenerator;
    private ImageView mImageView;
    private int mDimension;
    private Context context;
    FragmentMapBinding binding;
    private MapView mapView;

    private PreferenceApp preference;

    String TAG = "LogTag";

    private DataHelper helper;

    private SharedPreferences filesettings;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LatLng latLng;

    private PhotoModel mPhoto;

    /**
     * Holds the point the user picked last. The click handlers overwrite it, and getDialog and
     * goAddFragmentPhoto read it later, so the most recent tap decides which point is passed on.
     * An id of -1 means a new point with no marker yet.
     */
    private LocationObject markerData;

    /**
     * Photo type used both to query local photos and as "track_type" when navigating to the photo
     * screen.
     */
    int TYPE_PHOTO = 1;

    /**
     * Starting coordinates only. onViewCreated replaces both with the values saved in preferences.
     */
    private double
            longitude = 19.879003688693047,
            latitude = 58.38521348982589;

    private LocationModel locationModel;
    private String myemail;

    private final float ZOOMMER = 15.5f;

    public AddMarkerPhoto() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titlePage.setText("Добавление отчёта");

        binding.backIv.setOnClickListener(v->{
            interact().onBackArrow();
        });

        markerData = new LocationObject();

        helper = new DataHelper();

        context = requireContext();

        mPhoto = new PhotoModel(context);

        locationModel = new LocationModel(context);

        preference = new PreferenceApp(context);
        filesettings = preference.getPreferences();
        // The saved coordinates are strings, and "0" is used when nothing has been saved yet.
        // handleNewLocation writes these same keys, so the last fix is what gets read back on the
        // next view.
        latitude = Double.parseDouble(filesettings.getString("latit", "0"));
        longitude = Double.parseDouble(filesettings.getString("longit", "0"));
        // The email gates everything user-specific. An empty value skips marker loading and sends
        // map clicks to the registration dialog.
        myemail = preference.getUserEmail();
        mapView = binding.mapview;
        // MapView needs its lifecycle calls forwarded from the fragment. This onCreate call is
        // matched by the calls in onResume, onPause, onLowMemory and onDestroy.
        mapView.onCreate(savedInstanceState);
        // The map arrives later in onMapReady, so mMap stays null until then and every use of it
        // before that point must be guarded.
        mapView.getMapAsync(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Create the LocationRequest object
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)        // 10 seconds, in milliseconds
                .setFastestInterval(1 * 1000); // 1 second, in milliseconds

        // Does nothing until a location fix has set latLng. After that it animates to the same
        // zoom, bearing and tilt as the first-fix fly-in.
        binding.btnMyLocation.setOnClickListener(v -> {
            if(latLng != null){
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(ZOOMMER)
                                .bearing(300)
                                .tilt(50)
                                .build());
                changeCamera(cameraUpdate,null);
            }
        });


        binding.btnSetMapDif.setOnClickListener(v->{
            // mMap is null before onMapReady and after onDestroyView. The catch keeps a tap during
            // those windows from crashing the screen.
            try {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }catch (Exception e) {
                e.printStackTrace();
            }
        });


        binding.btnSetMapHib.setOnClickListener(v->{
            try{
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }catch (Exception e) {
                e.printStackTrace();
            }
        });

        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);

    }

    /**
     * Passes a null callback from both callers, so no code runs when the animation finishes or is
     * cancelled. Requires mMap to be set.
     */
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        mMap.animateCamera(update, callback);
    }

    private void handleNewLocation(Location location) {
        Log.d("LocationMap", location.toString());

        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();

        // The coordinates are saved before the map check, so they persist even when the map is not
        // ready yet and onViewCreated can read them next time.
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("latit", String.valueOf(currentLatitude));
        editor.putString("longit", String.valueOf(currentLongitude));
        editor.apply();

        // latLng is set even if the map is not ready yet, which enables the my-location button for
        // later.
        latLng = new LatLng(currentLatitude, currentLongitude);

        // Without a map there is nowhere to draw the marker. The fix is still saved above, but no
        // marker is placed and the camera does not move for it.
        if (mMap == null) return;

        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                .title(getString(R.string.you_position));

        // Removing the old marker first keeps exactly one position marker on the map when fixes
        // repeat.
        if (positionMarker != null) positionMarker.remove();
        positionMarker = mMap.addMarker(options);
        // The listener is set again on every fix, which is harmless because onCameraIdle is empty.
        mMap.setOnCameraIdleListener(this);

        // The camera flies to the user only on the first fix for this view. Later fixes move the
        // marker without moving the camera.
        if(!is_start_zoom) {
            is_start_zoom = true;
            filesettings.edit()
                    .putString("latit", String.valueOf(latLng.latitude))
                    .putString("longit", String.valueOf(latLng.longitude))
                    .apply();

            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder()
                            .target(latLng)
                            .zoom(ZOOMMER)
                            .bearing(300)
                            .tilt(50)
                            .build());
            changeCamera(cameraUpdate,null);
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
            // getLocation needs context and mFusedLocationClient, which onViewCreated sets, so a
            // non-null mapView means both are ready.
            getLocation();
        }

        super.onResume();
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
        // Resetting is_start_zoom together with the map means the next view flies the camera to
        // the user again on its first fix.
        if(mMap != null) {
            mMap.clear();
            mMap = null;
            positionMarker = null;
            is_start_zoom = false;
        }

        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Dropping any map held from earlier lets the guard in onMapReady accept the map delivered
        // for the current view.
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Accepts only the first map delivered while mMap is set, so startMap and its markers and
        // listeners run once per view.
        if(mMap != null) return;
        mMap = googleMap;
        if (mMap != null)
        {
            startMap();
        }
    }

    /**
     * Markers are drawn before the click listeners are attached. Both listeners write into the
     * shared markerData before opening the dialog.
     */
    protected void startMap(){
        setMarkers();
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                markerData.setLongit(point.longitude);
                markerData.setLatit(point.latitude);
                // -1 marks a brand-new point. getDialog shows the "create" texts for it, and
                // goAddFragmentPhoto passes it on as "marker_id".
                markerData.setId(-1);
                getDialog(point);
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the position marker has no tag, so a null tag means the user tapped their
                // own location.
                if(marker.getTag() == null) {
                    Toast.makeText(context, "Это Ваше местоположение сейчас!",Toast.LENGTH_SHORT).show();
                }else{
                    // Photo markers carry the marker id as their tag, and the cast expects a Long
                    // object.
                    long id_marker = (long) marker.getTag();

                    LatLng LatLng = marker.getPosition();
                    double lat = LatLng.latitude;
                    double lon = LatLng.longitude;
                    markerData.setLongit(lon);
                    markerData.setLatit(lat);
                    markerData.setId(id_marker);

                    getDialog(LatLng);
                }
                // Returning true consumes the click, so the map shows no info window and does not
                // re-center on the marker.
                return true;
            }
        });
    }

    private void getDialog(LatLng point){
        String title = getString(R.string.insert_comment);
        String btn_yes = getString(R.string.edit_fishing_base);
        String text_dialog = getString(R.string.set_photo_edit);

        // The default texts are for editing an existing marker. Any negative id switches them to
        // the texts for creating a new report.
        if(markerData.getId() < 0){
            title = getString(R.string.title_set_photo_dialog);
            btn_yes = getString(R.string.create_comment);
            text_dialog = getString(R.string.set_photo_no_reg);
        }

        // A latitude or longitude of exactly 0 counts as "no coordinates". For example, a point at
        // (0.0, 30.5) is rejected with a toast.
        if(point.latitude != 0 && point.longitude!=0){
            if(!myemail.isEmpty()){
                openDialogAddTrofy(context,title,
                        text_dialog,
                        btn_yes,
                        getString(R.string.no));
            }else{
                showDialogRegistration();
            }
        }else{
            Toast.makeText(context,getString(R.string.alert_no_coords),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Добавление меток на карту.
     */
    private void setMarkers() {
        // Photos stored on the device are drawn first. The server is asked only when the local
        // query returns nothing.
        if(!myemail.isEmpty())
        {
            List<MarkerPhoto> lst = mPhoto.getPhotoByEmail(myemail,TYPE_PHOTO);
            if (lst.size() > 0) {
                List<String> markers = new ArrayList<String>();
                int processedCount = 0;
                for (int i = 0; i < lst.size(); i++) {
                    MarkerPhoto b = lst.get(i);
                    double lat = b.getLatit();
                    double lon = b.getLongit();
                    LatLng point = new LatLng(lat, lon);
                    processedCount = processedCount + 1;
                    // Deduplicates by coordinate. The key is the two numbers' strings joined
                    // together, so latitude 58.1 and longitude 19.2 give "58.119.2", and a second
                    // photo at that spot draws no extra marker.
                    if(!markers.contains(String.valueOf(lat)+String.valueOf(lon))){
                        String url = b.getPathSmall();
                        // A small-photo path that holds a video id gets a video thumbnail URL
                        // built from that id. Any other path is loaded from the app's file
                        // storage.
                        String id = DataHelper.extractYTId(url);

                        if(id != null&&!id.isEmpty()) {
                            String url_photo = "https://img.youtube.com/vi/"+id+"/hqdefault.jpg";
                            Marker marker = mMap.addMarker(new MarkerOptions().position(point));
                            // The tag is the photo's marker id, which the marker click handler
                            // casts back to a long.
                            marker.setTag(b.getMarkerId());

                            renderIcon(url_photo, marker);
                        } else {
                            Marker marker = mMap.addMarker(new MarkerOptions().position(point).title(point.toString()));
                            marker.setTag(b.getMarkerId());

                            renderIcon(GlobalConstant.getAPIFileStorage().concat(b.getPathSmall()), marker);
                        }

                        markers.add(String.valueOf(lat)+String.valueOf(lon));
                    }
                }
                markers.clear();

                if(processedCount< lst.size()){
                    getPhotoUser();
                }
            } else {
                getPhotoUser();
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and stops any camera animation. The
     * dialog is dismissed on success, error or completion. Responses without "json_photos" are
     * dropped by the filter.
     */
    public void getPhotoUser(){
        if(!myemail.isEmpty()){
            final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText(getString(R.string.title_load_point));
            pDialog.setContentText(getString(R.string.alert_load_point));
            pDialog.setCancelable(false);
            pDialog.show();
            // Uses mMap directly, so this must run only after onMapReady.
            mMap.stopAnimation();

            addDispos(
                    getApiServicesNew().getMapPoints(myemail)
                            .filter(obj->obj != null && obj.has("json_photos"))
                            .map(obj->{
                                JsonArray json_photo = obj.get("json_photos").getAsJsonArray();
                                return new JSONArray(json_photo.toString());
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(res->{
                                        pDialog.dismiss();
                                        ajaxLoadFile(res);
                                    },
                                    err->{
                                        pDialog.dismiss();
                                        err.printStackTrace();
                                        Toast.makeText(context,getString(R.string.error_get_data),Toast.LENGTH_SHORT).show();
                                        Log.i("Error ", String.valueOf(err.getMessage()));
                                    },
                                    () -> pDialog.dismiss()));
        }
    }

    /**
     * Creates one marker per distinct coordinate and stores every photo with a "mid" field. A
     * photo whose coordinate already has a marker gets the id of that coordinate's marker.
     * Any missing key or bad value aborts the whole loop before savePhotoToDB runs, so
     * nothing from that response is stored.
     */
    private void ajaxLoadFile(JSONArray respons) {
        try {
            int size_list = respons.length();
            if (size_list >= 1) {
                Map<String, Long> markers = new HashMap<>();
                JSONArray array_markers = new JSONArray();
                long id_marker = 0;
                for (int i = 0; i < size_list; i++) {
                    JSONObject obj = respons.getJSONObject(i);
                    double lat = obj.getDouble("Latitude");
                    double lon = obj.getDouble("Longitude");
                    // Uses the same key format as setMarkers, so the two methods group photos by
                    // coordinate the same way.
                    String key = String.valueOf(lat)+String.valueOf(lon);
                    if(!markers.containsKey(key)){
                        id_marker = createMarker(obj);
                        markers.put(key, id_marker);
                    } else {
                        // For example, with three photos where the first and third share a
                        // coordinate, createMarker runs twice, and the third photo gets the first
                        // photo's marker id.
                        id_marker = markers.get(key);
                    }
                    // "mid" is the field savePhotoToDB reads as the row's marker id.
                    obj.put("mid", id_marker);
                    array_markers.put(obj);
                }

                savePhotoToDB(array_markers);
                markers.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes one row per photo, marked as not exported and not removed, and filed under the
     * current user's email. If a key is missing partway through, a JSONException stops the loop,
     * and rows already added by addData are kept.
     */
    private void savePhotoToDB(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++){
            JSONObject obj = array.getJSONObject(i);
            int id = obj.getInt("id");
            int type = obj.getInt("type");
            // "mid" was stored as a long by ajaxLoadFile. getInt reads it back as an int.
            int id_marker = obj.getInt("mid");
            int id_photo = obj.getInt("id_file");
            double lat = obj.getDouble("Latitude");
            double lon = obj.getDouble("Longitude");
            String photo = obj.getString("PhotoPath");
            String photo_small = obj.getString("PhotoPathMini");

            ContentValues cv = new ContentValues();
            cv.put("ap_id",id);
            cv.put("ap_is_export",0);
            cv.put("ap_is_remove",0);
            cv.put("ap_photo_id",id_photo);
            cv.put("ap_type",type);
            cv.put("ap_id_marker",id_marker);
            cv.put("ap_Latitude",lat);
            cv.put("ap_Longitude",lon);
            cv.put("ap_Email",myemail);
            cv.put("ap_PhotoPath",photo);
            cv.put("ap_PhotoPathSmall",photo_small);
            mPhoto.addData(cv);
        }
    }

    /**
     * Returns the marker id that locationModel gives for this type and coordinate. That id becomes
     * both the marker's tag and the "mid" value for every photo at the same spot.
     */
    private long createMarker(JSONObject obj) throws JSONException {
        double lat = obj.getDouble("Latitude");
        double lon = obj.getDouble("Longitude");
        int type = obj.getInt("type");
        String photo = obj.getString("PhotoPathMini");
        String filestorage = GlobalConstant.getAPIFileStorage().concat(photo);
        String id = DataHelper.extractYTId(photo);
        // A path with a video id gets that video's thumbnail. Any other path uses the file storage
        // URL built just above.
        String url = (id !=null &&!id.isEmpty())?"https://img.youtube.com/vi/"+id+"/1.jpg":filestorage;

        LatLng position = new LatLng(lat, lon);
        long id_marker = locationModel.getIdMarker(type, 1,lat,lon);
        Marker marker = mMap.addMarker(new MarkerOptions().position(position));
        marker.setTag(id_marker);
        renderIcon(url, marker);
        return id_marker;
    }


    /**
     * Draws the icon synchronously, without Picasso. When remove is false it shows a local file
     * from the given path, and when it is true it shows the launcher icon.
     */
    public void renderIcon(String profilePhotoUrl, Marker marker, boolean remove) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View multiProfile = inflater.inflate(R.layout.multi_profile, null);
        mClusterIconGenerator.setContentView(multiProfile);

        mImageView = new ImageView(context);
        mDimension = (int) getResources().getDimension(R.dimen.custom_profile_image);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
        int padding = (int) getResources().getDimension(R.dimen.custom_profile_padding);
        mImageView.setPadding(padding, padding, padding, padding);
        mIconGenerator.setContentView(mImageView);

        if (!remove)  mImageView.setImageURI(Uri.parse("file://" + profilePhotoUrl));

        if (remove)   mImageView.setImageResource(R.mipmap.ic_launcher);

        Bitmap icon = mIconGenerator.makeIcon();
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    /**
     * Gives the marker an icon in two steps: first right away from the image view's current
     * content, then again when Picasso succeeds or fails.
     */
    public void renderIcon(String profilePhotoUrl, Marker marker) {
        {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View multiProfile = inflater.inflate(R.layout.multi_profile, null);
            // The multi_profile layout is inflated into the cluster generator on every call, but
            // only mIconGenerator produces this marker's icon.
            mClusterIconGenerator.setContentView(multiProfile);

            // A new ImageView is created for every marker, because each Picasso load needs its own
            // target.
            mImageView = new ImageView(context);
            mDimension = (int) getResources().getDimension(R.dimen.custom_profile_image);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
            int padding = (int) getResources().getDimension(R.dimen.custom_profile_padding);
            mImageView.setPadding(padding, padding, padding, padding);
            mIconGenerator.setContentView(mImageView);

            // The view is captured in a final local because mImageView is replaced on every call.
            // Without it, a slow callback would draw whichever image a later marker loaded.
            final ImageView imageView = mImageView;
            // Picasso sets the placeholder before the load finishes. The makeIcon call below
            // therefore shows the no_picture image until a callback replaces it.
            Picasso.get()
                    .load(profilePhotoUrl)
                    .placeholder(R.drawable.no_picture)
                    .resizeDimen(R.dimen.custom_profile_image,R.dimen.custom_profile_image)
                    .error(R.drawable.no_picture)
                    .into(mImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            setMarkerIcon(imageView, marker);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On error the view holds the error drawable, so the marker still gets
                            // a no_picture icon.
                            setMarkerIcon(imageView, marker);
                        }
                    });
            try {
                Bitmap icon = mIconGenerator.makeIcon();
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setMarkerIcon(ImageView imageView, Marker marker) {
        try {
            // The generator is shared, and another renderIcon call may have changed its content
            // view since this load started, so this marker's view is set again before rendering.
            mIconGenerator.setContentView(imageView);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the confirm button continues, to goAddFragmentPhoto. Cancel just closes the dialog and
     * leaves markerData as it is.
     */
    private void openDialogAddTrofy(Context mContext, String title, String text_dialog, String btn_yes, String btn_no){
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        pDialog
                .setTitleText(title)
                .setContentText(text_dialog)
                .setConfirmText(btn_yes)
                .setCancelText(btn_no)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        goAddFragmentPhoto();
                    }
                })
                .setCancelClickListener(sDialog -> {sDialog.dismissWithAnimation();})
                .show();
    }

    private void goAddFragmentPhoto() {
        // Asks for the camera permission first. The photo screen opens only if it is granted, and
        // a denial does nothing.
        addDispos(
                getRxPermissions().request(Manifest.permission.CAMERA)
                        .subscribe(granted->{
                            if(granted) {
                                Bundle bundle = new Bundle();
                                // The bundle carries the point chosen last in markerData. An id of
                                // -1 tells the next screen there is no marker yet.
                                bundle.putDouble("longit",markerData.getLongitude());
                                bundle.putDouble("latit",markerData.getLatitude());
                                bundle.putLong("marker_id",markerData.getId());
                                bundle.putInt("track_id",1);
                                bundle.putInt("track_type", TYPE_PHOTO);
                                interact().onGoTo(R.id.action_addMarkerPhoto_to_newPhotoFragment, bundle);
                            }
                        },Throwable::printStackTrace)
        );
    }


    // Get last known location, if a location permission is granted
    private void getLocation() {
        // Returns silently when neither fine nor coarse location is granted. Nothing here asks for
        // the permission.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if(mFusedLocationClient!=null){
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                handleNewLocation(location);
                            }
                        }
                    });
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates take the same path as the last-known fix, so the first one to arrive triggers
        // the camera fly-in.
        handleNewLocation(location);
    }

    private boolean addEmail = true;
    /**
     * False until the first fix after a new view has flown the camera. onDestroyView sets it back
     * to false.
     */
    private boolean is_start_zoom = false;

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the onResume forwarding so the MapView pauses together with the fragment.
        if (mapView != null) {
            mapView.onPause();
        }
    }
}
