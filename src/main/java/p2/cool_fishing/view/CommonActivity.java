/*
 * Base activity for the app's screens. It injects shared services, tracks connectivity through a
 * registered NetworkStateReceiver and fetches app metadata at most once a day when the network
 * comes up. It also offers a one-shot location fetch through the fused location client and checks
 * for Play in-app updates in onStart and onResume. Rx subscriptions started through addDispos,
 * including the daily fetch and delayed callbacks, go into one CompositeDisposable that onDestroy
 * disposes. Receivers and location updates set up in onCreate or later are also released in
 * onDestroy.
 */
package p2.cool_fishing.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.MyLocation;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.MyService;
import p2.cool_fishing.service.NetworkStateReceiver;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.json.CFPackage;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.ui.navigation.NavigationInteract;

public class CommonActivity extends AppCompatActivity implements MyLocation, NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Request code for the immediate update flow; onActivityResult only forwards to super and does
     * not check it.
     */
    private static final int REQUEST_APP_UPDATE = 2020;
    /**
     * Preference key holding the yyyy-MM-dd date of the last daily app-data fetch.
     */
    public static final String TODAY = "today";
    public static final String SERVICE_START = "on_service_start";
    private View viewBox;
    private SharedPreferences preferences;
    private NetworkStateReceiver networkStateReceiver;
    private RxPermissions rxPermissions;
    private boolean isNetwork = false, isDialogShow = false, isConnected = false;
    //GPS
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private Location location;
    private MyBdCastReceiver myBroadcastReceiver;

    private AppUpdateManager appUpdateManager;
    /**
     * Every subscription added through addDispos is held here so onDestroy can dispose them
     * together; once disposed, a CompositeDisposable also disposes anything added afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    TableBase tableBase;
    @Inject
    NavigationInteract navigationInteract;
    @Inject
    PreferenceApp preferenceApp;
    @Inject
    ApiServicesNew apiServicesNew;

    public ApiServicesNew getApiServicesNew() {
        return apiServicesNew;
    }

    public void addDispos(Disposable disposable){
        disposables.add(disposable);
    }

    protected RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGetInfoUpdateApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeGetUpdateApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoolFishingApp)getApplication()).getApplicationComponent().inject(this);
        rxPermissions = new RxPermissions(this);
        mLocationCallback = onLocationCallback();
        mLocationRequest = createLocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(CommonActivity.this);
        // This reads the injected preferenceApp, so the inject call above must come before it.
        preferences = preferenceApp.getPreferences();
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered for the activity's lifetime and unregistered in onDestroy, together with
        // removing the listener.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The storage path is worked out only on the first run; after that the stored value is
        // kept even if storage changes.
        if(!preferenceApp.getPreferences().contains("PATH_SD_CARD")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File[] files = getObbDirs();
            // Each non-null OBB directory overwrites path, so the last non-null one wins. With two
            // entries, internal and removable, the removable one is stored; if all are null, the
            // external storage root is kept.
            for (File f : files) {
                if( f != null)
                path = f.getAbsolutePath();
                Log.d("path_sd", path);
            }
            preferenceApp.getPreferences().edit().putString("PATH_SD_CARD", path).apply();
        }
    }

    /**
     * Delivers a single fix: the first non-null location in a result stops further updates before
     * it is stored, so startLocationUpdates acts as a one-shot request.
     */
    private LocationCallback onLocationCallback(){
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        stopLocationUpdates();
                        setLocation(location);
                        break;
                    }
                }
            }
        };
    }

    protected void setViewBox(View view){
        viewBox = view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests updates every 10 s, accepts them as often as every 5 s and asks for high accuracy;
     * the callback stops updates after the first fix anyway.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    /**
     * Returns silently unless fine or coarse location permission is granted; either one is enough.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null /* Looper */);
    }

    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Uses the cached last location when there is one; if it is null, it falls back to active
     * updates, which stop after the first fix. The result arrives later through setLocation, so
     * getLocation may still return null right after this call.
     */
    public void getLastLocation(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if(location != null){
                    setLocation(location);
                }else startLocationUpdates();
            }
        });
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void networkAvailable() {
        isConnected = true;
        // The flag goes to the default shared preferences, which are reached here directly rather
        // than through preferenceApp.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("PREF_NETWORK", true).apply();
        getDataProject();
    }

    @Override
    public void networkUnavailable() {
        isConnected = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Stored cookies are dropped whenever the connection is lost.
        preferences.edit().remove("PREF_COOKIES").apply();
        preferences.edit().putBoolean("PREF_NETWORK", false).apply();
        onErrorNetwork();
        Toast.makeText(this,"Нет подключения к интернету!", Toast.LENGTH_SHORT).show();
    }

    public PreferenceApp getPreferenceApp() {
        return preferenceApp;
    }

    /**
     * Runs only while connected, and is called again on every networkAvailable, so the date check
     * below is what limits it to one fetch per day.
     */
    public void getDataProject() {
        if (isConnected) {
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            String today = date.format(new Date());
            // Fetches when no date is stored or the stored date differs from today's. The default
            // passed to getString only matters when the key is missing, which the contains check
            // already covers.
            if (!preferences.contains(TODAY) || !preferences.getString(TODAY, today).equals(today)) {
                // A true "is_weather" preference skips the fetch entirely.
                if (!preferences.contains("is_weather") || !preferences.getBoolean("is_weather", false)) {
                    if (preferences.contains("browsed_key")) {
                        preferences.edit().remove("browsed_key").apply();
                    }
                    // Today's date is saved before the request is sent, so a failed request is not
                    // retried until the next day.
                    SharedPreferences.Editor ed = preferences.edit();
                    ed.putString(TODAY, today);
                    ed.apply();
                    Map<String, Object> params = new HashMap<>();
                    params.put("is_connect", 1);
                    // The response is parsed into CFPackage on the io scheduler, and the result is
                    // handled on the main thread, where dialogs and receivers can be used.
                    addDispos(apiServicesNew.getAppData(params)
                            .map(object -> {
                                Gson gson = new Gson();
                                return gson.fromJson(object, CFPackage.class);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(cfp -> {
                                // If getInfoPackage throws, the subscriber's error handler
                                // receives the exception and startUpdateService is not reached.
                                getInfoPackage(cfp);
                                startUpdateService(MyService.UPDATE_ALL);
                            }, Throwable::printStackTrace));
                }
            }
        }
    }

    private void getInfoPackage(CFPackage cfp) throws PackageManager.NameNotFoundException {
        PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        int verCode = pinfo.versionCode;
        String vName = pinfo.versionName;

        SharedPreferences.Editor ed = preferences.edit();
        ed.putString("copyright_app", cfp.getCopyright());
        ed.putInt("register_amount", cfp.getRegPay());
        ed.apply();

        // Both conditions must hold. Installed 10 "1.0" against server 11 "1.1" prompts; server 11
        // "1.0" does not, because the names match.
        if(verCode < cfp.getVersionCode() && !vName.equals(cfp.getVersionName())){
            final SweetAlertDialog sa = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sa.setTitleText(getString(R.string.alert));
            sa.setContentText(getString(R.string.alert_text_update_package));
            sa.setConfirmText(getString(R.string.close));
            sa.setCancelText(getString(R.string.update));
            // The cancel button carries the update label. It closes the dialog and opens the store
            // page built from the play_google string plus the package name.
            sa.setCancelClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_google) + "p2.cool_fishing"));
                startActivity(i);
            });
            sa.show();
        }
    }

    public void startUpdateService(int typeService) {
        // The result receiver is registered once, on the first call, and unregistered in
        // onDestroy; every call still starts MyService with the given type.
        if (myBroadcastReceiver == null) {
            myBroadcastReceiver = new MyBdCastReceiver();
            IntentFilter intentFilter1 = new IntentFilter(MyService.ACTION_MYINTENTSERVICE);
            intentFilter1.addCategory(Intent.CATEGORY_DEFAULT);
            registerReceiver(myBroadcastReceiver, intentFilter1);
        }
        Intent intent1 = new Intent(this, MyService.class);
        intent1.putExtra(MyService.TYPE, typeService);
        startService(intent1);
    }

    public boolean isDetectPermissions(int code) {
        return true;
    }

    private void onErrorNetwork() {
        // isDialogShow keeps repeated disconnect events from stacking dialogs while one is already
        // open.
        if (!isDialogShow) {
            isDialogShow = true;
            try {
                SweetAlertDialog sb = Dialogs.warning(CommonActivity.this, getString(R.string.error_network_title), getString(R.string.error_connect_comment), getString(R.string.in_update), getString(R.string.close), new Dialogs.CallClick() {
                    @Override
                    public void onClickConfirm() {
                        isDialogShow = false;
                        // Confirm reopens the dialog while there is no connection.
                        if (!isConnected) {
                            onErrorNetwork();
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                sb.setCanceledOnTouchOutside(false);
                sb.show();
            } catch (Exception e) {
                Crash.recordException(e);
            }
        }
    }

    public void stopMyService() {
        stopService(new Intent(this, MyService.class));
    }

    @Override
    protected void onDestroy() {
        // Receivers are released before super.onDestroy. The service receiver's unregister is
        // wrapped in try because it may never have been registered.
        if (networkStateReceiver != null) {
            networkStateReceiver.removeListener(this);
            this.unregisterReceiver(networkStateReceiver);
        }
        if (myBroadcastReceiver != null) {
            try {
                unregisterReceiver(myBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mFusedLocationClient != null) {
            stopLocationUpdates();
        }
        // Cancels pending requests and delayed callbacks so they cannot reach this activity after
        // it is gone.
        disposables.dispose();
        super.onDestroy();
    }

    public void test() {
    }

    private class MyBdCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the success toast only when the service sends EXTRA_KEY_OUT as true.
            Boolean out_info = intent.getBooleanExtra(MyService.EXTRA_KEY_OUT, false);
            if (out_info) {
                Toast.makeText(context, "Данные успешно загружены!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void sendDataReview() {
        String useremail = preferenceApp.getUserEmail();
        String addres = preferenceApp.getUserAdress();
        int idUser = preferenceApp.getUserId();
        // Sends only when at least one identifying value is present: email "", id 0, address "x"
        // is sent, while all three empty or zero sends nothing.
        if (useremail.isEmpty() && idUser <= 0 && addres.isEmpty()) {
        } else {
            Map<String, Object> params = new HashMap<>();
            JsonObject object = new JsonObject();
            object.addProperty("user_name", preferenceApp.getUserFio());
            object.addProperty("user_id", idUser);
            object.addProperty("user_email", useremail);
            object.addProperty("user_addres", addres);
            params.put("isReview", object.toString());
            // The user data goes as one JSON string under "isReview"; the response is ignored and
            // errors are only printed.
            addDispos(apiServicesNew.setAppData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, Throwable::printStackTrace));
        }
    }

    /**
     * Creates a new update manager on each start and launches an immediate update when Play
     * reports one available.
     */
    private void startGetInfoUpdateApp(){
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                updateAPP(appUpdateInfo);
            }
        });
    }

    private void resumeGetUpdateApp(){
        if(appUpdateManager != null){
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                // Restarts an immediate update that was already in progress when the user came
                // back; onStart runs before onResume, so the manager is normally set here.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateAPP(appUpdateInfo);
                }
            });
        }
    }

    private void updateAPP(AppUpdateInfo appUpdateInfo){
        if(appUpdateManager != null) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, REQUEST_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    protected void targetShowComment(View view, String title, String description, TapTargetView.Listener listener){
        // Highlights the given view with a tap-target overlay in the app's primary colour and
        // white description text, reporting taps to the listener.
        TapTargetView.showFor(this, TapTarget.forView(view, title, description).outerCircleColor(R.color.apptheme_primary).descriptionTextColor(R.color.white), listener);
    }

    protected void showDialogRegistration(Dialogs.CallClick callClick){
        try {
            SweetAlertDialog sd = Dialogs.warning(this, getString(R.string.alert), getString(R.string.error_is_registration), getString(R.string.ac_registration), getString(R.string.close), callClick);
            sd.show();
        }catch (Exception e){
            Crash.recordException(e);
        }
    }

    public void closeToRight(){
        finish();
        // The transition is applied after finish so that it animates this activity's exit;
        // openFromLeft and openFromRight only set transitions and take effect when called right
        // after starting or finishing an activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void openFromLeft(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void openFromRight(){
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void onInterval(OnClick onClick, int time) {
        // Runs onClick once after time milliseconds on the main thread; take(1) stops the interval
        // after its first tick. For example, 500 fires once after half a second. The subscription
        // is tracked, so destroying the activity first cancels it.
        addDispos(Observable.interval(time, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onClick::click, Throwable::printStackTrace));
    }

}
