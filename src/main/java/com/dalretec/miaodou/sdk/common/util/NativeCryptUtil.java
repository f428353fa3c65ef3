package com.dalretec.miaodou.sdk.common.util;

/**
 * 密钥的解密/加密由 native 库 miaodou_key_1 完成；本机没有该库，这两项操作抛出异常（不伪造密钥）。
 * encodeKey 只是十六进制编码。
 */
public class NativeCryptUtil {

    public static String b(String key, String data) {
        throw new IllegalStateException("门锁密钥库 miaodou_key_1 未加载，无法解密密钥");
    }

    public static String encrypt(String key, String data) {
        throw new IllegalStateException("门锁密钥库 miaodou_key_1 未加载，无法加密");
    }

    public static String encodeKey(String key) {
        return StringEncodeUtil.encode(key);
    }
}
