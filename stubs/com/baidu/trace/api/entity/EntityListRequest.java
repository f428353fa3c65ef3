/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务应答。
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.CoordType;

/** 实体列表查询参数 */
public class EntityListRequest {
    final int tag;
    final long serviceId;
    final FilterCondition filterCondition;

    public EntityListRequest(int tag, long serviceId, FilterCondition filterCondition, CoordType coordTypeOutput, int pageIndex, int pageSize) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.filterCondition = filterCondition;
    }

    public int getTag() { return tag; }
    public long getServiceId() { return serviceId; }
    public FilterCondition getFilterCondition() { return filterCondition; }
}
