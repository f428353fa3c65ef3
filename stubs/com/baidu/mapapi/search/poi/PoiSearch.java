/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点检索。没有检索服务：回报 setTestPois 设置的兴趣点（调用方或测试设置）中名称或地址含关键字的，
 * 没有匹配时回报 RESULT_NOT_FOUND。
 */
public class PoiSearch {
    private static final List<PoiInfo> sTestPois = new ArrayList<>();

    private OnGetPoiSearchResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public static void setTestPois(List<PoiInfo> pois) {
        sTestPois.clear();
        if (pois != null) {
            sTestPois.addAll(pois);
        }
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer(option.keyword, option.pageCapacity);
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer(option.keyword, option.pageCapacity);
    }

    private boolean answer(String keyword, int capacity) {
        final PoiResult result = new PoiResult();
        for (PoiInfo poi : sTestPois) {
            if (result.getAllPoi().size() >= capacity) {
                break;
            }
            if (keyword == null || keyword.isEmpty()
                    || (poi.name != null && poi.name.contains(keyword))
                    || (poi.address != null && poi.address.contains(keyword))) {
                result.getAllPoi().add(poi);
            }
        }
        result.error = result.getAllPoi().isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
