package com.calvafen.frame.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 主题属性读取（与 RUIResHelper 相同，保留给旧的调用方）
 */
public class ResourceUtils {

    public static int getAttrColor(Context context, int attr) {
        return RUIResHelper.getAttrColor(context, attr);
    }

    public static int getAttrDimen(Context context, int attr) {
        return RUIResHelper.getAttrDimen(context, attr);
    }

    public static Drawable getAttrDrawable(Context context, int attr) {
        return RUIResHelper.getAttrDrawable(context, attr);
    }
}
