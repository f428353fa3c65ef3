/*
 * A Glide transformation that redraws the source at full size with rounded corners, using a corner
 * radius given in dp and converted to pixels with the system display density. The output bitmap is
 * reused from Glide's pool when one of matching size and config is available, otherwise it is
 * allocated.
 */
package com.lorveno.project.widgets.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Per instance, so each transform draws with the radius it was constructed with.
     */
    private float radius;//圆角半径

    public GlideRoundTransform(Context context) {
        // Defaults to a 5dp radius.
        this(context, 5);//默认为5
    }
    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        // Example: 10dp at density 3 gives a radius of 30 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output always matches the source size.
        return createRoundBitmap(pool, toTransform);
    }
    private Bitmap createRoundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //从缓存池取出同尺寸位图，没有则新建
        Bitmap rectangle = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (rectangle == null) {
            rectangle = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        //放入矩形画布，将图片绘制到矩形画布
        Canvas canvas = new Canvas(rectangle);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode
                .CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rounded rectangle spans the whole bitmap, so only the corner areas outside the arcs
        // end up transparent.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return rectangle;
    }
    @Override
    public String getId() {
        // The pixel radius is part of the id, so transforms with different radii get distinct ids;
        // a 30.0 radius appends 30, and radii that round to the same integer share an id.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
