/*
 * Carries one upgrade record: download location, change log, numeric version, rollout start and
 * end times, an identifying key, and platform and mode strings. It only stores and returns values
 * through getters and setters, with no parsing or validation, so the time fields stay as text for
 * callers to interpret.
 */
package com.lorveno.project.logic.bean;

/**
 * @className：UpgradeVersion.java
 * @classDescription:升级信息Bean
 */
public class UpgradeVersion {
	// 下载地址
	private String download;
	// 升级日志
	private String updatecontent;
	// 版本号 数字
	private int version;
	// 开始灰度发放 yyyy-MM-dd HH:mm 12:00
	private String startupgrade;
	// 结束灰度发放 yyyy-MM-dd HH:mm 12:00
	private String endupgrade;
	// id 唯一值 id，判断后台是否升级 key
	private String id;
	// os用户operation用户
	// operation="OEM" Android operation="Mac"
	// 苹果Mac升级操作者oem
	private String oem;
	// "form": "operation"（用户可自动下载升级）
	// 判断forced 强制升级 operation 用户主动更新
	private String form;
	private String ctime;

	public String getCtime() {
		return ctime;
	}

	public String getDownload() {
		return download;
	}

	public String getEndupgrade() {
		return endupgrade;
	}

	public String getForm() {
		return form;
	}

	public String getId() {
		return id;
	}

	public String getOem() {
		return oem;
	}

	public String getStartupgrade() {
		return startupgrade;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	/**
	 * Returned as an int, so it can be compared numerically with another version number.
	 */
	public int getVersion() {
		return version;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public void setEndupgrade(String endupgrade) {
		this.endupgrade = endupgrade;
	}

	/**
	 * Stored as free text; this class does not restrict it to the values named in the field
	 * comment.
	 */
	public void setForm(String form) {
		this.form = form;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOem(String oem) {
		this.oem = oem;
	}

	public void setStartupgrade(String startupgrade) {
		this.startupgrade = startupgrade;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
