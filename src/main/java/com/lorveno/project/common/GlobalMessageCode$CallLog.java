/*
 * Fixed numeric codes for call-log exceptions, each being the block base 40000 plus a small
 * offset, so they stay apart from other log blocks such as 50000 for operation logs.
 */
package com.lorveno.project.common;

/**
 * Offsets 1 to 23 are each used once, but not in declaration order: CALL_TRANSFER_SETTING is 40000
 * + 15 = 40015, which fills the gap between CALL_INTERVAL_UPPER_LIMIT (40014) and
 * CALL_INTERVAL_LIMIT_1M (40016), so a new code should take offset 24 to avoid reusing a value.
 */
public interface GlobalMessageCode$CallLog {

    //**************************************呼叫日志***************************************************
    /**
     * 基数起始位置
     */
    int BASE = 40000;
    /**
     * 不在通话时间内异常
     */
    int CALL_NOT_IN_TIME = BASE + 1;
    /**
     * 号码状态为0异常
     */
    int CALL_NUMBER_STATUS_0 = BASE + 2;
    /**
     * 号码状态为2异常
     */
    int CALL_NUMBER_STATUS_2 = BASE + 3;
    /**
     * 号码状态为4异常
     */
    int CALL_NUMBER_STATUS_4 = BASE + 4;
    /**
     * 号码状态为5异常
     */
    int CALL_NUMBER_STATUS_5 = BASE + 5;
    /**
     * 号码状态为201异常
     */
    int CALL_NUMBER_STATUS_201 = BASE + 6;
    /**
     * 号码状态为202异常
     */
    int CALL_NUMBER_STATUS_202 = BASE + 7;
    /**
     * 号码状态为635异常
     */
    int CALL_NUMBER_STATUS_635 = BASE + 8;
    /**
     * 号码状态为657异常
     */
    int CALL_NUMBER_STATUS_657 = BASE + 9;
    /**
     * 号码状态为671异常
     */
    int CALL_NUMBER_STATUS_671 = BASE + 10;
    /**
     * 呼出次數異常
     */
    int CALL_SIM_LIMIT = BASE + 11;
    /**
     * 呼出分鍾數異常（分鐘/月）
     */
    int CALL_MINUTES_MONTH = BASE + 12;
    /**
     * 呼叫間隔異常
     */
    int CALL_INTERVAL_LIMIT_SPACE = BASE + 13;
    /**
     * 超过当天呼乘最大上限
     */
    int CALL_INTERVAL_UPPER_LIMIT = BASE + 14;
    /**
     * 并发1分钟呼叫间隔
     */
    int CALL_INTERVAL_LIMIT_1M = BASE + 16;
    /**
     * 单设备30分钟呼叫间隔
     */
    int CALL_INTERVAL_LIMIT_30M = BASE + 17;
    /**
     * 单设备60分钟呼叫间隔
     */
    int CALL_INTERVAL_LIMIT_60M = BASE + 18;
    /**
     * 单设备1天时间限制
     */
    int CALL_INTERVAL_LIMIT_1D = BASE + 19;
    /**
     * 被双振接听限制
     */
    int CALL_INTERVAL_LIMIT_DOU = BASE + 20;
    /**
     * 中溫同行切換通訊通道
     */
    int CALL_NUMBER_STATUS_101 = BASE + 21;

    /**
     * 呼叫转移设置
     */
    int CALL_TRANSFER_SETTING = BASE + 15;
    /**
     * 未设置录音
     */
    int CALL_NOT_RECORD = BASE + 22;
    /**
     * 录音已达上限
     */
    int CALL_NOT_RECORD_LIMIT = BASE + 23;
}
