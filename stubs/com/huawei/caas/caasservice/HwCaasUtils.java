/*
 * 替身：华为畅连（CaaS）SDK 的替身：本机没有畅连服务，能力查询回报不可用。
 */
package com.huawei.caas.caasservice;

/** 畅连常量 */
public class HwCaasUtils {
    public static class CallType {
        public static final int VOICE_CALL = 0;
        public static final int VIDEO_CALL = 1;
    }

    public static class CallAbilityType {
        public static final int HIDE_NUMBER = 1;
    }

    /** 返回码：本机不支持畅连服务 */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;
}
