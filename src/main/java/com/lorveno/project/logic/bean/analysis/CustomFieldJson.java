/*
 * Describes one configurable custom field, with its name, type, status, choice options and current
 * value, and is Serializable so it can be stored or passed whole. The no-argument constructor
 * gives each new instance a fresh sysId from StringUtils.getUUID and takes primaryId from the
 * login ID in GlobalPreference. The full constructor copies every given value instead. Choice
 * options live in two forms: the attribute_item text, and attributeItemList, which
 * getAttributeItemList builds lazily from that text and setAttributeItemList writes back as JSON.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态字段配置
 */
public class CustomFieldJson implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3L;
    private String id;
    //id
    public String sysId;
    private String eid;
    //企业ID
    private String pid;
    //主账号
    private String primaryId;
    private String attribute_name;
    //字段名称
    private String attribute_type;
    //字段类型
    private String attribute_item;
    //多选值
    private String status;
    //状态
    private String bfield;
    private String addtime;
    //这个时间竟然是字符串 唉
    private String ctime;
    //时间戳
    private String value;
    private String client_id;
    /**
     * Starts null; getAttributeItemList fills it at most once, or setAttributeItemList replaces
     * it.
     */
    private List<String> attributeItemList;
    //选项

    public CustomFieldJson() {
        this.sysId = StringUtils.getUUID();
        this.primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
    }

    /**
     * Leaves attributeItemList null, so options are parsed from attribute_item on the first
     * request.
     */
    public CustomFieldJson(String sysId, String id, String eid, String pid, String attribute_name, String attribute_type, String status,
                           String bfield, String addtime, String ctime, String value, String client_id, String primaryId,
                           String attribute_item) {
        this.sysId = sysId;
        this.id = id;
        this.eid = eid;
        this.pid = pid;
        this.attribute_name = attribute_name;
        this.attribute_type = attribute_type;
        this.status = status;
        this.bfield = bfield;
        this.addtime = addtime;
        this.ctime = ctime;
        this.value = value;
        this.client_id = client_id;
        this.primaryId = primaryId;
        this.attribute_item = attribute_item;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<String> getAttributeItemList() {
        // Parses only when nothing is cached and attribute_item has text; otherwise it returns the
        // cached list or null, so an empty attribute_item yields null rather than an empty list.
        if (attributeItemList == null && !StringUtils.isEmpty(attribute_item)) {
            ResultItem resultItem = HttpRequestHelper.processJson(attribute_item, "");
            int i = 0;
            attributeItemList = new ArrayList<>();
            // Reads key0, key1, key2 and so on in order and stops at the first missing or empty
            // one. For text with key0 and key1 set and key2 absent, the list gets two entries, and
            // any key after such a gap is skipped.
            while (!StringUtils.isEmpty(resultItem.getString("key" + i))) {
                attributeItemList.add(resultItem.getString("key" + i));
                i++;
            }
        }
        return attributeItemList;
    }

    public String getAttribute_item() {
        return attribute_item;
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

    public String getClient_id() {
        return client_id;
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

    public String getPid() {
        return pid;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getStatus() {
        return status;
    }

    public String getSysId() {
        return sysId;
    }

    public String getValue() {
        return value;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAttributeItemList(List<String> attributeItemList) {
        this.attributeItemList = attributeItemList;
        // attribute_item is rewritten only for a non-empty list; passing null or an empty list
        // replaces the cached list but keeps the old attribute_item text.
        if (attributeItemList != null && attributeItemList.size() > 0) {
            setAttribute_item(new Gson().toJson(attributeItemList));
        }
    }

    public void setAttribute_item(String attribute_item) {
        this.attribute_item = attribute_item;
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

    public void setClient_id(String client_id) {
        this.client_id = client_id;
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

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
