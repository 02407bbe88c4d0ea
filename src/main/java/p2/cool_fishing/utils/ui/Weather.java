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
 * Выбор страны и города, затем загрузка прогноза погоды с сервера.
 * Запросы (API-GET, массив): weatherCountry=true (список стран строками),
 * weatherCity=страна ({id, part, name_fish, image_icon_fish}), getWeather=id города + country, part
 * (массив WeatherObject). Выбор запоминается в настройках: country, part, idcity.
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
        params.put("weatherCountry", "true");
        loadList(jsonBase.getFileName(jsonBase.ALL_COUNTRY), params, countries -> {
            DialogItemsCountry dialog = new DialogItemsCountry(context, new DialogItemsCountry.OnSelectedListener() {
                @Override
                public void onSelected(String country, int position) {
                    showDialogItemsCity(country, position);
                }

                @Override
                public void onSelected(String country) {
                }
            }, countries);
            dialog.show();
        });
    }

    private void showDialogItemsCity(String country, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("weatherCity", country);
        // Each country keeps its own city file.
        loadList("city_" + position + ".json", params, cities -> {
            DialogItemsCity dialog = new DialogItemsCity(context, idCity -> {
                String part = "";
                for (JsonElement item : cities) {
                    if (item.getAsJsonObject().get("id").getAsLong() == idCity) {
                        part = item.getAsJsonObject().get("part").getAsString();
                        break;
                    }
                }
                preferences.edit()
                        .putString("country", country)
                        .putString("part", part)
                        .putLong("idcity", idCity)
                        .apply();
                getWeather(country, part, idCity);
            }, cities);
            dialog.show();
        });
    }

    private void getWeather(String country, String part, long idCity) {
        Map<String, Object> params = new HashMap<>();
        params.put("getWeather", idCity);
        params.put("country", country);
        params.put("part", part);
        disposables.add(apiServicesNew.getAppDataArray(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (onActionWeather != null) {
                        onActionWeather.onAction(list);
                    }
                }, this::onError));
    }

    /** Reads the list from its JsonBase file, or from the server (then saves it). */
    private void loadList(String fileName, Map<String, Object> params, OnActionWeather onLoaded) {
        String cached = jsonBase.getData(fileName);
        Observable<JsonArray> source;
        if (cached != null && !cached.isEmpty()) {
            source = Observable.fromCallable(() -> JsonParser.parseString(cached).getAsJsonArray());
        } else {
            source = apiServicesNew.getAppDataArray(params)
                    .doOnNext(array -> {
                        if (array.size() > 0) {
                            jsonBase.setData(fileName, array.toString());
                        }
                    });
        }
        disposables.add(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(array -> {
                    if (array.size() == 0) {
                        onError(new Exception("Empty list"));
                    } else {
                        onLoaded.onAction(array);
                    }
                }, this::onError));
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(context, context.getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        disposables.dispose();
    }
}
