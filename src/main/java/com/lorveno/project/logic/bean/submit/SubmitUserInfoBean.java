/*
 * Public-field holder for user details sent to the server, with no logic; unset strings stay null
 * and ints stay zero.
 */
package com.lorveno.project.logic.bean.submit;

/**
 * 用于提交用户的一些信息到服务器的实体类.
 */
public class SubmitUserInfoBean {
	
	public String id;
	public int operateID;
	public String sysId;
	public String supreiorID; //上级ID
	public String vcard;
	public String cshare;
	public String pshare;
	public String sex;
	public String coid;
	public String outlat;
	public String outlng;
	public String cid;
	public int type;
	
}
