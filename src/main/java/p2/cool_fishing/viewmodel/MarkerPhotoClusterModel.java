/*
 * Fetches every photo marker from the server, keeps the array, and feeds the ones near the user to
 * the MarkerPhotoCluster view one by one on the main thread. start must run first: it binds the
 * view and seeds latitude, longitude and latLng from the stored user location, which ajaxLoadFile
 * later uses as its filter. getMarkers performs the request and on success hands off to
 * ajaxLoadFile; the position getters and setters only hold values for the view.
 */
package p2.cool_fishing.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.ui.fragments.main.MarkerPhotoCluster;

public class MarkerPhotoClusterModel {


    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;

    MarkerPhotoCluster view;

    private double longitude = 0.0;
    private double latitude = 0.0;
    private LatLng latLng;
    private LatLng itemClickPos;
    /**
     * Last marker array received; ajaxLoadFile returns early while it is null, and calling it
     * again reposts from this same array without a new request.
     */
    private JsonArray json_photos;

    public MarkerPhotoClusterModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(MarkerPhotoCluster view){
        this.view = view;
        latLng = preferenceApp.getUserLocation();
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatLng(LatLng latLng){
        this.latLng = latLng;
    }

    /**
     * Builds a LatLng from the current latitude and longitude only when none is held, which after
     * start happens only if setLatLng(null) was called.
     */
    public LatLng getLatLng() {
        if(latLng == null){
            latLng = new LatLng(latitude, longitude);
        }
        return latLng;
    }

    public void setPosition(LatLng latLng){
        this.itemClickPos = latLng;
    }



    public LatLng getPosition(){
        return itemClickPos;
    }

    public int getUserId(){
        return preferenceApp.getUserId();
    }

    public int getTempId(){
        return preferenceApp.getTempId();
    }


    /**
     * A response lacking json_photos is turned into an error by doOnNext, so it reaches the error
     * branch, which hides progress and shows an error message instead of placing markers.
     */
    public void getMarkers() {
        Map<String, String> params = new HashMap<>();
        params.put("getMarkers", "TRUE");
        view.addDispos(
            dataProvider.getAppData(params)
                .doOnNext(e -> {
                    if(!e.has("json_photos")) throw new RuntimeException("json_photos");
                })
            .map(obj -> obj.get("json_photos").getAsJsonArray())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        json_photos -> {
                            view.hideProgressDialog();
                            this.json_photos = json_photos;
                            ajaxLoadFile();
                        },
                        e -> {
                            e.printStackTrace();
                            view.hideProgressDialog();
                            view.showErrorMessage();
                        }
                )
        );
    }


    public void ajaxLoadFile()
    {
        if (json_photos == null) return;

        try {
            int user_count = this.json_photos.size();
            // An empty list produces no markers; one or more entries are placed.
            if (user_count > 0)
            {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                for (int i = 0, process = 0; i < user_count; i++) {

                    JsonObject jsonPhoto = this.json_photos.get(i).getAsJsonObject();

                    // A missing Latitude, Longitude or PhotoPathMini field throws here and the
                    // catch ends the whole loop; markers already posted stay scheduled.
                    double lat = jsonPhoto.get("Latitude").getAsDouble();
                    double lng = jsonPhoto.get("Longitude").getAsDouble();
                    String path = jsonPhoto.get("PhotoPathMini").getAsString();
                    String imageUrl = GlobalConstant.getAPIFileStorage() + path;
                    // When the path yields a YouTube id, the storage URL is replaced with that
                    // video's thumbnail URL.
                    String YouTubeImageUrl = DataHelper.extractYTId(path);
                    if(YouTubeImageUrl != null && !YouTubeImageUrl.isEmpty()){
                        imageUrl = "https://img.youtube.com/vi/" + YouTubeImageUrl + "/1.jpg" ;
                    }


                    // Truncation to int drops the fraction toward zero: a user at 55.7, 37.6 gives
                    // cell 55, 37, so a marker at 55.9, 37.1 is kept and one at 56.0, 37.1 is
                    // skipped. Markers with either coordinate exactly 0 are always skipped.
                    int latit = (int) getLatitude();
                    int longit = (int) getLongitude();
                    // Only markers in the same whole-degree cell as the user's position are shown
                    if (lat != 0 && lng != 0) {
                        if((int)lat == latit && (int)lng == longit) {
                            String finalImageUrl = imageUrl;

                            // process counts only kept markers, so the first is posted at 0 ms,
                            // the second at 10 ms and the third at 20 ms, spreading view updates
                            // over the main looper.
                            mainHandler.postDelayed(() -> view.getMarkersPhoto(finalImageUrl, lat, lng), 10 * process++);
                        }
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
