/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 逆地理编码。没有检索服务：setTestAddress 设置了地址（调用方或测试设置）时以该地址回报 NO_ERROR，
 * 否则回报 RESULT_NOT_FOUND；结果的位置即请求的位置。
 */
public class GeoCoder {
    private static String sTestAddress;

    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public static void setTestAddress(String address) {
        sTestAddress = address;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.setLocation(option.location);
        if (sTestAddress != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setAddress(sTestAddress);
            result.setSematicDescription(sTestAddress);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
