package p2.cool_fishing.Libraries.easyanimation;

import android.view.View;

/**
 * Grows the view to twice its size while it fades out, then hides it (GONE).
 */
public class PuffOutAnimation extends Animation {

    public PuffOutAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        start(view.animate().scaleX(2f).scaleY(2f).alpha(0f), this::hideAndReset);
    }
}
