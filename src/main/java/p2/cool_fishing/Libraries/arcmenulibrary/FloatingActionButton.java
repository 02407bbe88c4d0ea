/*
 * Round button for the menu. The constructor gives it a blue circle when the layout sets no
 * background, a 56 dp minimum size, a 6 dp elevation and a white round-capped stroke. onDraw adds
 * a plus only when the view has no image.
 */
package p2.cool_fishing.Libraries.arcmenulibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round menu button. Without a background from the layout it gets a blue circle, and without an
 * image it draws a white plus.
 */
public class FloatingActionButton extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The super constructor has already applied the layout's attributes, so a background from
        // the layout is kept.
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.rgb(33, 150, 243));
            setBackground(circle);
        }
        setMinimumWidth((int) (56 * density));
        setMinimumHeight((int) (56 * density));
        setScaleType(ScaleType.CENTER);
        setElevation(6 * density);
        setClickable(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Each arm is a third of half the shorter side: a 168 px square view gives r = 28, so
            // the plus is 56 px across.
            float r = Math.min(cx, cy) / 3f;
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        }
    }
}
