package com.lorveno.project.widgets.commonrecyclerview;

/**
 * 列表项长按（与 BaseRecyclerAdapter.OnItemLongClickListener 相同）
 */
public interface OnItemLongClickListener extends BaseRecyclerAdapter.OnItemLongClickListener {
}
