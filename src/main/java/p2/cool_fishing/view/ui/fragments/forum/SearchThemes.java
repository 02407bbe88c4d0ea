/*
 * A forum screen that searches themes by a text query taken from the fragment arguments and shows
 * the matches in a paged list. getThemes requests one page at a time using offset_post and
 * limit_post. Each page is appended to the shared jaPost array, and the whole array is handed to
 * the adapter. Scroll events from initListScroll request the next page, with isLoading guarding
 * against parallel requests and isCloseLoad stopping requests after a short page. Tapping a theme
 * opens ForumActivity with that theme's id, type and title. Without a query, the host activity is
 * asked to open its search dialog.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ForumThemesBinding;
import p2.cool_fishing.interfaces.ActionForum;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.observables.RXEventListScroll;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.adapters.Forum.ThemesListAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.UsersDialog;

public class SearchThemes extends BaseFragment {
    private RecyclerView themeList;

    public final static String TAG = "myLogsClick";
    public static final String ARGUMENT_SEARCH = "search_txt";
    public String queryId = "";
    private JsonArray jaPost;

    /**
     * Paging state: limit_post is the page size of 30, count_post is the size of the last page,
     * and offset_post is where the next request starts.
     */
    private int count_post = 0 , offset_post = 0 , limit_post = 30;
    /**
     * isLoading is true while a scroll-triggered request is pending. Once isCloseLoad is set,
     * getThemes sends no further requests.
     */
    private boolean isLoading , isCloseLoad;
    private ThemesListAdapter adapterThemes;
    private Context context;
    ForumThemesBinding binding;
    private UsersDialog usersDialog;


    public static SearchThemes newInstance(String txtSearch) {
        SearchThemes fragment = new SearchThemes();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_SEARCH, txtSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query may be null if the arguments lack it; init checks for both null and empty.
        queryId = getArguments().getString(ARGUMENT_SEARCH);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ForumThemesBinding.inflate(inflater, container, false);
        return binding.getRoot();    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        init();
    }

    protected void init(){
        binding.titlePage.setText("Поиск темы");
        binding.backIv.setOnClickListener(v -> interact().onBackArrow());
        themeList = binding.themeList;
        themeList.setLayoutManager(new LinearLayoutManager(context));
        binding.arcMenu.setVisibility(View.GONE);
        usersDialog = new UsersDialog(context);
        // Fragment fields outlive the view, so when an adapter already exists, the loaded results
        // and paging state are kept and jaPost is not reset.
        if(adapterThemes != null) {
            // A recreated view gets the existing list and scroll watcher back.
            themeList.setAdapter(adapterThemes);
            initListScroll();
            return;
        }
        jaPost = new JsonArray();

        // Without a query the host activity, which must implement ActionForum, is asked to open
        // the search dialog instead of loading.
        if(queryId != null && !queryId.isEmpty()){
            getThemes(queryId , offset_post , limit_post);
        } else{
            ((ActionForum) getActivity()).openDialogSearch();
        }
    }


    /**
     * Each call requests up to limit items starting at offset. A response without "data" fails
     * with "noData" and shows an empty error dialog; any other failure shows the "no results"
     * alert.
     */
    private void getThemes(String queryStr , int offset , int limit) {
        if(!isCloseLoad) {
            Map<String, Object> getMap = new HashMap<>();
            getMap.put("getThemesSearch", queryStr);
            getMap.put("offset", offset);
            getMap.put("limit", limit);
            AlertShow.showProgressDialog(context, getString(R.string.title_data_orders));
            addDispos(new ApiServicesNew(context).getAppData(getMap)
                    .doOnNext(result -> {
                        if(!result.has("data")){
                            throw new RuntimeException("noData");
                        }
                    })
                    .map(getPost -> getPost.get("data").getAsJsonArray())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(postArray -> {
                        // The page is appended to jaPost on the main thread, and the accumulated
                        // array, not just the new page, is emitted. count_post records how many
                        // items this page held.
                        return Observable.<JsonArray>create(emitter -> {
                            count_post = postArray.size();
                            for (JsonElement jPost : postArray) {
                                jaPost.add(jPost);
                            }
                            emitter.onNext(jaPost);
                            emitter.onComplete();
                        });
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(postArray -> {
                        AlertShow.closeProgressDialog();
                        // An accumulated size of 0 means even the first page was empty, so the "no
                        // results" alert is shown.
                        if(postArray.size() > 0) {
                            setThemesInAdapter(postArray);
                        } else {
                            getAlertError("Поиск не дал результата!");
                        }
                    }, error -> {
                        error.printStackTrace();
                        isLoading = false;
                        AlertShow.closeProgressDialog();
                        if("noData".equals(error.getMessage())) {
                            AlertShow.errorDialog(context, "", dialog -> {
                                dialog.dismiss();
                            });
                        } else{
                            getAlertError("Поиск не дал результата!");
                        }
                    }));
        }
    }

    private void setThemesInAdapter(JsonArray articles) {
        // The offset moves forward by the size of the page just received. For example, a first
        // page of 30 gives offset 30, and a second page of 12 gives offset 42.
        offset_post = count_post + offset_post;
        isLoading = false;
        if(adapterThemes == null) {
            adapterThemes = new ThemesListAdapter(context , new ItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The adapter is given jaPost itself, so a clicked position indexes the same
                    // array.
                    JsonObject jTheme = jaPost.get(position).getAsJsonObject();
                    goToTheme(jTheme);
                }

                @Override
                public void onClickIcon(int userId) {
                    usersDialog.getUserFulScrin(userId);
                }
            });
            themeList.setAdapter(adapterThemes);
            // The scroll watcher is attached together with the adapter.
            initListScroll();
        }
        adapterThemes.setData(articles);

        // A page shorter than the limit, such as 12 of 30, means the results are exhausted. The
        // offset is overwritten and isCloseLoad is set, so later scrolls send nothing.
        if(count_post < limit_post) {
            offset_post = 100000000;
            isCloseLoad = true;
        }
    }

    private void initListScroll() {
        // Each event from the scroll watcher requests the next page from the current offset_post.
        addDispos(RXEventListScroll.getScrollWatcherObservable(themeList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stateDy) -> {
                    // isLoading keeps repeated scroll events from starting parallel requests. It
                    // is cleared when a page is delivered to the adapter or the request fails.
                    if (!isLoading) {
                        isLoading = true;
                        getThemes( queryId, offset_post, limit_post);
                    }
                })
        );
    }

    private void goToTheme(JsonObject jTheme) {
        int idTheme = jTheme.get("id").getAsInt();
        int typeTheme = jTheme.get("type").getAsInt();
        String title = jTheme.get("title_theme").getAsString();
        Intent intent = new Intent(context, ForumActivity.class);
        // A theme type above 1, for example 2, selects main fragment 1, while type 0 or 1 selects
        // fragment 0. The intent is handed to the host through interact() rather than started
        // here.
        if(typeTheme > 1){
            intent.putExtra("fragmentMainId" , 1);
        } else {
            intent.putExtra("fragmentMainId" , 0);
        }
        intent.putExtra("title_theme", title);
        intent.putExtra("parentID", idTheme);
        intent.putExtra("type", typeTheme);
        interact().onToIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user dialog created in init is released when the fragment is destroyed.
        usersDialog.dispose();
    }

}
