package com.calvafen.frame.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 文字标签图片（与 TextDrawableHelper 相同，保留给旧的调用方）
 */
public class DrawableHelper {

    public static Drawable createTextDrawable(Resources resources, int height, int padding, int strokeWidth, int color, String text) {
        return TextDrawableHelper.createTextDrawable(resources, height, padding, strokeWidth, color, text);
    }
}
