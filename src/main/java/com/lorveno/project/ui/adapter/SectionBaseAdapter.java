/*
 * List adapter base whose subclasses report which positions are section header rows.
 */
package com.lorveno.project.ui.adapter;

import android.widget.BaseAdapter;

public abstract class SectionBaseAdapter extends BaseAdapter {
    // 判断该位置是否是分组栏
    public abstract boolean isSection(int position);
}
