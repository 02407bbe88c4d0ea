package p2.cool_fishing.Libraries.easyanimation;

import android.view.View;

/**
 * Shows the view growing from nothing to its size.
 */
public class ScaleInAnimation extends Animation {

    public ScaleInAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        start(view.animate().scaleX(1f).scaleY(1f), null);
    }
}
