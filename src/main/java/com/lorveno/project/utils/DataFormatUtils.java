package com.lorveno.project.utils;

/**
 * 类名：审批页面的数字取值.<br>
 */
public class DataFormatUtils {

	/** 整数，无法解析为 0（"12.9" 为 12） */
	public static int getIntValue(String value) {
		return NumberUtils.parseInt(value);
	}

	/** 小数，无法解析为 0 */
	public static double getDoubleValue(String value) {
		return NumberUtils.parseDouble(value);
	}

	/** 带单位的数量只取数字部分："1.5天" 为 "1.5"，"3小时" 为 "3" */
	public static String replaceIntValue(String value) {
		return NumberUtils.formatNumber(value);
	}
}
