/*
 * Holds one message with its id, service time, user, content, contact, type, remark, and whether
 * to show a verify button. The no-argument constructor assigns a fresh UUID and the logged-in
 * account id; the full constructor takes both from its arguments. getUserName falls back to the
 * contact's name when its own field is empty, loading the contact from DBContacts by userId on
 * first need and caching it.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class SystemMessage implements Serializable{
	/**
	 * Changing this value makes previously serialized messages fail to deserialize.
	 */
	private static final long serialVersionUID = 1122L;
	public String sysId;    //唯一标识ID的主键
	public int id;       // 消息ID
	private long serviceTime; //服务时间 ，yyyyMMddHHmmss
	private String userName; //用户模块，业务相关
	private String userId; //用户模块，业务相关
	private String content; //内容
	private String linkman; //联系人
	public int type; //0 安全 1系统 2 简要
    private String remark; //消息类型  
    private String primaryId;  //当前登录账号的主键
    public UserInfoBean userInfoBean; //用户信息
    private String userAvatar; //用户的头像 
    private int disPlay = 0; //是否显示验证按钮 0显示，1不显示
	public SystemMessage(){
		sysId = StringUtils.getUUID();
		setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()); //必须先设置值，方便数据库号码搜索
	}
	
	/**
	 * userId comes before userName here; both are Strings, so swapping them compiles. userAvatar
	 * and userInfoBean are not set.
	 */
	public SystemMessage(String sysId, int id, long serviceTime,
			String userId,String userName, String content, String linkman, int type,
			String remark, String primaryId, int disPlay) {
		this.sysId = sysId;
		this.id = id;
		this.serviceTime = serviceTime;
		this.userId = userId;
		this.userName = userName;
		this.content = content;
		this.linkman = linkman;
		this.type = type;
		this.remark = remark;
		this.primaryId = primaryId;
		this.disPlay = disPlay;
	}

	public String getContent() {
		return content;
	}

	public int getDisPlay() {
		return disPlay;
	}

	public int getId() {
		return id;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public String getRemark() {
		return remark;
	}

	public long getServiceTime() {
		return serviceTime;
	}

	public String getSysId() {
		return sysId;
	}

	public int getType() {
		return type;
	}
	/**
	 * Returns only the stored field, with no contact fallback, so it stays null until
	 * setUserAvatar runs.
	 */
	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserId() {
		return userId;
	}
	/**
	 * A null lookup result is not cached, so each call with an unknown userId queries again.
	 */
	public UserInfoBean getUserInfoBean() {
		if(userInfoBean==null)
			setUserInfoBean(DBContacts.getInstance().getContactByServerId(userId,2));
		return userInfoBean;
	}
	/**
	 * The second getUserInfoBean call returns the bean cached by the first, so only one query runs
	 * when a contact exists.
	 */
	public String getUserName() {
		if(StringUtils.isEmpty(userName) && (null != getUserInfoBean()))
			return getUserInfoBean().getUserName();
		return userName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDisPlay(int disPlay) {
		this.disPlay = disPlay;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	
	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setServiceTime(long serviceTime) {
		this.serviceTime = serviceTime;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
