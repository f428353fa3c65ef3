/*
 * Holds one SMS template with its ids, SMS type, content, template content, service, operation and
 * template type codes, and a time. The no-argument constructor assigns a fresh UUID as sysid and
 * the logged-in account id as primaryId. The full constructor instead takes every value from its
 * arguments. Accessors read or write fields without checks.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class SmsTemplate implements Serializable{
	/**
	 * Changing this value makes previously serialized templates fail to deserialize.
	 */
	private static final long serialVersionUID = 3237189283745125189L;
	public String sysid;//SYSID
	public String id;//ID
	public int type = 0;//新建还是重新修改。修改时缺省为0 
	public String smstype;//SMSTYPE
	public String content;//CONTENT
	public String templateContent;//TEMPLATECONTENT
	public String primaryId;  //当前登录账号的主键
	public int serviceID;//ServiceID
	public int operateID;//OperateID
	public int templateType;//TEMPLATETYPE
	public long time;
	/**
	 * Neither constructor sets it, so it starts false, and it has no accessor.
	 */
	public boolean isNull;
	
	public SmsTemplate(){
		this.setSysid(StringUtils.getUUID());
		setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()); //必须先设置值，方便数据库号码搜索
	}
	
	/**
	 * Arguments run sysid, id, type, smstype, content, templateContent, primaryId, serviceID,
	 * operateID, templateType, time. The three ints after primaryId are positional, so swapping
	 * them still compiles.
	 */
	public SmsTemplate(String sysid, String id, int type, String smstype,
			String content, String templateContent, String primaryId,
			int serviceID, int operateID, int templateType,long time) {
		super();
		this.sysid = sysid;
		this.id = id;
		this.type = type;
		this.smstype = smstype;
		this.content = content;
		this.templateContent = templateContent;
		this.primaryId = primaryId;
		this.serviceID = serviceID;
		this.operateID = operateID;
		this.templateType = templateType;
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public int getOperateID() {
		return operateID;
	}
	public String getPrimaryId() {
		return primaryId;
	}
	public int getServiceID() {
		return serviceID;
	}
	public String getSmstype() {
		return smstype;
	}
	public String getSysid() {
		return sysid;
	}
	public String getTemplateContent() {
		return templateContent;
	}
	public int getTemplateType() {
		return templateType;
	}
	
	public long getTime() {
		return time;
	}

	/**
	 * Returns the new-or-edit flag described on the field, not smstype or templateType.
	 */
	public int getType() {
		return type;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOperateID(int operateID) {
		this.operateID = operateID;
	}
	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}
	public void setServiceID(int serviceID) {
		this.serviceID = serviceID;
	}
	public void setSmstype(String smstype) {
		this.smstype = smstype;
	}
	public void setSysid(String sysid) {
		this.sysid = sysid;
	}
	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}
	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}
	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}
}
