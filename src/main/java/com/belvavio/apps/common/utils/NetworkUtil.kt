package com.belvavio.apps.common.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具
 */
object NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
