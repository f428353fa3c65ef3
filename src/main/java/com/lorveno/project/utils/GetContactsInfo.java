/*
 * Reads the device address book into a cached list of UserInfoBean items and hands that list to
 * ContactDbManager for matching. getMatchingContactInfo calls getContactInfo. That method returns
 * the cached list when it already has entries; otherwise it checks the READ_CONTACTS permission
 * and fills the list through getCursorContact. getCursorContact walks each contact row and runs
 * three more queries per contact, for phone numbers, emails and postal addresses. The static
 * isMatching flag and the contacts field are shared by all callers: setting the flag true stops a
 * running scan at its next row.
 */
package com.lorveno.project.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;

import java.util.ArrayList;
import java.util.List;

public class GetContactsInfo {

    private static GetContactsInfo sInstance;
    /**
     * Static, so every caller sees it. getContactInfo sets it false before a scan, and any later
     * set to true, after matching or on refresh, aborts a scan in progress.
     */
    public static boolean isMatching = true;
    /**
     * A null or empty list makes the next getContactInfo scan again, while a non-empty list is
     * returned as it is.
     */
    private List<UserInfoBean> contacts;

    private GetContactsInfo() {
    }

    public static GetContactsInfo getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取联系人列表
     * @param act
     * @return
     */
    public List<UserInfoBean> getContactInfo(Context act) {
        // Only a non-empty cache short-circuits; an empty list falls through and triggers a fresh
        // scan.
        if (this.contacts == null) {
            this.contacts = new ArrayList<>();
        } else if (this.contacts != null && this.contacts.size() > 0) {
            return this.contacts;
        }
        // With no context there is nothing to query, so the cache, possibly empty, is returned
        // without touching isMatching.
        if (act == null) {
            return this.contacts;
        }
        // Cleared before scanning because getCursorContact treats a true value as a stop request
        // and would return null at the first row.
        this.isMatching = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                return getCursorContact(act);
            } else {
                // The cast needs an Activity context. The method returns null at once, and the
                // grant result for request code 112 goes to that Activity, so the caller has to
                // call again once the permission is granted.
                ActivityCompat.requestPermissions((Activity) act, new String[]{Manifest.permission.READ_CONTACTS}, 112);
                return null;
            }
        } else {
            // Below API 23 the permission is granted at install time, so the query runs directly.
            return getCursorContact(act);
        }
    }

    /**
     * 内容解析者
     * @param contactsActivity
     */
    public List<UserInfoBean> getCursorContact(Context contactsActivity) {
        if (this.contacts == null) {
            this.contacts = new ArrayList<>();
        }
        // Locks on the class so concurrent calls scan one at a time; the list itself is created
        // before the lock is taken.
        synchronized (GetContactsInfo.class) {
            Cursor cursor = null;
            try {
                //查询联系人的URL
                Uri uri = Uri.parse("content://com.android.contacts/contacts");
                // 得到内容解析者
                ContentResolver resolver = contactsActivity.getContentResolver();
                // 查询所有联系人
                cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    int preid = 0;
                    while (cursor.moveToNext()) {
                        int contactId = cursor.getInt(cursor.getColumnIndex("_id"));
                        // Checked on every row so a refresh or a finished match on another thread
                        // stops the scan; the partly filled list stays in the field.
                        if (isMatching) {
                            return null; //停止更新
                        }
                        boolean contains = false;
                        UserInfoBean contactItem = null;
                        // A linear search by id string reuses an entry already in the cache, so
                        // its fields are rewritten rather than duplicated.
                        for (UserInfoBean usr : contacts) {
                            if (usr.id.equals("" + contactId)) {
                                contains = true;
                                contactItem = usr;
                                break;
                            }
                        }
                        if (contactItem == null) {
                            contactItem = new UserInfoBean();
                        }
                        contactItem.id = "" + contactId;
                        contactItem.type = 4;
                        // 联系人的名字
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        if (!StringUtil.isEmpty(name)) {
                            // Stored with spaces removed and lowercased, so "Ann Lee" becomes
                            // "annlee", while the pinyin helper receives the original text.
                            contactItem.getVcard().setName(name.replace(" ","").toLowerCase());
                            ContactPinyinHelper.fillPinyin(contactItem, "" + name);
                        }
                        String sortLetter = "#";
                        // The sort letter is the uppercased first character of namespell when it
                        // is a letter, otherwise "#". An empty namespell also gives "#".
                        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(contactItem.namespell) && KeyboardUtils.isLetter(contactItem.namespell.substring(0, 1).toUpperCase())) {
                            sortLetter = contactItem.namespell.substring(0, 1).toUpperCase();
                        }
                        contactItem.sortLetters = sortLetter;
                        // 根据contact_id从data表中查询出相应联系人的电话号码
                        Cursor phone_data = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactItem.id, null, null);
                        while (phone_data.moveToNext()) {
                            int type = phone_data.getInt(phone_data.getColumnIndex(Phone.TYPE));
                            // Phone.TYPE_CUSTOM (0) is stored as 3, which is Phone.TYPE_WORK.
                            if (type == 0) {
                                type = 3;
                            }
                            String phone = phone_data.getString(phone_data.getColumnIndex(Phone.NUMBER));
                            if (!StringUtil.isEmpty(phone)) {
                                // Dashes go before formatting, so "555-0100" reaches
                                // KeyboardUtils.formatPhone as "5550100".
                                phone = phone.replaceAll("-", "");
                                phone = KeyboardUtils.formatPhone(phone, "");
                                contactItem.getVcard().addUserPhone(type, phone);
                                // 2 is Phone.TYPE_MOBILE; with several mobile numbers, the last
                                // one read ends up in mobilePhone.
                                if (type == 2) {
                                    contactItem.mobilePhone = phone;
                                }
                            }
                        }
                        phone_data.close();
                        // 根据contact_id从email表中查询出相应的邮箱地址
                        Cursor email_data = resolver.query(Email.CONTENT_URI, null, "contact_id = " + contactItem.id, null, null);
                        while (email_data.moveToNext()) {
                            // The type is read through the Phone.TYPE column name, and emails are
                            // added without the emptiness check used for phones.
                            int type = email_data.getInt(email_data.getColumnIndex(Phone.TYPE));
                            String email = email_data.getString(email_data.getColumnIndex(Email.DATA1));
                            contactItem.getVcard().addUserEmail(type, email);
                        }
                        email_data.close();
                        // 根据contact_id从postal表中查询出相应的邮政地址
                        Cursor postal_data = resolver.query(StructuredPostal.CONTENT_URI, null, "contact_id = " + contactItem.id, null, null);
                        while (postal_data.moveToNext()) {
                            int type = postal_data.getInt(postal_data.getColumnIndex(StructuredPostal.TYPE));
                            String street = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.STREET));
                            // Each address part is added as its own entry under the same type, so
                            // one postal row makes seven calls: street, city, PO box,
                            // neighborhood, region, postcode, country.
                            contactItem.getVcard().addUserAddress(type, street);

                            String city = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.CITY));
                            contactItem.getVcard().addUserAddress(type, city);

                            String pobox = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.POBOX));
                            contactItem.getVcard().addUserAddress(type, pobox);

                            String neighborhood = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.NEIGHBORHOOD));
                            contactItem.getVcard().addUserAddress(type, neighborhood);

                            String region = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.REGION));
                            contactItem.getVcard().addUserAddress(type, region);

                            String postcode = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.POSTCODE));
                            contactItem.getVcard().addUserAddress(type, postcode);

                            String country = postal_data.getString(postal_data.getColumnIndex(StructuredPostal.COUNTRY));
                            contactItem.getVcard().addUserAddress(type, country);
                        }
                        postal_data.close();

                        // preid holds the previous row's id, so a repeated id on consecutive rows
                        // is not added twice. A contact is appended only if it was not already
                        // cached and no stop has been requested.
                        if (contactId != preid) {
                            preid = contactId;
                            if (!contains && !isMatching) {
                                contacts.add(contactItem);
                            }
                        }
                    }
                    // Returns the field itself, so every caller holds the same list object.
                    return contacts;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Dropping the cache makes the next getContactInfo start over.
                this.contacts = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
            // Reached when the cursor is null, returning whatever was accumulated, or after an
            // exception, which discards the partial list and returns null.
            return contacts;
        }
    }

    /**
     * 匹配联系人
     */
    public List<UserInfoBean> getMatchingContactInfo(Context act) {
        // The local shadows the field and only signals an outcome: null means the permission is
        // pending, a scan was stopped, or the scan failed.
        List<UserInfoBean> contacts = getContactInfo(act);

        if (contacts != null) {
            // Matching works on the shared list. The flag is then set true, so any scan still
            // running stops and the next getContactInfo returns the cache if it is non-empty.
            ContactDbManager.getInstance().matchUserIdsByVcard(contacts);
            this.isMatching = true;
            return this.contacts;
        }
        // On a null result the field is still returned, which can be null or a partly filled list.
        return this.contacts;
    }

    public void setRefreshContact() {
        // Setting the flag first makes a running scan exit at its next row; clearing the list
        // forces the next call to rescan.
        this.isMatching = true;
        this.contacts = null;
    }

    /**
     * Loaded on the first getInstance call, so the JVM's class initialization creates the single
     * instance lazily and once.
     */
    private static class InstanceHolder {

        final static GetContactsInfo instance = new GetContactsInfo();
    }
}
