/*
 * Builds each row through ViewHolder.get and the convert hook, then shows the checkbox only in
 * edit mode and ticks it from the ListView's checked state. Subclasses then get multiItem and
 * checkVisible to style the row. setCheck only stores the flag, so rows change when they are next
 * bound.
 */
package com.lorveno.project.widgets.basiclist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 多选时的基础适配器
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    protected boolean check;
    private int checkBoxId;
    private ListView listView;

    public MultiItemCommonAdapter(Context context, ListView listView, int checkBoxResId) {
        super(context);
        this.check = false;
        this.listView = listView;
        this.checkBoxId = checkBoxResId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, getLayoutId(), position);
        T item = getItem(position);
        convert(holder, item, position);
        holder.setVisible(checkBoxId, check);
        // Checked state is read from the ListView by position, not from the items.
        holder.setChecked(checkBoxId, listView.isItemChecked(position));
        multiItem(holder, listView.isItemChecked(position));

        checkVisible(holder, check);
        return holder.getConvertView();
    }

    /**
     * @param holder hold中的数据。
     * @param check status of edit now。
     */
    public abstract void checkVisible(ViewHolder holder, boolean check);
    public abstract void multiItem(ViewHolder holder, boolean check);

    public void setCheck(boolean check) {
        this.check = check;
    }
}
