/*
 * Holds one attendance record as returned to the client, with matching groups of fields for the
 * start and end of the day plus record-level identifiers. It has no constructor logic and no
 * validation; it only stores what a deserializer or caller puts in through the setters. Every
 * field is a String, including counts, coordinates, error ranges and times, so callers must parse
 * them and handle null or non-numeric text themselves.
 */
package com.lorveno.project.logic.bean.result;

public class CheckingInfoResult {
    private String id;// 记录ID
    private String eid;// 登录账号ID
    private String pid;// 记录归属ID
    /**
     * Stored as text, so comparing or summing requires parsing first; a missing value is null, not
     * zero.
     */
    private String num;// 打卡次数
    private String upway;// 上班打卡方式
    private String upstatus;// 上班远程打卡状态
    private String upclocktime;// 上班打卡时间
    private String upclockaddress;// 上班打卡地址
    private String uperrorrange;// 上班打卡误差范围
    private String upIMEI;// 上班打卡设备imei
    /**
     * Latitude and longitude arrive as strings; a caller building a map point has to convert both
     * and handle null for a record that has no clock-in yet.
     */
    private String uplat;// 上班打卡纬度
    private String uplng;// 上班打卡经度
    private String upsetaddress;// 上班打卡设定地址
    /**
     * The down* fields mirror the up* fields one for one, so a change to one group usually needs
     * the same change in the other.
     */
    private String downway;// 下班打卡方式
    private String downstatus;// 下班远程打卡状态
    private String downclocktime;// 下班打卡时间
    private String downclockaddress;// 下班打卡地址
    private String downerrorrange;// 下班打卡误差范围
    private String downIMEI;// 下班打卡设备imei
    private String downlat;// 下班打卡纬度
    private String downlng;// 下班打卡经度
    private String downsetaddress;// 下班打卡设定地址
    private String daytime;// 记录时间
    private String outclocktime;// 外勤打卡时间
    private String month;// 月份
    private String userId;// 用户ID
    private String name;// 名称
    /**
     * Unlike the other fields it has no descriptive comment, and nothing here gives its format or
     * unit.
     */
    private String ctime;

    public String getCtime() {
        return ctime;
    }

    public String getDaytime() {
        return daytime;
    }

    public String getDownIMEI() {
        return downIMEI;
    }

    public String getDownclockaddress() {
        return downclockaddress;
    }

    public String getDownclocktime() {
        return downclocktime;
    }

    public String getDownerrorrange() {
        return downerrorrange;
    }

    public String getDownlat() {
        return downlat;
    }

    public String getDownlng() {
        return downlng;
    }

    public String getDownsetaddress() {
        return downsetaddress;
    }

    public String getDownstatus() {
        return downstatus;
    }

    public String getDownway() {
        return downway;
    }

    public String getEid() {
        return eid;
    }

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getOutclocktime() {
        return outclocktime;
    }

    public String getPid() {
        return pid;
    }

    public String getUpIMEI() {
        return upIMEI;
    }

    public String getUpclockaddress() {
        return upclockaddress;
    }

    public String getUpclocktime() {
        return upclocktime;
    }

    public String getUperrorrange() {
        return uperrorrange;
    }

    public String getUplat() {
        return uplat;
    }

    public String getUplng() {
        return uplng;
    }

    public String getUpsetaddress() {
        return upsetaddress;
    }

    public String getUpstatus() {
        return upstatus;
    }

    public String getUpway() {
        return upway;
    }

    public String getUserId() {
        return userId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public void setDownIMEI(String downIMEI) {
        this.downIMEI = downIMEI;
    }

    public void setDownclockaddress(String downclockaddress) {
        this.downclockaddress = downclockaddress;
    }

    public void setDownclocktime(String downclocktime) {
        this.downclocktime = downclocktime;
    }

    public void setDownerrorrange(String downerrorrange) {
        this.downerrorrange = downerrorrange;
    }

    public void setDownlat(String downlat) {
        this.downlat = downlat;
    }

    public void setDownlng(String downlng) {
        this.downlng = downlng;
    }

    public void setDownsetaddress(String downsetaddress) {
        this.downsetaddress = downsetaddress;
    }

    public void setDownstatus(String downstatus) {
        this.downstatus = downstatus;
    }

    public void setDownway(String downway) {
        this.downway = downway;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOutclocktime(String outclocktime) {
        this.outclocktime = outclocktime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUpIMEI(String upIMEI) {
        this.upIMEI = upIMEI;
    }

    public void setUpclockaddress(String upclockaddress) {
        this.upclockaddress = upclockaddress;
    }

    public void setUpclocktime(String upclocktime) {
        this.upclocktime = upclocktime;
    }

    public void setUperrorrange(String uperrorrange) {
        this.uperrorrange = uperrorrange;
    }

    public void setUplat(String uplat) {
        this.uplat = uplat;
    }

    public void setUplng(String uplng) {
        this.uplng = uplng;
    }

    public void setUpsetaddress(String upsetaddress) {
        this.upsetaddress = upsetaddress;
    }

    public void setUpstatus(String upstatus) {
        this.upstatus = upstatus;
    }

    public void setUpway(String upway) {
        this.upway = upway;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
