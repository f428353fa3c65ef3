/*
 * Inflates every row from one layout resource and binds it by passing a ViewHolder, the row's item
 * and its position to convert, which forwards to bindView for subclasses to fill. The layout id is
 * read only once, in the constructor, and that happens before subclass fields are initialized. So
 * getLayoutId or getItemLayoutId should return a constant.
 */
package com.lorveno.project.widgets.basiclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 布局适配器
 */
public abstract class LayoutAdapter<T> extends DataListAdapter<T> {

    protected LayoutInflater inflater;
    protected int layoutId;

    public LayoutAdapter(Context context) {
        super(context);
        // With a null context the inflater stays null and layoutId stays 0.
        if (context == null)
            return;
        inflater = LayoutInflater.from(context);
        layoutId = getLayoutId();
    }

    public LayoutAdapter(Context context, List<T> datas) {
        super(context, datas);
        if (context == null)
            return;
        inflater = LayoutInflater.from(context);
        layoutId = getLayoutId();
    }


    /**
     * 提供的item布局Id，构造函数中在context不为空时调用
     */
    protected int getLayoutId() {
        return getItemLayoutId();
    }

    /**
     * 同 getLayoutId，子类覆盖其一
     */
    protected int getItemLayoutId() {
        return 0;
    }

    /**
     * 替代getView
     */
    public void convert(ViewHolder holder, T data, int position) {
        bindView(holder, data, position);
    }

    /**
     * 同 convert，子类覆盖其一
     */
    public void bindView(ViewHolder holder, T data, int position) {
    }

    @Override
    public View getView(int position, View lv, ViewGroup parent) {
        // Reuses the holder tagged on a recycled row, or inflates a new one when lv is null.
        ViewHolder holder = ViewHolder.get(context, lv, parent, layoutId, position);
        T data = getItem(position);
        convert(holder, data, position);
        return holder.getView();
    }

}
