/*
 * Builds the weather screen's day menu from forecast rows held by WeatherModel, hands the current
 * weather cursor to the fragment, and routes menu taps. start stores the fragment and builds the
 * menu at once. Position 0 is a refresh entry and position n maps to forecast row n-1. showView
 * reads the row list again, so it must still match what was shown.
 */
package p2.cool_fishing.viewmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.weather.WeatherFragment;

public class WeatherViewModel extends ViewModel {

    private static final String TAG = "WeatherViewModel";
    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;
    BlogModel blogModel;
    private WeatherFragment view;

    ContentValues data;

    public WeatherViewModel(ApiServicesNew dataProvider,
                            PreferenceApp preferenceApp,
                            WeatherModel weatherModel
    ) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;
        this.blogModel = new BlogModel(preferenceApp.getContext());
    }


    public void start(BaseFragment target) {
        // The cast throws ClassCastException for any BaseFragment that is not a WeatherFragment.
        view = (WeatherFragment) target;
        getAllDayWeather();
    }


    public void getAllDayWeather() {
        List<ChevronMenuItem> items = new ArrayList<>();
        List<WeatherModel.Select> allDayW = weatherModel.getAllDayWeather();
        // Entry 0 is added even when there are no forecast rows, so the refresh action is always
        // shown.
        items.add(new ChevronMenuItem(0, R.drawable.ic_refresh, "Обновить", "", "", false));
        if (allDayW.size() > 0) {
            // Ids start at 1, so each day's id equals its index in items; the third row gets id 3
            // and a subtitle in day-month-year form.
            int count = 1;
            for (WeatherModel.Select s : allDayW) {
                String day = s.getDay();
                String month = s.getMonth();
                String year = s.getYear();
                // requireContext throws if the fragment is not attached.
                int icon_weather = new DataHelper().getIconsWeather(view.requireContext(), s.getImage_name());

                items.add(new ChevronMenuItem(count, icon_weather, s.getDay_of_week(), day + "-" + month + "-" + year, s.getTemp_from() + " ...." + s.getTemp_to()));
                count++;
            }
        }

        view.showMenu(items);

        Cursor c = weatherModel.getWeather();
        view.getDisplayWeather(c);
    }

    public void showView(int position) {
        if (position == 0) {
            view.getWeather();
        } else {
            // Subtracting 1 undoes the refresh entry's offset; position 3 reads row 2.
            WeatherModel.Select s = weatherModel.getAllDayWeather().get(position - 1);

            Bundle bundle = new Bundle();
            // The day, month and year are passed under the keys arg_type_id, page_name and
            // page_number, which the weatherItem destination must read with the same names.
            bundle.putString("arg_type_id", s.getDay());
            bundle.putString("page_name", s.getMonth());
            bundle.putString("page_number", s.getYear());
            view.interact().onGoTo(R.id.weatherItem, bundle);

        }
    }
}
