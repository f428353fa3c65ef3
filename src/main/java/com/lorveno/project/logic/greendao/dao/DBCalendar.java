/*
 * Keeps the calendar table of the greenDAO database: plans, call logs, SMS logs and visit notes,
 * each stored as a CalendarLabelBean tied to the logged-in account through PrimaryId. DBCalendar
 * is a lazily created singleton that uses daoManager and the observer list from
 * AbstractSQLManager; writers call notifyChanged with one calendar path so OnDataChange listeners
 * reload. Sync state lives in OperateId: 1 added and waiting for upload, 2 edited, 3 deleted
 * locally, 0 synced, and the submit/update methods move rows between these states. Call logging
 * matches DialRecord rows from addDialNumber, may go through sendSMS, and stores rows that the
 * dial-limit counts later read.
 */
package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.calendar.plan.PlanMainExpandable;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CalendarLabelFileBean;
import com.lorveno.project.logic.bean.DialSearchData;
import com.lorveno.project.logic.bean.Lrc;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.bean.SearchData;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.WxDial;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitSmsTemplate;
import com.lorveno.project.logic.bean.submit.SubmitWxCalendar;
import com.lorveno.project.logic.bean.table.DialRecord;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.CalendarLabelFileBeanDao;
import com.lorveno.project.logic.greendao.gen.DialRecordDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.SmsTemplateDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHSmsManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.base.CalendarAlarmHelper;
import com.lorveno.project.utils.AlarmCalendarUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 日历数据库类
 *
 */
public class DBCalendar extends AbstractSQLManager {

    /**
     * Holds the single DBCalendar; volatile so the double-checked creation in getInstance hands a
     * fully built object to other threads.
     */
    private static volatile DBCalendar instance = null;

    /**
     * 获取时间段内强制通话数量
     */
    private long countPowerCalls(int id, String subID, long begin, long stop) {
        // Counts PowerCount 1 rows of the current login whose begin time lies in [begin, stop],
        // inclusive at both ends. getCalendarPowerCount calls this once per time window with begin
        // set to now minus the window length.
        QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
        qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
        qb.where(CalendarLabelBeanDao.Properties.PowerCount.eq(1));
        qb.where(CalendarLabelBeanDao.Properties.Begin_time.between(begin, stop));
        // The two subscription keys (the int slot index and the string subscription id) form one
        // OR group, and that group is ANDed with the filters added before and after it.
        qb.whereOr(CalendarLabelBeanDao.Properties.Subscription_id.eq(id), CalendarLabelBeanDao.Properties.Subscription_id.eq(subID));
        // In dial mode 1 only connected calls count: stop time must be non-zero and the raw SQL
        // demands a positive duration, so begin 1000 with stop 1000 is left out while begin 1000
        // with stop 1045 counts.
        if (GlobalPreference.getInstance(CIOApplication.getInstance()).getDialMode() == 1) {
            qb.where(CalendarLabelBeanDao.Properties.Stop_time.notEq(0), new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Stop_time.columnName + " - " + CalendarLabelBeanDao.Properties.Begin_time.columnName + " > 0 "));
        }
        return qb.count();
    }

    /**
     * 获取时间段内指定副号的通话数量
     */
    private long countDeputyCalls(String primaryId, int id, String subID, String number, int limit, long begin, long stop) {
        // Counts rows for one number slot of a MultiNumber setup. A non-empty number must equal
        // DeputyMode; an empty or null number selects rows whose DeputyMode is NULL, which is how
        // calls on the primary number are counted. Callers pass MultiNumber.getAddUp() as limit
        // and a local-midnight-to-next-midnight range as begin and stop.
        QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
        qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(primaryId));
        qb.where(CalendarLabelBeanDao.Properties.Begin_time.between(begin, stop));
        if (!StringUtils.isEmpty(number)) {
            qb.where(CalendarLabelBeanDao.Properties.DeputyMode.eq(number));
        } else {
            qb.where(CalendarLabelBeanDao.Properties.DeputyMode.isNull());
        }
        qb.whereOr(CalendarLabelBeanDao.Properties.Subscription_id.eq(id), CalendarLabelBeanDao.Properties.Subscription_id.eq(subID));
        // With limit 2 only rows with a non-zero stop time and a positive duration are counted,
        // the same connected-call rule that countPowerCalls applies in dial mode 1.
        if (limit == 2) {
            qb.where(CalendarLabelBeanDao.Properties.Stop_time.notEq(0), new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Stop_time.columnName + " - " + CalendarLabelBeanDao.Properties.Begin_time.columnName + " > 0 "), CalendarLabelBeanDao.Properties.Begin_time.notEq(CalendarLabelBeanDao.Properties.Stop_time.columnName));
        }
        return qb.count();
    }

    /**
     * Sends the filled template to the server and finalises the log row through
     * insert_Calendar_data. sendSMS has already stored the row with smsType 1 before calling here,
     * and insertOrReplace lets these callbacks overwrite that value. A response with a non-zero
     * code, or a list that does not hold exactly one entry, leaves the stored row as it is.
     */
    private void sendSmsRequest(Context context, final CalendarLabelBean bean, List<SubmitSmsTemplate> templateList) {
        BaseObserver<List<SMSResult>> observer = new BaseObserver<List<SMSResult>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SMSResult>> t) {
                if (t.getCode() == 0) {
                    List<SMSResult> list = t.getData();
                    if (list != null && list.size() == 1) {
                        SMSResult smsResult = list.get(0);
                        // A null single result or any status other than "0" ends as smsType 2;
                        // status "0" confirms smsType 1.
                        if (smsResult == null) {
                            insert_Calendar_data(bean, 2);
                            return;
                        }
                        if ("0".equals(smsResult.getStatus())) {
                            insert_Calendar_data(bean, 1);
                        } else {
                            // Error code "102" also asks SocketUtils to refresh the data item
                            // given by the fixed constant, before the toast and the smsType 2
                            // write.
                            if ("102".equals(smsResult.getErrorcode())) {
                                SocketUtils.getInstance().updateSpecifiedData(1342177297);
                            }
                            ToastUtil.showDefaultToast(smsResult.getResult());
                            insert_Calendar_data(bean, 2);
                        }
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // A failed request is shown to the user and recorded as smsType 2, replacing the 1
                // that sendSMS wrote.
                ToastUtil.showDefaultToast("发送短信请求失败");
                insert_Calendar_data(bean, 2);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().sendSMS(context, templateList, observer);
    }

    /**
     * 单例模式
     */
    public static DBCalendar getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, the
        // inner test keeps two threads that both saw null from building two instances. The lock is
        // DaoManager.class, so it is shared with any other code that synchronizes on that class.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DBCalendar();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新
     */
    public static void notifyChanged(String path) {
        // Every writer in this class passes the same calendar path, so listeners cannot tell which
        // rows changed and have to reload what they show.
        DBCalendar.getInstance().notifyObservers(path);
    }

    /**
     * 注册
     */
    public static void registerObserver(OnDataChange observer) {
        // Observers are held by the singleton, so registrations last until unregisterObserver is
        // called with the same object.
        DBCalendar.getInstance().addObserver(observer);
    }

    /**
     * 反注册
     */
    public static void unregisterObserver(OnDataChange observer) {
        DBCalendar.getInstance().removeObserver(observer);
    }

    /**
     * 查询客户计划
     *
     * @param id   客户ID
     * @param type 计划类型
     * @return 客户计划
     */
    public CalendarLabelBean QueryClientPlan(String id, int type) {
        // Finds the newest open plan (task tag 1, complete 0) of the given type for a customer
        // (userType 1), skipping rows marked deleted. The window is now ±86400 seconds (24*60*60),
        // so a plan starting 23 hours ago or 23 hours ahead qualifies while one 25 hours away does
        // not. Exceptions are logged and give null.
        try {
            long timestamp = DateUtil.Date_Conversion_10(System.currentTimeMillis());
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Task_tag.eq(1));
            qb.where(CalendarLabelBeanDao.Properties.Type.eq(type));
            qb.where(CalendarLabelBeanDao.Properties.Complete.eq(0));
            qb.where(CalendarLabelBeanDao.Properties.UserType.eq(1));
            qb.where(CalendarLabelBeanDao.Properties.Target_customer.eq(id));
            qb.where(CalendarLabelBeanDao.Properties.Begin_time.between(timestamp - 24 * 60 * 60, timestamp + 24 * 60 * 60));
            qb.where(CalendarLabelBeanDao.Properties.OperateId.notEq(3));
            // limit(1) after sorting lets unique() pick the latest match instead of throwing when
            // several plans qualify.
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(1);
            return qb.unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /***
     * 查询上传附件
     */
    public List<RecordUpload> Query_Enclosure() {
        // Lists attachments still on local storage: File1-File3 values that start with the
        // external storage path and so have not been replaced by an uploaded URL in
        // update_Enclosure. Each matching column becomes its own RecordUpload stamped with the
        // row's begin time.
        List<RecordUpload> recordUploads = new ArrayList<>();
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // The path prefix is written straight into three LIKE literals; a row is returned when
            // any one column matches, which is why each column is checked again below.
            String fileSql = CalendarLabelBeanDao.Properties.File1.columnName + " LIKE '" + FileAccessor.getExternalStorePath() + "%' OR " + CalendarLabelBeanDao.Properties.File2.columnName + " LIKE '" + FileAccessor.getExternalStorePath() + "%' OR " + CalendarLabelBeanDao.Properties.File3.columnName + " LIKE '" + FileAccessor.getExternalStorePath() + "%'";
            qb.where(new WhereCondition.StringCondition(fileSql), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            List<CalendarLabelBean> calendarLabelBeans = qb.list();

            if (calendarLabelBeans != null && calendarLabelBeans.size() > 0) {
                for (CalendarLabelBean calendar : calendarLabelBeans) {
                    // One row can yield up to three uploads; an empty column, or one pointing
                    // elsewhere such as an already uploaded URL, is skipped while its siblings may
                    // still be added.
                    if (!StringUtils.isEmpty(calendar.getFile1()) && calendar.getFile1().startsWith(FileAccessor.getExternalStorePath())) {
                        RecordUpload recordUpload = new RecordUpload();
                        recordUpload.url = calendar.getFile1();
                        recordUpload.time = calendar.getBegin_time();
                        if (!StringUtils.isEmpty(recordUpload.url))
                            recordUploads.add(recordUpload);
                    }
                    if (!StringUtils.isEmpty(calendar.getFile2()) && calendar.getFile2().startsWith(FileAccessor.getExternalStorePath())) {
                        RecordUpload recordUpload = new RecordUpload();
                        recordUpload.url = calendar.getFile2();
                        recordUpload.time = calendar.getBegin_time();
                        if (!StringUtils.isEmpty(recordUpload.url))
                            recordUploads.add(recordUpload);
                    }
                    if (!StringUtils.isEmpty(calendar.getFile3()) && calendar.getFile3().startsWith(FileAccessor.getExternalStorePath())) {
                        RecordUpload recordUpload = new RecordUpload();
                        recordUpload.url = calendar.getFile3();
                        recordUpload.time = calendar.getBegin_time();
                        if (!StringUtils.isEmpty(recordUpload.url))
                            recordUploads.add(recordUpload);
                    }
                }
            }
            // An empty list means nothing is pending; null is returned only when the query throws.
            return recordUploads;
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 查询上传录音
     */
    public List<RecordUpload> Query_Record(Context context) {
        // Lists recordings still stored locally: rows whose Record begins with an SD card root or
        // with /data/user/, paths that update_Record has not yet swapped for an uploaded URL.
        // Empty Record values are dropped.
        List<RecordUpload> recordUploads = new ArrayList<>();
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            String fileSql;
            String[] sdCardPaths = FileAccessor.getAllSdPaths(context);
            // One root gives one LIKE term, two roots give two; with none or more than two the
            // external storage path is used instead.
            if (sdCardPaths.length == 1) {
                fileSql = CalendarLabelBeanDao.Properties.Record.columnName + " LIKE '" + sdCardPaths[0] + "%'";
            } else if (sdCardPaths.length == 2) {
                fileSql = CalendarLabelBeanDao.Properties.Record.columnName + " LIKE '" + sdCardPaths[0] + "%' OR " + CalendarLabelBeanDao.Properties.Record.columnName + " LIKE '" + sdCardPaths[1] + "%'";
            } else {
                fileSql = CalendarLabelBeanDao.Properties.Record.columnName + " LIKE '" + FileAccessor.getExternalStorePath() + "%'";
            }
            // The /data/user/ prefix is added whatever the SD card branch chose.
            fileSql = fileSql + " OR " + CalendarLabelBeanDao.Properties.Record.columnName + " LIKE '/data/user/%'";
            qb.where(new WhereCondition.StringCondition(fileSql), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            List<CalendarLabelBean> calendarLabelBeans = qb.list();
            if (calendarLabelBeans != null && calendarLabelBeans.size() > 0) {
                for (CalendarLabelBean calendar : calendarLabelBeans) {
                    RecordUpload recordUpload = new RecordUpload();
                    recordUpload.url = calendar.getRecord();
                    recordUpload.time = calendar.getBegin_time();
                    if (!StringUtils.isEmpty(recordUpload.url))
                        recordUploads.add(recordUpload);
                }
            }
            return recordUploads;
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拨出号码
     */
    public void addDialNumber(String number, WxDial dial, long addTime) {
        // Records an outgoing dial so the call log written later can be matched to it:
        // getDialNumber looks these rows up by phone and a short window around the call start.
        // Failures are only logged.
        try {
            DialRecord dialRecord = new DialRecord();
            dialRecord.setPhone(number);
            // Type is 1 when a WxDial is supplied and 0 otherwise; insert_logCall and
            // insert_sip_logCall pick different task tags from it, e.g. a connected direct call
            // becomes 11 for type 1 and 55 for type 0.
            dialRecord.setType(dial == null ? 0L : 1L);
            dialRecord.setWxCId(dial == null ? "" : dial.getCid());//对外联系人ID
            dialRecord.setWxTaskId(dial == null ? "" : dial.getWxTaskId());//任务ID
            dialRecord.setAddTime(addTime);//10位时间戳
            daoManager.getDaoSession().getDialRecordDao().insert(dialRecord);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 录音文件写完：录音名以 name 开头的通话记录改用该文件
     */
    public void addCallRecordFile(String name, String filePath) {
        // Delegates to update_Record, which takes the first row of this login whose Record starts
        // with name, stores filePath there and queues the row for upload again.
        update_Record(name, filePath);
    }

    /**
     * 拨出号码，带呼叫id与随路数据（拨号记录表不存这两项）
     */
    public void addDialNumber(String number, WxDial dial, long addTime, String callId, String customParam) {
        // callId and customParam are accepted but dropped; only number, dial and addTime reach the
        // DialRecord row.
        addDialNumber(number, dial, addTime);
    }

    /**
     * 最近 size 条已接通的去电（task_tag 3、11、55），新的在前，用于检查是否开启了通话录音
     */
    public List<CalendarLabelBean> queryRecordOpen(int size) {
        try {
            // Tags 3, 11 and 55 are the connected tags insert_logCall assigns to direct outgoing
            // calls. Newest begin time first; null on failure.
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            CalendarLabelBeanDao.Properties.Task_tag.in(3, 11, 55))
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(size).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 按本机SIM卡查询拨打轮询：两张卡且设置的卡是卡2时按卡2（位置1）统计，否则按卡1
     */
    public int queryMultiNumber(List<com.lorveno.project.logic.bean.PhoneSimInfo> list, MultiNumber multiNumber) {
        // Maps the SIM list to a slot index: exactly two SIMs whose second PhoneAccountHandle id
        // equals the configured subscription id give 1; one SIM, a missing handle or a mismatch
        // gives 0. The int overload matches this index against Subscription_id alongside the
        // string id.
        int position = list.size() == 2 && list.get(1).getPhoneAccountHandle() != null
                && list.get(1).getPhoneAccountHandle().getId().equals(multiNumber.getSubscription_id()) ? 1 : 0;
        return queryMultiNumber(position, multiNumber);
    }

    /**
     * 轮询结果对应的副号：1、2、3 为副号1-3，其余（0 主号）不加副号
     */
    public String getMultiNumberDeputy(MultiNumber multiNumber, int status) {
        // Turns a queryMultiNumber result into the deputy number to dial: 1, 2 and 3 select
        // deputy1-3, while 0, -1 or any other value gives an empty string, as does a configured
        // deputy that is null.
        String deputy = status == 1 ? multiNumber.getDeputy1() : status == 2 ? multiNumber.getDeputy2() : status == 3 ? multiNumber.getDeputy3() : null;
        return deputy == null ? "" : deputy;
    }

    /**
     * 添加语音识别结果到计划
     */
    public void addLrcToCalendarLabelBean(int id, String text) {
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // Matches id against both Id and SysID within the current login and takes the first
            // hit; no match makes get(0) throw, which is logged and leaves the table unchanged.
            // text is the JSON list that getLrcToCalendarLabelBean parses back.
            CalendarLabelBean calendar = qb.whereOr(CalendarLabelBeanDao.Properties.Id.eq(id), CalendarLabelBeanDao.Properties.SysID.eq(id)).where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).list().get(0);
            calendar.setDiscern(true);
            calendar.setDiscernText(text);
            daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Empties the greenDAO session's identity scope, so later queries build fresh entities from
     * the database instead of returning cached ones; insert_CalendarLabelBeans calls it after a
     * bulk merge.
     */
    public void clear() {
        daoManager.getDaoSession().clear();
    }

    /**
     * 根据ID删除计划
     *
     * @param bean 计划
     */
    public boolean deleteCalendar(CalendarLabelBean bean) {
        // Marks a plan deleted so the next upload can report it. Not found: the bean itself is
        // inserted with OperateId 3, so the deletion still reaches the server. Found without a
        // server id: never uploaded, so removed outright. Found with a server id: kept as a
        // tombstone with OperateId 3, listed by querySubmitCalendarDelete and removed by
        // updateCalendarForSubmit.
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            int id = StringUtils.stringToInt(bean.getId());
            // A bean whose id converts to 0 is looked up by sysID only; otherwise either Id or
            // SysID may match.
            if (id == 0) {
                qb.where(CalendarLabelBeanDao.Properties.SysID.eq(bean.sysID));
            } else {
                qb.whereOr(CalendarLabelBeanDao.Properties.Id.eq(bean.id), CalendarLabelBeanDao.Properties.SysID.eq(bean.sysID));
            }
            // The descending sort plus limit(1) resolves several matches to the row with the
            // latest begin time.
            CalendarLabelBean calendarLabelBean = qb.limit(1).unique();
            if (calendarLabelBean == null) {
                bean.setOperateId(3);//删除操作
                daoManager.getDaoSession().getCalendarLabelBeanDao().insert(bean);
            } else if (StringUtils.stringToInt(calendarLabelBean.getId()) == 0) {//离线数据就直接删除
                daoManager.getDaoSession().getCalendarLabelBeanDao().delete(calendarLabelBean);
            } else {
                calendarLabelBean.setOperateId(3);//删除操作
                try {
                    daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendarLabelBean);
                } catch (Exception e) {
                    RLog.e(e.toString());
                    return false;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Observers are told only after success; every failure path returns false before this
        // line.
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 获取计划数量
     *
     * @return 计划数量信息
     */
    public SystemReceiver getCalendarPlan() {
        // Counts every task-tag-1 row of the login, with no filter on completion or deletion. A
        // non-zero count is wrapped in a SystemReceiver with modular 7 and the count in readTime;
        // zero or an error gives null.
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Task_tag.eq(1));
            long count = qb.count();
            if (count != 0) {
                SystemReceiver systemReceiver = new SystemReceiver();
                systemReceiver.setModular(7);
                systemReceiver.setReadTime(count);
                return systemReceiver;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 检查强制拨打限制
     *
     * @return 超出1min,30min,60min,1day限制时返回对应类型(4,1,2,3)，处于拨打间隔内时返回需等待的秒数，否则返回0
     */
    public long getCalendarPowerCount(int id, String subID) {
        // Checks the GlobalPreference dial limits in a fixed order, 1 minute, 30 minutes, 60
        // minutes, then the day, and returns the code of the first one reached: 4, 1, 2 or 3. A
        // limit of 0 turns its window off. Example: a 1-minute limit of 3 with three counted calls
        // in the last 60 seconds returns 4 without looking at the other windows.
        try {
            long timestamp = DateUtil.Date_Conversion_10(System.currentTimeMillis());
            long numberOfCall1min = GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOf1min();
            long numberOfCall30min = GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOf30min();
            long numberOfCall60min = GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOf60min();
            long numberOfCallDay = GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOfOneDay();

            if (numberOfCall1min != 0 && countPowerCalls(id, subID, timestamp - 1 * 60, timestamp) >= numberOfCall1min)
                return 4; // 没有可用卡 1min

            if (numberOfCall30min != 0 && countPowerCalls(id, subID, timestamp - 30 * 60, timestamp) >= numberOfCall30min)
                return 1; // 没有可用卡 30min

            if (numberOfCall60min != 0 && countPowerCalls(id, subID, timestamp - 60 * 60, timestamp) >= numberOfCall60min)
                return 2; // 没有可用卡 60min

            // The day window runs from the instant DateUtil.getOldDay() returns up to now.
            if (numberOfCallDay != 0 && countPowerCalls(id, subID, DateUtil.Date_Conversion_10(DateUtil.getOldDay()), timestamp) >= numberOfCallDay)
                return 3; // 没有可用卡（按天）

            // Spacing rule: takes the latest row on this subscription by begin time, with no login
            // filter, and asks it for its reference time through getSpaceTime.
            long secCountGap = GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOfSpace();

            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.whereOr(CalendarLabelBeanDao.Properties.Subscription_id.eq(id), CalendarLabelBeanDao.Properties.Subscription_id.eq(subID));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(1);
            CalendarLabelBean cl = qb.unique();

            long statTime = cl.getSpaceTime(secCountGap);
            // judgeTime is the seconds elapsed since that reference time, clamped at 0. While it
            // is below the gap the remaining wait is returned: gap 30 with 10 seconds elapsed
            // gives 20. A result of 0 means the call may go ahead.
            long judgeTime = timestamp - statTime;
            if (judgeTime < 0) {
                judgeTime = 0;
            }

            if (judgeTime < secCountGap) {
                long delt = (secCountGap - judgeTime > 0 ? secCountGap - judgeTime : 0);

                // The floor of 5 keeps every wait above the limit codes 1-4, so a wait never
                // equals a code: 28 seconds elapsed against a gap of 30 gives 2, raised to 5.
                return (delt > 5L) ? delt : 5L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Returns true when no row, of any login, has exactly this begin time, and false when one
     * exists.
     */
    public boolean getCallLogExistence(long timestamp) {
        return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.Begin_time.eq(timestamp)).count() == 0;
    }

    /**
     * 查询拨打号码
     */
    public DialRecord getDialNumber(String number, long begin, int type) {
        // Finds the newest DialRecord near a call start. Type 0 searches [begin-30, begin+5]; any
        // other type is a look-back of that many seconds, [begin-type, begin]. Example: begin 1000
        // with type 0 searches 970 to 1005. An empty number drops the phone filter, so any dial in
        // the window matches. Null when nothing matches or on error.
        try {
            QueryBuilder<DialRecord> qb = daoManager.getDaoSession().getDialRecordDao().queryBuilder();
            if (!StringUtils.isEmpty(number))
                qb.where(DialRecordDao.Properties.Phone.eq(number));
            if (type == 0) {
                qb.where(DialRecordDao.Properties.AddTime.between(begin - 30, begin + 5));
            } else {
                qb.where(DialRecordDao.Properties.AddTime.between(begin - type, begin));
            }

            DialRecord dialRecord = qb.orderDesc(DialRecordDao.Properties.AddTime).limit(1).unique();
            if (dialRecord != null) return dialRecord;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询当前登录下该号码的通话记录ID，以逗号连接；没有记录时返回null
     */
    public String getCalendarIdsForPhone(String phone) {
        // Joins the server ids of this number's rows with commas, skipping rows without an id: ids
        // "12", "" and "15" give "12,15". When every row is skipped or none is found the result is
        // null, not an empty string.
        try {
            List<CalendarLabelBean> list = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.CustomerNumber.eq(phone)).list();
            StringBuilder ids = new StringBuilder();
            for (CalendarLabelBean bean : list) {
                if (StringUtils.isEmpty(bean.getId())) continue;
                if (ids.length() > 0) ids.append(",");
                ids.append(bean.getId());
            }
            return ids.length() > 0 ? ids.toString() : null;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 获取语音识别结果
     */
    public List<Lrc> getLrcToCalendarLabelBean(int id) {
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // Same Id-or-SysID lookup as addLrcToCalendarLabelBean; an empty DiscernText, no
            // matching row or JSON that Gson cannot parse all end in null.
            CalendarLabelBean calendar = qb.whereOr(CalendarLabelBeanDao.Properties.Id.eq(id), CalendarLabelBeanDao.Properties.SysID.eq(id)).where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).list().get(0);
            if (!StringUtils.isEmpty(calendar.getDiscernText())) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Lrc>>() {
                }.getType();
                return gson.fromJson(calendar.getDiscernText(), listType);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 获取当月已拨通电话总时长
     */
    public long getSlotCalledMin(Context context) {

        // Sums DURATION of tags 3, 4, 55 and 56 with a positive stop time over the current month
        // in local time. The bounds are seconds: day 1 at 00:00:00 and the last day at 23:59:59,
        // because 23:59:59.999 divided by 1000 truncates. For a 30-day month the range covers days
        // 1 to 30.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        long minTimestamp = cal.getTimeInMillis() / 1000;

        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        long maxTimestamp = cal.getTimeInMillis() / 1000;

        String sql = "SELECT sum(DURATION) as min from  CALENDAR_LABEL_BEAN WHERE TASK_TAG in(3,4,55,56) and STOP_TIME  > 0 and "
                + CalendarLabelBeanDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(context).getLoginID() + " and " + CalendarLabelBeanDao.Properties.Begin_time.columnName
                + " BETWEEN " + minTimestamp + " AND " + maxTimestamp;
        Cursor c = null;
        try {
            // The sum is read through its alias min; any failure is printed and 0 returned, and
            // the cursor is closed in every case.
            c = daoManager.getDaoSession().getDatabase().rawQuery(sql, null);
            if (c != null && c.moveToFirst()) {
                return c.getLong(c.getColumnIndex("min"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

    /**
     * Returns 1 when at least one PowerCount 1 row of the login used the first
     * PhoneAccountHandle's id as subscription, else 0. The inner LIMIT is bound to -1, which
     * SQLite treats as no limit, so the whole history counts. An empty handle list makes get(0)
     * throw; the error is logged and 0 returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int getSlotID(Context context, List<PhoneAccountHandle> phoneAccountHandles) {
        Cursor c = null;
        try {
            String sql = "SELECT count(*) as counts FROM (SELECT SUBSCRIPTION_ID FROM CALENDAR_LABEL_BEAN WHERE PRIMARY_ID = ? AND POWER_COUNT = 1 AND SUBSCRIPTION_ID is not null ORDER BY BEGIN_TIME DESC LIMIT ?)" + " WHERE SUBSCRIPTION_ID = ?";

            c = daoManager.getDaoSession().getDatabase().rawQuery(sql, new String[]{GlobalPreference.getInstance(context).getLoginID(), -1 + "", phoneAccountHandles.get(0).getId()});
            if (c.moveToNext()) {
                int counts = c.getInt(c.getColumnIndex("counts"));
                if (counts <= 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return 0;
    }

    /**
     * Appends the next page of call-log rows to list. The session is cleared first so rows changed
     * elsewhere are read fresh. Rows with task tags 0, 1, 2, 7, 8 or 36 are excluded, only
     * userType 1-4 is kept, and newest rows come first. Errors leave list unchanged.
     */
    public void group_query_allLogCat(PagingQuery<CalendarLabelBean> pagingQuery, List<CalendarLabelBean> list) {
        try {
            daoManager.getDaoSession().clear();

            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Task_tag.notIn(0, 1, 2, 7, 8, 36));
            qb.where(CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4));
            // A NULL OperateId also fails "<> 3" in SQL, so such rows are hidden along with
            // deleted ones.
            qb.where(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.OperateId.columnName + " <> 3"));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            // The page index comes from how many items pagingQuery.mList already holds: pageSize
            // 20 with 40 loaded items gives page 2 and offset 40.
            pagingQuery.page = pagingQuery.mList.size() / pagingQuery.pageSize;
            qb.limit(pagingQuery.pageSize).offset(pagingQuery.pageSize * pagingQuery.page);
            list.addAll(qb.list());
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Inserts attachment rows one at a time without a transaction: the first failure returns false
     * and keeps the rows already written. A null or empty list also returns false.
     */
    public boolean insertFile(List<CalendarLabelFileBean> labelFileBeans) {
        if (labelFileBeans != null && labelFileBeans.size() > 0) {
            try {
                for (CalendarLabelFileBean fileBean : labelFileBeans) {
                    daoManager.getDaoSession().getCalendarLabelFileBeanDao().insert(fileBean);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 插入新建的日历
     */
    public boolean insertIntoTable(CalendarLabelBean calendarLabelBean) {
        // Stores a new row; for a customer target (userType 1) the customer is then marked
        // contacted: a flag of 1 becomes 0, contact time is set to now and contact type to the
        // row's task tag. updateCalendar and updateClientFlag apply the same rule. Failure returns
        // false without notifying.
        try {
            daoManager.getDaoSession().getCalendarLabelBeanDao().insert(calendarLabelBean);
            if (calendarLabelBean.getUserType() == 1 && !StringUtils.isEmpty(calendarLabelBean.getTarget_customer())) {
                //是客户则更新客户的contactTime，以及把flag改为false
                UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(calendarLabelBean.getTarget_customer())).limit(1).unique();
                if (userInfoBean != null && userInfoBean.getFlag() == 1) {
                    userInfoBean.setFlag(0);
                    userInfoBean.setContactTime(DateUtil.getNowSecond());
                    userInfoBean.setContactType(calendarLabelBean.getTask_tag());
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 插入拜访小记数据
     */
    public String insert_CalendarLabelBean(CalendarLabelBean calendarLabelBean) {
        // Registers a server visit note only once. An empty or "0" id stores nothing and returns
        // "". A new id is inserted and "" returned. A known id leaves the table alone, copies the
        // stored sysID onto the argument and returns it, so a non-empty result means the record
        // already existed.
        try {
            if (StringUtils.isEmpty(calendarLabelBean.getId()) || calendarLabelBean.getId().equals("0")) {
                return "";
            } else {
                QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
                qb.where(CalendarLabelBeanDao.Properties.Id.eq(calendarLabelBean.getId()));
                CalendarLabelBean calendar = qb.unique();
                if (calendar == null) {
                    daoManager.getDaoSession().getCalendarLabelBeanDao().insert(calendarLabelBean);
                    return "";
                } else {
                    calendarLabelBean.setSysID(calendar.getSysID());
                    return calendar.getSysID();
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * 插入日历事件
     */
    public boolean insert_CalendarLabelBeans(Context context, List<CalendarLabelBean> list) {
        // Merges a batch from the server into the table. Rows without a server id, or with id "0",
        // are skipped. After the loop the session is cleared, observers and the calendar broadcast
        // fire, and AlarmCalendarUtils rebuilds alarms; an exception stops the remaining rows and
        // returns false without that follow-up.
        try {
            String primaryId = GlobalPreference.getInstance(context.getApplicationContext()).getLoginID();
            for (CalendarLabelBean calendarLabelBean : list) {
                if (!StringUtils.isEmpty(calendarLabelBean.getId()) && !calendarLabelBean.getId().equals("0")) {
                    QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                    qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(primaryId));
                    // A local row is matched when its Id equals the incoming id or its begin time
                    // equals that id; limit(1) takes one of them if both exist.
                    qb.whereOr(CalendarLabelBeanDao.Properties.Id.eq(calendarLabelBean.getId()), CalendarLabelBeanDao.Properties.Begin_time.eq(calendarLabelBean.getId()));
                    CalendarLabelBean calendar = qb.limit(1).unique();

                    // An incoming OperateId 3 removes the local match and stores nothing.
                    if (calendarLabelBean.getOperateId() == 3) {
                        if (calendar != null) {
                            daoManager.getDaoSession().getCalendarLabelBeanDao().delete(calendar);
                        }
                        continue;
                    }

                    // Keeps local-only data on the incoming copy: the sysID, which
                    // updateCalendarForSubmit also passes to deleteByKey; record and file paths
                    // when the server sent none; and always the subscription, DeputyMode and
                    // PowerCount values that the dial-limit counts read.
                    if (calendar != null) {
                        calendarLabelBean.setSysID(calendar.getSysID());
                        if (StringUtils.isEmpty(calendarLabelBean.getRecord())) {
                            calendarLabelBean.setRecord(calendar.getRecord());
                        }
                        if (StringUtils.isEmpty(calendarLabelBean.getFile1())) {
                            calendarLabelBean.setFile1(calendar.getFile1());
                        }
                        if (StringUtils.isEmpty(calendarLabelBean.getFile2())) {
                            calendarLabelBean.setFile2(calendar.getFile2());
                        }
                        if (StringUtils.isEmpty(calendarLabelBean.getFile3())) {
                            calendarLabelBean.setFile3(calendar.getFile3());
                        }
                        calendarLabelBean.setSubscription_id(calendar.getSubscription_id());
                        calendarLabelBean.setDeputyMode(calendar.getDeputyMode());
                        calendarLabelBean.setPowerCount(calendar.getPowerCount());
                    }

                    // A local row with a pending edit or delete (OperateId 2 or 3) is not
                    // overwritten, so unsent local changes stay until they are uploaded.
                    if (calendar != null && (calendar.operateId == 3 || calendar.operateId == 2)) {
                        continue;
                    }

                    // For userType 4 rows, where target_customer holds a number, with a task tag
                    // above 15, tries to resolve that number to a contact of type 2 or 3 by mobile
                    // or telephone, preferring the lower type, and rewrites userType and target to
                    // that contact.
                    if (calendarLabelBean.getUserType() == 4 && calendarLabelBean.getTask_tag() > 15) {
                        UserInfoBean bean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.in(2, 3), UserInfoBeanDao.Properties.PrimaryId.eq(primaryId)).whereOr(UserInfoBeanDao.Properties.MobilePhone.eq(calendarLabelBean.getTarget_customer()), UserInfoBeanDao.Properties.TelePhone.eq(calendarLabelBean.getTarget_customer())).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
                        if (bean != null) {
                            calendarLabelBean.setUserType(bean.getType());
                            calendarLabelBean.setTarget_customer(bean.getId());
                        }
                    }

                    daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Clearing the session before notifying makes listeners read the merged rows, not cached
        // copies.
        clear();
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        CIOApplication.getInstance().sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
        AlarmCalendarUtils.getInstance().syncAlarms(CIOApplication.getInstance());
        return true;
    }

    /**
     * 插入短信日志
     */
    public boolean insert_Calendar_data(CalendarLabelBean calendarLabelBean, int smsType) {
        // Writes a call log together with its SMS outcome: 1 when a message was queued or
        // accepted, 2 when none was sent. insertOrReplace lets a later callback rewrite the same
        // row, and sendSMS's duplicate check looks for rows with smsType 1.
        try {
            calendarLabelBean.setSmsType(smsType);
            daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * 插入sip呼叫日志
     */
    public boolean insert_Calender_Call(final CalendarLabelBean callBean, String number, String name, Context context) {
        // Logs a SIP call (task tag 9 or 10). The number is looked up in contacts, deleted ones
        // excluded and the lowest type preferred; without a match the row stays userType 4. When
        // getEnterpriseSmsPoweroffConnection() is on, sendSMS stores the row, as it does on every
        // path; otherwise it is inserted here. Observers are notified only on success.
        try {
            UserInfoBean userInfo;
            callBean.userType = 4;
            //根据号码到Business里面查询userType
            userInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", String.valueOf(number), String.valueOf(number)), UserInfoBeanDao.Properties.OperateID.notEq(3)).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
            if (userInfo != null) {
                callBean.target_customer = userInfo.getId() + "";
                callBean.userType = userInfo.getType();
                name = userInfo.getUserName();
                // A contact whose id is empty or "0" also sets OperateId 4 on the row.
                if (StringUtils.isEmpty(callBean.target_customer) || callBean.target_customer.equals("0")) {
                    callBean.operateId = 4;
                    callBean.target_customer = userInfo.getSysID();//修改联系人ID后，需将新增联系人的sysId存储在联系人ID字段，否则联系人状态会异常
                }
            }

            if (callBean.task_tag == 9) {
                callBean.setTitle(context.getString(R.string.sip_calllog_to) + " " + (!StringUtils.isEmpty(name) ? name + "-" : "") + number + " " + context.getResources().getString(R.string.enterprise_dial));
            } else if (callBean.task_tag == 10) {//私呼
                callBean.setTitle(context.getString(R.string.sip_calllog_to) + " " + (!StringUtils.isEmpty(name) ? name + "-" : "") + number + " " + context.getResources().getString(R.string.personal_dial));
            }

            // Only one of the two branches writes the row, so it is never inserted twice.
            if (GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSmsPoweroffConnection()) {//开关打开才发送短信
                sendSMS(context, callBean, name, number, 13, userInfo);
            } else {
                daoManager.getDaoSession().getCalendarLabelBeanDao().insert(callBean);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 插入通话记录
     */
    public synchronized boolean insert_logCall(Context context, List<CalendarLabelBean> list) {

        // Turns system call-log entries into calendar rows: contact lookup, DialRecord match,
        // task-tag classification, DialSpeed update, then sendSMS or a direct insertOrReplace.
        // synchronized so two imports on this instance cannot both pass the duplicate check for
        // the same call.
        try {
            boolean isReadCall = GlobalPreference.getInstance(context.getApplicationContext()).isReadCallLog();
            for (CalendarLabelBean calendarLabelBean : list) {
                UserInfoBean userInfo;
                String recordName = StringUtils.isEmpty(calendarLabelBean.getTitle()) ? "" : calendarLabelBean.getTitle();//联系名称
                String number = calendarLabelBean.target_customer;//客户号码

                // An entry is skipped when a row of this login already has the same begin time, so
                // repeated imports add nothing, or when its number is empty or "0".
                Long res = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Begin_time.eq(calendarLabelBean.getBegin_time())).count();
                if (res > 0 || StringUtils.isEmpty(calendarLabelBean.target_customer) || calendarLabelBean.target_customer.equals("0")) {
                    continue;
                }

                //根据号码到Business里面查询userType
                userInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", calendarLabelBean.target_customer, calendarLabelBean.target_customer), UserInfoBeanDao.Properties.OperateID.notEq(3)).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
                if (userInfo != null) {
                    calendarLabelBean.userType = userInfo.getType();
                    calendarLabelBean.target_customer = userInfo.getId() + "";
                    // A contact whose id is empty or "0" is referenced through its sysID instead,
                    // and the row gets OperateId 4.
                    if (StringUtils.isEmpty(calendarLabelBean.target_customer) || calendarLabelBean.target_customer.equals("0")) {
                        calendarLabelBean.operateId = 4;
                        calendarLabelBean.target_customer = userInfo.getSysID();
                    }
                    if (!StringUtils.isEmpty(userInfo.getUserName())) {
                        recordName = userInfo.getUserName();
                    }
                    // A customer (type 1) with flag 1 is marked contacted: flag 0, contact time
                    // now, contact type 3.
                    if (userInfo.getType() == 1 && userInfo.getFlag() == 1) {
                        userInfo.setFlag(0);
                        userInfo.setContactTime(DateUtil.getNowSecond());
                        userInfo.setContactType(3);
                        daoManager.getDaoSession().getUserInfoBeanDao().update(userInfo);
                    }
                }

                //如果拨打记录中有 则获取微信id
                DialRecord dialRecord = getInstance().getDialNumber(number, calendarLabelBean.getBegin_time(), 0);
                // A DialRecord in [begin-30, begin+5] supplies the Wx ids, chooses the tag variant
                // below, and allows the row to be stored even when reading the call log is off.
                if (dialRecord != null) {
                    calendarLabelBean.setWxCId(dialRecord.getWxCId());
                    calendarLabelBean.setWxTaskId(dialRecord.getWxTaskId());

                    if (StringUtils.isEmpty(calendarLabelBean.getRecord())) {
                        // With no recording on the entry, a file named after the dial, e.g.
                        // 123-1000.mp3 for phone 123 and addTime 1000, is looked for in the voice
                        // folder and attached only if it exists.
                        String fileName = FileAccessor.getVoicePathName() + "/" + dialRecord.getPhone() + "-" + dialRecord.getAddTime() + ".mp3";
                        if (new File(fileName).exists()) {
                            calendarLabelBean.setRecord(fileName);
                        }
                    }
                }

                // Tags 1, 3 and 5 end as 6 when the call has no stop time or the tag is 3, and as
                // 5 otherwise. Example: tag 5 with stop 1200 stays 5, tag 5 with stop 0 becomes 6,
                // tag 3 always becomes 6.
                if (calendarLabelBean.task_tag == 1 || calendarLabelBean.task_tag == 3 || calendarLabelBean.task_tag == 5) {
                    if (!(calendarLabelBean.getStop_time() != 0 && calendarLabelBean.task_tag != 3)) {
                        calendarLabelBean.setTitle("来电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        calendarLabelBean.task_tag = 6;
                    } else {
                        calendarLabelBean.setTitle("来电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        calendarLabelBean.task_tag = 5;
                    }
                } else if (calendarLabelBean.task_tag == 2) {
                    // Stop 0 gives 4 without a DialRecord, else 12 for dial type 1 or 56; a
                    // non-zero stop gives 3, or 11 / 55 the same way. PowerCount 1 makes the call
                    // visible to countPowerCalls and getSlotID.
                    if (calendarLabelBean.getStop_time() == 0) {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 4;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 12 : 56;
                        }
                    } else {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 3;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 11 : 55;
                        }
                    }
                    calendarLabelBean.setPowerCount(1);//强制呼叫,手动添加
                } else if (calendarLabelBean.task_tag == 10) {
                    // Tag 10 follows exactly the tag-2 mapping, PowerCount included.
                    if (calendarLabelBean.getStop_time() == 0) {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 4;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 12 : 56;
                        }
                    } else {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 3;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 11 : 55;
                        }
                    }
                    calendarLabelBean.setPowerCount(1);//强制呼叫,手动添加
                } else if (calendarLabelBean.task_tag == 20) {
                    // Tag 20 follows exactly the tag-2 mapping as well.
                    if (calendarLabelBean.getStop_time() == 0) {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 4;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 12 : 56;
                        }
                    } else {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "直拨");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 3;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 11 : 55;
                        }
                    }
                    calendarLabelBean.setPowerCount(1);//强制呼叫,手动添加
                } else if (calendarLabelBean.task_tag == 1001) {
                    // Tag 1001 uses its own set: 4, or 14 / 58, when not connected; 3, or 13 / 57,
                    // when connected. Those four tags are stored below whatever the read-call-log
                    // setting says.
                    if (calendarLabelBean.getStop_time() == 0) {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "华为畅连");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 4;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 14 : 58;
                        }
                    } else {
                        calendarLabelBean.setTitle("去电 " + (!StringUtils.isEmpty(recordName) ? recordName + "-" : "") + number + " " + "华为畅连");
                        if (dialRecord == null) {
                            calendarLabelBean.task_tag = 3;
                        } else {
                            calendarLabelBean.task_tag = dialRecord.getType() == 1 ? 13 : 57;
                        }
                    }
                    calendarLabelBean.setPowerCount(1);//强制呼叫,手动添加
                } else {
                    // Any other tag keeps its value and the incoming title; it is stored only if
                    // the dispatch below happens to list it, such as 17 or 18.
                    RLog.e("未知通话类型：" + calendarLabelBean.task_tag);
                }

                // Content is cleared for every entry; the DialSpeed update and storage run only
                // when a title exists.
                calendarLabelBean.content = "";
                if (!StringUtils.isEmpty(calendarLabelBean.getTitle())) {
                    DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.Phone.eq(number)).unique();
                    if (dialSpeed != null) {
                        // Positive duration sets DialSpeed state 3 with that duration, otherwise
                        // state 2 with 0: begin 1000 and stop 1065 give state 3 and 65 seconds.
                        if (calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time() > 0) {
                            dialSpeed.setState(3);
                            dialSpeed.setDuration(calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time());
                        } else {
                            dialSpeed.setState(2);
                            dialSpeed.setDuration(0L);
                        }
                        daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                    }

                    // 根据通话类型发送短信或写入通话记录
                    int taskTag = calendarLabelBean.task_tag;
                    // Each group sends an SMS only when its switch is on and the call fits: type
                    // 13 for tags 3/11/17/55 with positive duration, 14 for 4/12/18/56 with stop
                    // 0, 11 for tag 5 with positive duration, 12 for tag 6. Otherwise the row is
                    // kept only when call-log reading is on, a DialRecord matched, or
                    // YHConfig.isMiPhone() is true.
                    if (taskTag == 3 || taskTag == 11 || taskTag == 17 || taskTag == 55) {
                        if (calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time() > 0
                                && GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSmsPoweroffConnection()) {//开关打开才发送短信
                            sendSMS(context, calendarLabelBean, recordName, number, 13, userInfo);
                        } else if (isReadCall || dialRecord != null || YHConfig.isMiPhone()) {
                            daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                        }
                    } else if (taskTag == 4 || taskTag == 12 || taskTag == 18 || taskTag == 56) {
                        if (calendarLabelBean.getStop_time() == 0
                                && GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSmsGotoThemissed()) {
                            sendSMS(context, calendarLabelBean, recordName, number, 14, userInfo);
                        } else if (isReadCall || dialRecord != null || YHConfig.isMiPhone()) {
                            daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                        }
                    } else if (taskTag == 5) {
                        if (calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time() > 0
                                && GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSmsInCominCall()) {//开关打开才发送短信
                            sendSMS(context, calendarLabelBean, recordName, number, 11, userInfo);
                        } else if (isReadCall || dialRecord != null || YHConfig.isMiPhone()) {
                            daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                        }
                    } else if (taskTag == 6) {
                        if (GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSmsMissedCalls()) {
                            sendSMS(context, calendarLabelBean, recordName, number, 12, userInfo);
                        } else if (isReadCall || dialRecord != null || YHConfig.isMiPhone()) {
                            daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                        }
                    } else if (taskTag == 13 || taskTag == 14 || taskTag == 57 || taskTag == 58) {
                        daoManager.getDaoSession().getCalendarLabelBeanDao().insertOrReplace(calendarLabelBean);
                    }

                    //自己新建的客户直接更改跟进状态
                    if (calendarLabelBean.userType == 1 && !StringUtils.isEmpty(calendarLabelBean.getTarget_customer())) {
                        CalendarAlarmHelper.getInstance().loadLabel(calendarLabelBean.getTarget_customer(), 2);
                    }
                }
            }
            // On any exception the method returns false without notifying, and entries already
            // written stay stored.
            daoManager.getDaoSession().clear();
        } catch (Exception e) {
            RLog.e("写入出错：" + e.getMessage());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        CalendarAlarmHelper.getInstance().showAlarm();
        return true;
    }

    /**
     * 插入sip通话日志
     */
    public synchronized void insert_sip_logCall(Context context, String name, String number, long start_time, long stop_time, int callType, String record) {
        // Builds and inserts one SIP call row with OperateId 1 so the next upload includes it.
        // Contact matching mirrors insert_logCall, but an unmatched number becomes userType 4 with
        // the number as target. Notification and showAlarm run even when storing failed.
        try {
            CalendarLabelBean calendarLabelBean = new CalendarLabelBean();
            calendarLabelBean.setCustomerNumber(number);
            calendarLabelBean.setBegin_time(start_time);
            calendarLabelBean.setStop_time(stop_time);
            calendarLabelBean.setOperateId(1);
            if (!StringUtils.isEmpty(record)) {
                calendarLabelBean.setRecord(record);
            }
            UserInfoBean userInfo;
            //根据号码到Business里面查询userType
            userInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", String.valueOf(number), String.valueOf(number)), UserInfoBeanDao.Properties.OperateID.notEq(3)).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
            if (userInfo != null) {
                calendarLabelBean.userType = userInfo.getType();
                calendarLabelBean.target_customer = userInfo.getId() + "";
                if (StringUtils.isEmpty(calendarLabelBean.target_customer) || calendarLabelBean.target_customer.equals("0")) {
                    calendarLabelBean.operateId = 4;
                    calendarLabelBean.target_customer = userInfo.getSysID();
                }
                if (!StringUtils.isEmpty(userInfo.getUserName())) {
                    name = userInfo.getUserName();
                }
            } else {
                calendarLabelBean.userType = 4;
                calendarLabelBean.target_customer = number;
            }

            String msg;
            // The name "device" counts as no name: the title gets " " instead of a part such as "
            // A-".
            if (!TextUtils.isEmpty(name) && !name.equals("device")) {
                msg = " " + name + "-";
            } else {
                msg = " ";
            }

            if (callType == 1) {
                // Incoming (callType 1): stop > 0 gives tag 33, otherwise 34.
                if (stop_time > 0) {
                    calendarLabelBean.setTitle(context.getString(R.string.sip_calllog_come) + msg + number + " " + context.getString(R.string.sip_name) + context.getString(R.string.sip_calllog_received));
                    calendarLabelBean.setTask_tag(33);
                } else {
                    calendarLabelBean.setTitle(context.getString(R.string.sip_calllog_come) + msg + number + " " + context.getString(R.string.sip_name) + context.getString(R.string.sip_calllog_missed));
                    calendarLabelBean.setTask_tag(34);
                }
            } else if (callType == 2) {
                // Outgoing (callType 2): a matched DialRecord of type 1 gives 15 / 16, anything
                // else 31 / 32, for connected and unconnected calls. Any other callType is
                // recorded as 34.
                DialRecord dialRecord = getInstance().getDialNumber(number, calendarLabelBean.getBegin_time(), 0);
                if (stop_time > 0) {
                    calendarLabelBean.setTitle(context.getString(R.string.sip_calllog_to) + msg + number + " " + context.getString(R.string.sip_name) + context.getString(R.string.sip_calllog_received));
                    if (dialRecord != null && dialRecord.getType() == 1) {
                        calendarLabelBean.setTask_tag(15);
                    } else {
                        calendarLabelBean.setTask_tag(31);
                    }
                } else {
                    calendarLabelBean.setTitle(context.getString(R.string.sip_calllog_to) + msg + number + " " + context.getString(R.string.sip_name) + context.getString(R.string.sip_calllog_missed));
                    if (dialRecord != null && dialRecord.getType() == 1) {
                        calendarLabelBean.setTask_tag(16);
                    } else {
                        calendarLabelBean.setTask_tag(32);
                    }
                }
            } else {
                calendarLabelBean.setTitle(context.getString(R.string.sip_calllog_come) + msg + number + " " + context.getString(R.string.sip_name) + context.getString(R.string.sip_calllog_missed));
                calendarLabelBean.setTask_tag(34);
            }

            calendarLabelBean.content = "";
            if (StringUtils.isEmpty(calendarLabelBean.getTitle())) {
                return;
            }
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), DialSpeedDao.Properties.Phone.eq(number)).unique();
            if (dialSpeed != null) {
                if (calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time() > 0) {
                    dialSpeed.setState(3);
                    dialSpeed.setDuration(calendarLabelBean.getStop_time() - calendarLabelBean.getBegin_time());
                } else {
                    dialSpeed.setState(2);
                    dialSpeed.setDuration(0L);
                }
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            }
            daoManager.getDaoSession().getCalendarLabelBeanDao().insert(calendarLabelBean);
            daoManager.getDaoSession().clear();
        } catch (Exception e) {
            RLog.e("写入出错：" + e.getMessage());
            RLog.e(e.toString());
        }
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        CalendarAlarmHelper.getInstance().showAlarm();
    }

    /**
     * 周月标记是否有数据
     */
    public boolean mark_MonthWeekData(ArrayList<DateData> dateList, String type) {
        // Sets DateData.mark on each day of dateList that has a matching row. type is a comma list
        // of filter codes, "0" meaning all of 1-11: codes 1-4 add task tags, 5 asks for rows with
        // a recording, 6-11 add user types. Returns false only on an exception.
        try {
            String taskTags = "", userTypes = "";
            boolean RecordDate = false;
            if (type.equals("0")) {
                type = "1,2,3,4,5,6,7,8,9,10,11";
            }
            String[] types = type.split(",");
            int count = types.length;
            for (int i = 0; i < count; i++) {
                int booktag = StringUtils.stringToInt(types[i]);
                switch (booktag) {
                    case 1:
                        taskTags += StringUtils.isEmpty(taskTags) ? "5,6,33,34" : ",5,6,33,34";
                        break;
                    case 2:
                        taskTags += StringUtils.isEmpty(taskTags) ? "3,4,17,18,55,56,11,12,13,14,15,16,57,58,9,10,31,32,51,52" : ",3,4,17,18,55,56,11,12,13,14,15,16,57,58,9,10,31,32,51,52";
                        break;
                    case 3:
                        taskTags += StringUtils.isEmpty(taskTags) ? "2" : ",2";
                        break;
                    case 4:
                        taskTags += StringUtils.isEmpty(taskTags) ? "1" : ",1";
                        break;
                    case 5:
                        RecordDate = true;
                        break;
                    case 6:
                        userTypes += StringUtils.isEmpty(userTypes) ? "12" : ",12";
                        break;
                    case 7:
                        userTypes += StringUtils.isEmpty(userTypes) ? "5,6,7" : ",5,6,7";
                        break;
                    case 8:
                        userTypes += StringUtils.isEmpty(userTypes) ? "8" : ",8";
                        break;
                    case 9:
                        userTypes += StringUtils.isEmpty(userTypes) ? "9" : ",9";
                        break;
                    case 10:
                        userTypes += StringUtils.isEmpty(userTypes) ? "10" : ",10";
                        break;
                    case 11:
                        userTypes += StringUtils.isEmpty(userTypes) ? "11" : ",11";
                        break;
                }
            }
            // The range runs from the first entry's 00:00:00 to the last entry's 23:59:59, so the
            // first entry must be the earliest date and the last the latest.
            DateData date = dateList.get(0);
            //周月开始
            String begin_date = DateUtil.getTimeStamp(date.year + "-" + date.month + "-" + date.day + " 00:00:00");
            date = dateList.get(dateList.size() - 1);
            //周月结束
            String stop_date = DateUtil.getTimeStamp(date.year + "-" + date.month + "-" + date.day + " 23:59:59");
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Begin_time.between(begin_date, stop_date));
            // With both task tags and user types a row qualifies by tag OR by userType in 1-4 plus
            // the extra types: "1,6" gives task_tag IN (5,6,33,34) OR userType IN (1,2,3,4,12).
            // Task tags alone are limited to userType 1-4.
            if (!StringUtils.isEmpty(taskTags) && !StringUtils.isEmpty(userTypes)) {
                qb.whereOr(CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskTags.split(",")), CalendarLabelBeanDao.Properties.UserType.in((Object[]) ("1,2,3,4," + userTypes).split(",")));
            } else if (!StringUtils.isEmpty(userTypes) && RecordDate) {
                // Code 5 matters only when no task-tag code was chosen: with user types it is ORed
                // with them, alone it requires a non-empty Record.
                qb.whereOr(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> ''" + " AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"), CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else if (!StringUtils.isEmpty(taskTags)) {
                qb.where(CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskTags.split(",")), CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4));
            } else if (!StringUtils.isEmpty(userTypes)) {
                qb.where(CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else if (RecordDate) {
                qb.where(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> ''" + " AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"));
            }
            // GROUP BY rides inside the raw WHERE text; greenDAO appends ORDER BY after it, so one
            // row comes back per local calendar day, which is all the marking needs.
            qb.where(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.OperateId.columnName + " <> 3" + " GROUP BY date(" + CalendarLabelBeanDao.Properties.Begin_time.columnName + ", 'unixepoch', 'localtime')"));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            List<CalendarLabelBean> calendarLabelBeans = qb.list();
            for (CalendarLabelBean record : calendarLabelBeans) {
                // Each returned day marks the first DateData whose year, getMonthString() and
                // getDayString() form the same string.
                String timeDate = DateUtil.getTimeDate(record.getBegin_time() + "");
                for (DateData dateData : dateList) {
                    if (timeDate.equals(dateData.year + "-" + dateData.getMonthString() + "-" + dateData.getDayString())) {
                        dateData.mark = true;
                        break;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * 日历视图的标记：按筛选串（"类型-..."）的类型，有数据的日期，以 yyyyMMdd 为键
     */
    public Map<String, com.belvavio.module.calendar.Calendar> getMarkSchemeDate(String choise) {
        // Marks dates for the calendar view. Only the part of choise before the first "-" is used
        // as the filter list. Each distinct local date holding a non-deleted row of this login is
        // re-checked with query_Calender_data, one query per date, and kept only if that filtered
        // query finds rows. Errors return whatever was gathered so far.
        Map<String, com.belvavio.module.calendar.Calendar> marks = new HashMap<>();
        String type = choise.split("-")[0];
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT DISTINCT date(" + CalendarLabelBeanDao.Properties.Begin_time.columnName + ", 'unixepoch', 'localtime') FROM CALENDAR_LABEL_BEAN WHERE "
                    + CalendarLabelBeanDao.Properties.PrimaryId.columnName + " = ? AND " + CalendarLabelBeanDao.Properties.OperateId.columnName + " <> 3", new String[]{GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()});
            while (cursor.moveToNext()) {
                // SQLite's date() returns YYYY-MM-DD, which is split into year, month and day.
                String[] ymd = cursor.getString(0).split("-");
                com.belvavio.module.calendar.Calendar day = new com.belvavio.module.calendar.Calendar();
                day.setYear(StringUtils.stringToInt(ymd[0]));
                day.setMonth(StringUtils.stringToInt(ymd[1]));
                day.setDay(StringUtils.stringToInt(ymd[2]));
                List<CalendarLabelBean> labels = query_Calender_data(day.getYear() + "-" + day.getMonth() + "-" + day.getDay(), type);
                if (labels != null && labels.size() > 0)
                    marks.put(day.toString(), day);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return marks;
    }

    /**
     * 查询计划详情
     */
    public CalendarLabelBean queryCalendarLabelBean(String id) {
        try {
            // First non-deleted row of this login whose Id or SysID equals id; with none, get(0)
            // throws and null is returned.
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().whereOr(CalendarLabelBeanDao.Properties.Id.eq(id), CalendarLabelBeanDao.Properties.SysID.eq(id)).where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).list().get(0);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 获取计划的文件附件
     */
    public List<CalendarLabelFileBean> queryFiles(String parentId, int fileType) {
        List<CalendarLabelFileBean> calendarLabelFileBeans = new ArrayList<>();
        try {
            // Non-deleted attachments of one parent by sysId and file type: an empty list when
            // there are none, null on error.
            calendarLabelFileBeans = daoManager.getDaoSession().getCalendarLabelFileBeanDao().queryBuilder().where(CalendarLabelFileBeanDao.Properties.ParentSysId.eq(parentId), CalendarLabelFileBeanDao.Properties.FileType.eq(fileType), CalendarLabelFileBeanDao.Properties.OperateId.notEq(3)).list();
            return calendarLabelFileBeans;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查询完成计划
     *
     * @return 按时间段分组的已完成计划
     */
    public List<PlanMainExpandable> queryFinishedPlan() {
        // Groups completed plans (task tag 1, complete 1, type not 0, not deleted) into four
        // overlapping periods. A plan qualifies when it began by now and stopped on or after the
        // cutoff, so every plan in the one-month group also appears in the later groups. Example:
        // on the 15th the first cutoff is the 15th of the previous month.
        QueryBuilder<CalendarLabelBean> qb;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            // now is today at 23:59 with the current seconds kept.
            long nowTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());

            //开始时间
            calendar.add(Calendar.MONTH, -1);
            long beforeOneMonthTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());
            List<PlanMainExpandable> list = new ArrayList<>();
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(1), CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.Begin_time.le(nowTimestamp), CalendarLabelBeanDao.Properties.Stop_time.ge(beforeOneMonthTimestamp));
            list.add(new PlanMainExpandable(0, "最近一个月", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));

            //开始时间
            calendar.add(Calendar.MONTH, -2);
            long beforeThreeMonthTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(1), CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.Begin_time.le(nowTimestamp), CalendarLabelBeanDao.Properties.Stop_time.ge(beforeThreeMonthTimestamp));
            list.add(new PlanMainExpandable(0, "最近三个月", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));

            //开始时间
            calendar.add(Calendar.MONTH, -3);
            long beforeHalfYearTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(1), CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.Begin_time.le(nowTimestamp), CalendarLabelBeanDao.Properties.Stop_time.ge(beforeHalfYearTimestamp));
            list.add(new PlanMainExpandable(0, "最近半年", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));

            //开始时间
            calendar.add(Calendar.MONTH, -6);
            long beforeOneYearTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(1), CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.Begin_time.le(nowTimestamp), CalendarLabelBeanDao.Properties.Stop_time.ge(beforeOneYearTimestamp));
            list.add(new PlanMainExpandable(0, "最近一年", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));

            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询设置闹钟的计划
     *
     * @return 设置闹钟的计划
     */
    public List<CalendarLabelBean> queryForAlarmSet() {
        // Plans with a reminder still ahead: task tag 1, alert time set and later than now, not
        // deleted, newest begin first.
        try {
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.AlertTime.notEq(0), CalendarLabelBeanDao.Properties.AlertTime.gt(DateUtil.Date_Conversion_10(System.currentTimeMillis())), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询拨打轮询
     */
    public int queryMultiNumber(int id, MultiNumber multiNumber) {
        // Picks the number to dial next: 0 primary, 1-3 a deputy, -1 when every candidate has
        // reached getLimitDay(). Today runs from local midnight to the next midnight. Poll mode
        // (getPoll() 1) rotates after the slot of the last call; otherwise getDefaultDial() names
        // one fixed slot. An exception or an unknown default gives 0.
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long timestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());

            calendar.add(Calendar.DATE, 1);
            long nextTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());

            if (multiNumber.getPoll() == 1) {//1 轮询
                QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(primaryId), CalendarLabelBeanDao.Properties.Begin_time.between(timestamp, nextTimestamp));
                qb.whereOr(CalendarLabelBeanDao.Properties.Subscription_id.eq(id), CalendarLabelBeanDao.Properties.Subscription_id.eq(multiNumber.getSubscription_id()));
                if (multiNumber.getAddUp() == 2) {
                    qb.where(CalendarLabelBeanDao.Properties.Stop_time.notEq(0), new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Stop_time.columnName + " - " + CalendarLabelBeanDao.Properties.Begin_time.columnName + " > 0 "));
                }
                // The last call today on this subscription, connected only when addUp is 2.
                CalendarLabelBean calendarLabelBean = qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(1).unique();
                if (calendarLabelBean == null) {
                    // No call yet today: start with deputy 1 when pollCall is 0, otherwise with
                    // the primary.
                    return (multiNumber.getPollCall() == 0) ? 1 : 0;
                }
                int slot;
                // The slot of the last call comes from its DeputyMode: deputy1 gives 1, deputy2
                // gives 2, any other non-empty value 3 if deputy3 is set, else 0; an empty
                // DeputyMode is the primary, 0.
                if (!StringUtils.isEmpty(calendarLabelBean.getDeputyMode())) {
                    if (!StringUtils.isEmpty(multiNumber.getDeputy1()) && calendarLabelBean.getDeputyMode().equals(multiNumber.getDeputy1())) {
                        slot = 1;
                    } else if (!StringUtils.isEmpty(multiNumber.getDeputy2()) && calendarLabelBean.getDeputyMode().equals(multiNumber.getDeputy2())) {
                        slot = 2;
                    } else {
                        slot = !StringUtils.isEmpty(multiNumber.getDeputy3()) ? 3 : 0;
                    }
                } else {
                    slot = 0;
                }

                // Advance one slot, wrapping to 0 when the new slot has no number or passes 3;
                // pollCall other than 1 leaves the primary out, so 0 becomes 1. Example: last slot
                // 2 with deputy3 empty gives 3, then 0, then 1 when pollCall is 0.
                slot += 1;
                if (slot == 2 && StringUtils.isEmpty(multiNumber.getDeputy2()) || slot == 3 && StringUtils.isEmpty(multiNumber.getDeputy3()) || slot == 4) {
                    slot = 0;
                }
                if (slot == 0 && multiNumber.getPollCall() != 1) {
                    slot = 1;
                }

                // addUp 0 returns the rotated slot without checking any daily limit.
                if (multiNumber.getAddUp() == 0) {
                    return slot;
                }

                // Candidates to try: deputy1 always, the primary unless pollCall is 0, and deputy2
                // or deputy3 when set. Example: deputy1 and deputy2 set, pollCall 1, last call on
                // the primary: slot 1 and count 3, so deputy1, deputy2, then slot 3, mapped to the
                // primary, are tried in turn.
                int count = multiNumber.getPollCall() == 0 ? 1 : 2;
                if (!StringUtils.isEmpty(multiNumber.getDeputy2())) count++;
                if (!StringUtils.isEmpty(multiNumber.getDeputy3())) count++;

                for (int i = 0; i < count; i++) {
                    int temp = (slot + i) % 4;

                    if (temp == 4) temp = 0;
                    if (temp == 2 && StringUtils.isEmpty(multiNumber.getDeputy2()))
                        temp = 0;
                    if (temp == 3 && StringUtils.isEmpty(multiNumber.getDeputy3()))
                        temp = 0;
                    // Unset deputies fall back to the primary, or to deputy 1 when the primary is
                    // excluded.
                    if (temp == 0 && multiNumber.getPollCall() == 0) temp = 1;

                    String number = null;
                    switch (temp) {
                        case 1:
                            number = multiNumber.getDeputy1();
                            break;

                        case 2:
                            number = multiNumber.getDeputy2();
                            break;

                        case 3:
                            number = multiNumber.getDeputy3();
                            break;
                    }

                    // A null number makes countDeputyCalls count rows without DeputyMode, the
                    // primary's calls; the first slot under the limit wins, and after the last
                    // attempt -1 is returned.
                    if (countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), number, multiNumber.getAddUp(), timestamp, nextTimestamp) < multiNumber.getLimitDay()) {
                        return temp;
                    }

                    if (i == count - 1) return -1;
                }
                return slot;
            }

            // Fixed mode: the chosen slot is returned while its count today is below the limit,
            // otherwise -1.
            if (multiNumber.getDefaultDial() == 0) {
                return countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), null, multiNumber.getAddUp(), timestamp, nextTimestamp) < multiNumber.getLimitDay() ? 0 : -1;
            } else if (multiNumber.getDefaultDial() == 1) {
                return countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy1(), multiNumber.getAddUp(), timestamp, nextTimestamp) < multiNumber.getLimitDay() ? 1 : -1;
            } else if (multiNumber.getDefaultDial() == 2) {
                return countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy2(), multiNumber.getAddUp(), timestamp, nextTimestamp) < multiNumber.getLimitDay() ? 2 : -1;
            } else if (multiNumber.getDefaultDial() == 3) {
                return countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy3(), multiNumber.getAddUp(), timestamp, nextTimestamp) < multiNumber.getLimitDay() ? 3 : -1;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * 查询号码轮询量
     */
    public long[] queryMultiNumberSize(int id, MultiNumber multiNumber) {
        // Today's call counts per slot, counted the same way queryMultiNumber does: index 0
        // primary, 1-3 deputies; an unset deputy stays 0. Null on error.
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long timestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());

            calendar.add(Calendar.DATE, 1);
            long nextTimestamp = DateUtil.Date_Conversion_10(calendar.getTimeInMillis());
            long[] sizes = new long[4];

            sizes[0] = countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), null, multiNumber.getAddUp(), timestamp, nextTimestamp);
            if (!StringUtils.isEmpty(multiNumber.getDeputy1()))
                sizes[1] = countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy1(), multiNumber.getAddUp(), timestamp, nextTimestamp);
            if (!StringUtils.isEmpty(multiNumber.getDeputy2()))
                sizes[2] = countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy2(), multiNumber.getAddUp(), timestamp, nextTimestamp);
            if (!StringUtils.isEmpty(multiNumber.getDeputy3()))
                sizes[3] = countDeputyCalls(primaryId, id, multiNumber.getSubscription_id(), multiNumber.getDeputy3(), multiNumber.getAddUp(), timestamp, nextTimestamp);

            return sizes;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询计划
     *
     * @param status 计划状态
     * @return 计划列表
     */
    public List<CalendarLabelBean> queryPlan(int status) {
        // Plans of the login in the given completion state, deleted rows skipped, newest begin
        // first; unlike queryPlanList, rows with type 0 are included.
        try {
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Complete.eq(status), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询计划列表
     *
     * @param status 计划状态
     * @return 计划列表
     */
    public List<CalendarLabelBean> queryPlanList(int status) {
        try {
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(status), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询删除的拜访小记数据
     */
    public List<SubmitReturnBean> querySubmitCalendarDelete() {
        // Collects every tombstone (OperateId 3) of the login for the delete upload, newest first,
        // with no size limit; updateCalendarForSubmit removes each row once the server confirms
        // it.
        List<SubmitReturnBean> list = new ArrayList<>();
        try {
            List<CalendarLabelBean> calendarLabelBeans = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.OperateId.eq(3), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
            if (calendarLabelBeans != null && calendarLabelBeans.size() > 0) {
                for (final CalendarLabelBean calendar : calendarLabelBeans) {
                    SubmitReturnBean returnBean = new SubmitReturnBean();
                    returnBean.setSysId(calendar.getSysID());
                    returnBean.setSuccess_id(calendar.getId());
                    returnBean.setOperateID(calendar.operateId);
                    returnBean.setUserType(calendar.getUserType());
                    list.add(returnBean);
                }
            }
            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询提交的拜访小记数据
     */
    public List<SubmitCalendarBean> querySubmitCalendarOperate(Context context, int operateID) {
        // Builds the upload batch for one OperateId: at most 50 rows, newest first, each copied
        // field by field into a SubmitCalendarBean.
        List<SubmitCalendarBean> list = new ArrayList<>();
        try {
            List<CalendarLabelBean> calendarLabelBeans = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.OperateId.eq(operateID), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID())).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(50).list();
            if (calendarLabelBeans != null && calendarLabelBeans.size() > 0) {
                for (final CalendarLabelBean calendar : calendarLabelBeans) {
                    SubmitCalendarBean calendarBean = new SubmitCalendarBean();
                    calendarBean.sysId = calendar.getSysID();
                    calendarBean.ccid = calendar.getId();
                    calendarBean.title = calendar.getTitle();
                    calendarBean.content = calendar.getContent();
                    calendarBean.alert_time = calendar.getAlertTime();
                    calendarBean.begin_time = calendar.getBegin_time();
                    calendarBean.stop_time = calendar.getStop_time();
                    calendarBean.task_tag = calendar.getTask_tag();
                    calendarBean.clients_id = calendar.getTarget_customer();
                    calendarBean.userType = calendar.getUserType();
                    calendarBean.cshare = calendar.getCshare();
                    calendarBean.pshare = calendar.getPshare();
                    calendarBean.type = calendar.getType();
                    calendarBean.state = calendar.getComplete() + "";
                    calendarBean.address = calendar.getRecord();
                    calendarBean.file1 = calendar.getFile1();
                    calendarBean.file2 = calendar.getFile2();
                    calendarBean.file3 = calendar.getFile3();
                    String displayFile = calendar.getDisplayFile();
                    if (!TextUtils.isEmpty(displayFile)) {
                        // DisplayFile holds up to three names separated by "|": "a|b" gives
                        // displayfile1 "a", displayfile2 "b" and displayfile3 "". More than three
                        // pieces leaves all three unset.
                        String[] displayFiles = displayFile.split("\\|");
                        if (displayFiles.length == 1) {
                            calendarBean.displayfile1 = displayFiles[0];
                            calendarBean.displayfile2 = "";
                            calendarBean.displayfile3 = "";
                        } else if (displayFiles.length == 2) {
                            calendarBean.displayfile1 = displayFiles[0];
                            calendarBean.displayfile2 = displayFiles[1];
                            calendarBean.displayfile3 = "";
                        } else if (displayFiles.length == 3) {
                            calendarBean.displayfile1 = displayFiles[0];
                            calendarBean.displayfile2 = displayFiles[1];
                            calendarBean.displayfile3 = displayFiles[2];
                        }
                    }
                    if (!TextUtils.isEmpty(calendarBean.address)) {
                        // A recording path that FileAccessor.isLocalStorage reports as local is
                        // sent as an empty address, so only uploaded URLs go out.
                        if (FileAccessor.isLocalStorage(context, calendarBean.address)) {
                            calendarBean.address = "";
                        }
                    }
                    calendarBean.beforeSource = calendar.getBeforeSource();
                    calendarBean.picture = calendar.getPicture();
                    // Only when YHConfig.isMiPhone() is true are the user name and number also
                    // sent in username and mobile.
                    if (YHConfig.isMiPhone()) {
                        calendarBean.username = calendar.getUserName();
                        calendarBean.mobile = calendar.getCustomerNumber();
                    }
                    calendarBean.imei = calendar.getIMEI();
                    calendarBean.customerNumber = calendar.getCustomerNumber();
                    calendarBean.subscription_id = calendar.getSubscription_id();
                    calendarBean.subscription_number = calendar.getSubscription_number();
                    list.add(calendarBean);
                }
            }
            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 待上传话单数量：ccid 为条数，begin_time 为其中最早的开始时间
     *
     * @param operateID 操作类型（1 为新增待上传）
     * @param userId    登录ID，空串为当前登录用户
     */
    public SubmitCalendarBean querySubmitCalendarSize(Context context, int operateID, String userId) {
        // ccid carries the count as text and starts at "0", so a failed query still reports zero.
        // An empty userId means the current login.
        SubmitCalendarBean calendarBean = new SubmitCalendarBean();
        calendarBean.ccid = "0";
        try {
            String primaryId = StringUtils.isEmpty(userId) ? GlobalPreference.getInstance(context).getLoginID() : userId;
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.OperateId.eq(operateID), CalendarLabelBeanDao.Properties.PrimaryId.eq(primaryId));
            calendarBean.ccid = String.valueOf(qb.count());
            // The builder is reused after count(), with ascending order and limit 1, to fetch the
            // oldest pending row; begin_time stays unset when there is none.
            List<CalendarLabelBean> first = qb.orderAsc(CalendarLabelBeanDao.Properties.Begin_time).limit(1).list();
            if (first.size() > 0) {
                calendarBean.begin_time = first.get(0).getBegin_time();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return calendarBean;
    }

    /**
     * 查询未完成计划
     *
     * @return 按今天、已过期、将来分组的未完成计划
     */
    public List<PlanMainExpandable> queryUnFinishedPlan() {
        // Splits open plans (task tag 1, complete 0, type not 0, not deleted) into today, expired
        // and future. Today means overlapping the current day: begins by 23:59:59 and stops at or
        // after 00:00:00. The bounds are inclusive, so a plan stopping exactly at 00:00:00 meets
        // both the today and the expired condition.
        QueryBuilder<CalendarLabelBean> qb;
        try {

            //今天开始的时间戳
            String todayBeginTime = DateUtil.dateToTime(DateUtil.getNowDate() + " 00:00:00");
            //今天结束的时间戳
            String todayEndTime = DateUtil.dateToTime(DateUtil.getNowDate() + " 23:59:59");

            List<PlanMainExpandable> list = new ArrayList<>();
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(0), CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.Begin_time.le(todayEndTime), CalendarLabelBeanDao.Properties.Stop_time.ge(todayBeginTime));
            list.add(new PlanMainExpandable(0, "今天", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // Expired: stopped at or before the start of today.
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(0), CalendarLabelBeanDao.Properties.Stop_time.le(todayBeginTime), CalendarLabelBeanDao.Properties.OperateId.notEq(3));
            list.add(new PlanMainExpandable(0, "已过期", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // Future: begins at or after the end of today.
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Task_tag.eq(1), CalendarLabelBeanDao.Properties.Type.notEq(0), CalendarLabelBeanDao.Properties.Complete.eq(0), CalendarLabelBeanDao.Properties.Begin_time.ge(todayEndTime), CalendarLabelBeanDao.Properties.OperateId.notEq(3));
            list.add(new PlanMainExpandable(0, "将来", qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list()));

            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询今天及已过期的未完成计划数量
     *
     * @return 未完成计划数量
     */
    public long queryUnFinishedPlanSize() {
        try {
            //今天开始的时间戳
            String todayBeginTime = DateUtil.dateToTime(DateUtil.getNowDate() + " 00:00:00");
            //今天结束的时间戳
            String todayEndTime = DateUtil.dateToTime(DateUtil.getNowDate() + " 23:59:59");


            // Adds the today count and the expired count using the criteria of
            // queryUnFinishedPlan; future plans are not counted, and the sort has no effect on
            // count().
            long count = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3),
                            CalendarLabelBeanDao.Properties.Begin_time.le(todayEndTime),
                            CalendarLabelBeanDao.Properties.Stop_time.ge(todayBeginTime))
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time).count();

            count += daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.Stop_time.le(todayBeginTime),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3))
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time).count();
            return count;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * 拨号搜索：当前登录下号码以 phone 开头的通话记录（type 10），新的在前
     */
    public List<DialSearchData> dialSearchDataList(String phone) {
        // Prefix match on the stored number, so "12" finds every number starting with 12, with the
        // same tag and userType exclusions as the call-log list. Each row becomes a DialSearchData
        // of type 10. Errors give an empty or partial list, never null.
        List<DialSearchData> result = new ArrayList<>();
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Task_tag.notIn(0, 1, 2, 7, 8, 36));
            qb.where(CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4));
            qb.where(CalendarLabelBeanDao.Properties.CustomerNumber.like(phone + "%"));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            for (CalendarLabelBean bean : qb.list()) {
                DialSearchData data = new DialSearchData();
                data.setId(bean.getTarget_customer());
                data.setType(10);
                data.setUserType(bean.getUserType());
                data.setName(bean.getCustomerName());
                data.setPhone(bean.getCustomerNumber());
                data.setAttribution(bean.attribution);
                data.setTaskType(bean.getTask_tag());
                data.setStartTime(bean.getBegin_time());
                data.setEndTime(bean.getStop_time());
                result.add(data);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return result;
    }

    /**
     * 通讯录综合搜索，每页15条：searchType 0 为通话记录（来源4）加全部联系人，4 只查通话记录，1-3 只查该类联系人
     */
    public List<SearchData> searchContactData(String search, int searchType, int page) {
        // Call-log hits come first: searchType 0 or 4 adds up to 15 rows per page whose number,
        // name or title contains search, at offset 15*page.
        List<SearchData> result = new ArrayList<>();
        if (searchType == 0 || searchType == 4) {
            try {
                QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
                qb.where(CalendarLabelBeanDao.Properties.Task_tag.notIn(0, 1, 2, 7, 8, 36));
                qb.where(CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4));
                qb.whereOr(CalendarLabelBeanDao.Properties.CustomerNumber.like("%" + search + "%"),
                        CalendarLabelBeanDao.Properties.CustomerName.like("%" + search + "%"),
                        CalendarLabelBeanDao.Properties.Title.like("%" + search + "%"));
                qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
                qb.limit(15).offset(15 * page);
                for (CalendarLabelBean bean : qb.list()) {
                    result.add(new SearchData(bean));
                }
            } catch (Exception e) {
                RLog.e(e.toString());
            }
        }
        if (searchType != 4) {
            // Unless searchType is 4, contact matches from DBContacts.contactsSearchUserInfo for
            // the same page are appended, so one page can hold more than 15 entries.
            for (UserInfoBean bean : DBContacts.getInstance().contactsSearchUserInfo(search, page, searchType)) {
                result.add(new SearchData(bean));
            }
        }
        return result;
    }

    /**
     * 根据客户id获取日历信息
     *
     * @param userInfoBean 客户
     * @return 日历数据
     */
    public List<CalendarLabelBean> queryUserInfoCalendar(UserInfoBean userInfoBean) {
        // Rows of one contact: target_customer must equal the key from getRecordKey and userType
        // the contact's type; deleted rows are skipped; null on error.
        String typeId = getRecordKey(userInfoBean);

        try {
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.OperateId.notEq(3), CalendarLabelBeanDao.Properties.UserType.eq(userInfoBean.getType()), CalendarLabelBeanDao.Properties.Target_customer.eq(typeId), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询微信拜访小记数据
     */
    public List<SubmitWxCalendar> queryWxCalendar(Context context, int call_status) {
        // Collects rows for the Wx upload: WxType 0, a WxCId set, task tags 11-16, at most 50,
        // newest first. updateWxCalendarForSubmit sets WxType to 1 afterwards, and update_Record
        // sets it back to 0 when a recording changes.
        List<SubmitWxCalendar> list = new ArrayList<>();
        try {
            List<CalendarLabelBean> calendarLabelBeans = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), CalendarLabelBeanDao.Properties.WxType.eq(0), CalendarLabelBeanDao.Properties.WxCId.isNotNull(), CalendarLabelBeanDao.Properties.Task_tag.in(11, 12, 13, 14, 15, 16)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).limit(50).list();
            if (calendarLabelBeans != null && calendarLabelBeans.size() > 0) {
                GlobalPreference.getInstance(context).getCheckSpacePlatform();
                for (final CalendarLabelBean calendar : calendarLabelBeans) {
                    SubmitWxCalendar calendarBean = new SubmitWxCalendar();
                    calendarBean.setUuid(calendar.getSysID());
                    calendarBean.setAddress(calendar.getRecord());
                    if (!TextUtils.isEmpty(calendarBean.getAddress())) {
                        if (FileAccessor.isLocalStorage(context, calendarBean.getAddress())) {
                            calendarBean.setAddress("");
                        }
                    }
                    calendarBean.setBegin_time(calendar.getBegin_time());
                    // Call type follows tag parity: odd such as 11 gives 1, even such as 12 gives
                    // 0.
                    calendarBean.setCall_type(calendar.getTask_tag() % 2 == 0 ? 0 : 1);
                    calendarBean.setCallnumber(calendar.getCustomerNumber());//手机号码
                    calendarBean.setDur_time(calendar.getStop_time() - calendar.getBegin_time());
                    calendarBean.setExternal_userid(calendar.getWxCId());
                    calendarBean.setTask_id(calendar.getWxTaskId());
                    // Number type comes from the number's CheckSpace status when one exists; the
                    // region is the stored attribution, else UtilTool.query_Belong's result.
                    CheckSpace checkSpace = DBContacts.getInstance().queryCheckSpace(calendar.getCustomerNumber());
                    if (checkSpace != null) {
                        calendarBean.setNumber_type(checkSpace.getStatus());
                    }
                    if (StringUtils.isEmpty(calendar.attribution)) {
                        calendarBean.setNumber_belong(UtilTool.query_Belong(context, calendar.getCustomerNumber()));
                    } else {
                        calendarBean.setNumber_belong(calendar.attribution);
                    }
                    list.add(calendarBean);
                }
            }
            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 根据客户类型查询日历信息
     *
     * @param bean 客户
     * @return 日历数据
     */
    public List<CalendarLabelBean> query_Calender_Record(UserInfoBean bean, boolean isAsc_Desc) {
        // The key a contact's rows use: type 4 uses its mobile phone, OperateID 1 its sysID,
        // OperateID 0 its id; any other OperateID leaves the key "" and so matches rows with an
        // empty target.
        String typeId = "";
        if (4 == bean.getType()) {
            typeId = bean.getMobilePhone();
        } else if (1 == bean.getOperateID()) {
            typeId = bean.getSysID();
        } else if (bean.getOperateID() == 0) {
            typeId = bean.getId();
        }
        try {
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Target_customer.eq(typeId), CalendarLabelBeanDao.Properties.UserType.eq(bean.getType()), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 查询该客户待提醒的记录
     *
     * @param clientId 客户ID
     * @param userType 客户类型
     * @return 记录列表
     */
    public List<CalendarLabelBean> query_Calender_Remain_Record(String clientId, int userType) {
        try {
            // Reminder rows of one contact: task tag other than 1, alert time after now, not
            // deleted, newest begin first.
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.Target_customer.eq(clientId), CalendarLabelBeanDao.Properties.UserType.eq(userType), CalendarLabelBeanDao.Properties.Task_tag.notEq(1), CalendarLabelBeanDao.Properties.AlertTime.gt(DateUtil.Date_Conversion_10(System.currentTimeMillis())), CalendarLabelBeanDao.Properties.OperateId.notEq(3)).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 根据日期查询日历信息
     *
     * @param date      日期
     * @param bookTag    筛选条件
     * @return 日历数据
     */
    public List<CalendarLabelBean> query_Calender_data(String date, String bookTag) {
        // Same filter-code rules as mark_MonthWeekData, for one date from 00:00:00 to 23:59:59,
        // returning the rows themselves, deleted ones excluded, newest first; getMarkSchemeDate
        // uses it to decide whether a date gets a mark.
        try {
            String beginTime = DateUtil.dateToTime(date + " 00:00:00");
            String endTime = DateUtil.dateToTime(date + " 23:59:59");

            String taskTags = "", userTypes = "";
            boolean RecordDate = false;
            if (bookTag.equals("0")) {
                bookTag = "1,2,3,4,5,6,7,8,9,10,11";
            }
            String[] types = bookTag.split(",");
            int count = types.length;
            for (int i = 0; i < count; i++) {
                int booktag = StringUtils.stringToInt(types[i]);
                switch (booktag) {
                    case 1:
                        taskTags += StringUtils.isEmpty(taskTags) ? "5,6,33,34" : ",5,6,33,34";
                        break;
                    case 2:
                        taskTags += StringUtils.isEmpty(taskTags)
                                ? "3,4,17,18,55,56,11,12,13,14,15,16,57,58,9,10,31,32,51,52"
                                : ",3,4,17,18,55,56,57,58,11,12,13,14,15,16,9,10,31,32,51,52";
                        break;
                    case 3:
                        taskTags += StringUtils.isEmpty(taskTags) ? "2" : ",2";
                        break;
                    case 4:
                        taskTags += StringUtils.isEmpty(taskTags) ? "1" : ",1";
                        break;
                    case 5:
                        RecordDate = true;
                        break;
                    case 6:
                        userTypes += StringUtils.isEmpty(userTypes) ? "12" : ",12";
                        break;
                    case 7:
                        userTypes += StringUtils.isEmpty(userTypes) ? "5,6,7" : ",5,6,7";
                        break;
                    case 8:
                        userTypes += StringUtils.isEmpty(userTypes) ? "8" : ",8";
                        break;
                    case 9:
                        userTypes += StringUtils.isEmpty(userTypes) ? "9" : ",9";
                        break;
                    case 10:
                        userTypes += StringUtils.isEmpty(userTypes) ? "10" : ",10";
                        break;
                    case 11:
                        userTypes += StringUtils.isEmpty(userTypes) ? "11" : ",11";
                        break;
                }
            }
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(CalendarLabelBeanDao.Properties.Begin_time.between(beginTime, endTime));
            if (!StringUtils.isEmpty(taskTags) && !StringUtils.isEmpty(userTypes)) {
                // Both tags and user types: tag in the list OR userType in 1-4 plus the extra
                // types; code 5 counts only when no task-tag code was chosen.
                qb.whereOr(CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskTags.split(",")), CalendarLabelBeanDao.Properties.UserType.in((Object[]) ("1,2,3,4," + userTypes).split(",")));
            } else if (!StringUtils.isEmpty(userTypes) && RecordDate) {
                qb.whereOr(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> ''" + " AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"), CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else if (!StringUtils.isEmpty(taskTags)) {
                qb.where(CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskTags.split(",")), CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4));
            } else if (!StringUtils.isEmpty(userTypes)) {
                qb.where(CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else if (RecordDate) {
                qb.where(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> ''" + " AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"));
            }
            qb.where(CalendarLabelBeanDao.Properties.OperateId.notEq(3));
            qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            return qb.list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 当天通话数：呼出已接通、呼出未接通、呼入已接通、呼入未接通（标签单数为接通，双数为未接通）
     */
    public long[] queryCalenderCurrentDaySize(String date, String choise) {
        // Counts the day's rows in four tag groups, one count query each: index 0 the odd outgoing
        // tags, 1 the even ones, 2 tags 5 and 33, 3 tags 6 and 34. On an error the entries not yet
        // counted stay 0.
        long[] size = new long[4];
        Object[][] tags = {{3, 17, 55, 11, 13, 15, 57, 9, 31, 51}, {4, 18, 56, 12, 14, 16, 58, 10, 32, 52}, {5, 33}, {6, 34}};
        try {
            String beginTime = DateUtil.dateToTime(date + " 00:00:00");
            String endTime = DateUtil.dateToTime(date + " 23:59:59");
            for (int i = 0; i < tags.length; i++) {
                size[i] = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                        .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                CalendarLabelBeanDao.Properties.Begin_time.between(beginTime, endTime),
                                CalendarLabelBeanDao.Properties.Task_tag.in(tags[i]),
                                CalendarLabelBeanDao.Properties.OperateId.notEq(3))
                        .count();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return size;
    }

    /**
     * 周月是否有数据
     */
    public boolean query_MonthWeekHaveData(DateData dateData) {
        // Returns true when the month of dateData has no row of this login, deleted rows included,
        // and false when it has any or on error.
        try {
            //周月开始
            String begin_date = DateUtil.getTimeStamp(dateData.year + "-" + dateData.month + "-01 00:00:00");
            //周月结束
            Calendar monthEnd = Calendar.getInstance();
            monthEnd.clear();
            // month - 1 turns the 1-based month into Calendar's 0-based one; getActualMaximum then
            // gives the last day, 30 for April.
            monthEnd.set(dateData.year, dateData.month - 1, 1);
            String stop_date = DateUtil.getTimeStamp(dateData.year + "-" + dateData.month + "-" + monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59");
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            qb.where(CalendarLabelBeanDao.Properties.Begin_time
                            .between(DateUtil.Date_Conversion_10(begin_date), DateUtil.Date_Conversion_10(stop_date)),
                    CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            return qb.count() == 0;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return false;
    }

    /**
     * 发送短信
     */
    public void sendSMS(Context context, CalendarLabelBean bean, String name, String number, int type, UserInfoBean businessListBean) {
        // Calls whose begin and stop are both more than 300 seconds old are not texted and are
        // stored with smsType 2. Example: now 5000, begin 4600, stop 4750 gives 400 and 250, so
        // the SMS continues.
        if (DateUtil.Date_Conversion_10(System.currentTimeMillis()) - bean.getBegin_time() > 5 * 60 && DateUtil.Date_Conversion_10(System.currentTimeMillis()) - bean.getStop_time() > 5 * 60) {
            insert_Calendar_data(bean, 2);
            return;
        }
        String phone = UtilTool.getMobile(number, "");
        // The number is normalised by UtilTool.getMobile first; anything StringUtils.isPhoneNumber
        // rejects is stored with smsType 2.
        if (!StringUtils.isPhoneNumber(phone)) {
            insert_Calendar_data(bean, 2);
            return;
        }

        // Names longer than five characters are cut to five before filling the template.
        if (name.length() > 5) {
            name = name.substring(0, 5);
        }

        //短信同一号码时间
        int crmNumberSmsTime = (int) (DateUtil.Date_Conversion_10(System.currentTimeMillis()) - 60);//默认过去1分钟
        // The duplicate window defaults to the last 60 seconds. With the same-number setting on it
        // spans getEnterpriseSameNumberTime() hours, 0 falling back to 60 seconds: 2 hours gives
        // 7200, so the cutoff is now minus 7200.
        if (GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSameNumberOpen()) {
            crmNumberSmsTime = GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSameNumberTime() * 60 * 60 == 0 ? 60 : GlobalPreference.getInstance(CIOApplication.getInstance()).getEnterpriseSameNumberTime() * 60 * 60;
            crmNumberSmsTime = (int) (DateUtil.Date_Conversion_10(System.currentTimeMillis()) - crmNumberSmsTime);
        }

        QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
        qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
        qb.where(CalendarLabelBeanDao.Properties.Begin_time.gt(crmNumberSmsTime), new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Title.columnName + " LIKE ?", "%" + phone + "%"), CalendarLabelBeanDao.Properties.SmsType.eq(1));
        // A sent SMS (smsType 1) whose title contains this phone inside the window blocks another
        // one; the new row is still stored, with smsType 2.
        if (qb.count() != 0) {//根据号码判断是否其短信已经发送
            insert_Calendar_data(bean, 2);
            return;
        }

        QueryBuilder<SmsTemplate> smsq = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder();
        // The template is chosen by login and the service id configured for this type; callers
        // pass 11-14.
        smsq.where(SmsTemplateDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), SmsTemplateDao.Properties.ServiceID.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getSmsTemplateID(type)));
        SmsTemplate smsTemplate = smsq.limit(1).unique();
        if (smsTemplate != null) {
            List<SubmitSmsTemplate> smsTemplates = new ArrayList<>();
            SubmitSmsTemplate mSmsTemplate = new SubmitSmsTemplate();
            mSmsTemplate.mobile = phone;
            // Fills sender name, sender phone, recipient name (a generic salutation when empty)
            // and recipient phone.
            mSmsTemplate.content = smsTemplate.content.replace("[发送人姓名]", GlobalPreference.getInstance(CIOApplication.getInstance()).getUserName()).replace("[发送人电话]", GlobalPreference.getInstance(CIOApplication.getInstance()).getAccount()).replace("[接收人姓名]", StringUtils.isEmpty(name) ? "先生/女士" : name).replace("[接收人电话]", phone);
            mSmsTemplate.fromwhere = bean.getUserType();
            // No target id is sent for userType 4 or 0.
            mSmsTemplate.sendid = bean.getUserType() == 4 || bean.getUserType() == 0 ? "" : bean.getTarget_customer();
            mSmsTemplate.tplid = smsTemplate.id;
            smsTemplates.add(mSmsTemplate);
            // The row is stored as sent before the message goes out; with templateType 2
            // YHSmsManager sends it and the row stays 1, any other type goes to sendSmsRequest,
            // whose result may rewrite it to 2. No template stores 2.
            insert_Calendar_data(bean, 1);
            if (smsTemplate.templateType == 2) {//Android原生短信模板
                YHSmsManager.sendSms(context, smsTemplate, businessListBean);
            } else {
                sendSmsRequest(context, bean, smsTemplates);
            }
        } else {
            insert_Calendar_data(bean, 2);
        }
    }

    /**
     * 修改日历
     */
    public boolean updateCalendar(CalendarLabelBean calendarLabelBean) {
        try {
            CalendarLabelBean calendar = null;
            // An empty id means a row never uploaded, so only sysID can identify it.
            if (!StringUtils.isEmpty(calendarLabelBean.id)) {
                QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
                qb.whereOr(CalendarLabelBeanDao.Properties.Id.eq(calendarLabelBean.id), CalendarLabelBeanDao.Properties.SysID.eq(calendarLabelBean.sysID));
                qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
                calendar = qb.unique();
            } else {
                QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                qb.where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), CalendarLabelBeanDao.Properties.SysID.eq(calendarLabelBean.sysID));
                qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
                calendar = qb.unique();
            }
            if (calendar != null) {
                calendar.setTitle(calendarLabelBean.getTitle());
                calendar.setContent(calendarLabelBean.getContent());
                // Times pass through Date_Conversion_10, the same conversion this class applies to
                // the current time before storing or comparing.
                calendar.setAlertTime(DateUtil.Date_Conversion_10(calendarLabelBean.getAlertTime()));
                calendar.setBegin_time(DateUtil.Date_Conversion_10(calendarLabelBean.getBegin_time()));
                calendar.setStop_time(DateUtil.Date_Conversion_10(calendarLabelBean.getStop_time()));
                calendar.setTask_tag(calendarLabelBean.getTask_tag());
                calendar.setPshare(calendarLabelBean.getPshare());//共享人
                calendar.setCshare(calendarLabelBean.getCshare());//共享部门
                calendar.setRecord(calendarLabelBean.getRecord());//录音地址
                calendar.setTarget_customer(calendarLabelBean.getTarget_customer());//对象ID
                calendar.setUserType(calendarLabelBean.getUserType());//对象类型
                calendar.setFile1(calendarLabelBean.getFile1());
                calendar.setFile2(calendarLabelBean.getFile2());
                calendar.setFile3(calendarLabelBean.getFile3());
                calendar.setType(calendarLabelBean.getType());
                calendar.setComplete(calendarLabelBean.getComplete());
                calendar.setDisplayFile(calendarLabelBean.getDisplayFile());
                calendar.setPicture(calendarLabelBean.getPicture());
                // A row still waiting for its first upload keeps OperateId 1 so it goes up as an
                // addition; any other state becomes 2.
                calendar.setOperateId(calendarLabelBean.getOperateId() == 1 ? 1 : 2);//操作ID
                if (calendar.getUserType() != calendarLabelBean.getUserType() && StringUtils.isEmpty(calendar.getBeforeSource())) {
                    calendar.setBeforeSource(calendar.getUserType() + "");//更新之前的用户类型
                }

                daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);

                // Customer target: flag 1 becomes 0, contact time now, contact type the row's task
                // tag.
                if (calendar.getUserType() == 1 && !StringUtils.isEmpty(calendar.getTarget_customer())) {
                    //是客户则更新客户的contactTime，以及把flag改为false
                    UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(calendar.getTarget_customer())).limit(1).unique();
                    if (userInfoBean != null && userInfoBean.getFlag() == 1) {
                        userInfoBean.setFlag(0);
                        userInfoBean.setContactTime(DateUtil.getNowSecond());
                        userInfoBean.setContactType(calendar.getTask_tag());
                        daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                    }
                }
            } else {
                // With no stored match the bean is inserted as an edit, OperateId 2.
                calendarLabelBean.setOperateId(2);
                daoManager.getDaoSession().getCalendarLabelBeanDao().insert(calendarLabelBean);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Alarm rescheduling and the observer notice run only after a successful write.
        UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 更新已提交的拜访小记数据
     */
    public boolean updateCalendarForSubmit(Context context, List<SubmitReturnBean> list) {
        // Applies server results by sysId. Entries without sysId are skipped; an exception stops
        // the loop and returns false, keeping changes already made.
        try {
            for (SubmitReturnBean returnBean : list) {
                if (StringUtils.isEmpty(returnBean.getSysId())) continue;
                switch (returnBean.getOperateID()) {
                    case 1://新增
                        QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                        qb.where(CalendarLabelBeanDao.Properties.SysID.eq(returnBean.getSysId()), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()));
                        qb.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
                        CalendarLabelBean calendar = qb.unique();
                        // Addition confirmed: the server id is stored, then OperateId 2 when a
                        // recording path exists, else 0.
                        if (calendar != null) {
                            calendar.setId(returnBean.getSuccess_id());
                            //有录音地址需要上传,则进行上传
                            if (!StringUtils.isEmpty(calendar.getRecord())) {
                                calendar.setOperateId(2);
                            } else {
                                calendar.setOperateId(0);
                            }
                            daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
                        }
                        break;
                    case 2://修改状态
                        QueryBuilder<CalendarLabelBean> qb1 = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
                        qb1.where(CalendarLabelBeanDao.Properties.SysID.eq(returnBean.getSysId()), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()));
                        qb1.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
                        calendar = qb1.unique();
                        // Edit confirmed: OperateId 0 and beforeSource cleared.
                        if (calendar != null) {
                            calendar.setOperateId(0);
                            calendar.setBeforeSource("");

                            daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
                        }
                        break;
                    case 3://删除计划
                        // Delete confirmed: the row is removed by its key, the sysId.
                        daoManager.getDaoSession().getCalendarLabelBeanDao().deleteByKey(returnBean.getSysId());
                        break;
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return false;
    }

    /**
     * 更新客户最后的联系方式
     */
    public boolean updateClientFlag(String id, int bookTag) {
        // Same contacted rule for a customer by id; an empty id changes nothing but still
        // notifies.
        try {
            if (!StringUtils.isEmpty(id)) {
                UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(id)).limit(1).unique();
                if (userInfoBean != null && userInfoBean.getFlag() == 1) {
                    userInfoBean.setFlag(0);
                    userInfoBean.setContactTime(DateUtil.getNowSecond());
                    userInfoBean.setContactType(bookTag);
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 获取需要上传的计划数量
     */
    public long updateUploadSchedule(Context context) {
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // Counts rows of the login with OperateId 1, the ones waiting for their first upload;
            // 0 on error.
            qb.where(CalendarLabelBeanDao.Properties.OperateId.eq(1), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()));
            return qb.count();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * 更新已提交的微信拜访小记数据
     */
    public boolean updateWxCalendarForSubmit(Context context, List<SubmitWxCalendar> list) {
        // Sets WxType to 1 for each submitted sysID, with no login filter, so queryWxCalendar
        // stops returning those rows. Returns false if any statement throws, leaving earlier
        // updates in place.
        try {
            for (SubmitWxCalendar wxCalendar : list) {
                daoManager.getDaoSession().getDatabase().execSQL("UPDATE CALENDAR_LABEL_BEAN SET " + CalendarLabelBeanDao.Properties.WxType.columnName + " = 1 " + "WHERE " + CalendarLabelBeanDao.Properties.SysID.columnName + " = ?", new Object[]{wxCalendar.getUuid()});
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return false;
    }

    /**
     * 上传完附件更改
     */
    public void update_Enclosure(RecordUpload recordUpload) {
        // Replaces a local attachment path with its uploaded URL in whichever column holds it;
        // File1-File3 are searched separately and only the first matching row per column changes.
        // OperateId 1 stays 1, anything else becomes 2 so the change is uploaded.
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            CalendarLabelBean calendar = qb.where(CalendarLabelBeanDao.Properties.File1.eq(recordUpload.name.trim()), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).limit(1).unique();
            if (calendar != null) {
                calendar.setFile1(recordUpload.url);
                calendar.setOperateId(calendar.getOperateId() == 1 ? 1 : 2);
                daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
            }
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            calendar = qb.where(CalendarLabelBeanDao.Properties.File2.eq(recordUpload.name.trim()), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).limit(1).unique();
            if (calendar != null) {
                calendar.setFile2(recordUpload.url);
                calendar.setOperateId(calendar.getOperateId() == 1 ? 1 : 2);
                daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
            }
            qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            calendar = qb.where(CalendarLabelBeanDao.Properties.File3.eq(recordUpload.name.trim()), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).limit(1).unique();
            if (calendar != null) {
                calendar.setFile3(recordUpload.url);
                calendar.setOperateId(calendar.getOperateId() == 1 ? 1 : 2);
                daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendar);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 已上传录音：本地文件路径仍记着的话单
     */
    public List<CalendarLabelBean> getRecordFlieList() {
        try {
            // Rows of the login whose LocalRecord is neither NULL nor empty; null on error.
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.LocalRecord.isNotNull(), CalendarLabelBeanDao.Properties.LocalRecord.notEq(""),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 清理本地录音后保存话单
     */
    public void upRecordFlieList(List<CalendarLabelBean> list) {
        try {
            // updateInTx writes the whole list in one transaction; a failure is only logged.
            daoManager.getDaoSession().getCalendarLabelBeanDao().updateInTx(list);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 上传完录音更改
     */
    public void update_Record(String path, String recordUrl) {
        try {
            QueryBuilder<CalendarLabelBean> qb = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder();
            // First row of this login whose Record starts with the trimmed path; % or _ inside
            // path act as LIKE wildcards.
            CalendarLabelBean calendarLabelBean = qb.where(new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ?", path.trim() + "%"), CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).limit(1).unique();
            if (calendarLabelBean != null) {
                //仅修改录音地址
                calendarLabelBean.setRecord(recordUrl);
                //已经进行操作过的，不再修改操作
                calendarLabelBean.setOperateId(calendarLabelBean.getOperateId() == 1 ? 1 : 2);
                //修改录音地址后，上传
                calendarLabelBean.setWxType(0);
                daoManager.getDaoSession().getCalendarLabelBeanDao().update(calendarLabelBean);
            }
        } catch (Exception e) {
            RLog.e("修改失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sorting with this comparator writes to the beans: each tie adds 35 to the first bean's
     * alertTime, so two beans at 1000 end at 1035 and 1000, and a bean tied again is moved again.
     * The difference of the long times is cast to int before use.
     */
    public class CompareByTime implements Comparator<CalendarLabelBean> {

        @Override
        public int compare(CalendarLabelBean first, CalendarLabelBean second) {
            //按提醒时间升序，时间相同时将前者的提醒时间后移35秒
            int flag = (int) (first.alertTime - second.alertTime);
            if (flag == 0) {
                first.alertTime = first.alertTime + 35;
                return 1;
            } else {
                return flag;
            }
        }
    }
}
