package com.lorveno.project.voip.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备能力判断。
 */
public class Compatibility {

    /**
     * 设备能否用手机卡（GSM）拨打
     */
    public static boolean canMakeGSMCall(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * 设备首选的 CPU ABI
     */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
