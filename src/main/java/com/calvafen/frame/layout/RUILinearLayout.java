package com.calvafen.frame.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout（布局文件中使用）
 */
public class RUILinearLayout extends LinearLayout {
    public RUILinearLayout(Context context) { this(context, null); }
    public RUILinearLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
