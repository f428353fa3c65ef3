package com.belvavio.apps.framework.manager

import android.app.Activity
import android.content.Context

/**
 * 页面状态
 */
object ActivityManager {

    /**
     * 页面是否已结束或正在结束（非 Activity 的 context 视为未结束）
     */
    fun isActivityDestroy(context: Context): Boolean {
        val activity = context as? Activity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }
}
