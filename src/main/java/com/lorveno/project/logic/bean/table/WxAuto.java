/*
 * Holds one contact-like record with phone, names, flags and timestamps, where the no-argument
 * constructor stamps the owner and creation time and the full constructor restores every field as
 * given. getName falls back to wxName when name is empty.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

public class WxAuto{
    private long cTime;
    private String id;
    private String name;
    private String wxName;
    private Long _id;
    private String phone;
    /**
     * Defaults the no-argument constructor keeps: type, add, addTime and state start at 0, and
     * disPlay starts at 1.
     */
    private int type=0;
    private int add=0;
    private int disPlay=1;
    private long addTime=0;
    private int state=0;
    private String primaryId;
    /**
     * Reads the owner ID from GlobalPreference through the application singleton, so
     * CIOApplication must already be initialised. cTime becomes the creation time in milliseconds.
     */
    public WxAuto() {
		primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
		cTime = System.currentTimeMillis();
	}
    /**
     * Applies no defaults; every field, including cTime and primaryId, takes the caller's value.
     * The parameter order differs from the field order, so positional calls must follow this
     * signature.
     */
    public WxAuto(Long _id, String phone, String name, String wxName, int type, String id, int state, int add, int disPlay,
			long addTime, long cTime, String primaryId){
        this._id = _id;
        this.phone=phone;
        this.name=name;
        this.wxName=wxName;
        this.type=type;
        this.id=id;
        this.state=state;
        this.add=add;
        this.disPlay=disPlay;
        this.addTime=addTime;
        this.cTime = cTime;
        this.primaryId = primaryId;
    }
    public int getAdd() {
		return add;
	}
	public long getAddTime() {
		return addTime;
	}
	public long getCTime() {
		return cTime;
	}
	public int getDisPlay() {
		return disPlay;
	}
	public String getId() {
        return id;
    }
    /**
     * Returns wxName when StringUtils.isEmpty reports name empty; for example, name "" with wxName
     * "abc" gives "abc". Otherwise it returns name unchanged.
     */
    public String getName() {
        if (StringUtils.isEmpty(name)) {
			return wxName;
		}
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
    public int getType() {
        return type;
    }
       public String getWxName() {
        return wxName;
    }
    public Long get_id() {
        return _id;
    }
 
    /**
     * Same field as getCTime; both spellings read cTime.
     */
    public long getcTime() {
		return cTime;
	}
    public void setAdd(int add) {
		this.add = add;
	}
    public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
    
    public void setCTime(long cTime) {
		this.cTime = cTime;
	}
    public void setDisPlay(int disPlay) {
		this.disPlay = disPlay;
	}
  
    public void setId(String id) {
        this.id = id;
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
    public void setType(int type) {
        this.type = type;
    }
  
    public void setWxName(String wxName) {
        this.wxName = wxName;
    }
    public void set_id(Long id) {
       this._id = id;
    }
    
    /**
     * Same field as setCTime; both spellings write cTime.
     */
    public void setcTime(long cTime) {
		this.cTime = cTime;
	}
   }
