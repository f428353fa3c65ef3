/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.map.offline;

/** 离线地图城市检索结果 */
public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;
}
