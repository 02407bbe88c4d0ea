/*
 * Shows a map on which a signed-in user picks a new point or an existing base marker to attach a
 * photo of a fishing base or shop. Markers are first built from the local photo table, filtered by
 * the user's email. When that table returns no rows, the user's base photos are fetched from the
 * server, drawn with one marker per distinct coordinate, and written back to the table with their
 * marker ids. A map click or marker click copies the point and marker id into markerData. A
 * confirm dialog and a camera permission request then lead to the photo screen with those values
 * in a bundle. All map work waits until onMapReady stores mMap.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentMapBinding;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.LocationObject;
import p2.cool_fishing.model.MarkerPhoto;
import p2.cool_fishing.model.PhotoBaseModel;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.IconGenerator;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class AddMarkerPhotoBase extends BaseFragment implements OnMapReadyCallback {

    FragmentMapBinding binding;


    private Context context;


    private GoogleMap mMap;

    private MapView mapView;

    /**
     * User location taken from preferences in onViewCreated; 0 until then.
     */
    private double longitude = 0;
    private double latitude = 0;
    private float Zoommer = 15.0F;

    private PhotoBaseModel mPhoto;
    private LocationModel locationModel;
    /**
     * Shared by both click listeners and goAddFragmentPhoto. Its id is -1 for a new point or the
     * tapped marker's tag for an existing one.
     */
    private LocationObject markerData;

    /**
     * Passed both to locationModel.getIdMarker and as "track_id" in the navigation bundle, so
     * marker ids and the photo screen use the same value.
     */
    private int TRACK_ID = 10;
    /**
     * Photo type used to filter rows read from the local table in setMarkers.
     */
    private int TYPE_PHOTO = 1;

    // Dynamic sized icons.
    private IconGenerator mIconGenerator;

    private IconGenerator mClusterIconGenerator;
    private int mDimension;

    private String TAG = "LogTag";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titlePage.setText("Добавление базы, магазина");

        binding.backIv.setOnClickListener(v -> interact().onBackArrow());

        context = view.getContext();
        mPhoto = new PhotoBaseModel(context);
        markerData = new LocationObject();
        locationModel = new LocationModel(context);

        // Read once per view creation; the map itself is not moved to this point.
        LatLng mapPoint = getPreferenceApp().getUserLocation();
        latitude = mapPoint.latitude;
        longitude = mapPoint.longitude;

        mapView = binding.mapview;
        // The MapView needs its lifecycle forwarded by hand: onCreate here, then onResume,
        // onLowMemory and onDestroy in the matching fragment callbacks.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);


        // mMap stays null until onMapReady, so a tap before the map loads throws inside setMapType
        // and is caught here.
        binding.btnSetMapDif.setOnClickListener(v -> {
            try {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.btnSetMapHib.setOnClickListener(v -> {
            try {
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Generators for the custom marker icons.
        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the AQuery bitmap cache, then drops the map so a new view can take a fresh
        // GoogleMap in onMapReady.
        BitmapAjaxCallback.clearCache();
        if (mMap != null) {
            mMap.clear(); // Removes all markers, overlays, and polylines from the map.
            mMap = null;
        }
        // Must follow the mMap cleanup; after this the MapView cannot be used again.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same cleanup as onDestroyView, so any map kept from an earlier view is cleared before
        // the new one is delivered.
        if (mMap != null) {
            mMap.clear(); // Removes all markers, overlays, and polylines from the map.
            mMap = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Only the first map delivered while mMap is null is used, so listeners and markers are
        // set up once per view.
        if (mMap != null) {
            return;
        }
        mMap = googleMap;

        // Check if we were successful in obtaining the map.
        if (mMap != null) {
            startMap();
        }
    }

    /**
     * Draws the stored markers first, then installs the click listeners. Both listeners write into
     * markerData and open the same dialog.
     */
    protected void startMap() {
        setMarkers();

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng lng) {
                markerData.setLongit(lng.longitude);
                markerData.setLatit(lng.latitude);
                // -1 marks a new point; getDialog turns this into the "create" title.
                markerData.setId(-1L);

                getDialog(lng);

            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker with no tag is answered with a "your location" toast; every marker this
                // class adds gets a tag.
                if (marker.getTag() == null) {
                    Toast.makeText(context, "Это Ваше местоположение сейчас!", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The tag was stored as a long marker id in setMarkers or createMarker. The return
                // value of true keeps the map's default info window and camera move from running.
                long markerId = (long) marker.getTag();
                LatLng latLng = marker.getPosition();

                markerData.setLongit(latLng.longitude);
                markerData.setLatit(latLng.latitude);
                markerData.setId(markerId);

                getDialog(latLng);
                return true;
            }
        });

    }

    /**
     * Sends a signed-in user with usable coordinates to the photo dialog and other users to
     * registration. A point with latitude or longitude exactly 0 only gets a toast.
     */
    private void getDialog(LatLng lng) {
        String title = getString(R.string.edit_fishing_base);

        if (markerData.getId() < 0) {
            // A negative id comes from a map click, so the button reads "create"; a marker tap
            // keeps the "edit" title.
            title = getString(R.string.creat_fishing_base);
        }

        if (lng.latitude != 0 && lng.longitude != 0) {

            if (getPreferenceApp().getUserId() > 0) {

                openDialogAddTrofy(context,
                        getString(R.string.title_set_photo_base_dialog),
                        getString(R.string.set_photo_base_no_reg), title, getString(R.string.no));

            } else {
                showDialogRegistration();

            }

        } else {
            Toast.makeText(context, getString(R.string.alert_no_coords), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only for a signed-in user. It draws one marker per distinct coordinate from the local rows
     * and falls back to the server when the table has no rows for this email and type.
     */
    private void setMarkers() {
        if (getPreferenceApp().getUserId() > 0) {

            List<MarkerPhoto> dataOffline = mPhoto.getPhotoByEmail(getPreferenceApp().getUserEmail(), TYPE_PHOTO);

            int count = 0;

            if (dataOffline.size() > 0) {

                List<String> mCoordMarker = new ArrayList<>();

                for (int i = 0; i < dataOffline.size(); i++) {
                    MarkerPhoto row = dataOffline.get(i);
                    LatLng mapPoint = new LatLng(row.getLatit(), row.getLongit());

                    // The key is the two numbers' text joined by a comma. For example, 55.1 and
                    // 37.2 give "55.1,37.2". Rows whose key was already seen get no marker of their own.
                    String latlng = String.valueOf(row.getLatit()) + "," + String.valueOf(row.getLongit());
                    count += 1;

                    if (!mCoordMarker.contains(latlng)) {
                        // The marker title is the LatLng's text form, and the tag holds the row's
                        // marker id for the click listener.
                        Marker marker = mMap.addMarker(new MarkerOptions().position(mapPoint).title(mapPoint.toString()));
                        marker.setTag(row.getMarkerId());
                        String url = GlobalConstant.getAPIFileStorage().concat(row.getPathSmall());
                        renderIcon(url, marker);
                        mCoordMarker.add(latlng);

                    }
                }
                // The list is only needed for this pass.
                mCoordMarker.clear();

                if (count < dataOffline.size()) {
                    getPhotoUser();
                }

            } else {
                getPhotoUser();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog while the request runs on the io scheduler. Results
     * are handled on the main thread.
     */
    public void getPhotoUser() {
        //получаем с сервера фото баз пользователя
        if (getPreferenceApp().getUserId() > 0) {

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.setTitleText(getString(R.string.title_load_point));
            pDialog.setContentText(getString(R.string.alert_load_point_base));
            pDialog.setCancelable(false);
            pDialog.show();

            mMap.stopAnimation();

            Map<String, String> params = new HashMap<>();
            params.put("email", getPreferenceApp().getUserEmail());
            // Request parameters: the user's email and the "getPhotosBase" flag sent as "2".
            params.put("getPhotosBase", "2");

            // A response without "json_photos" is dropped by the filter, so neither handler runs.
            // doFinally still closes the progress dialog on success, empty or error.
            Disposable disposable = getApiServicesNew().getAppData(params)
                    .filter(data -> data != null && data.has("json_photos"))
                    .map(data -> {
                        // The Gson array is round-tripped through its JSON text to get an org.json
                        // JSONArray for ajaxLoadFile.
                        String jsonCust = data.get("json_photos").getAsJsonArray().toString();
                        return new JSONArray(jsonCust);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(pDialog::dismiss)
                    .subscribe(result -> {
                        pDialog.dismiss();
                        ajaxLoadFile(result);

                    }, (Throwable t) -> {
                        t.printStackTrace();
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                        String message = Objects.toString(t.getMessage());
                        Log.d("Error ", message);
                    });
            // The subscription is handed to addDispos from the base fragment.
            addDispos(disposable);
        }
    }

    /**
     * Draws markers for the server rows and tags each row with a "mid" field. It then replaces the
     * local table with the tagged rows. Any JSON or database exception is only printed, and
     * markers drawn before the failure stay on the map.
     */
    private void ajaxLoadFile(JSONArray response) {
        try {

            int size = response.length();
            if (size > 0) {

                Map<String, Long> mCoordMarker = new HashMap<>();

                long markerId = 0;

                JSONArray newjson = new JSONArray();

                // Example: rows at (55.1,37.2), (55.1,37.2) and (56.0,38.0). The first creates
                // marker m1, the second reuses m1 without a new marker, and the third creates m2.
                // The saved rows get mid m1, m1, m2.
                for (int i = 0; i < size; i++) {

                    JSONObject row = response.getJSONObject(i);

                    double _lat = row.getDouble("Latitude");
                    double _lng = row.getDouble("Longitude");

                    String latlng = String.valueOf(_lat) + "," + String.valueOf(_lng);

                    // A row whose key was already seen gets no marker and keeps the markerId of
                    // that key's marker.
                    if (!mCoordMarker.containsKey(latlng)) {
                        markerId = createMarker(row);
                        mCoordMarker.put(latlng, markerId);
                    } else {
                        markerId = mCoordMarker.get(latlng);
                    }
                    //append marker_id
                    row.put("mid", markerId);
                    newjson.put(row);

                }
                // Runs only after every row has been read, so a bad row earlier in the loop leaves
                // the table as it was.
                savePhotoToDB(newjson);
                mCoordMarker.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker id comes from locationModel for TRACK_ID, type 1 and the coordinates. It is stored as
     * the marker's tag and returned so ajaxLoadFile can reuse it for rows at the same point.
     */
    private long createMarker(JSONObject row) throws JSONException {

        double _lat = row.getDouble("Latitude");
        double _lng = row.getDouble("Longitude");
        String PhotoPathMini = row.getString("PhotoPathMini");

        String url = GlobalConstant.getAPIFileStorage().concat(PhotoPathMini);
        LatLng lng = new LatLng(_lat, _lng);
        long mid = locationModel.getIdMarker(TRACK_ID, 1, _lat, _lng);
        Marker marker = mMap.addMarker(new MarkerOptions().position(lng));
        marker.setTag(mid);
        renderIcon(url, marker);
        return mid;
    }

    private void savePhotoToDB(JSONArray response) throws JSONException {
        // The table is emptied first, so after this it holds only this server response.
        mPhoto.truncate();

        for (int i = 0; i < response.length(); i++) {

            JSONObject row = response.getJSONObject(i);

            ContentValues initialValues = new ContentValues();

            int id = row.getInt("id");
            int type = row.getInt("type");
            int mid = row.getInt("mid");
            int id_file = row.getInt("id_file");
            double _lat = row.getDouble("Latitude");
            double _lng = row.getDouble("Longitude");
            String PhotoPath = row.getString("PhotoPath");
            String PhotoPathMini = row.getString("PhotoPathMini");

            initialValues.put("ap_id", id);
            initialValues.put("ap_is_export", 0);
            initialValues.put("ap_is_remove", 0);

            initialValues.put("ap_photo_id", id_file);
            initialValues.put("ap_type", type);
            initialValues.put("ap_id_marker", mid);
            initialValues.put("ap_Latitude", _lat);
            initialValues.put("ap_Longitude", _lng);
            // Stored with the current user's email, which is the key setMarkers uses to read these
            // rows back.
            initialValues.put("ap_Email", getPreferenceApp().getUserEmail());
            initialValues.put("ap_PhotoPath", PhotoPath);
            initialValues.put("ap_PhotoPathSmall", PhotoPathMini);

            mPhoto.addData(initialValues);
        }
    }


    /**
     * Sets a quick icon at once from the empty image view, then replaces it when Picasso finishes
     * loading the photo. On a load error the first icon stays.
     */
    public void renderIcon(String url, Marker marker) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //custom view
        View multiProfile = inflater.inflate(R.layout.multi_profile, null);
        mClusterIconGenerator.setContentView(multiProfile);

        ImageView imageView = new ImageView(context);
        // Both the view size and Picasso's resize use this dimension, so the icon comes out
        // square.
        mDimension = (int) getResources().getDimension(R.dimen.custom_profile_image);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
        int padding = (int) getResources().getDimension(R.dimen.custom_profile_padding);
        imageView.setPadding(padding, padding, padding, padding);

        //set customview
        mIconGenerator.setContentView(imageView);

        //Load Picasso

        Picasso.get().load(url)
                .placeholder(R.drawable.no_picture)
                .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                .error(R.drawable.no_picture)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // mIconGenerator is shared by all markers, and another renderIcon call may
                        // have set a different view since. Setting this marker's view again before
                        // makeIcon keeps each marker from getting another marker's picture.
                        mIconGenerator.setContentView(imageView);
                        try {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

        // This icon is built before the image has loaded, so the marker shows the padded empty
        // view until onSuccess runs.
        try {
            Bitmap icon = mIconGenerator.makeIcon(); // icon
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon)); // Set the custom icon on the marker
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On confirm the dialog closes and the camera permission request starts; cancel only closes
     * it.
     */
    private void openDialogAddTrofy(Context context, String title,
                                    String messange, String confirmTxt, String cancelTxt) {

        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(messange)
                .setConfirmText(confirmTxt)
                .setCancelText(cancelTxt)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();

                    goAddFragmentPhoto();


                })
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    private void goAddFragmentPhoto() {
        // The bundle is built only when the camera permission is granted. A denial does nothing,
        // and an error from the request is only printed.
        addDispos(getRxPermissions()
                .request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("longit", longitude);
                        bundle.putDouble("latit", latitude);
                        // These puts reuse the keys above, so the bundle carries the tapped point
                        // rather than the user location.
                        bundle.putDouble("longit", markerData.getLongitude());
                        bundle.putDouble("latit", markerData.getLatitude());
                        bundle.putLong("marker_id", markerData.getId());
                        bundle.putInt("track_id", TRACK_ID);
                        bundle.putInt("track_type", 1);
                        interact().onGoTo(R.id.action_addMarkerPhotoBase_to_photoBaseFragment, bundle);
                    }
                }, Throwable::printStackTrace));
    }


}
