package com.lorveno.project.widgets.basiclist;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter 的另一名称：单一布局的ListView适配器
 */
public abstract class BasicListAdapter<T> extends CommonAdapter<T> {

    public BasicListAdapter(Context context) {
        super(context);
    }

    public BasicListAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public List<T> getDataList() {
        return getList();
    }

    /** 适配器持有的列表本身 */
    public List<T> getData() {
        return getList();
    }
}
