package com.lorveno.project.voip.ui.account;

import com.lorveno.project.voip.api.SipProfile;

/**
 * 列表中的一个 SIP 帐号；isActive 是列表里勾选框的状态，初值取帐号的启用标志。
 */
public class SIPAccount extends com.lorveno.project.logic.bean.SIPAccount {

    public boolean isActive;

    public SIPAccount(String displayName, SipProfile account) {
        super(displayName, account);
        isActive = account != null && account.active;
    }
}
