/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 呼叫操作参数（状态码） */
public class CallOpParam {
    private int statusCode;

    public CallOpParam() {
    }

    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public int getStatusCode() { return statusCode; }
}
