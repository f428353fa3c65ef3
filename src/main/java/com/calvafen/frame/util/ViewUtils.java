package com.calvafen.frame.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
