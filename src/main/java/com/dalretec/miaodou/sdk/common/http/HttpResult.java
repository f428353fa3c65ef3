package com.dalretec.miaodou.sdk.common.http;

/**
 * HTTP 响应：状态码与正文
 */
public class HttpResult {
    private final int code;
    private final String text;

    public HttpResult(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() { return code; }
    public String getText() { return text; }
}
