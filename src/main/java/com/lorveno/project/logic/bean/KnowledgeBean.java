/*
 * Holds one knowledge entry with its title, keyword, content, status, heat, author and creation
 * time, plus a list of replies and an isOpen flag kept on the object. The no-arg constructor gives
 * it a fresh UUID as sysID and the current login ID as primaryId; the long constructor copies the
 * thirteen values as given. Replies are gathered through addReply, which creates the list on first
 * use, or replaced wholesale through setReplyList.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 123L;

	/**
	 * Public flag with no accessor, false on every new instance.
	 */
	public boolean isOpen = false;
    /**
     * Null until addReply or setReplyList is called, so readers of getReplyList must allow for
     * null.
     */
    public List<Reply> replyList;

    /**
     * Needs the application instance and global preferences to be ready, since the login ID is
     * read from them.
     */
    public KnowledgeBean() {
		setSysID(StringUtils.getUUID());
		setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
	}

	/**
	 * Copies values as given; replyList stays null and isOpen false, and no UUID is generated.
	 */
	public KnowledgeBean(String sysID, long id, long serviceTime, String primaryId, int status, String title,
			String keyword, String content, String lid, int heat, String userName, String userID, long cTime) {
		super();
		this.sysID = sysID;
		this.id = id;
		this.serviceTime = serviceTime;
		this.primaryId = primaryId;
		this.status = status;
		this.title = title;
		this.keyword = keyword;
		this.content = content;
		this.lid = lid;
		this.heat = heat;
		this.userName = userName;
		this.userID = userID;
		this.cTime = cTime;
	}

    public void addReply(Reply reply) {
        // Creates the list on the first reply, so adding never fails on a fresh object.
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        // ArrayList keeps insertion order and accepts duplicates and null, so the same reply added
        // twice appears twice.
        replyList.add(reply);
    }

    public long getCTime() {
		return cTime;
	}

	public String getContent() {
		return content;
	}

	public int getHeat() {
		return heat;
	}

	public long getId() {
		return id;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLid() {
		return lid;
	}

	public String getPrimaryId() {
		return primaryId;
	}

    public List<Reply> getReplyList() {
        return replyList;
    }

    public long getServiceTime() {
		return serviceTime;
	}

	public int getStatus() {
		return status;
	}

	public String getSysID() {
		return sysID;
	}

	public String getTitle() {
		return title;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setCTime(long cTime) {
		this.cTime = cTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeat(int heat) {
		this.heat = heat;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

    public void setReplyList(List<Reply> replyList) {
        // Keeps the given list object itself, so later addReply calls append to that same list;
        // passing null makes the next addReply start a new one.
        this.replyList = replyList;
    }

    public void setServiceTime(long serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	private String sysID;
	private long id;
	private long serviceTime;
	private String primaryId;
	private int status;
	private String title;
	private String keyword;
	private String content;
	private String lid;
	private int heat;
	private String userName;
	private String userID;
	/**
	 * Creation time, read and written through getCTime and setCTime.
	 */
	private long cTime;
	
}
