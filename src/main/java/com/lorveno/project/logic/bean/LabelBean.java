/*
 * Holds a contact label: its name, sort order, group, type, how often it is used and the contact
 * ids attached to it, plus a local selection flag. New labels get a random local key and the
 * logged-in account as owner through the setters. The other two constructors copy the values they
 * are given, one with cIds and one without. The class is Serializable, so every field that is not
 * transient, check included, goes into the serialized form.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.AppStringUtils;

import java.io.Serializable;

public class LabelBean implements Serializable {
	/**
	 * If this value changes, instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;
	private String sysID;// 本地数据库id
	private long id;// id
	private int operateID;// 操作人id
	/**
	 * Seconds held in an int, not milliseconds in a long as the timestamps of the speed-dial beans
	 * are.
	 */
	private int serviceTime;// 服务器生成的时间 秒
	private int parenteID;// 组id
	private String name;// 标签名称
	private int sort;// 排序
	private int type;// 使用者类型 1：个人标签 2：企业标签
	/**
	 * One string for all attached contacts. It is set only by the ten-argument constructor or
	 * setCIds, so it is null after the other constructors.
	 */
	private String cIds;// 标签下的联系人id
	/**
	 * This is a running total, because setSize adds to it. It starts at 0 in every constructor.
	 */
	private int size;// 标签使用量 数量大了会根据这个进行倒序排列
	/**
	 * Neither constructor copies this flag. It always starts false, and getCheck and isCheck both
	 * read it.
	 */
	private boolean check = false;// 是否选中(本地标记)
	/**
	 * Package-private, unlike the other fields, so classes in this package can read it without the
	 * getter.
	 */
	String primaryId;

	public LabelBean() {
		super();
		setSysID(AppStringUtils.randomUuid());
		setPrimaryId(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId());
	}

	public LabelBean(String sysID, long id, int operateID, int serviceTime, int parenteID, String name, int sort,
			int type, String primaryId) {
		super();
		this.sysID = sysID;
		this.id = id;
		this.operateID = operateID;
		this.serviceTime = serviceTime;
		this.parenteID = parenteID;
		this.name = name;
		this.sort = sort;
		this.type = type;
		this.primaryId = primaryId;
	}

	/**
	 * Delegates to the nine-argument constructor first, then adds cIds, so both constructors set
	 * the shared fields the same way.
	 */
	public LabelBean(String sysID, long id, int operateID, int serviceTime, int parenteID, String name, int sort,
			int type, String primaryId, String cIds) {
		this(sysID, id, operateID, serviceTime, parenteID, name, sort, type, primaryId);
		this.cIds = cIds;
	}

	public String getCIds() {
		return cIds;
	}

	public void setCIds(String cIds) {
		this.cIds = cIds;
	}

    public boolean getCheck() {
        return check;
    }

    public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOperateID() {
		return operateID;
	}

	public int getParenteID() {
		return parenteID;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public int getServiceTime() {
		return serviceTime;
	}

	public int getSize() {
		return size;
	}

	public int getSort() {
		return sort;
	}

	public String getSysID() {
		return sysID;
	}

	public int getType() {
		return type;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperateID(int operateID) {
		this.operateID = operateID;
	}

	public void setParenteID(int parenteID) {
		this.parenteID = parenteID;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setServiceTime(int serviceTime) {
		this.serviceTime = serviceTime;
	}

	/**
	 * Adds the argument instead of replacing the value. For example, from 0, setSize(3) then
	 * setSize(2) gives 5, and a negative argument lowers the total. The int wraps on overflow.
	 */
	public void setSize(int size) {
		this.size += size;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}

	public void setType(int type) {
		this.type = type;
	}
}
