/*
 * Holds one custom-field definition from a query response, with its name, type, status and field
 * key, plus a key and value pair for one entry of a client's custom data. All members are plain
 * fields. Key and value have getters but no setters, so within this class they can only be read
 * and stay null unless set through field access.
 */
package com.lorveno.project.logic.bean.analysis;

public class CustomField {
    /**
     * {
     * "msg": "查询成功！",
     * "eid": "",
     * "pid": "",
     * "attribute_name": "地址",
     * "attribute_type": "字符串",
     * "status": "0",
     * "bfield": "1",
     * "id": "2",
     * "ctime": 0,
     * "addtime": "2016-03-31 16:06:41"
     * }
     */

    private String addtime;
    private String attribute_name;
    private String attribute_type;
    private String bfield;
    /**
     * ctime is a String although the sample shows it as the number 0; a lenient mapper such as
     * Gson turns that number into its text form.
     */
    private String ctime;
    private String eid;
    private String id;
    private String msg;
    private String pid;
    private String status;
    /**
     * 客户 custom JSON 中的一个取值：key 对应 bfield
     */
    private String key;
    /**
     * value holds the entry's content for the field named by key, with no conversion whatever
     * attribute_type says.
     */
    private String value;

    public String getAddtime() {
        return addtime;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public String getAttribute_type() {
        return attribute_type;
    }

    public String getBfield() {
        return bfield;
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

    public String getMsg() {
        return msg;
    }

    public String getPid() {
        return pid;
    }

    public String getStatus() {
        return status;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public void setAttribute_type(String attribute_type) {
        this.attribute_type = attribute_type;
    }

    public void setBfield(String bfield) {
        this.bfield = bfield;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
