package com.belvavio.apps.sip.base;

import android.content.Context;
import android.content.Intent;

/**
 * SIP 事件广播：注册状态、来电、通话状态、通话媒体状态
 */
public class BroadcastEventEmitter {

    public enum BroadcastAction {
        REGISTRATION,
        INCOMING_CALL,
        CALL_STATE,
        CALL_MEDIA_STATE
    }

    public static final String PARAM_CALL_ID = "callId";
    public static final String PARAM_CODE = "code";

    private final Context context;

    public BroadcastEventEmitter(Context context) {
        this.context = context;
    }

    public static String getAction(BroadcastAction action) {
        return BroadcastEventEmitter.class.getCanonicalName() + "." + action.name();
    }

    /**
     * 发出应用内广播
     */
    public void emit(BroadcastAction action, int callIdOrCode) {
        Intent intent = new Intent(getAction(action)).setPackage(context.getPackageName());
        intent.putExtra(action == BroadcastAction.REGISTRATION ? PARAM_CODE : PARAM_CALL_ID, callIdOrCode);
        context.sendBroadcast(intent);
    }
}
