package com.belvavio.apps.framework.ext

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表；spanCount 大于 1 时为纵向网格
 */
fun RecyclerView.vertical(spanCount: Int = 0): RecyclerView {
    layoutManager = if (spanCount > 1) {
        GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
    } else {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    return this
}

/**
 * 添加分割线
 */
fun RecyclerView.divider(): RecyclerView {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    return this
}
