/*
 * Mutable, Serializable record of one entry: its time, address, coordinates and text, up to three
 * voice clips with display values, up to three pictures, praise fields, and a list of replies held
 * as nested ReplyBean objects. Nearly every accessor is a plain get or set. Three are not:
 * getClientName fills in the client name on demand from the local contact store, and the two
 * coordinate getters turn stored strings into doubles. Both name getters and both name setters
 * share the single cname field, so a name cached by getClientName is also what getCname returns
 * afterwards.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 外勤考勤
 */

public class OutAttendInfo implements Serializable {

    /**
     * Starts as true instead of the boolean default false, so a newly constructed instance that
     * never gets a value reads as checked.
     */
    private boolean check = true;
    private String month;
    private String outclocktime;
    private String outclockaddress;
    private String good_praise;
    private String bad_praise;
    private String pid;
    private String eid;
    private String cname;
    /**
     * Latitude and longitude are kept as the text passed to setOutlat and setOutlng and are
     * converted to double only when read.
     */
    private String outlat;
    private String outlng;
    private String name;
    private String IMEI;
    private String ctime;
    private String userId;
    private String clientid;
    private String daytime;
    private String id;
    private String outclockcontent;
    private String voice1;
    private String voice2;
    private String voice3;
    private String pic1;
    private String pic2;
    private String pic3;
    /**
     * The getter returns this same list reference, so a caller that changes the returned list
     * changes this object's replies.
     */
    private List<ReplyBean> reply;
    /**
     * 音频多久
     */
    private String displayvoice1;
    /**
     * Each displayvoiceN goes with voiceN by number; nothing here checks that a display value
     * exists when the matching clip does, or the other way round.
     */
    private String displayvoice2;
    private String displayvoice3;
    public String getBad_praise() {
        return bad_praise;
    }

    /**
     * Returns cname, but first tries to fill it when clientid is not empty and cname is, both
     * tested with StringUtils.isEmpty. It asks DBContacts for the contact whose server id is
     * clientid and copies that contact's user name into cname, so later calls and getCname return
     * it without another lookup. If no contact is found, cname is returned unchanged and the next
     * call repeats the lookup. Example: clientid "C9", cname null, contact found with user name
     * "client A", so cname becomes "client A" and is returned.
     */
    public String getClientName(){
        // The empty-cname test limits lookups to calls where no name is held yet; without it every
        // call would query the contact store and overwrite a name set through setCname.
        if(!StringUtils.isEmpty(clientid) && StringUtils.isEmpty(cname)) {
            UserInfoBean bean = DBContacts.getInstance().getContactByServerId(clientid, 1);
            if (bean != null){
                cname = bean.getUserName();
            }
        }
        return cname;
    }

    public String getClientid() {
        return clientid;
    }

    public String getCname() {
        return cname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDaytime() {
        return daytime;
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

    public String getEid() {
        return eid;
    }

    public String getGood_praise() {
        return good_praise;
    }

    public String getIMEI() {
        return IMEI;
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

    public String getOutclockaddress() {
        return outclockaddress;
    }

    public String getOutclockcontent() {
        return outclockcontent;
    }

    public String getOutclocktime() {
        return outclocktime;
    }

    /**
     * Converts the stored latitude text on every call through StringUtils.stringToDouble; how
     * empty or malformed text maps to a double is decided there, not here.
     */
    public double getOutlat() {
        return StringUtils.stringToDouble(outlat);
    }

    public double getOutlng() {
        return StringUtils.stringToDouble(outlng);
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

    public String getPid() {
        return pid;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public String getUserId() {
        return userId;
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

    public boolean isCheck() {
        return check;
    }

    public void setBad_praise(String bad_praise) {
        this.bad_praise = bad_praise;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Writes the same field as setCname; setting an empty name while clientid is not empty makes
     * the next getClientName call look the contact up again.
     */
    public void setClientName(String clientName) {
        this.cname = clientName;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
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

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setGood_praise(String good_praise) {
        this.good_praise = good_praise;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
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

    public void setOutclockaddress(String outclockaddress) {
        this.outclockaddress = outclockaddress;
    }

    public void setOutclockcontent(String outclockcontent) {
        this.outclockcontent = outclockcontent;
    }

    public void setOutclocktime(String outclocktime) {
        this.outclocktime = outclocktime;
    }

    public void setOutlat(String outlat) {
        this.outlat = outlat;
    }

    public void setOutlng(String outlng) {
        this.outlng = outlng;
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

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * Reply record held in the outer reply list. It implements Serializable because Java
     * serialization of an OutAttendInfo also writes the elements of that list. Unlike the outer
     * class, its ctime is a long and its id and wid are ints, so these read 0 when never set.
     */
    public static class ReplyBean implements Serializable {
        private String addtime;
        private String comment_id;
        private String comment_userId;
        private String content;
        private long ctime;
        private String eid;
        private int id;
        private String pid;
        private String type;
        private String userId;
        private int wid;

        public String getAddtime() {
            return addtime;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getComment_userId() {
            return comment_userId;
        }

        public String getContent() {
            return content;
        }

        public long getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public int getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public int getWid() {
            return wid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setComment_userId(String comment_userId) {
            this.comment_userId = comment_userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }
    }
}
