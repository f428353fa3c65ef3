package com.belvavio.apps.framework.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 视图工具
 */
object ViewUtils {

    /**
     * 只裁剪上方两个圆角
     */
    fun setClipViewCornerTopRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height + radius, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
