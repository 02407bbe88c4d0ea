/*
 * Loads the fish list as a Single, preferring a list built from the server over rows read from the
 * local table. One stream maps each cursor row to a Fishes, and the other fetches a JSON array
 * from ApiServicesNew, passes it to the table and converts it with getDataFish. The streams are
 * concatenated server-first and the first list emitted wins, so the local stream is subscribed
 * only when the server stream completes without emitting.
 */
package p2.cool_fishing.service.observables;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.objects.Fishes;
import p2.cool_fishing.service.ApiServicesNew;

public class FishData {

    public Single<List<Fishes>> getFish(Context context) {
        TableBase tableBase = new TableBase(context);
        // The query runs here, on the calling thread, when getFish is called rather than on
        // subscription; the cursor stays open until the doFinally below runs when the Single ends
        // or is disposed.
        Cursor cursor = tableBase.getItemsFish();
        // Used when the cursor is null: it emits an empty list, so first() still gets a value if
        // the server stream completes without emitting.
        Observable<List<Fishes>> dataBase = Observable.create(e -> e.onNext(Collections.emptyList() ));

        if(cursor!=null) {
            dataBase = Observable.fromIterable(RxCursorIterable.from(cursor))
                    .map(c -> {
                        int id = c.getInt(c.getColumnIndex("_id"));
                        String idItem = c.getString(c.getColumnIndex("ap_idItem"));
                        String image_icon = c.getString(c.getColumnIndex("ap_image_icon_fish"));
                        String image = c.getString(c.getColumnIndex("ap_image_fish"));
                        String name_fish = c.getString(c.getColumnIndex("ap_name_fish"));
                        // Local rows keep their table _id, and the last field is always the empty
                        // string.
                        return new Fishes(id, idItem, image_icon, image, name_fish, "");
                    })
                    .toList()
                    .toObservable();
        }

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("fishList", "true");

        // Server data first; the local table is only the fallback
        Observable<JsonArray> appData = new ApiServicesNew(context).getAppDataArray(localMap);
        Observable<List<Fishes>> loadDataApp = appData.flatMap(info -> Observable.create(e -> {
            tableBase.insertItemsFish(info, false);
            List<Fishes> fishes = getDataFish(info);
            e.onNext(fishes);
            e.onComplete();
        }));

        return Observable
                .concat(loadDataApp, dataBase)
                .first(Collections.emptyList())
                .doFinally(() -> {
                    if (cursor != null) {
                        cursor.close();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<Fishes> getDataFish( JsonArray data ){
        int count = 0;
        List<Fishes> items = new ArrayList<>();
        for( JsonElement elem : data ){
            JsonObject object = elem.getAsJsonObject();
            String idItem = object.get("id").getAsString();
            String image_icon_fish = object.get("image_icon_fish").getAsString();
            String image = object.get("image_fish").getAsString();
            String name_fish = object.get("name_fish").getAsString();
            // Ids are positions in the server array, not server values: three elements get ids 0,
            // 1 and 2, while idItem keeps the server id.
            items.add( new Fishes( count, idItem, image_icon_fish, image, name_fish, "" ));
            count++;
        }
        return items;
    }
}
