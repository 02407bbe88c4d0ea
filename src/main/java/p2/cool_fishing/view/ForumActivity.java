/*
 * Hosts the forum screens (theme lists, posts, latest themes, search results and the user map) in
 * frame_container. It picks one by the "fragmentMainId" extra and builds it from the "parentID",
 * "type", "queryId" and "title_theme" extras. Through the navigation, bottom drawer and forum
 * action callbacks, fragments can start other screens with a slide-in transition and put views or
 * fragments into a bottom drawer managed by BehaviorWindow. A search runs by starting a new
 * ForumActivity on the search screen. Destroying the activity always writes "is_weather" as false.
 */
package p2.cool_fishing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.BehaviorWindow;
import p2.cool_fishing.Libraries.sweetalert.MyViewAlertDialog;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ActivityListBinding;
import p2.cool_fishing.interfaces.ActionForum;
import p2.cool_fishing.interfaces.BottomDrawerListener;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.ui.BaseView;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.forum.LastThemes;
import p2.cool_fishing.view.ui.fragments.forum.MapUsersPointFragment;
import p2.cool_fishing.view.ui.fragments.forum.Posts;
import p2.cool_fishing.view.ui.fragments.forum.SearchThemes;
import p2.cool_fishing.view.ui.fragments.forum.Themes;
import p2.cool_fishing.view.ui.navigation.NavigationListener;

public class ForumActivity extends CommonActivity implements NavigationListener, BottomDrawerListener, ActionForum {

    /**
     * Ids that displayView switches on; any other value leaves the container unchanged.
     */
    public static final int FRAGMENT_THEMES = 0;
    public static final int FRAGMENT_POSTS = 1;
    public static final int FRAGMENT_LAST_THEMES = 2;
    public static final int FRAGMENT_SEARCH_THEMES = 3;
    public static final int FRAGMENT_USER_POINT = 4;

    private static final String TAG = "ForumActivity";
    private Context context;
    private FragmentManager fragmentManager;
    private SharedPreferences preferences;
    private ActivityListBinding binding;
    private int fragmentId = 0;
    private String mTitle;
    private BehaviorWindow behaviorWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // preferences is assigned in init, so this write depends on init having reached that line.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_weather", false);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The base class's navigation helper is initialised again on every resume with this
        // activity, which keeps it bound to the current instance after returning from another
        // screen.
        navigationInteract.init(this, this, null);
    }

    /**
     * Overridden empty without calling super, which is why the missing-super lint is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure while inflating the layout or running init is reported through
        // Crash.recordException, and the activity stays open.
        try {
            context = this;
            binding = ActivityListBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            init(savedInstanceState);
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    /**
     * Must run after setContentView, because BehaviorWindow wraps the inflated bottom drawer view
     * and displayView needs fragmentManager set.
     */
    private void init(Bundle savedInstanceState) {
        behaviorWindow = new BehaviorWindow(binding.bottomDrawerVg);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fragmentManager = getSupportFragmentManager();
        preferences = getPreferenceApp().getPreferences();
        mTitle = getIntent().getStringExtra("title_theme");

        // Runs only on a fresh start; after a recreation the fragment manager restores the back
        // stack itself.
        if (savedInstanceState == null) {
            fragmentId = getIntent().getIntExtra("fragmentMainId", FRAGMENT_THEMES);
            displayView(fragmentId);
        }
    }


    /**
     * Does not call super, so every back press, including one from onBackArrow, goes to the base
     * class's closeToRight instead of the default handling.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Обработка нажатий кнопки "назад"
        closeToRight();
    }

    /**
     * Reads the extras of the launching intent on every call, whatever the position, and missing
     * ints default to 0. Example: an intent with fragmentMainId 1, parentID 42 and type 2 shows
     * Posts.newInstance(42, 2) titled with "title_theme", or with the default title if that extra
     * is absent.
     */
    public void displayView(int position) {

        if (mTitle == null) setTitle("Форум рыболовов");
        else setTitle(mTitle);


        BaseFragment fragment = null;
        int parentId = getIntent().getIntExtra("parentID", 0);
        int type = getIntent().getIntExtra("type", 0);
        String queryId = getIntent().getStringExtra("queryId");

        fragmentId = position;

        switch (position) {
            case FRAGMENT_THEMES:
                fragment = Themes.newInstance(parentId);
                break;
            case FRAGMENT_POSTS:
                fragment = Posts.newInstance(parentId, type);
                break;
            case FRAGMENT_LAST_THEMES:
                fragment = LastThemes.newInstance();
                break;
            case FRAGMENT_SEARCH_THEMES:
                fragment = SearchThemes.newInstance(queryId);
                break;
            case FRAGMENT_USER_POINT:
                // Replaces whichever title was set above.
                setTitle("Все участники");
                fragment = new MapUsersPointFragment();
                break;
            default:
                break;
        }

        // Each screen shown is pushed onto the back stack, and an unknown position adds nothing.
        if (fragment != null)
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .addToBackStack(null)
                    .commit();
    }

    /**
     * Builds a progress-type dialog with an EditText as its custom view. On confirm, the text is
     * cleaned by DataHelper.getChars, and at least three characters must remain. Example: "ab"
     * shows a toast and the dialog stays open, while a longer query opens a new ForumActivity on
     * FRAGMENT_SEARCH_THEMES with the query in "queryId".
     */
    public void dialogSearch() {

        MyViewAlertDialog pDialog = new MyViewAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // Tapping outside the dialog dismisses it without searching.
        pDialog.setCanceledOnTouchOutside(true);
        EditText editText = new EditText(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        editText.setLayoutParams(layoutParams);
        editText.setTextSize(14f);
        editText.setInputType(15);
        editText.setHint("Поиск...");
        pDialog.setCustomView(editText)
                .setTitleText("Введите слово для поиска.")
                .setConfirmText("Найти")
                .setConfirmClickListener(new MyViewAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(MyViewAlertDialog sweetAlertDialog) {
                        String query = editText.getText().toString();
                        query = DataHelper.getChars(query);

                        if (query.length() < 3) {
                            Toast.makeText(context, "Слишком мало символов для поиска!", Toast.LENGTH_SHORT).show();
                            // Returning here skips dismiss, so the user can edit the query.
                            return;
                        }

                        Intent intent = new Intent(context, ForumActivity.class);
                        intent.putExtra("fragmentMainId", FRAGMENT_SEARCH_THEMES);
                        intent.putExtra("queryId", query);
                        startActivity(intent);

                        // The transition is applied after startActivity so it plays for the new
                        // screen.
                        openFromRight();
                        if (sweetAlertDialog != null) sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * This activity has no NavController and returns null, so callers have to accept null here.
     */
    @Override
    public NavController getNavigation() {
        return null;
    }

    @Override
    public void logout() {
    }


    @Override
    public void onAddToBottomDrawer(BaseView view) {
         behaviorWindow.onAddToBottomDrawer(view);
    }

    /**
     * Bypasses BehaviorWindow: the fragment is tagged with its simple class name and committed
     * allowing state loss, so a call after the state is saved does not throw but may be lost. The
     * container is then made visible directly.
     */
    @Override
    public void onAddToBottomDrawer(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.bottom_drawer_vg, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();

        binding.bottomDrawerVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRemoveFromBottomDrawer() {
        // Removes content only when BehaviorWindow reports that it holds a child.
        if (behaviorWindow.isChild()) behaviorWindow.onRemoveFromBottomDrawer();
    }

    @Override
    public void onShowBottomDrawer(boolean isShow) {
        behaviorWindow.onShowBottomDrawer(isShow);
    }

    @Override
    public void onSwipeDrawer(boolean isSwipe) {
        behaviorWindow.onSwipeDrawer(isSwipe);
    }

    @Override
    public boolean isBottomDrawerOpen() {
        return behaviorWindow.isBottomDrawerOpen();
    }

    @Override
    public void onGoTo(int position, Bundle bundle) {

    }

    @Override
    public void openDialogSearch() {
        dialogSearch();
    }

    @Override
    public void onToIntent(Intent intent) {
        startActivity(intent);
        openFromRight();
    }

    /**
     * finish() after starting the new screen takes this one off the task, so back does not return
     * to it.
     */
    @Override
    public void onCloseToIntent(Intent intent) {
        startActivity(intent);
        finish();
        openFromRight();
    }

    @Override
    public void onAction(String action) {

    }

    /**
     * The toolbar back arrow behaves exactly like the back button.
     */
    @Override
    public void onBackArrow() {
        onBackPressed();
    }
}
