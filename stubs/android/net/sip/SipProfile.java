/*
 * 替身：android.net.sip 的替身（当前 Android 版本已移除该 API）：设备不支持 SIP。
 */
package android.net.sip;

/** SIP 账号 */
public class SipProfile {
    private final String userName;
    private final String domain;
    private final String password;

    private SipProfile(String userName, String domain, String password) {
        this.userName = userName;
        this.domain = domain;
        this.password = password;
    }

    public String getUserName() { return userName; }
    public String getSipDomain() { return domain; }
    public String getPassword() { return password; }

    public String getUriString() {
        return "sip:" + userName + "@" + domain;
    }

    public static class Builder {
        private final String userName;
        private final String domain;
        private String password;

        public Builder(String userName, String serverDomain) throws java.text.ParseException {
            if (userName == null || serverDomain == null) {
                throw new java.text.ParseException("用户名或域名为空", 0);
            }
            this.userName = userName;
            this.domain = serverDomain;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public SipProfile build() {
            return new SipProfile(userName, domain, password);
        }
    }
}
