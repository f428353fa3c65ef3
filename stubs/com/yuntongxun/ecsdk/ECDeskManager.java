/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk;

/** 客服管理（只有连上服务器后才有；替身中不会连上） */
public class ECDeskManager {
}
