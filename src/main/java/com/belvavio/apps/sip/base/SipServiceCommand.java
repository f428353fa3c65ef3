package com.belvavio.apps.sip.base;

import android.content.Context;
import android.content.Intent;

/**
 * 发给 SipService 的命令（startService）
 */
public class SipServiceCommand {

    public static final String ACTION_START = "sip.start";
    public static final String ACTION_STOP = "sip.stop";
    public static final String ACTION_SET_ACCOUNT = "sip.setAccount";
    public static final String ACTION_MAKE_CALL = "sip.makeCall";
    public static final String ACTION_HANG_UP_CALL = "sip.hangUpCall";
    public static final String ACTION_ACCEPT_INCOMING_CALL = "sip.acceptIncomingCall";
    public static final String ACTION_TOGGLE_MUTE = "sip.toggleMute";
    public static final String ACTION_TOGGLE_SPEAK = "sip.toggleSpeak";
    public static final String ACTION_TRANSFER_CALL = "sip.transferCall";

    static final String PARAM_CALL_ID = "callId";
    static final String PARAM_NUMBER = "number";
    static final String PARAM_IS_VIDEO = "isVideo";
    static final String PARAM_IS_VIDEO_CONF = "isVideoConf";
    static final String PARAM_IS_TRANSFER = "isTransfer";

    static boolean debugLogging = false;

    public static void enableSipDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public static void start(Context context) {
        send(context, ACTION_START, null);
    }

    public static void stop(Context context) {
        send(context, ACTION_STOP, null);
    }

    /**
     * 按当前 SIP 账号重新注册
     */
    public static void setAccount(Context context) {
        send(context, ACTION_SET_ACCOUNT, null);
    }

    public static void makeCall(Context context, String numberToCall, boolean isVideo, boolean isVideoConference, boolean isTransfer) {
        Intent intent = intent(context, ACTION_MAKE_CALL);
        intent.putExtra(PARAM_NUMBER, numberToCall);
        intent.putExtra(PARAM_IS_VIDEO, isVideo);
        intent.putExtra(PARAM_IS_VIDEO_CONF, isVideoConference);
        intent.putExtra(PARAM_IS_TRANSFER, isTransfer);
        context.startService(intent);
    }

    public static void hangUpCall(Context context, int callId) {
        send(context, ACTION_HANG_UP_CALL, callId);
    }

    public static void acceptIncomingCall(Context context, int callId) {
        send(context, ACTION_ACCEPT_INCOMING_CALL, callId);
    }

    public static void toggleCallMute(Context context, int callId) {
        send(context, ACTION_TOGGLE_MUTE, callId);
    }

    public static void toggleCallSpeak(Context context, int callId) {
        send(context, ACTION_TOGGLE_SPEAK, callId);
    }

    public static void transferCall(Context context, int callId, String number) {
        Intent intent = intent(context, ACTION_TRANSFER_CALL);
        intent.putExtra(PARAM_CALL_ID, callId);
        intent.putExtra(PARAM_NUMBER, number);
        context.startService(intent);
    }

    private static void send(Context context, String action, Integer callId) {
        Intent intent = intent(context, action);
        if (callId != null) {
            intent.putExtra(PARAM_CALL_ID, callId.intValue());
        }
        context.startService(intent);
    }

    private static Intent intent(Context context, String action) {
        return new Intent(context, SipService.class).setAction(action);
    }
}
