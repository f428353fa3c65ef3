package com.calvafen.frame.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View 工具
 */
public class RUIViewHelper {

    /** 设置背景后恢复原来的 padding（部分背景图带有 padding 会覆盖掉原值） */
    public static void setBackgroundKeepingPadding(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

    public static void setBackgroundKeepingPadding(View view, int backgroundResId) {
        setBackgroundKeepingPadding(view, view.getContext().getResources().getDrawable(backgroundResId, view.getContext().getTheme()));
    }
}
