/*
 * Flat, mutable record with twenty-two fields: twenty strings and two ints, nowpage and totalpage.
 * Every method is a plain getter or setter, so no field is parsed, validated or derived from
 * another here, and times such as addtime and ctime stay raw text. Because nowpage and totalpage
 * sit on each record, paging values travel with the item itself rather than in a separate page
 * wrapper such as PosterPageBean.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * 短信息
 */

public class SmsTpl {

    private String addtime;
    private String code;
    private String content;
    private String mark;
    private String cshare;
    private String result;
    private String ctime;
    private String remark;
    /**
     * An int that reads 0 when never set; nothing here keeps it between 1 and totalpage.
     */
    private int nowpage;
    private String show;
    private String smsid;
    private String pid;
    private String id;
    private String tplclass;
    private String tplcontents;
    private String pshare;
    private String status;
    private String userId;
    /**
     * templateType and templateSms sit alongside tplclass and tplcontents; this class neither
     * links nor copies values between these pairs.
     */
    private String templateType;
    private String templateSms;
    /**
     * Also an int that reads 0 when never set, and it is set independently of nowpage.
     */
    private int totalpage;
    private String eid;

    public String getAddtime() {
        return addtime;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getCshare() {
        return cshare;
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

    public String getMark() {
        return mark;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getPid() {
        return pid;
    }

    public String getPshare() {
        return pshare;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public String getShow() {
        return show;
    }

    public String getSmsid() {
        return smsid;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplateSms() {
        return templateSms;
    }

    public String getTemplateType() {
        return templateType;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getTplclass() {
        return tplclass;
    }

    public String getTplcontents() {
        return tplcontents;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCshare(String cshare) {
        this.cshare = cshare;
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

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPshare(String pshare) {
        this.pshare = pshare;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setSmsid(String smsid) {
        this.smsid = smsid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateSms(String templateSms) {
        this.templateSms = templateSms;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setTplclass(String tplclass) {
        this.tplclass = tplclass;
    }

    public void setTplcontents(String tplcontents) {
        this.tplcontents = tplcontents;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
