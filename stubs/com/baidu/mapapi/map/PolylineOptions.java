/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** 折线参数 */
public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int color;
    private int width = 5;
    private boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
    public List<LatLng> getPoints() { return points; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions dottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Polyline(map, points);
    }
}
