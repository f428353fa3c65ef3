package com.dalretec.miaodou.sdk.common.util;

import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

/**
 * 密钥与字节工具：即 MDNativeKeyUtil（同一批方法在两个名字下被调用），另加 arraycat
 */
public class KeyUtil extends MDNativeKeyUtil {
    public static byte[] arraycat(byte[]... bytes) {
        return byteArraysCat(bytes);
    }
}
