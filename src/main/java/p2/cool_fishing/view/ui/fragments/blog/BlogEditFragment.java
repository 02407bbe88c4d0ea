/*
 * Edits an existing blog note. The note id arrives as a long argument and is handed to
 * BlogEditViewModel, which is built from the BaseFragment services and started with this fragment.
 * The screen reuses the insert layout, adds a visible delete button, and checks comment length
 * before saving. Its public methods fill the title and comment fields and the weather block, so a
 * caller such as the view model can push loaded data into the view.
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
import p2.cool_fishing.viewmodel.BlogEditViewModel;

public class BlogEditFragment extends BaseFragment {
    private static final String ARG_PARAM_ID = "arg_type_id";
    FragmentBlogInsertBinding binding;
    BlogEditViewModel mViewModel;
    Context context;
    DataHelper helper;
    public BlogEditFragment() {
        // Required empty public constructor
    }

    public static BlogEditFragment newInstance(int id) {
        BlogEditFragment fragment = new BlogEditFragment();
        Bundle args = new Bundle();
        // The int id is stored with putLong because onCreate reads it back with getLong under the
        // same key, and BlogItemsFragment also sends a long under "arg_type_id". If the two types
        // did not match, getLong would fall back to its default of 0.
        args.putLong(ARG_PARAM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays 0 and is still passed to the view model.
        long id = 0;
        if (getArguments() != null)
            id = getArguments().getLong(ARG_PARAM_ID,0);
        context = requireContext();
        mViewModel=new BlogEditViewModel(getApiServicesNew(),getPreferenceApp(),getWeatherModel());
        // The id is set during onCreate, before init calls start, so the view model already knows
        // which note it is working on when it starts.
        mViewModel.setId(id);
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
        // helper is created before start(this), so it is ready for addDataWeather, which needs it
        // to look up the weather icon.
        helper=new DataHelper();
        mViewModel.start(this);

        binding.titlePage.setText("Редактирование записи");
        binding.backIv.setOnClickListener((v)-> interact().onBackArrow());

        binding.txtAlert.setVisibility(View.GONE);
        binding.btnsaveComent.setOnClickListener((v)->{
            String comment = binding.editTextComment.getText().toString();
            // An empty comment shows the "not set" error. A comment of 1 to 5 characters shows the
            // length error, formatted with 5. Only a longer comment is saved, with the title
            // unchecked: "hello" is rejected and "hello!" is saved. After saving, this screen
            // stays open.
            if(!comment.equals("")){
                if(comment.length()>5){
                    mViewModel.saveData(binding.editTextTitle.getText().toString(),comment);
                    Toast.makeText(context,getString(R.string.update_zametka), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,String.format(getString(R.string.error_set_zametka),String.valueOf(5)), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context,getString(R.string.error_set_not_zametka), Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnDelComment.setOnClickListener((v)->{
            // The note is deleted first and then the screen navigates back. The toast uses the
            // context captured earlier, so it still shows after leaving.
            mViewModel.delete();
            interact().onBackArrow();
            Toast.makeText(context,context.getString(R.string.delete_zametka), Toast.LENGTH_SHORT).show();
        });
        // This screen shares the insert layout, and only here is the delete button made visible.
        binding.btnDelComment.setVisibility(View.VISIBLE);
    }
    public void addDataInView(String city, String description, String celsius){
        // city goes to wReal, description to wTxtCity and celsius to wTxtDate, in that order.
        binding.weatherBlock.setVisibility(View.VISIBLE);
        binding.wReal.setText(city);
        binding.wTxtCity.setText(description);
        binding.wTxtDate.setText(celsius);

    }
    /**
     * Builds one weather row from inflate_weather with no parent, which is what the lint
     * suppression covers, and fills it in. The row is inserted at index 0 of wBlock, so the latest
     * call appears on top. Example: celsius "12" and feels_like "10" give "12 ....10", and
     * humidity "80" gives the weather_h text plus " 80%". An icon that resolves to 0 leaves the
     * image unchanged.
     */
    @SuppressLint("InflateParams")
    public void addDataWeather(String icon,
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
    public void addComment(String title,String comment) {
        binding.editTextTitle.setText(title);
        binding.editTextComment.setText(comment);
    }
}
