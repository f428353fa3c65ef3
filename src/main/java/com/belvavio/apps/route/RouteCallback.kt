package com.belvavio.apps.route

import android.os.Bundle

/**
 * 跨模块页面返回结果：code 为 0 表示成功，data 为返回的数据
 */
interface RouteCallback {
    fun onResult(code: Int, msg: String?, data: Bundle?)
}
