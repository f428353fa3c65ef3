/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹与实体查询回报失败。
 */
package com.baidu.trace.model;

/** 轨迹点排序 */
public enum SortType { asc, desc }
