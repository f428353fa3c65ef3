package com.dalretec.miaodou.sdk.core.model;

import android.content.Context;
import android.os.Build;

/**
 * 首次使用时登记的设备信息
 */
public class DeviceInfo {
    public String appKey;
    public String packageName;
    public String model;
    public String brand;
    public String osVersion;

    public static DeviceInfo create(Context context, String appKey) {
        DeviceInfo info = new DeviceInfo();
        info.appKey = appKey;
        info.packageName = context.getPackageName();
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.osVersion = Build.VERSION.RELEASE;
        return info;
    }
}
