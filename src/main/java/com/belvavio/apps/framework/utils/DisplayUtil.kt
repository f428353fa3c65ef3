package com.belvavio.apps.framework.utils

import android.content.res.Resources

/**
 * 尺寸换算
 */
object DisplayUtil {

    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
