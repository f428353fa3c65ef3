package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：个人通讯录（Info/get_personal_data）
 */
public class PersonalData {

    private int nowpage;
    private int totalpage;
    private String id;
    private String cid;
    private String name;
    private String company;
    private String department;
    private String job;
    private String industry;
    private String internet;
    private String birthday;
    private String remark;
    private String mobilePhone;
    private String telephone;
    private String fax;
    private String email;
    private String address;
    private int deletemark;
    private String ctime;

    public int getNowpage() {
        return nowpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getDepartment() {
        return department;
    }

    public String getJob() {
        return job;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public int getDeletemark() {
        return deletemark;
    }

    public String getCtime() {
        return ctime;
    }
}
