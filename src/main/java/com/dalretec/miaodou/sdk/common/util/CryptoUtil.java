package com.dalretec.miaodou.sdk.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 门锁数据包的加密：AES/ECB，密钥取字符串的前 16 字节（不足补 0），数据按 16 字节补 0
 */
public class CryptoUtil {

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        byte[] keyBytes = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(16, raw.length));
        int length = (data.length + 15) / 16 * 16;
        byte[] padded = new byte[length];
        System.arraycopy(data, 0, padded, 0, data.length);
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return cipher.doFinal(padded);
    }

    /** 由时间串生成报文体密钥（MD5 的前 16 位十六进制） */
    public static String generateKey(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return seed;
        }
    }
}
