/*
 * Holds shared database constants and two helpers: one splits a schedule text into two title
 * parts, the other reads the login ID from preferences once and caches it.
 */
package com.lorveno.project.logic.greendao;

import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.RLog;

/**
 * Function:数据库中用到的公共类
 */
public class DBContentUtils {

    public static final int SUBMIT_LIST_SIZE = 50;//列表提交的最大值
    public static final int OPERATEID_DEFAULT = 0;
    public static final int OPERATEID_INSERT = 1;
    public static final int OPERATEID_UPDATA = 2;
    public static final int OPERATEID_DEIETE = 3;
    public static final int OPERATEID_OTHER = 4;
    public static final int CONTACTS_CLIENT_NO = 1;//关联企业的人
    public static final int CONTACTS_COMPANY_NO = 2;//关联企业
    public static final int CONTACTS_PERSONAL_NO = 3;//个人
    public static final int CONTACTS_PHONE_NO = 4;//通讯录
    /**
     * Several constants share values (5, 6 and 7 each appear twice), so code comparing against
     * these numbers cannot tell those pairs apart.
     */
    public static final int DOOR_PHONE_NO = 5;
    public static final int CONTACTS_CLIENTSTAGE_NO = 5;//阶段
    public static final int CONTACTS_CLIENTGROUP_NO = 6;//分组
    public static final int PLAN = 6;//计划
    public static final int CALENDAR = 7;//日程
    public static final int CONTACTS_KNOWLEDGE = 7;
    /**
     * Filled lazily by getLoginID and never reset in this class, so the first non-empty value read
     * is kept.
     */
    public static String LoginID;

    /**
     * 解析对应公式的数据
     */
    public static String[] getCalendarTitle(String text) {
        // Both slots stay null when text is empty, has fewer than three space-separated pieces, or
        // parsing throws.
        String[] arr = new String[2];
        try {
            if (TextUtils.isEmpty(text)) return arr;
            text = text.trim();
            if (!TextUtils.isEmpty(text) && text.split(" ").length > 2) {
                // Takes the text between the first and last space, e.g. "09:00 Review-Team room"
                // gives "Review-Team".
                String title = text.substring(text.indexOf(" ") + 1, text.lastIndexOf(" "));
                title = title.trim();
                // Splits at the last "-": "Review-Team" gives arr[0] "Team" and arr[1] "Review".
                if (title.contains("-")) {
                    arr[0] = title.substring(title.lastIndexOf("-") + 1, title.length());
                    arr[1] = title.substring(0, title.lastIndexOf("-"));
                } else if (title.contains(" ")) {
                    arr[0] = title.substring(title.lastIndexOf(" ") + 1, title.length());
                    arr[1] = title.substring(0, title.lastIndexOf(" "));
                } else {
                    // A single word becomes arr[0] with an empty arr[1].
                    arr[0] = title;
                    arr[1] = "";
                }
            }
        }catch (Exception e){
            RLog.e("getCalendarTitle",e.toString());
        }
        return arr;
    }

    public static String getLoginID(){
        // An empty stored value is not cached, so preferences are read again on every call until a
        // non-empty ID appears.
        if(TextUtils.isEmpty(LoginID)){
            LoginID = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
        }
        return LoginID;
    }

}
