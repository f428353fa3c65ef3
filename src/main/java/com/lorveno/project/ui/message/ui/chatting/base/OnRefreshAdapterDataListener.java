/*
 * Single-method contract asking an implementer to refresh its adapter data.
 */
package com.lorveno.project.ui.message.ui.chatting.base;

/**
 * adapter数据刷新
 *
 */
public interface OnRefreshAdapterDataListener {

	public void refreshData();
}
