/*
 * Loads and updates the details of one report location for ReportViewFragment: its trophy comment,
 * photo gallery, user comments and like counts. start binds the fragment and seeds the user
 * position from preferences, but the three loaders key their requests on itemClickPos instead, so
 * setPosition must be called before any of them. Each request runs on the io scheduler, delivers
 * to the fragment on the main thread and registers its disposable through addDispos.
 */
package p2.cool_fishing.viewmodel;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.main.ReportViewFragment;

public class ReportViewModel {

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;

    ReportViewFragment view;

    private double longitude = 0.0;
    private double latitude = 0.0;
    private LatLng latLng;
    private LatLng itemClickPos;
    private JsonArray json_photos;

    public ReportViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(ReportViewFragment reportViewFragment){
        this.view = reportViewFragment;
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
     * Returns the held LatLng, building one from latitude and longitude only when none is set.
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


    /**
     * setPosition must have been called first; a null itemClickPos throws before any request. The
     * Object-valued map lets doubles and strings share one parameter map.
     */
    public void getDataTrophyComment() {

        Map<String, Object> params = new HashMap<>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getComment", "1");
        view.addDispos(
                dataProvider.getAppDataArray(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                view::showDataTrophy,
                                e -> {
                                    e.printStackTrace();
                                    view.hideReport();
                                }
                        )
        );
    }

    /**
     * Starts the user-comment request first and then the photo request; both run at once and each
     * result reaches the view independently. A response without json_photos is only logged,
     * leaving the gallery unchanged.
     */
    public void getSliderAndContent() {
        getCommentsUsers();
        Map<String, Object> params = new HashMap<>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getPhotos", "1");
        view.addDispos(
                dataProvider.getAppData(params)
                        .doOnNext(e -> {
                            if(!e.has("json_photos")) throw new RuntimeException("noData");
                        })
                        .map(obj -> obj.get("json_photos").getAsJsonArray())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                view::setImageGallery,
                                Throwable::printStackTrace
                        )
        );
    }

    /**
     * Errors are only printed, so a failed request leaves the comment list as it was.
     */
    public void getCommentsUsers() {

        Map<String, Object> params = new HashMap<>();
        params.put("latit", itemClickPos.latitude);
        params.put("longit", itemClickPos.longitude);
        params.put("getCommentsUsers", "1");

        view.addDispos(
                dataProvider.getAppDataArray(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                view::setComment,
                                Throwable::printStackTrace
                        )
        );
    }

    public int getUserId(){
        return preferenceApp.getUserId();
    }

    public int getTempId(){
        return preferenceApp.getTempId();
    }

    /**
     * Type 0 marks a like and type 1 a dislike; sendDataLike and its result handler branch on this
     * value.
     */
    public void setLike(int id) {
        setDataLike(id, 0);
    }

    public void setDisLike(int id) {
        setDataLike(id, 1);
    }

    /**
     * A logged-in user sends at once; a guest sends only if the on_user key is present in
     * preferences, and otherwise the like is deferred into the callback passed to
     * createNewsletterSubscription, so it goes out only if the view runs that callback.
     */
    private void setDataLike(int id, int type) {
        if(getUserId() > 0){
            sendDataLike(id, type);
        }else{
            if(preferenceApp.getPreferences().contains("on_user")){
                sendDataLike(id, type);
            }else{
                view.createNewsletterSubscription(() -> {
                    sendDataLike(id, type);
                });
            }
        }
    }

    /**
     * The request body identifies the sender by temporarily_id when the user id is exactly 0 and
     * by user_id for any other value.
     */
    private void sendDataLike(int id, int type) {
        JsonObject jobject = new JsonObject();
        jobject.addProperty("type", type);
        jobject.addProperty("trophy_id", id);
        if(getUserId() == 0){
            jobject.addProperty("temporarily_id", getTempId());
        }else{
            jobject.addProperty("user_id", getUserId());
        }

        Map<String, String> params = new HashMap<>();
        params.put("setLike", jobject.toString());
        // A response without count, or with a count of 0 or less, emits nothing, so the view keeps
        // its current number; a count such as 12 becomes the string 12 and goes to setDisLike when
        // type is 1, setLike when type is 0.
        view.addDispos(
                dataProvider.setAppData(params)
                        .filter(e -> e.has("count"))
                        .map(e -> e.get("count").getAsInt())
                        .filter(e -> e > 0)
                        .map(String::valueOf)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                count -> {
                                    if(type > 0){
                                        view.setDisLike(count);
                                    }else{
                                        view.setLike(count);
                                    }
                                },
                                Throwable::printStackTrace
                        )
        );

    }

}
