package com.lorveno.project.widgets.commonrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 多item类型适配器：BaseRecyclerAdapter 加上 onItemClick 写法的点击监听
 */
public class MultiItemTypeAdapter<T> extends BaseRecyclerAdapter<T> {

    public MultiItemTypeAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
                listener.onItemClick(view, holder, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface onItemLongClickListener extends BaseRecyclerAdapter.OnItemLongClickListener {
    }
}
