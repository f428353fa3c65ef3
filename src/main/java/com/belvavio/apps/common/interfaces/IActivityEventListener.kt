package com.belvavio.apps.common.interfaces

import android.content.Intent

/**
 * 跳转方式 监听
 *
 */
fun interface IActivityEventListener {
    /**
     * 响应数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
