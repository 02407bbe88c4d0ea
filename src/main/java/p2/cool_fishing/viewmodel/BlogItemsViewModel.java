/*
 * Lists every saved blog record in BlogItemsFragment as a chevron menu. start loads the records
 * and shows them, or steps back when there are none. showView turns a menu position into the
 * record's id for navigation.
 */
package p2.cool_fishing.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.blog.BlogItemsFragment;

public class BlogItemsViewModel extends ViewModel {
    private static final String TAG = BlogItemsViewModel.class.getSimpleName();

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;
    BlogModel blogModel;

    private BlogItemsFragment view;
    /**
     * Records loaded by the last start; menu positions index into this list.
     */
    private List<BlogModel.BlogItem> itemsBlog;

    public BlogItemsViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;

        blogModel = new BlogModel(preferenceApp.getContext());
    }

    public void start(BlogItemsFragment view){
        this.view = view;
        itemsBlog = blogModel.getBlogAll();
        if(itemsBlog != null && !itemsBlog.isEmpty()) {
            activated();
        }
        else{
            // Posted: start runs inside the transaction that shows this view (back from a deleted
            // last note), and back can't run a transaction there.
            view.requireView().post(() -> view.interact().onBackArrow());
        }
    }

    public void activated(){
        loadResources();
    }

    public void loadResources() {
        List<ChevronMenuItem> items = new ArrayList<>();
        int i = 0;
        /*Update items*/
        for (BlogModel.BlogItem item:itemsBlog) {
            // The menu id is the list position i, not the record id; showView maps it back through
            // itemsBlog.
            items.add(new ChevronMenuItem(i++, item.getResIcon(), item.getTitle(), item.getPlace(), item.getDateTime()));
        }
        view.showMenu(items);
    }

    public void showView(int id){
        // id must be a valid position in the list loaded by the last start.
        BlogModel.BlogItem item = itemsBlog.get(id);
        view.goToView(item.getId());
    }
}
