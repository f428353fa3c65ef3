package com.belvavio.apps.framework.weights

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 高度随内容展开的 GridView（放在可滚动的父布局中）
 */
class MyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
