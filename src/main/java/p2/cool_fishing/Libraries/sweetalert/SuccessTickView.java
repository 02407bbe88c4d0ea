/*
 * Draws a green check mark as two joined, rounded stroke segments. The corners sit at fixed
 * fractions of the view's width and height, so the mark stretches with the view. The paint is set
 * up once in the constructor, and onDraw rebuilds the stroke width and path from the current size
 * on each pass.
 */
package p2.cool_fishing.Libraries.sweetalert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Green tick of the success frame, scaled to the view size.
 */
public class SuccessTickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(165, 220, 134));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The stroke is one tenth of the shorter side, so a wide view does not get a heavy line; a
        // 120×80 view draws an 8px stroke.
        paint.setStrokeWidth(Math.min(w, h) / 10f);
        // The path is reused between draws, so it is cleared first; without the reset every redraw
        // would add another copy of the tick.
        path.reset();
        // In a 100×100 view the points are (25,52), (43,70) and (76,34): a short stroke down to
        // the right, then a long one up to the right.
        path.moveTo(w * 0.25f, h * 0.52f);
        path.lineTo(w * 0.43f, h * 0.70f);
        path.lineTo(w * 0.76f, h * 0.34f);
        canvas.drawPath(path, paint);
    }
}
