package com.lorveno.project;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * 测试用的手机数据：系统通讯录与通话记录两个内容提供者，按路径最后一段分表（contacts、phones、emails、postals、calls），
 * 查询照常按条件与排序执行
 */
public class PhoneProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER)");
        db.execSQL("CREATE TABLE emails (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER)");
        db.execSQL("CREATE TABLE postals (_id INTEGER PRIMARY KEY, contact_id INTEGER, data2 INTEGER, data4 TEXT, data5 TEXT,"
                + " data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, duration INTEGER,"
                + " type INTEGER, subscription_id TEXT)");
        return true;
    }

    /** 装上两个提供者（同一份数据），返回它以便放入行 */
    public static PhoneProvider install() {
        PhoneProvider provider = Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY).db = provider.db;
        return provider;
    }

    /** 手机通讯录里的一位联系人（一个手机号码） */
    public void addContact(long id, String name, String mobile) {
        db.execSQL("INSERT INTO contacts VALUES (?, ?)", new Object[]{id, name});
        db.execSQL("INSERT INTO phones (contact_id, data1, data2) VALUES (?, ?, 2)", new Object[]{id, mobile});
    }

    /** 通话记录中的一通电话 */
    public void addCall(String number, long date, long duration, int type) {
        db.execSQL("INSERT INTO calls (number, date, duration, type, subscription_id) VALUES (?, ?, ?, ?, '1')",
                new Object[]{number, date, duration, type});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
