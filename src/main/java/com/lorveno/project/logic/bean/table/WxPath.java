/*
 * Plain holder for one message's file details: server message ID, type, total length, file name
 * and paths, keyed by imei and wxid. getPath1/setPath1 are aliases of path, and getPath2/setPath2
 * are aliases of msg, so setMsg and setPath2 overwrite each other.
 */
package com.lorveno.project.logic.bean.table;

public class WxPath {
	private String msgSvrId;
	private int type;
	private long totallen;
	private long addTime;
	private String imei;
	private String wxid;
	private String filename;
	private String localPath;
	private String path;
	private String msg;

	public WxPath() {
	}

	/**
	 * addTime is the last parameter here even though it is declared fourth among the fields.
	 */
	public WxPath(String msgSvrId, int type, long totallen, String imei, String wxid, String filename, String localPath,
			String path, String msg, long addTime) {
		super();
		this.msgSvrId = msgSvrId;
		this.type = type;
		this.totallen = totallen;
		this.imei = imei;
		this.wxid = wxid;
		this.filename = filename;
		this.localPath = localPath;
		this.path = path;
		this.msg = msg;
		this.addTime = addTime;
	}

	/**
	 * Sets only imei and wxid; numeric fields stay 0 and other strings stay null.
	 */
	public WxPath(String imei, String wxid) {
		setImei(imei);
		setWxid(wxid);
	}

	public long getAddTime() {
		return addTime;
	}

	public String getFilename() {
		return filename;
	}

	public String getImei() {
		return imei;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgSvrId() {
		return msgSvrId;
	}

	public String getPath() {
		return path;
	}

	public String getPath1() {
		return path;
	}

	/**
	 * Returns msg, not a second path field.
	 */
	public String getPath2() {
		return msg;
	}

	public long getTotallen() {
		return totallen;
	}

	public int getType() {
		return type;
	}

	public String getWxid() {
		return wxid;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgSvrId(String msgSvrId) {
		this.msgSvrId = msgSvrId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPath1(String path1) {
		this.path = path1;
	}

	public void setPath2(String path2) {
		this.msg = path2;
	}

	public void setTotallen(long totallen) {
		this.totallen = totallen;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWxid(String wxid) {
		this.wxid = wxid;
	}

}
