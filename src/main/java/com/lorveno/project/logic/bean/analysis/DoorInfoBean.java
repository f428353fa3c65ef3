/*
 * Carries one door lock record linking a user and a community to a lock, a key, a validity period
 * and an attendance value. It is a plain holder of fields and accessors, with no logic tying
 * related values together. Several values come in pairs with camel-case and underscore names
 * (userId and user_id, lockId and lock_id, lockName and install_lock_name). Each is stored
 * separately, so setting one never updates the other.
 */
package com.lorveno.project.logic.bean.analysis;

public class DoorInfoBean {
    /**
     * Most fields are package-private and name is public, so code in this package can bypass the
     * setters; only the private fields are reached solely through accessors.
     */
    int id;//编号
    public String name;//名称
    private String pid;//固定企业子账号
    String primaryId;//固定企业主账号
    private String departid;//城市所属组id
    String userId;//用户ID
    private String user_id;//用户ID
    String community;//社区
    String lockName;//锁名
    String lockId;//锁ID
    String keyId;//钥匙ID
    /**
     * validity is free text; nothing here parses it or checks it against the current time.
     */
    String validity;//有效时间
    int attendance;//考勤
    /**
     * sysId is an int here, unlike the UUID string used as sysId in CustomFieldJson.
     */
    int sysId;//表序号
    private String lock_id;//锁id
    private String install_lock_name;//锁名称

    public int getAttendance() {
        return attendance;
    }

    public String getCommunity() {
        return community;
    }

    public String getDepartid() {
        return departid;
    }

    public int getId() {
        return id;
    }

    public String getInstall_lock_name() {
        return install_lock_name;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockName() {
        return lockName;
    }

    public String getLock_id() {
        return lock_id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getSysId() {
        return sysId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getValidity() {
        return validity;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstall_lock_name(String install_lock_name) {
        this.install_lock_name = install_lock_name;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
