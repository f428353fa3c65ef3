/*
 * 替身：外部 SDK 的替身。
 */
package com.baidu.trace.model;

/** 轨迹中的经纬度 */
public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
