/*
 * Scroll view that passes each scroll-position change to one optional listener before the base
 * ObservableScrollView handling runs.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import p2.cool_fishing.Libraries.arcmenulibrary.ObservableScrollView;

public class MyScrollView  extends ObservableScrollView {

    /**
     * Holds at most one listener; setting a new one replaces the old, and null stops the
     * callbacks.
     */
    private OnScrollListener listener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener){
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l , int t , int oldl , int oldt){
        if (this.listener != null)
            this.listener.onScrollChanged(this ,l , t , oldl , oldt);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollListener {
        void onScrollChanged(View v , int l , int t , int oldl , int oldt);
    }

}
