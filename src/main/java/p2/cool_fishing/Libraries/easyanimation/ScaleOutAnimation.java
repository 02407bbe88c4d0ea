package p2.cool_fishing.Libraries.easyanimation;

import android.view.View;

/**
 * Shrinks the view to nothing, then hides it (GONE).
 */
public class ScaleOutAnimation extends Animation {

    public ScaleOutAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        start(view.animate().scaleX(0f).scaleY(0f), this::hideAndReset);
    }
}
