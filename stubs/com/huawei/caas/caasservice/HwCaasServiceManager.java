/*
 * 替身：华为畅连（CaaS）SDK 的替身：本机没有畅连服务，能力查询回报不可用。
 */
package com.huawei.caas.caasservice;

import android.content.Context;

/** 畅连服务管理：本机没有畅连服务，初始化回报失败 */
public class HwCaasServiceManager {
    public static HwCaasServiceManager init() {
        return new HwCaasServiceManager();
    }

    public void initHandler(Context context, int type, HwCaasServiceCallBack callBack) {
        if (callBack != null) {
            callBack.initFail(HwCaasUtils.ERROR_SERVICE_UNAVAILABLE);
        }
    }

    public void release() {
    }
}
