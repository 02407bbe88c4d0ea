/*
 * Clips what an ImageView draws to the oval that fills its current bounds, so a square view shows
 * a circle.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is cut to the oval of its bounds.
 */
public class OvalImageView extends ImageView {

    private final Path path = new Path();

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes, and the clip is set before
        // super.onDraw so the picture is cut.
        path.reset();
        path.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
