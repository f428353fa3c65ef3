/*
 * 替身：android.net.sip 的替身（当前 Android 版本已移除该 API）：设备不支持 SIP。
 */
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;

/** SIP 管理：本设备不支持 SIP，newInstance 返回 null（与不支持 SIP 的设备一致） */
public class SipManager {
    public static boolean isApiSupported(Context context) {
        return false;
    }

    public static boolean isVoipSupported(Context context) {
        return false;
    }

    public static SipManager newInstance(Context context) {
        return null;
    }

    public void open(SipProfile profile, PendingIntent incomingCallPendingIntent, SipRegistrationListener listener) throws SipException {
        throw new SipException("设备不支持 SIP");
    }

    public boolean isRegistered(String localProfileUri) throws SipException {
        return false;
    }

    public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener) throws SipException {
        throw new SipException("设备不支持 SIP");
    }

    public SipAudioCall makeAudioCall(String localProfileUri, String peerProfileUri, SipAudioCall.Listener listener, int timeout) throws SipException {
        throw new SipException("设备不支持 SIP");
    }

    public void close(String localProfileUri) throws SipException {
    }
}
