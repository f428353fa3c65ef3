/*
 * Holds a user's login record: the local key, the server id, the user and company ids, the account
 * credentials, the avatar and the login type. The no-arg constructor only makes a random local
 * key, so the other fields stay null and loginType stays 0 until set. The full constructor copies
 * all eight values as given. Unlike the other beans, it stores no owner id taken from AppSettings.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.utils.AppStringUtils;

public class PersonalInformation {
	/**
	 * 本地数据库
	 */
	private String sysID;
	/**
	 * 服务器id
	 */
	private String id;
	/**
	 * userID
	 */
	private String userId;
	/**
	 * 所属公司id
	 */
	private String eid;
	/**
	 * 账号
	 */
	private String userAccount;
	/**
	 * 密码
	 */
	private String userPassword;
	/**
	 * Not set by the no-arg constructor, so it stays null until setUserAvatar or the full
	 * constructor supplies it.
	 */
	private String userAvatar;
	/**
	 * 登录方式
	 */
	private int loginType = 0;

	/**
	 * Goes through setSysID rather than assigning the field directly. That is the only setup done,
	 * and it does not read AppSettings.
	 */
	public PersonalInformation() {
		super();
		setSysID(AppStringUtils.randomUuid());
	}

	/**
	 * Copies every argument unchanged, with no random key, so a null sysID stays null.
	 */
	public PersonalInformation(String sysID, String id, String userId, String eid, String userAccount,
			String userPassword, String userAvatar, int loginType) {
		super();
		this.sysID = sysID;
		this.id = id;
		this.userId = userId;
		this.eid = eid;
		this.userAccount = userAccount;
		this.userPassword = userPassword;
		this.userAvatar = userAvatar;
		this.loginType = loginType;
	}

	public String getEid() {
		return eid;
	}

	public String getId() {
		return id;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getSysID() {
		return sysID;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
}
