package com.lorveno.project.ui.message.ui;

import android.view.View;

import com.lorveno.project.R;

/**
 * IM 页面的标题栏：设置的是基类的公共标题栏（标题、左边的返回按钮、右边的文字）
 */
public class TopBarView {

    private final com.lorveno.project.ui.basic.BaseFragment mFragment;

    TopBarView(com.lorveno.project.ui.basic.BaseFragment fragment) {
        mFragment = fragment;
    }

    public void setBackgroundColor(int color) {
        mFragment.getTitle_Layout().setBackgroundColor(color);
    }

    /**
     * @param type      1 显示左边的按钮
     * @param leftResId 左边按钮的图标，0 不设置
     * @param rightText 右边的文字，null 不显示
     * @param title     标题
     * @param listener  左右按钮的点击
     */
    public void setTopBarToStatus(int type, int leftResId, String rightText, String title, View.OnClickListener listener) {
        mFragment.setTitle(title);
        View left = mFragment.getView().findViewById(R.id.title_left_layout);
        left.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        if (leftResId != 0) {
            left.setBackgroundResource(leftResId);
        }
        left.setOnClickListener(listener);
        if (rightText != null) {
            mFragment.setRightText(rightText);
            mFragment.getRightView().setOnClickListener(listener);
        }
    }
}
