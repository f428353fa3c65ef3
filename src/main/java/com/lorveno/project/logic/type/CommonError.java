package com.lorveno.project.logic.type;

/**
 * 错误类型
 */
public enum CommonError {
    /**
     * 网络连接错误
     */
    NETWORK_ERROR,
    /**
     * 请求错误
     */
    REQUEST_ERROR;
}
