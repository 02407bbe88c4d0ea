/*
 * Creates a new blog note. onCreate builds BlogInsertViewModel without any id, and init starts it
 * with this fragment and wires the save button. The save button checks the comment, saves, and
 * returns to the previous screen. addDataInView and addDataBody fill the shared insert layout's
 * weather block, so a caller such as the view model can show current weather next to the note.
 */
package p2.cool_fishing.view.ui.fragments.blog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentBlogInsertBinding;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.BlogInsertViewModel;

public class BlogInsertFragment extends BaseFragment {
    FragmentBlogInsertBinding binding;
    BlogInsertViewModel mViewModel;
    Context context;
    DataHelper helper;
    public BlogInsertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        mViewModel=new BlogInsertViewModel(getApiServicesNew(),getPreferenceApp(),getWeatherModel());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlogInsertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

    }

    private void init() {
        context = requireContext();

        // helper is created before start(this), so addDataBody can resolve icons if it is called
        // during start.
        helper=new DataHelper();
        mViewModel.start(this);

        binding.titlePage.setText("Добавление записи");
        binding.backIv.setOnClickListener((v)-> interact().onBackArrow());

        binding.btnsaveComent.setOnClickListener((v)->{
            String comment = binding.editTextComment.getText().toString();
            // The rules match the edit screen: empty shows the "not set" error, 1 to 5 characters
            // shows the length error formatted with 5, and a longer comment is saved. Unlike
            // editing, a successful save navigates back before the toast shows.
            if(!comment.isEmpty()){
                if(comment.length()>5){
                    mViewModel.saveData(binding.editTextTitle.getText().toString(),comment);
                    interact().onBackArrow();
                    Toast.makeText(context,context.getString(R.string.save_zametka), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,String.format(getString(R.string.error_set_zametka),String.valueOf(5)), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context,getString(R.string.error_set_not_zametka), Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void addDataInView(String city, String description, String celsius){
        // The city, description and celsius values go to wReal, wTxtCity and wTxtDate
        // respectively, and the block is made visible.
        binding.weatherBlock.setVisibility(View.VISIBLE);
        binding.wReal.setText(city);
        binding.wTxtCity.setText(description);
        binding.wTxtDate.setText(celsius);

    }

    /**
     * Inflates one inflate_weather row with no parent and fills it the same way as
     * BlogEditFragment.addDataWeather: "12" and "10" become "12 ....10", and humidity gets the
     * weather_h text and "%". The row goes in at index 0 of wBlock, and an icon id of 0 keeps the
     * default image.
     */
    @SuppressLint("InflateParams")
    public void addDataBody(String icon,
                            String description,
                            String celsius,
                            String feels_like,
                            String humidity,
                            String pressure,
                            String wind_speed,
                            String wind_deg) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.inflate_weather, null);
        TextView txt = row.findViewById(R.id.w_txt);
        TextView txt_cels = row.findViewById(R.id.w_txt_cels);
        TextView txt_vlaga = row.findViewById(R.id.w_txt_vlaga);
        TextView txt_davlenie = row.findViewById(R.id.w_txt_davlenie);
        TextView txt_weter = row.findViewById(R.id.w_txt_weter);
        ImageView image = row.findViewById(R.id.w_img);
        int resID =helper.getIconsWeather(context,icon);

        if (resID != 0) {
            image.setImageResource(resID);
        }
        txt.setText(description);
        txt_cels.setText(celsius + " ...." + feels_like);
        String w_txt_vlaga=getString(R.string.weather_h)+" "+ humidity + "%";
        txt_vlaga.setText(w_txt_vlaga);
        String w_txt_davlenie=  String.format(getString(R.string.weather_d),pressure);
        txt_davlenie.setText(w_txt_davlenie);
        String w_txt_weter=wind_speed + " " + wind_deg+" "+getString(R.string.weather_ms);
        txt_weter.setText(w_txt_weter);
        binding.wBlock.addView(row, 0);
    }


}
