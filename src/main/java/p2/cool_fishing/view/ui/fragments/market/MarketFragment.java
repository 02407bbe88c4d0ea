/*
 * Shows a market's category menu and, for a chosen category, a paged grid of offers, switching
 * between the two with a ViewFlipper. The category structure JSON comes from
 * MarketActivity.stringJSON or is fetched by updateDataMarket. It is then parsed into either a
 * scrolling LinearLayout of expandable rows (getListMenu) or an AnimatedExpandableListView
 * (getListMenuStory), depending on the SDK level. Picking a category calls getOffersGrid, which
 * resets paging state and requests the first page. setGridOffers appends each page to allOffers,
 * builds or refreshes the grid adapter and flips to the grid, and the grid's scroll listener
 * requests later pages. Tapping an offer fetches its details and opens MarketOfferActivity, and
 * onBackPressed flips back to the menu.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.aquery.AQuery;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ScrollBackgroundTopBar;
import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.FragmentMethodsCallback;
import p2.cool_fishing.interfaces.ItemOfferClickListener;
import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.utils.ui.AnimatedExpandableListView;
import p2.cool_fishing.utils.ui.MyScrollView;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.MarketOfferActivity;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.adapters.AnimatedExpandableAdapter;
import p2.cool_fishing.view.adapters.JsonAdapterGridOffers;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class MarketFragment extends BaseFragment implements FragmentMethodsCallback {
    private View rootView;
    /**
     * Raw category-structure JSON, copied from MarketActivity.stringJSON in onCreateView and
     * replaced by updateDataMarket after a fetch.
     */
    private String stringJSON;
    private ScrollBackgroundTopBar scrollBackgroundTopBar;
    MyScrollView scrollView;
    private Toolbar toolbar;
    private Context context;
    private ViewFlipper flipper;
    private GridView grid;
    public SharedPreferences basket;
    private DataHelper halper;
    private JsonBase jsonBase;
    private AQuery aq;
    private JsonAdapterGridOffers adapterGridOffers;
    private AnimatedExpandableAdapter adapter;
    /**
     * True while the flipper shows the offer grid; set by setGridOffers after a non-empty page and
     * cleared by onBackPressed, so the flipper advances only once per category.
     */
    public boolean isList = false;
    /**
     * True while a follow-up page request is pending; it stops the scroll listener from firing
     * again and is cleared when a non-empty page arrives or the request fails.
     */
    public boolean isItem = false;
    /**
     * Whether adapterGridOffers was built for the current category; getOffersGrid clears it so the
     * first page creates a new adapter over the fresh allOffers.
     */
    public boolean isInitAdapter = false;
    /**
     * Set once a page shorter than limit arrives; getData then sends no request until
     * getOffersGrid resets it.
     */
    public boolean isCloseLoad = false;
    private float w = 0, h = 0;
    private int categoryId = 0;
    /**
     * Number of offers loaded for the current category, used as the next request's start index and
     * by the scroll trigger; 0 means nothing is loaded, which keeps the scroll listener idle.
     */
    private int offset = 0;
    private int limit = 30;
    /**
     * Collects every page's offers for the current category; this same array is handed to the grid
     * adapter both on creation and through setData.
     */
    private JsonArray allOffers;

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market, container, false);
        // The toolbar belongs to the hosting activity's layout, not to the inflated fragment view,
        // so it is looked up through getActivity().
        toolbar = getActivity().findViewById(R.id.toolbar);
        flipper = rootView.findViewById(R.id.viewFlipperMarket);
        stringJSON = MarketActivity.stringJSON;
        aq = new AQuery(rootView);
        context = rootView.getContext();
        basket = context.getSharedPreferences("basket_market", Context.MODE_PRIVATE);
        halper = new DataHelper();
        jsonBase = new JsonBase(context);

        scrollView = rootView.findViewById(R.id.scrollView);
        grid = rootView.findViewById(R.id.gridView);
        grid.setOnScrollListener(scrollGridListener);

        // ScrollBackgroundTopBar ties the toolbar to scrollView using the theme's primary colour;
        // any exception while building it is only printed, and the field stays null.
        try {
            int color = ContextCompat.getColor(context, R.color.apptheme_primary);
            scrollBackgroundTopBar = new ScrollBackgroundTopBar(scrollView, toolbar, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aq.id(R.id.bg_top_img).image(R.drawable.bg_image_market);

        // The structure is cached in MarketActivity.stringJSON; only when it is absent (null, or
        // "" when the "structure" file does not exist yet) is it fetched, and updateDataMarket
        // then builds the menu itself.
        if (stringJSON == null || stringJSON.isEmpty()) {
            updateDataMarket();
        } else {
            // SDK levels above JELLY_BEAN_MR2 (API 18) get the LinearLayout menu inside
            // scrollView; older ones hide scrollView and use the expandable list instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getListMenu();
            } else {
                scrollView.setVisibility(View.GONE);
                getListMenuStory();
            }
        }
        // These leftward animations are only the starting state, because nextFlipper and
        // previousFlipper set their own animations on every transition.
        Animation in = AnimationUtils.loadAnimation(context, R.anim.left_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.left_out);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        initArcMenu();
        return rootView;
    }

    private void initArcMenu() {
        // Icons and tooltip labels come from two parallel resource arrays; the label array is
        // indexed up to the icon array's length, so it needs at least as many entries.
        TypedArray ar = context.getResources().obtainTypedArray(R.array.icon_filter_market_items);
        String[] kod = getResources().getStringArray(R.array.filter_market_items);
        int len = ar.length();
        int[] resIds = new int[len];
        // -1 is stored for an entry that is not a resource reference.
        for (int i = 0; i < len; i++)
            resIds[i] = ar.getResourceId(i, -1);

        ArcMenuNew menu = rootView.findViewById(R.id.arcMenu);
        menu.setVisibility(View.VISIBLE);
        menu.attachToScrollView(scrollView);
        menu.showTooltip(true);
        menu.setToolTipBackColor(Color.BLACK);
        menu.setToolTipCorner((float) 6);
        menu.setToolTipPadding((float) 3);
        menu.setToolTipTextColor(Color.WHITE);
        menu.setAnim(300, 300, 3855, 3855, 3864, 3864);

        for (int i = 0; i < len; i++) {
            final ImageView fab = new ImageView(context);
            fab.setImageResource(resIds[i]);
            // The item's index is kept as the view's tag so the one click handler can tell the
            // items apart.
            fab.setTag(i);
            menu.addItem(fab, kod[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    // Item 0 opens PageActivity with content_id 3; item 1 shows the toolbar and
                    // casts the host to MarketActivity to focus its search, so the fragment must
                    // sit in that activity; any other index does nothing.
                    switch (tag) {
                        case 0:
                            Intent intent = new Intent(context, PageActivity.class);
                            intent.putExtra("content_id", 3);
                            aq.openFromRight(intent);
                            break;
                        case 1:
                            scrollBackgroundTopBar.showToolBar();
                            ((MarketActivity) getActivity()).focusSearch();
                            break;
                    }
                }
            });
        }
        // The TypedArray is recycled only after every resource id has been copied into resIds.
        ar.recycle();
    }

    /**
     * Builds the menu for older SDK levels as GroupItem and ChildItem data for an
     * AnimatedExpandableListView, using the same JSON layout and skipping rules as getListMenu.
     */
    private void getListMenuStory() {

        if (stringJSON != null) {
            try {
                JSONObject jObjectStruktureMarket = new JSONObject(stringJSON);
                // Without a "structure" key nothing is built; a parse error anywhere aborts the
                // whole menu and is only printed.
                if (jObjectStruktureMarket.has("structure")) {
                    JSONObject jStructure = jObjectStruktureMarket.getJSONObject("structure");
                    JSONArray jRoot = jStructure.getJSONArray("rootmenu");
                    // jChild is the same "structure" object as jStructure; rootmenu and childmenu
                    // are sibling arrays inside it.
                    JSONObject jChild = jObjectStruktureMarket.getJSONObject("structure");
                    JSONArray jCild = jChild.getJSONArray("childmenu");
                    int len2 = jCild.length();
                    int len1 = jRoot.length();
                    List<AnimatedExpandableAdapter.GroupItem> items = new ArrayList<>();
                    for (int a = 0; a < len1; a++) {
                        final int idRootCategory = jRoot.getJSONObject(a).getInt("cat_id");
                        String nameRootCategory = jRoot.getJSONObject(a).getString("catigory_name");
                        String coment = jRoot.getJSONObject(a).getString("description");
                        String url_root = jRoot.getJSONObject(a).getString("image");
                        // Root categories with an empty image are left out, and so are all of
                        // their children.
                        if (!url_root.isEmpty()) {
                            AnimatedExpandableAdapter.GroupItem item = new AnimatedExpandableAdapter.GroupItem();
                            // On a group, parent_id holds the root's own cat_id, which is the id a
                            // childless group later requests offers for.
                            item.parent_id = idRootCategory;
                            item.title = nameRootCategory;
                            item.coment = coment;
                            item.url_image = url_root;
                            // Children are matched to their root by parent_id with a full scan of
                            // childmenu for each root, and children with an empty image are
                            // skipped.
                            for (int b = 0; b < len2; b++) {
                                final int parentIdChild = jCild.getJSONObject(b).getInt("parent_id");

                                final String url_child = jCild.getJSONObject(b).getString("image");

                                if (idRootCategory == parentIdChild && !url_child.isEmpty()) {
                                    final int idChildCategory = jCild.getJSONObject(b).getInt("cat_id");
                                    String nameChildCategory = jCild.getJSONObject(b).getString("catigory_name");
                                    AnimatedExpandableAdapter.ChildItem child = new AnimatedExpandableAdapter.ChildItem();
                                    child.id_catygory = idChildCategory;
                                    child.title = nameChildCategory;
                                    child.url_image = url_child;
                                    item.items.add(child);
                                }
                            }
                            items.add(item);
                        }
                    }
                    adapter = new AnimatedExpandableAdapter(context);
                    adapter.setData(items);
                    final AnimatedExpandableListView listView = rootView.findViewById(R.id.listView);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(adapter);
                    listView.setIndicatorBounds(-10, -16);
                    listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Groups with real children toggle with animation; a group without
                            // children goes straight to its offers.
                            if (adapter.getRealChildrenCount(groupPosition) > 0) {
                                if (listView.isGroupExpanded(groupPosition)) {
                                    listView.collapseGroupWithAnimation(groupPosition);
                                } else {
                                    listView.expandGroupWithAnimation(groupPosition);
                                }
                                // The child listener is installed on the list when an expandable
                                // group is clicked and replaced on each later click; it finds the
                                // tapped child through the adapter by group and child position.
                                parent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                    @Override
                                    public boolean onChildClick(ExpandableListView parent, View v,
                                                                int groupPosition, int childPosition, long id) {
                                        AnimatedExpandableAdapter.ChildItem child = adapter.getChild(groupPosition, childPosition);
                                        getOffersGrid(child.id_catygory);
                                        return true;
                                    }
                                });
                            } else {
                                AnimatedExpandableAdapter.GroupItem group = adapter.getGroup(groupPosition);
                                getOffersGrid(group.parent_id);
                            }
                            // Returning true consumes the click, so the list's default expand or
                            // collapse does not also run.
                            return true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the menu for newer SDK levels by inflating one row per root category into
     * list_menu_blok, with each root's children as rows inside that row's collapsible box2.
     */
    private void getListMenu() {

        final LinearLayout list = rootView.findViewById(R.id.list_menu_blok);
        if (stringJSON != null) {
            try {
                JSONObject jObjectStruktureMarket = new JSONObject(stringJSON);
                if (jObjectStruktureMarket.has("structure")) {
                    JSONObject jStructure = jObjectStruktureMarket.getJSONObject("structure");
                    JSONArray jRoot = jStructure.getJSONArray("rootmenu");
                    JSONObject jChild = jObjectStruktureMarket.getJSONObject("structure");
                    JSONArray jCild = jChild.getJSONArray("childmenu");
                    int len2 = jCild.length();
                    int len1 = jRoot.length();
                    for (int a = 0; a < len1; a++) {
                        final int idRootCategory = jRoot.getJSONObject(a).getInt("cat_id");
                        String nameRootCategory = jRoot.getJSONObject(a).getString("catigory_name");
                        String coment = jRoot.getJSONObject(a).getString("description");
                        String url_root = jRoot.getJSONObject(a).getString("image");

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View views = inflater.inflate(R.layout.inflate_list_menu_shadow, null);
                        // With an empty root image the row is inflated but never added, so the
                        // category and its children are hidden.
                        if (!url_root.isEmpty()) {
                            ImageView img = views.findViewById(R.id.icon);
                            Picasso.get().load(url_root).fit()
                                    .placeholder(R.drawable.ic_reviews)
                                    .error(R.drawable.ic_reviews)
                                    .centerCrop()
                                    .into(img);
                            TextView name = views.findViewById(R.id.tv_root);
                            TextView descr = views.findViewById(R.id.tv_comment);
                            name.setText(nameRootCategory);
                            descr.setText(coment);

                            final LinearLayout box2_0 = views.findViewById(R.id.box2);
                            for (int b = 0; b < len2; b++) {
                                final int parentIdChild = jCild.getJSONObject(b).getInt("parent_id");

                                final String url_child = jCild.getJSONObject(b).getString("image");
                                // Same parent_id match and empty-image skip as in
                                // getListMenuStory.
                                if (parentIdChild == idRootCategory && !url_child.isEmpty()) {
                                    final int idChildCategory = jCild.getJSONObject(b).getInt("cat_id");
                                    String nameChildCategory = jCild.getJSONObject(b).getString("catigory_name");

                                    LayoutInflater inflater1 = LayoutInflater.from(context);
                                    final View views2 = inflater1.inflate(R.layout.inflate_list_menu_fragment, null);
                                    ImageView img2 = views2.findViewById(R.id.icon);
                                    Picasso.get().load(url_child).fit()
                                            .placeholder(R.drawable.ic_reviews)
                                            .error(R.drawable.ic_reviews)
                                            .centerCrop()
                                            .into(img2);
                                    TextView name2 = views2.findViewById(R.id.tv_root);
                                    View descr2 = views2.findViewById(R.id.tv_comment);
                                    descr2.setVisibility(View.GONE);
                                    name2.setText(nameChildCategory);
                                    final View list_menu_fragment = views2.findViewById(R.id.list_menu_fragment);
                                    list_menu_fragment.setOnClickListener(view -> {
                                        getOffersGrid(idChildCategory);
                                    });
                                    // Appending at getChildCount keeps the child rows in childmenu
                                    // order.
                                    box2_0.addView(views2, box2_0.getChildCount());
                                }
                            }

                            final View list_menu_fragment = views.findViewById(R.id.list_menu_fragment);
                            list_menu_fragment.setOnClickListener(view -> {
                                // Both lookups search inside the tapped list_menu_fragment view,
                                // so the row layout must place box2 and expandableBox2 under it.
                                final LinearLayout box2_0_0 = view.findViewById(R.id.box2);
                                final ExpandableRelativeLayout expandableLayout0 = view.findViewById(R.id.expandableBox2);
                                // The listener is set again on every tap, replacing the previous
                                // one.
                                expandableLayout0.setListener(new ExpandableLayoutListenerAdapter() {

                                    @Override
                                    public void onPreOpen() {
                                    }

                                    @Override
                                    public void onOpened() {
                                        // The scroll is posted so it runs after layout has taken
                                        // in the opened box, then moves the content 300 pixels
                                        // further down from the current position.
                                        scrollView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                int sY = scrollView.getScrollY();
                                                scrollView.smoothScrollTo(0, sY + 300);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPreClose() {
                                    }

                                    @Override
                                    public void onClosed() {
                                    }

                                });
                                // categories with children expand, the others open their offers directly
                                if (box2_0_0.getChildCount() >= 1) {
                                    expandableLayout0.toggle();
                                } else {
                                    getOffersGrid(idRootCategory);
                                }
                            });
                            list.addView(views);
                        }
                    }
                }
            } catch (
                    Exception e) {
                // A malformed entry stops parsing where it occurs; rows already added to
                // list_menu_blok stay.
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Attached to the grid in onCreateView; only onScroll does any work.
     */
    AbsListView.OnScrollListener scrollGridListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView v, int s) {
        }

        @Override
        public void onScroll(
                AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // load the next page shortly before the end of the loaded offers
            if (offset > 0 && firstVisibleItem + visibleItemCount >= offset - 6 && !isItem) {
                // Set before the request so further scroll events at the same position do not
                // start a second load; setGridOffers clears it only when a non-empty page arrives.
                // With a first page of 30, offset is 30 and the load fires when firstVisibleItem
                // plus visibleItemCount reaches 24.
                isItem = true;
                getData(limit, offset);
            }
        }
    };

    /**
     * Starts a fresh listing for a category: paging counters, the load-closed flag and the
     * collected offers are reset, then the first page of 30 is requested from start 0.
     */
    private void getOffersGrid(int categoryId) {
        isInitAdapter = false;
        offset = 0;
        limit = 30;
        isCloseLoad = false;
        allOffers = new JsonArray();
        this.categoryId = categoryId;
        getData(limit, offset);
    }

    /**
     * The parameters shadow the fields, and the scroll listener passes the current field values,
     * so each request asks for limit offers starting after those already loaded. Once isCloseLoad
     * is set the call does nothing, not even show the dialog.
     */
    private void getData(int limit, int offset) {
        if (!isCloseLoad) {
            AlertShow.showProgressDialog(context, getString(R.string.title_loading));
            Map<String, Object> map = new HashMap<>();
            map.put("getOffers", this.categoryId);
            map.put("start", offset);
            map.put("limit", limit);
            // The subscription is handed to addDispos; the request runs on the io scheduler and
            // results arrive on the main thread, where views are changed. A response without
            // "offers" is dropped by the filter, so only the completion action runs and closes the
            // dialog.
            addDispos(new ApiServicesNew(context).getAppDataMarket(map)
                    .filter(response -> response.has("offers"))
                    .map(result -> result.get("offers").getAsJsonArray())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            jsonArray -> {
                                AlertShow.closeProgressDialog();
                                // The toolbar is hidden while offers are shown; onBackPressed
                                // makes it visible again.
                                if (toolbar.isShown()) toolbar.setVisibility(View.GONE);
                                setGridOffers(jsonArray);
                            },
                            e -> {
                                e.printStackTrace();
                                AlertShow.closeProgressDialog();
                                // Clearing isItem lets a later scroll retry the failed page.
                                isItem = false;
                                Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                                Log.i("Error ", String.valueOf(e.getMessage()));
                            },
                            AlertShow::closeProgressDialog));
        }
    }


    /**
     * Creates the grid adapter over the given array with offerClickListener and replaces any
     * adapter the grid had before.
     */
    private void initAdapterGrid(JsonArray fish) {
        adapterGridOffers = new JsonAdapterGridOffers(context, fish, offerClickListener);
        grid.setAdapter(adapterGridOffers);
    }

    private void setGridOffers(JsonArray list) {
        try {
            // An empty page changes nothing: offset, isItem and isCloseLoad keep their values.
            int len = list.size();
            if (len > 0) {
                // Example: a first page of 30 makes offset 30 and keeps loading open; a next page
                // of 12 makes offset 42, and because 12 is less than 30, loading is closed below.
                offset += len;
                isItem = false;
                for (int i = 0; i < len; i++) {
                    JsonObject offer = list.get(i).getAsJsonObject();
                    allOffers.add(offer);
                }
                if (!isInitAdapter) {
                    isInitAdapter = true;
                    initAdapterGrid(allOffers);
                } else {
                    adapterGridOffers.notifyDataSetChanged();
                    adapterGridOffers.setData(allOffers);
                }
                // The flipper moves forward only while the menu is showing, so later pages for the
                // same category do not advance it again.
                if (!isList)
                    nextFlipper(flipper);
                isList = true;
                // a short page means there is nothing more to load
                if (len < limit) {
                    // With offset this large, the scroll condition against offset - 6 is out of
                    // reach for any realistic item count, and isCloseLoad separately makes getData
                    // return at once.
                    offset = 1000000;
                    isCloseLoad = true;
                }
            }
        } catch (Exception e) {
            // Exceptions, such as Gson's error for a page entry that is not an object, are only
            // printed.
            e.printStackTrace();
        }
    }


    /**
     * Given to each grid adapter; a tapped offer's market id, offer id and position are passed on
     * to getOffer.
     */
    ItemOfferClickListener offerClickListener = new ItemOfferClickListener() {
        @Override
        public void onClick(int id_market, int id_offer, int position) {
            getOffer(id_market, id_offer, position);
        }
    };

    /**
     * Requests one offer's details, sending its position as "start", and opens MarketOfferActivity
     * with the whole response serialized into the "dataOffer" extra; a response without "offer" is
     * filtered out and only closes the dialog.
     */
    private void getOffer(int id_market, int id_offer, int position) {
        AlertShow.showProgressDialog(context, getString(R.string.title_loading));
        Map<String, Object> map = new HashMap<>();
        map.put("getOffer", "true");
        map.put("marketId", id_market);
        map.put("offerId", id_offer);
        map.put("start", position);
        addDispos(new ApiServicesNew(context).getAppDataMarket(map)
                .filter(response -> response.has("offer"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonArray -> {
                            AlertShow.closeProgressDialog();
                            Intent intent = new Intent(context, MarketOfferActivity.class);
                            intent.putExtra("dataOffer", jsonArray.toString());
                            startActivity(intent);

                        },
                        e -> {
                            e.printStackTrace();
                            AlertShow.closeProgressDialog();
                            Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                            Log.i("Error ", String.valueOf(e.getMessage()));
                        },
                        AlertShow::closeProgressDialog));
    }

    /**
     * Posting defers the flip to the flipper's message queue; the rightward animations are set
     * each time because nextFlipper leaves leftward ones in place.
     */
    private void previousFlipper(final ViewFlipper flipper) {
        flipper.post(new Runnable() {
            public void run() {
                flipper.setInAnimation(context, R.anim.right_in);
                flipper.setOutAnimation(context, R.anim.right_out);
                flipper.showPrevious();
            }
        });
    }

    /**
     * Sets the leftward animations before every forward flip, undoing what previousFlipper set.
     */
    private void nextFlipper(final ViewFlipper flipper) {
        flipper.post(new Runnable() {
            public void run() {
                flipper.setInAnimation(context, R.anim.left_in);
                flipper.setOutAnimation(context, R.anim.left_out);
                flipper.showNext();
            }
        });
    }

    /**
     * Acts only while the grid is shown: flips back to the menu, marks it as showing and restores
     * the toolbar hidden in getData. The loaded offers and paging state stay until the next
     * getOffersGrid call.
     */
    @Override
    public void onBackPressed() {
        if (isList) {
            previousFlipper(flipper);
            isList = false;
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the category structure behind a non-cancelable progress dialog, stores it through
     * JsonBase under "structure", and reads it back into both the field and
     * MarketActivity.stringJSON, so later fragment instances reuse it instead of fetching.
     */
    private void updateDataMarket() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.title_articul));
        pDialog.setContentText(getString(R.string.alert_load_articul_menu));
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("getCatigory", "true");
        addDispos(new ApiServicesNew(context).getAppDataMarket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonObject -> {
                            pDialog.dismiss();
                            jsonBase.setDataCustom("structure", jsonObject.toString());
                            // Same SDK split as in onCreateView; the menu is built from the stored
                            // copy just read back.
                            stringJSON = MarketActivity.stringJSON = jsonBase.getDataCustom("structure");
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                getListMenu();
                            } else {
                                scrollView.setVisibility(View.GONE);
                                getListMenuStory();
                            }
                        },
                        e -> {
                            // On failure the dialog is dismissed and no menu is built.
                            e.printStackTrace();
                            Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                            pDialog.dismiss();
                            Log.d("Error ", String.valueOf(e.getMessage()));
                        }));
    }

    /**
     * Required by FragmentMethodsCallback; this fragment does nothing here.
     */
    @Override
    public void setCallBack() {

    }
}
