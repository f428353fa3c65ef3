/*
 * Base for list adapters that report whether each position can be selected.
 */
package com.lorveno.project.ui.adapter;

import android.widget.BaseAdapter;

/**
 * 可选择类的列表Adapter
 */

public abstract class SelectableAdapter extends BaseAdapter {

    public abstract boolean isSelectable(int position);
}
