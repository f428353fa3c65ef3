package com.lorveno.project.logic.broadCast;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话状态监听：一通电话结束（回到空闲）后读取系统通话记录，导入本地通话记录.
 */
public class CallStateListener extends PhoneStateListener {

    /** 每次读取最近 6 小时的通话记录，已导入的按开始时间去重 */
    private static final long READ_WINDOW = 6L * 60L * 60L * 1000L;

    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (state == TelephonyManager.CALL_STATE_IDLE && lastState != TelephonyManager.CALL_STATE_IDLE) {
            importCallLog(CIOApplication.getInstance());
        }
        lastState = state;
    }

    /**
     * 读取系统通话记录并导入：类型为通话记录类型（1 来电 2 去电 3 未接），未接通的结束时间为 0.
     */
    public static void importCallLog(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<CalendarLabelBean> calls = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.DATE + " > ?",
                    new String[]{String.valueOf(System.currentTimeMillis() - READ_WINDOW)}, CallLog.Calls.DATE + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                CalendarLabelBean bean = new CalendarLabelBean();
                bean.setTitle(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                bean.target_customer = KeyboardUtils.formatPhone(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                long begin = DateTimeUtils.toSeconds(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
                long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                bean.begin_time = begin;
                bean.stop_time = duration > 0 ? begin + duration : 0;
                bean.task_tag = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                // 陌生号码，导入时匹配到联系人再改为联系人类型
                bean.userType = 4;
                bean.operateId = 1;
                calls.add(bean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!calls.isEmpty()) {
            CalendarLabelManager.getInstance().importLabels(context, calls);
        }
    }
}
