package com.lorveno.project.ui.message.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * IM 登录账号：用户ID、appKey、token、密码与认证方式
 */
public class ClientUser implements Serializable {

    private String userId;
    private String appKey;
    private String appToken;
    private String password;
    private String userName;
    private String signature;
    private ECInitParams.LoginAuthType loginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** 显示的姓名 */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** 个性签名 */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ECInitParams.LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
    }

    /**
     * 保存到偏好设置时的形式（JSON）
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("appKey", appKey);
            json.put("appToken", appToken);
            json.put("loginAuthType", loginAuthType == null ? null : loginAuthType.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
