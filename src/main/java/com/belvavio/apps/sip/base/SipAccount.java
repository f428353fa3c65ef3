package com.belvavio.apps.sip.base;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

import java.util.concurrent.ConcurrentHashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 已注册的 SIP 账号及其通话
 */
public class SipAccount extends Account {

    private final SipService service;
    private final SipAccountData data;
    private final Map<Integer, SipCall> calls = new ConcurrentHashMap<>();
    private int regState = 0;

    SipAccount(SipService service, SipAccountData data) {
        this.service = service;
        this.data = data;
    }

    /**
     * 按账号信息注册到 SIP 服务器
     */
    void register() throws Exception {
        AccountConfig config = new AccountConfig();
        config.setIdUri(data.getIdUri());
        config.getRegConfig().setRegistrarUri(data.getRegistrarUri());
        config.getSipConfig().getAuthCreds().add(
                new AuthCredInfo("digest", data.getRealm(), data.getUsername(), 0, data.getPassword()));
        create(config);
    }

    SipService getService() {
        return service;
    }

    public SipAccountData getData() {
        return data;
    }

    /** 注册状态码，200 为在线 */
    public int getRegState() {
        return regState;
    }

    public SipCall getCall(int callId) {
        return calls.get(callId);
    }

    public Set<Integer> getCallIDs() {
        return new HashSet<>(calls.keySet());
    }

    void removeCall(int callId) {
        calls.remove(callId);
    }

    /**
     * 拨出
     */
    SipCall addOutgoingCall(String number) throws Exception {
        SipCall call = new SipCall(this, -1, true);
        call.setRemoteNumber(number);
        call.makeCall(data.getCallUri(number), new CallOpParam(true));
        calls.put(call.getId(), call);
        return call;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        regState = prm.getCode();
        service.emit(BroadcastEventEmitter.BroadcastAction.REGISTRATION, regState);
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        SipCall call = new SipCall(this, prm.getCallId(), false);
        calls.put(call.getId(), call);
        // 180 振铃
        CallOpParam ring = new CallOpParam();
        ring.setStatusCode(180);
        try {
            call.answer(ring);
        } catch (Exception ignored) {
        }
        service.emit(BroadcastEventEmitter.BroadcastAction.INCOMING_CALL, call.getId());
        service.onIncomingCall(call.getId());
    }
}
