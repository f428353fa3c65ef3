package com.lorveno.project.widgets.commonrecyclerview;

import android.content.Context;

import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

import java.util.List;

/**
 * CommonAdapter 的另一写法：布局由 getItemLayoutId 或 getLayoutId 给出，
 * 绑定写在 convert 或 bindItem 中
 */
public abstract class CommonRecyclerAdapter<T> extends CommonAdapter<T> {

    public CommonRecyclerAdapter(Context context) {
        super(context);
    }

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    public List<T> getItems() {
        return getData();
    }

    @Override
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void convert(CommonViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(CommonViewHolder holder, T item, int position) {
    }
}
