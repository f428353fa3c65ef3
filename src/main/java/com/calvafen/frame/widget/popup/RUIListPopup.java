package com.calvafen.frame.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 列表弹窗：内容为 adapter 提供的列表，create 指定宽、最大高与点击回调
 */
public class RUIListPopup extends RUIPopup {

    private final BaseAdapter mAdapter;
    private ListView mListView;

    public RUIListPopup(Context context, int direction, BaseAdapter adapter) {
        super(context, direction);
        mAdapter = adapter;
        mRootView.setBackgroundColor(Color.WHITE);
    }

    public void create(int width, final int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        mListView = new ListView(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setDivider(null);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mListView);
        mWindow.setWidth(width);
    }

    public ListView getListView() {
        return mListView;
    }

    /** 显示在 anchor 旁，向下偏移 yOffset */
    public void show(View parent, View anchor, int yOffset) {
        show(anchor, yOffset);
    }
}
