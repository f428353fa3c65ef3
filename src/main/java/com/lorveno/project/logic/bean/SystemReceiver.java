/*
 * Holds one system message as the client keeps it: server fields, up to three numbered approval
 * steps (approver, ID, time, note and state), undo and read data, praise texts, a form template
 * and a list of replies. Most members are plain accessors. The sender's contact record is looked
 * up lazily from DBContacts on first need, and the avatar and user name fall back to that record
 * when they are empty. The no-argument constructor stamps a new sysId and the logged-in user's ID,
 * while the full constructor copies every value exactly as given.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances are Serializable, and no field is transient, so userInfoBean and replyList go into the
 * serialized form along with the scalar data.
 */
public class SystemReceiver implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3L;
	public int id;
	/*** 系统消息consult项 */
	// 发送端生成
	public String sysId;
	public int operateId;// 应答者userId
	/**
	 * The full constructor stores this as passed, but setServiceTime first runs its argument
	 * through DateUtil.Date_Conversion_10, so the same input can end up stored differently
	 * depending on which path sets it.
	 */
	private long serviceTime;// 服务器时间
	public String primaryId;// 用户编号 以用户名 保存消息记录

	public String title;// 标题
	public String content;
	public int sendsms;// //服务器端代表0 不发送短信 非0 发送短信(系统);客户端 代表 0 应读系统消息 1 待办消息(系统) 2 待阅消息
						// 3 督办消息
	public String sender;
	/**
	 * May be empty until getUserName fills it from the sender's contact record.
	 */
	private String userName;
	public long sentTime;
	public int type;
	public int display;// 显示标志 0 显示
	private int del;
	public int modular;// 0 系统 3 路演 其他见 CoopModule
	public String url;
	public String count;
	public long starttime;
	public long endTime;
	public String cc;
	public String prange;// 发送范围：人员
	public String crange;// 发送范围：部门
	public String userrange;// 全部接收人，末尾含发送者
	// 流程关联消息字段
	public String appRovalTitle;
	public String appRoval1;
	public String appRoval2;
	public String appRoval3;
	public String appRovalID1;
	public String appRovalID2;
	public String appRovalID3;
	public long appRovalTime1;
	public long appRovalTime2;
	public long appRovalTime3;
	public String appRovalNote1;
	public String appRovalNote2;
	public String appRovalNote3;
	public int appRovalState1;
	public int appRovalState2;
	public int appRovalState3;

	public long unDoTime;
	public String unDoNote;

	public long readTime;
	public String readList;

	public int state;// 消息状态 0 已读 1 未读 2 已回复

	public String goodPraise;// “谢谢领导”
	public String badPraise;// “领导有问题”
	// 表单模板
	private String tplJson;// json串
	private String tplId;
	private String tplName;

	// 本地数据库属性
	private String avatar;
	/**
	 * Public, so reading the field directly skips the lazy lookup in getUserInfoBean and can yield
	 * null.
	 */
	public UserInfoBean userInfoBean;
	/**
	 * Stays null until addReply or setReplyList runs; the full constructor leaves it null.
	 */
	public List<Reply> replyList;// 系统消息回复内容列表

	/**
	 * Needs CIOApplication.getInstance() to be available, because primaryId is read from
	 * GlobalPreference during construction; each call gets a different sysId from
	 * StringUtils.getUUID.
	 */
	public SystemReceiver() {
		sysId = StringUtils.getUUID();
		primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
	}

	/**
	 * Copies every argument straight into its field with no checks. It does not set avatar,
	 * prange, crange, userrange, userInfoBean, replyList or isOpen, and it does not call the
	 * no-argument constructor, so sysId and primaryId are exactly what the caller passes, possibly
	 * null.
	 */
	public SystemReceiver(String sysId, int id, int operateId, long serviceTime, String primaryId, String title,
			String content, int sendsms, String sender, String userName, long sentTime, int type, int display, int del,
			int modular, String url, String count, long starttime, long endTime, String cc, String appRovalTitle,
			String appRoval1, String appRoval2, String appRoval3, String appRovalID1, String appRovalID2,
			String appRovalID3, long appRovalTime1, long appRovalTime2, long appRovalTime3, String appRovalNote1,
			String appRovalNote2, String appRovalNote3, int appRovalState1, int appRovalState2, int appRovalState3,
			long unDoTime, String unDoNote, long readTime, String readList, int state, String goodPraise,
			String badPraise, String tplJson, String tplId, String tplName) {
		this.sysId = sysId;
		this.id = id;
		this.operateId = operateId;
		this.serviceTime = serviceTime;
		this.primaryId = primaryId;
		this.title = title;
		this.content = content;
		this.sendsms = sendsms;
		this.sender = sender;
		this.userName = userName;
		this.sentTime = sentTime;
		this.type = type;
		this.display = display;
		this.del = del;
		this.modular = modular;
		this.url = url;
		this.count = count;
		this.starttime = starttime;
		this.endTime = endTime;
		this.cc = cc;
		this.appRovalTitle = appRovalTitle;
		this.appRoval1 = appRoval1;
		this.appRoval2 = appRoval2;
		this.appRoval3 = appRoval3;
		this.appRovalID1 = appRovalID1;
		this.appRovalID2 = appRovalID2;
		this.appRovalID3 = appRovalID3;
		this.appRovalTime1 = appRovalTime1;
		this.appRovalTime2 = appRovalTime2;
		this.appRovalTime3 = appRovalTime3;
		this.appRovalNote1 = appRovalNote1;
		this.appRovalNote2 = appRovalNote2;
		this.appRovalNote3 = appRovalNote3;
		this.appRovalState1 = appRovalState1;
		this.appRovalState2 = appRovalState2;
		this.appRovalState3 = appRovalState3;
		this.unDoTime = unDoTime;
		this.unDoNote = unDoNote;
		this.readTime = readTime;
		this.readList = readList;
		this.state = state;
		this.goodPraise = goodPraise;
		this.badPraise = badPraise;
		this.tplJson = tplJson;
		this.tplId = tplId;
		this.tplName = tplName;
	}

	/**
	 * Public flag that starts false; no method in this class reads or changes it.
	 */
	public boolean isOpen = false;

	/**
	 * Creates the list on first use, so replies can be added to a new message without calling
	 * setReplyList first; the reply is appended even when it is null or already in the list.
	 */
	public void addReply(Reply reply) {
		if (replyList == null) {
			replyList = new ArrayList<Reply>();
		}
		replyList.add(reply);
	}

	public String getAppRoval1() {
		return appRoval1;
	}

	public String getAppRoval2() {
		return appRoval2;
	}

	public String getAppRoval3() {
		return appRoval3;
	}

	public String getAppRovalID1() {
		return appRovalID1;
	}

	public String getAppRovalID2() {
		return appRovalID2;
	}

	public String getAppRovalID3() {
		return appRovalID3;
	}

	public String getAppRovalNote1() {
		return appRovalNote1;
	}

	public String getAppRovalNote2() {
		return appRovalNote2;
	}

	public String getAppRovalNote3() {
		return appRovalNote3;
	}

	public int getAppRovalState1() {
		return appRovalState1;
	}

	public int getAppRovalState2() {
		return appRovalState2;
	}

	public int getAppRovalState3() {
		return appRovalState3;
	}

	public long getAppRovalTime1() {
		return appRovalTime1;
	}

	public long getAppRovalTime2() {
		return appRovalTime2;
	}

	public long getAppRovalTime3() {
		return appRovalTime3;
	}

	public String getAppRovalTitle() {
		return appRovalTitle;
	}

	/**
	 * When avatar is null or empty and a contact record exists, the contact's avatar is copied in
	 * and cached, so later changes to the contact are not reflected here. Calling this can trigger
	 * the database lookup in getUserInfoBean.
	 */
	public String getAvatar() {
		if (StringUtils.isEmpty(avatar) && getUserInfoBean() != null) {
			avatar = getUserInfoBean().getAvatar();
		}
		return avatar;
	}

	public String getBadPraise() {
		return badPraise;
	}

	public String getCc() {
		return cc;
	}

	public String getContent() {
		return content;
	}

	public String getCount() {
		return count;
	}

	public int getDel() {
		return del;
	}

	public int getDisplay() {
		return display;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getGoodPraise() {
		return goodPraise;
	}

	public int getId() {
		return id;
	}

	public int getModular() {
		return modular;
	}

	public int getOperateId() {
		return operateId;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public String getReadList() {
		return readList;
	}

	public long getReadTime() {
		return readTime;
	}

	public List<Reply> getReplyList() {
		return replyList;
	}

	public String getSender() {
		return sender;
	}

	public int getSendsms() {
		return sendsms;
	}

	public long getSentTime() {
		return sentTime;
	}

	public long getServiceTime() {
		return serviceTime;
	}

	public long getStarttime() {
		return starttime;
	}

	public int getState() {
		return state;
	}

	public String getSysId() {
		return sysId;
	}

	public String getTitle() {
		return title;
	}

	public String getTplId() {
		return tplId;
	}

	public String getTplJson() {
		return tplJson;
	}

	public String getTplName() {
		return tplName;
	}

	public int getType() {
		return type;
	}

	public String getUnDoNote() {
		return unDoNote;
	}

	public long getUnDoTime() {
		return unDoTime;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Queries DBContacts by sender, with the argument 2, only while the field is null. A found
	 * record is cached, but if the lookup returns null, every later call queries again.
	 */
	public UserInfoBean getUserInfoBean() {
		if (userInfoBean == null) {
			DBContacts dbContacts = DBContacts.getInstance();
			userInfoBean = dbContacts.getContactByServerId(sender, 2);
		}
		return userInfoBean;
	}

	/**
	 * Uses the same fallback as getAvatar: an empty userName is replaced once by the contact's
	 * name and then kept.
	 */
	public String getUserName() {
		if (StringUtils.isEmpty(userName) && getUserInfoBean() != null) {
			userName = getUserInfoBean().getUserName();
		}
		return userName;
	}

	public void setAppRoval1(String appRoval1) {
		this.appRoval1 = appRoval1;
	}

	public void setAppRoval2(String appRoval2) {
		this.appRoval2 = appRoval2;
	}

	public void setAppRoval3(String appRoval3) {
		this.appRoval3 = appRoval3;
	}

	public void setAppRovalID1(String appRovalID1) {
		this.appRovalID1 = appRovalID1;
	}

	public void setAppRovalID2(String appRovalID2) {
		this.appRovalID2 = appRovalID2;
	}

	public void setAppRovalID3(String appRovalID3) {
		this.appRovalID3 = appRovalID3;
	}

	public void setAppRovalNote1(String appRovalNote1) {
		this.appRovalNote1 = appRovalNote1;
	}

	public void setAppRovalNote2(String appRovalNote2) {
		this.appRovalNote2 = appRovalNote2;
	}

	public void setAppRovalNote3(String appRovalNote3) {
		this.appRovalNote3 = appRovalNote3;
	}

	public void setAppRovalState1(int appRovalState1) {
		this.appRovalState1 = appRovalState1;
	}

	public void setAppRovalState2(int appRovalState2) {
		this.appRovalState2 = appRovalState2;
	}

	public void setAppRovalState3(int appRovalState3) {
		this.appRovalState3 = appRovalState3;
	}

	public void setAppRovalTime1(long appRovalTime1) {
		this.appRovalTime1 = appRovalTime1;
	}

	public void setAppRovalTime2(long appRovalTime2) {
		this.appRovalTime2 = appRovalTime2;
	}

	public void setAppRovalTime3(long appRovalTime3) {
		this.appRovalTime3 = appRovalTime3;
	}

	public void setAppRovalTitle(String appRovalTitle) {
		this.appRovalTitle = appRovalTitle;
	}

	/**
	 * A non-empty value set here stops getAvatar from falling back to the contact record.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBadPraise(String badPraise) {
		this.badPraise = badPraise;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDel(int del) {
		this.del = del;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setGoodPraise(String goodPraise) {
		this.goodPraise = goodPraise;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setModular(int modular) {
		this.modular = modular;
	}

	public void setOperateId(int operateId) {
		this.operateId = operateId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setReadList(String readList) {
		this.readList = readList;
	}

	public void setReadTime(long readTime) {
		this.readTime = readTime;
	}

	/**
	 * Replaces the whole list; later addReply calls append to whatever list is passed in here.
	 */
	public void setReplyList(List<Reply> replyList) {
		this.replyList = replyList;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendsms(int sendsms) {
		this.sendsms = sendsms;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	/**
	 * Unlike the other setters, this one converts the value with DateUtil.Date_Conversion_10
	 * before storing it, and getServiceTime returns the converted value.
	 */
	public void setServiceTime(long serviceTime) {
		this.serviceTime = DateUtil.Date_Conversion_10(serviceTime);
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTplId(String tplId) {
		this.tplId = tplId;
	}

	public void setTplJson(String tplJson) {
		this.tplJson = tplJson;
	}

	public void setTplName(String tplName) {
		this.tplName = tplName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnDoNote(String unDoNote) {
		this.unDoNote = unDoNote;
	}

	public void setUnDoTime(long unDoTime) {
		this.unDoTime = unDoTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A non-null bean set here stops getUserInfoBean from querying the database; setting null
	 * makes the next call query again.
	 */
	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}

	/**
	 * A non-empty name set here stops getUserName from falling back to the contact record.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
