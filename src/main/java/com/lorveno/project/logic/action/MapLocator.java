/*
 * Contract for locating an address or coordinates on a map, reporting the outcome through a
 * callback.
 */
package com.lorveno.project.logic.action;

import com.baidu.mapapi.map.BaiduMap;

public interface MapLocator {
    void locate(BaiduMap baiduMap, String address, double longitude, double latitude, PoiMapLocator.PoiSearchCallback cb);
}
