/*
 * Shows report points as markers on a Google map around the camera centre, along with the user's
 * current position. onViewCreated creates the MapView and asks for the map. onMapReady keeps the
 * map and calls startMap, which centres the camera, installs the idle and marker-click listeners,
 * and asks the view model for points through addItems. Points come back one at a time through
 * getMarkersPhoto. Each camera stop that changes the whole-degree cell of the centre clears the
 * markers and reloads them. Location fixes move a green position marker, and only the first fix
 * animates the camera. Lifecycle callbacks are forwarded to the MapView, as the Maps SDK requires.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.androidquery.callback.BitmapAjaxCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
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

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.Libraries.WebViewVideoPlay;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentMapBinding;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.utils.ui.ToolTipText;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.MarkerPhotoClusterModel;

public class MarkerPhotoCluster extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, LocationListener {
    /**
     * The MapView's own saved state is nested in the fragment's bundle under this key.
     * onViewCreated reads it and onSaveInstanceState writes it.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MarkerPhotoCluster";


    private GoogleMap mMap;
    private MapView mapView;
    /**
     * Holds the report markers added by setMapPhotoMarker. onCameraIdle removes and clears them
     * before each reload. Position markers are never put here.
     */
    private List<Marker> markers;
    /**
     * The current green marker from handleNewLocation. It is replaced on every fix and dropped in
     * onDestroyView.
     */
    private Marker positionMarker;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Zoom level used for every camera move in this class.
     */
    private final float ZOOMMER = 15.5f;

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    public SweetAlertDialog dialog;

    MarkerPhotoClusterModel mViewModel;

    private Context context;
    private FrameLayout frameBox;
    private ZoomImageAnimation zoomImageAnimation;
    private ImageView zoom_big_image;
    /**
     * Set by the first location fix, so that only that fix animates the camera.
     */
    private boolean is_start_zoom=false;
    /**
     * Screen size in pixels, filled in init and passed to each ReportViewFragment. w and h are
     * float copies used to reset the panel height.
     */
    private Point m_size;
    private float w=0, h=0;


    /**
     * Read by onBackPressed to decide whether back closes the video frame.
     */
    private boolean isOpenVideo = false;
    private FrameLayout frameWebVideo;
    private WebViewVideoPlay browser;

    //Проверка регистрации пользователя
    private boolean isNoReg = false;

    FragmentMapBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        // The view model gets the API services and preferences, and start(this) hands it this
        // fragment.
        mViewModel = new MarkerPhotoClusterModel(getApiServicesNew(), getPreferenceApp());
        mViewModel.start(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle mapViewBundle = null;
        // The bundle is null on first creation, and MapView.onCreate accepts null.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }

        mapView = binding.mapview;
        // MapView.onCreate must come before getMapAsync and the other forwarded lifecycle calls.
        // The map itself arrives later in onMapReady, so mMap is still null while init runs.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);
        init();
    }

    private void init(){
        binding.titlePage.setText("Все отчёты на карте");
        binding.backIv.setOnClickListener(view -> {
            interact().onBackArrow();
        });

        // Stays false unless the "on_reg" preference has been saved as true.
        isNoReg = getPreferenceApp().get("on_reg", false);

        //Анимация
        frameBox = binding.blockContent;
        zoom_big_image = binding.zoomBigImage;
        zoomImageAnimation = new ZoomImageAnimation(context, frameBox, zoom_big_image);

        //Добавляем настройки для карты
        markers = new ArrayList<>();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Asks for high accuracy with a 10 * 1000 = 10000 ms interval and at most one update per
        // 1000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(1000);
        m_size =  new Point();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getSize(m_size);
        w = m_size.x; h = m_size.y;

        binding.incReportTemplate.btnTop.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            // post defers the resize until the view has been laid out, so the layout params hold
            // its current height.
            binding.svContent.post(() -> {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.svContent.getLayoutParams();
                // Grows the panel to twice its height minus 300 px. On a 1920 px screen the closed
                // height h/2 = 960 becomes 1620.
                lp.height = (lp.height * 2)-300;
                binding.svContent.setLayoutParams(lp);
            });
        });
        binding.incReportTemplate.btnClose.setOnClickListener(v -> {
            binding.incReportTemplate.btnTop.setVisibility(View.VISIBLE);
            binding.svContent.post(() -> {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.svContent.getLayoutParams();
                // Restores the half-screen height and hides the panel. The expand button was shown
                // again above, so the next opening can grow it once more.
                lp.height = (int)h/2;
                binding.svContent.setLayoutParams(lp);
                binding.svContent.setVisibility(View.GONE);
            });
        });

        // Re-centres on the last location stored in the view model, using the same zoom, bearing
        // 300 and tilt 50 as the first fix.
        binding.btnMyLocation.setOnClickListener(v-> changeCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(mViewModel.getLatLng())
                        .zoom(ZOOMMER)
                        .bearing(300)
                        .tilt(50)
                        .build()), null));


        //Добав кнопки смены карты
        binding.btnSetMapDif.setOnClickListener(v->{
            try {
                // The try catches a tap made before onMapReady, when mMap is still null.
                mMap.stopAnimation();
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.btnSetMapHib.setOnClickListener(v->{
            try {
                mMap.stopAnimation();
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The tooltip keeps appearing until its check box saves "map_alert" as true.
        if (!getPreferenceApp().get("map_alert", false)) {
            ToolTipText tip = new ToolTipText(context, binding.boxAlert);
            tip.setTitle(getString(R.string.alert_map_point))
                    .setOnCheck(checkStatus -> {
                        getPreferenceApp().save("map_alert", checkStatus);
                    }).show();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // An existing nested bundle is reused. Otherwise a new one is attached, and MapView then
        // writes its state into it.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        if (mapView != null)
            mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
            mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
            mapView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
        // Each resume asks again for the last known location, so the position marker follows the
        // user between visits.
        if (context != null) getLocation();
        if (browser!=null) browser.onDetach();

    }

    @Override
    public void onDestroy() {
        // After onDestroyView, mapView is already null, so this only acts when the view was not
        // torn down first.
        if (mapView != null) mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing and dropping the map lets the guard in onMapReady accept the next view's map.
        // It also stops handleNewLocation from removing a marker that belongs to the old map.
        if (mMap!=null)mMap.clear();
        mMap = null;
        positionMarker = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mMap!=null) mMap.clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map delivered for a view is kept, so startMap runs once per view.
        if (mMap != null) return;
        mMap = googleMap;
        if (mMap!=null) startMap();
        // A location that came before the map was ready is asked for again now.
        if (context != null) getLocation();
    }

    /**
     * Returns false after closing an open video and true otherwise.
     */
    public boolean onBackPressed() {
        if (isOpenVideo) {
            isOpenVideo = false;
            if (browser!=null) {
                frameWebVideo.setVisibility(View.GONE);
                browser.onDetach();
            }
            return false;
        } else {
            return true;
        }
    }

    protected void startMap() {
        // A zero latitude or longitude counts as no stored position. For example, 55.0, 0.0 skips
        // the initial move and marker.
        if ((mViewModel.getLatitude() != 0) && (mViewModel.getLongitude() != 0)) {
            LatLng goTo = new LatLng(mViewModel.getLatitude(), mViewModel.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(goTo, ZOOMMER));
            // This marker gets no tag, so tapping it shows the toast. It is not kept in
            // positionMarker or markers, so later fixes do not remove it.
            mMap.addMarker(new MarkerOptions()
                    .position(goTo)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    .title(getString(R.string.you_position)));
        }

        mMap.setOnCameraIdleListener(this);
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Report markers carry their LatLng as a tag from setMapPhotoMarker, while
                // position markers have none.
                if (marker.getTag() == null) {
                    Toast.makeText(context, "Это Ваше местоположение сейчас!", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    mViewModel.setPosition(marker.getPosition());
                    double lat = marker.getPosition().latitude;
                    double lng = marker.getPosition().longitude;

                    // After the 500 delay, the bottom drawer's content is replaced with a
                    // ReportViewFragment for the tapped coordinates. Returning true stops the
                    // map's default camera move and info window.
                    onInterval(task -> {
                        interact().onRemoveFromBottomDrawer();
                        interact().onSwipeDrawer(true);
                        interact().onAddToBottomDrawer(ReportViewFragment.newInstance(lat, lng, m_size));
                    }, 500);

                }
                return true;
            }
        });
        // Points are requested only after the listeners are installed, so camera stops during
        // loading already trigger reloads.
        addItems();
    }



    //Меняем координаты на карте по прослушке передвижения геолоакции
    private void handleNewLocation(Location location) {
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        // Every fix is saved to preferences, even when the map part below fails.
        getPreferenceApp().setUserLocation(currentLatitude, currentLongitude);
        try {
            mViewModel.setLatLng(new LatLng(currentLatitude, currentLongitude));

            // The new marker is added before the old one is removed, so the position never
            // disappears in between. If mMap is null, this throws after setLatLng has already
            // stored the fix, and is_start_zoom stays false, so the fix requested again in
            // onMapReady still gets the first zoom.
            Marker newPositionMarker = mMap.addMarker(new MarkerOptions()
                    .position(mViewModel.getLatLng())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    .title(getString(R.string.you_position)));
            if (positionMarker != null) positionMarker.remove();
            positionMarker = newPositionMarker;

            // Only the first fix animates the camera. Later fixes just replace the position marker,
            // so the user's panning is not overridden.
            if (!is_start_zoom) {
                is_start_zoom = true;
                getPreferenceApp().setUserLocation(mViewModel.getLatLng().latitude, mViewModel.getLatLng().longitude);
                changeCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder()
                                .target(mViewModel.getLatLng())
                                .zoom(ZOOMMER)
                                .bearing(300)
                                .tilt(50)
                                .build()), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Функция перемещения камеры по карте
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        mMap.animateCamera(update, callback);
    }


    //Загрузка точек
    private void addItems() {
        // The dialog is only built here. hideProgressDialog dismisses it if it is showing and
        // needs addItems to have run first.
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.title_load_point));
        dialog.setContentText(getString(R.string.alert_load_point));
        dialog.setCancelable(false);
        mMap.stopAnimation();
        mViewModel.getMarkers();
    }

    public void hideProgressDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public void showErrorMessage() {
        AlertShow.getAlertErrorDialog(context, getString(R.string.error_get_data));
    }

    /**
     * Takes one loaded point at a time and turns it into a map marker.
     */
    public void getMarkersPhoto(String name, double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        setMapPhotoMarker(name, latLng);
    }

    //Создание новых маркеров с кастомным полотном
    private void setMapPhotoMarker(String name, LatLng latLng) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker);
        // Points that arrive while the map is null are dropped without a marker.
        if (mMap != null) {
            Marker mark = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(descriptor));
            // The tag marks this marker as a report for the click handler and holds its
            // coordinates.
            mark.setTag(latLng);
            markers.add(mark);
        }
    }

    @Override
    public void onCameraIdle() {
        LatLng cntr = mMap.getCameraPosition().target;
        try {
            // Only the whole-degree parts are compared, and the int cast truncates toward zero.
            // Moving the centre from 55.1 to 55.8 keeps 55 and reloads nothing, while moving to
            // 56.1 gives 56 and reloads. Latitudes -0.5 and 0.5 both give 0.
            int old_latitude = (int) mViewModel.getLatitude();
            int old_longitude = (int) mViewModel.getLongitude();
            int new_latitude = (int) cntr.latitude;
            int new_longitude = (int) cntr.longitude;
            if ((old_latitude != new_latitude) || (old_longitude != new_longitude)) {
                // The new centre overwrites the latitude and longitude that startMap reads, so
                // later comparisons use this cell.
                mViewModel.setLatitude(cntr.latitude);
                mViewModel.setLongitude(cntr.longitude);
                if (markers.size() != 0) {
                    for (Marker nm : markers) {
                        if(nm!=null)
                        nm.remove();
                    }
                    markers.clear();
                }
                // Old markers are removed before loading, so points from the previous cell do not
                // stay on the map.
                mViewModel.ajaxLoadFile();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        handleNewLocation(location);
    }

    private void getLocation() {
        // Without fine or coarse permission this returns without asking, and the map stays without
        // a position marker.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mFusedLocationClient != null) {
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
    public void onPause() {
        mapView.onPause();
        super.onPause();
        // Clears the AQuery bitmap cache each time the fragment pauses.
        BitmapAjaxCallback.clearCache();
    }

    public void onOrientationChanged() {

    }
}
