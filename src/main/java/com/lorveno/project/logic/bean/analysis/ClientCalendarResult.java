/*
 * Holds one record of client and calendar-style data as plain mutable properties: every field is
 * private and reached only through a matching getter and setter, and no method reads or changes
 * any field other than its own. Nothing is validated or converted, so values, null included, come
 * back exactly as they were set. The one exception is the picture list, which its getter creates
 * on first read. Almost every value is a String, including times, counts and amounts, and two list
 * properties sit beside them: one of the nested MsgData holder and one of SubmitImageBean images.
 */
package com.lorveno.project.logic.bean.analysis;

import com.belvavio.apps.data.room.entity.SubmitImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * and is filled solely through the setters.
 */
public class ClientCalendarResult {
	/**
	 * add_time and addtime are separate fields with separate accessors, as are allctime, ctime and
	 * datetime, so setting one leaves the others untouched and a reader must know which one a
	 * given source filled.
	 */
	private String add_time;// 拜访时间
	private String address;// 地址
	private String addtime;
	private String alert_time;// 提醒时间
	private String allctime;
	private String atype;// 类型
	/**
	 * Its accessors are getBeginTime and setBeginTime rather than names that follow the field, so
	 * java.beans introspection reports a property called beginTime while the field itself is
	 * begin_time; renaming either side changes what name-based mapping sees.
	 */
	private String begin_time;// 起始时间
	private String body;
	private String cid;
	private String company;// 公司名称
	private String content;

	private String contents;
	private String ctime;
	private String datetime;
	private String department;// 部门
	/**
	 * displayfile1 to 3, file1 to 3, displayvoice1 to 3, voice1 to 3 and pic1 to 3 are fixed
	 * triples of independent slots; nothing ties slot n of one triple to slot n of another, and a
	 * fourth item has no place without a new field and accessor pair.
	 */
	private String displayfile1;
	private String displayfile2;
	private String displayfile3;
	private String displayvoice1;
	private String displayvoice2;
	private String displayvoice3;
	private String eid;
	private String email;
	private String fax;
	private String file1;
	private String file2;
	private String file3;

	private String follow_user;// 跟进人

	private String id;
	private String industry;
	private String internet;
	private String job;
	private String mark;
	private String mobile;
	private String mobilePhone;
	/**
	 * money, num and msg_count are Strings, so no numeric range is enforced and "12.5", "" or null
	 * are all stored as given; arithmetic needs a parse at the call site, which throws
	 * NumberFormatException on "" or non-numeric text.
	 */
	private String money;
	private String msg;
	private String msg_count;
	/**
	 * Unlike picture, this list is not created on demand: it stays null until setMsgdata is
	 * called, so callers must check for null before iterating.
	 */
	private List<MsgData> msgdata;
	private String name;// 名称
	/**
	 * newfield, newtitle, newusername and their old counterparts are separate strings that the
	 * setters store without comparing them; MsgData repeats newfield, oldfield and tips under the
	 * same names, but nothing here copies values between the outer fields and the list entries.
	 */
	private String newfield;
	private String newtitle;
	private String newusername;
	private String num;
	private String oldfield;
	private String oldtitle;
	private String oldusername;
	private String outclockcontent;// 计划内容
	private String pic1;
	private String pic2;
	private String pic3;
	private List<SubmitImageBean> picture;
	private String pid;
	private String remark;// 备注
	private String state;
	private String tags;//标签
	private String tags_name;//标签内容
	/**
	 * Held as a String rather than a boolean, so any flag test is a string comparison done by the
	 * caller; the accessors are getTaskTag and setTaskTag, so introspection sees a property named
	 * taskTag.
	 */
	private String task_tag;// 是否是任务
	private String telephone;// 电话
	private String tips;
	private String toid;
	private String userId;
	private String username;
	private String usertype;
	private String voice1;
	private String voice2;
	private String voice3;
	private String wxid;

	public String getAdd_time() {
		return add_time;
	}

	public String getAddress() {
		return address;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getAlert_time() {
		return alert_time;
	}

	public String getAllctime() {
		return allctime;
	}

	public String getAtype() {
		return atype;
	}

	public String getBeginTime() {
		return begin_time;
	}

	public String getBody() {
		return body;
	}

	public String getCid() {
		return cid;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}

	public String getContents() {
		return contents;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getDepartment() {
		return department;
	}

	public String getDisplayfile1() {
		return displayfile1;
	}

	public String getDisplayfile2() {
		return displayfile2;
	}

	public String getDisplayfile3() {
		return displayfile3;
	}

	public String getDisplayvoice1() {
		return displayvoice1;
	}

	public String getDisplayvoice2() {
		return displayvoice2;
	}

	public String getDisplayvoice3() {
		return displayvoice3;
	}

	public String getEid() {
		return eid;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public String getFile1() {
		return file1;
	}

	public String getFile2() {
		return file2;
	}

	public String getFile3() {
		return file3;
	}

	public String getFollow_user() {
		return follow_user;
	}

	public String getId() {
		return id;
	}

	public String getIndustry() {
		return industry;
	}

	public String getInternet() {
		return internet;
	}

	public String getJob() {
		return job;
	}

	public String getMark() {
		return mark;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getMoney() {
		return money;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsg_count() {
		return msg_count;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made to it show up in this
	 * object; the result is null if the list was never set.
	 */
	public List<MsgData> getMsgdata() {
		return msgdata;
	}

	public String getName() {
		return name;
	}

	public String getNewfield() {
		return newfield;
	}

	public String getNewtitle() {
		return newtitle;
	}

	public String getNewusername() {
		return newusername;
	}

	public String getNum() {
		return num;
	}

	public String getOldfield() {
		return oldfield;
	}

	public String getOldtitle() {
		return oldtitle;
	}

	public String getOldusername() {
		return oldusername;
	}

	public String getOutclockcontent() {
		return outclockcontent;
	}

	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getPic3() {
		return pic3;
	}

	/**
	 * Creates and stores an empty ArrayList when the field is null, so the result is never null
	 * and the same list comes back on later calls until setPicture replaces it; for example
	 * setPicture(null) followed by getPicture() yields a fresh empty list, and adding to that list
	 * changes this object's pictures.
	 */
	public List<SubmitImageBean> getPicture() {
		if(picture == null){
			picture = new ArrayList<SubmitImageBean>();
		}
		return picture;
	}

	public String getPid() {
		return pid;
	}

	public String getRemark() {
		return remark;
	}

	public String getState() {
		return state;
	}
	
	public String getTags() {
		return tags;
	}
	
	public String getTags_name() {
		return tags_name;
	}

	public String getTaskTag() {
		return task_tag;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTips() {
		return tips;
	}

	public String getToid() {
		return toid;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getVoice1() {
		return voice1;
	}

	public String getVoice2() {
		return voice2;
	}

	public String getVoice3() {
		return voice3;
	}

	public String getWxid() {
		return wxid;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAlert_time(String alert_time) {
		this.alert_time = alert_time;
	}

	public void setAllctime(String allctime) {
		this.allctime = allctime;
	}

	public void setAtype(String atype) {
		this.atype = atype;
	}

	public void setBeginTime(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDisplayfile1(String displayfile1) {
		this.displayfile1 = displayfile1;
	}

	public void setDisplayfile2(String displayfile2) {
		this.displayfile2 = displayfile2;
	}

	public void setDisplayfile3(String displayfile3) {
		this.displayfile3 = displayfile3;
	}

	public void setDisplayvoice1(String displayvoice1) {
		this.displayvoice1 = displayvoice1;
	}

	public void setDisplayvoice2(String displayvoice2) {
		this.displayvoice2 = displayvoice2;
	}

	public void setDisplayvoice3(String displayvoice3) {
		this.displayvoice3 = displayvoice3;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setFile1(String file1) {
		this.file1 = file1;
	}

	public void setFile2(String file2) {
		this.file2 = file2;
	}

	public void setFile3(String file3) {
		this.file3 = file3;
	}

	public void setFollow_user(String follow_user) {
		this.follow_user = follow_user;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setInternet(String internet) {
		this.internet = internet;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsg_count(String msg_count) {
		this.msg_count = msg_count;
	}

	public void setMsgdata(List<MsgData> msgdata) {
		this.msgdata = msgdata;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewfield(String newfield) {
		this.newfield = newfield;
	}

	public void setNewtitle(String newtitle) {
		this.newtitle = newtitle;
	}

	public void setNewusername(String newusername) {
		this.newusername = newusername;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setOldfield(String oldfield) {
		this.oldfield = oldfield;
	}

	public void setOldtitle(String oldtitle) {
		this.oldtitle = oldtitle;
	}

	public void setOldusername(String oldusername) {
		this.oldusername = oldusername;
	}

	public void setOutclockcontent(String outclockcontent) {
		this.outclockcontent = outclockcontent;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	/**
	 * Stores the given reference as is; null is accepted, since the next getPicture call replaces
	 * it with an empty list.
	 */
	public void setPicture(List<SubmitImageBean> picture) {
		this.picture = picture;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setTags_name(String tags_name) {
		this.tags_name = tags_name;
	}

	public void setTaskTag(String task_tag) {
		this.task_tag = task_tag;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setVoice1(String voice1) {
		this.voice1 = voice1;
	}

	public void setVoice2(String voice2) {
		this.voice2 = voice2;
	}

	public void setVoice3(String voice3) {
		this.voice3 = voice3;
	}

	public void setWxid(String wxid) {
		this.wxid = wxid;
	}

	/**
	 * Non-static inner class, so each instance is bound to an enclosing ClientCalendarResult and
	 * is created as outer.new MsgData(); a reflective mapper that instantiates it by itself needs
	 * that outer reference. Its three fields are public with no accessors and are read and written
	 * directly.
	 */
	public class MsgData {
		public String newfield;
		public String oldfield;
		public String tips;
	}
}
