/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.map.offline;

/** 离线地图状态回调 */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
