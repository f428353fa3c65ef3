/*
 * 替身：阿里云实人认证（人脸）SDK 的替身：没有认证服务，认证回报失败。
 */
package com.aliyun.aliyunface.api;

/** 认证结果回调 */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
