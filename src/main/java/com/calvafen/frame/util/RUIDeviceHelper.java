package com.calvafen.frame.util;

import android.os.Build;

/**
 * 设备信息
 */
public class RUIDeviceHelper {

    public static boolean isHuawei() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei");
    }
}
