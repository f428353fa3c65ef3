/*
 * Holds list items in a List field and answers BaseAdapter's count, item and id queries from it,
 * while subclasses supply getView. setData3, which setData forwards to, swaps in a new list, and
 * addData appends to the current one. Each then calls notifyDataSetChanged so the list view
 * redraws.
 */
package com.lorveno.project.widgets.basiclist;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器基类
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;

    public DataListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<T>();
    }

    public DataListAdapter(Context context, List<T> datas) {
        this.context = context;
        // The list is stored by reference, not copied. It must not be null, since getCount calls
        // size on it.
        this.data = datas;
    }

    /**
     * 设置新的列表数据，刷新列表
     */
    public void setData3(List<T> data) {
        // A null list is ignored, so the old data stays.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        setData3(data);
    }

    /**
     * 添加新的列表数据，刷新列表
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        if (data != null)
            return data;
        return null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        // Positions at or past the end give null; for example, with size 3, position 3 returns
        // null.
        if (position >= data.size()) {
            return null;
        }
        return (T) data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

}
