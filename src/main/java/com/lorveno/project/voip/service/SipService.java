package com.lorveno.project.voip.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorveno.project.utils.RLog;
import com.lorveno.project.voip.api.IBuddyState;
import com.lorveno.project.voip.api.ISipService;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.api.SipProfileState;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SIP 服务：把帐号表（DBProvider）里启用的帐号注册到 pjsua2 协议栈，注册结果写入
 * accounts_status（界面通过 SipProfile.ACCOUNT_STATUS_URI 观察）；用选中的帐号拨号。
 * 收到 ACTION_SIP_REQUEST_RESTART 广播时重新注册。
 */
public class SipService extends Service {

    public static final String ACTION_SIP_REQUEST_RESTART = "com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART";

    private static final String CHANNEL_ID = "sip_service";
    private static final int NOTIFICATION_ID = 0x5109;

    private Endpoint endpoint;
    /** 帐号 id -> 已创建的协议栈帐号 */
    private final Map<Long, ProfileAccount> accounts = new LinkedHashMap<>();
    /** 进行中的呼叫，保存引用以免被回收 */
    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private IBuddyState buddyState;

    private final BroadcastReceiver restartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread("RestartSip") {
                @Override
                public void run() {
                    restart();
                }
            }.start();
        }
    };

    private final LocalBinder binder = new LocalBinder();

    private class LocalBinder extends Binder implements ISipService {
        @Override
        public void setBuddyState(IBuddyState state) {
            buddyState = state;
        }

        @Override
        public void updateBuddy(long accountId) {
            // pjsua2 帐号不带分机订阅，状态只由 IBuddyState 回调送来
        }

        @Override
        public void makeCallWithOptions(String callee, int accountId, Bundle options) {
            makeCall(callee, accountId);
        }

        @Override
        public void sipStart() {
            restart();
        }

        @Override
        public void sipStop() {
            stopStack();
        }
    }

    /**
     * 一个已注册的帐号；注册结果写回 accounts_status
     */
    private class ProfileAccount extends Account {
        final SipProfile profile;

        ProfileAccount(SipProfile profile) {
            this.profile = profile;
        }

        @Override
        public void onRegState(OnRegStateParam prm) {
            writeStatus(profile, prm.getCode(), prm.getReason(), prm.getCode() == 200 ? profile.reg_timeout : 0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_SIP_REQUEST_RESTART);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(restartReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(restartReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IP电话", NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.sym_action_call)
                    .setContentTitle("IP电话")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        // 启动时按帐号表注册；已绑定的界面也可以通过 SIPUtils.login() 再次注册
        new Thread("StartSipAccounts") {
            @Override
            public void run() {
                restart();
            }
        }.start();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(restartReceiver);
        stopStack();
        super.onDestroy();
    }

    /**
     * 注销已有帐号，再注册帐号表中全部启用的帐号
     */
    private synchronized void restart() {
        Endpoint ep = null;
        try {
            if (endpoint == null) {
                ep = new Endpoint();
                ep.libCreate();
                ep.libInit(new EpConfig());
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, new TransportConfig());
                ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TCP, new TransportConfig());
                ep.libStart();
                endpoint = ep;
            }
            if (!endpoint.libIsThreadRegistered()) {
                endpoint.libRegisterThread(Thread.currentThread().getName());
            }
        } catch (Exception e) {
            RLog.e(e.getMessage());
            if (ep != null && endpoint != ep) {
                try {
                    ep.libDestroy();
                } catch (Exception ignored) {
                }
                ep.delete();
            }
            return;
        }
        for (ProfileAccount account : accounts.values()) {
            account.delete();
        }
        accounts.clear();
        for (SipProfile profile : SipProfile.getAllProfiles(this, true)) {
            ProfileAccount account = new ProfileAccount(profile);
            accounts.put(profile.id, account);
            writeStatus(profile, 100, "正在注册", 0);
            try {
                account.create(buildConfig(profile));
            } catch (Exception e) {
                writeStatus(profile, -1, e.getMessage(), 0);
            }
        }
    }

    private synchronized void stopStack() {
        registerThread();
        for (ProfileAccount account : accounts.values()) {
            account.delete();
        }
        accounts.clear();
        calls.clear();
        getContentResolver().delete(SipProfile.ACCOUNT_STATUS_URI, null, null);
        if (endpoint != null) {
            endpoint.libDestroy();
            endpoint.delete();
            endpoint = null;
        }
    }

    private void registerThread() {
        try {
            if (endpoint != null && !endpoint.libIsThreadRegistered()) {
                endpoint.libRegisterThread(Thread.currentThread().getName());
            }
        } catch (Exception e) {
            RLog.e(e.getMessage());
        }
    }

    private static AccountConfig buildConfig(SipProfile profile) {
        AccountConfig config = new AccountConfig();
        config.setIdUri(TextUtils.isEmpty(profile.acc_id)
                ? "<sip:" + profile.username + "@" + domainOf(profile) + ">" : profile.acc_id);
        String registrar = profile.reg_uri;
        if (profile.transport != null && profile.transport == 2 && registrar != null) {
            registrar = registrar + ";transport=tcp";
        }
        config.getRegConfig().setRegistrarUri(registrar);
        config.getSipConfig().getAuthCreds().add(new AuthCredInfo(
                TextUtils.isEmpty(profile.scheme) ? "Digest" : profile.scheme,
                TextUtils.isEmpty(profile.realm) ? "*" : profile.realm,
                profile.username, profile.datatype, profile.data));
        return config;
    }

    /** 注册地址去掉 "sip:" 前缀即域名，如 "sip:example.com" -> "example.com" */
    private static String domainOf(SipProfile profile) {
        String reg = profile.reg_uri == null ? "" : profile.reg_uri;
        return reg.startsWith("sip:") ? reg.substring(4) : reg;
    }

    private void writeStatus(SipProfile profile, int code, String text, int expires) {
        SipProfileState state = new SipProfileState(profile);
        state.setStatusCode(code);
        state.setStatusText(text == null ? "" : text);
        state.setExpires(expires);
        getContentResolver().update(ContentUris.withAppendedId(SipProfile.ACCOUNT_STATUS_ID_URI_BASE, profile.id),
                state.getAsContentValue(), null, null);
    }

    /**
     * 用 accountId 对应的帐号拨打 callee；没有该帐号时用第一个已注册的帐号
     */
    private synchronized void makeCall(String callee, long accountId) {
        ProfileAccount account = accounts.get(accountId);
        if (account == null && !accounts.isEmpty()) {
            account = accounts.values().iterator().next();
        }
        if (account == null || TextUtils.isEmpty(callee)) {
            RLog.e("no sip account for call");
            return;
        }
        registerThread();
        String uri = "sip:" + callee + "@" + domainOf(account.profile);
        Call call = new Call(account, -1);
        try {
            call.makeCall(uri, new CallOpParam(true));
            calls.put(call.getId(), call);
        } catch (Exception e) {
            RLog.e(e.getMessage());
        }
    }
}
