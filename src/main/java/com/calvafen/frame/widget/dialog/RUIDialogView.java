package com.calvafen.frame.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 对话框的根布局
 */
public class RUIDialogView extends LinearLayout {
    public RUIDialogView(Context context) { this(context, null); }
    public RUIDialogView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
