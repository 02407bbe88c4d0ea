// Stand-in for aakira's expandable-layout: a RelativeLayout that starts collapsed (height 0) and
// expands to its content height, collapses or toggles with a height animation, telling the listener.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private static final long DURATION = 300;

    private ExpandableLayoutListenerAdapter listener;
    private boolean expanded;
    private int contentHeight;
    private int shownHeight = -1;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only `ael_expanded` is read from XML here. The library also takes attributes such as
        // `ael_duration` and `ael_orientation`, which this stub ignores, always animating the
        // height for a fixed 300 ms.
        expanded = attrs != null && attrs.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto", "ael_expanded", false);
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) collapse(); else expand();
    }

    public void expand() {
        if (expanded) return;
        expanded = true;
        if (listener != null) listener.onPreOpen();
        animateTo(contentHeight);
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        if (listener != null) listener.onPreClose();
        animateTo(0);
    }

    private void animateTo(int target) {
        int from = shownHeight >= 0 ? shownHeight : (expanded ? 0 : contentHeight);
        if (animator != null) animator.cancel();
        shownHeight = from;
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            shownHeight = (int) a.getAnimatedValue();
            requestLayout();
        });
        final boolean opening = expanded;
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // a newer animation has taken over and starts from the current height
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                animator = null;
                shownHeight = -1;
                requestLayout();
                if (listener == null) return;
                if (opening) listener.onOpened(); else listener.onClosed();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentHeight = getMeasuredHeight();
        if (shownHeight >= 0) {
            setMeasuredDimension(getMeasuredWidth(), shownHeight);
        } else if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
