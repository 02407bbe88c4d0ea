/*
 * Lists the forum themes of one user, whose id comes from newInstance, and opens ForumActivity for
 * a tapped theme. getListTheme either fetches up to 100 themes from the app API or rebuilds the
 * array from a copy cached in app preferences under THEMES. setListTheme then shows the array in a
 * RecyclerView, or a text when it is empty. onCreate removes the cache, so a cached copy is reused
 * only when the same fragment instance creates its view again.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.adapters.Forum.ThemesListAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class MyThemes extends BaseFragment {

    public static final String TAG = "myLogsClick";

    public static final String THEMES = "my_themes";
    /**
     * Stays 0 without arguments; a value of 0 or less skips loading in onCreateView.
     */
    public int userId = 0;
    private Context context;
    private View rootView;


    public static MyThemes newInstance(int userId) {
        MyThemes fragment = new MyThemes();
        Bundle args = new Bundle();
        args.putInt("arg_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt("arg_user_id");
        }
        //Удаляем сохранённые данные
        getPreferenceApp().remove(THEMES);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_themes, null);
        context = rootView.getContext();
        // Themes load only for a positive user id; otherwise the layout stays as inflated.
        if(userId > 0) getListTheme();

        return rootView;
    }

    private void getListTheme(){
        // An empty string, the default passed here, means no cache and triggers the request. Any
        // other value is parsed as the array saved by the success branch below.
        String title = getPreferenceApp().get(THEMES, "");
        if(title.isEmpty()){
            Map<String, Object> post = new HashMap<>();
            post.put("getThemes", true);
            post.put("userId", userId);
            post.put("offset", 0);
            post.put("limit", 100);

            addDispos(getApiServicesNew().getAppData(post)
                    .doOnNext(object -> {
                        // A response without "data" becomes an error with the message "noData", so
                        // the map step below always finds the key.
                        if(!object.has("data")) throw new RuntimeException("noData");
                    })
                    .map(o -> o.get("data").getAsJsonArray())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(array -> {
                        // The array is saved before display, so a later view recreation of this
                        // instance reads the cache instead of requesting again.
                        getPreferenceApp().save(THEMES, array.toString());
                        setListTheme(array);
                    }, error -> {
                        error.printStackTrace();
                        String s = error.getMessage();
                        if("noData".equals(s)){
                        }
                    }));
        }else setListTheme(new Gson().fromJson(title, JsonArray.class));
    }

    private void setListTheme(JsonArray array){
        TextView txt_no_theme = rootView.findViewById(R.id.txt_no_theme);
        // This title view is hidden whether or not themes exist.
        rootView.findViewById(R.id.textTitleDialog).setVisibility(View.GONE);
        if(array.size() > 0){
            txt_no_theme.setVisibility(View.GONE);
            RecyclerView listRecyclerViewMenu = rootView.findViewById(R.id.listRecyclerViewMenu);
            listRecyclerViewMenu.setLayoutManager(new LinearLayoutManager(context));
            ThemesListAdapter adapter = new ThemesListAdapter(context, new ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The click handler indexes the same array that was given to the adapter, so
                    // it assumes adapter positions match array indexes.
                    JsonObject theme = array.get(position).getAsJsonObject();
                    goToTheme(theme);
                }

                @Override
                public void onClickIcon(int position) {

                }
            });
            adapter.setData(array);
            listRecyclerViewMenu.setAdapter(adapter);
            listRecyclerViewMenu.setVisibility(View.VISIBLE);
        }else{
            txt_no_theme.setText("Темы отсутствуют!");
        }
    }

    private void goToTheme(JsonObject object){
        int parent_id = object.get("id").getAsInt();
        int type = object.get("type").getAsInt();
        String title_theme = object.get("title_theme").getAsString();

        Intent goTheme = new Intent(context, ForumActivity.class);
        // Types above 1 open fragment 1 and all others open fragment 0: type 2 gives 1, while type
        // 1 or 0 gives 0. The raw type is passed as well.
        goTheme.putExtra("fragmentMainId", type > 1 ? 1 : 0);
        goTheme.putExtra("title_theme", title_theme);
        goTheme.putExtra("parentID", parent_id);
        goTheme.putExtra("type", type);
        // The launch is handed to the host through interact() instead of being started here.
        interact().onToIntent(goTheme);
    }

    public void onBackPressed(){

    }

}
