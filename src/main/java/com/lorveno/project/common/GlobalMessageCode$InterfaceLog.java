package com.lorveno.project.common;

/**
 * 接口调用日志
 */
public interface GlobalMessageCode$InterfaceLog {
    /**
     * 基数起始位置
     */
    int BASE = 70000;
}
