package com.lorveno.project.voip.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.api.SipProfileState;

/**
 * 帐号列表用的帮助方法：当前选中的帐号、帐号的显示状态。
 */
public class AccountListUtils {

    public static final class AccountStatusDisplay {
        public String statusLabel;
        public boolean availableForCalls;
    }

    /**
     * 当前选中的 SIP 帐号 id（AccountChooserView 保存的选择）
     */
    public static long getNowAccountSet(Context context) {
        return GlobalPreference.getInstance(context).getLongValue("SIPAccountChooser");
    }

    /**
     * 按注册状态得出帐号的显示文字，以及能否用来拨打
     */
    public static AccountStatusDisplay getAccountDisplay(Context context, long accountId) {
        AccountStatusDisplay display = new AccountStatusDisplay();
        display.statusLabel = "未注册";
        display.availableForCalls = false;
        Cursor c = context.getContentResolver().query(
                ContentUris.withAppendedId(SipProfile.ACCOUNT_STATUS_ID_URI_BASE, accountId), null, null, null, null);
        SipProfileState state = null;
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    state = new SipProfileState(c);
                }
            } finally {
                c.close();
            }
        }
        if (state != null) {
            if (!state.isActive()) {
                display.statusLabel = "未启用";
            } else if (state.isValidForCall()) {
                display.statusLabel = "已注册";
                display.availableForCalls = true;
            } else if (state.getStatusCode() == 100) {
                display.statusLabel = "正在注册";
            } else {
                display.statusLabel = state.getStatusText();
            }
        }
        return display;
    }
}
