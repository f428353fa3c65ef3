/*
 * 替身：阿里云实人认证（人脸）SDK 的替身：没有认证服务，认证回报失败。
 */
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** 实人认证：没有认证服务，认证一律回报失败（code 1001，“认证服务不可用”），从不回报通过 */
public class ZIMFacade {
    public static final int CODE_FAILED = 1001;

    /** 设备信息（认证服务初始化认证时需要） */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\",\"model\":\"" + Build.MODEL + "\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(new ZIMResponse(CODE_FAILED, "认证服务不可用"));
            }
        });
    }
}
