/*
 * Shows one image that the user pans with one finger and pinch-zooms with two, keeps it covering a
 * centred clip window, and crops that window out on request. Each touch goes through a
 * PointerTracker, whose per-event deltas move the translation or multiply the scale, then onTouch
 * invalidates. onDraw recomputes the clip window, clamps the translation, sets the default centre
 * and scale on its first run, and draws sourceBitmap through the matrix. The setImage overrides
 * keep sourceBitmap in step with the drawable, and clip() needs onDraw to have run first.
 */
package com.lorveno.project.widgets.clippic;

import com.belvavio.apps.user.widgets.clippic.ClipView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ClipImageView extends ImageView implements View.OnTouchListener {
    /**
     * Set by the first onDraw that has a bitmap; nothing in this class sets it back to false, so a
     * new image keeps the current translation and scale.
     */
    private boolean initialized = false;
    /**
     * Screen position of the bitmap's centre, because onDraw moves that centre to the origin
     * before scaling and then translates by this.
     */
    private PointVector translation = new PointVector();
    private float scale = 1f;

    // Tracks up to two pointers for dragging and pinch zooming.
    public PointerTracker touchManager = new PointerTracker(2);

    private Matrix matrix = new Matrix();
    private Bitmap sourceBitmap;
    private Paint paint = new Paint();

    private boolean minScaleReached = false;
    private int bitmapWidth, bitmapHeight;
    private int clipWidth, clipHeight;


    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public ClipImageView(Context context) {
        super(context);
        init();
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is painted onto a new bitmap
     * that is 1x1 for a ColorDrawable, otherwise the intrinsic size, otherwise the view size,
     * otherwise 100x100.
     */
    private Bitmap toBitmap(final Drawable drawable) {
        if (drawable == null)
            return null;
        else if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable)
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            else if (drawable.getIntrinsicWidth() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            } else if (getWidth() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), BITMAP_CONFIG);
            } else
                bitmap = Bitmap.createBitmap(100, 100, BITMAP_CONFIG);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Returning null here makes onDraw draw nothing.
            return null;
        }
    }

    private void init() {
        super.setScaleType(ScaleType.CENTER_CROP);
        this.setOnTouchListener(this);
        this.setBackgroundColor(Color.BLACK);
    }

    /**
     * Renders the whole view into a view-sized bitmap and cuts out the centred clip window.
     * clipWidth and clipHeight are set only in onDraw once an image is present.
     */
    public Bitmap clip() {
        Bitmap inputBmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(inputBmp);
        this.draw(c);

        // For example, width 1080 and clipWidth 880 give cutX = ceil(200 / 2) = 100.
        int cutX = (int) Math.ceil((this.getWidth() - clipWidth) / 2f);
        int cutY = (int) Math.ceil((this.getHeight() - clipHeight) / 2f);
        Bitmap outputBmp = Bitmap.createBitmap(inputBmp, cutX, cutY, clipWidth, clipHeight);
        return outputBmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        // Get current dimensions
        clipWidth = getWidth() - 200;
        // The window is the view width less 100 px per side, with its height in ClipView's
        // lineHeight to lineWidth ratio, and it is centred in the view.
        clipHeight = (clipWidth) * ClipView.lineHeight / ClipView.lineWidth;
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        // Keeps the window covered vertically: the first test stops the image's top edge dropping
        // below the window top, and the second stops its bottom edge rising above the window
        // bottom.
        if (translation.getY() > getHeight() / 2f + bitmapHeight * scale / 2f - clipHeight / 2f)
            translation.set(translation.getX(), getHeight() / 2f + bitmapHeight * scale / 2f - clipHeight / 2f);
        if (translation.getY() <= (getHeight() + clipHeight) / 2f - bitmapHeight * scale / 2f) {
            translation.set(translation.getX(), (getHeight() + clipHeight) / 2f - bitmapHeight * scale / 2f);
        }
        // Same for x, with the window running from 100 to width minus 100: the right edge may not
        // pass left of width minus 100, and the left edge may not pass right of 100.
        if (translation.getX() < getWidth() - bitmapWidth * scale / 2f - 100)
            translation.set(getWidth() - bitmapWidth * scale / 2f - 100, translation.getY());
        if (translation.getX() > bitmapWidth * scale / 2f + 100) {
            translation.set(bitmapWidth * scale / 2f + 100, translation.getY());
        }

        // On the first run, let's configure everything.
        if (initialized == false) {
            // Center the entire thing around center of the current view.
            int defaultTop = getWidth();
            int defaultLeft = getHeight();
            translation.set(0.5f * defaultTop, 0.5f * defaultLeft);

            // Scale the image to fit inside the view.
            float topRatio = (float) defaultTop / (float) bitmapWidth;
            float leftRatio = (float) defaultLeft / (float) bitmapHeight;
            // The smaller ratio fits the whole bitmap in the view. For example, a 1080x1920 view
            // and a 540x540 bitmap give 2 and about 3.56, so scale is 2.
            scale = topRatio < leftRatio ? topRatio : leftRatio;

            // If the scale is too big, or the image is too small, scale it so that it covers the clip area.
            if (scale >= 12 || bitmapWidth * scale <= clipWidth || bitmapHeight * scale <= clipHeight) {
                // Once set, pinches that zoom in are ignored while scale is at or above 12.
                minScaleReached = true;
                // The larger clip ratio makes both sides reach the window. For example, a 400x400
                // bitmap and an 880x440 window give 2.2 and 1.1, so scale is 2.2.
                float topRatioTwo = (float) clipWidth / (float) bitmapWidth;
                float scaleHeightRatio = (float) clipHeight / (float) bitmapHeight;
                scale = topRatioTwo > scaleHeightRatio ? topRatioTwo : scaleHeightRatio;
            }

            initialized = true;
        }

        // Order matters: the image is centred on the origin, scaled about its centre, then placed
        // at translation.
        matrix.reset();
        matrix.postTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(translation.getX(), translation.getY());

        // Draw the scene.
        canvas.drawBitmap(sourceBitmap, matrix, paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchManager.updatePointers(event);

        // Read touch event data.
        if (touchManager.getActivePointerCount() == 1) {
            translation.add(touchManager.getPointerDelta(0));
        } else if (touchManager.getActivePointerCount() >= 2) {
            // Get the current distance between the two fingers.
            PointVector currentSpan = touchManager.getCurrentDelta(0, 1);
            PointVector originalSpan = touchManager.getStartDelta(0, 1);
            float currentDistance = currentSpan.length();
            float originalDistance = originalSpan.length();

            if (scale >= 12 && minScaleReached == true && currentDistance >= originalDistance) {
                return true;
            }
            // The tracker's start points are the previous event's points, so the scale changes in
            // small steps. For example, fingers moving from 200 to 220 px apart turn scale 1.5
            // into 1.65.
            if (originalDistance != 0)
                scale = scale * (currentDistance / originalDistance);

            // Scale is capped at 12. It is raised back to the cover scale once either scaled side
            // no longer exceeds the window.
            if (scale >= 12)
                scale = 12f;
            else if (bitmapWidth * scale <= clipWidth || bitmapHeight * scale <= clipHeight) {
                float topRatioTwo = (float) clipWidth / (float) bitmapWidth;
                float scaleHeightRatio = (float) clipHeight / (float) bitmapHeight;
                scale = topRatioTwo > scaleHeightRatio ? topRatioTwo : scaleHeightRatio;
            }
        }

        this.invalidate();
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.sourceBitmap = bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.sourceBitmap = this.toBitmap(drawable);
    }

    @Override
    public void setImageResource(int resid) {
        super.setImageResource(resid);
        this.sourceBitmap = this.toBitmap(this.getDrawable());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.sourceBitmap = this.toBitmap(this.getDrawable());
    }
}
