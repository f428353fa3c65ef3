/*
 * 替身：华为畅连（CaaS）SDK 的替身：本机没有畅连服务，能力查询回报不可用。
 */
package com.huawei.caas.caasservice;

/** 呼叫结果 */
public interface HwMakeCallCallBack {
    void makeCallResult(int retCode);
}
