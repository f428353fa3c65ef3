/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** 逆地理编码参数 */
public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int version) {
        return this;
    }
}
