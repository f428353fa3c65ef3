/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图创建参数 */
public class BaiduMapOptions {
    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;
    boolean scaleControlEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) { mapStatus = status; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { scaleControlEnabled = enabled; return this; }
    public BaiduMapOptions compassEnabled(boolean enabled) { return this; }
}
