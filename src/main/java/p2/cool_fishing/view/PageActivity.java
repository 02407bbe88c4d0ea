/*
 * Shows a single page fragment inside R.id.frame_container, picked by the integer intent extra
 * "content_id". displayView maps that id to one of five fragments and passes other intent extras
 * to it as arguments ("page_number", "arg_type_id", "search_id", "json_data"). The toolbar is
 * registered as the action bar but stays hidden. A page is added only on first creation; after the
 * activity is recreated, the fragment manager restores the fragment that was already there.
 */
package p2.cool_fishing.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.R;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.WebFragment;
import p2.cool_fishing.view.ui.fragments.market.BrandsFragment;
import p2.cool_fishing.view.ui.fragments.market.MarketSpecialFragment;
import p2.cool_fishing.view.ui.fragments.page.NotificationHistory;
import p2.cool_fishing.view.ui.fragments.page.PostFragment;

public class PageActivity extends CommonActivity {



    private Context context;
    private FragmentManager fragmentManager;
    public Toolbar toolbar;
    /**
     * Page id read from the intent in onCreate. It stays 0 when the activity is recreated from
     * saved state.
     */
    private int pageId = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_bar_main);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar is cleared and set to GONE but is still passed to setSupportActionBar, so
        // the activity has an action bar that never shows.
        toolbar.setTitle("");
        toolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        context = this;
        fragmentManager = getSupportFragmentManager();

        // A saved state means the fragment manager will restore the earlier fragment itself;
        // calling displayView here as well would stack a second copy.
        if (savedInstanceState == null) {
            // With no "content_id" extra the default 1 opens NotificationHistory.
            pageId = getIntent().getIntExtra("content_id", 1);
            displayView(pageId);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Reads the argument extras again on every call and chooses a fragment by id. Any id outside 1
     * to 5 leaves fragment null, so no transaction runs and the container keeps whatever it
     * already shows.
     */
    public void displayView(final int id) {
        final int pageNumber = getIntent().getIntExtra("page_number", 0);
        final int argPostType = getIntent().getIntExtra("arg_type_id", 0);
        final String argSearchId = getIntent().getStringExtra("search_id");
        final String arg_json_data = getIntent().getStringExtra("json_data");
        BaseFragment fragment = null;

        switch (id) {
            case 1:
                fragment = new NotificationHistory();
                break;
            case 2:
                fragment = PostFragment.newInstance(pageNumber);
                break;
            case 3:
                fragment = BrandsFragment.newInstance();
                break;
            case 4:
                // Page 4 needs non-empty "json_data". If parsing throws a JSONException, the trace
                // is printed, fragment stays null and nothing is displayed. argSearchId may be
                // null when the extra is absent.
                if (arg_json_data != null && !arg_json_data.isEmpty()) {

                    try {
                        fragment = MarketSpecialFragment.newInstance(0, argSearchId, new JSONObject(arg_json_data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 5:
                fragment = WebFragment.newInstance(pageNumber, argPostType);
                break;
        }


        // replace plus addToBackStack(null) makes each displayed page an unnamed back-stack entry,
        // so Back first pops it.
        if (fragment != null) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
    }


    /**
     * Back handling goes to the superclass first; openFromLeft, inherited from CommonActivity,
     * then applies the transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.onBackPressed();
        openFromLeft();
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }
}
