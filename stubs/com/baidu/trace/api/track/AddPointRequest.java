/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹点保存在本进程内的轨迹服务（LBSTraceClient）。
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

import java.util.Map;

/** 上报一个轨迹点的请求：服务 id、实体名、点与实体属性 */
public class AddPointRequest {
    private final int tag;
    private final long serviceId;
    private final String entityName;
    private final Point point;
    private final Map<String, String> columns;

    public AddPointRequest(int tag, long serviceId, String entityName, Point point, Map<String, String> columns) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.point = point;
        this.columns = columns;
    }

    public int getTag() { return tag; }
    public long getServiceId() { return serviceId; }
    public String getEntityName() { return entityName; }
    public Point getPoint() { return point; }
    public Map<String, String> getColumns() { return columns; }
}
