package com.lorveno.project.logic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定的智能桌面电话（表 Phone_Mac），带它的子设备（Phone_Sip）
 */
public class PhoneBean implements Serializable {

	private int sysId;
	private String mac;
	private String nickName;
	private String lanIp;
	private String lanGateway;
	private String publicIp;
	private String account;
	private String password;
	private String port;
	private List<PhoneSipBean> smartPhoneSipList = new ArrayList<PhoneSipBean>();

	public PhoneBean() {
	}

	public int getSysId() {
		return sysId;
	}

	public void setSysId(int sysId) {
		this.sysId = sysId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getLanGateway() {
		return lanGateway;
	}

	public void setLanGateway(String lanGateway) {
		this.lanGateway = lanGateway;
	}

	public String getPublicIp() {
		return publicIp;
	}

	public void setPublicIp(String publicIp) {
		this.publicIp = publicIp;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public List<PhoneSipBean> getSmartPhoneSipList() {
		return smartPhoneSipList;
	}

	public void setSmartPhoneSipList(List<PhoneSipBean> smartPhoneSipList) {
		this.smartPhoneSipList = smartPhoneSipList;
	}

	public void addSmartPhoneSipInfo(PhoneSipBean phoneSipBean) {
		smartPhoneSipList.add(phoneSipBean);
	}

}
