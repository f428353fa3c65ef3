package com.lorveno.project.ui.message.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录云通讯 IM 的账号（IM 账号、应用 AppId/AppToken、密码）
 */
public class ClientUser {

	private String userId;
	private String userName;
	private String appKey;
	private String appToken;
	private String password;
	private ECInitParams.LoginAuthType loginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;

	public ClientUser(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public ECInitParams.LoginAuthType getLoginAuthType() {
		return loginAuthType;
	}

	public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
		this.loginAuthType = loginAuthType;
	}

	/**
	 * 保存自动登录账号时写入设置的形式（JSON）
	 */
	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("userName", userName);
			json.put("appKey", appKey);
			json.put("appToken", appToken);
			json.put("loginAuthType", loginAuthType == null ? null : loginAuthType.name());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
