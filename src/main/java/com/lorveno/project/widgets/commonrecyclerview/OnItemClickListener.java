package com.lorveno.project.widgets.commonrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项点击：实现 onItemClick 或 onItemClick2 之一，交给 BaseRecyclerAdapter.setOnItemClickListener
 */
public interface OnItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {

    default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    default void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
        onItemClick(view, holder, position);
    }
}
