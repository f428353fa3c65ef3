package com.lorveno.project.logic.bean;

import java.io.Serializable;

/**
 * 智能桌面电话的子设备（表 Phone_Sip）
 */
public class PhoneSipBean implements Serializable {

	private int sysId;
	private int id;
	private String mac;
	private String account;
	private String mobilePhone;
	private String userName;
	private int vibration;

	public PhoneSipBean() {
	}

	public PhoneSipBean(int id, String mac, String account, String mobilePhone, String userName, int vibration) {
		this.id = id;
		this.mac = mac;
		this.account = account;
		this.mobilePhone = mobilePhone;
		this.userName = userName;
		this.vibration = vibration;
	}

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getVibration() {
		return vibration;
	}

	public void setVibration(int vibration) {
		this.vibration = vibration;
	}

}
