package com.belvavio.apps.framework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 每个条目四周留出固定间距（px）
 */
class NormalItemDecoration : RecyclerView.ItemDecoration() {

    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
