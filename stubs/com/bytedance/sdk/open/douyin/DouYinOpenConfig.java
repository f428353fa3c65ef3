/*
 * 替身：抖音开放平台 SDK 的替身：应用的 clientKey。
 */
package com.bytedance.sdk.open.douyin;

/** 抖音开放平台配置 */
public class DouYinOpenConfig {
    final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
