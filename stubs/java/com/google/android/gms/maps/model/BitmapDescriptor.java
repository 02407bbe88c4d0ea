// Stand-in for Google Maps (no Play services here): a marker image, from a bitmap, a drawable
// resource or a default pin of a hue; the stand-in MapView draws what getBitmap gives.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.hue = hue;
    }

    /** The image to draw, made on first use (used by the stand-in MapView). */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null) bitmap = resId != 0 ? fromDrawable(context) : pin(context);
        return bitmap;
    }

    private Bitmap fromDrawable(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(b));
        return b;
    }

    private Bitmap pin(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        float r = 11 * d;
        Bitmap b = Bitmap.createBitmap((int) (2 * r + 2 * d), (int) (3.2f * r), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        float cx = b.getWidth() / 2f;
        float cy = r + d;
        Path path = new Path();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        path.moveTo(cx - r * 0.6f, cy + r * 0.8f);
        path.lineTo(cx, b.getHeight());
        path.lineTo(cx + r * 0.6f, cy + r * 0.8f);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.35f, paint);
        return b;
    }
}
