/*
 * Runs a two-step picker and then a forecast request. showDialogItemsCountry loads the countries
 * and shows a dialog; picking one calls showDialogItemsCity with the country and its position,
 * which loads that country's cities; picking a city saves the choice and calls getWeather, whose
 * array goes to the OnActionWeather listener. loadList reads the list from the JsonBase file first
 * and asks the server only when nothing is stored, so the file set on jsonBase just before each
 * call decides which cache is used. All subscriptions go into one CompositeDisposable that
 * onDestroy disposes.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.view.dialogs.DialogItemsCity;
import p2.cool_fishing.view.dialogs.DialogItemsCountry;

/**
 * Выбор страны и города, затем прогноз погоды с сервера (API-GET, массивы):
 * weather_country=true — страны строками (файл JsonBase ALL_COUNTRY);
 * country[, part] — города страны {id, part, name_fish, image_icon_fish} (файл ALL_CITY на страну);
 * idcity, country, part — массив WeatherObject. Выбор хранится в настройках country, part, idcity.
 */
public class Weather {

    public interface OnActionWeather {
        void onAction(JsonArray list);
    }

    private final Context context;
    private final ApiServicesNew apiServicesNew;
    private final SharedPreferences preferences;
    private final JsonBase jsonBase;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Optional; when it is null the forecast result is dropped.
     */
    private OnActionWeather onActionWeather;

    public Weather(Context context, ApiServicesNew apiServicesNew, SharedPreferences preferences) {
        this.context = context;
        this.apiServicesNew = apiServicesNew;
        this.preferences = preferences;
        this.jsonBase = new JsonBase(context);
    }

    public Weather(Context context, SharedPreferences preferences) {
        this(context, new ApiServicesNew(context), preferences);
    }

    public void setOnActionWeather(OnActionWeather onActionWeather) {
        this.onActionWeather = onActionWeather;
    }

    public void showDialogItemsCountry() {
        Map<String, Object> params = new HashMap<>();
        params.put("weather_country", "true");
        // Switches jsonBase to its default file before loadList reads ALL_COUNTRY from it.
        jsonBase.setDefaultFile();
        loadList(params, countries -> new DialogItemsCountry(context, new DialogItemsCountry.OnSelectedListener() {
            @Override
            public void onSelected(String country, int position) {
                // The position selects the city cache file, so each country keeps its own city
                // list.
                showDialogItemsCity(country, position);
            }

            @Override
            public void onSelected(String country) {
            }
        }, countries).show());
    }

    private void showDialogItemsCity(String country, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("country", country);
        // For example, position 3 reads and writes city_3.json; this must be set before loadList
        // picks the file's ALL_CITY entry.
        jsonBase.setFileCityName("city_" + position + ".json");
        loadList(params, cities -> new DialogItemsCity(context, idCity -> {
            String part = "";
            // The loop runs to the end, so if ids repeat the last match wins; an id that is not
            // found leaves part empty.
            for (JsonElement item : cities) {
                if (item.getAsJsonObject().get("id").getAsLong() == idCity) {
                    part = item.getAsJsonObject().get("part").getAsString();
                }
            }
            // The choice is saved before the request, so it is kept even if the forecast fails.
            preferences.edit().putString("country", country).putString("part", part).putLong("idcity", idCity).apply();
            getWeather(country, part, idCity);
        }, cities).show());
    }

    private void getWeather(String country, String part, long idCity) {
        Map<String, Object> params = new HashMap<>();
        params.put("idcity", idCity);
        params.put("country", country);
        params.put("part", part);
        disposables.add(apiServicesNew.getAppDataArray(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (onActionWeather != null) onActionWeather.onAction(list);
                }, this::onError));
    }

    /** The list from its JsonBase file (countries: ALL_COUNTRY, cities: ALL_CITY), else from the server, then kept. */
    private void loadList(Map<String, Object> params, OnActionWeather onLoaded) {
        // Only the city request carries "country", so the params alone decide the cache key.
        String key = params.containsKey("country") ? jsonBase.ALL_CITY : jsonBase.ALL_COUNTRY;
        String cached = jsonBase.getDataCustom(key);
        // A non-empty cached string is parsed on the I/O thread through fromCallable. Otherwise
        // the server array is stored only if it is non-empty, so an empty reply is fetched again
        // next time.
        Observable<JsonArray> source = cached != null && !cached.isEmpty()
                ? Observable.fromCallable(() -> JsonParser.parseString(cached).getAsJsonArray())
                : apiServicesNew.getAppDataArray(params).doOnNext(array -> {
                    if (array.size() > 0) jsonBase.setDataCustom(key, array.toString());
                });
        disposables.add(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(array -> {
                    // An empty list, cached or fetched, is reported as an error instead of opening
                    // an empty dialog.
                    if (array.size() == 0) onError(new Exception("Empty list"));
                    else onLoaded.onAction(array);
                }, this::onError));
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(context, context.getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        // Cancels pending requests; a disposed CompositeDisposable disposes anything added later
        // at once, so this instance cannot start new loads.
        disposables.dispose();
    }
}
