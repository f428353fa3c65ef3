package com.belvavio.apps.framework.utils

import com.belvavio.apps.common.log.LogUtil

/**
 * 简单日志
 */
object RLog {
    private const val TAG = "RLog"

    fun e(msg: String?) = e(TAG, msg)

    fun e(tag: String, msg: String?) {
        LogUtil.e(msg ?: "", tag = tag)
    }

    fun i(msg: String?) = i(TAG, msg)

    fun i(tag: String, msg: String?) {
        LogUtil.i(msg ?: "", tag = tag)
    }
}
