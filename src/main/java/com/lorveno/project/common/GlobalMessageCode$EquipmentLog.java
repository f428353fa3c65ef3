package com.lorveno.project.common;

/**
 * 设备日志
 */
public interface GlobalMessageCode$EquipmentLog {
    /**
     * 基数起始位置
     */
    int BASE = 10000;
}
