package p2.cool_fishing.Libraries.easyanimation;

import android.view.View;

/**
 * Shows the view shrinking from twice its size while it fades in.
 */
public class PuffInAnimation extends Animation {

    public PuffInAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setScaleX(2f);
        view.setScaleY(2f);
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        start(view.animate().scaleX(1f).scaleY(1f).alpha(1f), null);
    }
}
