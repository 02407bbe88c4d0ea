/*
 * Loads one user as a Single, preferring a cached server response over a network request. The
 * cache file name is built from idUser. When the file holds text it is parsed and the server is
 * not contacted, since concat subscribes to the request only when the cache stream emits nothing.
 * Both sources yield the whole response object, so the same steps pull out userData and map it to
 * User with Gson.
 */
package p2.cool_fishing.service.observables;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.User;
import p2.cool_fishing.service.ApiServicesNew;

public class UserData {

    public Single<User> getUser(Context context, String idUser) {

        JsonBase jsonBase = new JsonBase(context);

        // The file is read as soon as getUser is called, on the caller's thread; only the parsing
        // runs on the computation scheduler.
        Observable<JsonObject> userDatabase =
                Observable.just(jsonBase.getData("userdata_%s.json", idUser))
                        .filter(data -> !data.isEmpty())
                        .map(user -> {
                            Gson g = new Gson();
                            return g.fromJson(user, JsonObject.class);
                        })
                        .subscribeOn(Schedulers.computation());

        Map<String, Object> map = new HashMap<>();
        map.put("getUser", "TRUE");
        map.put("userId", idUser);

        Observable<JsonObject> requestServer = new ApiServicesNew(context).getAppData( map )
                .doOnNext(info -> {

                    // A response without userData becomes a "Not data" error, which fails the
                    // Single.
                    if(!info.has("userData"))
                        throw new RuntimeException("Not data");

                    return;
                })
                .map(info -> {
                    // Cache the response and update the users table in the background
                    Observable.create(subscriber -> {
                        jsonBase.setData("userdata_%s.json", idUser, info.toString());
                        JsonObject userData = info.get("userData").getAsJsonObject();
                        JsonArray array = new JsonArray();
                        array.add( userData );
                        TableBase tableBase = new TableBase(context);
                        tableBase.InsertUpdateUsers(array);
                        subscriber.onComplete();
                    })
                            .subscribeOn(Schedulers.computation())
                            .subscribe();
                    // The response is passed on without waiting for the background cache write and
                    // the users-table update.
                    return info;
                })
                .subscribeOn(Schedulers.io());

        return Observable.concat(userDatabase, requestServer)
                .first(new JsonObject())
                .map(data -> data.get("userData").getAsJsonObject())
                .map(item -> new Gson().fromJson(item, User.class))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
