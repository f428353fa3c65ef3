/*
 * Holds one approval record as a plain mutable bean: private fields with public getters and
 * setters that store and return values unchanged, plus a nested ReplyBean type for the entries of
 * the reply list. No method reads or changes any field other than its own, so there is no shared
 * state, no required call order and no validation; whatever a caller sets is returned as is, and
 * unset fields stay null for objects and 0 for the two int fields.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

/**
 * 审批 （审批列表信息/实体类）
 */

public class AppRoval {

    /**
     * Values named with time, such as addtime, ctime, daytime, dratime, starttime, endtime and the
     * apptime fields, are kept as String, so no parsing or format check happens in this class; any
     * comparison or conversion has to be done by the caller.
     */
    private String addtime;
    /**
     * appid, approver, appstatus, apptime, files and options each come as three numbered fields;
     * they are separate properties, and nothing in the class ties field 1 of one group to field 1
     * of another or requires all three to be set.
     */
    private String appid1;
    private String appid2;
    private String appid3;
    private String approver1;
    private String approver2;
    private String approver3;
    private String appstatus1;
    private String appstatus2;
    private String appstatus3;
    private String apptime1;
    private String apptime2;
    private String apptime3;
    /**
     * bad_praise and good_praise are Strings, so any numeric use of them needs conversion outside
     * this class.
     */
    private String bad_praise;
    private String content;
    private String ctime;
    private String daytime;
    private String dratime;
    private String eid;
    private String endtime;
    private String files1;
    private String files2;
    private String files3;
    private String good_praise;
    private String id;
    private String mold;
    private String msg;
    /**
     * nowpage and totalpage are the only int fields of the outer class; they read 0 until set, and
     * the class does not check nowpage against totalpage, so 0 of 0 or 5 of 3 is stored as given.
     */
    private int nowpage;
    private String num;
    private String options1;
    private String options2;
    private String options3;
    private String optionstitle;
    private String pid;
    /**
     * reply starts as null, not as an empty list, so callers must null-check it before iterating.
     */
    private List<ReplyBean> reply;
    private String sendsms;
    private String starttime;
    private String status;
    private String tellid;
    private String tellname;
    private String tid;
    private String title;
    private int totalpage;
    private String type;
    private String userId;

    public String getAddtime() {
        return addtime;
    }

    public String getAppid1() {
        return appid1;
    }

    public String getAppid2() {
        return appid2;
    }

    public String getAppid3() {
        return appid3;
    }

    public String getApprover1() {
        return approver1;
    }

    public String getApprover2() {
        return approver2;
    }

    public String getApprover3() {
        return approver3;
    }

    public String getAppstatus1() {
        return appstatus1;
    }

    public String getAppstatus2() {
        return appstatus2;
    }

    public String getAppstatus3() {
        return appstatus3;
    }

    public String getApptime1() {
        return apptime1;
    }

    public String getApptime2() {
        return apptime2;
    }

    public String getApptime3() {
        return apptime3;
    }

    public String getBad_praise() {
        return bad_praise;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDaytime() {
        return daytime;
    }

    public String getDratime() {
        return dratime;
    }

    public String getEid() {
        return eid;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFiles1() {
        return files1;
    }

    public String getFiles2() {
        return files2;
    }

    public String getFiles3() {
        return files3;
    }

    public String getGood_praise() {
        return good_praise;
    }

    public String getId() {
        return id;
    }

    public String getMold() {
        return mold;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * An int getter, so an unset page reads 0 rather than null, unlike the String getters around
     * it.
     */
    public int getNowpage() {
        return nowpage;
    }

    public String getNum() {
        return num;
    }

    public String getOptions1() {
        return options1;
    }

    public String getOptions2() {
        return options2;
    }

    public String getOptions3() {
        return options3;
    }

    public String getOptionstitle() {
        return optionstitle;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the list held in reply without copying; a caller that adds to it changes this
     * object.
     */
    public List<ReplyBean> getReply() {
        return reply;
    }

    public String getSendsms() {
        return sendsms;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getTellid() {
        return tellid;
    }

    public String getTellname() {
        return tellname;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign the argument directly with no trimming or null check, so null and an empty
     * string remain distinct values.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAppid1(String appid1) {
        this.appid1 = appid1;
    }

    public void setAppid2(String appid2) {
        this.appid2 = appid2;
    }

    public void setAppid3(String appid3) {
        this.appid3 = appid3;
    }

    public void setApprover1(String approver1) {
        this.approver1 = approver1;
    }

    public void setApprover2(String approver2) {
        this.approver2 = approver2;
    }

    public void setApprover3(String approver3) {
        this.approver3 = approver3;
    }

    public void setAppstatus1(String appstatus1) {
        this.appstatus1 = appstatus1;
    }

    public void setAppstatus2(String appstatus2) {
        this.appstatus2 = appstatus2;
    }

    public void setAppstatus3(String appstatus3) {
        this.appstatus3 = appstatus3;
    }

    public void setApptime1(String apptime1) {
        this.apptime1 = apptime1;
    }

    public void setApptime2(String apptime2) {
        this.apptime2 = apptime2;
    }

    public void setApptime3(String apptime3) {
        this.apptime3 = apptime3;
    }

    public void setBad_praise(String bad_praise) {
        this.bad_praise = bad_praise;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public void setDratime(String dratime) {
        this.dratime = dratime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFiles1(String files1) {
        this.files1 = files1;
    }

    public void setFiles2(String files2) {
        this.files2 = files2;
    }

    public void setFiles3(String files3) {
        this.files3 = files3;
    }

    public void setGood_praise(String good_praise) {
        this.good_praise = good_praise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOptions1(String options1) {
        this.options1 = options1;
    }

    public void setOptions2(String options2) {
        this.options2 = options2;
    }

    public void setOptions3(String options3) {
        this.options3 = options3;
    }

    public void setOptionstitle(String optionstitle) {
        this.optionstitle = optionstitle;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Keeps the caller's list reference; passing null makes getReply return null again.
     */
    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public void setSendsms(String sendsms) {
        this.sendsms = sendsms;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTellid(String tellid) {
        this.tellid = tellid;
    }

    public void setTellname(String tellname) {
        this.tellname = tellname;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any int, including 0 or negative values, with no relation enforced to nowpage.
     */
    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Describes one element of the reply list with its own accessors. Its types differ from the
     * outer class: id and wid are int and ctime is long, while the outer id and ctime are String,
     * so values cannot be copied between the two without conversion.
     */
    public static class ReplyBean {
        private String addtime;
        private String comment_id;
        private String comment_userId;
        private String content;
        /**
         * A primitive long, so ctime defaults to 0 and can never be null.
         */
        private long ctime;
        private String eid;
        private int id;
        private String pid;
        private String type;
        private String userId;
        /**
         * wid is an int defaulting to 0, so a missing value cannot be told apart from an explicit
         * 0.
         */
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

        /**
         * Returns 0L when setCtime was never called.
         */
        public long getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        /**
         * Returns the int id, 0 when unset.
         */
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

        /**
         * Accepts an int, so an id held as String in the outer class must be parsed before it can
         * be copied here.
         */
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

        /**
         * Stores wid as given with no range check, so negative values are kept.
         */
        public void setWid(int wid) {
            this.wid = wid;
        }
    }
}
