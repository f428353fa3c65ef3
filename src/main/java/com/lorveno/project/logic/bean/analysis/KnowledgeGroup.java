/*
 * Holds one knowledge base entry, with its name, explanatory text, owner, status and creation
 * times, plus the nowpage and totalpage paging counters of the response it came from. Every field
 * is a plain value with a getter and setter, so the class adds no checks or conversions. Two times
 * are kept: add_time as formatted text, and ctime as a String holding a numeric timestamp.
 */
package com.lorveno.project.logic.bean.analysis;

public class KnowledgeGroup {

    /**
     * add_time : 2016-10-18 17:22:20
     * ctime : 1476782540615
     * explain : %20%20%20%20iOS系统(iPhone Operating System)是由苹果公司开发的移动操作系统。苹果公司最早于2007年1月9日的Macworld大会上公布这个系统，最初是设计给iPhone使用的，后来陆续套用到iPod touch、iPad以及Apple TV等产品上。iOS與苹果的Mac OS X操作系統一样，也是以Darwin為基础的，因此同样属于类Unix的商业操作系统。原本这个系统名为iPhone OS，直到2010年6月7日WWDC大会上宣布改名为iOS。为旗下的多种移动产品提供操作系统支持
     * eid :
     * name : iOS系统
     * id :
     * username : 管理员（未设置手机、邮箱）
     * userId : admin
     * pid :
     * status : 1
     * nowpage : 0
     * totalpage : 0
     */

    private String add_time;
    /**
     * ctime stays a String even though it holds digits, so converting it with Long.parseLong needs
     * a guard for null or empty text.
     */
    private String ctime;
    /**
     * explain can arrive percent-encoded, as the leading %20 sequences in the sample show, and is
     * stored without decoding.
     */
    private String explain;
    private String eid;
    private String name;
    private String id;
    private String username;
    private String userId;
    private String pid;
    private String status;
    /**
     * These paging counters are copied onto each entry and describe the response page, not the
     * entry itself.
     */
    private int nowpage;
    private int totalpage;

    public String getAdd_time() {
        return add_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEid() {
        return eid;
    }

    public String getExplain() {
        return explain;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getPid() {
        return pid;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
