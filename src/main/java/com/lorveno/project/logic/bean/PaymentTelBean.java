/*
 * Records one call: caller and callee numbers and names, home region, status codes, message,
 * special and control types, a call id, custom data and a prepared Intent. The five String getters
 * for numbers, names and region pass through isNull, so callers get an empty string instead of
 * null. The callId and customParam getters do not do this.
 */
package com.lorveno.project.logic.bean;

import java.io.Serializable;

/**
 * 用于记录通话的信息
 */
public class PaymentTelBean implements Serializable{
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String caller;  //拨打号码
	private String callees; //接听号码
	private String callerName;
	private String calleesName;
	private String belong; //号码归属地
	private int status; //接听状态
	private int callStatus; //接听方号码存在状态
	/**
	 * Starts at 0; the PaymentTelBean(int) constructor overwrites it through setType.
	 */
	private int type = 0; //消息类型
	private int specifyType = 0; //专项类型
	private int callType;  //控制类型
	
	
	
	
	public int getSpecifyType() { //专项 0-没有专项
		return specifyType;
	}

	public void setSpecifyType(int specifyType) { //专项 0-没有专项
		this.specifyType = specifyType;
	}

	public int getCallStatus() {
		return callStatus;
	}

	public void setCallStatus(int callStatus) {
		this.callStatus = callStatus;
	}

	/**
	 * Maps both null and an empty string to "" and returns any other value unchanged.
	 */
	private String isNull(String src){
		if (null != src &&!src.equals(""))
			return src;
		else
			return "";
	}
	public PaymentTelBean(){
	}

	public PaymentTelBean(int type){
		setType(type); //设置消息类型
	}
	
	public String getBelong() {
		return isNull(belong);
	}
	public String getCallees() {
		return isNull(callees);
	}
	public String getCaller() {
		return isNull(caller);
	}
	public String getCallerName() {
		return isNull(callerName);
	}
	public String getCalleesName() {
		return isNull(calleesName);
	}
	public int getStatus() {
		return status;
	}
	
	public int getType() {
		return type;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	
	public void setCallees(String callees) {
		this.callees = callees;
	}
	
	public void setCaller(String caller) {
		this.caller = caller;
	}
	public void setCallerName(String callerName) {
		this.callerName = callerName;
	}
	public void setCalleesName(String calleesName) {
		this.calleesName = calleesName;
	}
	
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public int getCallType() {
		return callType;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}
	
	private String callId; //呼叫id（随拨号记录上传）
	private String customParam; //被呼随路数据
	/**
	 * Being transient, it is skipped by Java serialization, so a deserialized copy has a null
	 * Intent.
	 */
	private transient android.content.Intent callIntent; //已备好的系统拨号意图，不序列化

	/**
	 * Returns the field as stored, possibly null, unlike the caller and callee getters.
	 */
	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getCustomParam() {
		return customParam;
	}

	public void setCustomParam(String customParam) {
		this.customParam = customParam;
	}

	public android.content.Intent getCallIntent() {
		return callIntent;
	}

	public void setCallIntent(android.content.Intent callIntent) {
		this.callIntent = callIntent;
	}
}
