/*
 * Parses numbers leniently through BigDecimal. The parse and format methods yield 0, or "0", when
 * the text is empty, null or unparseable.
 */
package com.lorveno.project.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串相关的工具类
 */
public class NumberUtils {

    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value))
            return 0;

        try {
            // BigDecimal accepts fractions and exponents but not surrounding spaces: "12.9" gives
            // 12, "1e3" gives 1000 and " 5" gives 0.
            return new BigDecimal(value).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String stripNonNumeric(String str) {
        // Keeps only digits and dots, so "-3" becomes "3" and "1.2.3" stays "1.2.3". A null
        // argument throws.
        str = str.replaceAll("[^\\d.]+", "");
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static double parseDouble(String value) {
        try {
            return new BigDecimal(value).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return new BigDecimal(value).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    /** 整数显示："007" 为 "7"，无法解析为 "0" */
    public static String formatInteger(String value) {
        return String.valueOf(parseInt(value));
    }

    /** 小数显示，去掉末尾的 0："1.50" 为 "1.5"，"2.0" 为 "2" */
    public static String formatDecimal(String value) {
        try {
            // stripTrailingZeros alone would turn "100" into 1E+2; toPlainString prints it back as
            // "100".
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** 带单位的数量只取数字部分显示："1.5天" 为 "1.5"，"3小时" 为 "3" */
    public static String formatNumber(String value) {
        if (TextUtils.isEmpty(value))
            return "0";
        // stripNonNumeric can leave several dots, so input such as "1.2.3" ends up as "0" here.
        return formatDecimal(stripNonNumeric(value));
    }
}
