package com.lorveno.project.logic.callback;

import android.view.View;

/**
 * 列表项里某个控件的点击回调，可直接作为控件的点击监听.
 */
public abstract class ViewClickCallback implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
