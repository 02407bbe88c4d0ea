/*
 * Runs the main weather screen. onCreate builds a WeatherViewModel from services supplied by the
 * base fragment. init then wires the back arrow, the fade animations and swipe-to-refresh, and
 * hands the fragment to the view model. The view model calls back into showMenu to fill the
 * chevron menu list and into getDisplayWeather to render cursor rows as inflated views in wBlock.
 * Menu clicks go back to the view model by position. weatherBlock is shown or hidden through the
 * fade animations, whose listeners set its visibility when they end.
 */
package p2.cool_fishing.view.ui.fragments.weather;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentWeatherBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.WeatherViewModel;

public class WeatherFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {

    private FragmentWeatherBinding binding;
    private WeatherViewModel mViewModel;

    private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;

    private ChevronMenuAdapter adapter;
    private Context context;

    public boolean isList = false;

    /**
     * Keeps the context from requireContext for later inflating and toasts, and creates the view
     * model before any view exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();

        mViewModel = new WeatherViewModel(
                getApiServicesNew(),
                getPreferenceApp(),
                getWeatherModel()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWeatherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Loads the animations and their listeners before mViewModel.start, so they exist for any
     * display callback the view model makes.
     */
    protected void init() {
        mFadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        mFadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

        mFadeInAnimation.setAnimationListener(animationFadeInListener());
        mFadeOutAnimation.setAnimationListener(animationFadeOutListener());

        // ===== top menu =====
        binding.backIv.setOnClickListener(v -> interact().onBackArrow()); // click back arrow
        binding.titlePage.setText("\u041f\u043e\u0433\u043e\u0434\u0430");

        binding.bgTopImg.setImageResource(R.drawable.bg_weather);
        binding.bgTopImg.setVisibility(View.VISIBLE);

        mViewModel.start(this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // --- start swipe refresh ---
        binding.swipeToRefresh.setOnRefreshListener(() -> {
            // The spinner is turned off right after the refresh request starts, not when the data
            // arrives.
            getWeather();
            binding.swipeToRefresh.setRefreshing(false); // отключить анимацию
        });
        // --- stop swipe refresh ---
    }

    /**
     * Asks the view model to load the weather for all days.
     */
    public void goToWeather() {
        mViewModel.getAllDayWeather();
    }

    /**
     * Reuses the adapter across calls but resets its click listener to this fragment. The adapter
     * is reattached to the recycler each time because the binding may have been recreated.
     */
    public void showMenu(List<ChevronMenuItem> chevronMenuItems) {
        binding.recycler.setVisibility(View.VISIBLE);

        if(adapter == null)
            adapter = new ChevronMenuAdapter(this);
        else
            adapter.setClickListener(this);

        binding.recycler.setAdapter(adapter);
        adapter.setItems(chevronMenuItems);
    }

    /**
     * Each cursor row is one time of day, and the first row also fills the header with place, date
     * and weekday. A null or empty cursor leaves the views untouched. Every non-null cursor is
     * closed.
     */
    public void getDisplayWeather(Cursor cursor) {
        if(cursor != null) {
            int count = cursor.getCount();

            if(count != 0) {
                // Old rows are removed at once, while new rows are added later through post.
                binding.wBlock.removeAllViews(); // clear block

                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View tampl = ltInflater.inflate(R.layout.liner_weather, null);
                    if(i == 0) { // если текущий день
                        String country = cursor.getString(cursor.getColumnIndex("ap_country"));
                        String part = cursor.getString(cursor.getColumnIndex("ap_part"));
                        String city = cursor.getString(cursor.getColumnIndex("ap_city"));

                        String day = cursor.getString(cursor.getColumnIndex("ap_day"));
                        String month = cursor.getString(cursor.getColumnIndex("ap_month"));
                        String year = cursor.getString(cursor.getColumnIndex("ap_year"));
                        String day_of_week = cursor.getString(cursor.getColumnIndex("ap_day_of_week"));

                        // The date is joined as day.month.year from three separate columns.
                        String date = String.format("%s.%s.%s", day, month, year);

                        binding.txtCountryH.setText(country);
                        binding.wRealH.setText(part);
                        binding.wTxtCityH.setText(city);
                        binding.wTxtDateH.setText(date);
                        binding.wTxtDayWeekH.setText(day_of_week);
                    }
                    String time_of_day = cursor.getString(cursor.getColumnIndex("ap_time_of_day")); // какое время дня
                    String temp_to = cursor.getString(cursor.getColumnIndex("ap_temp_to"));
                    String temp_from = cursor.getString(cursor.getColumnIndex("ap_temp_from"));
                    String image_Name = cursor.getString(cursor.getColumnIndex("ap_image"));

                    TextView w_txt = tampl.findViewById(R.id.w_txt); // какое время дня (утро, день, вечер..)
                    TextView wtxtTemp = tampl.findViewById(R.id.w_txt_cels); // температура
                    ImageView wImg = tampl.findViewById(R.id.w_img); // погодная картинка

                    // An icon result of 0 leaves the template's default image.
                    int iconsWeather = new DataHelper().getIconsWeather(context, image_Name);
                    if(iconsWeather != 0) {
                        wImg.setImageResource(iconsWeather);
                    }
                    w_txt.setText(time_of_day);
                    // Shows the range from low to high, so a temp_from of "-3" and a temp_to of
                    // "+1" give "-3..+1".
                    wtxtTemp.setText(String.format("%s..%s", temp_from, temp_to));
                    final int position = i;
                    // The add is posted to the view's queue, with the index copied into the final
                    // variable position. Posts run in order, so each index matches the child count
                    // at the time of its add.
                    binding.wBlock.post(new Runnable() {
                        public void run() {
                            binding.wBlock.addView(tampl, position);
                        }
                    });
                    // A row with no time of day stops the loop. Rows already posted are still
                    // added, the block fades out, and the cursor is closed early.
                    if(time_of_day == null || time_of_day.equals("")) {
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                        binding.weatherBlock.startAnimation(mFadeOutAnimation);
                        cursor.close();
                        return;
                    }
                }
                // The block fades in only when every row had a time of day.
                binding.weatherBlock.startAnimation(mFadeInAnimation);
            }
            cursor.close();
        }
    }

    Animation.AnimationListener animationFadeOutListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE, so the block keeps its space in the layout.
                binding.weatherBlock.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // nothing
            }
        };
    }

    Animation.AnimationListener animationFadeInListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Marks the block visible once the fade-in ends, so its state matches what was
                // animated.
                binding.weatherBlock.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // nothing
            }
        };
    }

    @Override
    public void onClick(int position) {
        // Passes the clicked menu position to the view model, which decides what to show.
        mViewModel.showView(position);
    }
}
