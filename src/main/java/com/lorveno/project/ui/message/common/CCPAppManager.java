package com.lorveno.project.ui.message.common;

import android.content.Context;

import com.lorveno.project.ui.message.core.ClientUser;

/**
 * IM 当前登录账号与上下文（进程内共享，退出登录时 reset）
 */
public class CCPAppManager {

	private static Context sContext;
	private static ClientUser sClientUser;

	public static Context getContext() {
		return sContext;
	}

	public static void setContext(Context context) {
		sContext = context;
	}

	public static ClientUser getClientUser() {
		return sClientUser;
	}

	public static void setClientUser(ClientUser clientUser) {
		sClientUser = clientUser;
	}

	/**
	 * 退出登录：清掉账号
	 */
	public static void reset() {
		sClientUser = null;
	}
}
