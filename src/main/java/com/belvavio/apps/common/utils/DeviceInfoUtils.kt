package com.belvavio.apps.common.utils

import android.os.Build

/**
 * 设备信息
 */
object DeviceInfoUtils {
    /** 手机型号 */
    val phoneModel: String
        get() = Build.MODEL ?: ""

    /** 手机厂商 */
    val phoneManufacturer: String
        get() = Build.MANUFACTURER ?: ""
}
