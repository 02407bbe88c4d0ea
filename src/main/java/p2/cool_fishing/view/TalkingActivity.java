/*
 * Hosts one of four talking-section fragments in R.id.frame_container, chosen by the
 * "fragmentMainId" extra with trophies as the default. It also hosts a bottom drawer controlled by
 * BehaviorWindow. As NavigationListener and BottomDrawerListener, it lets fragments put a view or
 * fragment into the drawer, show, swipe or remove it, go back, and start other activities. Back
 * closes an open drawer before leaving the screen. navigationInteract is initialised again on each
 * resume.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;

import p2.cool_fishing.Libraries.BehaviorWindow;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ActivityListBinding;
import p2.cool_fishing.interfaces.BottomDrawerListener;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.ui.BaseView;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.MyThemes;
import p2.cool_fishing.view.ui.fragments.talking.Profile;
import p2.cool_fishing.view.ui.fragments.talking.TrophyFragment;
import p2.cool_fishing.view.ui.fragments.talking.TrophyItem;
import p2.cool_fishing.view.ui.navigation.NavigationListener;

public class TalkingActivity extends CommonActivity implements NavigationListener, BottomDrawerListener {

    /**
     * The four FRAGMENT_ constants are the ids accepted by displayView and by the "fragmentMainId"
     * extra.
     */
    public static final int FRAGMENT_TROPHY = 1;
    public static final int FRAGMENT_THEMES = 2;
    public static final int FRAGMENT_PROFILE = 3;
    public static final int FRAGMENT_TROPHY_ITEM = 4;
    /**
     * Created in init. Every drawer method and onBackPressed dereference it.
     */
    private BehaviorWindow behaviorWindow;
    private int itemPosition = 0;
    /**
     * Stays 0 unless the "userId" extra is positive; 0 sends a profile request to MainActivityOld.
     */
    private int userId = 0;

    ActivityListBinding binding;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // navigationInteract is inherited from CommonActivity and is wired before the layout
            // is inflated.
            navigationInteract.init(this, this, null);

            binding = ActivityListBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);

            init(savedInstanceState);
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }


    private void init(Bundle savedInstanceState) {
        behaviorWindow = new BehaviorWindow(binding.bottomDrawerVg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            int user_id = getIntent().getIntExtra("userId", 0);
            itemPosition = getIntent().getIntExtra("fragmentMainId", FRAGMENT_TROPHY);
            // A missing or non-positive extra, such as -3, leaves userId at 0.
            userId = user_id > 0 ? user_id : userId;

            displayView(itemPosition);
        }
    }


    /**
     * itemPosition is updated even when no fragment results, for example for an unknown id or a
     * profile without a user.
     */
    public void displayView(final int id) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = null;
        itemPosition = id;

        switch (id) {

            case FRAGMENT_TROPHY:
                fragment = TrophyFragment.newInstance("");
                break;

            case FRAGMENT_THEMES:
                fragment = MyThemes.newInstance(0);
                break;

            case FRAGMENT_PROFILE:
                // Without a user id no fragment is shown. MainActivityOld is started with
                // FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing instance of
                // it.
                if (userId > 0) {
                    fragment = Profile.newInstance(userId);
                } else {
                    Intent intent = new Intent(this,MainActivityOld.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;

            case FRAGMENT_TROPHY_ITEM:
                // The trophy is read from the "parcel_data" extra and passed to TrophyItem as it
                // is, null included.
                Intent i = getIntent();
                Trophy trophy = i.getParcelableExtra("parcel_data");
                fragment = TrophyItem.newInstance(trophy);
                break;
        }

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

        // After a configuration change only a TrophyFragment in the container gets restartView.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);

        if (fragment instanceof TrophyFragment) {
            ((TrophyFragment) fragment).restartView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationInteract.init(this, this, null);
    }

    @Override
    public void logout() {

    }

    @Override
    public void onBackPressed() {
        // An open drawer is hidden and emptied, and the activity stays. Otherwise closeToRight
        // leaves it.
        if (behaviorWindow.isBottomDrawerOpen()) {
            behaviorWindow.onShowBottomDrawer(false);
            behaviorWindow.onRemoveFromBottomDrawer();
        } else {
            closeToRight();
        }
    }

    /**
     * Returns null, so callers get no NavController from this activity.
     */
    @Override
    public NavController getNavigation() {
        return null;
    }

    @Override
    public void onAddToBottomDrawer(BaseView baseView) {
        behaviorWindow.onAddToBottomDrawer(baseView);
    }


    @Override
    public void onAddToBottomDrawer(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is tagged with its simple class name. commitAllowingStateLoss lets the
        // change run after state is saved, at the cost of losing it if the activity is then
        // restored.
        transaction.replace(R.id.bottom_drawer_vg, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        binding.bottomDrawerVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRemoveFromBottomDrawer() {
        // Content is removed only when BehaviorWindow reports it holds a child.
        if (behaviorWindow.isChild()) {
            behaviorWindow.onRemoveFromBottomDrawer();
        }
    }

    @Override
    public void onShowBottomDrawer(boolean show) {
        behaviorWindow.onShowBottomDrawer(show);
    }

    @Override
    public void onSwipeDrawer(boolean show) {
        behaviorWindow.onSwipeDrawer(show);
    }

    @Override
    public void onBackArrow() {
        onBackPressed();
    }

    @Override
    public boolean isBottomDrawerOpen() {
        return behaviorWindow.isBottomDrawerOpen();
    }

    @Override
    public void onAction(String action) {

    }


    @Override
    public void onGoTo(final int position, Bundle args) {

    }

    @Override
    public void onToIntent(Intent intent) {
        startActivity(intent);
        openFromRight();
    }


    /**
     * Starts the target, finishes this activity, then applies the openFromRight transition.
     */
    @Override
    public void onCloseToIntent(Intent intent) {
        startActivity(intent);
        finish();
        openFromRight();
    }

}
