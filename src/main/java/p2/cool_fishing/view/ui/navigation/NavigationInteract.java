/*
 * Forwards every navigation, bottom-drawer and activity call to one of three delegates set through
 * init. Navigation methods go to navigationListener, drawer methods go to bottomDrawerListener,
 * and screen, gallery and message methods go to callActivity. Callers hand out this one object in
 * place of the three, so init must run before any forwarded call. The one-argument init sets only
 * the navigation delegate. In that case the guarded activity methods do nothing, and the unguarded
 * drawer methods and onFullScreen still need their delegate set.
 */
package p2.cool_fishing.view.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import p2.cool_fishing.interfaces.BottomDrawerListener;
import p2.cool_fishing.interfaces.CallActivity;
import p2.cool_fishing.utils.ui.BaseView;

public class NavigationInteract implements NavigationListener, BottomDrawerListener, CallActivity {

    private NavigationListener navigationListener;

    private BottomDrawerListener bottomDrawerListener;

    private CallActivity callActivity;

    /**
     * Replaces all three delegates at once; a later call swaps in new targets for every forwarded
     * method.
     */
    public void init(NavigationListener navigationListener, BottomDrawerListener bottomDrawerListener, CallActivity callActivity){
        this.navigationListener = navigationListener;
        this.bottomDrawerListener = bottomDrawerListener;
        this.callActivity = callActivity;
    }

    /**
     * Sets only the navigation delegate. The drawer and activity delegates keep whatever they held
     * before, which is null if the three-argument init never ran.
     */
    public void init(NavigationListener navigationListener){
        this.navigationListener = navigationListener;
    }

    /**
     * Drawer calls are forwarded without a null check, so bottomDrawerListener must have been set
     * by the three-argument init.
     */
    @Override
    public void onAddToBottomDrawer(BaseView view) {
        bottomDrawerListener.onAddToBottomDrawer(view);
    }

    @Override
    public void onAddToBottomDrawer(Fragment view) {
        bottomDrawerListener.onAddToBottomDrawer(view);
    }

    @Override
    public void onRemoveFromBottomDrawer() {
        bottomDrawerListener.onRemoveFromBottomDrawer();
    }

    @Override
    public void onShowBottomDrawer(boolean state) {
        bottomDrawerListener.onShowBottomDrawer(state);
    }

    @Override
    public void onSwipeDrawer(boolean state) {
        bottomDrawerListener.onSwipeDrawer(state);
    }

    @Override
    public boolean isBottomDrawerOpen() {
        return bottomDrawerListener.isBottomDrawerOpen();
    }

    @Override
    public NavController getNavigation() {
        return navigationListener.getNavigation();
    }

    @Override
    public void onGoTo(int action, Bundle bundle) {
        navigationListener.onGoTo(action, bundle);
    }

    @Override
    public void logout() {
        navigationListener.logout();
    }

    @Override
    public void onBackArrow() {
        navigationListener.onBackArrow();
    }

    @Override
    public void onAction(String text) {
        navigationListener.onAction(text);
    }

    @Override
    public void onFullScreen(boolean state) {
        callActivity.onFullScreen(state);
    }

    @Override
    public void showBottomBar() {
        // The null check turns this and the following activity calls into no-ops when only the
        // navigation delegate was set.
        if(callActivity != null)
            callActivity.showBottomBar();
    }

    @Override
    public void hideBottomBar() {
        if(callActivity != null)
            callActivity.hideBottomBar();
    }

    @Override
    public void reload() {
        if(callActivity != null)
            callActivity.reload();
    }

    @Override
    public void setImageZoom(View container, Object img, int anim) {
        if(callActivity != null)
            callActivity.setImageZoom(container, img, anim);
    }

    @Override
    public void initGallery(Object img) {
        if(callActivity != null)
            callActivity.initGallery(img);
    }

    @Override
    public void closeGallery() {
        if(callActivity != null)
            callActivity.closeGallery();
    }

    @Override
    public void showMessage(String message) {
        if(callActivity != null)
            callActivity.showMessage(message);
    }

    @Override
    public void onToIntent(Intent intent) {
        // Intent launches go to the navigation delegate, not to callActivity.
        navigationListener.onToIntent(intent);
    }

    @Override
    public void onCloseToIntent(Intent intent) {
        navigationListener.onCloseToIntent(intent);
    }
}
