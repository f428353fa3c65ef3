/*
 * 替身：外部 SDK 的替身。
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

/** 地图上的一个覆盖物 */
public class Overlay {
    final BaiduMap map;
    Bundle extraInfo;
    boolean visible = true;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
