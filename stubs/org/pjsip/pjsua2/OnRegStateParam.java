/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 注册状态：SIP 状态码与说明 */
public class OnRegStateParam {
    private final int code;
    private final String reason;

    public OnRegStateParam(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() { return code; }
    public String getReason() { return reason; }
}
