package com.calvafen.frame.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 网格面板中的一项：图标在上，文字在下
 */
public class RUIBottomSheetItemView extends LinearLayout {
    public RUIBottomSheetItemView(Context context) { this(context, null); }
    public RUIBottomSheetItemView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIBottomSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
