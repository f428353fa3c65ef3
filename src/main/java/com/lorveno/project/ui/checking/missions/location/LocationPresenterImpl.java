/*
 * Drives map positioning for the location view: the constructor links presenter and view both
 * ways, and moveMapTo animates a supplied map.
 */
package com.lorveno.project.ui.checking.missions.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位逻辑
 */
public class LocationPresenterImpl implements LocationContract.LocationPresenter {
    private LocationContract.LocationView view;

    public LocationPresenterImpl(LocationContract.LocationView view) {
        this.view = view;
        // Hands this presenter to the view before construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void moveMapTo(BaiduMap baiduMap, LatLng latlng) {
        // Only the centre is changed, with an animated pan rather than a jump.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
    }
}
