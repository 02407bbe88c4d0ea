/*
 * Keeps a newest-first list of notifications as a JSON array string stored under
 * notifications.json through JsonBase. setData puts a new entry with title, comment and creation
 * date at the front and writes the whole array back. getData, getPost and getDataCount read the
 * array, and deleteData and removeDataAll rewrite it. An empty stored string counts as no
 * notifications. The reactive methods work on the computation scheduler and deliver on the main
 * thread, while getDataCount and removeDataAll run on the caller's thread.
 */
package p2.cool_fishing.service.observables;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.model.JsonBase;

public class NotificationData {

    Context context;

    public NotificationData( Context context ){
        this.context = context;
    }

    /**
     * Example: with [A, B] stored, setData for C stores and emits [C, A, B].
     */
    public Observable<JsonArray> setData( String title, String comment ){

        JsonBase jsonBase = new JsonBase(context);

        JsonObject post = new JsonObject();
        post.addProperty( "title", title);
        post.addProperty( "comment", comment);
        post.addProperty( "date_create", DataHelper.getDate(new Date(), "dd.MM.yy HH:mm:ss"));

        return Observable
                .just(post)
                .flatMap( postElem -> Observable.<JsonArray>create(e -> {

                    // The new notification goes first, stored ones follow
                    JsonArray newNotification = new JsonArray();
                    newNotification.add(postElem);

                    // The read, merge and write happen under a lock on the class, so two
                    // concurrent setData calls cannot both read the old array and drop each
                    // other's entry.
                    synchronized (NotificationData.class) {
                    JsonArray getLocalNotifications = new JsonArray();
                    String dataNotifications = jsonBase.getData("notifications.json");

                    if(!dataNotifications.isEmpty()){
                        Gson g = new Gson();
                        getLocalNotifications = g.fromJson(dataNotifications, JsonArray.class);
                    }

                    if(getLocalNotifications.size()>0)
                        newNotification.addAll(getLocalNotifications);

                    jsonBase.setData("notifications.json", newNotification.toString());
                    }

                    e.onNext(newNotification);
                    e.onComplete();

                }))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Parses the stored array on the calling thread only to count it, and returns 0 when nothing
     * is stored.
     */
    public int getDataCount(){

        JsonBase jsonBase = new JsonBase(context);
        String getLocalNotifications = jsonBase.getData("notifications.json");

        if(!getLocalNotifications.isEmpty()){
            Gson g = new Gson();
            JsonArray notifications = g.fromJson(getLocalNotifications, JsonArray.class);
            return notifications.size();
        }

        return 0;
    }

    public Observable<JsonArray> getData( ){

        return Observable
                .fromCallable(() -> new JsonBase(context).getData("notifications.json"))
                .map(data -> {

                    if(!data.isEmpty()){
                        Gson g = new Gson();
                        return g.fromJson(data, JsonArray.class);
                    }

                    return new JsonArray();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Position indexes the newest-first array, so 0 is the latest notification. An empty array
     * becomes a "No data" error, and a position past the end fails inside JsonArray.get.
     */
    public Observable<JsonObject> getPost( int position ){
        return Observable
                .fromCallable(() -> new JsonBase(context).getData("notifications.json"))
                .map(data -> {

                    if(!data.isEmpty()){
                        Gson g = new Gson();
                        return g.fromJson(data, JsonArray.class);
                    }

                    return new JsonArray();
                })
                .doOnNext(arrayData -> {
                    if(arrayData.size()==0)
                        throw new RuntimeException("No data");
                })
                .map( array -> {
                    return array.get(position).getAsJsonObject();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes the entry at position, saves the shorter array and emits it; with [C, A, B] stored,
     * deleteData(1) leaves [C, B]. Nothing is written when the stored string is empty.
     */
    public Observable<JsonArray> deleteData( int position ){

        JsonBase jsonBase = new JsonBase(context);

        return Observable.fromCallable(() -> jsonBase.getData("notifications.json"))
                .map(data -> {
                    JsonArray dataNotifications;

                    if(!data.isEmpty()){
                        Gson g = new Gson();
                        dataNotifications = g.fromJson(data, JsonArray.class);
                        dataNotifications.remove(position);
                        jsonBase.setData( "notifications.json", dataNotifications.toString() );
                        return dataNotifications;
                    }

                    return new JsonArray();
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Writes an empty array "[]" rather than an empty string, so later reads parse it and report
     * zero entries.
     */
    public void removeDataAll(Context context) {
        new JsonBase(context).setData("notifications.json", new JsonArray().toString());
    }
}
