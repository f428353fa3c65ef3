/*
 * Holds one work sheet entry, mostly as plain string fields, and is Serializable so an instance
 * can be passed around as one value. Three getters compute on read. getUserInfoBean looks up a
 * contact by userId through DBContacts and caches it. getAvatar and getUserName fall back to that
 * contact when their own field is empty, and getStatusname swaps in an overdue label based on a
 * date check against endtime. Because the lookup reads userId, set it before the first call to any
 * of these getters: a contact found earlier stays cached even if userId changes later.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

public class WorkSheetList implements Serializable {

    private String id;
    private String userId;
    private String eid;
    private String userName;
    private String title;
    /**
     * totalpage and nowpage are ints, so they read 0 until set.
     */
    private int totalpage;
    private String priorityId;
    private String priorityname;
    private String typeId;
    private String clientsId;
    private String clientsName;
    private String followId;
    private String followName;
    private String acceptId;
    private String acceptName;
    private String assistId;
    private String assistName;
    private String content;
    private String begintime;
    private String endtime;
    private String files;
    private String status;
    private String statusname;
    private String statusset;
    private String num;
    private String number;
    private String addtime;
    private int nowpage;
    private String pid;
    private String ctime;
    private String avatar;

    public String getAcceptId() {
        return acceptId;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAssistId() {
        return assistId;
    }

    public String getAssistName() {
        return assistName;
    }

    public String getAvatar() {
        // An empty avatar is filled from the contact on first read and written back to the field,
        // so later reads skip the lookup; a later setAvatar call still overrides it. If no contact
        // is found, the empty value is returned as it is.
        if (StringUtils.isEmpty(avatar) && getUserInfoBean() != null) {
            avatar = getUserInfoBean().getAvatar();
        }
        return avatar;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getClientsId() {
        return clientsId;
    }

    public String getClientsName() {
        return clientsName;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFiles() {
        return files;
    }

    public String getFollowId() {
        return followId;
    }

    public String getFollowName() {
        return followName;
    }

    public String getId() {
        return id;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getNum() {
        return num;
    }

    public String getNumber() {
        return number;
    }

    public String getPid() {
        return pid;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public String getPriorityname() {
        return priorityname;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusname() {
        // Status "7" skips the overdue check and always returns statusname. getStatus() is
        // dereferenced directly, so status must be non-null or this throws NullPointerException.
        if (!getStatus().equals("7")) {
            // Only a non-empty endtime is compared: DateUtil.getYMDTime converts it and
            // DateUtil.isDateOneBigger tests it against the current date. When that test is true,
            // the fixed label "已超时" is returned in place of statusname, and the stored statusname
            // field is left untouched.
            if (!StringUtils.isEmpty(getEndtime()) && DateUtil.isDateOneBigger(DateUtil.getNowDate(), DateUtil.getYMDTime(getEndtime()))) {
                return "已超时";
            }
        }
        return statusname;
    }

    public String getStatusset() {
        return statusset;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 将头像跟昵称从联系人表中提取
     */
    private UserInfoBean userInfoBean;

    public UserInfoBean getUserInfoBean() {
        // Queries the contacts store only while the cache is null. A found contact is reused on
        // every later call, even after userId changes, while a missing contact leaves null and the
        // query runs again on the next call.
        if (userInfoBean == null) {
            userInfoBean = DBContacts.getInstance().getContactByServerId(userId, 2);
        }
        return userInfoBean;
    }

    public String getUserName() {
        // Same fill-and-cache rule as getAvatar: an empty userName takes the contact's name once
        // and keeps it.
        if (StringUtils.isEmpty(userName) && getUserInfoBean() != null) {
            userName = getUserInfoBean().getUserName();
        }
        return userName;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setClientsId(String clientsId) {
        this.clientsId = clientsId;
    }

    public void setClientsName(String clientsName) {
        this.clientsName = clientsName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public void setPriorityname(String priorityname) {
        this.priorityname = priorityname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets only the stored name; getStatusname can still return the overdue label instead.
     */
    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public void setStatusset(String statusset) {
        this.statusset = statusset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Setting a contact directly bypasses the DBContacts lookup; passing null makes the next
     * getter call query again.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
