package com.lorveno.project.ui.basic;

import android.content.Context;
import android.util.AttributeSet;

import com.lorveno.project.widgets.ScrollListView;

/**
 * 不滚动的ListView（与 ScrollListView 相同）
 */
public class MyListView extends ScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
