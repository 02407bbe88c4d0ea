/*
 * Shows one saved blog record and lets it be edited or deleted. setId picks the record by row id,
 * and start reads that row through BlogModel. The place, date, stored weather, title and comment
 * then go to BlogEditFragment. saveData rewrites only the title and comment of the record, and
 * delete removes it. setId must come before start, saveData and delete, because all three use
 * idItem.
 */
package p2.cool_fishing.viewmodel;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.blog.BlogEditFragment;

public class BlogEditViewModel extends ViewModel {
    private static final String TAG = BlogEditViewModel.class.getSimpleName();

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;
    BlogModel blogModel;

    private BlogEditFragment view;

    /**
     * Row id of the record being edited; stays 0 until setId is called.
     */
    long idItem;

    public BlogEditViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;

        blogModel = new BlogModel(preferenceApp.getContext());
    }

    public void setId(long id){
        this.idItem = id;
    }

    public void start(BlogEditFragment view){
        this.view = view;
        getDisplayWeather();
    }

    private void getDisplayWeather(){
        String timeOfDay;
        String tempTo;
        String tempFrom;
        String humidity;
        String pressure;
        String dirWind;
        String speedWind;
        String icon;

        // Columns are read without moving the cursor, so the returned cursor must already be
        // positioned on the record's row.
        Cursor cursor = blogModel.getBlog(idItem);

        if(cursor != null) {
            // An empty cursor leaves the view untouched but is still closed below.
            if (cursor.getCount() != 0) {
                String city = cursor.getString(cursor.getColumnIndex("ap_city"));
                String part = cursor.getString(cursor.getColumnIndex("ap_part"));
                String day = cursor.getString(cursor.getColumnIndex("ap_day"));
                String month = cursor.getString(cursor.getColumnIndex("ap_month"));
                String year = cursor.getString(cursor.getColumnIndex("ap_year"));
                // The stored day, month and year strings are joined with dots exactly as stored,
                // with no padding or formatting.
                String date = day + "." + month + "." + year;
                view.addDataInView(part, city, date);

                timeOfDay = cursor.getString(cursor.getColumnIndex("ap_time_of_day"));
                tempTo = cursor.getString(cursor.getColumnIndex("ap_temp_to"));
                tempFrom = cursor.getString(cursor.getColumnIndex("ap_temp_from"));
                humidity = cursor.getString(cursor.getColumnIndex("ap_humidity"));
                pressure = cursor.getString(cursor.getColumnIndex("ap_pressure"));
                dirWind = cursor.getString(cursor.getColumnIndex("ap_wind_direction"));
                speedWind = cursor.getString(cursor.getColumnIndex("ap_wind_speed"));
                icon = cursor.getString(cursor.getColumnIndex("ap_image"));

                String title = cursor.getString(cursor.getColumnIndex("ap_title"));
                String comment = cursor.getString(cursor.getColumnIndex("ap_comment"));

                // The view expects tempFrom before tempTo, the reverse of the order the columns
                // are read.
                view.addDataWeather(icon, timeOfDay, tempFrom, tempTo, humidity, pressure, dirWind, speedWind);
                view.addComment(title, comment);
            }
            cursor.close();
        }
    }

    public void delete(){
        blogModel.deleteBlogComment(idItem);
    }

    /**
     * Only ap_title and ap_comment are written; the place, date and weather columns of the row
     * keep their values.
     */
    public void saveData(String title, String comment) {
        ContentValues value = new ContentValues();
        value.put("ap_title", title);
        value.put("ap_comment", comment);
        blogModel.updateBlogComment(idItem, value);
    }
}
