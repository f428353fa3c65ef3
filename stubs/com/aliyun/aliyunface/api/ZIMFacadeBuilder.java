/*
 * 替身：阿里云实人认证（人脸）SDK 的替身：没有认证服务，认证回报失败。
 */
package com.aliyun.aliyunface.api;

import android.content.Context;

/** 创建 ZIMFacade */
public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
