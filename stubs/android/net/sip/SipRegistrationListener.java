/*
 * 替身：android.net.sip 的替身（当前 Android 版本已移除该 API）：设备不支持 SIP。
 */
package android.net.sip;

/** 注册状态回调 */
public interface SipRegistrationListener {
    void onRegistering(String localProfileUri);

    void onRegistrationDone(String localProfileUri, long expiryTime);

    void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
