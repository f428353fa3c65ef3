/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/**
 * SIP 账号。没有 SIP 协议栈与服务器：create 后注册立即失败，回调 onRegState（408，注册超时）；
 * 来电只由 incomingCall 模拟（演示或测试时由调用方发起）。
 */
public class Account {
    public static final int REG_TIMEOUT = 408;

    private AccountConfig config;
    private boolean created;

    public void create(AccountConfig config) throws Exception {
        this.config = config;
        created = true;
        onRegState(new OnRegStateParam(REG_TIMEOUT, "没有可用的 SIP 服务器"));
    }

    public AccountConfig getConfig() {
        return config;
    }

    public boolean isValid() {
        return created;
    }

    public void delete() {
        created = false;
    }

    public void onRegState(OnRegStateParam prm) {
    }

    /** 模拟 fromUri 呼入本账号 */
    public void incomingCall(String fromUri) {
        onIncomingCall(new OnIncomingCallParam(Call.incoming(fromUri)));
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }
}
