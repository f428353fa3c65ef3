/*
 * Holds one address-book entry: contact text such as address, phone numbers, email and position,
 * together with int values nowpage and totalpage and an int deletemark. All String fields start
 * null and the ints start at 0; every accessor passes its value through unchanged, with no
 * validation or copying.
 */
package com.lorveno.project.logic.bean.analysis;

public class CompanyAddressBook {


    private String address;
    /**
     * nowpage and totalpage are stored on each entry; nothing here checks that nowpage lies
     * between 1 and totalpage or that totalpage is positive, and both read 0 until set.
     */
    private int nowpage;
    private String departmentid;
    private String mobilePhone;
    private String email;
    private String ctime;
    private String fax;
    private String telephone;
    private String username;
    private String id;
    private String subAccountid;
    private String pid;
    private String position;
    /**
     * deletemark is an int while the other identifiers are String; an entry never given a value
     * reads 0, which callers cannot tell apart from an explicit 0.
     */
    private int deletemark;
    private int totalpage;
    private String flag;
    private String avatar;

    /**
     * Getters and setters are ordered alphabetically by name; setters store null or empty text
     * exactly as given.
     */
    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDeletemark() {
        return deletemark;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getPid() {
        return pid;
    }

    public String getPosition() {
        return position;
    }

    public String getSubAccountid() {
        return subAccountid;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeletemark(int deletemark) {
        this.deletemark = deletemark;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSubAccountid(String subAccountid) {
        this.subAccountid = subAccountid;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
