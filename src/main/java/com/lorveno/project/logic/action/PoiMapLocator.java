/*
 * Locates a place on a Baidu map: known coordinates are drawn as a marker and reported straight
 * back, while an address alone starts an asynchronous POI search whose first result with a
 * location is reported. The callback lives in a field shared by locate and the search listener, so
 * search results go to the callback of the latest locate call. Each new search destroys the
 * previous PoiSearch, leaving one listener active.
 */
package com.lorveno.project.logic.action;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiMapLocator implements MapLocator {
    private PoiSearch poiSearch;
    private PoiSearchCallback callback;

    private void setupMap(BaiduMap baiduMap, LatLng ll) {
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom is fixed at 16 and gestures are disabled, so the map shows a static view that the
        // animation below centres on the marker.
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16.0f).build()));
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marker5);
        baiduMap.addOverlay(new MarkerOptions().position(ll).icon(bitmap));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
        MapView.setMapCustomEnable(true);
    }

    private void searchPoi(String keyword, LatLng location) {
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // An empty or missing result list reports onNoResult.
                if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                    callback.onNoResult();
                    return;
                }
                List<PoiInfo> results = poiResult.getAllPoi();
                moveToFirstPoi(results);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                // A detail lookup reports only failures; a successful detail result calls nothing.
                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    callback.onNoResult();
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Logger.debug("error", "---");
            }
        });
        String key = "";
        // A null or empty keyword is replaced by the empty string.
        if (!StringUtil.isEmpty(keyword)) {
            key = keyword;
        }
        if (location == null) {
            String city = "";
            poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city)
                    .keyword(key)
                    .pageCapacity(10)
                    .pageNum(0));
        } else {
            // With a location, searches within a 500 metre radius, first page of 10, nearest
            // first.
            poiSearch.searchNearby((new PoiNearbySearchOption())
                    .keyword(key)
                    .location(location)
                    .pageCapacity(10)
                    .pageNum(0)
                    .radius(500)
                    .sortType(PoiSortType.distance_from_near_to_far));
        }
    }

    private void moveToFirstPoi(List<PoiInfo> results) {
        // Entries without coordinates are dropped; if none remain no callback runs, so the caller
        // hears neither onResult nor onNoResult.
        List<PoiInfo> temp = new ArrayList<>();
        for (PoiInfo i : results) {
            if (i.location != null) {
                temp.add(i);
            }
        }
        if (temp.size() == 0) {
            return;
        }
        PoiInfo first = temp.get(0);
        callback.onResult(first.address, first.location.longitude, first.location.latitude);
    }

    @Override
    public void locate(BaiduMap baiduMap, String address, double lng, double lat, PoiSearchCallback cb) {
        this.callback = cb;
        // Either coordinate being exactly 0 counts as missing, so a point on the equator or prime
        // meridian goes to the address search instead.
        if (lng != 0 && lat != 0) {
            LatLng ll = new LatLng(lat, lng);
            setupMap(baiduMap, ll);
            PoiInfo poi = new PoiInfo();
            if (StringUtil.isEmpty(address)) {
                poi.address = "";
            } else {
                poi.address = address;
            }
            // Reports the passed coordinates synchronously, before locate returns, with a null or
            // empty address turned into the empty string.
            cb.onResult(poi.address, lng, lat);
        } else if (StringUtil.isNotEmpty(address)) {
            // No location is passed, so the city search branch runs; with neither coordinates nor
            // an address nothing happens and the callback is never called.
            searchPoi(address, null);
        }

    }

    public interface PoiSearchCallback {
        void onResult(String address, double longitude, double latitude);

        void onNoResult();
    }
}
