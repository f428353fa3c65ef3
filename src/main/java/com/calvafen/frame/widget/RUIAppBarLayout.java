package com.calvafen.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 可折叠标题栏的 AppBarLayout
 */
public class RUIAppBarLayout extends AppBarLayout {
    public RUIAppBarLayout(Context context) { this(context, null); }
    public RUIAppBarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
