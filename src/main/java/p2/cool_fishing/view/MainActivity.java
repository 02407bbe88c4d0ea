/*
 * Hosts the app's main screen: a bottom tab bar bound to a NavController, a bottom drawer managed
 * by BehaviorWindow, a zoomable image gallery and snackbar messages. Fragments reach these through
 * the NavigationListener, BottomDrawerListener and CallActivity interfaces. onCreate wires the
 * view model, inflates the binding and only then calls setupNavigation, which needs the binding's
 * views and the nav host. The back button unwinds state in a fixed order: full screen, tab bar,
 * gallery, drawer, navigation stack, and only on the main tab does it ask the user to confirm
 * leaving. MainViewModel supplies the dialog callbacks and decides whether back closes the task.
 */
package p2.cool_fishing.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import p2.cool_fishing.Libraries.BehaviorWindow;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ActivityMainBinding;
import p2.cool_fishing.interfaces.BottomDrawerListener;
import p2.cool_fishing.interfaces.ButtonsListener;
import p2.cool_fishing.interfaces.CallActivity;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.ui.BaseView;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.ui.fragments.office.LoginFragment;
import p2.cool_fishing.view.ui.navigation.NavigationListener;
import p2.cool_fishing.viewmodel.MainViewModel;

public class MainActivity extends CommonActivity
    implements NavigationListener, BottomDrawerListener, CallActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private NavController mNavController;
    private MainViewModel mViewModel;
    private NavOptions.Builder navOptionsBuilder;
    private BehaviorWindow behaviorWindow;
    /**
     * Id of the tab last handled by the tab listener; 0 means none, and onBackPressed resets it so
     * the same tab can be picked again after going back.
     */
    private int menuId = 0;
    ActivityMainBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the setup steps below is passed to Crash.recordException, and the
        // remaining steps are skipped.
        try {
            // Initialization
            navigationInteract.init(this, this, this);
            mViewModel = new MainViewModel(getApiServicesNew(), getPreferenceApp());
            mViewModel.setCountWindowAddReview();
            // The binding must be inflated and set as content before setupNavigation, which reads
            // bottomDrawerVg, bottomTabs and the nav host R.id.content.
            binding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // When the "is_notif" key is present, both notification keys are removed and the
            // launcher icon badge count is cleared; without the key nothing is touched.
            if ((getPreferenceApp().getPreferences().contains("is_notif"))) {
                getPreferenceApp().getPreferences().edit().remove("is_notif").remove("notif_count").apply();
                ShortcutBadger.removeCount(MainActivity.this);
            }
            setupNavigation();
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    /**
     Configuration of main navigation interface
     */
    private void setupNavigation() {
        // Set listeners from activity
        mViewModel.start(this);
        // Behavior
        behaviorWindow = new BehaviorWindow(binding.bottomDrawerVg);

        mNavController = Navigation.findNavController(this, R.id.content);
        navOptionsBuilder = new NavOptions.Builder();
        NavigationUI.setupWithNavController(binding.bottomTabs, mNavController);
        // Tab taps replace the default NavigationUI handling. A tap on the tab already held in
        // menuId does nothing. Otherwise the controller first tries to pop back to that
        // destination, and only navigates when the destination is not on the stack, popping up to
        // but keeping the current one. Example: at actualFragment, tapping tab B finds no B on the
        // stack and navigates, giving actualFragment, B; tapping actualFragment's tab then pops B
        // off.
        binding.bottomTabs.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (menuId != id) {
                menuId = id;
                if (!mNavController.popBackStack(id, false)) {
                    mNavController.navigate(id, null, navOptionsBuilder.setPopUpTo(Objects.requireNonNull(mNavController.getCurrentDestination()).getId(), false).build());
                }
            }
            // Returning false tells the bottom view not to mark the item selected itself.
            return false;
        });
        // Intent extras are handed to the view model only after the controller and tabs exist.
        mViewModel.parseExtras(getIntent().getExtras());
    }

    @Override public void onBackPressed() {
        // When the view model reports exit, the task is finished and removed without any of the
        // unwinding below.
        if (mViewModel.isExit()) {
            finishAndRemoveTask();
        } else {
            // Each non-exit back press first restores portrait, shows the tab bar and hides an
            // open gallery, then closes the drawer if it is open; navigation back or the exit
            // dialog happens only when the drawer was already closed.
            onFullScreen(false);
            showBottomBar();
            closeGallery();
            if (isBottomDrawerOpen()) onShowBottomDrawer(false);
            else {
                if (canNavigateBack()) {
                    super.onBackPressed();
                } else {
                    // On the main tab back shows a confirmation dialog. The review-prompt variant
                    // appears when the user has not reviewed and the view model allows the window;
                    // otherwise the plain exit prompt appears. Each variant uses its own view
                    // model callback.
                    if (!mViewModel.isReviewUser() && mViewModel.isShowWindow()) {
                        Dialogs.success(MainActivity.this, getString(R.string.exit_title), getString(R.string.exit_comment), getString(R.string.in_review), getString(R.string.no), mViewModel.getCallDialogReview()).show();
                    } else {
                        Dialogs.success(MainActivity.this, getString(R.string.ac_exit), getString(R.string.exit_comment_warning), getString(R.string.ok), getString(R.string.no), mViewModel.getCallDialog()).show();
                    }
                }
            }
            // Reset in every non-exit path so the tab listener treats the next tap as a new
            // selection.
            menuId = 0;
        }
    }

    /** @return True if the current destination is not the main tab. */
    private boolean canNavigateBack() {
        return Objects.requireNonNull(mNavController.getCurrentDestination()).getId() != R.id.actualFragment;
    }

    public void gotoReview() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the init from onCreate each time the activity comes back to the foreground.
        navigationInteract.init(this, this, this);
    }

    @Override
    public void onAddToBottomDrawer(BaseView containerBottomSheet) {
        behaviorWindow.onAddToBottomDrawer(containerBottomSheet);
    }

    @Override
    public void onAddToBottomDrawer(Fragment fragment) {
        // Replaces whatever fragment the drawer container holds and tags it with the fragment's
        // simple class name. commitAllowingStateLoss lets the commit run after state has been
        // saved, but the change is then not kept on restore. The container is made visible
        // afterwards.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.bottom_drawer_vg, fragment, fragment.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
        binding.bottomDrawerVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onRemoveFromBottomDrawer() {
        // Removal is delegated only when the drawer currently has a child view.
        if (behaviorWindow.isChild()) behaviorWindow.onRemoveFromBottomDrawer();
    }

    @Override
    public void onShowBottomDrawer(boolean bool) {
        behaviorWindow.onShowBottomDrawer(bool);
    }

    @Override
    public void onSwipeDrawer(boolean bool) {
        behaviorWindow.onSwipeDrawer(bool);
    }

    @Override
    public NavController getNavigation() {
        return mNavController;
    }

    @Override
    public void onGoTo(int id, Bundle args) {
        getNavigation().navigate(id, args);
    }

    public void onGoTo(int id, Bundle args, String permissions) {
        // An empty permission string navigates at once. Otherwise the destination opens only after
        // the RxPermissions request is granted, and a denial leaves the user where they are.
        if (!permissions.isEmpty()) {
            addDispos(getRxPermissions().request(permissions).subscribe(granted -> {
                if (granted) {
                    // For fine location, the view model starts reading the user's location before
                    // navigating.
                    if (permissions.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        mViewModel.initUserLocation();
                    }
                    getNavigation().navigate(id, args);
                }
            }, Throwable::printStackTrace));
        } else onGoTo(id, args);
    }

    @Override
    public void onBackArrow() {
        onBackPressed();
    }

    @Override
    public void onAction(String data) {
        mViewModel.setAction(data);
    }

    @Override
    public void logout() {
        Dialogs.success(MainActivity.this, getString(R.string.logout_name),
                getString(R.string.exit_comment_warning), getString(R.string.ok),
                getString(R.string.no), mViewModel.getCallDialogLogout()).show();
    }

    @Override
    public boolean isBottomDrawerOpen() {
        return behaviorWindow.isBottomDrawerOpen();
    }

    @Override
    public void onFullScreen(boolean bool) {
        // Leaving full screen only switches a landscape request back to portrait and does not show
        // the tab bar; callers such as onBackPressed do that. Entering full screen only hides the
        // tab bar and leaves orientation as it is.
        if (!bool) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else hideBottomBar();
    }

    @Override
    public void showBottomBar() {
        if (!binding.bottomTabs.isShown()) {
            binding.bottomTabs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottomBar() {
        binding.bottomTabs.setVisibility(View.GONE);
    }

    private ZoomImageAnimation zoomImageAnimation;

    @Override
    public void initGallery(Object replace) {
        // A new ZoomImageAnimation is built on every call, replacing the previous one and its
        // button setup.
        zoomImageAnimation = new ZoomImageAnimation(this, binding.frameBox, binding.zoomBigImage);
        // A null replace hides both action buttons; otherwise the listeners depend on which
        // interface the object implements. An object that is both OnClick and ButtonsListener ends
        // up with the ButtonsListener handler on the replace button, because that listener is set
        // last.
        if (replace != null) {
            if (replace instanceof OnClick) {
                binding.imButtonReplace.setOnClickListener(((OnClick) replace)::click);
                zoomImageAnimation.setButtonAction(binding.imButtonReplace);
            }

            if (replace instanceof ButtonsListener) {
                // Both handlers hide the zoom view before forwarding the click.
                binding.imButtonReplace.setOnClickListener(v1 -> {
                    zoomImageAnimation.hide();
                    ((ButtonsListener) replace).onReplace(v1);
                });
                binding.imButtonRemove.setOnClickListener(v -> {
                    zoomImageAnimation.hide();
                    ((ButtonsListener) replace).onDelete(v);
                });
                zoomImageAnimation.setButtonAction(binding.imButtonReplace);
                zoomImageAnimation.setButtonActionRemove(binding.imButtonRemove);
            }

        } else {
            binding.imButtonReplace.setVisibility(View.GONE);
            binding.imButtonRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public void setImageZoom(View v, Object file, int TYPE) {
        // Does nothing until initGallery has created the animation. TYPE 0 passes file through
        // unchanged; any other TYPE requires file to be a String.
        if (zoomImageAnimation != null) {
            if (TYPE == 0) zoomImageAnimation.setImageZoom(v, file);
            else zoomImageAnimation.setImageZoom(v, (String) file, TYPE);
        }
    }

    @Override
    public void closeGallery() {
        // Hides the gallery only when it exists and is active, so every back press can call this.
        if (zoomImageAnimation != null && zoomImageAnimation.isActive()) zoomImageAnimation.hide();
    }

    @Override
    public void showMessage(String text) {
        Snackbar.make(binding.coordinator, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onToIntent(Intent intent) {
        startActivity(intent);
        // The slide-in transition is applied after startActivity; onCloseToIntent also finishes
        // this activity in between.
        openFromRight();
    }

    @Override
    public void onCloseToIntent(Intent intent) {
        startActivity(intent);
        finish();
        openFromRight();
    }

    @Override
    public void setLocation(Location location) {
        // The base class gets every update, including null; only a non-null location is saved to
        // preferences and announced with a toast.
        super.setLocation(location);
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            getPreferenceApp().setUserLocation(lat, lng);
            Toast.makeText(this, getString(R.string.isset_data_coordinate_update), Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoginForm() {
        // After a delay of 500 passed to onInterval, the drawer's current child is removed,
        // swiping is enabled and the login fragment is placed in the drawer, in that order.
        onInterval(ignored -> {
            onRemoveFromBottomDrawer();
            onSwipeDrawer(true);
            onAddToBottomDrawer(LoginFragment.newInstance());
        }, 500);
    }

}
