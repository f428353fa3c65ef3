/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.api.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 实体检索条件 */
public class FilterCondition {
    private List<String> entityNames = new ArrayList<>();
    private long activeTime;
    private long inActiveTime;
    private Map<String, String> columns;

    public void setEntityNames(List<String> entityNames) { this.entityNames = entityNames; }
    public List<String> getEntityNames() { return entityNames; }
    public void setActiveTime(long activeTime) { this.activeTime = activeTime; }
    public void setInActiveTime(long inActiveTime) { this.inActiveTime = inActiveTime; }
    public void setColumns(Map<String, String> columns) { this.columns = columns; }
    public long getActiveTime() { return activeTime; }
    public long getInActiveTime() { return inActiveTime; }
    public Map<String, String> getColumns() { return columns; }
}
