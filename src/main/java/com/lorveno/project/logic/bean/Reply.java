/*
 * Represents one reply with ids, time, content and type, plus the author and the user replied to.
 * The no-argument constructor gives each reply a fresh UUID and the logged-in account id; the full
 * constructor takes both as arguments. Name and avatar getters return their own field when it is
 * non-empty. Otherwise they fall back to a UserInfoBean, which is looked up from DBContacts by
 * userID or replyID on first access and then cached.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class Reply  implements Serializable {
	/**
	 * Changing this value makes previously serialized replies fail to deserialize.
	 */
	private static final long serialVersionUID = 1121L;
	public String  sysId; // 唯一标识ID的主键
	public int id;
	public int sID;
	public int rID;
	public long time;	//回复时间
	public String userID;
	public String replyID;
	public String content; //回复内容 
	private int type;	//回复类型 0-转发回复，1-评论回复
	public String primaryId;  //当前登录账号的主键
	public UserInfoBean userInfoBean;
	public UserInfoBean replyInfoBean;
	
	private String userAvatar;
	private String userName;
	
	private String replyName;
	private String replyAvatar;
	public int praiseSize = 0; //点赞数量
	
	public Reply(){
		sysId = StringUtils.getUUID();
		setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()); //必须先设置值，方便数据库号码搜索
	}

	/**
	 * Sets no names, avatars or UserInfoBean objects, so those getters fall back to database
	 * lookups; praiseSize stays 0.
	 */
	public Reply(String sysId, int id, int sID, int rID, String content,
			long time, String primaryId, int type, String replyID, String userID) {
		this.sysId = sysId;
		this.id = id;
		this.sID = sID;
		this.rID = rID;
		this.content = content;
		this.time = time;
		this.primaryId = primaryId;
		this.type = type;
		this.replyID = replyID;
		this.userID = userID;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public int getRID() {
		return rID;
	}

	/**
	 * If the field is empty, this may trigger a database query. When no contact is found, it
	 * returns the empty or null field.
	 */
	public String getReplyAvatar() {
		if(StringUtils.isEmpty(this.replyAvatar) && (null != getReplyInfoBean()))
			return replyInfoBean.getAvatar();
		
		return replyAvatar;
	}

	public String getReplyID() {
		return replyID;
	}

	/**
	 * A null lookup result leaves the field null, so every later call queries the database again.
	 */
	public UserInfoBean getReplyInfoBean() {
		//当UserBean对象为空时，简单的查询一次SQLITE，拿出UserBean对象
		if(null == replyInfoBean)
			setReplyInfoBean(DBContacts.getInstance().getContactByServerId(replyID,2));
		
		return replyInfoBean;
	}

	/**
	 * Same fallback as getReplyAvatar, using the contact's user name.
	 */
	public String getReplyName() {
		if(StringUtils.isEmpty(this.replyName) && (null != getReplyInfoBean()))
			return replyInfoBean.getUserName();
		
		return replyName;
	}

	public int getSID() {
		return sID;
	}

	public String getSysId() {
		return sysId;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	/**
	 * Looks up the author by userID, not replyID. An empty field with no matching contact is
	 * returned as is.
	 */
	public String getUserAvatar() {
		if(StringUtils.isEmpty(this.userAvatar) && (null != getUserInfoBean()))
			return userInfoBean.getAvatar();
		
		return userAvatar;
	}

	public String getUserID() {
		return userID;
	}

	/**
	 * As with getReplyInfoBean, a failed lookup is not cached and repeats on the next call.
	 */
	public UserInfoBean getUserInfoBean() {
		//当UserBean对象为空时，简单的查询一次SQLITE，拿出UserBean对象
		if(null == userInfoBean)
			setUserInfoBean(DBContacts.getInstance().getContactByServerId(userID,2));
		
		return userInfoBean;
	}

	public String getUserName() {
		if(StringUtils.isEmpty(this.userName) && (null != getUserInfoBean()))
			return userInfoBean.getUserName();
		
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setRID(int rID) {
		this.rID = rID;
	}

	public void setReplyAvatar(String replyAvatar) {
		this.replyAvatar = replyAvatar;
	}

	public void setReplyID(String replyID) {
		this.replyID = replyID;
	}

	public void setReplyInfoBean(UserInfoBean replyInfoBean) {
		this.replyInfoBean = replyInfoBean;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public void setSID(int sID) {
		this.sID = sID;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
