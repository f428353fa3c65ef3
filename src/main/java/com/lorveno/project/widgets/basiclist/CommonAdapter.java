package com.lorveno.project.widgets.basiclist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的ListView、GridView通用适配器：子类给出item布局并在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends CommonDataAdapter<T> {
    protected int layoutId;

    public CommonAdapter(Context context) {
        super(context);
    }

    public CommonAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    /**
     * item布局，子类覆盖本方法或 getItemLayoutId 之一
     */
    protected int getLayoutId() {
        return getItemLayoutId();
    }

    protected int getItemLayoutId() {
        return layoutId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        layoutId = getLayoutId();
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
