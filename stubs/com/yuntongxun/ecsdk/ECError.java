/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk;

/** 错误码与说明 */
public class ECError {
    public static final int NO_SERVER = 171139;

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    static ECError noServer() {
        return new ECError(NO_SERVER, "没有可连接的云通讯服务器");
    }
}
