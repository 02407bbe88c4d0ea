/*
 * ScrollView that passes each change of scroll position to one callback after its own handling. A
 * new call to setOnScrollChangedCallback replaces the old callback, and null stops the reports.
 */
package p2.cool_fishing.Libraries.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll changes to one callback (used by ArcMenuNew.attachToScrollView).
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollChangedCallback callback;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view has finished its own handling before the callback sees the
        // new and old offsets in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null)
            callback.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Gets the new horizontal and vertical scroll offsets, then the old ones.
     */
    public interface OnScrollChangedCallback {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
