/*
 * 替身：QQ 互联 SDK 的替身：本机没有 QQ，分享回调 onError。
 */
package com.tencent.tauth;

/** 登录/分享结果回调 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
