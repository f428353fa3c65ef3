package com.calvafen.frame.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

/**
 * 画出纯色圆形/圆角图片，可带文字（如头像缩写、状态角标）
 */
public class RUIDrawableHelper {

    /** 纯色圆形底，中间画 text 的首字 */
    public static BitmapDrawable createDrawableAndText(Resources resources, int size, String text, int bgColor, int textColor) {
        if (size <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(textColor);
            paint.setTextSize(size * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        return new BitmapDrawable(resources, bitmap);
    }

    /** 纯色圆角矩形 */
    public static BitmapDrawable createDrawableWithSize(Resources resources, int width, int height, int cornerRadius, int color) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        return new BitmapDrawable(resources, bitmap);
    }

    /** 纯色圆角矩形，中间画白字 text */
    public static BitmapDrawable createDrawableWithWhiteSize(Resources resources, int width, int height, int cornerRadius, int color, String text) {
        BitmapDrawable drawable = createDrawableWithSize(resources, width, height, cornerRadius, color);
        if (drawable == null || TextUtils.isEmpty(text)) {
            return drawable;
        }
        Canvas canvas = new Canvas(drawable.getBitmap());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(height * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, paint);
        return drawable;
    }
}
