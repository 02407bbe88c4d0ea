/*
 * Drives the fishing guide menu for a GuideFragment. loadResources builds the menu from parallel
 * icon, title and subtitle arrays. showView logs an analytics event for the tapped position and
 * then either opens a web view directly or loads a sub-list through getItems or getItemsSnasty.
 * Both read the local table first, and only when the cursor is null do they fetch through
 * getMenuData. getMenuData caches fish and snasty lists in the table, turns the JSON into
 * GuideItem objects off the main thread, and shows them on it. showView also records the position
 * in index, which getTitle uses.
 */
package p2.cool_fishing.viewmodel;

import android.content.res.TypedArray;
import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.model.objects.GuideItem;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.guide.GuideFragment;

public class GuideViewModel extends ViewModel {

    private static final String TAG = "GuideViewModel";

    private GuideFragment view;
    ApiServicesNew dataProvider;
    TableBase tableBase;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;

    public GuideViewModel(ApiServicesNew dataProvider, TableBase tableBase, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.tableBase = tableBase;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;
     }

    public void start(GuideFragment view) {
        this.view = view;
        activated();
    }



    public void activated() {
        loadResources();
    }

    /**
     * Position last passed to showView. It is 0 until showView runs.
     */
    int index;

    public void loadResources() {
        //****Инициализация меню
        TypedArray icon = view.getResources().obtainTypedArray(R.array.nav_dict_icons);
        String[] menu = view.getResources().getStringArray(R.array.nav_dict_items);
        String[] subMenu = view.getResources().getStringArray(R.array.nav_dict_comment);

        //****инициализация списка
        List<ChevronMenuItem> items = new ArrayList<>();

        int position = 0;
        for (String s : menu) {
            items.add(
                    new ChevronMenuItem(position, icon.getResourceId(position, -1), s, subMenu[position], "")
            );

            position++;
        }

        view.showMenu(items);

        icon.recycle();
    }

    public String getTitle() {
        // Returns the menu title at index, read from the same array that loadResources uses.
        return view.getResources().getStringArray(R.array.nav_dict_items)[index];
    }


    public final int VIDEO_SAMODELKI_ID = 0;
    public final int CALENDAR_ID = 1;
    public final int SNASTY_ID = 2;
    public final int FISH_WEATHER_ID = 3;
    public final int NASADKI_ID = 4;
    public final int KITCHEN_ID = 5;
    public final int RUS_LEGISLATION_ID = 6;

    public void showView(int index) {
        this.index = index;

        // Positions map to dictionary types: 0 gives 4, 3 gives 2, 4 gives 3, 5 gives 0, and 6
        // gives 1. Position 2 loads the snasty list with type 3, and position 1 opens web view 2
        // with no item.
        switch (index) {
            case 0:
                //****Самоделки.
                Analytics.setEvent(TAG, "go_to_samodelki");
                getItems(4);
                break;
            case 1:
                //****Календарь клева
                Analytics.setEvent(TAG, "go_to_calendar_kleva");
                view.showWebView(2, -1);
                break;
            case 2:
                Analytics.setEvent(TAG, "go_to_snasty");
                getItemsSnasty(3);
                break;
            case 3:
                Analytics.setEvent(TAG, "go_to_fish_weather");
                // Погода и рыба
                getItems(2);
                break;
            case 4:
                Analytics.setEvent(TAG, "go_to_nasadki");
                // Насадки
                getItems(3);
                break;
            case 5:
                Analytics.setEvent(TAG, "go_to_fish_kitchen");
                // Рецепты блюд из рыбы
                getItems(0);
                break;
            case 6:
                Analytics.setEvent(TAG, "go_to_zakon");
                // Законодательство РФ
                getItems(1);
                break;
        }
    }


    public void getItems(int type) {
        //****Получаем имеющиеся данные по типу из своей БД, иначе запрашиваем с сервера
        String selection = "ap_type = '" + type + "'";
        Cursor cursor = tableBase.getItemsDictionary(
                new String[]{"_id", "ap_idItem", "ap_image_icon", "ap_name"},
                selection);

        // Only a null cursor leads to a server fetch. A non-null cursor with no rows shows an
        // empty list.
        if (cursor != null) {
            ArrayList<GuideItem> menuItems = handlerCursor(cursor);
            // Dictionary lists are shown with -1 as their type, whereas the snasty list passes its
            // type.
            view.showMenuItems(menuItems, -1);

        } else {
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("itemsList", "true");
            stringMap.put("type", type);

            getMenuData(-1, stringMap);
        }
    }

    public void getItemsSnasty(int type) {
        Cursor cursor = tableBase.getItemsSnasty();

        if (cursor != null) {
            ArrayList<GuideItem> menuItems = handlerCursor(cursor);
            view.showMenuItems(menuItems, type);

        } else {
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("snastyList", "true");

            getMenuData(type, stringMap);
        }
    }


    public void getMenuData(int type, Map<String, Object> map) {
        view.addDispos(dataProvider.getAppDataArray(map)
                .doOnNext(arrayJson -> {
                    //****Сохраняем полученные данные в БД
                    if (map.containsKey("fishList")) {
                        tableBase.insertItemsFish(arrayJson, false);

                    } else if (map.containsKey("snastyList")) {

                        tableBase.insertItemsSnasty(arrayJson, false);
                    }

                })
                .map(this::handlerJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuItems -> view.showMenuItems(menuItems, type), e -> {

                    e.printStackTrace();
                    view.getAlertError(view.getString(R.string.error_get_data));
                }));

    }

    //****Разбор JSON в список элементов справочника
    private ArrayList<GuideItem> handlerJson(JsonArray jsonArray) {
        ArrayList<GuideItem> guideItems = new ArrayList<>(jsonArray.size());

        for (JsonElement element : jsonArray) {
            JsonObject jsonObject = element.getAsJsonObject();
            // Gson fills each GuideItem from the JSON fields that match its own fields.
            GuideItem guideItem = new Gson().fromJson(jsonObject, GuideItem.class);
            guideItems.add(guideItem);
        }
        return guideItems;
    }

    //****Получаем данные с курсора БД
    private ArrayList<GuideItem> handlerCursor(Cursor cursor) {

        // Rows are read by position into id, title and icon URL.
        ArrayList<GuideItem> guideItems = new ArrayList<>(cursor.getCount());

        for (int i = 0; i < cursor.getCount(); i++) {
            if (cursor.moveToPosition(i)) {
                int id = cursor.getInt(cursor.getColumnIndex("ap_idItem"));
                String url = cursor.getString(cursor.getColumnIndex("ap_image_icon"));
                String title = cursor.getString(cursor.getColumnIndex("ap_name"));
                guideItems.add(new GuideItem(id, title, url));

            }
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
        return guideItems;
    }

}
