/*
 * Bean for an app entry grouped by name: id, title, logo, native number, url, param, way, type and
 * sum strings, a boxed _id, an owning login ID and an unread count. The no-arg constructor takes
 * primaryId from the stored login ID; the full constructor copies its twelve arguments, including
 * _id and primaryId, and leaves unreadSize at 0.
 */
package com.lorveno.project.logic.bean.table;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;

public class UniversalApp {

    /**
     * The fields are declared after the constructors, but Java still initialises them first, so
     * the login ID set here stays.
     */
    public UniversalApp() {
        primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
    }

    /**
     * Every field but unreadSize comes from the arguments; this constructor reads no preferences.
     */
    public UniversalApp(Long _id, String group_name, String id, String title, String logo, String native_num, String url,
                        String param, String way, String type, String sum,String primaryId) {
        this._id = _id;
        this.group_name = group_name;
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.native_num = native_num;
        this.url = url;
        this.param = param;
        this.way = way;
        this.type = type;
        this.sum = sum;
        this.primaryId = primaryId;
    }
    
    private Long _id;
    private String group_name,id,title,logo,native_num,url,param,way,type,sum,primaryId;
    /**
     * Only setUnreadSize changes unreadSize; no constructor sets it, so it starts at 0.
     */
    private int unreadSize;


    public String getGroup_name() {
        return group_name;
    }

    /**
     * id is a string field separate from the boxed _id returned by get_id.
     */
    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNative_num() {
        return native_num;
    }

    public String getParam() {
        return param;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSum() {
        return sum;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type, sum and native_num are all strings; no parsing happens here.
     */
    public String getType() {
        return type;
    }

    public int getUnreadSize() {
        return unreadSize;
    }

    public String getUrl() {
        return url;
    }

    public String getWay() {
        return way;
    }

    public Long get_id() {
        return _id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNative_num(String native_num) {
        this.native_num = native_num;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadSize(int unreadSize) {
        this.unreadSize = unreadSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
