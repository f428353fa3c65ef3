/*
 * 替身：阿里云实人认证（人脸）SDK 的替身：没有认证服务，认证回报失败。
 */
package com.aliyun.aliyunface.api;

/** 认证结果：code 1000 为通过 */
public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
        this.msg = reason;
    }
}
