package com.calvafen.frame.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 带边框的文字标签图片（如状态角标）：高 height，左右留白 padding，边框宽 strokeWidth，边框与文字用 color
 */
public class TextDrawableHelper {

    public static Drawable createTextDrawable(Resources resources, int height, int padding, int strokeWidth, int color, String text) {
        if (height <= 0 || TextUtils.isEmpty(text)) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        int width = (int) Math.ceil(paint.measureText(text)) + padding * 2 + strokeWidth * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        float half = strokeWidth / 2f;
        canvas.drawRoundRect(new RectF(half, half, width - half, height - half), height / 2f, height / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, paint);
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
