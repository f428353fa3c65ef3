package com.calvafen.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈
 */
public class RUILoadingView extends ProgressBar {
    public RUILoadingView(Context context) { this(context, null); }
    public RUILoadingView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
