/*
 * 替身：百度地图 SDK（地图、搜索、坐标）的替身：不绘制、不联网，只保存调用方给的数据。
 */
package com.baidu.mapapi;

/** 坐标类型 */
public enum CoordType { BD09LL, GCJ02 }
