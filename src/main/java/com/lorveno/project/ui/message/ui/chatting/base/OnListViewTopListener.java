/*
 * Single-method contract reporting, as a boolean, whether a list view is at its top.
 */
package com.lorveno.project.ui.message.ui.chatting.base;

/**
 * 监听回退到顶部
 *
 */
public interface OnListViewTopListener {

	public boolean getIsListViewToTop();
}
