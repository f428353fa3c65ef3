package com.lorveno.project.utils;

/**
 * 类名：常用工具（旧名），与 {@link KeyboardUtils} 为同一工具.<br>
 */
public class TextUtil extends KeyboardUtils {

	/** 空值或 "null" 时用默认值 */
	public static String defaultIfEmpty(String str, String defaultValue) {
		return AppStringUtils.defaultIfEmpty(str, defaultValue);
	}
}
