/*
 * Schedules notification alarms and copies stored calendar labels into the system calendar. The
 * Service itself does no work and cannot be bound; the work is done by the nested AlarmReceiver,
 * which handles three broadcast actions. One action schedules notification alarms from stored
 * SystemReceiver records. A second cancels one alarm and deletes the calendar event keyed by a
 * begin time. The third schedules task alarms from CalendarLabelBean records and mirrors those
 * records into a calendar owned by this app's account type. Each alarm is an AlarmManager
 * PendingIntent whose request code comes from a time, so a later cancel can rebuild the same
 * PendingIntent.
 */
package com.lorveno.project.logic.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.CalendarContract;

import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.broadCast.NotificationReceiver;
import com.lorveno.project.logic.greendao.DaoManager.CalendarDao;
import com.lorveno.project.logic.greendao.DaoManager.SystemReceiverDao;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NumberUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * @类描述 闹钟服务
 */
public class AlarmService extends Service {
    /**
     * Calendar provider content URIs, parsed again on each use; calendarsUri is also the base that
     * createCalendar extends with sync-adapter query parameters.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    /**
     * Dispatches on the intent's action; an action that matches none of the three constants is
     * ignored.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        /**
         * Assigned at the start of each onReceive. syncCalendarEvents, cancelAlarm and
         * scheduleTaskAlarms read this field instead of taking a context parameter, so they must
         * only run after that assignment.
         */
        private Context context;
        /**
         * Alert time of the last alarm that scheduleTaskAlarms scheduled on this receiver
         * instance. It starts at 0 and is kept across loop iterations, so beans with the same
         * alert time can be spread apart.
         */
        private long  lastAlertTime= 0;

        @Override
        public void onReceive(final Context context, Intent intent) {

            this.context = context;
            //判断闹钟启动action
            if (intent.getAction().equals(GlobalParameter.GlobalReceiver.NOTIFICATION_RECEIVER)) {

                // Alarms here come from the stored SystemReceiver records, not from the calendar
                // beans.
                scheduleNotifications(context);

            }else if(intent.getAction().equals(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE)){
                //删除日历事件
                long deleteUid = intent.getLongExtra("alarmKey", 0L);

                // A missing alarmKey extra reads as 0L, so handling ends before any alarm or event
                // is touched.
                if(deleteUid==0){
                    return;
                }
                // The key is the plan's begin time; its alarm was set with that time in millis
                // (low 32 bits) as the request code.
                cancelAlarm((int) DateUtil2.parseMillis(deleteUid));
                // Deletes the event whose start equals the same millisecond value that was used
                // for the alarm's request code.
                deleteCalendarEvent(context,DateUtil2.parseMillis( deleteUid));
            }else if(intent.getAction().equals(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER)) {
                // Alarms are scheduled before the calendar sync; both read the same CalendarDao
                // records.
                scheduleTaskAlarms();   //任务栏和日历事件
                syncCalendarEvents();
            }
        }

        /**
         * Inserts a calendar row for this app's account type and returns the new row id, or -1
         * when the provider returns no Uri.
         */
        private static long createCalendar(Context context) {


            TimeZone mTimeZone = TimeZone.getDefault();
            ContentValues cv = new ContentValues();


            cv.put(CalendarContract.Calendars.NAME, "通信助手");
            cv.put(CalendarContract.Calendars.ACCOUNT_NAME, "assistant@mail.example");
            cv.put(CalendarContract.Calendars.OWNER_ACCOUNT, "assistant@mail.example");
            cv.put(CalendarContract.Calendars.ACCOUNT_TYPE,
                    "com.lorveno.project");
            cv.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,"通信助手");

            cv.put(CalendarContract.Calendars.VISIBLE, 1);
            cv.put(CalendarContract.Calendars.CALENDAR_COLOR,    0xff0000ff); //设置日历颜色

            cv.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            cv.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            cv.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE ,mTimeZone.getID() );
            cv.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND ,0);
            Uri calendarUri = Uri.parse(calendarsUri);

            //以同步适配器身份插入日历账户
            calendarUri = calendarUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "assistant@mail.example")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.lorveno.project")
                    .build();

            // The Calendar provider lets a caller insert calendars only as a sync adapter, which
            // is why the URI carries CALLER_IS_SYNCADAPTER with the same account name and type
            // that are put into the values.
            Uri value = context.getContentResolver().insert(calendarUri, cv);

            if (value == null) {
                return -1;
            }
            long id = ContentUris.parseId(value);

            return id;
        }

        /**
         * Finds events whose dtstart equals id (milliseconds), matching on start time alone across
         * the calendars the provider returns. Only the first match is deleted, by its _ID. Any
         * exception is swallowed, and the cursor is closed in finally on every path.
         */
        public static void deleteCalendarEvent(Context context,long id) {

            Cursor event = null;
            try {

                // The long is concatenated into the selection, so no selection arguments are
                // passed.
                event = context.getContentResolver().query(Uri.parse(eventsUri), null,"dtstart = "+id,null,null);
                int eventId;

                if (event == null) {
                    return;
                }

                if ((event.getCount() > 0)) {
                    event.moveToFirst();

                    eventId = event.getInt(event.getColumnIndex(CalendarContract.Events._ID));

                    Uri uri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);

                    int rows = context.getContentResolver().delete(uri, null, null);

                    if (rows == -1) {
                        return;
                    }
                }

            } catch (Exception ignored) {
            } finally {

                if (event != null) {
                    event.close();
                }

            }

        }

        /**
         * For each stored bean an event is added only if none in this calendar already has the same
         * dtstart and title, so a rerun does not duplicate events. The loop stops at the first
         * failed insert.
         */
        @SuppressLint("NewApi")
        private void syncCalendarEvents() {
            // Declared outside the loop so the finally block can close a cursor left open when an
            // exception interrupts an iteration.
            Cursor eventCursor = null;
            try {
                ContentValues values;
                // The calendar id is resolved once before the loop; a negative id means nothing is
                // synced.
                int calId = ensureCalendarId(context);
                if (calId < 0) {
                    return;
                }

                List<CalendarLabelBean> beanList =  CalendarDao.getInstance().getAll();
                // A null or empty list ends the sync before any event query runs.
                if(beanList==null||beanList.size()<=0){
                    return;
                }
                for (CalendarLabelBean bean:beanList){
                    String title = bean.getTitle();
                    // For a null title the test becomes IS NULL, because "= ?" never matches NULL
                    // in SQL. The argument array then shrinks to fit the one remaining
                    // placeholder.
                    eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, "dtstart = " + DateUtil2.parseMillis(bean.getBegin_time()) + " AND " + CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.TITLE + (title == null ? " IS NULL" : " = ?"),
                            title == null ? new String[]{String.valueOf(calId)} : new String[]{String.valueOf(calId), title}, null);

                    // An event with the same start, calendar and title already exists, so this
                    // bean is skipped.
                    if (eventCursor != null &&eventCursor.moveToFirst()) {

                        eventCursor.close();
                        eventCursor = null;
                        continue;
                    }
                    if(eventCursor!=null){
                        eventCursor.close();
                    }
                    eventCursor = null;
                    values = new ContentValues();
                    values.put(CalendarContract.Events.TITLE, bean.getTitle());
                    values.put(CalendarContract.Events.DESCRIPTION, bean.getContent());
                    values.put(CalendarContract.Events.CALENDAR_ID, calId);
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(DateUtil2.parseMillis(bean.getBegin_time()));
                    long start = mCalendar.getTime().getTime();
                    // The default end is 360000 ms after start; it is used only when the bean has
                    // no stop time.
                    mCalendar.setTimeInMillis(start+360000);
                    long end = mCalendar.getTime().getTime();
                    values.put(CalendarContract.Events.DTSTART, start);
                    // A stop_time of 0 is treated as having no explicit end.
                    if(bean.getStop_time()!=0){
                        Calendar mEndTime = Calendar.getInstance();
                        mEndTime.setTimeInMillis(DateUtil2.parseMillis(bean.getStop_time()));
                        long millisEnd = mEndTime.getTime().getTime();
                        values.put(CalendarContract.Events.DTEND, millisEnd);
                    }else {
                        values.put(CalendarContract.Events.DTEND,end);
                    }
                    values.put(CalendarContract.Events.HAS_ALARM,1);
                    // The event time zone is fixed here, while createCalendar gives the calendar
                    // the device's default zone.
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
                    Uri uri = context.getContentResolver().insert(Uri.parse(eventsUri), values);
                    if (uri == null) {
                        return;
                    }

                    ContentValues reminderValues = new ContentValues();
                    // The reminder is attached to the new event through the id parsed from the
                    // returned Uri.
                    reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
                    // The difference is divided by 60 with integer truncation: 600 gives 10, and
                    // 30 gives 0, which the next check raises to 1 so that a reminder still has a
                    // lead time.
                    int minutes = (int) ((bean.getBegin_time() - bean.getAlertTime())/60);
                    if(minutes == 0){
                        minutes =1;
                    }
                    reminderValues.put(CalendarContract.Reminders.MINUTES,minutes  );
                    reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    // The result of the reminder insert is not checked, so the loop goes on even
                    // when it returns null.
                    context.getContentResolver().insert(Uri.parse(remindersUri), reminderValues);

                }

            } catch (Exception e) {
                // Failures are only logged; events already inserted in earlier iterations stay in
                // place.
                Logger.error("AlarmService", "Calendar sync failed: " + e);
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
        }

        /**
         * Uses the first existing calendar of this app's account type. Only if none exists is one
         * created and queried again; -1 when both steps fail.
         */
        private static int ensureCalendarId(Context context) {
            int calId = queryCalendarId(context);
            if (calId >= 0) {
                return calId;
            }

            if (createCalendar(context) >= 0) {
                // The new calendar's id is read back with the same account-type query rather than
                // taken from createCalendar's long result.
                return queryCalendarId(context);
            }
            return -1;
        }

        /**
         * Returns the _ID of the first Calendars row of this app's account type; -1 when there is
         * no cursor or no rows.
         */
        private static int queryCalendarId(Context context) {
            // Filters on ACCOUNT_TYPE only, so any calendar registered under this app's account
            // type qualifies.
            Cursor calCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, CalendarContract.Calendars.ACCOUNT_TYPE + " = ?", new String[]{"com.lorveno.project"}, null);

            if (calCursor == null) {
                if(calCursor!=null) {
                    calCursor.close();
                }
                return -1;
            }

            try {
                if (calCursor.getCount() <= 0) {
                    return  -1;
                }
                // When several calendars match, only the first row's _ID is used.
                calCursor.moveToFirst();
                return calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } finally {
                if (calCursor != null) {
                    calCursor.close();
                }
            }
        }

        // Cancel Alarm
        private void cancelAlarm(int id) {
            // Rebuilds a PendingIntent with the same target activity and request code that
            // scheduleTaskAlarms used. Extras do not take part in PendingIntent matching, so this
            // finds the scheduled alarm to cancel.
            Intent receiverIntent = new Intent(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }

        @SuppressLint("NewApi")
        private void scheduleNotifications(Context context) {

            // Each record's serviceTime is converted to milliseconds; records whose time has
            // already passed are skipped.
            List<SystemReceiver> infos = SystemReceiverDao.getInstance().getAll();

            if(infos!=null&&infos.size()>0){
                for (SystemReceiver info: infos ) {

                    if(System.currentTimeMillis()>DateUtil2.parseMillis(info.getServiceTime())){
                        continue;
                    }

                    Intent receiverIntent = new Intent(context, NotificationReceiver.class);
                    receiverIntent.putExtra("title",info.title);
                    receiverIntent.putExtra("content",info.content);
                    receiverIntent.putExtra("code",info.type);
                    receiverIntent.putExtra("id",info.getId());
                    receiverIntent.putExtra("SysID",info.sysId);
                  // When modular is 1, the request code comes from the formatted serviceTime
                  // followed by the type; otherwise it comes from serviceTime alone. Either text
                  // is passed through NumberUtils.toInt. Records with equal codes share one
                  // PendingIntent, and FLAG_UPDATE_CURRENT gives it the later record's extras.
                  PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NumberUtils.toInt(info.modular == 1?  DateUtil2.formatTime(info.getServiceTime())+""+info.type : info.getServiceTime()+""), receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Any alarm already set with this PendingIntent is cancelled first, so
                    // rescheduling the same record replaces it instead of adding a second one.
                    alarmManager.cancel(pendingIntent);

                    // From KITKAT on, set() may deliver alarms inexactly, so setExact is used
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, DateUtil2.parseMillis(info.getServiceTime()), pendingIntent);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, DateUtil2.parseMillis(info.getServiceTime()), pendingIntent);
                    }

                }

            }else {
                return;
            }


        }

        @SuppressLint("NewApi")
        private void scheduleTaskAlarms() {

            // Alarms are set only for beans with task_tag 1 whose alert time has not passed.
            List<CalendarLabelBean> beanList = CalendarDao.getInstance().getAll();
            if (beanList.size() > 0 && beanList != null) {
                // Counts how many beans in a row share the same alert time, so that each one after
                // the first fires later.
                int delayTime = 0;
                for (CalendarLabelBean bean : beanList) {
                    if (bean.task_tag == 1) {

                        if (System.currentTimeMillis() > DateUtil2.parseMillis(bean.alertTime)) {
                            continue;
                        }

                        Intent alarmIntent = new Intent(context, MainActivity.class);
                        alarmIntent.putExtra("title", bean.getTitle());
                        alarmIntent.putExtra("content", bean.content);
                        alarmIntent.putExtra("taskTag", bean.task_tag);
                        alarmIntent.putExtra("type", bean.type);
                        alarmIntent.putExtra("sysId", bean.sysID);
                        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The request code is the begin time in milliseconds, truncated to int by
                        // the cast; cancelAlarm computes the same value from the same key.
                        int requestCode = (int) DateUtil2.dateToMillis(DateUtil2.parseDate(bean.getBegin_time()));
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        am.cancel(pendingIntent);
                        //运用AlarmManager注册定时器服务

                        long time = DateUtil2.dateToMillis(DateUtil2.parseDate(bean.alertTime));
                        // Example with three beans in a row at alert time T: the first fires at T
                        // and records T; the second sets delayTime to 1 and fires at T+35000; the
                        // third sets it to 2 and fires at T+70000.
                        if(lastAlertTime == time){
                            delayTime+=1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                am.setExact(AlarmManager.RTC_WAKEUP, time+(35*1000*delayTime), pendingIntent);
                            } else {
                                am.set(AlarmManager.RTC_WAKEUP, time+(35*1000*delayTime), pendingIntent);
                            }
                        }else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                am.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                            } else {
                                am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                            }
                            // A new alert time becomes the reference, and the counter restarts for
                            // the beans that follow.
                            lastAlertTime = time;
                            delayTime = 0;
                        }
                    }
                }
            } else {
                return;
            }
        }
    }
}
