/*
 * Shows a grid of market offers for a search, filled first from JSON passed in the fragment
 * arguments and then paged from the market API as the user scrolls. A category spinner built from
 * the same JSON restarts paging for the chosen category. The fields offset, isItem, isInitAdapter,
 * isCloseLoad and allOffers are shared by the scroll listener, getData and setGridOffers. getData
 * sends a request for the page at offset. setGridOffers appends the page, advances offset and
 * marks the end of the list. The scroll listener asks for the next page when the user nears the
 * end. Tapping an offer fetches its details and opens MarketOfferActivity with the response.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.FragmentMethodsCallback;
import p2.cool_fishing.interfaces.ItemOfferClickListener;
import p2.cool_fishing.model.NavDrawerItem;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.view.MarketOfferActivity;
import p2.cool_fishing.view.adapters.JsonAdapterGridOffers;
import p2.cool_fishing.view.adapters.MenuListAdapter;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class MarketSpecialFragment extends BaseFragment implements FragmentMethodsCallback {
    private static final String ARG_PAGE_ID = "page_id";
    private static final String ARG_QUERY = "query";
    private static final String ARG_JSON = "jsonObject";
    private int page_id = 0;
    private String searchQuery;
    /**
     * JSON text from newInstance, parsed once by initOffersCard for the first page of offers and
     * the category list.
     */
    private String searchDataJSON;
    /**
     * Zero until a category is picked in the spinner; it is sent with every page request.
     */
    private int categoryId = 0;
    /**
     * Number of offers received for the current category. It is used both as the start of the next
     * request and as the scroll threshold. It is set to 1000000 once a short page shows the list
     * has ended.
     */
    private int offset = 0;
    private int limit = 30;
    private AQuery AQ;
    private Context context;
    private View rootView;
    private GridView grid;
    private JsonAdapterGridOffers adapterGridOffers;
    /**
     * Every offer loaded so far for the current category, in arrival order; the grid adapter is
     * created over this array.
     */
    private JsonArray allOffers;
    private Toolbar toolbar;
    /**
     * True while a page request started by scrolling is pending, so further onScroll calls don't
     * start another.
     */
    public boolean isItem = false;
    /**
     * False until an adapter exists for the current category; getOffersGrid clears it so the next
     * page builds a new adapter.
     */
    public boolean isInitAdapter = false;
    /**
     * Set after the last page; getData does nothing while it is true.
     */
    public boolean isCloseLoad = false;

    public MarketSpecialFragment() {
        // Required empty public constructor
    }

    /**
     * json must be non-null because its text form is stored in the arguments; the fragment keeps
     * only strings and the page id.
     */
    public static MarketSpecialFragment newInstance(int page_id, String searchQuery, JSONObject json) {
        MarketSpecialFragment fragment = new MarketSpecialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_ID, page_id);
        args.putString(ARG_QUERY, searchQuery);
        args.putString(ARG_JSON, json.toString());
        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are read here rather than in onCreateView, so searchDataJSON is ready
            // before initOffersCard runs.
            page_id =  args.getInt(ARG_PAGE_ID);
            searchQuery = args.getString(ARG_QUERY);
            searchDataJSON = args.getString(ARG_JSON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market_special, container, false);
        AQ = new AQuery(rootView);
        context = rootView.getContext();
        // The toolbar belongs to the host activity and is hidden while this fragment shows;
        // getData hides it again after each page in case it became visible.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        // allOffers must exist before initOffersCard, because setGridOffers appends into it.
        allOffers = new JsonArray();

        grid = rootView.findViewById(R.id.gridView);
        grid.setOnScrollListener(scrollGridListener);

        // The first page comes from the stored JSON, so offset already equals its size and
        // scrolling can ask for the next page without an initial request.
        initOffersCard();
        return rootView;
    }

    //оффер скроллинг-----------
    AbsListView.OnScrollListener scrollGridListener =
        new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                 int totalItemCount) {
                // This fires once the end of the visible rows reaches six before the loaded count.
                // With 30 items loaded, offset is 30 and the next page is requested when
                // firstVisibleItem plus visibleItemCount reaches 24. isItem stops the repeated
                // onScroll calls from sending duplicate requests; a non-empty page or an error clears it.
                if (offset > 0 && firstVisibleItem + visibleItemCount >= offset - 6) {
                    if (!isItem) {
                        isItem = true;
                        getData(limit, offset);
                    }
                }
            }
        };


    private void initOffersCard() {
        try {
            // The stored JSON must hold a "category" array for setSpinnerData; "offers" is
            // optional and, when absent, no adapter is set here.
            JsonObject jo = new Gson().fromJson(searchDataJSON, JsonObject.class);
            if (jo.has("offers")) {
                JsonArray jArr = jo.getAsJsonArray("offers");
                setGridOffers(jArr);
            }

            setSpinnerData(jo);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all paging state so the chosen category starts again at start 0 with a fresh list and
     * a new adapter.
     */
    private void getOffersGrid(int categoryId) {
        this.categoryId = categoryId;
        isInitAdapter = false;
        offset = 0;
        limit = 30;
        isCloseLoad = false;

        allOffers = new JsonArray();
        getData(limit, offset);
    }

    private void getData(int limit, int offset) {
        if (!isCloseLoad) {
            // The progress dialog opened here is closed in the success, error and completion
            // handlers.
            AlertShow.showProgressDialog(context, getString(R.string.title_loading));
            Map<String, Object> data = new HashMap<>();
            data.put("getSearchOffers", searchQuery);
            data.put("categoryId", categoryId);
            data.put("start", offset);
            data.put("limit", limit);

            // The request runs on the io scheduler and its results arrive on the main thread.
            // Responses without "offers" are filtered out. Only the offers array reaches
            // setGridOffers.
            addDispos(new ApiServicesNew(context).
                getAppDataMarket(data)
                    .filter(jsonObject -> jsonObject.has("offers"))
                    .map(jsonObject -> jsonObject.get("offers").getAsJsonArray())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        jsonObject -> {
                            AlertShow.closeProgressDialog();
                            if (toolbar.isShown()) toolbar.setVisibility(View.GONE);

                            setGridOffers(jsonObject);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            AlertShow.closeProgressDialog();
                            // Clearing isItem lets the next scroll event retry the same page,
                            // since offset did not move.
                            isItem = false;
                            Toast.makeText(
                                context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                            Log.i("Error ", String.valueOf(throwable.getMessage()));
                        },
                        () -> AlertShow.closeProgressDialog()
                    ));
        }
    }

    private void initAdapterGrid(JsonArray jArr) {
        // The adapter gets offerClickListener, which leads to getOffer when an offer is tapped.
        adapterGridOffers = new JsonAdapterGridOffers(context, jArr, offerClickListener);
        grid.setAdapter(adapterGridOffers);
    }

    /**
     * An empty page leaves offset and isItem as they were; it only sets up an empty adapter when
     * none has been created for the current category.
     */
    private void setGridOffers(JsonArray jArr) {
        try {
            int i = 0;
            int itemLength = jArr.size();
            if (itemLength > 0) {
                // For example, a first page of 30 makes offset 30. The next request then asks for
                // start 30 and limit 30.
                offset += itemLength;
                isItem = false;
                for (i = 0; i < itemLength; i++) {
                    JsonObject jsonObject = jArr.get(i).getAsJsonObject();
                    allOffers.add(jsonObject);
                }

                if (!isInitAdapter) {
                    isInitAdapter = true;
                    initAdapterGrid(allOffers);
                } else {
                    adapterGridOffers.notifyDataSetChanged();
                    adapterGridOffers.setData(allOffers);
                }

                // A short page is taken as the last one. For example, 12 items against a limit of
                // 30 closes loading. The large offset keeps offset-6 above any visible position,
                // so the scroll trigger stops, and isCloseLoad also blocks getData.
                if (itemLength < limit) {
                    offset = 1000000;
                    isCloseLoad = true;
                }
            } else if (!isInitAdapter) {
                isInitAdapter = true;
                initAdapterGrid(allOffers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //оффер клик -----------
    ItemOfferClickListener offerClickListener = new ItemOfferClickListener() {
        @Override
        public void onClick(int categoryId, int offerId, int start) {
            getOffer(categoryId, offerId, start);
        }
    };
    /**
     * Requests one offer's full data using the category, offer id and start position the adapter
     * passes. Parameter names differ from the grid request, and categoryId is sent as marketId.
     */
    private void getOffer(int categoryId, int offerId, int start) {
        AlertShow.showProgressDialog(context, getString(R.string.title_loading));
        Map<String, Object> data = new HashMap<>();
        data.put("getOffer","true");
        data.put("marketId", categoryId);
        data.put("offerId", offerId);
        data.put("start", start);

        addDispos(new ApiServicesNew(context).
            getAppDataMarket(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    jsonObject -> {
                        AlertShow.closeProgressDialog();
                        Intent intent = new Intent(context, MarketOfferActivity.class);
                        // The whole response goes to MarketOfferActivity as a string extra named
                        // dataOffer.
                        intent.putExtra("dataOffer", jsonObject.toString());
                        startActivity(intent);
                    },
                    throwable -> {
                        throwable.printStackTrace();
                        AlertShow.closeProgressDialog();
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                        Log.i("Error ", String.valueOf(throwable.getMessage()));
                    }
                ));
    }

    /**
     * Builds two lists kept index for index: titles for the spinner and category ids for the
     * request. The position selected in the spinner picks the id.
     */
    private void setSpinnerData(JsonObject jo) throws JsonIOException {
        // A missing "category" key makes get return null and getAsJsonArray throw, which is not a
        // JsonIOException.
        JsonArray catigory = jo.get("category").getAsJsonArray();
        ArrayList<NavDrawerItem> list = new ArrayList<>();
        ArrayList<Integer> idArr = new ArrayList<>();
        // Entry 0 has id 0 and stands for no category filter.
        list.add(new NavDrawerItem("Фильтр по категориям", 0));
        idArr.add(0);

        for (int i = 0; i < catigory.size(); i++) {
            JsonObject c = catigory.get(i).getAsJsonObject();
            String title = c.get("catigory_name").getAsString();
            int catId = c.get("mcatId").getAsInt();
            list.add(new NavDrawerItem(title, 0));
            idArr.add(catId);
        }

        final Spinner spinner = rootView.findViewById(R.id.spinner_catigory);
        MenuListAdapter menuAdapter = new MenuListAdapter(context, list);
        spinner.setAdapter(menuAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports its first selection at position 0, so this check stops
                // that call, and a later choice of the first entry, from reloading the grid.
                if (position != 0) getOffersGrid(idArr.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // необходимо заполнить методы интерфейса, хотя на практике,
                // они почти никогда не используется
            }
        });
    }


    /**
     * Back presses need no handling here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setCallBack() {
    }
}
