/*
 * A Glide bitmap transformation that crops the centered square of the source and paints it as a
 * circle, optionally ringed by a border. The border constructor converts a dp width to pixels with
 * the system display density and prepares a stroke paint. The one-argument constructor leaves
 * strokePaint null and strokeWidth zero, which createCircleBitmap uses to skip the ring.
 */
package com.lorveno.project.widgets.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {

    private Paint strokePaint;
    private float strokeWidth;

    public GlideCircleTransform(Context context) {
        super(context);
    }

    public GlideCircleTransform(Context context, int borderWidthDp, int borderColor) {
        super(context);
        this.strokeWidth = Resources.getSystem().getDisplayMetrics().density * borderWidthDp;
        this.strokePaint = new Paint();
        this.strokePaint.setDither(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(borderColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result size comes from the source's shorter side
        // only.
        return createCircleBitmap(pool, toTransform);
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // Example: a 200x300 source with a 2dp border at density 2 gives strokeWidth 4, so size is
        // 200 - 2 = 198, then x = 1 and y = 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (strokeWidth / 2));

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap target = Bitmap.createBitmap(source, x, y, size, size);
        //从缓存池取出正方形位图，没有则新建
        Bitmap rectangle = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (rectangle == null) {
            rectangle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        //放入矩形画布，将图片绘制到矩形画布
        Canvas canvas = new Canvas(rectangle);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(target, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The circle touches all four edges of the square, so the corners outside it stay
        // transparent in the ARGB_8888 bitmap.
        float radius = size / 2.f;
        canvas.drawCircle(radius, radius, radius, paint);

        //绘制边框
        if (strokePaint != null) {
            // Shrinking the ring radius by half the stroke keeps the whole stroke inside the
            // bitmap instead of clipping its outer half.
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint);
        }
        return rectangle;
    }

    @Override
    public String getId() {
        // The id is the class name alone, so every instance, with or without a border, reports the
        // same id.
        return GlideCircleTransform.class.getName();
    }
}
