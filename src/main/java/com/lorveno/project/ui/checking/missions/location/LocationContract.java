/*
 * Defines the location screen's presenter and view pair: the view is handed its presenter through
 * BaseView, and the presenter pans a BaiduMap to a coordinate.
 */
package com.lorveno.project.ui.checking.missions.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface LocationContract {
    interface LocationPresenter extends BasePresenter {
        /**
         * 移动地图到指定坐标
         *
         * @param baiduMap
         * @param latlng
         */
        void moveMapTo(BaiduMap baiduMap, LatLng latlng);
    }

    /**
     * Adds nothing beyond BaseView, typed to take a LocationPresenter.
     */
    interface LocationView extends BaseView<LocationPresenter> {
    }
}
