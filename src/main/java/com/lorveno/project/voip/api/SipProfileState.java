package com.lorveno.project.voip.api;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 一个 SIP 帐号的注册状态：对应 DBProvider 中 accounts_status 的一行（只在内存中）。
 */
public class SipProfileState {

    public static final String ACCOUNT_ID = "account_id";
    public static final String ACTIVE = "active";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_TEXT = "status_text";
    public static final String EXPIRES = "expires";
    public static final String DISPLAY_NAME = "display_name";
    public static final String REG_URI = "reg_uri";

    public static final String[] FULL_PROJECTION = new String[]{
            ACCOUNT_ID, ACTIVE, STATUS_CODE, STATUS_TEXT, EXPIRES, DISPLAY_NAME, REG_URI
    };

    private long databaseId = SipProfile.INVALID_ID;
    private boolean active = false;
    /** SIP 状态码：-1 未收到回应，100 处理中，200 已注册，403 帐号或密码错误 ... */
    private int statusCode = -1;
    private String statusText = "";
    private int expires = 0;
    private String displayName = "";
    private String regUri = "";

    public SipProfileState() {
    }

    public SipProfileState(SipProfile account) {
        databaseId = account.id;
        active = account.active;
        displayName = account.display_name;
        regUri = account.reg_uri;
    }

    public SipProfileState(Cursor c) {
        String[] columns = c.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            if (c.isNull(i)) {
                continue;
            }
            switch (columns[i]) {
                case ACCOUNT_ID: databaseId = c.getLong(i); break;
                case ACTIVE: active = c.getInt(i) != 0; break;
                case STATUS_CODE: statusCode = c.getInt(i); break;
                case STATUS_TEXT: statusText = c.getString(i); break;
                case EXPIRES: expires = c.getInt(i); break;
                case DISPLAY_NAME: displayName = c.getString(i); break;
                case REG_URI: regUri = c.getString(i); break;
                default: break;
            }
        }
    }

    public ContentValues getAsContentValue() {
        ContentValues cv = new ContentValues();
        cv.put(ACCOUNT_ID, databaseId);
        cv.put(ACTIVE, active ? 1 : 0);
        cv.put(STATUS_CODE, statusCode);
        cv.put(STATUS_TEXT, statusText);
        cv.put(EXPIRES, expires);
        cv.put(DISPLAY_NAME, displayName);
        cv.put(REG_URI, regUri);
        return cv;
    }

    /**
     * 帐号启用且已注册成功（200，且注册未过期）时可以拨打
     */
    public boolean isValidForCall() {
        return active && statusCode == 200 && expires > 0;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public boolean isActive() {
        return active;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public String getDisplayName() {
        return displayName;
    }
}
