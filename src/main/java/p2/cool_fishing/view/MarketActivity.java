/*
 * Hosts the market section: a toolbar, a navigation drawer whose rows map to screen positions, and
 * a content frame that displayView swaps. onCreate wires up the drawer and shows the position
 * passed as the "fragmentMainId" extra. A drawer click calls displayView with the row index, which
 * builds the matching fragment and swaps it in. Posted runnables then check the row, set the title
 * and close the drawer. A search submitted in the toolbar runs an RxJava request off the main
 * thread and opens the results in PageActivity. positionMain is shared by displayView, the drawer
 * callbacks and those runnables, and search requests are held in one CompositeDisposable disposed
 * in onDestroy.
 */
package p2.cool_fishing.view;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.androidquery.AQuery;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.JsonBase;
import p2.cool_fishing.model.NavDrawerItem;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.adapters.MenuListAdapter;
import p2.cool_fishing.view.ui.fragments.market.BasketFragment;
import p2.cool_fishing.view.ui.fragments.market.InfoMarketFragment;
import p2.cool_fishing.view.ui.fragments.market.MarketFragment;
import p2.cool_fishing.view.ui.fragments.market.MyOrdersFragment;
import p2.cool_fishing.view.ui.fragments.market.ReviewsFragment;
import p2.cool_fishing.view.ui.fragments.market.SendOrdersFragment;

public class MarketActivity extends AppCompatActivity{
    private Context context;

    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private MenuListAdapter adapter;
    private CharSequence mTitle;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private LinearLayout mDrawerMenu;
    private JsonBase jsonBase;
    private DataHelper helper;
    private TableBase tableBase;
    private PreferenceApp preferenceApp;
    private Toolbar toolbar;
    private AQuery AQ;
    private SharedPreferences preferences;
    private SearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * These position constants double as drawer row indices, because the click listener passes the
     * list position straight to displayView, so the order of R.array.nav_market_items has to match
     * these values.
     */
    public static final int BASKETFRAGMENTID = 4;
    public static final int SENDORDERS = 6;
    public static final int ORDERSFRAGMENTID = 5;
    public static final int ROOTFRAGMENTID = 0;
    public static final int SHIPPINGFRAGMENTID = 1;
    public static final int INFOFRAGMENTID = 2;
    public static final int REVIEWSFRAGMENTID = 3;
    
    /**
     * Static, so the loaded "structure" data and the selected item id are shared by every instance
     * and outlive this activity; displayView resets itemId to 0 on every screen change.
     */
    public static String stringJSON;
    public static long itemId;

    private final String TAG = "Log";
    private final int ACTIVITY = 2;
    public String url_web = null;

    /**
     * The current screen position. onDrawerClosed reads it to keep the toolbar hidden, and the
     * runnables posted by displayView read it too. It is not saved in the instance state, so after
     * recreation it starts again at ROOTFRAGMENTID.
     */
    private int positionMain = ROOTFRAGMENTID;
    /**
     * Holds the search requests so onDestroy can dispose of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    boolean isClickItems = false;
    public Map<Integer, Integer> menu = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        helper = new DataHelper();
        tableBase = new TableBase(context);
        preferenceApp = new PreferenceApp(context);
        preferences = preferenceApp.getPreferences();

        jsonBase = new JsonBase(context);
        stringJSON = jsonBase.getDataCustom("structure");
        AQ = new AQuery(context);

        ImageView  image_header = findViewById(R.id.img_menu);
        image_header.setImageResource(R.drawable.bg_image_market_menu);

        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerMenu = findViewById(R.id.navigation_drawer);
        mDrawerList = findViewById(R.id.list_slidermenu);

        // adding nav drawer items to array
        ArrayList<NavDrawerItem> items = ListMenuIcons();

        // setting the nav drawer list adapter
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        adapter = new MenuListAdapter(getApplicationContext(),items);
        mDrawerList.setAdapter(adapter);

        // Closing the drawer restores the screen title and hides the toolbar again whenever
        // positionMain is basket (4) or send orders (6). Opening it shows the drawer title. Both
        // callbacks invalidate the options menu so it is rebuilt.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar, R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {
                toolbar.setTitle(mTitle);
                // calling onPrepareOptionsMenu() to show action bar icons
                if ( positionMain == BASKETFRAGMENTID || positionMain == SENDORDERS ){
                    toolbar.setVisibility(View.GONE);
                }

                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                toolbar.setTitle(mDrawerTitle);
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };

        if (mDrawerToggle != null) {
            mDrawerLayout.addDrawerListener(mDrawerToggle);}

        // Only a fresh start picks the screen from the intent; on recreation the fragment managers
        // restore the frame themselves and displayView is not called. For example, an intent with
        // fragmentMainId 4 opens the basket with the toolbar hidden.
        if (savedInstanceState == null) {
            positionMain = getIntent().getIntExtra("fragmentMainId", ROOTFRAGMENTID);
            displayView(positionMain);
        }
    }

    /**
     * Builds one drawer item per title in nav_market_items, pairing title i with icon resource i
     * of nav_market_icons, where a slot without a resource gives -1. It also stores the titles in
     * navMenuTitles, which displayView later reads for the toolbar title.
     */
    public ArrayList<NavDrawerItem> ListMenuIcons(){
        navDrawerItems = new ArrayList<NavDrawerItem>();
        navMenuTitles = getResources().getStringArray(R.array.nav_market_items);
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_market_icons);

        for ( int i = 0 ; i < navMenuTitles.length; i++ ){
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
        }

        // The TypedArray has to be recycled once read; the resource ids have already been copied
        // into the items.
        navMenuIcons.recycle();

        return navDrawerItems;
    }

    /**
     * Shows the toolbar and expands the search field.
     */
    public void focusSearch() {
        if(!toolbar.isShown()) {
            toolbar.setVisibility(View.VISIBLE);
        }

        // searchMenuItem is set only in onCreateOptionsMenu, so this can only be called after the
        // options menu has been created.
        searchMenuItem.expandActionView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_search, menu);
        // The search item and its SearchView are kept in fields so focusSearch can expand the
        // field later.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();

        // Set up SearchView
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Binding the searchable configuration of this component is skipped when the search
        // service is not available.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only queries of four or more characters reach the server, so a three-letter
                // query shows a toast instead. Returning false lets the SearchView also carry out
                // its default submit action.
                if (query.length() >= 4) {
                    getDataSearch(query);
                } else {
                    Toast.makeText(context, "Мало символов для поиска!", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {return false;}
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            toolbar.setVisibility(View.GONE);
            return true;
        }

        // Handle action bar actions click
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a progress dialog that cannot be cancelled and asks the server for the first 30 offers
     * matching the query. A reply without an "offers" key throws "errorData" and an empty array
     * throws "noData". These exceptions end the stream and reach the error handler, and the dialog
     * is dismissed on both the success and the error path.
     */
    private void getDataSearch(String request) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("Загружается..");
        alertDialog.show();

        Map<String, Object> options = new HashMap<>();
        options.put("getSearchOffers", request);
        options.put("start", 0);
        options.put("limit", 30);

        ApiServicesNew api = new ApiServicesNew(context);
        Disposable serverRequest = api.getAppDataMarket(options)
            .doOnNext(response -> {
                if ( !response.has("offers") ) throw new RuntimeException("errorData");
            })
            .doOnNext( response -> {
                if ( response.getAsJsonArray("offers").size() == 0 ) throw new RuntimeException("noData");
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( success -> {
                alertDialog.dismiss();
                setSearchOffers(request, success);
            },
            error -> {
                alertDialog.dismiss();
                error.printStackTrace();

                // String.valueOf turns a null message into "null", which falls to the default case
                // and shows the same text as errorData.
                switch (String.valueOf(error.getMessage())){
                    case "errorData":
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                        break;
                    case "noData":
                        Toast.makeText(context, "Поиск не дал результата!", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                        break;
                }

                Log.i("Error ", String.valueOf(error.getMessage()));
            });


        // Registered so that onDestroy can cancel the request.
        disposables.add(serverRequest);
    }

    /**
     * Passes the query and the raw JSON reply to PageActivity together with content_id 4. The
     * intent is opened through the com.aquery AQuery class, which is a different class from the
     * com.androidquery AQuery held in AQ.
     */
    private void setSearchOffers(String searchRequest, JsonObject jsonObject) {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra("content_id", 4);
        intent.putExtra("search_id", searchRequest);
        intent.putExtra("json_data", jsonObject.toString());
        new com.aquery.AQuery(context).openFromRight(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Drawer rows map one to one onto displayView positions.
     */
    private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // display view for selected nav drawer item
            positionMain = position;
            displayView(positionMain);
        }
    }

    /**
     * Builds the content for a position: it resets itemId, shows the toolbar (hidden again for
     * basket and send orders) and puts ACTIVITY=2 in the bundle. Position 1 gives
     * InfoMarketFragment with info=1, and position 2 the same fragment with info=2. The basket and
     * my-orders screens receive this activity's intent extras instead of the bundle.
     */
    public void displayView(final int position) {
        itemId = 0;
        toolbar.setVisibility(View.VISIBLE);
        positionMain = position;
        // Positions with no case leave fragment null. ROOTFRAGMENTID (the catalogue) is shown
        // below; any other such position replaces nothing and leaves the drawer as it is.
        Fragment fragment = null;
        

        Bundle bundle = new Bundle();
        bundle.putInt("ACTIVITY", ACTIVITY);

        switch (position) {
            case INFOFRAGMENTID:
                bundle.putInt("info", 2);
                fragment = new InfoMarketFragment();
                fragment.setArguments(bundle);
                break;
            
            case SHIPPINGFRAGMENTID:
                bundle.putInt("info", 1);
                fragment = new InfoMarketFragment();
                fragment.setArguments(bundle);
                break;

            case REVIEWSFRAGMENTID:
                fragment = new ReviewsFragment();
                break;

            case BASKETFRAGMENTID:
                toolbar.setVisibility(View.GONE);
                fragment = new BasketFragment();
                fragment.setArguments(getIntent().getExtras());
                break;

            case ORDERSFRAGMENTID:
                fragment = new MyOrdersFragment();
                fragment.setArguments(getIntent().getExtras());
                break;

            case SENDORDERS:
                toolbar.setVisibility(View.GONE);
                fragment = new SendOrdersFragment();
                break;
            default:
                break;
        }

        // Position 0 leaves fragment null but still passes this check: any platform fragment is
        // removed and a new MarketFragment is put in. A position above 6 fails both conditions and
        // nothing happens.
        if (fragment != null || position == ROOTFRAGMENTID) {

            // The catalogue is a support-library fragment and the other screens are platform
            // fragments, so the one shown takes the other kind out of frame_container.
            Fragment shown = getFragmentManager().findFragmentById(R.id.frame_container);
            androidx.fragment.app.Fragment catalogue = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (fragment != null) {
                getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
                if (catalogue != null) getSupportFragmentManager().beginTransaction().remove(catalogue).commit();
            } else {
                if (shown != null) getFragmentManager().beginTransaction().remove(shown).commit();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new MarketFragment()).commit();
            }

            // Send orders returns here, so the drawer selection, the title and the drawer state
            // stay as they were.
            if ( position == SENDORDERS) return;

            // The runnables read positionMain when they run, not the argument, so a newer
            // displayView call made before they run decides the result. setTitle indexes
            // navMenuTitles with it, so positionMain must be a valid index into nav_market_items.
            mDrawerList.post(new Runnable() {
                public void run() {
                    mDrawerList.setItemChecked(positionMain, true);
                    mDrawerList.setSelection(positionMain);
                }
            });

            mDrawerLayout.post(new Runnable() {
                public void run() {
                    setTitle(navMenuTitles[positionMain]);
                    mDrawerLayout.closeDrawer(mDrawerMenu);
                }
            });

        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeping mTitle lets onDrawerClosed put this title back.
        mTitle = title;
        toolbar.setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the drawer indicator with the drawer state once the activity has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * There is no super call, so Back neither closes the drawer nor finishes the activity.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Asks the user to subscribe. Confirming turns this dialog into a success dialog with a new
     * confirm action and stores on_user=true. That second confirm dismisses the dialog, calls
     * saveTokenServer with a null second argument and 2, then calls onBackPressed. Cancelling
     * stores on_user=false, dismisses the dialog and calls onBackPressed.
     */
    private void creatNewsletterSubscription() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Подписка на рассылку")
            .setContentText("Здравствуйте!\n Предлагаем подписаться на рассылку спецпредложений,\n и получать самые лучшие предложения на товары от наших партёров!")
            .setConfirmText("Подписаться")
            .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog
                        .setTitleText("Отлично!")
                        .setConfirmText("Закрыть")
                        .showCancelButton(false)
                        .setContentText("Вы подписаны!  Нажмите кнопку ;) ")
                        .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();

                                new Utilites().saveTokenServer(context, null, 2);
                                onBackPressed();
                            }
                        })
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                    preferences.edit().putBoolean("on_user", true).apply();
                }
        }).setCancelText("Нет").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                preferences.edit().putBoolean("on_user", false).apply();
                onBackPressed();
            }
        });

        sweetAlertDialog.show();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(context, MainActivityOld.class);
        startActivity(intent);
        // finish() keeps this activity off the back stack once MainActivityOld starts.
        finish();
    }

    private void getAlertError(String message) {
        // Shows a warning dialog with the given message and a close button.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(getString(R.string.alert))
            .setContentText(message)
                .setConfirmText(getString(R.string.close))
        .show();
    }

    //------------------- LifeCicles ------------------------------------------------------------
    private void reActiveFragment(Fragment fragment) {
        // Removes a platform fragment; null is ignored.
        if ( fragment != null ) getFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending search, so its success or error handlers do not run
        // against a destroyed activity.
        disposables.dispose();
    }
}
