/*
 * Reads new entries from the device call log, cleans up their numbers, attaches matching
 * call-recording files and stores them in the local calendar database. getRecord is the entry
 * point. It checks login, permission, whether a call is active and the `reading` flag, then waits
 * one second and runs syncCallLogs on an IO thread. syncCallLogs calls readCallLogs and
 * uploadToCrm, then inserts the rows. Recording files are found through getMediaRecord,
 * getRecordList and findFilePath, whose chosen paths are saved in GlobalPreference. On the main
 * thread, the latest call date is saved as the next read cutoff, and `reading` and `lastCallTime`
 * are cleared.
 */
package com.lorveno.project.logic.broadCast;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.RecordConfig;
import com.lorveno.project.logic.bean.RecordSystem;
import com.lorveno.project.logic.bean.table.DialRecord;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述:读取最近通话记录
 */
public enum
RecentContactsUtils {
    /**
     * The single constant makes this a process-wide singleton, so the two fields below are shared
     * by every caller.
     */
    INSTANCE;
    /**
     * Set in getRecord and cleared only in the main-thread result and error handlers, so at most one read is
     * in flight per process.
     */
    private boolean reading = false;
    /**
     * Holds the largest raw call-log DATE value among the rows kept by the current read.
     * readCallLogs resets it at its start, syncCallLogs returns it after a successful insert, and
     * both result handlers in getRecord reset it again.
     */
    private long lastCallTime = 0;

    /**
     * 同步通话记录
     */
    private long syncCallLogs(Context context, boolean sync) {
        // A null result from readCallLogs (no permission, no cursor or an exception) and an empty
        // list both fall through to return 0, which getRecord treats as "nothing new".
        List<CalendarLabelBean> calendarLabelBeens = readCallLogs(context);
        if (calendarLabelBeens != null && calendarLabelBeens.size() != 0) {

            // The auto-dial broadcast fires only on a sync read that found exactly one new call to
            // a mobile number with both flags on. The dialog flag is cleared in both branches, so
            // the broadcast is sent at most once per time the flag is set.
            if (sync && calendarLabelBeens.size() == 1 && StringUtils.isMobilePhone(calendarLabelBeens.get(0).getCustomerNumber()) && GlobalPreference.getInstance(context).getWxAutoDial() && GlobalPreference.getInstance(context).getWxAutoDialDialog()) {
                GlobalPreference.getInstance(context).setWxAutoDialDialog(false);
                sendResponseBroadcast(context, calendarLabelBeens.get(0).getCustomerNumber());
            } else {
                GlobalPreference.getInstance(context).setWxAutoDialDialog(false);
            }

            // A failure while matching recordings is only logged, so the rows are still inserted
            // below without record paths.
            try {
                uploadToCrm(context, calendarLabelBeens);
            } catch (Exception e) {
                RLog.e("APP录音文件夹为空!" + e.getMessage());
            }
            if (calendarLabelBeens.size() > 0) {
                // The return value depends on the insert result: on success the caller gets the
                // newest call date of this batch, otherwise 0.
                if (DBCalendar.getInstance().insert_logCall(context, calendarLabelBeens)) {
                    return RecentContactsUtils.this.lastCallTime;
                }
            }
        }
        return 0;
    }

    /**
     * 读取最近通话记录
     * 时间排序
     */
    @SuppressLint("MissingPermission")
    private List<CalendarLabelBean> readCallLogs(Context context) {

        // Reset so the maximum below covers only the rows read in this pass.
        lastCallTime = 0;
        boolean showTransMsg = false, cancelTransMsg = false;
        // Transfer notices count only when transfer is on and a transfer number is stored.
        if (GlobalPreference.getInstance(context).getTransferOpen() && !StringUtils.isEmpty(GlobalPreference.getInstance(context).getTransferNumber())) {
            showTransMsg = true;
        }

        if (GlobalPreference.getInstance(context).getTransferCancel()) {
            cancelTransMsg = true;
        }

        // The account list is filled only on API 23 and up. On older devices it stays null, so the
        // account extra and the subscription-id mapping below are skipped.
        List<PhoneAccountHandle> phoneAccountHandleList = null;
        try {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            }

            // When transfer is on and a cancel is pending, the cancel flag is cleared before the
            // cancel-instruction number is dialed, so the call is placed once per request.
            if (showTransMsg && cancelTransMsg) {
                GlobalPreference.getInstance(context).setTransferCancel(false);
                Intent call = new Intent();
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setAction(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:" + Uri.encode(GlobalPreference.getInstance(context).getTransferInstructCancel())));
                // With exactly two call-capable accounts, the second one is used if its id equals
                // the stored transfer card, otherwise the first. With any other count the system
                // picks the account.
                if (phoneAccountHandleList != null && phoneAccountHandleList.size() == 2) {
                    call.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(1).getId().equals(GlobalPreference.getInstance(context).getTransferCard()) ?
                            phoneAccountHandleList.get(1) : phoneAccountHandleList.get(0));
                }
                context.startActivity(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Cursor cursor = null;
        try {
            // Returning null here makes syncCallLogs return 0.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            // The cutoff starts at the stored first-launch time, which getRecord overwrites with
            // the newest synced call date.
            long time = GlobalPreference.getInstance(context.getApplicationContext()).getFirstLaunchTime();
            // Six hours are subtracted. For example, a stored time of 12:00 gives a cutoff of
            // 06:00.
            time = (time - (60L * 60L * 1000L * 6L));//6小时 拉取时间
            //防止无法拉取

            long maxTime = GlobalPreference.getInstance(context.getApplicationContext()).getRecordMaxTime();

            // The cutoff is raised to the record max time when that is later. With a 06:00 cutoff
            // and a 09:00 max time, only calls after 09:00 are read.
            time = time < maxTime ? maxTime : time;

            String virtualNumHttp = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
            MultiNumber mNumber = DBOther.getInstance().queryMultiNumber();

            // Only rows strictly newer than the cutoff are asked for, newest first, so
            // `lastCallTime` is set by the first kept row.
            Uri uriCallLog = Uri.parse("content://call_log/calls");
            cursor = context.getContentResolver().query(
                    uriCallLog,
                    null, "date > ?",
                    new String[]{time + ""},
                    "date DESC");

            if (cursor == null) {
                RLog.e("不支持读取通话记录");
                return null;
            }

            List<CalendarLabelBean> calls = new ArrayList<>();
            // Settings that stay the same for every row are read once before the loop.
            String dialPrefix = GlobalPreference.getInstance(context).getDialPrefix();
            String dialSuff = GlobalPreference.getInstance(context).getDialSuffix();
            String ringZhenHong = GlobalPreference.getInstance(context).getCloudPhoneZhenHongRing();
            String ringRefuse = GlobalPreference.getInstance(context).getCloudPhoneAoFaRing();
            while (cursor.moveToNext()) {
                CalendarLabelBean calendarLabelBean = new CalendarLabelBean();
                calendarLabelBean.setTitle(cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                String find_number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                // `number` holds the normalized form and `find_number` keeps the raw value. The
                // later checks look at one or both of them.
                String number = UtilTool.getMobile(find_number, "");
                long dates = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                calendarLabelBean.setBegin_time(DateUtil.Date_Conversion_10(dates));
                // With a comma-separated prefix setting, only the text before the first comma is
                // checked, against both forms of the number. On a match, the number is replaced by
                // the phone in the DialRecord found for this begin time. A single prefix is
                // instead cut off the front: prefix "99" turns "99123" into "123".
                if (!StringUtils.isEmpty(dialPrefix) && GlobalPreference.getInstance(context).getDialPreFixSet()) {
                    if (dialPrefix.contains(",")) {
                        String preASR = dialPrefix.substring(0, dialPrefix.indexOf(","));
                        boolean haveHuadongPre = number.startsWith(preASR) || number.equals(preASR)
                                || find_number.startsWith(preASR) || find_number.equals(preASR);
                        if (haveHuadongPre) {
                            DialRecord dialRecord = DBCalendar.getInstance().getDialNumber("", calendarLabelBean.getBegin_time(), 0);
                            number = dialRecord != null ? dialRecord.getPhone() : number;
                        }
                    } else {
                        if (number.startsWith(dialPrefix)) {
                            // The prefix is removed as literal text.
                            number = number.substring(dialPrefix.length());
                        }
                    }
                }
                // The suffix is cut off the end only if the number ends with it: suffix "88" turns
                // "12388" into "123".
                if (!StringUtils.isEmpty(dialSuff) &&
                        GlobalPreference.getInstance(context).getDialSufFixSet() && number.endsWith(dialSuff)) {
                    number = number.substring(0, number.length() - dialSuff.length());
                }

                // The call type column is kept in task_tag. matchRecordFiles later only looks for
                // recordings for types 1 and 2.
                int task_tag = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                calendarLabelBean.task_tag = task_tag;

                // A dial-record lookup by begin time happens when a first deputy number is set, a
                // transfer notice is active, or the raw number is longer than 30 characters. If a
                // record is found, the deputy prefixes are tried in order 1, 2, 3 against the
                // current number, and the number is then replaced by the recorded phone.
                if (!StringUtils.isEmpty(mNumber.getDeputy1()) || showTransMsg || find_number.length() > 30) { //数据库有多个号码
                    DialRecord dialRecord = DBCalendar.getInstance().getDialNumber("", calendarLabelBean.getBegin_time(), 0);
                    if (dialRecord != null) {
                        if (!StringUtils.isEmpty(mNumber.getDeputy1()) && number.startsWith(mNumber.getDeputy1())) {
                            calendarLabelBean.setDeputyMode(mNumber.getDeputy1());
                        } else if (!StringUtils.isEmpty(mNumber.getDeputy2()) && number.startsWith(mNumber.getDeputy2())) {
                            calendarLabelBean.setDeputyMode(mNumber.getDeputy2());
                        } else if (!StringUtils.isEmpty(mNumber.getDeputy3()) && number.startsWith(mNumber.getDeputy3())) {
                            calendarLabelBean.setDeputyMode(mNumber.getDeputy3());
                        }
                        number = dialRecord.getPhone();
                        if (find_number.length() > 30) {
                            // Tag 1001 takes these long-number rows out of recording matching,
                            // because that only accepts tags 1 and 2.
                            calendarLabelBean.task_tag = 1001;
                        }
                    }
                }

                // The ring lists are searched for "number," so each entry has to be followed by a
                // comma to match. A leading-zero number is checked both with and without the zero.
                // For example, "0123" matches a list holding "123,".
                if (number.startsWith("0")) {
                    String withoutZero = number.substring(1);
                    if (!StringUtils.isEmpty(ringZhenHong) && (ringZhenHong.contains(withoutZero + ",") || ringZhenHong.contains(number + ","))
                            || !StringUtils.isEmpty(ringRefuse) && (ringRefuse.contains(withoutZero + ",") || ringRefuse.contains(number + ","))) {
                        continue;
                    }
                    // The virtual-number check is a plain substring test, so any number that
                    // appears inside the stored value is skipped.
                    if (!StringUtils.isEmpty(virtualNumHttp) && virtualNumHttp.contains(withoutZero)) {
                        continue;
                    }
                } else {
                    if (!StringUtils.isEmpty(virtualNumHttp) && virtualNumHttp.contains(number)) {
                        continue;
                    }
                }

                // A number exactly equal to the stored roaming number is dropped.
                if (GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneRoamCorp().equals(number)) {//是市漫游
                    continue;
                }

                calendarLabelBean.setTarget_customer(number);
                calendarLabelBean.setCustomerNumber(number);

                // The values "0" and "1" are mapped by index to the matching call-capable account
                // id when the list holds that index. Any other value is stored as read.
                String subId = cursor.getString(cursor.getColumnIndex("subscription_id"));
                if (subId != null && phoneAccountHandleList != null && phoneAccountHandleList.size() > StringUtils.stringToInt(subId)) {
                    if (subId.equals("0")) {
                        subId = phoneAccountHandleList.get(StringUtils.stringToInt(subId)).getId();
                    } else if (subId.equals("1")) {
                        subId = phoneAccountHandleList.get(StringUtils.stringToInt(subId)).getId();
                    }
                }
                // The value stored is either the mapped account id or the column text as read
                // (possibly null).
                calendarLabelBean.setSubscription_id(subId);

                // For zero-duration calls the stop time is not set, and matchRecordFiles skips
                // beans whose stop time is 0.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION));
                if (duration > 0) {
                    // The stop time is the begin time plus the DURATION column, which the call log
                    // gives in seconds.
                    calendarLabelBean.setStop_time(calendarLabelBean.getBegin_time() + cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION)));
                }

                calendarLabelBean.userType = 4;
                calendarLabelBean.operateId = 1;
                // A row is kept only when it has a number and getCallLogExistence accepts its
                // begin time. Only kept rows can raise `lastCallTime`, so dropped rows never move
                // the next cutoff.
                if (!StringUtils.isEmpty(calendarLabelBean.target_customer) && DBCalendar.getInstance().getCallLogExistence(calendarLabelBean.getBegin_time())) {
                    if (dates > lastCallTime) {
                        lastCallTime = dates;
                    }
                    calls.add(calendarLabelBean);
                }

            }
            RLog.e(calls.size() > 0 ? "读取通话记录：" + this.lastCallTime + "--" + calls.size() : "读取通话记录为空");
            return calls;
        } catch (Exception e) {
            RLog.e("读取通话记录错误：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 解绑总机
     */
    private void unbindCloudPhoneLc(final Context context, String lcbId) {
        // The stored id is cleared only on success. The unbind flag was already cleared by
        // getRecord, so a failed request is not retried unless the flag is set again.
        BaseObserver observer = new BaseObserver<BaseEntity>() {
            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                GlobalPreference.getInstance(context).setCloudPhoneLCBId("");
            }

            @Override
            public void onHandleError(int code, String msg) {
            }
        };
        // The request runs asynchronously, so getRecord goes on without waiting for the result.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().delSubidLc(context, lcbId, observer);
    }

    /**
     * @param calendarLabelBeens 匹配录音文件
     */
    private void uploadToCrm(Context context, List<CalendarLabelBean> calendarLabelBeens) {
        // Recordings are matched only when CRM is open and the user type is not personal.
        // Otherwise the beans keep no record path.
        if (GlobalPreference.getInstance(context.getApplicationContext()).getOpenCRM() && !GlobalPreference.getInstance(context.getApplicationContext()).getUserTypePerosnal()) {
            matchRecordFiles(context, calendarLabelBeens);
        } else {
            RLog.e("没有CRM权限!");
        }
    }

    /**
     * 发送广播
     */
    private void sendResponseBroadcast(Context mContext, String number) {
        // setPackage limits delivery to receivers in this app.
        Intent intent = new Intent("com.lorveno.project.BC");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("Response", number);
        intent.putExtra("Code", 369098758);
        mContext.sendBroadcast(intent);
    }

    /**
     * 查找文件
     */
    public List<RecordSystem> findFilePath(RecordConfig recordConfig) {

        // Lists root/url. Plain files are collected only when url is non-empty. Each subdirectory
        // is scanned one more level through findFilePathChild, so the search goes at most two
        // levels deep.
        List<RecordSystem> lists = new ArrayList<>();
        String filePath = null;

        try {
            RLog.e("读取文件：" + recordConfig.url + " " + recordConfig.vice_url);

            if (StringUtils.isEmpty(recordConfig.url)) {
                filePath = recordConfig.root + "/";
            } else {
                filePath = recordConfig.root + "/" + recordConfig.url;
            }

            File f = new File(filePath);
            // If the path is not a readable directory, list() yields null. The loop then throws,
            // and the catch returns whatever was collected so far.
            String[] tempList = f.list();
            for (int i = 0; i < tempList.length; i++) {
                // A separator is added only when filePath doesn't already end with one, as with an
                // empty url, whose path ends in "/".
                String files = !filePath.endsWith(File.separator) ? File.separator + tempList[i] : tempList[i];
                File readFile = new File(filePath + files);
                String filename = readFile.getName().toLowerCase(); //防止大写
                if (readFile.isFile() && !StringUtils.isEmpty(recordConfig.url)) {//读取录音文件夹
                    RecordSystem recordSystem = new RecordSystem();
                    // Names are stored lowercased with spaces removed. Files are matched later by
                    // timestamp only.
                    recordSystem.name = filename.replace(" ", "");
                    recordSystem.url = readFile.getPath();
                    // The file time goes through the same Date_Conversion_10 as the call begin
                    // time, so the two can be compared directly.
                    recordSystem.added = DateUtil.Date_Conversion_10(readFile.lastModified());
                    lists.add(recordSystem);
                } else if (readFile.isDirectory()) {
                    // The child scan gets a copy of the config whose url is extended by the
                    // subdirectory name.
                    List<RecordSystem> temps = findFilePathChild(recordConfig.copy(recordConfig.url + "/" + files));
                    lists.addAll(temps);
                }
            }
        } catch (Exception e) {
            RLog.e("读取文件错误:" + e.getMessage());
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 二级查找文件
     */
    public List<RecordSystem> findFilePathChild(RecordConfig recordConfig) {

        // Same listing as findFilePath, but subdirectories are ignored, which ends the descent at
        // this level.
        List<RecordSystem> lists = new ArrayList<>();
        String filePath = null;
        try {
            RLog.e("读取文件：" + recordConfig.url + " " + recordConfig.vice_url);
            if (StringUtils.isEmpty(recordConfig.url)) {
                filePath = recordConfig.root + "/";
            } else {
                filePath = recordConfig.root + "/" + recordConfig.url;
            }

            File f = new File(filePath);
            String[] tempList = f.list();
            for (int i = 0; i < tempList.length; i++) {
                String files = !filePath.endsWith(File.separator) ? File.separator + tempList[i] : tempList[i];
                File readFile = new File(filePath + files);
                String filename = readFile.getName().toString().toLowerCase(); //防止大写
                if (readFile.isFile() && !StringUtils.isEmpty(recordConfig.url)) {//读取录音文件夹
                    RecordSystem recordSystem = new RecordSystem();
                    recordSystem.name = filename.replace(" ", "");
                    recordSystem.url = readFile.getPath();
                    recordSystem.added = DateUtil.Date_Conversion_10(readFile.lastModified());
                    lists.add(recordSystem);
                }
            }
        } catch (Exception e) {
            RLog.e("读取文件错误: findFilePathChild - " + e.getMessage());
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 为通话记录匹配系统录音文件
     */
    private void matchRecordFiles(Context context, List<CalendarLabelBean> calendarLabelBeans) {

        RecordConfig recordConfig;
        // With no saved route, the location is looked up through getMediaRecord. Otherwise the
        // saved route and candidate names are used as they are.
        if (StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getRecordRoute())) {//搜索录音地址
            recordConfig = getMediaRecord(context);
        } else { //直接读取
            recordConfig = new RecordConfig();
            recordConfig.url = GlobalPreference.getInstance(context.getApplicationContext()).getRecordRoute();
            recordConfig.nominate1 = GlobalPreference.getInstance(context.getApplicationContext()).getRecordNominate1();
            recordConfig.nominate2 = GlobalPreference.getInstance(context.getApplicationContext()).getRecordNominate2();
            try {
                RLog.e("匹配：" + recordConfig.url + "  " + FileAccessor.getVersionName());
            } catch (Exception e) {

            }
        }
        // The root comes from settings. It falls back to the external storage path when it is
        // empty or contains "Android".
        recordConfig.root = GlobalPreference.getInstance(context.getApplicationContext()).getRecordLocation();
        if (StringUtils.isEmpty(recordConfig.root) || recordConfig.root.contains("Android")) {
            recordConfig.root = FileAccessor.getExternalStorePath();
        }
        // getRecordList may switch the config to its backup url, and it saves or clears the route
        // depending on whether files were found.
        List<RecordSystem> lists = getRecordList(context, recordConfig);

        if (lists != null && lists.size() > 0) {//判断是否有录音
            // Sorting puts the newest files first.
            Collections.sort(lists, new ComparatorValues());
            for (CalendarLabelBean calendarLabelBean : calendarLabelBeans) {
                // Only call types 1 and 2 with a set stop time are matched.
                if (calendarLabelBean.task_tag != 1 && calendarLabelBean.task_tag != 2) {
                    continue;
                }
                if (calendarLabelBean.getStop_time() == 0) {
                    continue;
                }
                String recordPath = "";
                for (RecordSystem recordSystem : lists) {

                    // A file matches when its time is 0 to 70 units after the call's begin or
                    // stop. For begin 1000 and stop 1030, a file at 1090 is 90 after the begin
                    // (no) but 60 after the stop (yes). The loop doesn't break, so with the list
                    // newest-first, the last match, which is the oldest matching file, wins.
                    boolean nearBegin = recordSystem.added - calendarLabelBean.getBegin_time() >= 0 && recordSystem.added - calendarLabelBean.getBegin_time() <= 70;
                    boolean nearStop = recordSystem.added - calendarLabelBean.getStop_time() >= 0 && recordSystem.added - calendarLabelBean.getStop_time() <= 70;

                    if (nearBegin || nearStop) {
                        recordPath = recordSystem.url;
                        RLog.e("匹配成功!time");
                    }
                }

                // Beans with no matching file get an empty path.
                calendarLabelBean.setRecord(recordPath);
            }

        } else {
            RLog.e("系统录音文件夹为空!");
        }
    }

    /**
     * 查找系统录音文件, 主路径没有时使用备用路径
     */
    public List<RecordSystem> getRecordList(Context context, RecordConfig recordConfig) {
        // If the main url finds nothing and a backup url exists, the backup becomes the url and
        // the backup is set to null, so the config shows which path was actually used.
        List<RecordSystem> recordSystems = findFilePath(recordConfig);
        if ((recordSystems == null || recordSystems.size() == 0) && !StringUtils.isEmpty(recordConfig.vice_url)) { //查找文件
            recordConfig.url = recordConfig.vice_url;
            recordConfig.vice_url = null;
            recordSystems = findFilePath(recordConfig);
        }
        // findFilePath always returns a list, so this check is on an empty result. Clearing route
        // and location makes the next match run discovery through getMediaRecord again.
        if (recordSystems.size() == 0) {
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordRoute("");
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordLocation("");

            RLog.e("查找系统录音失败!");
        } else {
            // On success the url that found files is saved, so later matches read it directly.
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordRoute(recordConfig.url);
            RLog.e("查找系统录音文件成功! 共：" + recordSystems.size());
        }
        return recordSystems;
    }

    /**
     * @param context 获取系统录音路径配置
     */
    @SuppressLint("DefaultLocale")
    public RecordConfig getMediaRecord(Context context) {
        RecordConfig recordConfig = null;
        // The lookup is done first, by the device's brand, model and release.
        recordConfig = getRecordMediaRecrod(context);

        // With no lookup result, a default url is chosen by brand. Every branch except the first
        // gives "record/". Nothing is saved in this case.
        if (recordConfig == null) { //没有找到
            recordConfig = new RecordConfig();
            String brand = PhoneHelper.getBrand().toLowerCase();
            if (brand.equals("xiaomi")) {//小米
                recordConfig.url = "MIUI/sound_recorder/call_rec/";
            } else if (brand.equals("honor")) {//荣耀
                recordConfig.url = "record/";
            } else if (brand.equals("huawei")) { //华为
                recordConfig.url = "record/";
            } else {
                recordConfig.url = "record/";
            }

            //通话录音没有找到
        } else {
            // A found config is saved so that matchRecordFiles skips discovery next time.
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordRoute(recordConfig.url);
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordNominate1(recordConfig.nominate1);
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordNominate2(recordConfig.nominate2);
            String brand = PhoneHelper.getBrand().toLowerCase();
            String model = PhoneHelper.getModel().toLowerCase();
            RLog.e("匹配：" + brand + " " + model + " " + recordConfig.url + " " + recordConfig.vice_url);
        }
        return recordConfig;
    }

    /**
     * 读取通话记录
     *
     * @param syncAutoDial 是否同步自动拨号
     */
    public void getRecord(final Context context, final boolean syncAutoDial) {

        // Nothing runs while auto mode is on and isLastTime reports true.
        if (PhoneTime.getInstance().isAuto() && PhoneTime.getInstance().isLastTime()) {
            return;
        }

        // Only logged-in users are synced, and nothing runs while a call is in use.
        if (!StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getLoginID()) && GlobalPreference.getInstance(context.getApplicationContext()).isLoginSuccess()) {

            if (PhoneUtils.phoneIsInUse(context)) {
                return;
            }

            //跳自动拨号
            boolean isAuto = syncAutoDial;
            // When auto-dial is running, dialing goes on instead. isAuto is set to false so
            // syncCallLogs sends no auto-dial broadcast and the socket release below is skipped.
            if (syncAutoDial && PhoneTime.getInstance().isAuto()) {
                PhoneTime.getInstance().automaticDialing(context, true);
                isAuto = false;
            }


            //进入界面同步
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                RLog.e("没有开启读取通话记录权限!");
                return;
            }

            // The flag is checked after every earlier return, so an exit before this point never
            // leaves it set.
            if (reading) {
                return;
            }

            reading = true;
            // The unbind flag is cleared before the request is sent, so the unbind is sent once
            // per time the flag is set.
            if (!StringUtils.isEmpty(GlobalPreference.getInstance(context).getCloudPhoneLCBId()) && GlobalPreference.getInstance(context).getCloudPhoneLCUnBInd()) {
                GlobalPreference.getInstance(context).setCloudPhoneLCUnBInd(false);
                unbindCloudPhoneLc(context, GlobalPreference.getInstance(context).getCloudPhoneLCBId());
            }

            if (isAuto) { //电话同步
                try {
                    // Any exception from the socket release is ignored, so the read still goes
                    // ahead.
                    SocketUtils.getInstance().getSocketService().releaseAgain();
                } catch (Exception e) {

                }
            }
            final boolean syncDial = isAuto;
            // new Handler() binds to the calling thread's Looper, so getRecord has to be called on
            // a thread that has one. The read starts one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Flowable.create(new FlowableOnSubscribe<Long>() {
                        @Override
                        public void subscribe(FlowableEmitter<Long> e) throws Exception {
                            // The application context is used here, not the caller's context.
                            long time = syncCallLogs(CIOApplication.getInstance(), syncDial);
                            e.onNext(time);
                        }
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // A nonzero value means rows were inserted. Saving it as the
                                    // first-launch time makes the next read start six hours before
                                    // this latest call, and later still if the record max time is
                                    // later.
                                    if (aLong != 0) {
                                        UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());
                                        GlobalPreference.getInstance(context.getApplicationContext()).setFirstLaunchTime(aLong);
                                        // The update alarm is scheduled now and again three
                                        // seconds later.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());
                                            }
                                        }, 3000);

                                        Intent intent = new Intent("com.lorveno.project.BC");
                                        intent.putExtra("Code", 369098755);
                                        CIOApplication.getInstance().sendBroadcast(intent);
                                    }
                                    // Reading is cleared here and in the error handler.
                                    reading = false;
                                    // Clearing both fields lets the next getRecord start a new
                                    // read.
                                    lastCallTime = 0;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    RLog.e("读取通话记录错误：" + throwable.getMessage());
                                    // The error path clears the same fields, so a failed read
                                    // doesn't block later calls.
                                    reading = false;
                                    lastCallTime = 0;
                                }
                            });
                }
            }, 1000);
        }
    }

    @SuppressLint("DefaultLocale")
    public RecordConfig getRecordMediaRecrod(Context context) {
        // Brand, model and release are lowercased before the XML lookup. getMediaRecord treats a
        // null result as "not found".
        String brand = PhoneHelper.getBrand().toLowerCase();
        String model = PhoneHelper.getModel().toLowerCase();
        String release = PhoneHelper.getRelease().toLowerCase();
        return FileAccessor.getRecordConfigFromXml(context, brand, model, release);
    }

    /**
     * 时间比较, 新的在前
     */
    public final class ComparatorValues implements Comparator<RecordSystem> {

        @Override
        public int compare(RecordSystem object1, RecordSystem object2) {

            // Arguments are in reversed order so larger times come first. Long.compare avoids the
            // overflow that subtracting two longs could cause.
            return Long.compare(object2.added, object1.added);

        }
    }

    /**
     * Returns the same single enum constant on every call.
     */
    public static RecentContactsUtils getInstance() {
        return RecentContactsUtils.INSTANCE;
    }

}
