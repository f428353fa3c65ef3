package com.dalretec.miaodou.sdk.common.util;

import java.nio.charset.StandardCharsets;

/**
 * 把字符串编码为大写十六进制（每个 UTF-8 字节两位）
 */
public class StringEncodeUtil {
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
