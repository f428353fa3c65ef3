/*
 * Collects the data for an office clock-in and clock-out: device IMEI, addresses, coordinates and
 * error ranges for both ends of the day. The address setters replace empty input with a fixed
 * placeholder text, which is also the starting value.
 */
package com.lorveno.project.logic.bean.submit;

import android.content.Context;

import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;

public class SubmitCheckingOfficeBean {
	/**
	 * Both addresses start as the placeholder rather than null, so an unset address still sends
	 * text; direct field writes skip that substitution.
	 */
	public String IMEI, upclockaddress = "未知地址", downclockaddress = "未知地址", upsetaddress, downsetaddress,
			pid, mac;
	public double uplat, uplng, downlat, downlng;
	/**
	 * Integer.MAX_VALUE marks a range that has not been measured yet, until a real value is
	 * assigned.
	 */
	public int uperrorrange = Integer.MAX_VALUE, downerrorrange = Integer.MAX_VALUE;

	public SubmitCheckingOfficeBean(Context mContext) {
		IMEI = PhoneHelper.getIMEI(mContext);
	}

	/**
	 * Empty input, as judged by StringUtils.isEmpty, becomes the placeholder.
	 */
	public void setUpclockaddress(String upclockaddress) {
		this.upclockaddress = StringUtils.isEmpty(upclockaddress) ? "未知地址" : upclockaddress;
	}

	public void setDownclockaddress(String downclockaddress) {
		this.downclockaddress = StringUtils.isEmpty(downclockaddress) ? "未知地址" : downclockaddress;
	}

}
