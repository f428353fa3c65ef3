/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 日志参数 */
public class LogConfig {
    private long level = 5;

    public void setLevel(long level) { this.level = level; }
    public long getLevel() { return level; }
}
