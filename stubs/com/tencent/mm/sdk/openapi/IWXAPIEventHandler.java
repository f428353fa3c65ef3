/*
 * 替身：旧版微信 SDK（com.tencent.mm.sdk）的替身：本机没有微信，发送请求返回 false。
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信回调 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
