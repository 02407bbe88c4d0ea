/*
 * Displays detailed weather for one date given as day, month and year strings. newInstance stores
 * them in the fragment arguments, and onCreate reads them back with empty-string defaults. init
 * wires the back arrow and title, then getAllWeather queries WeatherModel and inflates one block
 * per returned entry into weatherBlock, in list order. The first entry also shows location, date,
 * weekday and sunrise and sunset, while later entries hide those boxes. Missing values arrive as
 * the literal text "null" and are shown as "---" or hidden.
 */
package p2.cool_fishing.view.ui.fragments.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentWeatherItemBinding;
import p2.cool_fishing.databinding.InflateListWatherBinding;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class WeatherFragmentItem extends BaseFragment {

    private FragmentWeatherItemBinding binding;

    private String day;
    private String month;
    private String year;

    private Context context;

    /**
     * Stores day, month and year under argument keys that onCreate reads back, so the keys must
     * stay the same in both places.
     */
    public static WeatherFragmentItem newInstance(String day, String month, String year) {
        WeatherFragmentItem fragment = new WeatherFragmentItem();
        Bundle args = new Bundle();
        args.putString("arg_type_id", day);
        args.putString("page_name", month);
        args.putString("page_number", year);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();

        // Without arguments the three fields stay null and are passed to getWeather as null.
        if (getArguments() != null) {
            day = getArguments().getString("arg_type_id", "");
            month = getArguments().getString("page_name", "");
            year = getArguments().getString("page_number", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWeatherItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init() {
        // ===== top menu =====
        binding.backIv.setOnClickListener(v -> interact().onBackArrow()); // click back arrow
        binding.titlePage.setText("\u041f\u043e\u0433\u043e\u0434\u0430");

        // ===== get weather =====
        getAllWeather();
    }

    /**
     * An empty list leaves weatherBlock untouched. Any exception, such as a getter returning a
     * real null before equals is called, is caught and printed, which stops the loop and keeps the
     * blocks already added.
     */
    public void getAllWeather() {
        try {
            List<WeatherModel.Select> items = getWeatherModel().getWeather(day, month, year);
            if(items.size() > 0) {
                binding.weatherBlock.removeAllViews();

                int i = 0;

                for (WeatherModel.Select data : items) {
                    LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View tampl = ltInflater.inflate(R.layout.inflate_list_wather, null);
                    InflateListWatherBinding itemBinding = InflateListWatherBinding.bind(tampl);
                    String sunrise = data.getSunrise();
                    String sunset = data.getSunset();

                    // i counts entries, so only the first entry gets the header fields.
                    if(i == 0) { // если текущий день
                        itemBinding.tCountry.setText(data.getCountry());
                        itemBinding.tPart.setText(data.getPart());
                        itemBinding.txtCity.setText(data.getCity());

                        itemBinding.txtDate.setText(String.format("%s.%s.%s", day, month, year));
                        // toUpperCase uses the device's default locale.
                        itemBinding.wTxtDayWeek.setText(data.getDay_of_week().toUpperCase());

                        // Missing values are marked by the text "null", not by a null reference,
                        // so "null" is shown as "---".
                        itemBinding.wTxtSunrise.setText("Восход: " +
                                (sunrise.equals("null") ? "---" : sunrise) );
                        itemBinding.wTxtSunset.setText("Закат: " +
                                (sunset.equals("null") ? "---" : sunset) );
                    } else { // не текущий день
                        itemBinding.tCountry.setVisibility(View.GONE);
                        itemBinding.tPart.setVisibility(View.GONE);
                        itemBinding.boxCountry.setVisibility(View.GONE);
                        itemBinding.boxSunrise.setVisibility(View.GONE);
                    }
                    String time_of_day = data.getTime_of_day(); // какое время дня
                    String temp_to = data.getTemp_to();
                    String temp_from = data.getTemp_from();

                    String humidity = data.getHumidity(); // влажность
                    String pressure = data.getPressure(); // давление

                    String wind_direction = data.getWind_direction();
                    String wind_speed = data.getWind_speed();
                    String image_Name = data.getImage_name();
                    // Only temp_from decides whether the range is shown, so "2" and "6" give
                    // "2....6".
                    if(!temp_from.equals("null")) {
                        itemBinding.wTxtCels.setVisibility(View.VISIBLE);
                        itemBinding.wTxtCels.setText(String.format("%s....%s", temp_from, temp_to));
                    } else {
                        itemBinding.wTxtCels.setVisibility(View.GONE);
                    }

                    itemBinding.wTxtVlaga.setText("Влажность: " +
                            (humidity.equals("null") ? "---" : (humidity + "%")));

                    itemBinding.wTxtDavlenie.setText("Давление: " +
                            (pressure.equals("null") ? "---" : (pressure + " мм рт. ст.")) );

                    // The direction decides the whole line, and the speed is appended with its
                    // unit, so "NW" and "4" give "NW 4 м/с".
                    itemBinding.wTxtWeter.setText(
                            (wind_direction.equals("null") ? "---" : (wind_direction + " " + wind_speed + " м/с")) );

                    int iconsWeather = new DataHelper().getIconsWeather(context, image_Name);

                    // A result of 0 is treated as no icon and hides the image entirely.
                    if(iconsWeather != 0) {
                        itemBinding.wImg.setImageResource(iconsWeather);
                    } else
                        itemBinding.wImg.setVisibility(View.GONE);

                    itemBinding.wTxt.setText(time_of_day);

                    // Appends at the current child count, so blocks keep the order of the returned
                    // list.
                    binding.weatherBlock.addView(tampl, binding.weatherBlock.getChildCount());
                    i++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
