/*
 * Copies the app's alert labels into the system calendar provider as events with reminders.
 * syncAlarms starts a background thread that runs insertAlarmEvents. That pass looks up, or first
 * creates, a local calendar owned by this app's account type. For each label it then skips the
 * label if a matching event already exists; otherwise it inserts an event and a reminder tied to
 * the new event's id. Each pass re-reads both the labels and the provider, so a label inserted
 * earlier is found by the duplicate check instead of being remembered in memory.
 */
package com.lorveno.project.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 闹钟同步到系统日历
 */
public class AlarmCalendarUtils {

    /**
     * Created lazily by getInstance; the constructor is private, so callers reach the class only
     * through that method.
     */
    private static AlarmCalendarUtils instance = null;

    /**
     * Provider URIs for calendars, events and reminders. Each use parses them again with
     * Uri.parse.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    private long lastSyncTime = 0;

    private AlarmCalendarUtils() {
    }

    /**
     * The null check inside the lock repeats the outer one, so two threads that pass the first
     * check together still construct only one object.
     */
    public static AlarmCalendarUtils getInstance() {
        if (instance == null) {
            synchronized (AlarmCalendarUtils.class) {
                if (instance == null) {
                    instance = new AlarmCalendarUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 插入闹钟到系统
     */
    private void insertAlarmEvents(Context mContext) {
        ContentValues event;
        Cursor cursor = null;

        try {
            // One ContentValues is reused for every label. Each iteration puts every key again,
            // including DTEND in either branch, so no value from the previous label carries over.
            event = new ContentValues();

            // A negative id means no calendar could be found or created, and the pass then inserts
            // nothing.
            int calendarID = getOrCreateCalendarId(mContext);
            if (calendarID < 0) return;

            //1、判断数据库是否存在同一条数据
            List<CalendarLabelBean> labelBeanList = CalendarLabelManager.getInstance().getAlertLabels();
            // A null or empty label list leaves the provider untouched.
            if (labelBeanList != null && labelBeanList.size() > 0) {
                for (CalendarLabelBean calendarLabelBean : labelBeanList) {
                    // A label counts as already synced when an event in this app's calendar starts
                    // at the same millisecond with the same title.
                    String title = calendarLabelBean.getTitle();
                    // The start time is written into the SQL as a literal, while the calendar id
                    // and title are bound as arguments. A null title needs IS NULL, because a
                    // comparison with = NULL never matches.
                    String selection = "dtstart = " + DateTimeUtils.toMillis(calendarLabelBean.getBegin_time()) + " AND " + CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.TITLE + (title == null ? " IS NULL" : " = ?");
                    String[] selectionArgs = title == null ? new String[]{String.valueOf(calendarID)} : new String[]{String.valueOf(calendarID), title};
                    cursor = mContext.getContentResolver().query(Uri.parse(eventsUri), null, selection, selectionArgs, null);
                    // A null cursor is treated like "no match", so the label is still inserted.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            //已存在，跳过
                            cursor.close();
                            cursor = null;
                            continue;
                        } else {
                            cursor.close();
                            cursor = null;
                        }
                    }
                    //不存在则向系统添加一条事件
                    event.put(CalendarContract.Events.TITLE, calendarLabelBean.getTitle());
                    event.put(CalendarContract.Events.DESCRIPTION, calendarLabelBean.getContent());
                    event.put(CalendarContract.Events.CALENDAR_ID, calendarID); // 这些个内容必须有

                    //这是开始时间
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTimeInMillis(DateTimeUtils.toMillis(calendarLabelBean.getBegin_time()));
                    long dtstart = startDate.getTime().getTime();
                    // end time
                    Calendar endDate = Calendar.getInstance();
                    // The default event length is six minutes: 1000 * 60 * 6 = 360000 ms, so a
                    // start of 0 ms ends at 360000 ms.
                    endDate.setTimeInMillis(dtstart + 1000 * 60 * 6);
                    long dtend = endDate.getTime().getTime();

                    //插入开始时间
                    event.put(CalendarContract.Events.DTSTART, dtstart);
                    // When stop_time is 0, the six-minute end computed above is used instead of a
                    // stop time.
                    if (calendarLabelBean.getStop_time() != 0) {
                        Calendar stopDate = Calendar.getInstance();
                        stopDate.setTimeInMillis(DateTimeUtils.toMillis(calendarLabelBean.getStop_time()));
                        long mEndDate = stopDate.getTime().getTime();
                        event.put(CalendarContract.Events.DTEND, mEndDate);
                    } else {
                        //插入结束时间
                        event.put(CalendarContract.Events.DTEND, dtend);
                    }
                    event.put(CalendarContract.Events.HAS_ALARM, 1); // 设置有闹钟提醒
                    event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 这个是时区，必须有

                    Uri newEvent = mContext.getContentResolver().insert(Uri.parse(eventsUri), event); //添加事件
                    // A failed insert ends the whole pass. Labels handled before it keep their
                    // events, and this label and any later ones are tried again on the next sync.
                    if (newEvent == null) return; // 添加日历事件失败直接返回
                    //事件提醒的设定
                    ContentValues values = new ContentValues();
                    // The reminder is tied to the event through the row id parsed from the URI the
                    // insert returned.
                    values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
                    // 提前几分钟有提醒
                    int minutes = (int) ((calendarLabelBean.getBegin_time() - calendarLabelBean.getAlertTime()) / 60);
                    if (minutes == 0) minutes = 1;
                    values.put(CalendarContract.Reminders.MINUTES, minutes);
                    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    mContext.getContentResolver().insert(Uri.parse(remindersUri), values);
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
        } catch (Exception e) {
            // Any exception ends the pass and is logged. Only the open cursor is released.
            Logger.error("AlarmUtils", "Alarm sync failed: " + e);
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取日历账户ID，不存在则创建
     */
    private static int getOrCreateCalendarId(Context context) {

        // Only a calendar of this app's own account type counts as existing, because
        // queryCalendarId filters on it.
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            // 已经存在，取其值
            return calendarId;
        } else {
            // 不存在则创建一个
            long id = createLocalCalendar(context);
            // The id returned by the insert is not used directly. The calendar is looked up again
            // by account type, so the result is whatever queryCalendarId now finds, or -1.
            if (id >= 0) {
                calendarId = queryCalendarId(context);
            } else {
                return -1;
            }
        }
        return calendarId;
    }

    /**
     * 查询日历账户ID，不存在返回-1
     */
    private static int queryCalendarId(Context context) {
        // Only calendars of this app's account type are considered; the first match's _id is used.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, CalendarContract.Calendars.ACCOUNT_TYPE + " = ?", new String[]{"com.lorveno.project"}, null);

        // A null cursor means the provider query returned nothing, and it is reported as no
        // calendar (-1).
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();

                // Returns the _id of the first matching row; the finally block closes the cursor
                // after that value has been read.
                return cursor.getInt(cursor.getColumnIndex("_id"));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户
     */
    private static long createLocalCalendar(Context context) {
        long id = -1;
        // The account type string must match the one queryCalendarId filters on, or a calendar
        // created here would never be found again.
        String accountName = "calendar@mail.example";
        String accountType = "com.lorveno.project";
        String calendarName = "通信助手";

        // The calendar's time zone is the device default at creation, unlike the fixed zone put on
        // each event.
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues cv = new ContentValues();
        cv.put(CalendarContract.Calendars.NAME, calendarName);
        cv.put(CalendarContract.CalendarEntity.ACCOUNT_NAME, accountName);
        cv.put(CalendarContract.CalendarEntity.OWNER_ACCOUNT, accountName);
        cv.put(CalendarContract.CalendarEntity.ACCOUNT_TYPE, accountType);
        cv.put(CalendarContract.CalendarEntity.CALENDAR_DISPLAY_NAME, calendarName);
        cv.put(CalendarContract.CalendarEntity.VISIBLE, 1);
        cv.put(CalendarContract.CalendarEntity.CALENDAR_COLOR, Color.BLUE);
        cv.put(CalendarContract.CalendarEntity.CALENDAR_ACCESS_LEVEL,
                CalendarContract.CalendarEntity.CAL_ACCESS_OWNER);

        cv.put(CalendarContract.CalendarEntity.SYNC_EVENTS, 1);
        cv.put(CalendarContract.CalendarEntity.CALENDAR_TIME_ZONE, timeZone.getID());
        cv.put(CalendarContract.CalendarEntity.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // The calendars table accepts inserts only from a sync adapter. The URI therefore carries
        // CALLER_IS_SYNCADAPTER=true plus the account name and type that the new row belongs to.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
                        "true")
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        calendarUri = context.getContentResolver().insert(calendarUri, cv);
        // Returns -1 when the provider inserted nothing; otherwise it returns the id parsed from
        // the new row's URI.
        if (calendarUri == null) {
            return -1;
        } else {
            id = ContentUris.parseId(calendarUri);
        }
        return id;
    }

    /**
     * 同步日历事项
     */
    public void syncAlarms(final Context context) {
        // The provider work runs on a new thread so the caller is not blocked, and each call
        // starts its own thread. This catch covers only starting the thread; failures during the
        // pass are caught and logged inside insertAlarmEvents.
        try {
            new Thread() {
                @Override
                public void run() {
                    insertAlarmEvents(context);
                }
            }.start();
        } catch (Exception e) {
            Logger.error("AlarmUtils", e.getMessage());
        }
    }
}
