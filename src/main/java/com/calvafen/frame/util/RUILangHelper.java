package com.calvafen.frame.util;

/**
 * 语言工具
 */
public class RUILangHelper {

    public static boolean isNullOrEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
