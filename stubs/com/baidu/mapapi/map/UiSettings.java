/*
 * 替身：外部 SDK 的替身。
 */
package com.baidu.mapapi.map;

/** 地图手势设置 */
public class UiSettings {
    private boolean allGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean compassEnabled;

    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public void setOverlookingGesturesEnabled(boolean enabled) { overlookingGesturesEnabled = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }
}
