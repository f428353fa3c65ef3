/*
 * 替身：容联云通讯 IM SDK 的替身：登录参数。
 */
package com.yuntongxun.ecsdk;

import java.util.HashMap;

/** 登录参数 */
public class ECInitParams {
    public enum LoginMode { AUTO, FORCE_LOGIN }

    public enum LoginAuthType { NORMAL_AUTH, PASSWORD_AUTH }

    private final HashMap<String, Object> params = new HashMap<>();
    private ECDevice.OnECDeviceConnectListener connectListener;
    private OnChatReceiveListener chatReceiveListener;

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public HashMap<String, Object> getInitParams() {
        return params;
    }

    public void reset() {
        params.clear();
    }

    public void setUserid(String userId) { params.put("userid", userId); }
    public void setAppKey(String appKey) { params.put("appkey", appKey); }
    public void setToken(String token) { params.put("token", token); }
    public void setPwd(String pwd) { params.put("pwd", pwd); }
    public void setMode(LoginMode mode) { params.put("mode", mode); }
    public void setAuthType(LoginAuthType authType) { params.put("authType", authType); }

    /** 用户、appKey 与 token 都已设置 */
    public boolean validate() {
        return params.get("userid") != null && params.get("appkey") != null && params.get("token") != null;
    }

    public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    ECDevice.OnECDeviceConnectListener getOnDeviceConnectListener() {
        return connectListener;
    }

    public void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatReceiveListener = listener;
    }

    OnChatReceiveListener getOnChatReceiveListener() {
        return chatReceiveListener;
    }
}
