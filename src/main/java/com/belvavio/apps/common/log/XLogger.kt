package com.belvavio.apps.common.log

/**
 * 日志落盘器（LogUtil 持有，落盘暂为空实现，见 LogUtil.flushLog）
 */
class XLogger
