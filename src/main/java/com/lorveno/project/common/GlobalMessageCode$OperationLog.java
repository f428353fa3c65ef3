package com.lorveno.project.common;

/**
 * 操作日志
 */
public interface GlobalMessageCode$OperationLog {
    /**
     * 基数起始位置
     */
    int BASE = 50000;
    /**
     * 非移动运营商呼叫受限
     */
    int CALL_ONLY_MOBILE = BASE + 1;
    /**
     * 隐藏号码标记呼叫受限
     */
    int CALL_HIDDEN_SIGN = BASE + 2;
    /**
     * 未获取拨打电话权限
     */
    int CALL_PERMISSION_DENIED = BASE + 3;
    /**
     * 未获取录音权限
     */
    int RECORD_PERMISSION_DENIED = BASE + 4;
    /**
     * 没有可用的主号，请先绑定或切换主号
     */
    int CALLER_NOT_BIND = BASE + 5;
    /**
     * 未选择主号
     */
    int CALLER_NOT_CHOICE = BASE + 6;
    /**
     * 未绑定设备
     */
    int XNUMBER_NOT_BIND = BASE + 7;
}
