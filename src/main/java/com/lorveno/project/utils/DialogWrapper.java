package com.lorveno.project.utils;

/**
 * 类名：加载对话框（旧名），与 {@link LoadingDialogManager} 为同一个.<br>
 */
public class DialogWrapper {

	public static LoadingDialogManager getInstance() {
		return LoadingDialogManager.getInstance();
	}
}
