/*
 * Shows its image cropped into a circle with a ring around it. Each way of setting an image turns
 * it into a Bitmap, and updateShader rebuilds the shader, both radii and a centre-crop matrix from
 * the current view size, which onDraw uses to paint a filled circle and a stroked ring. Calls that
 * arrive before the constructor body has run are only flagged and replayed at its end. Only
 * CENTER_CROP is accepted as scale type.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorveno.project.R;

public class CircleImageView extends ImageView {

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Static and overwritten by every constructor with 2dp in pixels for that device, so it holds
     * the value from the last view built.
     */
    private static int defaultBorderWidth = 10;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#e0ffffff");
    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = defaultBorderWidth;
    private Bitmap image;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float outerRadius;
    private float innerRadius;
    private boolean isInitialized;
    /**
     * pendingSetup has no initializer, so a true set while the ImageView constructor runs
     * (updateShader then sees isInitialized still false) survives into the constructor body below.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super.setScaleType bypasses the override below, which only accepts CENTER_CROP and does
        // nothing with it.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        final float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: density 1.5 gives 3.5, truncated to 3; density 2.0 gives
        // 4.5, truncated to 4.
        defaultBorderWidth = (int) (2.0f * density + 0.5f);    /* 2dp */
        // Attributes are read by position in the CircleImageView styleable: index 1 is the border
        // width, index 0 the border colour.
        borderWidth = a.getDimensionPixelSize(1, defaultBorderWidth);
        borderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        a.recycle();
        isInitialized = true;
        // Replays an updateShader call that was deferred because it came in before isInitialized
        // was set.
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap; otherwise renders the drawable into a new ARGB_8888
     * bitmap sized 1×1 for a ColorDrawable, its intrinsic size when that width is positive, or
     * else the view's size (100×100 while the view has no width yet). Null input and
     * OutOfMemoryError both give null.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                if (drawable.getIntrinsicWidth() > 0) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                } else {
                    if (getWidth() <= 0) {
                        bitmap = Bitmap.createBitmap(100, 100, BITMAP_CONFIG);
                    } else {
                        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), BITMAP_CONFIG);
                    }
                }
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (!isInitialized) {
            pendingSetup = true;
            return;
        }

        if (null == image) return;
        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = image.getHeight();
        bitmapWidth = image.getWidth();
        viewRect.set(0, 0, getWidth(), getHeight());
        // For a 100×100 view with border 4, the ring radius is (100−4)/2 = 48 and imageRect runs 4
        // to 96, so the image radius is 46; the 4-pixel stroke centred on 48 spans 46 to 50,
        // meeting both the image edge and the view edge.
        innerRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
        imageRect.set(borderWidth, borderWidth, (viewRect.width() - borderWidth), (viewRect.height() - borderWidth));

        outerRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios without division: a bitmap wider than imageRect is scaled to its
        // height and centred horizontally, otherwise it is scaled to its width and centred
        // vertically. A 200×100 bitmap into 92×92 gives scale 0.92 and dx (92−184)/2 = −46.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offset is rounded with +0.5 and int truncation, then shifted by borderWidth so the
        // image lands inside imageRect: dx −46 becomes −45, plus a border of 4 gives −41.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Centre coordinates use integer division; the image circle is drawn first and the ring
        // over it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // A new width changes both radii, imageRect and the matrix offset, so the whole shader
        // setup is redone.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        image = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        image = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        image = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP passes but is not stored; getScaleType reports it regardless.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

}
