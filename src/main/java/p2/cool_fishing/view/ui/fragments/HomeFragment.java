/*
 * Builds the home screen shown inside MainActivityOld: it tints the toolbar as the page scrolls,
 * picks a background image for the time of day, lists menu entries taken from the nav drawer
 * resource arrays, and shows cached forecast rows read from WeatherModel. onCreateView sets every
 * field that the other methods use, so startProgress, setCallBack and the weather helpers only
 * work after it has run. A weather refresh starts at btnUpdateWeather, or at the automatic click
 * when no cursor comes back; setCallBack then reads the city from preferences and hands it to
 * getUpdateWeather. Chat preferences can reveal a one-time shortcut button that reopens
 * MainActivityOld on its chat fragment.
 */
package p2.cool_fishing.view.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ScrollBackgroundTopBar;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.MyScrollView;
import p2.cool_fishing.utils.ui.Weather;
import p2.cool_fishing.view.MainActivityOld;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.dialogs.DialogAllWeather;

public class HomeFragment extends Fragment {
    private View rootView;
    private Context context;
    /**
     * Read by onBackPressed to decide whether the expandable layout needs collapsing.
     */
    public boolean isWeatherOpen=false;
    private AQuery AQ;
    private DataHelper helper;
    private PreferenceApp preferenceApp;
    private ExpandableRelativeLayout expandLayout;
    private LinearLayout w_block,weatherBlock;
    /**
     * Each Animation holds a single listener, so the background image and the weather block each
     * get their own fade-in instance, and each listener changes a different view's visibility.
     */
    private Animation fadInImage,mFadeInAnimation,mFadeOutAnimation;
    private MainActivityOld mainActivity;
    private Weather weather;
    private ImageButton btnUpdateWeather;
    private WeatherModel weatherModel;
    private TextView nameContry, namePart, nameCity,txtDate,dayofweek;
    /**
     * Written from the first cursor row in getDisplayWeather and overwritten by setCallBack. The
     * w_block click handler reads them only at click time, so it sends whatever values are current
     * when the user taps.
     */
    private String country,part;
    private SharedPreferences filesettings;
    /**
     * Public so callers can reach the progress dialog that showDialogItems creates.
     */
    public SweetAlertDialog dialog;
    private ImageView bg_top_img;
    private TableBase tableBase;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        context = rootView.getContext();

        AQ = new AQuery(rootView);
        tableBase=new TableBase(context);
        helper=new DataHelper();
        // The cast ties this fragment to MainActivityOld; under any other host it throws
        // ClassCastException.
        mainActivity = ((MainActivityOld)getActivity());

        fadInImage = AnimationUtils.loadAnimation(context,android.R.anim.fade_in);

        mFadeInAnimation=AnimationUtils.loadAnimation(context,android.R.anim.fade_in);
        mFadeOutAnimation=AnimationUtils.loadAnimation(context,android.R.anim.fade_out);

        // Listeners are attached before any startAnimation call, so the visibility changes that
        // run at animation end are always in place.
        mFadeInAnimation.setAnimationListener(animationFadeInListener);
        fadInImage.setAnimationListener(animationFadeInListenerImage);
        mFadeOutAnimation.setAnimationListener(animationFadeOutListener);

        // Scroll tinting is optional: any exception from finding the toolbar or building
        // ScrollBackgroundTopBar is printed and the rest of the screen still builds.
        try {
            Toolbar toolbar = mainActivity.findViewById(R.id.toolbar);
            MyScrollView scroll = rootView.findViewById(R.id.scrollView);
            int colorScroll=ContextCompat.getColor(context,R.color.apptheme_primary);
            new ScrollBackgroundTopBar(scroll, toolbar, colorScroll);
        }catch (Exception e){e.printStackTrace();}

        // Preferences must be loaded here, before getMyChatAll and the Weather helper, because
        // both read filesettings.
        preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        weather=new Weather(context,filesettings);
        weatherModel = new WeatherModel(context);

        getMyChatAll();


        AQ.id(R.id.btnFishRoot).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        getListMenu();

        btnUpdateWeather = rootView.findViewById(R.id.btnUpdateWeather);
        bg_top_img=rootView.findViewById(R.id.bg_top_img);


        weatherBlock = rootView.findViewById(R.id.weatherBlock);
        w_block = rootView.findViewById(R.id.w_block);
        nameContry = rootView.findViewById(R.id.txtCountryH);
        namePart = rootView.findViewById(R.id.w_realH);
        nameCity = rootView.findViewById(R.id.w_txt_cityH);
        txtDate = rootView.findViewById(R.id.w_txt_dateH);
        dayofweek = rootView.findViewById(R.id.w_txt_day_weekH);

        setImageToDisplay();

        btnUpdateWeather.setOnClickListener(v -> {
            setCallBack();
        });
        // Runs last because it may call btnUpdateWeather.performClick(), which needs the click
        // listener set just above as well as the header text views.
        getDisplayWeather();
        return rootView;
    }

    /**
     * Maps DataHelper.getTimeDayName() to a drawable; for example "sundown" selects
     * R.drawable.sundown, and any unlisted name falls back to bg_fon, the same image as "sun".
     */
    private void setImageToDisplay(){
        int bgImgSource=0;
        switch (DataHelper.getTimeDayName()){
            case "sun": bgImgSource=R.drawable.bg_fon;
                         break;
            case "sundown": bgImgSource=R.drawable.sundown;
                         break;
            case "night": bgImgSource=R.drawable.night;
                         break;
            case "sunup": bgImgSource=R.drawable.beautiful_sunrise;
                         break;
            default: bgImgSource=R.drawable.bg_fon;
                         break;
        }
        bg_top_img.setImageResource(bgImgSource);
        bg_top_img.startAnimation(fadInImage);
    }

    Animation.AnimationListener animationFadeInListenerImage= new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation) {bg_top_img.setVisibility(View.VISIBLE);}
    };

    /**
     * Adds one clickable row per nav drawer item to list_menu_blok, reading the icon, title and
     * comment at the same index i, so the three resource arrays must stay parallel.
     */
    private void getListMenu(){
        LinearLayout root = rootView.findViewById(R.id.list_menu_blok);
        // A TypedArray must be recycled once reading ends, which happens after the loop.
        TypedArray imgs = context.getResources().obtainTypedArray(R.array.nav_drawer_icons);
        String[] nav_drawer_items=getResources().getStringArray(R.array.nav_drawer_items);
        String[] nav_drawer_comment=getResources().getStringArray(R.array.nav_drawer_comment);
        getResources().getStringArray(R.array.nav_drawer_desc);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        for(int i=0; i<nav_drawer_items.length;i++) {
            // entries 0 and 12-16 are not listed on the home screen
            if (i!=0 && i!=12 && i!=13 && i!=14 && i!=15 && i!=16) {
                view = inflater.inflate(R.layout.inflate_list_menu_fragment, null);
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(imgs.getResourceId(i, -1));
                ((TextView) view.findViewById(R.id.tv_root)).setText(nav_drawer_items[i]);
                ((TextView) view.findViewById(R.id.tv_comment)).setText(nav_drawer_comment[i]);
                LinearLayout ll = view.findViewById(R.id.list_menu_fragment);
                // The tag keeps the drawer index rather than the row's position, so the row for
                // item 3 calls displayView(3) even though it sits at child position 2.
                ll.setTag(i);

                ll.setOnClickListener(v -> {
                    int position = (int)v.getTag();
                    MainActivityOld.idFrame=0;
                    mainActivity.displayView(position);
                });
                // Inserting at i - 1 keeps rows in drawer order: item 1 goes to position 0, item 2
                // to position 1, and so on up to item 11.
                root.addView(view, i - 1);
            }
        }
        imgs.recycle();
    }

    /**
     * Renders the stored forecast. A null cursor triggers a refresh through the update button; an
     * empty cursor changes nothing. Otherwise the old rows are cleared and each cursor row becomes
     * one liner_weather view.
     */
    private void getDisplayWeather(){

        Cursor mCursorWeather = weatherModel.getWeather();
        if (mCursorWeather != null) {
            int taskCount = mCursorWeather.getCount();
            if(taskCount !=0) {
                w_block.removeAllViews();
                for (int i = 0; i < taskCount; i++) {
                    mCursorWeather.moveToPosition(i);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View tampl = inflater.inflate(R.layout.liner_weather, null);
                    // Only the first row fills the header (country, region, city, date, weekday);
                    // the date is joined as day.month.year, for example "5.7.2023" from 5, 7 and
                    // 2023.
                    if (i == 0) {
                        country = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_country"));
                        part = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_part"));
                        String city = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_city"));
                        String day = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_day"));
                        String month = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_month"));
                        String year = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_year"));
                        String dayOfWeek = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_day_of_week"));
                        String date = String.format("%s.%s.%s", day, month, year);

                        nameContry.setText(country);
                        namePart.setText(part);
                        nameCity.setText(city);
                        txtDate.setText(date);
                        dayofweek.setText(dayOfWeek);
                        w_block.setOnClickListener(view -> {
                            Map<String, Object> data = new HashMap<>();
                            data.put("country", country);
                            data.put("part", part);
                            showDialogItems(GlobalConstant.getApiURL(), data);
                        });
                    }
                    String time_of_day = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_time_of_day"));
                    String temp_to = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_temp_to"));
                    String temp_from = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_temp_from"));
                    String imageWeather = mCursorWeather.getString(mCursorWeather.getColumnIndex("ap_image"));


                    TextView w_txt = tampl.findViewById(R.id.w_txt);
                    TextView w_txt_cels = tampl.findViewById(R.id.w_txt_cels);
                    ImageView w_img = tampl.findViewById(R.id.w_img);

                    // A result of 0 means no icon matched, so the layout's default image stays.
                    int imageId = helper.getIconsWeather(context, imageWeather);
                    if (imageId != 0) {
                        w_img.setImageResource(imageId);
                    }

                    w_txt.setText(time_of_day);
                    // Shows the range as from, then to, for example "12 ....18" when temp_from is
                    // 12 and temp_to is 18.
                    w_txt_cels.setText(temp_from + " ...." + temp_to);

                    final int position = i;
                    // The add is posted to the UI queue, so rows appear after the removeAllViews
                    // above. Posting in loop order lets each row go in at index i.
                    w_block.post(new Runnable() {
                        @Override
                        public void run() {
                            w_block.addView(tampl, position);
                        }
                    });
                    // An empty time-of-day stops the render: the block fades out and hides, and
                    // the cursor is closed before the early return. Rows already posted, including
                    // this one, are still added.
                    if (time_of_day == null || time_of_day.equals("")) {
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                        weatherBlock.startAnimation(mFadeOutAnimation);
                        mCursorWeather.close();
                        return;
                    }
                }
                // The block fades in only once every row has a time-of-day value.
                weatherBlock.startAnimation(mFadeInAnimation);
            }
            mCursorWeather.close();
        }else{
            // With no cursor, the update button's listener is reused to start setCallBack.
            btnUpdateWeather.performClick();
        }
    }

    Animation.AnimationListener animationFadeOutListener= new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation) {
            weatherBlock.setVisibility(View.INVISIBLE);
        }
    };


    Animation.AnimationListener animationFadeInListener= new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation) {
            weatherBlock.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The cursor goes to the dialog still open; this method never closes it.
     */
    public void showDialogAllWeather(){
        Cursor res = weatherModel.getWeather();
        DialogAllWeather dialogAllWeather=new DialogAllWeather(context,res);
        dialogAllWeather.show();
    }

    /**
     * Builds a non-cancelable progress dialog with the city-loading title and text and stores it
     * in the public dialog field.
     */
    public void showDialogItems(String url, Map<String, Object> data){
        dialog=new SweetAlertDialog(context,SweetAlertDialog.PROGRESS_TYPE);

        dialog.setTitleText(getString(R.string.title_load_city));
        dialog.setContentText(getString(R.string.alert_data_sity));
        dialog.setCancelable(false);
    }

    /**
     * Shows the chat shortcut only when both keys exist, the stored user id is non-zero and isChat
     * is true.
     */
    private void getMyChatAll(){
        if(filesettings.contains("isChat") && filesettings.contains("userIdChat")) {
            int userId = filesettings.getInt("userIdChat",0);
            boolean isChat = filesettings.getBoolean("isChat",false);
            if(userId!=0 && isChat){
                AQ.id(R.id.btnMyChatAll).visible().animate(R.anim.alpha_open).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AQuery) AQ.id(R.id.btnMyChatAll)).animate(R.anim.alpha_open).gone();
                        // Both keys are removed before navigating, so the shortcut appears once
                        // for each stored request; apply writes the change asynchronously.
                        SharedPreferences.Editor editor = filesettings.edit();
                        editor.remove("userIdChat");
                        editor.remove("isChat");
                        editor.apply();
                        goChatUser(userId);
                    }
                });
            }
        }
    }
    /**
     * Does nothing unless "user_id" is stored. If it matches the target id, the user would be
     * chatting with themselves, so a toast appears instead of the chat screen opening.
     */
    private void goChatUser(int userId){
        if(filesettings.contains("user_id")) {
            int userIdMy = filesettings.getInt("user_id",0);
            if(userIdMy!=userId){
                // Opens MainActivityOld again, passing the chat fragment id and the target user in
                // extras.
                Intent intent = new Intent(context, MainActivityOld.class);
                intent.putExtra("fragmentMainId", MainActivityOld.FRAGMENT_CHAT);
                intent.putExtra("chatUserId", userId);
                startActivity(intent);

            }else{
                Toast.makeText(context, getString(R.string.error_my_send_sms), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Opens MarketActivity on the fragment named by the fragmentMainId extra.
     */
    private void goMarketActivity(int fragmentId){
        Intent intent = new Intent(context, MarketActivity.class);
        intent.putExtra("fragmentMainId",fragmentId);
        startActivity(intent);
    }

    public HomeFragment loadWeather(){

        return this;
    }
    public HomeFragment reloadWeather() {
        return this;
    }

    /**
     * The fade-out listener hides the weather block when the animation ends, while the progress
     * indicator becomes visible at once; returns this so calls can be chained.
     */
    public HomeFragment startProgress(){
        weatherBlock.startAnimation(mFadeOutAnimation);
        AQ.id(R.id.progressLoadWeather).visible();
        return this;
    }

    /**
     * Acts only when "idcity" is stored. Missing "country" or "part" keys fall back to the values
     * from the last displayed forecast, and the 0 default for the city id is never used because
     * the key's presence was checked first.
     */
    public void setCallBack(){
        if(filesettings.contains("idcity")) {
            country = filesettings.getString("country", country);
            part = filesettings.getString("part", part);
            long city_id = filesettings.getLong("idcity",0);
            getUpdateWeather(country, part, city_id);
        }
    }

    /**
     * Collapses the expandable layout and clears the flag only while isWeatherOpen is true;
     * otherwise the press is ignored here.
     */
    public void onBackPressed() {
        if(isWeatherOpen){
            expandLayout.collapse();
            isWeatherOpen=false;
        }
    }

    private void setDataWeather(JSONArray jsonArray){
        startProgress();
    }
    public void getUpdateWeather(String country, String part, long idcity){
    }
}
