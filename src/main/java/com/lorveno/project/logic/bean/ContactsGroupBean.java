/*
 * Serializable record of one contact group: ids, name, sort order, type, its member users, a
 * member count and names gathered for the unclassified entry. The member list is created lazily by
 * the add methods, so getUserInfoBeans returns null until an add or setUserInfoBeans runs.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.utils.AppStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactsGroupBean implements Serializable {
    long id;
    String sysID = "";//服务器ID
    String name;
    int sort;
    int operateID;// 创建人客户ID
    int type;
    List<UserInfoBean> userInfoBeans;
    /**
     * Starts at 0 and changes only through setFlag.
     */
    private int flag = 0;// 0.显示返回 1.添加组一进入 2.编辑组一进入
    public boolean check = false;//是否选中

    public ContactsGroupBean() {

    }

    /** 分组下联系人总数 */
    private int childSize = 0;
    /** 未分组项包含的分组名 */
    private List<String> unclassiFiedList = new ArrayList<>();

    public int getChildSize() {
        return childSize;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this bean.
     */
    public List<String> getUnclassiFiedList() {
        return unclassiFiedList;
    }

    public void addUnclassiFiedList(String name) {
        unclassiFiedList.add(name);
    }

    /**
     * Appends in the given order; a null argument makes addAll throw NullPointerException.
     */
    public void addAllUserInfoBean(List<UserInfoBean> beans) {
        if (userInfoBeans == null) {
            userInfoBeans = new ArrayList<>();
        }
        userInfoBeans.addAll(beans);
    }

    public void addUserInfoBean(UserInfoBean bean) {
        if (userInfoBeans == null) {
            userInfoBeans = new ArrayList<>();
        }
        userInfoBeans.add(bean);
    }


    public int getFlag() {
        return flag;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOperateID() {
        return operateID;
    }

    public int getSort() {
        return sort;
    }

    public String getSysID() {
        return sysID;
    }

    public int getType() {
        return type;
    }

    /**
     * Null until a member is added or a list is set.
     */
    public List<UserInfoBean> getUserInfoBeans() {
        return userInfoBeans;
    }

    /**
     * True when AppStringUtils.isEmpty reports the server ID as not empty.
     */
    public boolean isLabel() {
        return !AppStringUtils.isEmpty(getSysID());
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateID(int operateID) {
        this.operateID = operateID;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list outright, null included; later adds append to whatever list was passed
     * here.
     */
    public void setUserInfoBeans(List<UserInfoBean> userInfoBeans) {
        this.userInfoBeans = userInfoBeans;
    }

}
