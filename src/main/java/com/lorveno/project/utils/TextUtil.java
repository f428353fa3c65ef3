package com.lorveno.project.utils;

/**
 * 类名：常用工具（旧名），与 {@link KeyboardUtils} 为同一工具.<br>
 */
public class TextUtil extends KeyboardUtils {

	/** 无头像时按姓名和账号给头像底色 */
	public static void loadAvatar(String name, String account, android.view.View avatarView, android.content.Context context) {
		UtilTool.setLayoutBackgroup(name, account, avatarView, context);
	}

	/** 空值或 "null" 时用默认值 */
	public static String defaultIfEmpty(String str, String defaultValue) {
		return AppStringUtils.defaultIfEmpty(str, defaultValue);
	}
}
