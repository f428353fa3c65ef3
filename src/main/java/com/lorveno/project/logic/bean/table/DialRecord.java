/*
 * Bean for one dial record: phone, time added, type and two wx identifiers, keyed by a boxed _id.
 * It reads no preferences; the no-arg constructor leaves type at 0 and the rest null or zero.
 */
package com.lorveno.project.logic.bean.table;

/**
 * 拨号记录.
 */
public class DialRecord {

    /**
     * Boxed Long, so _id may be null, unlike the primitive addTime and type.
     */
    private Long _id;
    private String phone;
    private long addTime;
    private long type = 0;
    private String wxCId, wxTaskId;

    public DialRecord() {
    }

    /**
     * Copies every column as given, including _id, which may be null.
     */
    public DialRecord(Long _id, String phone, long addTime, long type, String wxCId, String wxTaskId) {
        this._id = _id;
        this.phone = phone;
        this.addTime = addTime;
        this.type = type;
        this.wxCId = wxCId;
        this.wxTaskId = wxTaskId;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getPhone() {
        return phone;
    }

    public long getType() {
        return type;
    }

    public String getWxCId() {
        return wxCId;
    }

    public String getWxTaskId() {
        return wxTaskId;
    }

    public Long get_id() {
        return _id;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setWxCId(String wxCId) {
        this.wxCId = wxCId;
    }

    public void setWxTaskId(String wxTaskId) {
        this.wxTaskId = wxTaskId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
