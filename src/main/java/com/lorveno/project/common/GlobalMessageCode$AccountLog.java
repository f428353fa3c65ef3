package com.lorveno.project.common;

/**
 * 账号日志
 */
public interface GlobalMessageCode$AccountLog {
    /**
     * 基数起始位置
     */
    int BASE = 60000;
}
