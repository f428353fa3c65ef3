/*
 * Single-method contract reporting, as a boolean, whether a list view is at its bottom.
 */
package com.lorveno.project.ui.message.ui.chatting.base;

/**
 * 监听回退到底部
 *
 */
public interface OnListViewBottomListener {

	public boolean getIsListViewToBottom();

}
