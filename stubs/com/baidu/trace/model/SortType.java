/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.model;

/** 轨迹点排序 */
public enum SortType { asc, desc }
