/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;

/** 历史轨迹查询参数 */
public class HistoryTrackRequest {
    final int tag;
    final long serviceId;
    final String entityName;
    final long startTime;
    final long endTime;

    public HistoryTrackRequest(int tag, long serviceId, String entityName, long startTime, long endTime, boolean isProcessed,
                               ProcessOption processOption, SupplementMode supplementMode, SortType sortType,
                               CoordType coordTypeOutput, int pageIndex, int pageSize) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getTag() { return tag; }
    public String getEntityName() { return entityName; }
    public long getServiceId() { return serviceId; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
