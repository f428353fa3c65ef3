/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 传输参数 */
public class TransportConfig {
    private long port;

    public void setPort(long port) { this.port = port; }
    public long getPort() { return port; }
}
