package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Round "skip" button of the start page. A ring around the text fills in ten steps; each step is
 * reported to the listener, the last one with progress 10.
 */
public class CountDownProgressView extends AppCompatTextView {

    public static final int MAX_PROGRESS = 10;
    private static final long STEP_TIME = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress;
    private ProgressListener progressListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            progress++;
            invalidate();
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
            if (progress < MAX_PROGRESS) {
                handler.postDelayed(this, STEP_TIME);
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) {
            setText("跳过");
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFF2984D3);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void start() {
        handler.removeCallbacks(step);
        progress = 0;
        handler.postDelayed(step, STEP_TIME);
    }

    public void stop() {
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, paint);
        super.onDraw(canvas);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
