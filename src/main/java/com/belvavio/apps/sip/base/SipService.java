package com.belvavio.apps.sip.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

import com.belvavio.apps.sip.repository.SipRepository;
import com.belvavio.apps.sip.ui.call.SipActivityManager;
import com.belvavio.apps.sip.utils.SipUtils;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import java.util.List;

/**
 * SIP 服务：启动 pjsua2 协议栈，用当前 SIP 账号注册，拨打、接听、挂断、静音、免提、转接；
 * 通话状态以广播发出并交给 SipActivityManager，通话结束后记录通话。
 */
public class SipService extends Service {

    private static Endpoint endpoint;
    private static SipAccount activeSipAccount;

    private BroadcastEventEmitter emitter;

    private final BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SipActivityManager.Companion.getInstance().onCallStateChange(intent.getAction());
        }
    };

    /**
     * 当前注册的账号；服务未启动或没有账号时为 null
     */
    public static SipAccount getActiveSipAccount() {
        return activeSipAccount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        emitter = new BroadcastEventEmitter(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.CALL_STATE));
        filter.addAction(BroadcastEventEmitter.getAction(BroadcastEventEmitter.BroadcastAction.CALL_MEDIA_STATE));
        registerReceiver(callStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        int callId = intent.getIntExtra(SipServiceCommand.PARAM_CALL_ID, -1);
        try {
            switch (intent.getAction()) {
                case SipServiceCommand.ACTION_START:
                    startStack();
                    setAccount();
                    break;
                case SipServiceCommand.ACTION_SET_ACCOUNT:
                    startStack();
                    setAccount();
                    break;
                case SipServiceCommand.ACTION_STOP:
                    stopStack();
                    stopSelf();
                    break;
                case SipServiceCommand.ACTION_MAKE_CALL:
                    makeCall(intent.getStringExtra(SipServiceCommand.PARAM_NUMBER));
                    break;
                case SipServiceCommand.ACTION_HANG_UP_CALL:
                    hangUp(callId);
                    break;
                case SipServiceCommand.ACTION_ACCEPT_INCOMING_CALL:
                    accept(callId);
                    break;
                case SipServiceCommand.ACTION_TOGGLE_MUTE: {
                    SipCall call = findCall(callId);
                    if (call != null) {
                        call.toggleMute();
                    }
                    break;
                }
                case SipServiceCommand.ACTION_TOGGLE_SPEAK: {
                    SipCall call = findCall(callId);
                    if (call != null) {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        call.setLocalSpeak(!call.isLocalSpeak());
                        audioManager.setSpeakerphoneOn(call.isLocalSpeak());
                    }
                    break;
                }
                case SipServiceCommand.ACTION_TRANSFER_CALL:
                    transfer(callId, intent.getStringExtra(SipServiceCommand.PARAM_NUMBER));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    private void startStack() throws Exception {
        if (endpoint != null) {
            return;
        }
        Endpoint ep = new Endpoint();
        try {
            ep.libCreate();
            EpConfig config = new EpConfig();
            config.getLogConfig().setLevel(SipServiceCommand.debugLogging ? 4 : 0);
            ep.libInit(config);
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, new TransportConfig());
            ep.libStart();
        } catch (Exception e) {
            ep.delete();
            throw e;
        }
        endpoint = ep;
    }

    private void stopStack() throws Exception {
        removeAccount();
        if (endpoint != null) {
            endpoint.libDestroy();
            endpoint.delete();
            endpoint = null;
        }
    }

    /**
     * 用 SipRepository 给出的账号（第一个）重新注册
     */
    private void setAccount() throws Exception {
        removeAccount();
        List<SipAccountData> list = new SipRepository().getSIPAccount();
        if (list == null || list.isEmpty()) {
            return;
        }
        SipAccount account = new SipAccount(this, list.get(0));
        account.register();
        activeSipAccount = account;
    }

    private void removeAccount() {
        if (activeSipAccount != null) {
            activeSipAccount.delete();
            activeSipAccount = null;
        }
    }

    private void makeCall(String number) throws Exception {
        if (activeSipAccount == null || number == null || number.isEmpty()) {
            return;
        }
        SipCall call = activeSipAccount.addOutgoingCall(number);
        SipActivityManager.Companion.getInstance().startActivity(this, call.getId());
    }

    private void hangUp(int callId) throws Exception {
        SipCall call = findCall(callId);
        if (call != null) {
            CallOpParam param = new CallOpParam();
            // 603 拒接
            param.setStatusCode(603);
            call.hangup(param);
        }
    }

    private void accept(int callId) throws Exception {
        SipCall call = findCall(callId);
        if (call != null) {
            CallOpParam param = new CallOpParam();
            param.setStatusCode(200);
            call.answer(param);
        }
    }

    private void transfer(int callId, String number) throws Exception {
        SipCall call = findCall(callId);
        if (call != null && activeSipAccount != null && number != null && !number.isEmpty()) {
            call.xfer(activeSipAccount.getData().getCallUri(number), new CallOpParam(true));
        }
    }

    private SipCall findCall(int callId) {
        return activeSipAccount == null ? null : activeSipAccount.getCall(callId);
    }

    void emit(BroadcastEventEmitter.BroadcastAction action, int value) {
        emitter.emit(action, value);
    }

    void onIncomingCall(int callId) {
        SipActivityManager.Companion.getInstance().startActivity(this, callId);
    }

    String recordingPath(String remote) {
        return SipUtils.Companion.getRecordingFilePathForAddress(this, numberOf(remote));
    }

    private static String numberOf(String remote) {
        return remote != null && remote.startsWith("sip:") ? SipUtils.Companion.extractNumber(remote) : remote;
    }

    /**
     * 通话结束：交给宿主记录通话
     */
    void onCallEnded(SipCall call, boolean outgoing, String remote, long createTimestamp, Long connectTimestamp,
                     long endTimestamp, String recordPath) {
        String number = numberOf(remote);
        new SipRepository().addContactRecord(outgoing, number == null ? "" : number, createTimestamp,
                connectTimestamp, endTimestamp, recordPath);
    }
}
