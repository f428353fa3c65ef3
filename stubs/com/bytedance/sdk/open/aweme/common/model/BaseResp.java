/*
 * 替身：抖音开放平台 SDK 的替身：本机没有抖音，分享/授权请求返回 false。
 */
package com.bytedance.sdk.open.aweme.common.model;

/** 回应：errorCode 为 0 时成功 */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
