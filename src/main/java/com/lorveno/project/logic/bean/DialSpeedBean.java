/*
 * Holds one speed-dial contact entry: who to call (name, job, company, phone), which task it
 * belongs to, and up to three labels, each with a state flag. There are two ways to create one.
 * The no-arg constructor starts a new entry: it gets a random local key, the logged-in account as
 * owner and the current time. The full constructor copies every value exactly as passed, so it
 * suits rebuilding an entry whose values already exist. Everything else is plain get/set with no
 * checks.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.AppStringUtils;

/**
 * 
 * 快速拨号
 * 
 */
public class DialSpeedBean {
	/**
	 * The no-arg constructor fills this with AppStringUtils.randomUuid(), so each new entry gets
	 * its own local key. The full constructor keeps whatever key the caller passes.
	 */
	private String sysID;// 数据库
	private String id;// id
	/**
	 * This is a primitive long, unlike the boxed Long id of DialSpeedTaskBean, so it cannot be
	 * null. Until setTaskId is called it reads 0.
	 */
	private long taskId;// 任务ID
	private String name;// 联系人姓名
	private String job;// 联系人职务
	private String company;// 联系人公司
	private String phone;// 联系人电话
	/**
	 * The default 0 makes a new entry a plain contact until setType changes it.
	 */
	private int type = 0;// 0:普通联系人 1:联系人 2:企业联系人 3:企业客户
	private int state = 0;// 保留字段
	private long duration = 0;// 保留字段
	private int filter = 0;// 保留字段
	/**
	 * Starts at 1, so a new entry is shown. Setting 0 marks it deleted, but the object and its
	 * data are kept.
	 */
	private int disPlay = 1;// 工作台展示 0:删除 1:显示
	private long time = 0;// 添加时间戳
	/**
	 * Starts at -1, which is outside the 0-and-up range the other counters use, so an entry that
	 * has not been dialled yet can be told apart.
	 */
	private int status = -1;// 拨号后状态
	/**
	 * label1..label3 pair by number with labelState1..labelState3. Each state starts at 0, and
	 * nothing here ties a state to whether its label is set.
	 */
	private String label1;
	private String label2;
	private String label3;
	private int labelState1 = 0;
	private int labelState2 = 0;
	private int labelState3 = 0;
	/**
	 * The account that owns the entry. The no-arg constructor copies the login id once, so a later
	 * login change does not update entries that already exist.
	 */
	private String primaryId;

	/**
	 * The order is sysID, then owner, then timestamp. None of these depends on the others, and id,
	 * taskId, name and phone stay null or 0 until they are set.
	 */
	public DialSpeedBean() {
		super();
		this.sysID = AppStringUtils.randomUuid();
		this.primaryId = AppSettings.getInstance(CIOApplication.getInstance()).getLoginId();
		this.time = System.currentTimeMillis();
	}

	/**
	 * Assigns all 21 fields directly. No defaults apply, and no fresh key, owner or time is made,
	 * so passing null or 0 stores null or 0.
	 */
	public DialSpeedBean(String sysID, String id, long taskId, String name, String job, String company, String phone,
			int type, int state, long duration, int filter, int disPlay, long time, int status, String label1,
			String label2, String label3, int labelState1, int labelState2, int labelState3, String primaryId) {
		super();
		this.sysID = sysID;
		this.id = id;
		this.taskId = taskId;
		this.name = name;
		this.job = job;
		this.company = company;
		this.phone = phone;
		this.type = type;
		this.state = state;
		this.duration = duration;
		this.filter = filter;
		this.disPlay = disPlay;
		this.time = time;
		this.status = status;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.labelState1 = labelState1;
		this.labelState2 = labelState2;
		this.labelState3 = labelState3;
		this.primaryId = primaryId;
	}

	public String getCompany() {
		return company;
	}

	public int getDisPlay() {
		return disPlay;
	}

	public long getDuration() {
		return duration;
	}

	public int getFilter() {
		return filter;
	}

	public String getId() {
		return id;
	}

	public String getJob() {
		return job;
	}

	public String getLabel1() {
		return label1;
	}

	public String getLabel2() {
		return label2;
	}

	public String getLabel3() {
		return label3;
	}

	public int getLabelState1() {
		return labelState1;
	}

	public int getLabelState2() {
		return labelState2;
	}

	public int getLabelState3() {
		return labelState3;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public int getState() {
		return state;
	}

	public int getStatus() {
		return status;
	}

	public String getSysID() {
		return sysID;
	}

	public long getTaskId() {
		return taskId;
	}

	public long getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDisPlay(int disPlay) {
		this.disPlay = disPlay;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setLabel1(String label1) {
		this.label1 = label1;
	}

	public void setLabel2(String label2) {
		this.label2 = label2;
	}

	public void setLabel3(String label3) {
		this.label3 = label3;
	}

	public void setLabelState1(int labelState1) {
		this.labelState1 = labelState1;
	}

	public void setLabelState2(int labelState2) {
		this.labelState2 = labelState2;
	}

	public void setLabelState3(int labelState3) {
		this.labelState3 = labelState3;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}
}
