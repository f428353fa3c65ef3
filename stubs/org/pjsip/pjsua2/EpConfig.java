/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 协议栈参数 */
public class EpConfig {
    private final LogConfig logConfig = new LogConfig();

    public LogConfig getLogConfig() { return logConfig; }
}
