/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.api.entity;

/** 一个被追踪的实体 */
public class EntityInfo {
    private final String entityName;
    private final String entityDesc;
    private final String modifyTime;
    private final LatestLocation latestLocation;

    public EntityInfo(String entityName, String entityDesc, String modifyTime, LatestLocation latestLocation) {
        this.entityName = entityName;
        this.entityDesc = entityDesc;
        this.modifyTime = modifyTime;
        this.latestLocation = latestLocation;
    }

    public String getEntityName() { return entityName; }
    public String getEntityDesc() { return entityDesc; }
    public String getModifyTime() { return modifyTime; }
    public LatestLocation getLatestLocation() { return latestLocation; }
}
