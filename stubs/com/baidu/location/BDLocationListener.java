/*
 * 替身：百度定位 SDK 的替身：不联网、不读设备，回报调用方或测试设置的位置。
 */
package com.baidu.location;

/** 定位结果回调 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
