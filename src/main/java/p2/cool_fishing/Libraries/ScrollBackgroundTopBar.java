/*
 * Fades a toolbar or action bar background in as a custom scroll view scrolls. One ColorDrawable
 * is shared by the bar and the scroll listener. The listener changes only the drawable's alpha,
 * and because the bar displays that same drawable, the bar's opacity follows. Each constructor
 * fills just one of the two bar fields, so setAlphaTopbar null-checks both.
 */
package p2.cool_fishing.Libraries;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import p2.cool_fishing.utils.ui.MyScrollView;

public class ScrollBackgroundTopBar {

    private Drawable mActionBarBackgroundDrawable;
    private MyScrollView scrollView;
    private ActionBar actionBar;
    private Toolbar toolbarBar;
    private int resIdColor;

    /**
     * Below API 17 this is attached to the drawable, so every alpha change that invalidates it
     * reapplies it as the bar background.
     */
    private Drawable.Callback mDrawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            setAlphaTopbar(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {}

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {}
    };

    public ScrollBackgroundTopBar(View scrollView, Toolbar toolbarBar, int resIdColor){
        this.toolbarBar = toolbarBar;
        this.resIdColor = resIdColor;

        // The view must be a MyScrollView, or this cast throws ClassCastException.
        this.scrollView = (MyScrollView) scrollView;
        setColorScrollInTopBar();
    }

    public ScrollBackgroundTopBar(View scrollView, ActionBar actionBar, int resIdColor){
        this.actionBar = actionBar;
        this.resIdColor = resIdColor;

        this.scrollView = (MyScrollView) scrollView;
        setColorScrollInTopBar();
    }

    private void setColorScrollInTopBar(){
        // The int is used directly as the color value. The drawable starts fully transparent.
        mActionBarBackgroundDrawable = new ColorDrawable(resIdColor);
        mActionBarBackgroundDrawable.setAlpha(0);
        setAlphaTopbar(mActionBarBackgroundDrawable);

        if (Build.VERSION.SDK_INT < 17)
            mActionBarBackgroundDrawable.setCallback(mDrawableCallback);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
                // fade the bar in over the first 200px of scrolling
                t = Math.max(t, 0);
                // Example: t=-30 clamps to 0 (alpha 0), t=100 gives 127 after truncating 127.5,
                // and any t of 200 or more gives 255.
                t = Math.min(200, t);

                int newAlpha = (int)(t / 200f * 255);
                mActionBarBackgroundDrawable.setAlpha(newAlpha);
            }
        });
    }

    public void showToolBar(){
        // Makes the bar fully opaque. The next scroll event recomputes the alpha from the scroll
        // position.
        mActionBarBackgroundDrawable.setAlpha(255);
    }


    private void setAlphaTopbar(Drawable who){
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(mActionBarBackgroundDrawable);
            actionBar.setStackedBackgroundDrawable(mActionBarBackgroundDrawable);
        }

        if (toolbarBar != null) {
            // Posted so the background change runs on the toolbar's UI thread after any pending
            // layout.
            toolbarBar.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 16)
                        toolbarBar.setBackground(who);
                    else
                        toolbarBar.setBackgroundDrawable(who);
                }
            });
        }
    }
}
