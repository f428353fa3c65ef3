/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.api.track;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/** 一个轨迹点 */
public class TrackPoint {
    private LatLng location;
    private long locTime;
    private double speed;
    private String address;
    private CoordType coordType = CoordType.bd09ll;
    private final Map<String, String> columns = new HashMap<>();

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() { return location; }
    public long getLocTime() { return locTime; }
    public double getSpeed() { return speed; }
    public void setSpeed(double speed) { this.speed = speed; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public CoordType getCoordType() { return coordType; }
    public Map<String, String> getColumns() { return columns; }
}
