/*
 * 替身：容联云通讯 IM SDK 的替身：群成员（由内存中的 IM 服务器填写）。
 */
package com.yuntongxun.ecsdk.im;

/** 群成员 */
public class ECGroupMember {
    private final String groupId;
    private final String voipAccount;
    private int role = 3;

    public ECGroupMember(String groupId, String voipAccount) {
        this.groupId = groupId;
        this.voipAccount = voipAccount;
    }

    public String getBelong() { return groupId; }
    public String getVoipAccount() { return voipAccount; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
}
