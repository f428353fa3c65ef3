package com.belvavio.apps.framework.weights

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 高等于宽的布局（图片网格的格子）
 */
class SquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
