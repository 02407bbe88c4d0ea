package p2.cool_fishing.Libraries.easyanimation;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Base of the small ViewPropertyAnimator helpers: a view, a duration and an end listener.
 */
public abstract class Animation {

    protected final View view;
    protected long duration = 400;
    protected AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public abstract void animate();

    /**
     * Runs the animator, then the optional end step and the listener.
     */
    protected void start(ViewPropertyAnimator animator, Runnable onEnd) {
        animator.setDuration(duration).withEndAction(() -> {
            if (onEnd != null)
                onEnd.run();
            if (listener != null)
                listener.onAnimationEnd(this);
        });
    }

    /**
     * After an "out" animation the view is gone, with scale and alpha reset for its next showing.
     */
    protected void hideAndReset() {
        view.setVisibility(View.GONE);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
    }
}
