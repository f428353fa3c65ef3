package com.lorveno.project.logic.resource;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Implementations report the found address and coordinates through
 * MapRepository.OnAddressListResult.
 */
public interface MapDataSource {

    /**
     * 搜索位置信息
     * @param addressNtoX
     * @param longitude
     * @param latitude
     * @param onAddressListResultListener
     */
    public void searchLocation(BaiduMap baiduMap, String addressNtoX, double longitude, double latitude, MapRepository.OnAddressListResult onAddressListResultListener);
}
