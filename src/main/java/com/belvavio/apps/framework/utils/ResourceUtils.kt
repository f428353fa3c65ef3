package com.belvavio.apps.framework.utils

import androidx.core.content.ContextCompat
import com.belvavio.apps.common.helper.YHAppHelper

/**
 * 读取字符串资源（可带格式化参数）
 */
fun getStringFromResource(id: Int, vararg args: Any?): String {
    return YHAppHelper.application.getString(id, *args)
}

/**
 * 读取颜色资源
 */
fun getColorFromResource(id: Int): Int {
    return ContextCompat.getColor(YHAppHelper.application, id)
}
@JvmName("getColorFromResourceOf")
fun Int.getColorFromResource(): Int = getColorFromResource(this)
