/*
 * Adds nothing to ViewPager: both constructors just pass through, so it behaves exactly as a
 * ViewPager.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager для вкладок (pager в app_bar_pager и fragment_office_tap_bar).
 */
public class WrapperPageView extends ViewPager {

    public WrapperPageView(Context context) {
        super(context);
    }

    public WrapperPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
