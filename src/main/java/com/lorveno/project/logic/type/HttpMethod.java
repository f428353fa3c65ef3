package com.lorveno.project.logic.type;

/**
 * 请求方式
 */
public enum HttpMethod {
    /**
     * POST方式
     */
    POST,
    /**
     * get方式
     */
    GET,
    /**
     * 一个文件
     */
    FILE,
    /**
     * 多个文件
     */
    FILES;
}
