/*
 * 替身：android.net.sip 的替身（当前 Android 版本已移除该 API）：设备不支持 SIP。
 */
package android.net.sip;

/** 一路 SIP 语音通话（设备不支持 SIP 时不会产生） */
public class SipAudioCall {
    public static class Listener {
        public void onReadyToCall(SipAudioCall call) {
        }

        public void onRinging(SipAudioCall call, SipProfile caller) {
        }

        public void onCallEstablished(SipAudioCall call) {
        }

        public void onCallEnded(SipAudioCall call) {
        }
    }

    private boolean muted;
    private boolean speakerMode;

    public void startAudio() {
    }

    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    public void toggleMute() {
        muted = !muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void close() {
    }
}
