package com.belvavio.apps.sip.base;

import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaRecorder;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;

/**
 * 一通 SIP 通话。状态值同 pjsip_inv_state：1 呼叫中、2 来电、3 振铃、4 连接中、5 已接通、6 已断开。
 */
public class SipCall extends Call {

    static final int STATE_CONFIRMED = 5;
    static final int STATE_DISCONNECTED = 6;

    private final SipAccount account;
    private final boolean outgoing;
    private final long createTimestamp = System.currentTimeMillis();
    private long connectTimestamp = 0;
    private boolean muted = false;
    private boolean speak = false;
    private String remoteNumber;
    private String recordPath;
    private AudioMediaRecorder recorder;

    SipCall(SipAccount account, int callId, boolean outgoing) {
        super(account, callId);
        this.account = account;
        this.outgoing = outgoing;
    }

    /**
     * 当前通话信息；通话已不存在时为 null
     */
    public CallInfo getCallInfo() {
        try {
            return getInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** 接通时间（毫秒），未接通为 0 */
    public long getConnectTimestamp() {
        return connectTimestamp;
    }

    /** 麦克风已关 */
    public boolean isLocalMute() {
        return muted;
    }

    /** 免提已开 */
    public boolean isLocalSpeak() {
        return speak;
    }

    void setLocalSpeak(boolean speak) {
        this.speak = speak;
    }

    void setRemoteNumber(String number) {
        remoteNumber = number;
    }

    /**
     * 静音：把送入通话的麦克风音量调为 0
     */
    void toggleMute() {
        muted = !muted;
        try {
            AudioMedia media = getAudioMedia(-1);
            if (media != null) {
                media.adjustRxLevel(muted ? 0f : 1f);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        CallInfo info = getCallInfo();
        if (info == null) {
            return;
        }
        if (remoteNumber == null) {
            remoteNumber = info.getRemoteUri();
        }
        if (info.getState() == STATE_CONFIRMED && connectTimestamp == 0) {
            connectTimestamp = System.currentTimeMillis();
        }
        if (info.getState() == STATE_DISCONNECTED) {
            if (recorder != null) {
                recorder.delete();
                recorder = null;
            }
            account.getService().onCallEnded(this, outgoing, remoteNumber, createTimestamp,
                    connectTimestamp == 0 ? null : connectTimestamp, System.currentTimeMillis(), recordPath);
            account.removeCall(getId());
        }
        account.getService().emit(BroadcastEventEmitter.BroadcastAction.CALL_STATE, getId());
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        // 接通后开始录音
        if (recorder == null) {
            try {
                AudioMedia media = getAudioMedia(-1);
                if (media != null) {
                    recordPath = account.getService().recordingPath(remoteNumber);
                    recorder = new AudioMediaRecorder();
                    recorder.createRecorder(recordPath);
                    media.startTransmit(recorder);
                }
            } catch (Exception ignored) {
                recordPath = null;
            }
        }
        account.getService().emit(BroadcastEventEmitter.BroadcastAction.CALL_MEDIA_STATE, getId());
    }
}
