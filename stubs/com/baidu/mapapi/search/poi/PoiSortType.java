/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.search.poi;

/** 兴趣点排序方式 */
public enum PoiSortType { comprehensive, distance_from_near_to_far }
