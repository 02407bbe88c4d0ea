/*
 * Builds the top-level blog menu from three resource arrays and routes each choice. Position 0
 * leads to adding a note if weather is cached, or else asks the view to obtain weather first.
 * Position 1 opens the record list, or shows an error when no records are saved.
 */
package p2.cool_fishing.viewmodel;

import android.content.res.TypedArray;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.fragments.blog.BlogFragment;

public class BlogViewModel extends ViewModel {
    private static final String TAG = BlogViewModel.class.getSimpleName();

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;
    WeatherModel weatherModel;
    BlogModel blogModel;

    private BlogFragment view;

    public BlogViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp, WeatherModel weatherModel) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
        this.weatherModel = weatherModel;

        blogModel = new BlogModel(preferenceApp.getContext());
    }

    public void start(BlogFragment view){
        this.view = view;
        activated();
    }

    public void activated(){
        loadResources();
    }

    public void loadResources() {
        // The TypedArray is recycled only after showMenu, once every icon id has been read.
        TypedArray iconsCoord = view.getResources().obtainTypedArray(R.array.nav_blog_icons);
        String[] items = view.getResources().getStringArray(R.array.nav_blog_items);
        String[] setting_comments_items = view.getResources().getStringArray(R.array.nav_blog_comment);

        List<ChevronMenuItem> items_menu = new ArrayList<>();
        /*Update items*/
        int i = 0;
        for (String item:items) {
            // All three arrays share index i, so nav_blog_comment needs at least as many entries
            // as nav_blog_items. A missing icon yields -1.
            items_menu.add(new ChevronMenuItem(i, iconsCoord.getResourceId(i, -1), item, setting_comments_items[i], ""));
            i++;
        }

        view.showMenu(items_menu);
        iconsCoord.recycle();
    }

    public void showView(int id){
        // Ids other than 0 and 1 do nothing.
        switch (id){
            case 0:
                /*Weather*/
                if(weatherModel.getWeather() == null) {
                    view.getWeather();
                }
                else{
                    view.goToInsertInBlogItem();
                }
                break;
            case 1:
                /*Blog*/
                List<BlogModel.BlogItem> items = blogModel.getBlogAll();
                if(items != null && !items.isEmpty()) {
                    view.goToBlogItems();
                }
                else{
                    view.getAlertError(this.view.getString(R.string.no_save_records_blog));
                }
                break;
        }
    }
}
