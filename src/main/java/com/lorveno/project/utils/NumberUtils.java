package com.lorveno.project.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串相关的工具类
 */
public class NumberUtils {

    /**
     * Null, empty or unparsable input gives 0. "12.9" truncates to 12, and values beyond int range
     * keep only the low 32 bits.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value))
            return 0;

        try {
            return new BigDecimal(value).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String stripNonNumeric(String str) {
        // Keeps only digits and dots: "a1.2b" becomes "1.2".
        str = str.replaceAll("[^\\d.]+", "");
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static double parseDouble(String value) {
        // Null or unparsable input gives 0.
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
}
