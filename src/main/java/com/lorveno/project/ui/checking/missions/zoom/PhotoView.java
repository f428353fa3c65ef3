package com.lorveno.project.ui.checking.missions.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * <p>
 * <br>Description :可拖动、双指缩放的图片控件，手势由 TouchGestureDetector 识别
 * </p>
 */
public class PhotoView extends ImageView implements TouchGestureDetector.OnGestureListener {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final TouchGestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = TouchGestureDetector.create(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 第一次触摸时从当前显示方式切换为矩阵，保持原有位置
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return detector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        scale = target;
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
    }
}
