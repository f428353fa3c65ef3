/*
 * Serializable value object for one contact, with a null-safe field comparison that tells whether
 * two copies differ in their displayed details. Several accessors are pairs over one field:
 * getHead/getHeadurl share headurl and getRemake/getRemark share remark, so writing through either
 * name changes both.
 */
package com.lorveno.project.logic.bean.table;

import android.content.Context;

import java.io.Serializable;

public class WxContact implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;

	private String username;
	private String alias;
	private String headurl;
	private String remark;
	private String nickname;
	private int type;
	private int operateId;
	private String imei;
	private String wxid;
	private long time;
	/**
	 * No constructor sets this field, so it starts false. comparison ignores it.
	 */
	private boolean isBind;

	public WxContact() {
	}

	/**
	 * Sets only imei and wxid; every other field keeps its Java default.
	 */
	public WxContact(Context context, String imei, String wxid) {
		setImei(imei);
		setWxid(wxid);
	}

	public WxContact(String username, String alias, String remark,
			String nickname, String headurl, int type, int operateId,
			String imei, String wxid, long time) {
		super();
		this.username = username;
		this.alias = alias;
		this.remark = remark;
		this.nickname = nickname;
		this.headurl = headurl;
		this.type = type;
		this.operateId = operateId;
		this.imei = imei;
		this.wxid = wxid;
		this.time = time;
	}

	/**
	 * True only when alias, nickname, head URL and remark match null-safely and type is equal.
	 * username, operateId, imei, wxid, time and isBind are not compared. A null argument throws
	 * NullPointerException.
	 */
	public boolean comparison(WxContact wxcont) {
		return comparisonData(wxcont.getAlias(), getAlias())
				&& comparisonData(wxcont.getNickname(), getNickname())
				&& comparisonData(wxcont.getHead(), getHead())
				&& wxcont.getType() == getType()
				&& comparisonData(wxcont.getRemake(), getRemake());
	}

	/**
	 * Two nulls count as equal, null against non-null as unequal, and otherwise String.equals
	 * decides. For example, (null, null) gives true and (null, "a") gives false.
	 */
	public boolean comparisonData(String data1, String data2) {
		return (data1 == null) ? (data2 == null) : data1.equals(data2);
	}

	public String getAlias() {
		return alias;
	}

	public String getHead() {
		return headurl;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getImei() {
		return imei;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOperateId() {
		return operateId;
	}

	public String getRemake() {
		return remark;
	}

	public String getRemark() {
		return remark;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}

	public String getWxid() {
		return wxid;
	}

	public boolean isBind() {
		return isBind;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	public void setHead(String head) {
		this.headurl = head;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOperateId(int operateId) {
		this.operateId = operateId;
	}

	public void setRemake(String remark) {
		this.remark = remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWxid(String wxid) {
		this.wxid = wxid;
	}

}
