/*
 * Builds the More screen menu from resource arrays and turns a tapped position into navigation,
 * weather display, sharing or an email to the admin address. start binds the MoreFragment and
 * immediately loads the menu, so the fragment must already be able to reach its resources.
 */
package p2.cool_fishing.viewmodel;

import android.content.res.TypedArray;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.UtilityIntent;
import p2.cool_fishing.view.ui.fragments.main.MoreFragment;

public class MoreViewModel extends ViewModel {

    private static final String TAG = "MoreViewModel";

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;

    private MoreFragment view;


    public MoreViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;
    }

    public void start(MoreFragment moreFragment){
        this.view = moreFragment;
        activated();
    }

    public void activated() {
        loadResources();
    }

    /**
     * The three arrays are parallel and indexed by title position, so comments must have at least
     * as many entries as titles; an icon slot without a resource yields -1. The TypedArray is
     * recycled only after the list is handed to the view.
     */
    public void loadResources() {

        TypedArray res_id = view.getResources().obtainTypedArray(R.array.more_icon_items);
        String[] titles = view.getResources().getStringArray(R.array.more_title_items);
        String[] comments = view.getResources().getStringArray(R.array.more_comment_items);
        List<ChevronMenuItem> menuItems = new ArrayList<>();
        int count = 0;
        for(String item : titles){
            menuItems.add(new ChevronMenuItem(count, res_id.getResourceId(count, -1), item,
                    comments[count], ""));
            count++;
        }
        view.showMenu(menuItems);
        res_id.recycle();
    }

    /**
     * Positions 0 to 4 follow the order of the menu arrays; any other position does nothing.
     */
    public void showView(int position) {
        switch (position){
            case 0:
                Analytics.setEvent(TAG, "go_to_guide");
                view.interact().onGoTo(R.id.guideFragment, null);
                break;
            case 1:
                Analytics.setEvent(TAG, "go_to_blog");
                view.interact().onGoTo(R.id.action_global_blogFragment, null);
                break;
            case 2:
                // Weather is fetched first when none is cached in weatherModel, otherwise the
                // weather screen opens directly.
                if(weatherModel.getWeather() == null){
                    view.getWeather();
                }else{
                    view.goToWeather();
                }
                Analytics.setEvent(TAG, "go_to_weather");
                break;
            case 3:
                // The share combines the storage root path with a fixed image file on the API file
                // storage, and the returned disposable is registered with the fragment.
                String uriHID = preferenceApp.getRootStorage();

                String shareMessage = view.getString(R.string.comment_app);
                view.addDispos(UtilityIntent.sendShare(view.requireContext(),
                        GlobalConstant.getAPIFileStorage().concat("image.jpg"), uriHID,
                        "",shareMessage));

                Analytics.setEvent(TAG, "share_app");
                break;
            case 4:
                UtilityIntent.sendEmailUser(view.requireContext(), GlobalConstant.getAdminEmail());
                Analytics.setEvent(TAG, "resend_app_develop");
                break;
        }
    }


}
