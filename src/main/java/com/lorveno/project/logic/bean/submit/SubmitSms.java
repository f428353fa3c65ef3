/*
 * Holds one SMS record for submission: content, mobile, add and send times, status and type, plus
 * the user name. The constructor reads the user name from GlobalPreference through the given
 * Context, so a Context must be supplied; every other field starts at zero or null until its
 * setter runs.
 */
package com.lorveno.project.logic.bean.submit;

import android.content.Context;

import com.lorveno.project.common.GlobalPreference;

/**
 * 提交的短信Bean.
 */
public class SubmitSms {

	private long addtime, sendtime;
	private int status, type;
	private String content, mobile, username;

	/**
	 * Seeds username from the stored preference; setUserName can still overwrite it afterwards.
	 */
	public SubmitSms(Context mContext) {
		setUserName(GlobalPreference.getInstance(mContext).getUserName());
	}

	public long getAddtime() {
		return addtime;
	}

	public String getContent() {
		return content;
	}

	public String getMobile() {
		return mobile;
	}

	public long getSendtime() {
		return sendtime;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return username;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String username) {
		this.username = username;
	}

}
