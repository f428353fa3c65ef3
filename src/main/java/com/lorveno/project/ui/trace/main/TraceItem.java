/*
 * Wraps one tracked entity: its name, its trace-service record, an optional reverse-geocoded
 * address and the matching local user. Items sort newest latest location first. Instances travel
 * in a Bundle as Serializable when they are attached to map markers.
 */
package com.lorveno.project.ui.trace.main;

import android.support.annotation.NonNull;

import com.baidu.trace.api.entity.EntityInfo;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import java.io.Serializable;

public class TraceItem implements Serializable,Comparable{

    private String entityName;
    private EntityInfo entityInfo;
    private UserInfoBean userInfo;
    private String address;

    public TraceItem(){

    }

    /**
     * Subtracts this item's latest location time from the other's, so later times sort earlier.
     * For example, this at 200 and another at 100 gives -100, and this item comes first. Both
     * items need an entity record with a latest location.
     */
    public int compareTime(@NonNull TraceItem another){
        return  (int)(another.getEntityInfo().getLatestLocation().getLocTime() - entityInfo.getLatestLocation().getLocTime());
    }

    public TraceItem(String entityName,EntityInfo entityInfo){
        setEntityName(entityName);
        setEntityInfo(entityInfo);
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public UserInfoBean getUserInfo() {
        // The userInfo field is never assigned here, so while it is null each call queries
        // ContactDbManager again by entity name. The result may be null when no contact matches.
        UserInfoBean userInfo = this.userInfo;
        return userInfo == null ? ContactDbManager.getInstance().queryUserById(entityName,2) : userInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Throws ClassCastException if the argument is not a TraceItem.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return compareTime((TraceItem)another);
    }
}
