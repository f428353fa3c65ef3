/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹与实体查询回报失败。
 */
package com.baidu.trace.api.track;

import java.util.ArrayList;
import java.util.List;

/** 历史轨迹查询结果：status 为 0 时成功 */
public class HistoryTrackResponse {
    private final int tag;
    private final int status;
    private final String message;
    private final List<TrackPoint> trackPoints = new ArrayList<>();

    public HistoryTrackResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() { return tag; }
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public List<TrackPoint> getTrackPoints() { return trackPoints; }
    public TrackPoint getStartPoint() { return trackPoints.isEmpty() ? null : trackPoints.get(0); }
    public TrackPoint getEndPoint() { return trackPoints.isEmpty() ? null : trackPoints.get(trackPoints.size() - 1); }
    public double getDistance() { return 0; }
}
