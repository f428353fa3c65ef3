/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹与实体查询回报失败。
 */
package com.baidu.trace.api.track;

/** 轨迹补偿方式 */
public enum SupplementMode { no_supplement, straight, driving, riding, walking }
