/*
 * Holds the process-wide Application and debug flag; init must run before application is read, or
 * the lateinit field throws.
 */
package com.belvavio.apps.common.helper

import android.app.Application

/**
 * 全局共享 参数
 *
 */
object YHAppHelper {
    private lateinit var app: Application

    /**
     * application
     */
    val application: Application
        get() = app

    /**
     * 打印日志
     */
    var isDebug = false
        private set

    fun init(application: Application, isDebug: Boolean) {
        this.app = application
        this.isDebug = isDebug
    }
}
