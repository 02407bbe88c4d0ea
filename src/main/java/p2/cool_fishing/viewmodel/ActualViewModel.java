/*
 * Loads the list of content items shown by ActualFragment and caches the server's JSON array as a
 * string in preferences. start stores the view and loads the list, and refresh drops the cache and
 * loads again. getContent either requests the data with the flag "actual" set to true or reparses
 * the cached string. In both cases handlerJson converts the array on an io thread and view.addData
 * receives the result on the main thread. Every subscription is handed to view.addDispos, so view
 * must be set by start before getContent or refresh runs.
 */
package p2.cool_fishing.viewmodel;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.json.Banner;
import p2.cool_fishing.service.json.TextTitle;
import p2.cool_fishing.view.ui.fragments.main.ActualFragment;

public class ActualViewModel{
    ApiServicesNew dataProvider;
    ActualFragment view;
    PreferenceApp preferenceApp;

    private static final String TAG = ActualViewModel.class.getSimpleName();
    /**
     * Preference key under which the last received JSON array is stored as text.
     */
    private static final String RESOURCES = "resources_actual";

    public ActualViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(ActualFragment view){
        this.view = view;
        getContent();
    }

    public void refresh(){
        // Removing the key forces the next getContent down the network branch.
        preferenceApp.remove(RESOURCES);
        getContent();
    }

    public void getContent(){
        // The branch depends only on whether the key exists; a stored empty string is handled in
        // the else branch.
        if(!preferenceApp.getPreferences().contains(RESOURCES)) {
            Map<String, Object> data = new HashMap<>();
            data.put("actual", true);
            // A response carrying "error" is turned into an exception so it reaches the error
            // handler, which prints the stack trace and tells the user.
            view.addDispos(
                    dataProvider.getAppData(data)
                    .doOnNext(jsonObject -> {
                        if (jsonObject.has("error")) {
                                throw new RuntimeException(jsonObject.get("errorMessage").getAsString());
                            }
                        })
                        .map(jsonObject -> jsonObject.get("json").getAsJsonArray())
                        .map(data_json -> {
                            // The raw array is cached before handlerJson runs. If conversion then
                            // fails, the array stays cached and later loads read it from the cache
                            // until refresh clears it.
                            preferenceApp.save(RESOURCES, data_json.toString());
                            return data_json;
                        })
                        .map(data_json -> handlerJson(data_json))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            view.addData(result);
                            Log.d(TAG, result.toString());
                        }, throwable -> {
                            throwable.printStackTrace();
                            // The fragment may already be detached when the error arrives, so the
                            // toast is shown only when a context still exists.
                            if (view.getContext() != null)
                                Toast.makeText(view.getContext(), R.string.error_get_data, Toast.LENGTH_SHORT).show();
                        }));
        }
        else{
            String resourse = preferenceApp.get(RESOURCES, "");
            // An empty cached string is removed and getContent runs again. The key is then absent,
            // so that second call takes the network branch and recursion stops after one level.
            if(!resourse.isEmpty()){
                view.addDispos(
                        Observable.just(resourse)
                                .map(r -> new Gson().fromJson(r, JsonArray.class))
                                .subscribeOn(Schedulers.io())
                                .map(data_json -> handlerJson(data_json))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    view.addData(result);
                                    Log.d(TAG, result.toString());
                                }, Throwable::printStackTrace));
            }
            else{
                preferenceApp.remove(RESOURCES);
                getContent();
            }
        }
    }

    /**
     * Adds a TextTitle parsed from each whole object, and for type "banner" adds a Banner parsed
     * from the same object. "text", "list" and unknown types add nothing more. For example,
     * [banner, text] becomes [TextTitle, Banner, TextTitle]. The capacity of size*2 covers the
     * case where every element is a banner. Each element must be an object with a string "type".
     */
    private List<Object> handlerJson(JsonArray jsonArray){
        List<Object> items = new ArrayList<>(jsonArray.size() * 2);
        for (JsonElement el:jsonArray) {
            JsonObject obj = el.getAsJsonObject();
            items.add(new Gson().fromJson(obj, TextTitle.class));

            switch (el.getAsJsonObject().get("type").getAsString()){
                case "banner":
                    Banner banner = new Gson().fromJson(obj, Banner.class);
                    items.add(banner);
                    break;
                case "text":
                    break;
                case "list":
                    break;
            }
        }
        return items;
    }
}
