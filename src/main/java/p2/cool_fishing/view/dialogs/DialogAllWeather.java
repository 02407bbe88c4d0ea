/*
 * Builds a dialog that lists weather rows read from a database cursor. Each cursor row gets its
 * own inflated view, and the views are stacked in a vertical LinearLayout inside a ScrollView,
 * which becomes the dialog content. The first row also carries location and date, while later rows
 * hide those views. In each column the literal text "null" marks a missing value. The constructor
 * closes the cursor itself, both after the loop and on any exception, so the caller cannot reuse
 * it after passing it in.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.androidquery.AQuery;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;

public class DialogAllWeather extends AlertDialog {
    public DialogAllWeather(Context context, Cursor cursor) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        // With a null cursor no view is set and the dialog has no content.
        if (cursor != null) {
            try {

                int count = cursor.getCount();

                final LinearLayout box = new LinearLayout(context);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setPadding(16, 6, 16, 6);
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Counts the rows posted so far and always equals i_ at this point; it is frozen
                // into index below for the deferred insert.
                int i = 0;
                for (int i_ = 0; i_ < count; i_++) {
                    // Rows are read by absolute position, so the cursor's starting position does
                    // not matter.
                    cursor.moveToPosition(i_);
                    final View tamplate;
                    AQuery item_ = null;

                    // Inflated with no parent; the row is attached later through the posted
                    // addView.
                    tamplate = inflater.inflate(R.layout.inflate_list_wather, null);
                    AQuery query = new AQuery(tamplate);

                    item_ = query;

                    AQuery item = item_;

                    // Location and date are shown only in the first row
                    if (i_ == 0) {
                        String a_country = cursor.getString(cursor.getColumnIndex("ap_country"));
                        String a_part = cursor.getString(cursor.getColumnIndex("ap_part"));
                        String a_city = cursor.getString(cursor.getColumnIndex("ap_city"));
                        String a_day = cursor.getString(cursor.getColumnIndex("ap_day"));
                        String a_month = cursor.getString(cursor.getColumnIndex("ap_month"));
                        String a_year = cursor.getString(cursor.getColumnIndex("ap_year"));
                        String a_day_of_week = cursor.getString(cursor.getColumnIndex("ap_day_of_week"));
                        item.id(R.id.tCountry).text(a_country.toString());
                        item.id(R.id.tPart).text(a_part.toString());
                        item.id(R.id.txtCity).text(a_city.toString());
                        item.id(R.id.txtDate).text(a_day + "." + a_month + "." + a_year);
                        item.id(R.id.w_txt_day_week).text(a_day_of_week.toString().toUpperCase());
                    } else {
                        item.id(R.id.tCountry).gone();
                        item.id(R.id.tPart).gone();
                        item.id(R.id.boxCountry).gone();
                    }

                    String a_time_of_day = cursor.getString(cursor.getColumnIndex("ap_time_of_day"));
                    String a_temp_to = cursor.getString(cursor.getColumnIndex("ap_temp_to"));
                    String a_temp_from = cursor.getString(cursor.getColumnIndex("ap_temp_from"));
                    String a_vlaga = cursor.getString(cursor.getColumnIndex("ap_humidity"));
                    String a_pressure = cursor.getString(cursor.getColumnIndex("ap_pressure"));
                    String a_wind_direct = cursor.getString(cursor.getColumnIndex("ap_wind_direction"));
                    String a_wind_speed = cursor.getString(cursor.getColumnIndex("ap_wind_speed"));
                    String a_img = cursor.getString(cursor.getColumnIndex("ap_image"));

                    // Temperature is shown only when the lower bound is present. For example, from
                    // "5" and to "9" gives "Температура: 5 ....9".
                    if (!a_temp_from.equals("null")) {
                        item.id(R.id.w_txt_cels).visible().text("Температура: " + a_temp_from + " ...." + a_temp_to);
                    } else {
                        item.id(R.id.w_txt_cels).gone();
                    }

                    // For example, "70" gives "Влажность: 70%", and "null" gives "Влажность: ---".
                    item.id(R.id.w_txt_vlaga).text("Влажность: " + (a_vlaga.equals(
                            "null"
                    ) ? "---" : a_vlaga + "%"));
                    item.id(R.id.w_txt_davlenie).text("Давление: " + (a_pressure.equals(
                            "null"
                    ) ? "---" : a_pressure + " мм рт. ст."));
                    // Only the direction decides the dash. If the direction is present, the speed
                    // is printed as read, even when it is "null".
                    item.id(R.id.w_txt_weter).text(
                            a_wind_direct.equals("null")
                                    ? "---"
                                    : a_wind_direct + " " + a_wind_speed + " м/с");


                    DataHelper help = new DataHelper();
                    // A result of 0 means no icon matched a_img, so the image view is removed.
                    int res = help.getIconsWeather(context, a_img);
                    if (res != 0)
                        item.id(R.id.w_img).image(res);
                    else
                        item.id(R.id.w_img).gone();

                    item.id(R.id.w_txt).text(a_time_of_day);

                    // addView is posted to the box, not called directly. Each index equals the
                    // number of rows posted before it, so rows are inserted in cursor order.
                    final int index = i;
                    box.post(new Runnable() {
                        @Override
                        public void run() {
                            box.addView(tamplate, index);
                        }
                    });
                    i++;

                }
                // Closed only after every row has been read, because all column reads happen
                // inside the loop.
                cursor.close();
                ScrollView scroll = new ScrollView(context);

                scroll.addView(box);
                this.setView(scroll);


            } catch (Exception e) {
                // Any failure while reading or building rows lands here. The cursor is closed, and
                // because setView is the last step in the try, the dialog then has no content
                // view.
                e.printStackTrace();
                cursor.close();

            }


        }
    }
}
