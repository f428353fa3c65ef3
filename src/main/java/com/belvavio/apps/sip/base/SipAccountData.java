package com.belvavio.apps.sip.base;

/**
 * 一个 SIP 账号的注册信息（SipRepository.getSIPAccount 组装）
 */
public class SipAccountData {
    private String username;
    private String password;
    private String realm = "*";
    private String host;
    private long port = 5060;

    public SipAccountData setUsername(String username) {
        this.username = username;
        return this;
    }

    public SipAccountData setPassword(String password) {
        this.password = password;
        return this;
    }

    public SipAccountData setRealm(String realm) {
        this.realm = realm;
        return this;
    }

    public SipAccountData setHost(String host) {
        this.host = host;
        return this;
    }

    public SipAccountData setPort(long port) {
        this.port = port;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getRealm() {
        return realm;
    }

    public String getHost() {
        return host;
    }

    public long getPort() {
        return port;
    }

    /** sip:用户名@主机:端口 */
    public String getIdUri() {
        return "sip:" + username + "@" + host + ":" + port;
    }

    /** sip:主机:端口 */
    public String getRegistrarUri() {
        return "sip:" + host + ":" + port;
    }

    /** 呼叫号码的 SIP 地址 */
    public String getCallUri(String number) {
        return "sip:" + number + "@" + host + ":" + port;
    }
}
