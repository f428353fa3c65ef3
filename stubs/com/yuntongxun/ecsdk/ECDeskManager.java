/*
 * 替身：容联云通讯 IM SDK 的替身：客服管理（应用不用，替身中不会有）。
 */
package com.yuntongxun.ecsdk;

/** 客服管理（替身中不提供，getECDeskManager 为 null） */
public class ECDeskManager {
}
