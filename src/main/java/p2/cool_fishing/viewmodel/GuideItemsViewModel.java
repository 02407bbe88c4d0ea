/*
 * Lists the guide entries passed in a Bundle and opens the chosen one. setData reads the page
 * title, the entry list and a type from the arguments. start then shows each entry as a
 * ChevronMenuItem with the info icon and its position as id. showView opens a web page for the
 * entry at the tapped position, using the stored type.
 */
package p2.cool_fishing.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.objects.GuideItem;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.guide.GuideItemsFragment;

public class GuideItemsViewModel extends ViewModel {

    private static final String TAG = "GuideItemsViewModel";

    int type;
    String title;
    private GuideItemsFragment view;

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;


    ArrayList<GuideItem> itemsGuide;



    public GuideItemsViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    /**
     * This must run with a non-null bundle before start, because loadResources loops over
     * itemsGuide, which otherwise stays null.
     */
    public void setData(Bundle arg) {
        if (arg != null) {
            title = arg.getString("page_name");
            itemsGuide = arg.getParcelableArrayList("arg_type_object");
            type = arg.getInt("arg_type_id");
        }
    }

    public void start(GuideItemsFragment view) {
        this.view = view;
        activated();
    }

    public String getTitle() {
        return title;
    }

    public void activated() {
        loadResources();
    }


    public void loadResources() {
        List<ChevronMenuItem> items = new ArrayList<>();

        int count = 0;

        for (GuideItem item : itemsGuide) {
            items.add(new ChevronMenuItem(count++, R.drawable.ic_info, item.getTitle(), "", ""));
        }

        view.showMenu(items);
    }



    public void showView(int index) {

        try {
            // An index outside the list throws here, and the exception is caught and printed, so
            // nothing opens.
            view.goToWeb(type, itemsGuide.get(index).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
