/*
 * Plain mutable holder pairing an id, a database name and a login-time id with a long alert time;
 * each getter returns its field as stored and each setter overwrites it without any check.
 */
package com.lorveno.project.logic.bean;

public class AlertTimeBean {
	/***
	 * ID号
	 */
	private String id;
	/***
	 * 数据库的名称
	 */
	private String DbName;
	/***
	 * 登录时的ID号
	 */
	private String sysID;
	/***
	 * 提示时间
	 */
	private long alertTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDbName() {
		return DbName;
	}

	public void setDbName(String dbName) {
		DbName = dbName;
	}

	public String getSysID() {
		return sysID;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}

	public long getAlertTime() {
		return alertTime;
	}

	public void setAlertTime(long alertTime) {
		this.alertTime = alertTime;
	}

}
