/*
 * 替身：QQ 互联 SDK 的替身：本机没有 QQ，分享回调 onError。
 */
package com.tencent.tauth;

/** 错误信息 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
