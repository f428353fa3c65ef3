/*
 * Holds one calendar entry record with timing, customer, subscriber, attachment, recognition and
 * WeChat fields, and can be passed around as a Serializable object. The no-arg constructor stamps
 * a fresh UUID as sysID plus the login ID, device IMEI and user name from global preferences,
 * while the long constructor copies every value exactly as given. setBegin_time and setStop_time
 * both call setCallDuration, so duration follows the two times whenever they change through those
 * setters. Two lazily filled caches hang off the record: a contact looked up by target_customer
 * and userType, and an AIBean parsed from content when task_tag is 36. getHiddenNumberTitle
 * returns the title with its number masked when the hide-number preference is on for the record's
 * user type.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CalendarLabelBean implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable by this class.
     */
    private static final long serialVersionUID = 1457L;

    /**
     * 本地ID
     */
    public String sysID;
    /**
     * 服务器ID
     */
    public String id;
    /**
     * 消息OperateId
     */
    public int operateId;
    /**
     * 服务器时间
     */
    private long serviceTime;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    public String content;
    /**
     * Filled from the long constructor's alarmTime parameter; stays 0 when unset.
     */
    public long alertTime = 0;
    /**
     * 开始时间
     */
    public long begin_time = 0;
    /**
     * 结束时间
     */
    public long stop_time = 0;
    /**
     * 时间间隔
     */
    private long duration = 0;
    /**
     * 任务标记
     */
    public int task_tag;
    public int type;
    public int complete;
    public String pshare;
    public String cshare;
    public String target_customer;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 客户号码
     */
    private String customerNumber;
    /**
     * 订阅者ID
     */
    private String subscription_id;
    /**
     * 订阅者号码
     */
    private String subscription_number;
    public String beforeSource;
    /**
     * 通话录音
     */
    private String record;
    /**
     * 附件
     */
    public String file1;
    public String file2;
    public String file3;
    /**
     * 显示文件名
     */
    public String displayFile;
    /**
     * 图片
     */
    public String picture;
    private int powerCount;
    private String deputyMode;
    private int smsType;
    /**
     * 是否需要语音识别
     */
    private boolean discern = false;
    private String discernText;
    private String IMEI;
    private String userName;
    /**
     * wechat cid
     */
    private String wxCId;
    /**
     * wechat 消息类型
     */
    private int wxType = 0;
    private String wxTaskId;
    /**
     * 已上传录音的本地文件路径
     */
    private String localRecord;
    public int userType;
    public String outContent;
    public int existImg;
    public String outaddress;

    private int mark;
    /**
     * 通话标记状态
     */
    private int checkState;
    private String oldValue;
    private String newValue;

    /**
     * Starts true on both constructors; read and written through isServerId() and setIsServerId().
     */
    public boolean isServerId = true;
    public boolean isThere = true;
    public boolean floatEnable;
    public String targetTel;
    /**
     * Cache for getUserInfoBean; once non-null it is reused and no new lookup is made, so a later
     * change to target_customer or userType is not reflected unless this is reset with
     * setUserInfoBean.
     */
    public UserInfoBean userInfoBean;
    private String outclockcontent;
    private String outclockaddress;

    public List<AppRovalFlie> pictureList;

    public String attribution;

    /**
     * Cache for getAlBena, filled on first successful parse or by setAlBena.
     */
    private AIBean alBena;

    /**
     * Requires the application instance and its global preferences to be ready, since all four
     * values are read from them at construction; each new object gets a different sysID.
     */
    public CalendarLabelBean() {
        setSysID(StringUtils.getUUID());
        setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
        setIMEI(StringUtils.getIMEI(CIOApplication.getInstance()));
        setUserName(GlobalPreference.getInstance(CIOApplication.getInstance()).getUserName());
    }

    /**
     * Copies arguments as given: no UUID is generated, duration is taken as passed rather than
     * derived from the two times, and fields not listed here keep their defaults (isServerId and
     * isThere true, caches null).
     */
    public CalendarLabelBean(String sysID, String id, int operateId, long serviceTime, String title, String content,
                             long alarmTime, long begin_time, long stop_time, long duration, int task_tag, int type,
                             int complete, String pshare, String cshare, String target_customer, String customerName,
                             String customerNumber, String subscription_id, String subscription_number,
                             String beforeSource, String record, String file1, String file2, String file3,
                             String displayFile, String picture, int powerCount, String deputyMode, int smsType,
                             boolean discern, String discernText, int userType, String primaryID,
                             String IMEI, String userName, String wxCId, int wxType, String wxTaskId) {
        this.sysID = sysID;
        this.id = id;
        this.operateId = operateId;
        this.serviceTime = serviceTime;
        this.title = title;
        this.content = content;
        this.alertTime = alarmTime;
        this.begin_time = begin_time;
        this.stop_time = stop_time;
        this.duration = duration;
        this.task_tag = task_tag;
        this.type = type;
        this.complete = complete;
        this.pshare = pshare;
        this.cshare = cshare;
        this.target_customer = target_customer;
        this.customerName = customerName;
        this.customerNumber = customerNumber;
        this.subscription_id = subscription_id;
        this.subscription_number = subscription_number;
        this.beforeSource = beforeSource;
        this.record = record;
        this.file1 = file1;
        this.file2 = file2;
        this.file3 = file3;
        this.displayFile = displayFile;
        this.picture = picture;
        this.powerCount = powerCount;
        this.deputyMode = deputyMode;
        this.smsType = smsType;
        this.discern = discern;
        this.discernText = discernText;
        this.userType = userType;
        this.primaryId = primaryID;
        this.IMEI = IMEI;
        this.userName = userName;
        this.wxCId = wxCId;
        this.wxType = wxType;
        this.wxTaskId = wxTaskId;
    }

    public AIBean getAlBena() {
        // Parsing only happens while the cache is empty, so once set the result does not follow
        // later changes to content; a failed or skipped parse leaves it null and is retried on the
        // next call.
        if (alBena == null) {
            if (task_tag == 36) {
                if (!StringUtils.isEmpty(getContent())) {
                    try {
                        // Content is treated as a JSON object for AIBean only for task_tag 36; any
                        // other tag returns null unless setAlBena was used.
                        alBena = new Gson().fromJson(getContent(), AIBean.class);
                    } catch (Exception e) {
                        // A malformed JSON string is logged and swallowed, so callers must handle
                        // a null result.
                        RLog.e(e.getMessage());
                    }
                }
            }
        }
        return alBena;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public String getBeforeSource() {
        return beforeSource;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public int getComplete() {
        return complete;
    }

    public String getContent() {
        return content;
    }

    public String getCshare() {
        return cshare;
    }

    public String getCustomerName() {
        // The contact's name wins over the stored customerName whenever a contact is found; this
        // triggers the database lookup in getUserInfoBean on first use.
        if (getUserInfoBean() != null)
            return getUserInfoBean().getUserName();
        return customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDeputyMode() {
        return deputyMode;
    }

    public boolean getDiscern() {
        return discern;
    }

    public String getDiscernText() {
        return discernText;
    }

    public String getDisplayFile() {
        return displayFile;
    }

    public long getDuration() {
        return duration;
    }

    public int getExistImg() {
        return existImg;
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

    /**
     * 隐藏号码
     */
    public String getHiddenNumberTitle() {
        try {
            // User type 4 is checked under the same hide-number setting as type 1; every other
            // type is passed through unchanged.
            int temp = userType == 4 ? 1 : userType;
            boolean isHidden = GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(temp);
            if (isHidden) {
                // Only these twelve task_tag values are masked; any other tag returns the title
                // untouched even when hiding is on.
                if (task_tag == 1
                        || task_tag == 2
                        || task_tag == 3
                        || task_tag == 31
                        || task_tag == 32
                        || task_tag == 9
                        || task_tag == 10
                        || task_tag == 5
                        || task_tag == 33
                        || task_tag == 4
                        || task_tag == 6
                        || task_tag == 34) {
                    // The title is split by DBContentUtils; only a result with exactly two parts
                    // leads to masking, otherwise the plain title is returned.
                    String[] strings = DBContentUtils.getCalendarTitle(title);
                    if (strings.length == 2) {
                        String value = StringUtils.getHidePhoneNumber(strings[0]);
                        // String.replace swaps every occurrence of the first part, not just the
                        // first one, with its masked form.
                        return title.replace(strings[0], value);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the preference read, split or masking is logged and the unmasked
            // title is returned.
            RLog.e(e.toString());
        }
        return title;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getId() {
        // A null id is reported as "0", so callers never get null here even though the field
        // itself may be null.
        return id == null ? "0" : id;
    }

    public int getMark() {
        return mark;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getOldValue() {
        return oldValue;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getOutclockaddress() {
        return outclockaddress;
    }

    public String getOutclockcontent() {
        return outclockcontent;
    }

    public String getPicture() {
        return picture;
    }

    public int getPowerCount() {
        return powerCount;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getPshare() {
        return pshare;
    }

    public String getRecord() {
        return record;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public int getSmsType() {
        return smsType;
    }

    public long getSpaceTime(long mid) {
        // With a positive stop time the result is stop_time plus mid, e.g. stop 5000 and mid 300
        // give 5300; otherwise begin_time is returned and mid is ignored, e.g. stop 0 and begin
        // 4000 give 4000.
        if (getStop_time() > 0) {
            return stop_time + mid;
        }
        return begin_time;
    }

    public long getStop_time() {
        return stop_time;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getSubscription_number() {
        return subscription_number;
    }

    public String getSysID() {
        return sysID;
    }

    public String getTarget_customer() {
        return target_customer;
    }

    public int getCheckState() {
        return checkState;
    }

    public int getTask_tag() {
        return task_tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            // A null result from the contact lookup is not cached, so the lookup is repeated on
            // every call until a contact is found.
            userInfoBean = DBContacts.getInstance().getContactByServerId(target_customer, userType);
        }
        return userInfoBean;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getWxCId() {
        return wxCId;
    }

    public String getWxTaskId() {
        return wxTaskId;
    }

    public int getWxType() {
        return wxType;
    }

    public boolean isDiscern() {
        return discern;
    }

    public void setAlBena(AIBean alBena) {
        this.alBena = alBena;
    }

    public void setAlertTime(long alertTime) {
        this.alertTime = alertTime;
    }

    public void setBeforeSource(String beforeSource) {
        this.beforeSource = beforeSource;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
        // Recomputes duration right away; setting begin before stop yields 0 until both are valid,
        // but the final value does not depend on the order.
        setCallDuration();
    }

    public void setCallDuration() {
        // Both times must be positive and stop strictly after begin; any other combination resets
        // duration to 0, overwriting a value given earlier through setDuration or the constructor.
        if (begin_time > 0 && stop_time > 0 && stop_time > begin_time) {
            // The gap is divided by 60 and rounded up, e.g. begin 100 and stop 221 give 121 / 60 =
            // 2.02, stored as 3; a gap of exactly 120 gives 2.
            setDuration((int) Math.ceil((stop_time - begin_time) / 60d));
        } else {
            this.duration = 0;
        }
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCshare(String cshare) {
        this.cshare = cshare;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDeputyMode(String deputyMode) {
        this.deputyMode = deputyMode;
    }

    public void setDiscern(boolean discern) {
        this.discern = discern;
    }

    public void setDiscernText(String discernText) {
        this.discernText = discernText;
    }

    public void setDisplayFile(String displayFile) {
        this.displayFile = displayFile;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExistImg(int existImg) {
        this.existImg = existImg;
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

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public void setOutclockaddress(String outclockaddress) {
        this.outclockaddress = outclockaddress;
    }

    public void setOutclockcontent(String outclockcontent) {
        this.outclockcontent = outclockcontent;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPowerCount(int powerCount) {
        this.powerCount = powerCount;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setPshare(String pshare) {
        this.pshare = pshare;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
        // Same recomputation as setBegin_time, so duration follows whichever time was set last.
        setCallDuration();
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public void setSubscription_number(String subscription_number) {
        this.subscription_number = subscription_number;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public void setTarget_customer(String target_customer) {
        this.target_customer = target_customer;
    }

    public void setTask_tag(int task_tag) {
        this.task_tag = task_tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWxCId(String wxCId) {
        this.wxCId = wxCId;
    }

    public void setWxTaskId(String wxTaskId) {
        this.wxTaskId = wxTaskId;
    }

    public String getLocalRecord() {
        return localRecord;
    }

    public void setLocalRecord(String localRecord) {
        this.localRecord = localRecord;
    }

    public void setWxType(int wxType) {
        this.wxType = wxType;
    }

    /**
     * Set from the login ID in the no-arg constructor and from primaryID in the long constructor.
     */
    public String primaryId;

    /**
     * Only reachable through getUserId and setUserId; neither constructor fills it.
     */
    private String userId;


    public void setTargetTel(String targetTel) {
        this.targetTel = targetTel;
    }

    public boolean isServerId() {
        return isServerId;
    }

    public void setIsServerId(boolean isServerId) {
        this.isServerId = isServerId;
    }
}
