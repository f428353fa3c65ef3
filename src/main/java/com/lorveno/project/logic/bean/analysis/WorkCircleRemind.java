/*
 * Holds one remind record and loads its related data from local databases on demand. getObject
 * picks a lookup by type and keeps any non-null result in object, and getSenderContent and
 * getSenderName cast that result by the same type, so type and contentId must be set before these
 * are called. getUserInfoBean and getAvatar likewise load and keep the contact found by userId.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.utils.StringUtils;

import java.util.List;

public class WorkCircleRemind {

    private String id;
    private int type;
    private String eid;
    private String userId;
    private String userName;
    private String sendId;
    private String pid;
    private String contentId;
    private String content;
    private String ctime;
    private String state;

    private UserInfoBean userInfo;
    private Object object;//提醒

    public String getAvatar() {

        // Returns an empty string when userId is empty or no contact is found; otherwise it
        // returns whatever the contact's own getAvatar gives. The second getUserInfoBean call
        // reuses the cached contact.
        if (StringUtils.isEmpty(userId) || getUserInfoBean() == null)
            return "";

        return getUserInfoBean().getAvatar();
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getId() {
        return id;
    }

    /**
     * Loads the linked record on first use. Type 2 looks up a checking record by contentId, while
     * other types look up a system receiver by contentId. A null result is not kept, so the next
     * call queries again.
     */
    public Object getObject() {

        if (object == null) {
            if (type == 2) {
                List<SubmitCheckingMissionsBean> missions = DBOther.getInstance().getCheckingReceiver(contentId);
                // When several rows match, only the first is kept; an empty list ends as null
                // rather than throwing on get(0).
                object = missions == null || missions.isEmpty() ? null : missions.get(0);
            } else {

                // map the remind type to the system receiver type
                int receiverType;
                // For example, type 1 reads receivers of type 6, type 3 reads type 5, type 4 reads
                // type 3, and any other type such as 0 or 7 reads type 0.
                if (type == 1) {
                    receiverType = 6;
                } else if (type == 3) {
                    receiverType = 5;
                } else if (type == 4) {
                    receiverType = 3;
                } else {
                    receiverType = 0;
                }

                object = DBOther.getInstance().getSystemReceiver(receiverType, contentId);
            }
        }

        return object;
    }

    public String getPid() {
        return pid;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSenderContent() {

        if (getObject() != null) {

            // getObject has already filled object, so the field can be read directly here; the
            // cast holds only while type still matches the kind of object that was loaded.
            if (type == 2)
                return ((SubmitCheckingMissionsBean) object).getOutclockcontent();
            else
                return ((SystemReceiver) object).getContent();
        }

        return "";
    }

    public String getSenderName() {

        if (getObject() != null) {

            if (type == 2)
                return ((SubmitCheckingMissionsBean) object).getUserName();
            else
                return ((SystemReceiver) object).getUserName();
        }

        return "";
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfoBean() {

        // A found contact is kept even if userId changes later, while a null lookup is retried on
        // every call.
        if (userInfo == null)
            userInfo = DBContacts.getInstance().getContactByServerId(userId, 2);

        return userInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The object given must fit type, a SubmitCheckingMissionsBean for 2 and a SystemReceiver
     * otherwise, or getSenderContent and getSenderName throw ClassCastException; null makes the
     * next getObject query again.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
