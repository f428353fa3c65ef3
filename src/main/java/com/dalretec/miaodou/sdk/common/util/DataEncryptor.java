package com.dalretec.miaodou.sdk.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求体编码（Base64）
 */
public class DataEncryptor {
    public static String encrypt(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
