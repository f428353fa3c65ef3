/*
 * Serializable holder for a wifi entry: name, wifi value, status, a check flag and a list of MAC
 * strings. The MAC list is created lazily by addmac or getmac, so callers of those never see null.
 */
package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交wifi实体类.
 */
public class SubmitWifiBean implements Serializable {

	private static final long serialVersionUID = 1354567464L;
	/**
	 * Defaults are name empty, wifistatus 1 and check false, while wifi and mac start null.
	 */
	public String name = "";
	public String wifi;
	public int wifistatus = 1;
	public boolean check = false;
	public List<String> mac;

	/**
	 * Empty input, as judged by StringUtils.isEmpty, is dropped, but the list is still created;
	 * duplicate strings are kept.
	 */
	public void addmac(String macstring) {
		if (mac == null) {
			mac = new ArrayList<String>();
		}
		if (!StringUtils.isEmpty(macstring)) {
			mac.add(macstring);
		}
	}

	public class MacBean {
		private String mac;

		public String getMac() {
			return mac;
		}

		public void setMac(String mac) {
			this.mac = mac;
		}

	}

	public String getName() {
		return name;
	}

	public String getWifi() {
		return wifi;
	}

	public int getWifistatus() {
		return wifistatus;
	}

	public List<String> getmac() {
		if (mac == null) {
			mac = new ArrayList<String>();
		}
		return mac;
	}

	/**
	 * Unlike getWifi, which returns the raw field, this maps a null or empty value to "".
	 */
	public String getwifi() {
		if (StringUtils.isEmpty(wifi)) {
			return "";
		}
		return wifi;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWifi(String wifi) {
		this.wifi = wifi;
	}

	public void setWifistatus(int wifistatus) {
		this.wifistatus = wifistatus;
	}

}
