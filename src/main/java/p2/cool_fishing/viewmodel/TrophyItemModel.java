/*
 * Drives a trophy detail screen: it loads photos and user comments for a coordinate pair, posts
 * new comments, keeps a comment draft, and sends like or dislike votes. Each request goes through
 * dataProvider on the io scheduler, and its result is delivered on the main thread to the
 * TrophyItem view. Every subscription is handed to view.addDispos. start must be called before any
 * request method, since each one dereferences view. Text typed into the comment box is saved as a
 * draft in preferenceApp and cleared after a successful post.
 */
package p2.cool_fishing.viewmodel;

import android.widget.EditText;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.observables.RXEditTextListener;
import p2.cool_fishing.view.ui.fragments.talking.TrophyItem;

public class TrophyItemModel {
    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    TrophyItem view;

    public TrophyItemModel(ApiServicesNew dataProvider,
                           PreferenceApp preferenceApp
    ) {
        this.dataProvider = dataProvider;

        this.preferenceApp = preferenceApp;
    }

    public void start(TrophyItem fragment) {
        this.view = fragment;
    }

    public String getCommentSession() {
        return preferenceApp.getCommentSession();
    }

    public int getUserId() {
        return preferenceApp.getUserId();
    }

    public int getTempId() {
        return preferenceApp.getTempId();
    }


    /**
     * Fires the comments request first, then the photos request; the two run independently, so
     * either can arrive first or fail alone.
     */
    public void getSliderAndContent(double latit, double longit) {
        getCommentsUsers(latit, longit);

        Map<String, Object> map = new HashMap<>();
        map.put("latit", latit);
        map.put("longit", longit);
        map.put("getPhotos", "1");

        view.addDispos(dataProvider.getAppData(map)
                .doOnNext(response -> {
                    // Throwing here turns a response without json_photos into an error with a
                    // fixed message, so the error consumer prints it and setImageGallery is not
                    // called.
                    if (!response.has("json_photos")) {
                        throw new RuntimeException("noData");
                    }
                })
                .map(response -> response.get("json_photos").getAsJsonArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setImageGallery, Throwable::printStackTrace));

    }

    /**
     * Kept separate so that addComment can reload only the comment list after posting.
     */
    private void getCommentsUsers(double lat, double longit) {
        Map<String, Object> map = new HashMap<>();
        map.put("latit", lat);
        map.put("longit", longit);
        map.put("getCommentsUsers", "1");
        view.addDispos(dataProvider.getAppDataArray(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setCommentValue, Throwable::printStackTrace));

    }

    /**
     * Coordinates are sent as strings and rating is fixed at 0; the whole object is serialized
     * into the single setCommentUser value.
     */
    public void addComment(double latit, double longit, String commentValue) {
        JsonObject jo = new JsonObject();

        jo.addProperty("latit", String.valueOf(latit));
        jo.addProperty("longit", String.valueOf(longit));
        jo.addProperty("email", preferenceApp.getUserEmail());
        jo.addProperty("rating", 0);
        jo.addProperty("comment", commentValue);
        Map<String, Object> map = new HashMap<>();
        map.put("setCommentUser", jo.toString());
        view.addDispos(dataProvider.setAppData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // These steps run only on success, so a failed post keeps the saved draft and
                    // the typed text.
                    preferenceApp.removeCommentSession();
                    getCommentsUsers(latit, longit);
                    view.setTextComment("");
                }, Throwable::printStackTrace));
    }

    /**
     * A value is saved only after 2000 ms pass with no further change, so each pause in typing
     * writes one draft instead of one per keystroke.
     */
    public void initListenerEditTextView(EditText editText) {

        view.addDispos(RXEditTextListener.getObservable(editText)
                .debounce(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveEditComment));
    }

    private void saveEditComment(String s) {
        preferenceApp.setCommentSession(s);
    }

    public void setLike(int id) {
        setDataLike(id, 0);
    }

    public void setDisLike(int id) {
        setDataLike(id, 1);
    }

    /**
     * Users with an id above 0 vote at once. Otherwise, if the preferences lack the on_user key,
     * the subscription prompt is shown first and its callback sends the vote; with the key present
     * the vote goes straight out.
     */
    private void setDataLike(int id, int type) {
        if (getUserId() > 0) {
            sendDataLike(id, type);

        } else {
            if (!preferenceApp.getPreferences().contains("on_user")) {

                view.createNewsletterSubscription(() -> {
                    sendDataLike(id, type);
                });

            } else {
                sendDataLike(id, type);
            }

        }
    }

    private void sendDataLike(int id, int type) {
        JsonObject jo = new JsonObject();
        jo.addProperty("type", type);
        jo.addProperty("trophy_id", id);
        // Only an id of exactly 0 switches to temporarily_id; any other value is sent as user_id.
        if (getUserId() == 0) {
            jo.addProperty("temporarily_id", getTempId());
        } else {
            jo.addProperty("user_id", getUserId());
        }

        Map<String, Object> map = new HashMap<>();
        map.put("setLike", jo.toString());

        // Responses without count, or with a count of 0 or less, emit nothing, so the view keeps
        // its old value. For example {"count":3} becomes "3" and goes to setDisLike when type is
        // 1, or to setLike when type is 0.
        view.addDispos(dataProvider.setAppData(map)

                .filter(response -> response.has("count"))
                .map(response -> response.get("count").getAsInt())
                .filter(integer -> integer > 0)
                .map(String::valueOf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (type > 0) {
                                view.setDisLike(data);
                            } else {
                                view.setLike(data);
                            }
                        },
                        throwable -> throwable.printStackTrace()));
    }
}
