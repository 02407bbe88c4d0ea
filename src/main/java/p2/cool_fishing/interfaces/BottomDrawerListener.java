/*
 * Controls a bottom drawer: shows or hides it, allows or blocks swiping, reports whether it is
 * open, and adds or removes its content as a Fragment or a BaseView.
 */
package p2.cool_fishing.interfaces;

import androidx.fragment.app.Fragment;

import p2.cool_fishing.utils.ui.BaseView;

public interface BottomDrawerListener {
    void onShowBottomDrawer(boolean show);
    void onSwipeDrawer(boolean swipe);
    void onRemoveFromBottomDrawer();
    boolean isBottomDrawerOpen();
    void onAddToBottomDrawer(Fragment fragment);
    void onAddToBottomDrawer(BaseView baseView);
}
