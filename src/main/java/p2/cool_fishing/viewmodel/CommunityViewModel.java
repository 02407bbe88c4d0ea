/*
 * Builds the community menu for a CommunityFragment and routes taps on it. start stores the
 * fragment and loads three parallel resource arrays of icons, titles and subtitles. Each title
 * becomes a ChevronMenuItem whose id is its position. showView maps a tapped position from 0 to 4
 * to a navigation call on the fragment, and any other value does nothing.
 */
package p2.cool_fishing.viewmodel;

import android.content.res.TypedArray;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.main.CommunityFragment;

public class CommunityViewModel extends ViewModel {

    private static final String TAG = "CommunityViewModel";

    private CommunityFragment view;

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;

    public CommunityViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

   public void start(CommunityFragment view) {
        this.view = view;
        activated();
    }

    public void activated() {
        loadResources();
    }

    public void loadResources() {
        TypedArray icons = view.getResources().obtainTypedArray(R.array.comm_icon_items);
        String[] menu = view.getResources().getStringArray(R.array.comm_title_items);
        String[] subMenu = view.getResources().getStringArray(R.array.comm_subtitle_items);

        List<ChevronMenuItem> items = new ArrayList<>();

        int j = 0;
        for (String name : menu) {
            // Subtitles are indexed by the same j, so the subtitle array must be at least as long
            // as the title array. A missing icon gives resource id -1.
            items.add(new ChevronMenuItem(j, icons.getResourceId(j, -1), name, subMenu[j], ""));
            j++;
        }

        view.showMenu(items);

        // The TypedArray is recycled only after every icon id has been read.
        icons.recycle();
    }

    public void showView(int index) {
        switch (index) {
            case 0:
                //****Экран рейтинг лидеров.
                view.interact().onGoTo(R.id.action_global_leadersFragment, null);
                break;
            case 1:
                //*****Пользователи на карте, для незарегистрированных - предложить регистрацию
                if(preferenceApp.getUserId() > 0) {
                    view.goToUserInMap();
                } else {
                    view.showDialogRegistration();
                }
                break;
            case 2:
                //****перейти на список тем по категориям
                view.goToThemes();
                break;
            case 3:
                //****перейти на страницу последних тем по темам
                view.goToLastTheme();
                break;
            case 4:
                //****Найти пользователя.
                view.openDialogSearch();
                break;
        }
    }
}
