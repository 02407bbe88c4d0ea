/*
 * Renders a view into a bitmap. setContentView puts at most one view into a private FrameLayout,
 * and each makeIcon call measures, lays out and draws that container again.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Рисует заданный View в Bitmap для иконки маркера на карте.
 */
public class IconGenerator {

    private final FrameLayout container;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        if (contentView != null) {
            // A view can have only one parent, so it is detached first; addView would throw
            // otherwise.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            container.addView(contentView);
        }
    }

    public Bitmap makeIcon() {
        // UNSPECIFIED lets the container take its content's natural size; the floor of 1 keeps
        // createBitmap from failing, so an empty container gives a 1x1 bitmap.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
