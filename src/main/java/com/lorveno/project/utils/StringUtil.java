package com.lorveno.project.utils;

/**
 * 类名：字符串工具（旧名），与 {@link AppStringUtils} 为同一工具.<br>
 */
public class StringUtil extends AppStringUtils {

	/** 空、"null" 或只有空白 */
	public static boolean isBlank(String str) {
		return isEmpty(str) || str.trim().length() == 0;
	}

	/** HTML 转为纯文本（去掉标签，转换实体）；空时为 "" */
	public static String htmlToText(String html) {
		return isEmpty(html) ? "" : android.text.Html.fromHtml(html).toString().trim();
	}
}
