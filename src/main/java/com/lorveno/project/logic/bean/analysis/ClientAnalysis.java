package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：客户通讯录（Info/get_CustomerAddressBook_New）
 */
public class ClientAnalysis {

    private int nowpage;
    private int totalpage;
    private String id;
    private String cid;
    private String userId;
    private String name;
    private String company;
    private String mobilePhone;
    private String telephone;
    private String address;
    private String sex;
    private String coid;
    private String company_name;
    private String pshare;
    private String outlat;
    private String outlng;
    private int deletemark;
    private String ctime;
    private String sign;
    private String contact_time;
    private String stageid;
    private String wxid;
    private String status;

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

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getCoid() {
        return coid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPshare() {
        return pshare;
    }

    public String getOutlat() {
        return outlat;
    }

    public String getOutlng() {
        return outlng;
    }

    public int getDeletemark() {
        return deletemark;
    }

    public String getCtime() {
        return ctime;
    }

    public String getSign() {
        return sign;
    }

    public String getContact_time() {
        return contact_time;
    }

    public String getStageid() {
        return stageid;
    }

    public String getWxid() {
        return wxid;
    }

    public String getStatus() {
        return status;
    }
}
