/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;

/**
 * 一路通话。没有 SIP 协议栈与服务器：makeCall 后通话随即结束（状态 6 已挂断，408）；
 * 来电（Account.incomingCall）以 2xx 应答后接通（状态 5），hangup 结束通话；
 * 状态变化在主线程回调 onCallState。没有音频，getAudioMedia 返回 null；不能转接。
 */
public class Call {
    public static final int STATE_CALLING = 1;
    public static final int STATE_INCOMING = 2;
    public static final int STATE_CONFIRMED = 5;
    public static final int STATE_DISCONNECTED = 6;

    private static int sNextId = 0;
    /** 已呼入、尚未建 Call 对象的来电：id → 主叫 URI */
    private static final java.util.Map<Integer, String> INCOMING = new java.util.HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Account account;
    private final int id;
    private final CallInfo info = new CallInfo();
    private int lastStatusCode;

    public Call(Account account, int callId) {
        this.account = account;
        this.id = callId >= 0 ? callId : sNextId++;
        info.setId(id);
        String from = INCOMING.remove(id);
        if (from != null) {
            info.setRemoteUri(from);
            info.setState(STATE_INCOMING);
            // 1：被叫
            info.setRole(1);
        }
    }

    static synchronized int incoming(String fromUri) {
        int callId = sNextId++;
        INCOMING.put(callId, fromUri);
        return callId;
    }

    public int getId() {
        return id;
    }

    public CallInfo getInfo() throws Exception {
        return info;
    }

    public int getLastStatusCode() {
        return lastStatusCode;
    }

    public void makeCall(String destUri, CallOpParam prm) throws Exception {
        info.setRemoteUri(destUri);
        info.setState(STATE_CALLING);
        end(408);
    }

    public void answer(CallOpParam prm) throws Exception {
        if (info.getState() == STATE_DISCONNECTED) {
            throw new Exception("通话已结束");
        }
        if (info.getState() == STATE_INCOMING && prm != null && prm.getStatusCode() / 100 == 2) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (info.getState() != STATE_INCOMING) {
                        return;
                    }
                    info.setState(STATE_CONFIRMED);
                    onCallState(new OnCallStateParam());
                    onCallMediaState(new OnCallMediaStateParam());
                }
            });
        }
    }

    public void hangup(CallOpParam prm) throws Exception {
        end(prm == null ? 603 : prm.getStatusCode());
    }

    public void xfer(String destUri, CallOpParam prm) throws Exception {
        throw new Exception("没有 SIP 协议栈，不能转接");
    }

    public AudioMedia getAudioMedia(int mediaIndex) throws Exception {
        return null;
    }

    private void end(final int statusCode) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (info.getState() == STATE_DISCONNECTED) {
                    return;
                }
                lastStatusCode = statusCode;
                info.setState(STATE_DISCONNECTED);
                onCallState(new OnCallStateParam());
            }
        });
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }
}
