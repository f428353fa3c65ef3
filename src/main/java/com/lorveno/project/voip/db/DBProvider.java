package com.lorveno.project.voip.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.api.SipProfileState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SIP 帐号的内容提供者：accounts 表存在 SQLite 中；accounts_status（注册状态）只保存在内存中，
 * 由 SipService 写入。帐号或状态变化时通知 SipProfile.ACCOUNT_STATUS_URI 的观察者。
 */
public class DBProvider extends ContentProvider {

    public static final String AUTHORITY = "com.lorveno.project.voip.db";

    private static final String DATABASE_NAME = "com.lorveno.project.voip.db";
    private static final int DATABASE_VERSION = 1;

    public static final String[] ACCOUNT_FULL_PROJECTION = {
            SipProfile.FIELD_ID,
            SipProfile.FIELD_ACTIVE, SipProfile.FIELD_WIZARD, SipProfile.FIELD_DISPLAY_NAME,
            SipProfile.FIELD_PRIORITY, SipProfile.FIELD_ACC_ID, SipProfile.FIELD_REG_URI,
            SipProfile.FIELD_MWI_ENABLED, SipProfile.FIELD_TRANSPORT, SipProfile.FIELD_DEFAULT_URI_SCHEME,
            SipProfile.FIELD_REG_TIMEOUT, SipProfile.FIELD_KA_INTERVAL, SipProfile.FIELD_PIDF_TUPLE_ID,
            SipProfile.FIELD_FORCE_CONTACT, SipProfile.FIELD_ALLOW_SDP_NAT_REWRITE,
            SipProfile.FIELD_USE_RFC5626, SipProfile.FIELD_RFC5626_INSTANCE_ID, SipProfile.FIELD_PROXY,
            SipProfile.FIELD_REALM, SipProfile.FIELD_SCHEME, SipProfile.FIELD_USERNAME,
            SipProfile.FIELD_DATATYPE, SipProfile.FIELD_DATA, SipProfile.FIELD_ANDROID_NAME,
            SipProfile.FIELD_ANDROID_GROUP, SipProfile.FIELD_PICKUP
    };

    private static final String TABLE_ACCOUNT_CREATE = "CREATE TABLE IF NOT EXISTS " + SipProfile.ACCOUNTS_TABLE_NAME + " ("
            + SipProfile.FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SipProfile.FIELD_ACTIVE + " INTEGER,"
            + SipProfile.FIELD_WIZARD + " TEXT,"
            + SipProfile.FIELD_DISPLAY_NAME + " TEXT,"
            + SipProfile.FIELD_PRIORITY + " INTEGER,"
            + SipProfile.FIELD_ACC_ID + " TEXT,"
            + SipProfile.FIELD_REG_URI + " TEXT,"
            + SipProfile.FIELD_MWI_ENABLED + " BOOLEAN,"
            + SipProfile.FIELD_TRANSPORT + " INTEGER,"
            + SipProfile.FIELD_DEFAULT_URI_SCHEME + " TEXT,"
            + SipProfile.FIELD_REG_TIMEOUT + " INTEGER,"
            + SipProfile.FIELD_KA_INTERVAL + " INTEGER,"
            + SipProfile.FIELD_PIDF_TUPLE_ID + " TEXT,"
            + SipProfile.FIELD_FORCE_CONTACT + " TEXT,"
            + SipProfile.FIELD_ALLOW_SDP_NAT_REWRITE + " INTEGER,"
            + SipProfile.FIELD_USE_RFC5626 + " INTEGER,"
            + SipProfile.FIELD_RFC5626_INSTANCE_ID + " TEXT,"
            + SipProfile.FIELD_PROXY + " TEXT,"
            + SipProfile.FIELD_REALM + " TEXT,"
            + SipProfile.FIELD_SCHEME + " TEXT,"
            + SipProfile.FIELD_USERNAME + " TEXT,"
            + SipProfile.FIELD_DATATYPE + " INTEGER,"
            + SipProfile.FIELD_DATA + " TEXT,"
            + SipProfile.FIELD_ANDROID_NAME + " TEXT,"
            + SipProfile.FIELD_ANDROID_GROUP + " TEXT,"
            + SipProfile.FIELD_PICKUP + " TEXT"
            + ");";

    private static final int ACCOUNTS = 1;
    private static final int ACCOUNTS_ID = 2;
    private static final int ACCOUNTS_STATUS = 3;
    private static final int ACCOUNTS_STATUS_ID = 4;

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, SipProfile.ACCOUNTS_TABLE_NAME, ACCOUNTS);
        URI_MATCHER.addURI(AUTHORITY, SipProfile.ACCOUNTS_TABLE_NAME + "/#", ACCOUNTS_ID);
        URI_MATCHER.addURI(AUTHORITY, SipProfile.ACCOUNTS_STATUS_TABLE_NAME, ACCOUNTS_STATUS);
        URI_MATCHER.addURI(AUTHORITY, SipProfile.ACCOUNTS_STATUS_TABLE_NAME + "/#", ACCOUNTS_STATUS_ID);
    }

    /** 帐号 id -> 注册状态 */
    private final Map<Long, ContentValues> profilesStatus = new LinkedHashMap<>();

    private DatabaseHelper helper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_ACCOUNT_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case ACCOUNTS:
            case ACCOUNTS_STATUS:
                return "vnd.android.cursor.dir/vnd.lorveno." + uri.getPathSegments().get(0);
            case ACCOUNTS_ID:
            case ACCOUNTS_STATUS_ID:
                return "vnd.android.cursor.item/vnd.lorveno." + uri.getPathSegments().get(0);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (URI_MATCHER.match(uri)) {
            case ACCOUNTS: {
                Cursor c = helper.getReadableDatabase().query(SipProfile.ACCOUNTS_TABLE_NAME, projection,
                        selection, selectionArgs, null, null, sortOrder == null ? SipProfile.FIELD_PRIORITY + " ASC" : sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            case ACCOUNTS_ID: {
                String where = SipProfile.FIELD_ID + "=?";
                String[] args = new String[]{String.valueOf(ContentUris.parseId(uri))};
                Cursor c = helper.getReadableDatabase().query(SipProfile.ACCOUNTS_TABLE_NAME, projection,
                        where, args, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            case ACCOUNTS_STATUS:
            case ACCOUNTS_STATUS_ID: {
                String[] columns = projection == null ? SipProfileState.FULL_PROJECTION : projection;
                MatrixCursor c = new MatrixCursor(columns);
                synchronized (profilesStatus) {
                    ArrayList<ContentValues> rows = new ArrayList<>();
                    if (URI_MATCHER.match(uri) == ACCOUNTS_STATUS_ID) {
                        ContentValues cv = profilesStatus.get(ContentUris.parseId(uri));
                        if (cv != null) {
                            rows.add(cv);
                        }
                    } else {
                        rows.addAll(profilesStatus.values());
                    }
                    for (ContentValues cv : rows) {
                        Object[] row = new Object[columns.length];
                        for (int i = 0; i < columns.length; i++) {
                            row[i] = cv.get(columns[i]);
                        }
                        c.addRow(row);
                    }
                }
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URI_MATCHER.match(uri)) {
            case ACCOUNTS: {
                long rowId = helper.getWritableDatabase().insert(SipProfile.ACCOUNTS_TABLE_NAME, null, values);
                if (rowId < 0) {
                    return null;
                }
                notifyAccountsChanged();
                return ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, rowId);
            }
            case ACCOUNTS_STATUS_ID: {
                long id = ContentUris.parseId(uri);
                synchronized (profilesStatus) {
                    ContentValues cv = new ContentValues(values);
                    cv.put(SipProfileState.ACCOUNT_ID, id);
                    profilesStatus.put(id, cv);
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return uri;
            }
            default:
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case ACCOUNTS: {
                int count = helper.getWritableDatabase().update(SipProfile.ACCOUNTS_TABLE_NAME, values, selection, selectionArgs);
                notifyAccountsChanged();
                return count;
            }
            case ACCOUNTS_ID: {
                long id = ContentUris.parseId(uri);
                int count = helper.getWritableDatabase().update(SipProfile.ACCOUNTS_TABLE_NAME, values,
                        SipProfile.FIELD_ID + "=?", new String[]{String.valueOf(id)});
                // 启用标志也记在状态里
                if (values.containsKey(SipProfile.FIELD_ACTIVE)) {
                    synchronized (profilesStatus) {
                        ContentValues status = profilesStatus.get(id);
                        if (status != null) {
                            status.put(SipProfileState.ACTIVE, values.getAsInteger(SipProfile.FIELD_ACTIVE));
                        }
                    }
                }
                notifyAccountsChanged();
                return count;
            }
            case ACCOUNTS_STATUS_ID: {
                long id = ContentUris.parseId(uri);
                synchronized (profilesStatus) {
                    ContentValues status = profilesStatus.get(id);
                    if (status == null) {
                        status = new ContentValues();
                        status.put(SipProfileState.ACCOUNT_ID, id);
                        profilesStatus.put(id, status);
                    }
                    status.putAll(values);
                }
                getContext().getContentResolver().notifyChange(uri, null);
                return 1;
            }
            default:
                throw new IllegalArgumentException("Cannot update " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)) {
            case ACCOUNTS: {
                int count = helper.getWritableDatabase().delete(SipProfile.ACCOUNTS_TABLE_NAME, selection, selectionArgs);
                if (selection == null) {
                    synchronized (profilesStatus) {
                        profilesStatus.clear();
                    }
                }
                notifyAccountsChanged();
                return count;
            }
            case ACCOUNTS_ID: {
                long id = ContentUris.parseId(uri);
                int count = helper.getWritableDatabase().delete(SipProfile.ACCOUNTS_TABLE_NAME,
                        SipProfile.FIELD_ID + "=?", new String[]{String.valueOf(id)});
                synchronized (profilesStatus) {
                    profilesStatus.remove(id);
                }
                notifyAccountsChanged();
                return count;
            }
            case ACCOUNTS_STATUS:
                synchronized (profilesStatus) {
                    profilesStatus.clear();
                }
                getContext().getContentResolver().notifyChange(SipProfile.ACCOUNT_STATUS_URI, null);
                return 0;
            default:
                throw new IllegalArgumentException("Cannot delete " + uri);
        }
    }

    private void notifyAccountsChanged() {
        getContext().getContentResolver().notifyChange(SipProfile.ACCOUNT_URI, null);
        getContext().getContentResolver().notifyChange(SipProfile.ACCOUNT_STATUS_URI, null);
    }
}
