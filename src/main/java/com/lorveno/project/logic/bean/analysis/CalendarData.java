/*
 * Holds one calendar entry as a mutable bean with mostly String fields and plain accessors. Three
 * getters derive their result instead of returning the field: getCcid falls back to getId, and
 * getState and getType convert their stored strings with StringUtils.stringToInt. Their setters
 * still take String, so the written type and the read type differ for state and type, and getCcid
 * can return a value that was never passed to setCcid.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.utils.StringUtils;

public class CalendarData {

    private String id;
    private String pid;
    private String title;
    private String content;
    private String type;
    private String begin_time;
    private String add_time;
    private String alert_time;
    private String stop_time;
    private String address;
    private String deletemark;
    private String task_tag;
    private String picture;
    private String file1;
    private String file2;
    private String file3;

    /**
     * file1 to file3 and displayfile1 to displayfile3 are six independent fields; the class does
     * not pair or check them.
     */
    private String ctime;
    private String ccid;
    private String displayfile1;
    private String displayfile2;
    private String displayfile3;
    /**
     * state and type are kept as the raw strings received; only their getters convert them, and
     * each call converts again.
     */
    private String state;
    private String clients_id;
    private String usertype;
    private String departmentid;
    /**
     * nowpage and totalpage are plain ints, 0 until set, with no check that one does not exceed
     * the other.
     */
    private int nowpage;
    private int totalpage;

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAlert_time() {
        return alert_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    /**
     * Reads through getId rather than the id field, so the fallback can itself be null when id is
     * unset. For ccid = "0" and id = "42" this returns "42"; for ccid = "17" it returns "17"
     * whatever id holds.
     */
    public String getCcid() {
        //ccid 为空或为 0 时使用 id
        if (StringUtils.isEmptyZero(ccid))
            return getId();
        return ccid;
    }

    public String getClients_id() {
        return clients_id;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDeletemark() {
        return deletemark;
    }

    public String getDepartmentid() {
        return departmentid;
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

    public String getFile1() {
        return file1;
    }

    public String getFile2() {
        return file2;
    }

    public String getFile3() {
        return file3;
    }

    public String getId() {
        return id;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getPicture() {
        return picture;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Return type is int while the field and setState use String; the conversion is delegated to
     * StringUtils.stringToInt, so its handling of null or non-numeric text decides what this
     * returns.
     */
    public int getState() {
        return StringUtils.stringToInt(state);
    }

    public String getStop_time() {
        return stop_time;
    }

    public String getTask_tag() {
        return task_tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }

    /**
     * Same String-to-int conversion as getState, applied to type on every call.
     */
    public int getType() {
        return StringUtils.stringToInt(type);
    }

    public String getUsertype() {
        return usertype;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlert_time(String alert_time) {
        this.alert_time = alert_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    /**
     * Stores ccid as given; an empty or zero value here makes getCcid answer with id instead.
     */
    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public void setClients_id(String clients_id) {
        this.clients_id = clients_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeletemark(String deletemark) {
        this.deletemark = deletemark;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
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

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public void setFile3(String file3) {
        this.file3 = file3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Accepts any string; whether it is numeric matters only later, when getState converts it.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public void setTask_tag(String task_tag) {
        this.task_tag = task_tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
