/*
 * Shows one BaseView at a time inside a FrameLayout that acts as a bottom sheet, and tells that
 * view when the sheet opens or closes. onAddToBottomDrawer must run first: it puts the view in the
 * container and registers the state callback. The show and swipe methods then move the sheet, and
 * the callback responds to the new states. When the sheet collapses, the callback hides the
 * container and empties it.
 */
package p2.cool_fishing.Libraries;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import p2.cool_fishing.utils.ui.BaseView;

public class BehaviorWindow {

    /**
     * Fetched again with BottomSheetBehavior.from in each method rather than cached once, so each
     * call uses the behavior attached to viewBox.
     */
    private BottomSheetBehavior behavior;
    private FrameLayout viewBox;
    /**
     * Kept so a later onAddToBottomDrawer call can unregister the previous listener; otherwise
     * each added view would leave another callback firing.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;


    public BehaviorWindow(FrameLayout layout)
    {
        this.viewBox = layout;
    }


    public void onAddToBottomDrawer(final BaseView view)
    {
        // Clearing first keeps viewBox to a single child, which isChild and the collapse handling
        // rely on.
        viewBox.removeAllViews();

        viewBox.addView(view);
        viewBox.setVisibility(View.VISIBLE);
        behavior =  BottomSheetBehavior.from(viewBox);

        if(sheetCallback != null)
            behavior.removeBottomSheetCallback(sheetCallback);

        behavior.addBottomSheetCallback(sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // When the sheet is not hideable, a drag is forced back to expanded, so the user
                // cannot pull it down by hand.
                if(!behavior.isHideable())
                {
                    if(newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                else
                {
                    if(newState == BottomSheetBehavior.STATE_EXPANDED)
                        view.onDrawerOpened();
                }

                // Collapsing is handled the same way whether or not the sheet is hideable: the
                // view is told first, then the container is hidden and emptied.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    view.onDrawerClosed();
                    viewBox.setVisibility(View.INVISIBLE);
                    onRemoveFromBottomDrawer();
                }

            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public void onRemoveFromBottomDrawer()
    {
        viewBox.removeAllViews();
    }


    public void onShowBottomDrawer(boolean hideable)
    {
        behavior = BottomSheetBehavior.from(viewBox);

        // Hideable is only ever set to true here; the else branch leaves the current flag as it
        // is, and the collapse triggers the callback's close path.
        if(hideable)
        {
            behavior.setHideable(hideable);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        else
        {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    public void onSwipeDrawer(boolean hideable)
    {
        behavior = BottomSheetBehavior.from(viewBox);
        behavior.setHideable(hideable);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }



    /**
     * Only STATE_EXPANDED counts as open, so a sheet that is dragging or settling reports false.
     */
    public boolean isBottomDrawerOpen()
    {

        behavior = BottomSheetBehavior.from(viewBox);

        return  behavior.getState()  == BottomSheetBehavior.STATE_EXPANDED;
    }


    public boolean isChild()
    {
        return viewBox.getChildCount() > 0;
    }

}
