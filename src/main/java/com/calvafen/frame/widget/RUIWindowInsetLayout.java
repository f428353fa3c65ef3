package com.calvafen.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面根布局（Fragment 容器）
 */
public class RUIWindowInsetLayout extends FrameLayout {
    public RUIWindowInsetLayout(Context context) { this(context, null); }
    public RUIWindowInsetLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIWindowInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
