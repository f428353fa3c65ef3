/*
 * Holds one speed-dial task: a name with a display flag, a creation time and the owning account.
 * Entries point to a task through their taskId field. The no-arg constructor stamps the owner and
 * the time but leaves id null. The full constructor copies the values as given.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;

/**
 * 
 * 快速拨号任务
 * 
 */
public class DialSpeedTaskBean {

	/**
	 * A boxed Long, so it can stay null until setId assigns it. The no-arg constructor never sets
	 * it.
	 */
	private Long id;
	private String name;
	private int disPlay = 1;// 工作台展示 0:删除 1:显示
	private long time;// 添加时间戳
	private String primaryId;

	/**
	 * Unlike DialSpeedBean, no random local key is made here, so a new task has no identity until
	 * an id is set.
	 */
	public DialSpeedTaskBean() {
		super();
		this.primaryId = AppSettings.getInstance(CIOApplication.getInstance()).getLoginId();
		this.time = System.currentTimeMillis();
	}

	public DialSpeedTaskBean(Long id, String name, int disPlay, long time, String primaryId) {
		super();
		this.id = id;
		this.name = name;
		this.disPlay = disPlay;
		this.time = time;
		this.primaryId = primaryId;
	}

	public int getDisPlay() {
		return disPlay;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrimaryId() {
		return primaryId;
	}

	public long getTime() {
		return time;
	}

	public void setDisPlay(int disPlay) {
		this.disPlay = disPlay;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
