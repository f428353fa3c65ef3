/*
 * 替身：android.net.sip 的替身（当前 Android 版本已移除该 API）：设备不支持 SIP。
 */
package android.net.sip;

/** SIP 操作失败 */
public class SipException extends Exception {
    public SipException(String message) {
        super(message);
    }
}
