/*
 * 替身：外部 SDK 的替身。
 */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

/** 实体的最新位置 */
public class LatestLocation {
    private final LatLng location;
    private final long locTime;

    public LatestLocation(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() { return location; }
    public long getLocTime() { return locTime; }
    public CoordType getCoordType() { return CoordType.bd09ll; }
}
