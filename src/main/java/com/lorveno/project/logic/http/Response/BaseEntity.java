package com.lorveno.project.logic.http.Response;

/**
 * 服务器应答的统一外层：{"code":0,"msg":"...","data":...}，code 为 0 表示成功。
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
