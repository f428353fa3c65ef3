/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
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
    /** 相邻轨迹点间球面距离之和（米） */
    public double getDistance() {
        double sum = 0;
        for (int i = 1; i < trackPoints.size(); i++) {
            com.baidu.trace.model.LatLng a = trackPoints.get(i - 1).getLocation(), b = trackPoints.get(i).getLocation();
            double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            sum += 2 * 6378137 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }
}
