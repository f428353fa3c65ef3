package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.utils.StringUtils;

/**
 * 通用的提交返回Bean.
 */
public class SubmitReturnBean {

	private int error, userType, operateID;
	/**
	 * ccid has no accessor of its own and is only ever assigned by setSuccess_id.
	 */
	private String id, msg, note, sysId, ccid, success_id;

	/**
	 * @return the error
	 */
	public int getError() {
		return error;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @return the operateID
	 */
	public int getOperateID() {
		return operateID;
	}

	/**
	 * @return the success_id, or the id when success_id is empty
	 */
	public String getSuccess_id() {
		// success_id wins when StringUtils.isEmpty says it has content. Otherwise the id field is
		// returned, so a bean that only had setId called still yields an ID here.
		if (!StringUtils.isEmpty(success_id)) {
			return success_id;
		}
		return id;
	}

	/**
	 * @return the sysId
	 */
	public String getSysId() {
		return sysId;
	}

	/**
	 * @return the userType
	 */
	public int getUserType() {
		return userType;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(int error) {
		this.error = error;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @param operateID
	 *            the operateID to set
	 */
	public void setOperateID(int operateID) {
		this.operateID = operateID;
	}

	/**
	 * @param success_id
	 *            the success_id to set, also used as id and ccid
	 */
	public void setSuccess_id(String success_id) {
		this.success_id = success_id;
		// 附带处理
		id = success_id;
		ccid = success_id;
	}

	/**
	 * @param sysId
	 *            the sysId to set
	 */
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	/**
	 * @param userType
	 *            the userType to set
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}

}
