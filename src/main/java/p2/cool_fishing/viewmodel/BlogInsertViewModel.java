/*
 * Builds a new blog record from the current time and the cached weather rows. start takes the
 * clock time and picks a part-of-day label. It then walks the weather rows, copying place and date
 * from the first row and weather from any row whose time of day equals the label. Each value is
 * collected into data and shown in BlogInsertFragment. saveData adds title and comment to the same
 * data and inserts it, so start must run first.
 */
package p2.cool_fishing.viewmodel;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import p2.cool_fishing.R;
import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.blog.BlogInsertFragment;

public class BlogInsertViewModel extends ViewModel {
    private static final String TAG = BlogInsertViewModel.class.getSimpleName();

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;
    BlogModel blogModel;

    private BlogInsertFragment view;
    /**
     * Collects the columns of the record to insert; it is recreated on each start, so earlier
     * values do not carry over.
     */
    ContentValues data;

    public BlogInsertViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;

        blogModel = new BlogModel(preferenceApp.getContext());
    }

    public void start(BlogInsertFragment view){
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


        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        data = new ContentValues();
        // Hours and minutes are not zero-padded: 9 hours and 5 minutes are stored as "9:5".
        data.put("ap_time", hours + ":" + minutes);

        // The ranges do not overlap, so exactly one label applies: hours 6–11 give day_u, 12–18
        // give day_d, 19–23 give day_w and 0–5 give day_n. For example, hour 18 falls in the
        // second range and gets day_d.
        String day = "";
        if (hours > 5 && hours < 12) {
            day = view.getString(R.string.day_u);
        }
        if (hours >= 12 && hours <= 18) {
            day = view.getString(R.string.day_d);
        }
        if (hours > 18 && hours <= 24) {
            day = view.getString(R.string.day_w);
        }
        if (hours >= 0 && hours < 6) {
            day = view.getString(R.string.day_n);
        }

        Cursor cursor = weatherModel.getWeather();
        if(cursor != null) {
            int number = cursor.getCount();
            if (number != 0) {
                int i = 0;
                // The first pass reads the cursor's current position, so the cursor must start on
                // row 0. After each pass i advances and the cursor moves to row i, until all
                // number rows are visited.
                do {

                    // Place and date come from the first row only; later rows supply weather
                    // alone.
                    if (i == 0) {
                        String city = cursor.getString(cursor.getColumnIndex("ap_city"));
                        String country = cursor.getString(cursor.getColumnIndex("ap_country"));
                        String part = cursor.getString(cursor.getColumnIndex("ap_part"));
                        String date = cursor.getString(cursor.getColumnIndex("ap_day"));
                        String month = cursor.getString(cursor.getColumnIndex("ap_month"));
                        String year = cursor.getString(cursor.getColumnIndex("ap_year"));
                        String dayWeek = cursor.getString(cursor.getColumnIndex("ap_day_of_week"));
                        String datetime = date + "." + month + "." + year;
                        view.addDataInView(part, city, datetime);

                        data.put("ap_city", city);
                        data.put("ap_country", country);
                        data.put("ap_part", part);
                        data.put("ap_day", date);
                        data.put("ap_month", month);
                        data.put("ap_year", year);
                        data.put("ap_day_of_week", dayWeek);
                    }

                    timeOfDay = cursor.getString(cursor.getColumnIndex("ap_time_of_day"));
                    tempTo = cursor.getString(cursor.getColumnIndex("ap_temp_to"));
                    tempFrom = cursor.getString(cursor.getColumnIndex("ap_temp_from"));
                    humidity = cursor.getString(cursor.getColumnIndex("ap_humidity"));
                    pressure = cursor.getString(cursor.getColumnIndex("ap_pressure"));
                    dirWind = cursor.getString(cursor.getColumnIndex("ap_wind_direction"));
                    speedWind = cursor.getString(cursor.getColumnIndex("ap_wind_speed"));
                    icon = cursor.getString(cursor.getColumnIndex("ap_image"));

                    // The stored time of day must equal the chosen label exactly. If no row
                    // matches, data has no weather columns and addDataBody is never called. If
                    // several rows match, the last one's values stay in data.
                    if (timeOfDay.equals(day)) {
                        data.put("ap_temp_to", tempTo);
                        data.put("ap_temp_from", tempFrom);
                        data.put("ap_humidity", humidity);
                        data.put("ap_pressure", pressure);
                        data.put("ap_wind_direction", dirWind);
                        data.put("ap_image", icon);
                        data.put("ap_wind_speed", speedWind);
                        data.put("ap_time_of_day", timeOfDay);
                        view.addDataBody(icon, timeOfDay, tempFrom, tempTo, humidity, pressure, dirWind, speedWind);
                    }
                    i++;
                    if (number > 1) {
                        cursor.moveToPosition(i);
                    }
                } while (i < number);
            }
            cursor.close();
        }
    }

    public void saveData(String title, String comment) {
        // Title and comment are added on top of the place, date and weather collected by start,
        // and the whole set is inserted as one record.
        data.put("ap_title", title);
        data.put("ap_comment", comment);
        blogModel.insertBlogComment(data);
    }
}
