/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;

/** 账号参数：ID URI、注册服务器、鉴权信息 */
public class AccountConfig {
    public static class RegConfig {
        private String registrarUri;

        public void setRegistrarUri(String uri) { registrarUri = uri; }
        public String getRegistrarUri() { return registrarUri; }
    }

    public static class SipConfig {
        private final List<AuthCredInfo> authCreds = new ArrayList<>();

        public List<AuthCredInfo> getAuthCreds() { return authCreds; }
    }

    private String idUri;
    private final RegConfig regConfig = new RegConfig();
    private final SipConfig sipConfig = new SipConfig();

    public void setIdUri(String idUri) { this.idUri = idUri; }
    public String getIdUri() { return idUri; }
    public RegConfig getRegConfig() { return regConfig; }
    public SipConfig getSipConfig() { return sipConfig; }
}
