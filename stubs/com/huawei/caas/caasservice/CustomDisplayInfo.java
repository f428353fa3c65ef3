/*
 * 替身：华为畅连（CaaS）SDK 的替身：本机没有畅连服务，能力查询回报不可用。
 */
package com.huawei.caas.caasservice;

/** 呼叫时向对方显示的信息 */
public class CustomDisplayInfo {
    private final String companyName;
    private final String callerName;
    private final String extra;
    private final String callerInfo2;

    private CustomDisplayInfo(Builder builder) {
        companyName = builder.companyName;
        callerName = builder.callerName;
        extra = builder.extra;
        callerInfo2 = builder.callerInfo2;
    }

    public static class Builder {
        private final String companyName;
        private final String callerName;
        private final String extra;
        private String callerInfo2;

        public Builder(String companyName, String callerName, String extra) {
            this.companyName = companyName;
            this.callerName = callerName;
            this.extra = extra;
        }

        /** 第二行显示信息 */
        public Builder setCallerDisplayInfo2(String info) {
            this.callerInfo2 = info;
            return this;
        }

        public CustomDisplayInfo build() {
            return new CustomDisplayInfo(this);
        }
    }
}
