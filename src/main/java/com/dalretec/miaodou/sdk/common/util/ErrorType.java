package com.dalretec.miaodou.sdk.common.util;

/**
 * 错误码与说明
 */
public class ErrorType {
    public final int code;
    public final String message;

    public ErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
