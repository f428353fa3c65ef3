/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/** 周边检索参数 */
public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius = 1000;
    int pageNum;
    int pageCapacity = 10;
    PoiSortType sortType = PoiSortType.comprehensive;

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }
    public PoiNearbySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
    public PoiNearbySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
    public PoiNearbySearchOption sortType(PoiSortType sortType) { this.sortType = sortType; return this; }
}
