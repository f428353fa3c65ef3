/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹点保存在本进程内的轨迹服务（LBSTraceClient）。
 */
package com.baidu.trace.model;

/** 上报的一个位置：经纬度、坐标类型与定位时间（秒） */
public class Point {
    private final LatLng location;
    private long locTime;

    public Point(LatLng location, CoordType coordType) {
        this.location = location;
    }

    public LatLng getLocation() { return location; }
    public long getLocTime() { return locTime; }
    public void setLocTime(long locTime) { this.locTime = locTime; }
}
