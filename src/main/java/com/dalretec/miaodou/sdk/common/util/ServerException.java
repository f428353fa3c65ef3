package com.dalretec.miaodou.sdk.common.util;

/**
 * 服务器返回的错误
 */
public class ServerException extends Exception {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
