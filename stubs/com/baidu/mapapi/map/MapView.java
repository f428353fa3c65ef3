/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 地图 View：不绘制地图（渲染引擎需要 native 库），持有一个保存覆盖物的 BaiduMap */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean showZoomControls = true;
    private boolean showScaleControl = true;
    private static boolean sCustomEnable;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
        if (options != null) {
            if (options.mapStatus != null) {
                map.setMapStatus(MapStatusUpdateFactory.newMapStatus(options.mapStatus));
            }
            showZoomControls = options.zoomControlsEnabled;
            showScaleControl = options.scaleControlEnabled;
        }
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.setContext(context);
        // 与 SDK 的地图 View 一样带有子 View（地图、徽标、缩放按钮、比例尺），调用方按下标移除徽标等
        for (int i = 0; i < 4; i++) addView(new android.view.View(context));
        post(new Runnable() {
            @Override
            public void run() {
                map.notifyLoaded();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) { showZoomControls = show; }
    public void showScaleControl(boolean show) { showScaleControl = show; }

    public static void setMapCustomEnable(boolean enable) {
        sCustomEnable = enable;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
