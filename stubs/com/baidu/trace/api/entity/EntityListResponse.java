/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.api.entity;

import java.util.ArrayList;
import java.util.List;

/** 实体列表查询结果：status 为 0 时成功 */
public class EntityListResponse {
    private final int tag;
    private final int status;
    private final String message;
    private final List<EntityInfo> entities = new ArrayList<>();

    public EntityListResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() { return tag; }
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<EntityInfo> getEntities() { return entities; }
}
