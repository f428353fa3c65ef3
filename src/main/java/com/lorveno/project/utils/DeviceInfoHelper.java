package com.lorveno.project.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceInfoHelper {

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId2(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 上报配置时附带的本机信息：品牌、型号、系统版本、SDK 版本和应用版本
     */
    public java.util.Map<String, String> collectSystemInfo() {
        java.util.Map<String, String> info = new java.util.LinkedHashMap<>();
        info.put("brand", PhoneHelper.getBrand());
        info.put("model", PhoneHelper.getModel());
        info.put("release", PhoneHelper.getRelease());
        info.put("sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
        info.put("version", FileAccessor.getVersionName());
        return info;
    }

    /** 应用版本名 */
    public String getAppVersion() {
        return FileAccessor.getVersionName();
    }

    /** 手机型号 */
    public static String getModel() {
        return PhoneHelper.getModel();
    }
}
