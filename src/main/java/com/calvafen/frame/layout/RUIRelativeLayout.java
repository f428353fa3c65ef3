package com.calvafen.frame.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout（布局文件中使用）
 */
public class RUIRelativeLayout extends RelativeLayout {
    public RUIRelativeLayout(Context context) { this(context, null); }
    public RUIRelativeLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
