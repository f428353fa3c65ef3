/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk.im;

/** 群成员 */
public class ECGroupMember {
    private String voipAccount;
    private int role = 3;

    public String getVoipAccount() { return voipAccount; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
}
