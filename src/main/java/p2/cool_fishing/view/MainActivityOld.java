/*
 * Runs the app's main screen: an activity with a toolbar and a side drawer that swaps fragments in
 * one container and launches other activities. displayView is the single router. It maps a
 * FRAGMENT_* position either to a fragment placed in R.id.frame_container or to an activity opened
 * through AQuery, while positionMain and the static idFrame remember what was asked for. A drawer
 * tap is stored by onNavigationItemSelected and acted on only when the drawer has finished
 * closing. Back presses are handled per fragment type, and on the home screen they are counted
 * into a review-or-exit dialog. Toolbar and drawer badges are refilled on each resume from
 * preferences, a notification stream and the blog table.
 */
package p2.cool_fishing.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.androidquery.callback.BitmapAjaxCallback;
import com.aquery.AQuery;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;

import me.leolin.shortcutbadger.ShortcutBadger;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.MyService;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.UtilityIntent;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.dialogs.DialogFormLogin;
import p2.cool_fishing.view.ui.fragments.HomeFragment;
import p2.cool_fishing.view.ui.fragments.main.AddMarkerPhoto;
import p2.cool_fishing.view.ui.fragments.main.AddMarkerPhotoBase;
import p2.cool_fishing.view.ui.fragments.main.ChatFragment;
import p2.cool_fishing.view.ui.fragments.main.FishFragment;
import p2.cool_fishing.view.ui.fragments.main.MarkerPhotoCluster;
import p2.cool_fishing.view.ui.fragments.main.MarkerPhotoClusterBase;
import p2.cool_fishing.view.ui.fragments.main.PhotoBaseFragment;
import p2.cool_fishing.view.ui.fragments.office.RegistrationFragment;
import p2.cool_fishing.view.ui.fragments.office.SettingsFragment;
import p2.cool_fishing.view.ui.fragments.weather.WeatherFragment;

/**
 * Implements the drawer's item listener itself, but the chosen item is handled later, in
 * setOnSelectedMenuLeftBar, once onDrawerClosed fires.
 */
public class MainActivityOld extends CommonActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Preference key removed each time displayView opens the weather position.
     */
    public static final String IS_ONE_GET_WEATHER = "isOneGetWeather";
    private static final String TAG = "MainActivity";
    /**
     * Position codes accepted by displayView and by the fragmentMainId intent extra; some select a
     * fragment for the container, others launch a separate activity and leave the container as it
     * is.
     */
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_GET_WEATHER = 1;
    public static final int FRAGMENT_GET_MARKER = 2;
    public static final int FRAGMENT_SET_MARKER = 3;
    public static final int FRAGMENT_DICTIONARY = 4;
    public static final int FRAGMENT_BLOG = 5;
    public static final int FRAGMENT_NOTEBOOK = 6;
    public static final int FRAGMENT_TALKING = 7;
    public static final int FRAGMENT_FISH = 8;
    public static final int FRAGMENT_KNOT = 9;

    public static final int FRAGMENT_GET_MARKER_BASE = 10;
    public static final int FRAGMENT_SET_MARKER_BASE = 11;
    public static final int FRAGMENT_SET_PHOTO = 12;
    public static final int FRAGMENT_SET_SETTINGS = 13;
    public static final int FRAGMENT_SET_REGISTRATION = 14;
    public static final int FRAGMENT_CHAT = 15;
    public static final int FRAGMENT_SET_PHOTO_BASE = 16;
    /**
     * Preference key whose presence alone marks that the review prompt was accepted; gotoReview
     * writes 1, and the checks below test only contains, never the stored value.
     */
    public static final String APP_PREFERENCES_COUNTER = "count_stars_back";
    private Context context;
    private Location location;
    private LocationManager locationManager;
    /**
     * Toolbar action view holding both badge buttons; it stays null until onCreateOptionsMenu
     * finds R.id.action_set, and initNotificationMenu does nothing while it is null.
     */
    private RelativeLayout notificationCount;


    /**
     * Counts back presses only while HomeFragment is shown; only the dialog's cancel button resets
     * it to 0.
     */
    public int countBackPress = 0;
    FragmentManager fragmentManager;
    /**
     * Last position passed to displayView; the starting value 100 matches no FRAGMENT_* code.
     */
    public int positionMain = 100;
    /**
     * Static, so the last displayed position outlives this instance and is shared within the
     * process; isFrameNoReloader compares requests against it to skip reloading.
     */
    public static int idFrame;

    /**
     * Seeded from the launch intent's extras and overwritten by initUserLocation from stored
     * preferences; 0 means no coordinate is known yet.
     */
    public double latit = 0, longit = 0;
    private DrawerLayout drawer;
    private boolean isDebug;
    private NavigationView navigation;
    private Toolbar toolbar;
    /**
     * Static chat user id, replaced only by a nonzero chatUserId extra, so an earlier value
     * survives a launch that has none.
     */
    public static int chatUserId;
    private CharSequence mTitle;

    private ActionBarDrawerToggle mDrawerToggle;
    private boolean isLocation = false;
    /**
     * Set once the first review-or-exit dialog has been shown; from then on getStarsDialog sends
     * the user to the device home screen without asking again.
     */
    private boolean isBack = false;
    /**
     * isSelected and idItem carry a drawer tap from onNavigationItemSelected over to
     * onDrawerClosed.
     */
    public boolean isSelected = false;
    public int idItem = 0;

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ..............");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ..............");
    }

    @Override
    protected void onDestroy() {
        // Writes is_weather back to false before the activity goes away, so the flag never
        // outlives this screen.
        SharedPreferences.Editor editor = getPreferenceApp().getPreferences().edit();
        editor.putBoolean("is_weather", false);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_appcompat);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        isDebug = false;

        setViewBox(findViewById(R.id.coordinat_view));

        // Keeps the soft keyboard hidden whenever the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fragmentManager = getSupportFragmentManager();


        mTitle = getTitle();

        drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's drawer icon to the drawer, using app_name for both
        // accessibility strings; syncState then matches the icon to the drawer's current open
        // state.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                drawer,
                toolbar,
                R.string.app_name,
                R.string.app_name);
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        navigation = findViewById(R.id.nav_view);
        navigation.setNavigationItemSelectedListener(this);

        // Adds a second drawer listener next to the toggle, so open and close events reach both.
        setListenerMenuBar();

        // Starting the activity clears the stored notification flag and count and removes the
        // launcher icon badge, but only when is_notif was set.
        if (getPreferenceApp().getPreferences().contains("is_notif")) {
            getPreferenceApp().getPreferences()
                    .edit()
                    .remove("is_notif")
                    .remove("notif_count")
                    .apply();
            ShortcutBadger.removeCount(context);
        }

        // Only a fresh start reads the intent and shows a screen; after recreation the fragment
        // manager restores the previous fragment, and positionMain keeps its initial 100.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Missing coordinate extras fall back to the current values, which are still 0 at this
            // point.
            longit = intent.getDoubleExtra("longitude", longit);
            latit = intent.getDoubleExtra("latitude", latit);

            int id_user_chat = intent.getIntExtra("chatUserId", 0);
            if(id_user_chat != 0) {
                chatUserId = id_user_chat;
            }

            // fragmentMainId chooses the first screen and defaults to FRAGMENT_HOME; for example,
            // an extra of 8 shows FishFragment.
            positionMain = intent.getIntExtra("fragmentMainId", FRAGMENT_HOME);

            displayView(positionMain);
        }
    }

    /**
     * Writes a count into a drawer item's action view, which must be a TextView; any value of 0 or
     * below is shown as 0, so -2 appears as 0.
     */
    private void setMenuCounter(@IdRes int index, int value) {
        TextView view = (TextView) navigation.getMenu().findItem(index).getActionView();
        view.setText(value > 0 ? String.valueOf(value) : "0");
    }

    /**
     * Shows or hides a drawer item by id; the login-state code switches nav_0 to nav_03 together
     * through it.
     */
    private void showMenuItem(@IdRes int index, boolean value) {
        navigation.getMenu().findItem(index).setVisible(value);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only records the choice, marks the item and closes the drawer; nothing runs until
        // onDrawerClosed fires after the close animation.
        idItem = item.getItemId();
        isSelected = true;
        item.setChecked(true);
        drawer.closeDrawers();
        return true;
    }

    private void setListenerMenuBar() {
        this.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The header is refilled on every open, so a login or logout shows up the next
                // time the drawer appears.
                setLeftBarUserData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // isSelected is cleared after one use, so closing the drawer without tapping an
                // item, for example by swiping, triggers nothing.
                if (isSelected) {
                    setOnSelectedMenuLeftBar(idItem);
                    isSelected = false;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Maps a drawer item id to its action. Items that open a separate screen set intent, which is
     * opened once at the end; items that act directly leave it null, as does any unmatched id.
     */
    private void setOnSelectedMenuLeftBar(int id) {
        Intent intent = null;

        switch (id) {
            case R.id.nav_0:
                goToLogin();
                break;
            case R.id.nav_01:

                displayView(FRAGMENT_SET_REGISTRATION);

                break;
            case R.id.nav_02:

                // The personal office opens only for a logged-in user, meaning a user id other
                // than 0; otherwise the tap does nothing.
                if (preferenceApp != null && preferenceApp.getUserId() != 0) {
                    intent = new Intent(context, OfficeActivityTapBar.class);
                }
                break;
            case R.id.nav_03:
                // Logout also empties the local photo, comment and location tables, then flips the
                // menu to the logged-out set: login and registration shown, office and logout
                // hidden.
                preferenceApp.logout();
                PhotoModel photoModel = new PhotoModel(context);
                photoModel.truncate();

                CommentModel commentModel = new CommentModel(context);
                commentModel.truncate();

                LocationModel locationModel = new LocationModel(context);
                locationModel.truncate();

                showMenuItem(R.id.nav_0, true);
                showMenuItem(R.id.nav_01, true);
                showMenuItem(R.id.nav_02, false);
                showMenuItem(R.id.nav_03, false);

                break;
            case R.id.nav_1:
                goToTrophey();
                break;
            case R.id.nav_2:
                goToThemes();
                break;
            case R.id.nav_3:
                goToNotificationList();
                break;
            case R.id.nav_4:
                goBlogActivity();
                break;
            case R.id.nav_market:
                goMarketActivity();
                break;

            case R.id.nav_send:
                UtilityIntent.sendEmailUser(context, GlobalConstant.getAdminEmail());
                break;

            case R.id.all_apps:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(context.getString(R.string.play_google_my_apps)));
                break;
            case R.id.conf_politik:
                intent = new Intent(Intent.ACTION_VIEW);
                // url_politika is used as a format string, with the root URL inserted through
                // String.format.
                intent.setData(Uri.parse(String.format(context.getString(R.string.url_politika), GlobalConstant.getRootURL())));
                break;
        }

        if (intent != null) {
            AQuery aq = new AQuery(context);
            aq.openFromRight(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badges on every resume; until the options menu exists notificationCount is
        // null, and the call does nothing.
        initNotificationMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops AQuery's bitmap cache whenever the activity leaves the foreground; onLowMemory
        // does the same.
        BitmapAjaxCallback.clearCache();
    }

    @Override
    public void onBackPressed() {
        try {
            // The toolbar is made visible first, whichever screen is shown.
            toolbar.setVisibility(View.VISIBLE);

            Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);

            if (fragment instanceof WeatherFragment) {
                // While isList is true the press is absorbed and nothing changes; otherwise the
                // home screen is shown.
                if (!((WeatherFragment) fragment).isList) {
                    displayView(FRAGMENT_HOME);
                }
            } else if (fragment instanceof MarkerPhotoCluster) {
                // The map cluster fragment decides for itself; only a true result from its own
                // onBackPressed returns to home.
                if (((MarkerPhotoCluster) fragment).onBackPressed()) {
                    displayView(FRAGMENT_HOME);
                }
            } else if (fragment instanceof PhotoBaseFragment) {
                // An unsaved photo screen (isNoSave true) handles back through
                // setBackTrofyComment; a saved one goes back to the base marker screen.
                if (((PhotoBaseFragment) fragment).isNoSave) {
                    ((PhotoBaseFragment) fragment).setBackTrofyComment();
                } else {
                    displayView(FRAGMENT_SET_MARKER_BASE);
                }
            } else if (fragment instanceof RegistrationFragment) {
                displayView(FRAGMENT_HOME);
            } else if (fragment instanceof HomeFragment) {
                // An open weather panel on the home screen is closed first, and that press is not
                // counted.
                if(((HomeFragment) fragment).isWeatherOpen) {
                    ((HomeFragment)fragment).onBackPressed();

                    return;
                }
                // Trace on a home screen reached normally: press 1 calls getStarsDialog, which
                // shows the dialog and sets isBack; press 2 calls it again, now sending the user
                // to the device home screen; press 3 does the same; press 4 or later goes to
                // super. Cancelling the dialog resets the count to 0 but leaves isBack true. When
                // positionMain is FRAGMENT_SET_PHOTO or FRAGMENT_SET_MARKER, presses 1 and 2
                // switch to the marker or home screen instead of the dialog.
                ++this.countBackPress;
                switch (this.countBackPress) {
                    case 1:
                        if (positionMain == FRAGMENT_SET_PHOTO) {
                            displayView(FRAGMENT_SET_MARKER);
                        } else {
                            getStarsDialog();
                        }
                        break;
                    case 2:
                        if (positionMain == FRAGMENT_SET_MARKER) {
                            displayView(FRAGMENT_HOME);
                        } else {
                            getStarsDialog();
                        }
                        break;
                    case 3:
                        getStarsDialog();

                        break;
                    default:
                        super.onBackPressed();
                        break;
                }
            } else {
                // Any other fragment, or an empty container, leads back to the home screen.
                displayView(FRAGMENT_HOME);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * Shows the last requested position again; isFrameNoReloader can still skip it when that
     * screen is already current.
     */
    public void goToView() {
        displayView(positionMain);
    }

    /**
     * Login dialog with two outcomes: a successful login switches the drawer to the logged-in set
     * and opens the personal office, while the registration button shows the registration
     * fragment.
     */
    private void goToLogin() {
        new DialogFormLogin(context)
                .loginCallBack(view -> {
                    view.dismiss();

                    // Login and registration entries stay visible only in debug mode; onCreate
                    // sets isDebug to false, so here they are hidden.
                    showMenuItem(R.id.nav_0, this.isDebug);
                    showMenuItem(R.id.nav_01, this.isDebug);
                    showMenuItem(R.id.nav_02, true);
                    showMenuItem(R.id.nav_03, true);

                    Intent intent = new Intent(context, OfficeActivityTapBar.class);
                    AQuery aq = new AQuery(context);
                    aq.openFromRight(intent);

                })
                .regCallBack(view -> {
                    view.dismiss();
                    displayView(FRAGMENT_SET_REGISTRATION);
                }).show();
    }

    /**
     * Before the review key exists, this asks for a review, with leavereview as the confirm label;
     * after that it asks the user to confirm exit. Once isBack is true, any later call leaves for
     * the device home screen at once.
     */
    public void getStarsDialog() {
        if (isBack) {
            goHomeAplication();
            return;
        }

        String confirm = this.getString(R.string.ok);
        String cancel = this.getString(R.string.no);
        if (!getPreferenceApp().getPreferences().contains(APP_PREFERENCES_COUNTER)) {

            String title = this.getString(R.string.liked_app);
            String content = this.getString(R.string.your_feedback);

            setDialogSelect(context, title, content, true, true, this.getString(R.string.leavereview), cancel);

        } else {
            String title = this.getString(R.string.exit);
            String content = this.getString(R.string.yes_exit);

            setDialogSelect(context, title, content, true, true, confirm, cancel);
        }

        isBack = true;
    }

    /**
     * Shows a success-styled dialog with the given texts. Both button listeners read
     * APP_PREFERENCES_COUNTER when tapped, not when the dialog was built.
     */
    public void setDialogSelect(@NonNull Context context,
                                @NonNull String title,
                                @NonNull String content,
                                @Nullable Boolean buttonConfirm,
                                @Nullable Boolean buttonCalcel,
                                @Nullable String editConfirm,
                                @Nullable String editCalcel) {

        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(editConfirm)
                .setCancelText(editCalcel)
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // Without the review key, confirm opens the store review, which also stores
                    // the key; with the key, confirm means exit to the device home screen.
                    if (!getPreferenceApp().getPreferences().contains(APP_PREFERENCES_COUNTER)) {
                        gotoReview();
                    } else {
                        goHomeAplication();
                    }
                })
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // Cancel goes to the device home screen only while no review was left, so
                    // declining the review prompt still leaves; on the exit dialog it just closes.
                    // Either way the back counter starts again from 0.
                    if (!getPreferenceApp().getPreferences().contains(APP_PREFERENCES_COUNTER)) {
                        goHomeAplication();
                    }
                    countBackPress = 0;
                }).show();
    }

    /**
     * Stores the review key before leaving, so later back presses show the exit dialog instead of
     * the review prompt.
     */
    private void gotoReview() {
        SharedPreferences.Editor editor = getPreferenceApp().getPreferences().edit();
        editor.putInt(APP_PREFERENCES_COUNTER, 1);
        editor.apply();

        sendDataReview();

        // Builds a market: URI from this package's own name to open its store page.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    /**
     * Sends the user to the launcher instead of finishing; this activity stays in its task
     * underneath.
     */
    private void goHomeAplication() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // notificationCount is captured only on the first menu creation, and later rebuilds keep
        // that first action view; the first badge fill happens here because onResume may run
        // before the menu exists.
        if (notificationCount == null) {
            MenuItem item = menu.findItem(R.id.action_set);
            if (item != null) {
                notificationCount = (RelativeLayout) item.getActionView();
            }

            initNotificationMenu();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every toolbar action closes the drawer first.
        drawer.closeDrawer(Gravity.START);
        switch (menuItem.getItemId()) {
            case R.id.action_set1:
                // Location updates start only when isDetectPermissions(1) returns true.
                if (isDetectPermissions(1)) {
                    startLocationUpdates();
                }

                return true;
            case R.id.action_set2:
                getWeather();
                return true;
            case R.id.action_set3:
                // With a stored idcity, restartWeather resets the home fragment's callback;
                // without one, weather is loaded the same way as action_set2.
                if (getPreferenceApp().getPreferences().contains("idcity")) {
                    restartWeather();
                } else {
                    getWeather();
                }
                return true;
            case R.id.action_set4:
                // Anonymous users get MyService.UPDATE_ALL and logged-in users get
                // UPDATE_ALL_USER; the toast appears either way, right after the service is
                // started.
                if (preferenceApp.getUserId() == 0) {
                    startUpdateService(MyService.UPDATE_ALL);
                } else {
                    startUpdateService(MyService.UPDATE_ALL_USER);
                }
                Toast toast = Toast.makeText(context, this.getString(R.string.alert_download_all), Toast.LENGTH_LONG);
                toast.show();
                return true;
            case R.id.action_set5:
                // Upload-all asks for confirmation first. Only a logged-in user (id above 0)
                // starts SET_ALL; others are offered registration, and cancelling that offer does
                // nothing.
                if (isDetectPermissions(3)) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(this.getString(R.string.title_download_all))
                            .setContentText(this.getString(R.string.text_download_all))
                            .setConfirmText(this.getString(R.string.gotoadd))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    if (sDialog != null) {
                                        sDialog.dismissWithAnimation();
                                    }
                                    if (preferenceApp.getUserId() > 0) {
                                        startUpdateService(MyService.SET_ALL);
                                        Toast toast = Toast.makeText(context, getString(R.string.alert_download_all), Toast.LENGTH_LONG);
                                        toast.show();
                                    } else {
                                        showDialogRegistration(new Dialogs.CallClick() {
                                            @Override
                                            public void onClickConfirm() {
                                                displayView(FRAGMENT_SET_REGISTRATION);
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        });
                                    }
                                }
                            });
                    sweetAlertDialog.show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onLowMemory() {
        BitmapAjaxCallback.clearCache();
    }


    /**
     * Central router for FRAGMENT_* positions. positionMain is set before any check, so even a
     * skipped or refused request changes what goToView and onBackPressed see. Positions that
     * launch activities return early, and positions that yield a fragment replace the container
     * without adding to a back stack.
     */
    public void displayView(int position) {
        if (drawer.isDrawerOpen(navigation)) {
            drawer.closeDrawer(Gravity.START);
        }

        positionMain = position;
        Fragment fragment = null;

        // Kept so that branches which do not replace the container can restore idFrame after
        // isFrameNoReloader has overwritten it.
        int previousFrame = idFrame;
        // When the same map or forum screen is already current, the whole switch is skipped and
        // fragment stays null, so nothing is replaced.
        if (isFrameNoReloader(position)) {
            toolbar.setVisibility(View.VISIBLE);

            switch (position) {
                case FRAGMENT_HOME:
                    fragment = new HomeFragment();
                    break;
                case FRAGMENT_GET_WEATHER:
                    // Clears IS_ONE_GET_WEATHER on each visit. With cached weather the weather
                    // fragment is shown; with none, getWeather reloads the home screen or
                    // navigates to it, and this call ends without its own transaction.
                    getPreferenceApp().getPreferences().edit()
                            .remove(IS_ONE_GET_WEATHER).apply();

                    WeatherModel weatherModel = new WeatherModel(context);
                    if (weatherModel.getWeather() != null) {
                        fragment = new WeatherFragment();
                        Analytics.setEvent(TAG, "go_to_weather");
                    } else {
                        getWeather();
                        Analytics.setEvent(TAG, "get_weather");
                        return;
                    }
                    break;
                case FRAGMENT_GET_MARKER:
                    // A refused check restores the previous frame id; for example, with idFrame 0
                    // and position 2 refused, idFrame goes back to 0, so the next request for 2 is
                    // not skipped as already current.
                    if (isDetectPermissions(1)) {
                        initUserLocation();
                        fragment = new MarkerPhotoCluster();
                        Analytics.setEvent(TAG, "go_to_get_marker");
                    } else {
                        idFrame = previousFrame;
                    }
                    break;
                case FRAGMENT_SET_MARKER:
                    if (isDetectPermissions(1)) {
                        initUserLocation();
                        fragment = new AddMarkerPhoto();
                        Analytics.setEvent(TAG, "go_to_set_marker");
                    }
                    break;
                case FRAGMENT_DICTIONARY:
                    goDictionaryActivity();
                    Analytics.setEvent(TAG, "go_to_dictionary");
                    return;
                case FRAGMENT_BLOG:
                    goBlogActivity();
                    return;
                case FRAGMENT_NOTEBOOK:
                    // The notebook needs all three checks to pass; it opens as its own activity
                    // and returns, and idFrame keeps the notebook position.
                    if (isDetectPermissions(1) && isDetectPermissions(3) && isDetectPermissions(4)) {
                        initUserLocation();
                        goNotebookActivity();
                        Analytics.setEvent(TAG, "go_to_notebook");
                    }
                    return;
                case FRAGMENT_TALKING:
                    if (isDetectPermissions(1)) {
                        initUserLocation();

                        Intent intent = new Intent(context, ForumActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_THEMES);
                        AQuery aq = new AQuery(context);
                        aq.openFromRight(intent);
                    }
                    // The forum opens as a separate activity and the container keeps its fragment,
                    // so idFrame goes back to the previous screen whether or not the check passed;
                    // the analytics event is logged either way.
                    idFrame = previousFrame;
                    Analytics.setEvent(TAG, "go_to_talking");
                    return;
                case FRAGMENT_FISH:
                    fragment = FishFragment.newInstance();
                    Analytics.setEvent(TAG, "go_to_fish_catalog");
                    break;
                case FRAGMENT_KNOT:
                    // Opens a fixed page in PageActivity; the three extras are constants passed as
                    // they are.
                    Intent intent = new Intent(context, PageActivity.class);
                    intent.putExtra("content_id", 5);
                    intent.putExtra("arg_type_id", 3);
                    intent.putExtra("page_number", 37);
                    AQuery aQuery = new AQuery(context);
                    aQuery.openFromRight(intent);

                    Analytics.setEvent(TAG, "go_to_fish_know");
                    return;
                case FRAGMENT_GET_MARKER_BASE:
                    fragment = new MarkerPhotoClusterBase();
                    Analytics.setEvent(TAG, "go_to_marker_base");
                    break;
                case FRAGMENT_SET_MARKER_BASE:
                    fragment = new AddMarkerPhotoBase();
                    Analytics.setEvent(TAG, "go_to_add_marker_base");
                    break;
                case FRAGMENT_SET_SETTINGS:
                    // Settings, registration and the base photo screen get this activity's launch
                    // extras as their arguments; a null extras bundle gives them no arguments.
                    if (isDetectPermissions(1) && isDetectPermissions(3) && isDetectPermissions(4)) {
                        initUserLocation();
                        fragment = new SettingsFragment();
                        fragment.setArguments(getIntent().getExtras());
                    }
                    break;
                case FRAGMENT_SET_REGISTRATION:
                    if (isDetectPermissions(1)) {
                        initUserLocation();
                        fragment = new RegistrationFragment();
                        fragment.setArguments(getIntent().getExtras());
                    }
                    break;
                case FRAGMENT_CHAT:
                    fragment = new ChatFragment();
                    break;
                case FRAGMENT_SET_PHOTO_BASE:
                    if (isDetectPermissions(3) && isDetectPermissions(4)) {
                        fragment = new PhotoBaseFragment();
                        fragment.setArguments(getIntent().getExtras());
                    }

                    break;
            }
        }

        if (fragment != null) {
            try {
                // commitNow replaces the fragment synchronously, so the new one is in place when
                // displayView returns. Any failure, such as committing after state was saved, is
                // passed to Crash.recordException instead of crashing.
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commitNow();
            } catch (Exception e) {
                Crash.recordException(e);
            }
        }
    }

    /**
     * Returns false when the requested screen is already shown and must not be reloaded.
     */
    private boolean isFrameNoReloader(int position) {

        // Only the forum and the two map screens are protected from reloading; idFrame 2 with
        // position 2 returns false, while position 0 with idFrame 0 rebuilds the home fragment.
        if (position == idFrame && idFrame == FRAGMENT_TALKING) {
            return false;
        }

        if (position == idFrame && idFrame == FRAGMENT_GET_MARKER) {
            return false;
        }

        if (position == idFrame && idFrame == FRAGMENT_GET_MARKER_BASE) {
            return false;
        }

        // idFrame is updated before displayView knows whether a fragment will be shown. A denied
        // permission, or a screen that opens another activity, still counts as the current frame,
        // except where displayView restores the previous value.
        idFrame = position;
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle in step and writes the title straight to the toolbar.
        mTitle = title;
        toolbar.setTitle(title);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must hear about configuration changes to re-sync its icon; after that,
        // a map cluster fragment in the container is told about the orientation change.
        mDrawerToggle.onConfigurationChanged(newConfig);

        Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);
        if (fragment instanceof MarkerPhotoCluster) {
            ((MarkerPhotoCluster) fragment).onOrientationChanged();
        }
    }

    public void initNotificationMenu() {
        // Fills badges from three sources. The trophy and theme counters come from the isNewTrofy
        // and isNewTheme preference keys and appear both on the toolbar badge and in the drawer,
        // and a missing key leaves both untouched. The notification count comes from an
        // asynchronous NotificationData stream, and the blog count from a cursor that is closed
        // right after counting.
        if (notificationCount != null) {
            TextView trofyText = notificationCount.findViewById(R.id.badge_notification_1);
            TextView themeText = notificationCount.findViewById(R.id.badge_notification_2);
            Button trofyBtn = notificationCount.findViewById(R.id.button1);
            Button themeBtn = notificationCount.findViewById(R.id.button2);

            if (getPreferenceApp().getPreferences().contains("isNewTrofy")) {
                int counter = getPreferenceApp().getPreferences().getInt("isNewTrofy", 0);

                trofyText.setText(String.valueOf(counter));
                trofyText.setVisibility(View.VISIBLE);

                setMenuCounter(R.id.nav_1, counter);
            }

            if (getPreferenceApp().getPreferences().contains("isNewTheme")) {
                int counter = getPreferenceApp().getPreferences().getInt("isNewTheme", 0);

                themeText.setText(String.valueOf(counter));
                themeText.setVisibility(View.VISIBLE);

                // A pending new theme also swaps the theme button's icon; the click handler swaps
                // it back.
                themeBtn.setBackgroundResource(R.drawable.ic_add_theme);

                setMenuCounter(R.id.nav_2, counter);
            }

            NotificationData notificationData = new NotificationData(this);
            // Each call subscribes again and hands the subscription to addDispos; the drawer count
            // changes whenever the stream emits, and errors are only printed.
            this.addDispos(notificationData.getData()
                    .subscribe(notificationModels -> {
                        setMenuCounter(R.id.nav_3, notificationModels.size());
                    }, Throwable::printStackTrace));

            // When tableBase is null, the blog count keeps whatever it showed before.
            if (this.tableBase != null) {
                Cursor blogAll = this.tableBase.getBlogAll();
                if (blogAll != null) {
                    setMenuCounter(R.id.nav_4, blogAll.getCount());
                    blogAll.close();
                }
            }

            // A tap clears the pending trophy counter and hides the toolbar badge, leaving the
            // drawer count as it is. While state_comment_isNewTrofy is unset, the tap shows a
            // tap-target hint, and the trophy list opens only when the target itself is tapped,
            // which also records the state; later taps open the list directly.
            trofyBtn.setOnClickListener(v -> {
                if (getPreferenceApp().getPreferences().contains("isNewTrofy")) {
                    getPreferenceApp().getPreferences().edit().remove("isNewTrofy").apply();
                    trofyText.setVisibility(View.GONE);
                }

                if (!this.preferenceApp.getState("state_comment_isNewTrofy")) {
                    targetShowComment(v,
                            this.getString(R.string.title_list_trophy),
                            this.getString(R.string.desc_list_trophy),
                            new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                    preferenceApp.setState("state_comment_isNewTrofy", true);
                                    goToTrophey();
                                }
                            });
                } else {
                    goToTrophey();
                }
            });

            // Same flow for themes, using its own state_comment_isNewTheme key and also restoring
            // the ic_all_theme icon.
            themeBtn.setOnClickListener(v -> {
                if (getPreferenceApp().getPreferences().contains("isNewTheme")) {
                    getPreferenceApp().getPreferences().edit().remove("isNewTheme").apply();
                    themeText.setVisibility(View.GONE);
                    themeBtn.setBackgroundResource(R.drawable.ic_all_theme);
                }

                if (!this.preferenceApp.getState("state_comment_isNewTheme")) {
                    targetShowComment(v,
                            this.getString(R.string.current_theme),
                            this.getString(R.string.desc_list_theme),
                            new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                    preferenceApp.setState("state_comment_isNewTheme", true);
                                    goToThemes();
                                }
                            });
                } else {
                    goToThemes();
                }
            });
        }
    }

    /**
     * Refreshes the drawer header from the stored profile each time the drawer opens.
     */
    private void setLeftBarUserData() {
        View header = navigation.getHeaderView(0);
        TextView name = header.findViewById(R.id.user_name);
        TextView email = header.findViewById(R.id.user_email);
        ImageView imageView = header.findViewById(R.id.user_icon);

        if (preferenceApp.getUserId() != 0) {

            name.setText(preferenceApp.getUserFio());
            email.setText(preferenceApp.getUserEmail());
            email.setVisibility(View.VISIBLE);

            // A relative photo path gets the file storage prefix, so "u/7.jpg" becomes the storage
            // base followed by u/7.jpg; any value starting with http, including https, is used as
            // it is.
            String fileurl = preferenceApp.getUserPhoto();
            if (!fileurl.startsWith("http")) {
                fileurl = String.format("%s%s", GlobalConstant.getAPIFileStorage(), preferenceApp.getUserPhoto());
            }

            ApiServicesNew.setImage(
                    context,
                    fileurl,
                    imageView,
                    R.mipmap.ic_not_avatar);

            // The avatar click checks the user id again at tap time, because a logout can happen
            // after the listener was set.
            imageView.setOnClickListener(v -> {
                if (preferenceApp.getUserId() != 0) {
                    Intent intent = new Intent(context, OfficeActivityTapBar.class);
                    AQuery aQuery = new AQuery(context);
                    aQuery.openFromRight(intent);
                }
            });

            // Applies the logged-in menu state on every header refresh, so the drawer follows the
            // stored login after a restart as well.
            showMenuItem(R.id.nav_0, this.isDebug);
            showMenuItem(R.id.nav_01, this.isDebug);
            showMenuItem(R.id.nav_02, true);
            showMenuItem(R.id.nav_03, true);

        } else {
            // Logged out: the app name and the default avatar are shown, and menu visibility is
            // not changed here.
            name.setText(R.string.app_name);
            email.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_not_avatar);
        }
    }

    /**
     * Opens the trophy list inside TalkingActivity and logs the visit; the drawer and the toolbar
     * trophy button both use it.
     */
    final void goToTrophey() {
        Intent intent = new Intent(context, TalkingActivity.class);
        intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_TROPHY);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);

        Analytics.setEvent(TAG, "go_to_list_trophy");
    }

    /**
     * Opens ForumActivity on its latest-themes screen; the drawer and the theme badge button both
     * use it.
     */
    final void goToThemes() {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_LAST_THEMES);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);

        Analytics.setEvent(TAG, "go_to_list_themes");
    }

    private void goDictionaryActivity() {
        Intent intent = new Intent(context, DictionaryActivity.class);
        intent.putExtra("fragmentMainId", DictionaryActivity.ROOTFRAGMENTID);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);
    }

    private void goMarketActivity() {
        Intent intent = new Intent(context, MarketActivity.class);
        // With NEW_TASK and CLEAR_TOP, an existing instance of the target in its task is brought
        // forward with the activities above it removed, rather than stacked again; the blog,
        // notebook and notification list launchers use the same flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);
    }

    private void goBlogActivity() {
        Intent intent = new Intent(context, BlogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", BlogActivity.ROOTFRAGMENTID);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);

        Analytics.setEvent(TAG, "go_to_blog");
    }

    private void goNotebookActivity() {
        Intent intent = new Intent(context, NoteBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", NoteBookActivity.ROOTFRAGMENTID);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);
    }

    private void goToNotificationList() {
        Intent intent = new Intent(context, PageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("content_id", 1);
        AQuery aq = new AQuery(context);
        aq.openFromRight(intent);
    }

    /**
     * Reloads the weather in place when the home fragment is current; otherwise it navigates home
     * without reloading. Any exception is printed and ignored.
     */
    private void getWeather() {
        try {
            Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).reloadWeather();
            } else {
                displayView(FRAGMENT_HOME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the home fragment is current; on any other screen the request is dropped.
     */
    private void restartWeather() {
        try {
            Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setCallBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the stored user location; a stored latitude of exactly 0 counts as none and falls
     * through to getLastLocation.
     */
    private void initUserLocation() {

        LatLng latLng = getPreferenceApp().getUserLocation();
        if (latLng.latitude != 0) {
            latit = latLng.latitude;
            longit = latLng.longitude;

        } else {
            getLastLocation();
        }
    }

    /**
     * Adds to the inherited handling: a non-null fix is saved as the user location that
     * initUserLocation reads later, and a short toast confirms it; a null location is only passed
     * to super.
     */
    @Override
    public void setLocation(Location location) {
        super.setLocation(location);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            getPreferenceApp().setUserLocation(latitude, longitude);

            Toast toast = Toast.makeText(this, this.getString(R.string.isset_data_coordinate_update), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
