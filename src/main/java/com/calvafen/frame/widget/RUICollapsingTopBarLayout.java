package com.calvafen.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 随滚动折叠的标题栏布局
 */
public class RUICollapsingTopBarLayout extends CollapsingToolbarLayout {
    public RUICollapsingTopBarLayout(Context context) { this(context, null); }
    public RUICollapsingTopBarLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUICollapsingTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
