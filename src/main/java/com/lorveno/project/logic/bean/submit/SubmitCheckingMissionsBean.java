/*
 * Describes one field check-in or mission record with location, up to three pictures, voices and
 * progress values, and an attached list of replies. The no-argument constructor fills identity
 * fields from the running app: a fresh UUID, the logged-in user id and the device IMEI. The full
 * constructor takes every value as given. The user and client contacts are looked up lazily from
 * the local contact store and cached in public fields. getAvatar and getUserName fall back to the
 * cached user contact when their own field is empty.
 */
package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitCheckingMissionsBean implements Serializable {
    /**
     * Fixed serial version keeps earlier serialized forms readable when fields change compatibly.
     */
    private static final long serialVersionUID = 4L;
    private String sysID, id, primaryId, userID, userName, objectName1, objectName2, objectName3;
    /**
     * These public fields can be written directly, bypassing the setters.
     */
    public String IMEI, clientid, clientName, pic1, pic2, pic3;
    public int operateId;
    private int progress1, progress2, progress3;
    public double outlng, outlat;
    public String outclockaddress, outclockcontent;
    public String voice1, voice2, voice3, displayvoice1, displayvoice2, displayvoice3;
    public long ctime;
    /**
     * Starts false and is never changed in this class.
     */
    public boolean isOpen = false;
    /**
     * Stays null until addReply or setReplyList sets it, so callers of getReplyList must handle
     * null.
     */
    public List<Reply> replyList;
    public String goodPraise, badPraise;
    public String avatar;
    /**
     * Filled on the first call to getUserInfoBean; it can also be set directly because it is
     * public.
     */
    public UserInfoBean userInfoBean;
    public UserInfoBean clientInfoBean;
    /**
     * Looks the contact up by userID with type argument 2, then caches it. If the lookup returns
     * null, the field stays null and the next call queries again.
     */
    public UserInfoBean getUserInfoBean(){
        if(userInfoBean == null){
            userInfoBean = DBContacts.getInstance().getContactByServerId(userID, 2);
        }
        return userInfoBean;
    }
    /**
     * Same lazy pattern as getUserInfoBean, keyed by clientid with type argument 1; a null lookup
     * is retried on every call.
     */
    public UserInfoBean getClientInfoBean() {
        if (clientInfoBean == null) {
            clientInfoBean = DBContacts.getInstance().getContactByServerId(clientid, 1);
        }
        return clientInfoBean;
    }
    /**
     * Creates the list on first use, so a bean loaded without replies can accept one without a
     * prior setReplyList call.
     */
    public void addReply(Reply reply){
        if(replyList == null)
            replyList = new ArrayList<>();
        replyList.add(reply);
    }
    /**
     * Needs the application instance and a stored login; the sysID is a new UUID on every
     * construction, so two beans made this way never share it.
     */
    public SubmitCheckingMissionsBean() {
        setSysID(StringUtils.getUUID());
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
        IMEI = PhoneHelper.getIMEI(CIOApplication.getInstance());
    }


    /**
     * Rebuilds a record from stored values; unlike the no-argument constructor it generates no
     * UUID and reads neither the login id nor the device IMEI. It leaves replyList, isOpen, avatar
     * and both contact caches at their defaults.
     */
    public SubmitCheckingMissionsBean(String sysID, String id, String primaryId, int operateId, String userID, String userName,
                                      double outlng, double outlat, String outclockaddress, String outclockcontent,
                                      String iMEI, String clientid, String clientName, String pic1, String pic2, String pic3, String objectName1,
                                      String objectName2, String objectName3, int progress1, int progress2, int progress3,
                                      String voice1, String voice2, String voice3, String displayvoice1, String displayvoice2,
                                      String displayvoice3, long ctime,String goodPraise, String badPraise) {
        super();
        this.sysID = sysID;
        this.id = id;
        this.primaryId = primaryId;
        this.operateId = operateId;
        this.userID = userID;
        this.userName = userName;
        this.outlng = outlng;
        this.outlat = outlat;
        this.outclockaddress = outclockaddress;
        this.outclockcontent = outclockcontent;
        this.IMEI = iMEI;
        this.clientid = clientid;
        this.clientName = clientName;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.objectName1 = objectName1;
        this.objectName2 = objectName2;
        this.objectName3 = objectName3;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.voice1 = voice1;
        this.voice2 = voice2;
        this.voice3 = voice3;
        this.displayvoice1 = displayvoice1;
        this.displayvoice2 = displayvoice2;
        this.displayvoice3 = displayvoice3;
        this.ctime = ctime;
        this.goodPraise = goodPraise;
        this.badPraise = badPraise;
    }

    /**
     * When StringUtils.isEmpty reports avatar empty, this may trigger the contact lookup and
     * returns the contact's avatar without storing it. Example: avatar null and userID matching a
     * stored contact gives that contact's avatar on every call, while the field itself stays null.
     */
    public String getAvatar(){
        if(StringUtils.isEmpty(avatar) && getUserInfoBean()!=null){
            return userInfoBean.getAvatar();
        }
        return avatar;
    }

    public String getSysID() {
        return sysID;
    }

    public String getId() {
        return id;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Same fallback as getAvatar: an empty userName is answered from the cached user contact, and
     * the field itself is left unchanged.
     */
    public String getUserName() {
        if(StringUtils.isEmpty(userName) && getUserInfoBean()!=null){
            return userInfoBean.getUserName();
        }
        return userName;
    }

    public double getOutlng() {
        return outlng;
    }

    public double getOutlat() {
        return outlat;
    }

    public String getOutclockaddress() {
        return outclockaddress;
    }

    public String getOutclockcontent() {
        return outclockcontent;
    }

    public String getGoodPraise() {
        return goodPraise;
    }

    public String getBadPraise() {
        return badPraise;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getClientid() {
        return clientid;
    }

    public String getClientName() {
        return clientName;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getObjectName1() {
        return objectName1;
    }

    public String getObjectName2() {
        return objectName2;
    }

    public String getObjectName3() {
        return objectName3;
    }

    public int getProgress1() {
        return progress1;
    }

    public int getProgress2() {
        return progress2;
    }

    public int getProgress3() {
        return progress3;
    }

    public String getVoice1() {
        return voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public String getVoice3() {
        return voice3;
    }

    public String getDisplayvoice1() {
        return displayvoice1;
    }

    public String getDisplayvoice2() {
        return displayvoice2;
    }

    public String getDisplayvoice3() {
        return displayvoice3;
    }

    public long getCtime() {
        return ctime;
    }

    /**
     * Returns the live list, or null when no reply was ever added or set.
     */
    public List<Reply> getReplyList() {
        return replyList;
    }

    /**
     * Overwrites the UUID assigned by the no-argument constructor.
     */
    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    /**
     * A contact already cached by getUserInfoBean is kept after this change; a lookup happens
     * again only while userInfoBean is null.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOutlng(double outlng) {
        this.outlng = outlng;
    }

    public void setOutlat(double outlat) {
        this.outlat = outlat;
    }

    public void setOutclockaddress(String outclockaddress) {
        this.outclockaddress = outclockaddress;
    }

    public void setOutclockcontent(String outclockcontent) {
        this.outclockcontent = outclockcontent;
    }

    public void setGoodPraise(String goodPraise) {
        this.goodPraise = goodPraise;
    }

    public void setBadPraise(String badPraise) {
        this.badPraise = badPraise;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * As with setUserID, a contact already cached in clientInfoBean is not reloaded for the new
     * id.
     */
    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setObjectName1(String objectName1) {
        this.objectName1 = objectName1;
    }

    public void setObjectName2(String objectName2) {
        this.objectName2 = objectName2;
    }

    public void setObjectName3(String objectName3) {
        this.objectName3 = objectName3;
    }

    public void setProgress1(int progress1) {
        this.progress1 = progress1;
    }

    public void setProgress2(int progress2) {
        this.progress2 = progress2;
    }

    public void setProgress3(int progress3) {
        this.progress3 = progress3;
    }

    public void setVoice1(String voice1) {
        this.voice1 = voice1;
    }

    public void setVoice2(String voice2) {
        this.voice2 = voice2;
    }

    public void setVoice3(String voice3) {
        this.voice3 = voice3;
    }

    public void setDisplayvoice1(String displayvoice1) {
        this.displayvoice1 = displayvoice1;
    }

    public void setDisplayvoice2(String displayvoice2) {
        this.displayvoice2 = displayvoice2;
    }

    public void setDisplayvoice3(String displayvoice3) {
        this.displayvoice3 = displayvoice3;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }
}
