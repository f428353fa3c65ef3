package com.lorveno.project.voip.api;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lorveno.project.voip.db.DBProvider;

import java.util.ArrayList;

/**
 * 一个 SIP 帐号：对应 DBProvider 中 accounts 表的一行。
 */
public class SipProfile {

    public static final long INVALID_ID = -1;

    public static final String ACCOUNTS_TABLE_NAME = "accounts";
    public static final String ACCOUNTS_STATUS_TABLE_NAME = "accounts_status";

    public static final Uri ACCOUNT_URI = Uri.parse("content://" + DBProvider.AUTHORITY + "/" + ACCOUNTS_TABLE_NAME);
    public static final Uri ACCOUNT_ID_URI_BASE = Uri.parse("content://" + DBProvider.AUTHORITY + "/" + ACCOUNTS_TABLE_NAME + "/");
    public static final Uri ACCOUNT_STATUS_URI = Uri.parse("content://" + DBProvider.AUTHORITY + "/" + ACCOUNTS_STATUS_TABLE_NAME);
    public static final Uri ACCOUNT_STATUS_ID_URI_BASE = Uri.parse("content://" + DBProvider.AUTHORITY + "/" + ACCOUNTS_STATUS_TABLE_NAME + "/");
    /** 日程数据变化的通知地址（只用于 notifyChange） */
    public static final Uri CALENDAR_ID_URI_BASE = Uri.parse("content://" + DBProvider.AUTHORITY + "/calendar/");

    public static final String FIELD_ID = "id";
    public static final String FIELD_ACTIVE = "active";
    public static final String FIELD_WIZARD = "wizard";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_PRIORITY = "priority";
    public static final String FIELD_ACC_ID = "acc_id";
    public static final String FIELD_REG_URI = "reg_uri";
    public static final String FIELD_MWI_ENABLED = "mwi_enabled";
    public static final String FIELD_TRANSPORT = "transport";
    public static final String FIELD_DEFAULT_URI_SCHEME = "default_uri_scheme";
    public static final String FIELD_REG_TIMEOUT = "reg_timeout";
    public static final String FIELD_KA_INTERVAL = "ka_interval";
    public static final String FIELD_PIDF_TUPLE_ID = "pidf_tuple_id";
    public static final String FIELD_FORCE_CONTACT = "force_contact";
    public static final String FIELD_ALLOW_SDP_NAT_REWRITE = "allow_sdp_nat_rewrite";
    public static final String FIELD_USE_RFC5626 = "use_rfc5626";
    public static final String FIELD_RFC5626_INSTANCE_ID = "rfc5626_instance_id";
    public static final String FIELD_PROXY = "proxy";
    public static final String FIELD_REALM = "realm";
    public static final String FIELD_SCHEME = "scheme";
    public static final String FIELD_USERNAME = "username";
    public static final String FIELD_DATATYPE = "datatype";
    public static final String FIELD_DATA = "data";
    public static final String FIELD_ANDROID_NAME = "android_name";
    public static final String FIELD_ANDROID_GROUP = "android_group";
    public static final String FIELD_PICKUP = "pickup";

    /** 多个代理地址在库中以此分隔 */
    private static final String PROXIES_SEPARATOR = "|";

    public long id = INVALID_ID;
    public String display_name = "";
    public String wizard = "EXPERT";
    public Integer transport = 0;
    public String default_uri_scheme = "sip";
    public boolean active = true;
    public int priority = 100;
    public String acc_id = null;
    public String reg_uri = null;
    public int mwi_enabled = 0;
    public int reg_timeout = 900;
    public int ka_interval = 0;
    public String pidf_tuple_id = null;
    public String force_contact = null;
    public boolean allow_sdp_nat_rewrite = false;
    public boolean use_rfc5626 = true;
    public String rfc5626_instance_id = "";
    public String[] proxies = null;
    public String realm = null;
    public String username = null;
    public String scheme = null;
    public int datatype = 0;
    /** 密码 */
    public String data = null;
    /** 分机号（逗号分隔的 sip 地址），与 android_name 一一对应 */
    public String android_group = "";
    /** 分机名（逗号分隔） */
    public String android_name = "";
    /** 代接指令 */
    public String pickup = "";

    public SipProfile() {
    }

    public SipProfile(Cursor c) {
        createFromDb(c);
    }

    private void createFromDb(Cursor c) {
        String[] columns = c.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            String name = columns[i];
            if (c.isNull(i)) {
                continue;
            }
            switch (name) {
                case FIELD_ID: id = c.getLong(i); break;
                case FIELD_ACTIVE: active = c.getInt(i) != 0; break;
                case FIELD_WIZARD: wizard = c.getString(i); break;
                case FIELD_DISPLAY_NAME: display_name = c.getString(i); break;
                case FIELD_PRIORITY: priority = c.getInt(i); break;
                case FIELD_ACC_ID: acc_id = c.getString(i); break;
                case FIELD_REG_URI: reg_uri = c.getString(i); break;
                case FIELD_MWI_ENABLED: mwi_enabled = c.getInt(i); break;
                case FIELD_TRANSPORT: transport = c.getInt(i); break;
                case FIELD_DEFAULT_URI_SCHEME: default_uri_scheme = c.getString(i); break;
                case FIELD_REG_TIMEOUT: reg_timeout = c.getInt(i); break;
                case FIELD_KA_INTERVAL: ka_interval = c.getInt(i); break;
                case FIELD_PIDF_TUPLE_ID: pidf_tuple_id = c.getString(i); break;
                case FIELD_FORCE_CONTACT: force_contact = c.getString(i); break;
                case FIELD_ALLOW_SDP_NAT_REWRITE: allow_sdp_nat_rewrite = c.getInt(i) != 0; break;
                case FIELD_USE_RFC5626: use_rfc5626 = c.getInt(i) != 0; break;
                case FIELD_RFC5626_INSTANCE_ID: rfc5626_instance_id = c.getString(i); break;
                case FIELD_PROXY:
                    String proxy = c.getString(i);
                    proxies = TextUtils.isEmpty(proxy) ? null : TextUtils.split(proxy, "\\" + PROXIES_SEPARATOR);
                    break;
                case FIELD_REALM: realm = c.getString(i); break;
                case FIELD_SCHEME: scheme = c.getString(i); break;
                case FIELD_USERNAME: username = c.getString(i); break;
                case FIELD_DATATYPE: datatype = c.getInt(i); break;
                case FIELD_DATA: data = c.getString(i); break;
                case FIELD_ANDROID_NAME: android_name = c.getString(i); break;
                case FIELD_ANDROID_GROUP: android_group = c.getString(i); break;
                case FIELD_PICKUP: pickup = c.getString(i); break;
                default: break;
            }
        }
    }

    /**
     * 写库用的全部字段；id 无效时不写 id，由库分配
     */
    public ContentValues getDbContentValues() {
        ContentValues args = new ContentValues();
        if (id != INVALID_ID) {
            args.put(FIELD_ID, id);
        }
        args.put(FIELD_ACTIVE, active ? 1 : 0);
        args.put(FIELD_WIZARD, wizard);
        args.put(FIELD_DISPLAY_NAME, display_name);
        args.put(FIELD_PRIORITY, priority);
        args.put(FIELD_ACC_ID, acc_id);
        args.put(FIELD_REG_URI, reg_uri);
        args.put(FIELD_MWI_ENABLED, mwi_enabled);
        args.put(FIELD_TRANSPORT, transport);
        args.put(FIELD_DEFAULT_URI_SCHEME, default_uri_scheme);
        args.put(FIELD_REG_TIMEOUT, reg_timeout);
        args.put(FIELD_KA_INTERVAL, ka_interval);
        args.put(FIELD_PIDF_TUPLE_ID, pidf_tuple_id);
        args.put(FIELD_FORCE_CONTACT, force_contact);
        args.put(FIELD_ALLOW_SDP_NAT_REWRITE, allow_sdp_nat_rewrite ? 1 : 0);
        args.put(FIELD_USE_RFC5626, use_rfc5626 ? 1 : 0);
        args.put(FIELD_RFC5626_INSTANCE_ID, rfc5626_instance_id);
        args.put(FIELD_PROXY, proxies == null ? "" : TextUtils.join(PROXIES_SEPARATOR, proxies));
        args.put(FIELD_REALM, realm);
        args.put(FIELD_SCHEME, scheme);
        args.put(FIELD_USERNAME, username);
        args.put(FIELD_DATATYPE, datatype);
        args.put(FIELD_DATA, data);
        args.put(FIELD_ANDROID_NAME, android_name);
        args.put(FIELD_ANDROID_GROUP, android_group);
        args.put(FIELD_PICKUP, pickup);
        return args;
    }

    /**
     * 按 id 读取帐号；没有该帐号时返回 id 为 INVALID_ID 的空帐号
     */
    public static SipProfile getProfileFromDbId(Context ctxt, long profileId, String[] projection) {
        SipProfile account = new SipProfile();
        if (profileId != INVALID_ID) {
            Cursor c = ctxt.getContentResolver().query(ContentUris.withAppendedId(ACCOUNT_ID_URI_BASE, profileId),
                    projection, null, null, null);
            if (c != null) {
                try {
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        account = new SipProfile(c);
                    }
                } finally {
                    c.close();
                }
            }
        }
        return account;
    }

    /**
     * 全部帐号，按优先级排序；onlyActive 为 true 时只取启用的帐号
     */
    public static ArrayList<SipProfile> getAllProfiles(Context ctxt, boolean onlyActive) {
        ArrayList<SipProfile> result = new ArrayList<>();
        String selection = onlyActive ? FIELD_ACTIVE + "=?" : null;
        String[] selectionArgs = onlyActive ? new String[]{"1"} : null;
        Cursor c = ctxt.getContentResolver().query(ACCOUNT_URI, DBProvider.ACCOUNT_FULL_PROJECTION,
                selection, selectionArgs, FIELD_PRIORITY + " ASC");
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        result.add(new SipProfile(c));
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        }
        return result;
    }

    /**
     * 删除全部帐号（注销登录时）
     */
    public static void deleteAllProfiles(Context ctxt) {
        ctxt.getContentResolver().delete(ACCOUNT_URI, null, null);
    }
}
