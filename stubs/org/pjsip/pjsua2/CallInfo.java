/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈，只是通话信息的数据类。
 */
package org.pjsip.pjsua2;

/** 通话信息：state 为 pjsip_inv_state（5 已接通，6 已挂断） */
public class CallInfo {
    private int id = -1;
    private int state;
    private String remoteUri = "";
    private String localUri = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getRemoteUri() { return remoteUri; }
    public void setRemoteUri(String remoteUri) { this.remoteUri = remoteUri; }
    public String getLocalUri() { return localUri; }
    public void setLocalUri(String localUri) { this.localUri = localUri; }

    /** 0 主叫，1 被叫（替身只有呼出，没有来电） */
    private int role;
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }

    /** 状态名称，同 pjsip 的 state_text */
    public String getStateText() {
        switch (state) {
            case 1: return "CALLING";
            case 2: return "INCOMING";
            case 3: return "EARLY";
            case 4: return "CONNECTING";
            case 5: return "CONFIRMED";
            case 6: return "DISCONNCTD";
            default: return "NULL";
        }
    }
}
