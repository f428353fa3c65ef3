/*
 * Resolves a location and reports it to an OnAddressListResult listener. With non-zero
 * coordinates, searchLocation centres a locked map on a marker and reports the coordinates with
 * the address text straight away. Without coordinates it starts a Baidu POI city search for the
 * address, and the asynchronous callback reports the first result that has coordinates, or an
 * error. The listener and the PoiSearch are kept in fields between the call and the callback.
 */
package com.lorveno.project.logic.resource;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapRepository implements MapDataSource {

    //百度地图搜索
    private PoiSearch poiSearch;
    /**
     * Set on each searchLocation call and read by the asynchronous POI callbacks, so a newer call
     * redirects the results of a search still in flight.
     */
    private OnAddressListResult onAddressListResultListener;                    //搜索结果监听

    /**
     * Sets the normal map type, zoom 16 and no gestures, drops a marker at latLng, then animates
     * the centre onto it.
     */
    private void moveToLocation(BaiduMap baiduMapview, LatLng latLng) {
        BaiduMap mBaiduMap = baiduMapview;
        // 设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 禁用旋转、放大缩小、平移
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        MapStatus mMapStatus = new MapStatus.Builder().zoom(16.0f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker5);
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        mBaiduMap.addOverlay(option);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));   //然地图标记显示在地图中心
        // setMapCustomEnable is a static MapView call, so it is not tied to the map passed in.
        MapView.setMapCustomEnable(true);                                       //设置地图自定义
    }

    private void searchPoi(String searcKey, LatLng nearLocaton) {
        //创建POI查询实例
        if (poiSearch != null) {
            // An earlier PoiSearch is destroyed before a new one is created, so only the latest
            // search keeps a live instance and listener.
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                //获取POI检索结果
                if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                    // A null or empty result list reports onError, so the caller is told of the
                    // failure instead of getting no callback.
                    onAddressListResultListener.onError();
                    return;
                }
                notifyFirstPoi(poiResult.getAllPoi());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                //获取Place详情页检索结果
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {

                    // Detail results only report errors; a successful detail lookup produces no
                    // callback.
                    onAddressListResultListener.onError();
                    return;
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // An empty key falls back to "全国", but searchLocation checks the address first and never
        // passes an empty one.
        if (StringUtils.isEmpty(searcKey)) {
            searcKey = "全国";
        }
        // With no centre point the search is city-wide with an empty city name; with one, it stays
        // within 500 m sorted nearest first. Both ask for page 0 with 10 entries, and
        // searchLocation always passes null, so only the city search is used.
        if (nearLocaton == null) {
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city("")
                    .keyword(searcKey)
                    .pageCapacity(10)
                    .pageNum(0));
        } else {
            poiSearch.searchNearby(new PoiNearbySearchOption().
                    keyword(searcKey)
                    .location(nearLocaton)
                    .pageCapacity(10)
                    .pageNum(0)
                    .radius(500)
                    .sortType(PoiSortType.distance_from_near_to_far));
        }
    }

    private void notifyFirstPoi(List<PoiInfo> poiInfoList) {
        List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
        for (PoiInfo poiInfo : poiInfoList) {
            // Entries without coordinates are dropped, so results [A without location, B with
            // location] report B.
            if (poiInfo.location != null) {
                poiInfos.add(poiInfo);
            }
        }

        // If every entry lacks coordinates, this returns without calling onResult or onError, and
        // the listener gets no callback.
        if (poiInfos.size() == 0) {
            return;
        }
        PoiInfo poiInfo = poiInfos.get(0);
        onAddressListResultListener.onResult(poiInfo.address, poiInfo.location.longitude, poiInfo.location.latitude);
    }

    @Override
    public void searchLocation(BaiduMap baiduMap, String addressNtoX, double longitude, double latitude, OnAddressListResult onAddressListResultListener) {
        this.onAddressListResultListener = onAddressListResultListener;
        // A zero longitude or latitude counts as no coordinates, and the address is searched
        // instead. If the address is empty too, nothing happens and no callback fires.
        if (longitude == 0 || latitude == 0) {
            if (StringUtils.isNotEmpty(addressNtoX)) {
                searchPoi(addressNtoX, null);
            }
        } else {
            // LatLng takes latitude first, the reverse of this method's parameter order.
            LatLng location = new LatLng(latitude, longitude);
            moveToLocation(baiduMap, location);
            //查询poi信息
            PoiInfo poiInfoBean = new PoiInfo();
            // With coordinates no search runs: the result is reported at once with the given
            // numbers and the address text, or "地址" when the address is empty.
            if (StringUtils.isEmpty(addressNtoX)) {
                poiInfoBean.address = "地址";
            } else {
                poiInfoBean.address = addressNtoX;
            }
            //回调结果处理
            onAddressListResultListener.onResult(poiInfoBean.address, longitude, latitude);
        }
    }

    /**
     * onResult receives the address, longitude and latitude in that order. onError is reached only
     * through the POI search callbacks, never on the coordinate path.
     */
    public interface OnAddressListResult {
        void onResult(String address, double longitude, double latitude);

        void onError();
    }
}
