/*
 * Keeps calendar labels, such as plans, tasks and call records, for the logged-in account in a
 * greenDAO table, and keeps them in step with a server through an operateId status field. Local
 * writes mark a row 1 when it is new, 2 when it is changed and 3 when it is deleted. getSubmitList
 * and getPendingResults gather those rows for upload, applyUploadResults settles them from the
 * server's reply, and syncLabels merges server rows back in. Phone call-log entries come in
 * through importLabels, which can send a template SMS through sendCallSms and sendSms over HTTP.
 * Writers call notifyChange with the calendar content URI so that registered ChangeObservers can
 * reload. Most methods catch exceptions, log them, and return null, false, 0 or an empty result
 * instead of throwing.
 */
package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.Lrc;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitSmsTemplate;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.base.BaseDao;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedBeanDao;
import com.lorveno.project.logic.greendao.gen.SmsTemplateDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.base.CalendarAlarmHelper;
import com.lorveno.project.ui.plan.main.PlanGroupBean;
import com.lorveno.project.utils.AlarmCalendarUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CalendarLabelManager extends BaseDao {
    /**
     * Log tag passed to Logger.error by most of the catch blocks. updateRecordUrl logs under its
     * own tag and reports failures through CrashTool instead.
     */
    private static String TAG = "DBCalendar";

    /**
     * Customer key last used by getLabelsForUser or getLabelsForContact. It lives on the shared
     * singleton and keeps its value between calls. In getLabelsForContact, when none of the three
     * key rules match, the query runs with whatever value the previous call left here.
     */
    private String targetCustomer = null;

    /**
     * volatile makes a fully built instance visible to other threads once the double-checked lock
     * in getInstance has assigned it.
     */
    private static volatile CalendarLabelManager instance;

    /**
     * Creates the singleton lazily. The lock taken is the monitor of DaoManager.class, so any
     * other code that synchronizes on that class object contends with first creation here.
     */
    public static CalendarLabelManager getInstance() {
        // The unlocked first check skips synchronization on every call after the instance exists.
        if (instance == null) {
            synchronized (DaoManager.class) {
                // The second check, made under the lock, stops two threads that both passed the
                // first check from each building an instance.
                if (instance == null) {
                    instance = new CalendarLabelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static shortcut that adds the observer to the singleton's inherited observer list. The
     * writers in this class then reach it through notifyChange.
     */
    public static void registerObserver(ChangeObserver observer) {
        CalendarLabelManager.getInstance().addObserver(observer);
    }

    /**
     * Forwards the given URI to every observer registered on the singleton. Each writer here
     * passes the same calendar content URI, and only after its database work has succeeded.
     */
    public static void notifyChange(String url) {
        CalendarLabelManager.getInstance().notifyChanged(url);
    }

    /**
     * Removes an observer that registerObserver added. Callers should pair the two calls so the
     * singleton does not keep the observer alive.
     */
    public static void unregisterObserver(ChangeObserver observer) {
        CalendarLabelManager.getInstance().removeObserver(observer);
    }

    /**
     * 计算未上传的标签总数
     *
     * @return
     */
    public long countNew(Context context) {
        // Stays 0 when the query throws, so a failure cannot be told apart from an empty backlog.
        long result = 0;
        try {
            // Counts rows still at operateId 1, which applyUploadResults case 1 clears to 0 after
            // upload, for the login id read from the given context.
            result = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.OperateId.eq(1),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId())
                    )
                    .count();
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
        return result;
    }

    /**
     * 通过id同步sysId
     *
     * @param calendarBean
     * @return
     */
    public String syncSysId(CalendarLabelBean calendarBean) {
        // The empty string is returned both when the bean has no usable id and when a new row is
        // inserted. Only an existing match yields a sysID.
        String result = "";
        try {
            // An id that is empty or "0" gives nothing to match on, so the method returns early
            // without touching the database.
            if (AppStringUtils.isEmpty(calendarBean.getId()) || calendarBean.getId().equals("0")) {
                return result;
            }
            // unique() throws when more than one row matches the login and id. The catch then logs
            // the error and the method returns "".
            CalendarLabelBean instance = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().
                    where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Id.eq(calendarBean.getId())
                    ).unique();
            // No local row has this id yet, so the bean is inserted as it is and the caller gets
            // "".
            if (instance == null) {
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(calendarBean);
            } else {
                // Copies the stored sysID into the caller's bean so that later writes of that
                // object address the existing row. The same value is also returned.
                calendarBean.setSysID(instance.getSysID());
                result = instance.getSysID();
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
        return result;
    }

    /**
     * 获取通话转写标签实体
     *
     * @param taskTag 标签id/sysIid
     * @return
     */
    public List<Lrc> getLrcList(int taskTag) {
        try {
            // A label can be addressed by its server id or its local sysID, so either column may
            // match taskTag, always within the current login. list().get(0) throws when nothing
            // matches; the catch turns that into null.
            CalendarLabelBean calendarBean = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().whereOr(
                    CalendarLabelBeanDao.Properties.Id.eq(taskTag),
                    CalendarLabelBeanDao.Properties.SysID.eq(taskTag)
            ).where(
                    CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
            ).list().get(0);

            // A label with no transcription text returns null, which callers cannot tell apart
            // from a lookup or parse failure.
            if (AppStringUtils.isEmpty(calendarBean.getDiscernText())) {
                return null;
            }

            // The anonymous TypeToken subclass keeps the generic List<Lrc> type, which erasure
            // would otherwise lose, so Gson builds Lrc elements rather than maps.
            Type type = new TypeToken<List<Lrc>>() {
            }.getType();
            Gson gson = new Gson();
            // discernText holds the JSON array that setDiscernText stored. Malformed JSON throws,
            // and the catch returns null.
            return gson.fromJson(calendarBean.getDiscernText(), type);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 获取未上传到远程的标签列表
     *
     * @return
     */
    public List<SubmitCalendarBean> getSubmitList(Context context,int operateType) {
        // An empty list means no rows are waiting. null, from the catch below, means the query or
        // the mapping failed.
        List<SubmitCalendarBean> result = new ArrayList<>();
        try {
            // Picks rows in the given operate state for the current login, newest Begin_time
            // first. At most 50 are returned per call, so older rows wait until these have left
            // that state through applyUploadResults.
            List<CalendarLabelBean> beanList = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().
                    where(
                            CalendarLabelBeanDao.Properties.OperateId.eq(operateType),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId())
                    ).orderDesc(
                            CalendarLabelBeanDao.Properties.Begin_time
                    ).limit(50).list();
            if (beanList != null && beanList.size() > 0) {
                for (CalendarLabelBean bean : beanList) {
                    SubmitCalendarBean submitBean = new SubmitCalendarBean();
                    // The local key goes out as sysId and the server id as ccid.
                    // applyUploadResults later matches the reply through sysId.
                    submitBean.sysId = bean.getSysID();
                    submitBean.ccid = bean.getId();
                    submitBean.title = bean.getTitle();
                    submitBean.content = bean.getContent();
                    submitBean.alert_time = bean.getAlertTime();
                    submitBean.begin_time = bean.getBegin_time();
                    submitBean.stop_time = bean.getStop_time();
                    submitBean.task_tag = bean.getTask_tag();
                    // The stored target customer is sent as clients_id, and the completion flag as
                    // a string in state. For example, complete 1 becomes "1".
                    submitBean.clients_id = bean.getTarget_customer();
                    submitBean.userType = bean.getUserType();
                    submitBean.cshare = bean.getCshare();
                    submitBean.pshare = bean.getPshare();
                    submitBean.type = bean.getType();
                    submitBean.state = bean.getComplete() + "";
                    // The record path is sent as address, but it is blanked further down when it
                    // still points at local storage.
                    submitBean.address = bean.getRecord();
                    submitBean.file1 = bean.getFile1();
                    submitBean.file2 = bean.getFile2();
                    submitBean.file3 = bean.getFile3();

                    // displayFile packs up to three names separated by '|'. String.split takes a
                    // regex, so the pipe is escaped.
                    String displayFile = bean.getDisplayFile();
                    if (!TextUtils.isEmpty(displayFile)) {
                        String[] displayFiles = displayFile.split("\\|");
                        // "a|b" splits into two parts and fills displayfile1 "a" and displayfile2
                        // "b". Four or more parts match no branch, so all three display names stay
                        // unset.
                        if (displayFiles.length == 1) {
                            submitBean.displayfile1 = displayFiles[0];
                        } else if (displayFiles.length == 2) {
                            submitBean.displayfile1 = displayFiles[0];
                            submitBean.displayfile2 = displayFiles[1];
                        } else if (displayFiles.length == 3) {
                            submitBean.displayfile1 = displayFiles[0];
                            submitBean.displayfile2 = displayFiles[1];
                            submitBean.displayfile3 = displayFiles[2];
                        }
                    }

                    // A record that is still a local file path is not sent. Only an address that
                    // updateRecordUrl has replaced with a download URL reaches the server.
                    if (!TextUtils.isEmpty(submitBean.address) && FileAccessor.isLocalStorage(context, submitBean.address)) {
                        submitBean.address = "";
                    }
                    submitBean.beforeSource = bean.getBeforeSource();
                    submitBean.picture = bean.getPicture();
                    result.add(submitBean);
                }
            }
            return result;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            // Any failure, including one in the middle of mapping, discards the partly built list
            // and returns null.
            return null;
        }
    }

    /**
     * 获取指定联系人的所有标签
     *
     * @param userBean 联系人实体
     * @return
     */
    public List<CalendarLabelBean> getLabelsForUser(UserInfoBean userBean) {
        // The key comes from the inherited getUserKey and is also kept in the shared
        // targetCustomer field.
        targetCustomer = getUserKey(userBean);
        try {
            // Returns the contact's labels newest first. Rows marked 3 for deletion are left out,
            // and both the user type and the key must match.
            List<CalendarLabelBean> beans = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3),
                            CalendarLabelBeanDao.Properties.UserType.eq(userBean.getType()),
                            CalendarLabelBeanDao.Properties.Target_customer.eq(targetCustomer),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .list();
            return beans;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 获取指定联系人的所有标签
     *
     * @param bean 联系人实体
     * @return
     */
    public List<CalendarLabelBean> getLabelsForContact(UserInfoBean bean, boolean b) {
        // The key depends on the contact. Type 4 uses the mobile phone. Otherwise operateID 1 uses
        // the sysID and operateID 0 uses the id. For example, a type 4 contact with operateID 1 is
        // still looked up by phone, because the type check comes first.
        if (4 == bean.getType()) {
            targetCustomer = bean.getMobilePhone();
        } else if (1 == bean.getOperateID()) {
            targetCustomer = bean.getSysID();
        } else if (bean.getOperateID() == 0) {
            targetCustomer = bean.getId();
        }
        try {
            // Same filter as getLabelsForUser but built from the key chosen above. Deleted rows
            // (operateId 3) are excluded and results are sorted newest first.
            List<CalendarLabelBean> beans = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Target_customer.eq(targetCustomer),
                            CalendarLabelBeanDao.Properties.UserType.eq(bean.getType()),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .list();
            return beans;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 查询指定条件的标签列表
     *
     * @param data
     * @param type
     * @return
     */
    public List<CalendarLabelBean> queryByDateAndType(String data, String type) {
        try {
            // Start and end of the given day are built by appending 00:00:00 and 23:59:59 and
            // converting through DateTimeUtils.toTimestamp. The between condition below is
            // inclusive at both ends.
            String beginData = DateTimeUtils.toTimestamp(data + " 00:00:00");
            String endData = DateTimeUtils.toTimestamp(data + " 23:59:59");

            // Filter "0" stands for all of the filter codes 1 to 11 at once.
            if (type.equals("0")) {
                type = "1,2,3,4,5,6,7,8,9,10,11";
            }

            String[] filters = type.split(",");

            String taskIds = "";
            String userTypes = "";
            boolean filterRecord = false;
            for (String filter : filters) {
                // Each filter code feeds one of three things: codes 1 to 4 add task tags, 5 sets
                // the record flag, and 6 to 11 add user types. Codes outside 1 to 11 add nothing.
                // For example, "1,6" gives taskIds "5,6,33,34" and userTypes "12".
                switch (AppStringUtils.toInt(filter)) {
                    case 1:
                        // The comma is added only when taskIds already holds values, so the list
                        // never starts with one.
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "5,6,33,34";
                        break;
                    case 2:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "3,4,9,10,31,32";
                        break;
                    case 3:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "2";
                        break;
                    case 4:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "1";
                        break;
                    case 5:
                        filterRecord = true;
                        break;
                    case 6:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "12";
                        break;
                    case 7:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "5,6,7";
                        break;
                    case 8:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "8";
                        break;
                    case 9:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "9";
                        break;
                    case 10:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "10";
                        break;
                    case 11:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "11";
                        break;
                }
            }

            // Base conditions: current login and Begin_time within the day. The branches below
            // then add at most one filter group.
            QueryBuilder<CalendarLabelBean> builder = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Begin_time.between(beginData, endData)
                    );
            // With both task tags and user types, a row matches if its tag is listed or its user
            // type is 1 to 4 or one of the chosen types. greenDAO ANDs this OR group with the base
            // conditions. The record flag plays no part in this case.
            if (!AppStringUtils.isEmpty(taskIds) && !AppStringUtils.isEmpty(userTypes)) {
                builder.whereOr(
                        CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskIds.split(",")),
                        CalendarLabelBeanDao.Properties.UserType.in((Object[]) ("1,2,3,4," + userTypes).split(",")));
            } else if (!AppStringUtils.isEmpty(userTypes) && filterRecord) {
                builder.whereOr(
                        new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> '' AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"),
                        CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else {
                // Only the first non-empty case among task tags, user types and record applies.
                // Task tags are limited to user types 1 to 4 here, so task tags combined with only
                // filter 5 drop the record condition.
                if (!AppStringUtils.isEmpty(taskIds)) {
                    builder.where(
                            CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskIds.split(",")),
                            CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4)
                    );
                }else if (!AppStringUtils.isEmpty(userTypes)) {
                    builder.where(
                            CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(","))
                    );
                }else if (filterRecord) {
                    builder.where(
                            new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> '' AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null")
                    );
                }
            }
            // Rows marked 3, which wait for a deletion upload, are hidden from every filter
            // combination.
            builder.where(
                    CalendarLabelBeanDao.Properties.OperateId.notEq(3)
            );
            builder.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            return builder.list();
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 设置录音标签的转写文本
     *
     * @param taskTag
     * @param result
     */
    public void setDiscernText(int taskTag, String result) {
        try {
            // Uses the same Id-or-SysID lookup as getLrcList. When no row matches, get(0) throws,
            // the error is logged and nothing is written.
            CalendarLabelBean bean = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().whereOr(
                    CalendarLabelBeanDao.Properties.Id.eq(taskTag),
                    CalendarLabelBeanDao.Properties.SysID.eq(taskTag)
            ).where(
                    CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
            ).list().get(0);
            // The discern flag is set together with the text. getLrcList later parses that text
            // back as a JSON list of Lrc.
            bean.setDiscern(true);
            bean.setDiscernText(result);
            DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(bean);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
    }

    /**
     * 发送通话相关短信
     *
     * @param mContext
     * @param calendarBean
     * @param userName
     * @param phone
     * @param type
     */
    public void sendCallSms(final Context mContext, final CalendarLabelBean calendarBean, String userName, String phone, int type) {
        // Every return path of this method persists the bean through saveWithSmsType, so callers
        // rely on it for the insert. cutTime is seconds since the call began and cutTimeEnd
        // seconds since it stopped. Only when both exceed 300 is the call too old for an SMS. For
        // example, begin 400 s ago with stop_time 0 gives a huge cutTimeEnd, so the call is
        // skipped.
        long cutTime = DateTimeUtils.toSeconds(System.currentTimeMillis()) - calendarBean.getBegin_time();
        long cutTimeEnd = DateTimeUtils.toSeconds(System.currentTimeMillis()) - calendarBean.getStop_time();
        if (cutTime > 300 && cutTimeEnd > 300) {
            saveWithSmsType(calendarBean, 2);
            return;
        }

        // Special characters are stripped before validation. A number that still fails
        // isPhoneNumber is stored with smsType 2 and no SMS.
        phone = KeyboardUtils.replaceSpecialChars(phone, "");
        if (!AppStringUtils.isPhoneNumber(phone)) {
            saveWithSmsType(calendarBean, 2);
            return;
        }

        // The recipient name put into the template is cut to at most 5 characters. A null userName
        // is left as it is.
        if (userName != null && userName.length() > 5) {
            userName = userName.substring(0, 5);
        }

        int calendarTime = 0;

        // The de-duplication window reaches back from now. It is 60 s when the interval setting is
        // off, otherwise the configured hours times 3600. For example, 2 hours gives 7200 s, and 0
        // hours falls back to 60 s.
        if (!AppSettings.getInstance(CIOApplication.getInstance()).isSmsIntervalEnabled()) {
            calendarTime = (int) (DateTimeUtils.toSeconds(System.currentTimeMillis()) - 60);
        } else {
            int smsTime = AppSettings.getInstance(CIOApplication.getInstance()).getSmsIntervalHours() * 3600;
            smsTime = smsTime == 0 ? 60 : smsTime;
            calendarTime = (int) (DateTimeUtils.toSeconds(System.currentTimeMillis()) - smsTime);
        }
        // Counts rows already marked smsType 1 that began inside the window and whose title
        // contains the phone. This relies on the call-log titles built in this class embedding the
        // number. Any hit means a message was sent recently, so this one is skipped.
        long smsCount = DaoSessionManager.getInstance()
                .getCalendarLabelBeanDao()
                .queryBuilder()
                .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        CalendarLabelBeanDao.Properties.Begin_time.gt(calendarTime),
                        new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Title.columnName + " LIKE ?", "%" + phone + "%"),
                        CalendarLabelBeanDao.Properties.SmsType.eq(1)
                )
                .count();
        if (smsCount != 0) {
            saveWithSmsType(calendarBean, 2);
            return;
        }

        // The template is looked up by the service ID that AppSettings maps from the call type.
        // Callers here pass 11 to 14. limit(1) keeps unique() from throwing when several templates
        // share one ID.
        SmsTemplate template = DaoSessionManager
                .getInstance()
                .getSmsTemplateDao()
                .queryBuilder()
                .where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        SmsTemplateDao.Properties.ServiceID.eq(AppSettings.getInstance(CIOApplication.getInstance()).getSmsType(type))
                )
                .limit(1)
                .unique();
        if (template != null) {
            List<SubmitSmsTemplate> templateList = new ArrayList<>();
            SubmitSmsTemplate submitTemp = new SubmitSmsTemplate();
            submitTemp.mobile = phone;
            // Fills the four placeholders with the sender's login name, the sender's account, the
            // recipient name (or the generic "先生/女士" when it is empty) and the recipient phone.
            submitTemp.content = template.content
                    .replace("[发送人姓名]", AppSettings.getInstance(CIOApplication.getInstance()).getLoginName())
                    .replace("[发送人电话]", AppSettings.getInstance(CIOApplication.getInstance()).getAccount())
                    .replace("[接收人姓名]", AppStringUtils.isEmpty(userName) ? "先生/女士" : userName)
                    .replace("[接收人电话]", phone);
            submitTemp.fromwhere = calendarBean.getUserType();
            // sendid stays empty for user types 4 and 0 and carries the target customer key
            // otherwise.
            submitTemp.sendid = calendarBean.getUserType() == 4 || calendarBean.getUserType() == 0 ? "" : calendarBean.getTarget_customer();
            submitTemp.tplid = template.id;
            templateList.add(submitTemp);
            // The bean is stored as sent (1) before the request goes out, so another call inside
            // the window already counts it. sendSms rewrites the state to 2 if the send fails.
            saveWithSmsType(calendarBean, 1);
            sendSms(mContext, calendarBean, templateList);
        } else {
            // Without a matching template no SMS is possible, and the bean is stored with smsType
            // 2.
            saveWithSmsType(calendarBean, 2);
        }
    }

    /**
     * 通过模板发送短信
     *
     * @param mContext
     * @param templateList
     */
    private void sendSms(final Context mContext, final CalendarLabelBean calendarBean, List<SubmitSmsTemplate> templateList) {
        // The callbacks run when the HTTP request ends and rewrite the smsType of the same bean
        // object that sendCallSms stored.
        BaseObserver smsObserver = new BaseObserver<List<SMSResult>>() {
            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                ToastUtil.showDefaultToast("发送短信请求失败");
                saveWithSmsType(calendarBean, 2);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SMSResult>> baseEntity) {
                // Only a response with code 0 and exactly one result changes the stored state.
                // Other codes or list sizes leave smsType at the 1 written before sending.
                if (baseEntity.getCode() == 0) {
                    List<SMSResult> resultList = baseEntity.getData();
                    if (resultList != null && resultList.size() == 1) {
                        SMSResult result = resultList.get(0);
                        if (result == null) {
                            saveWithSmsType(calendarBean, 2);
                            return;
                        }
                        // Status "0" confirms the send and stores 1 again. Any other status shows
                        // the server's message and stores 2.
                        if ("0".equals(result.getStatus())) {
                            saveWithSmsType(calendarBean, 1);
                        } else {
                            // For error code "102", a fixed code is also sent through
                            // SocketServiceManager.
                            if ("102".equals(result.getErrorcode())) {
                                SocketServiceManager.getInstance().sendCode(1342177297);
                            }
                            ToastUtil.showDefaultToast(result.getResult());
                            saveWithSmsType(calendarBean, 2);
                        }
                    }
                }
            }
        };
        // The request is asynchronous, so this method returns before the SMS result is known.
        HttpRetrofitHelper
                .getInstance(mContext)
                .getHttpRequestHelper()
                .sendSMS(mContext, templateList, smsObserver);
    }

    /**
     * 加载带分页的标签
     *
     * @param pagingAssistant 分页查询对象
     * @param result          返回结果列表
     */
    public void loadPagedLabels(PagingQuery<CalendarLabelBean> pagingAssistant, List<CalendarLabelBean> result) {
        try {
            // Clears the session's cached entities so the page is read fresh from the database
            // rather than from objects changed elsewhere.
            DaoSessionManager.getInstance().clear();

            // Leaves out task tags 0, 1, 2, 7, 8 and 36 and keeps user types 1 to 4. The raw
            // condition appends "<> 3 GROUP BY target_customer" to the WHERE text, so the query
            // returns one row per customer.
            QueryBuilder<CalendarLabelBean> builder = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.notIn(0, 1, 2, 7, 8, 36),
                            CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4),
                            new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.OperateId.columnName + " <> 3 GROUP BY "+CalendarLabelBeanDao.Properties.Target_customer.columnName)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time);

            // The page number comes from how many items are already loaded. For example, 40 loaded
            // with pageSize 20 gives page 2 and offset 40.
            pagingAssistant.page = pagingAssistant.mList.size() / pagingAssistant.pageSize;
            builder.limit(pagingAssistant.pageSize).offset(pagingAssistant.pageSize * pagingAssistant.page);

            List<CalendarLabelBean> tempList = builder.list();
            // New rows are appended to the caller's list, and on failure it is left unchanged.
            result.addAll(tempList);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }

    }

    /**
     * 更新录音和附件地址
     *
     * @param upload
     */
    public void updateUploadUrl(RecordUpload upload) {
        try {
            // The uploaded file is identified by its trimmed name equal to File1. A null name
            // throws here, and all three updates are then skipped.
            CalendarLabelBean info1 = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.File1.eq(upload.name.trim()),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .limit(1)
                    .unique();

            if (info1 != null) {
                info1.setFile1(upload.url);
                // The column now holds the server URL. A row still at 1 stays new; any other row
                // becomes 2 so the changed address is uploaded.
                info1.setOperateId(info1.getOperateId() == 1 ? 1 : 2);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(info1);
            }

            // File2 and File3 are checked separately, so one name stored in several columns
            // updates each of them.
            CalendarLabelBean info2 = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.File2.eq(upload.name.trim()),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .limit(1)
                    .unique();
            if (info2 != null) {
                info2.setFile2(upload.url);
                info2.setOperateId(info2.getOperateId() == 1 ? 1 : 2);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(info2);
            }

            CalendarLabelBean info3 = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.File3.eq(upload.name.trim()),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .limit(1)
                    .unique();
            if (info3 != null) {
                info3.setFile3(upload.url);
                info3.setOperateId(info3.getOperateId() == 1 ? 1 : 2);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(info3);
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 判断指定时间是否没有标签
     *
     * @return
     */
    public boolean isTimeFree(long time) {
        // True when no row at all has exactly this Begin_time. The count is not limited to the
        // current login, and exceptions reach the caller.
        return DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.Begin_time.eq(time)).count() == 0;
    }

    /**
     * 同步标签列表
     *
     * @param labelList 标签列表
     * @return
     */
    public boolean syncLabels(Context mContext, List<CalendarLabelBean> labelList) {
        try {
            // Merges server labels into the local table one by one. An exception stops the loop;
            // rows already written stay, and the method returns false without notifying.
            for (CalendarLabelBean bean : labelList) {

                // Labels without a server id, or with id "0", are skipped.
                if (AppStringUtils.isEmpty(bean.getId()) || bean.getId().equals("0")) {
                    continue;
                }

                // A local row matches by server id, or by a Begin_time equal to that id. More than
                // one match makes unique() throw and aborts the whole sync.
                CalendarLabelBean instance = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().
                        where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(mContext.getApplicationContext()).getLoginId()))
                        .whereOr(
                                CalendarLabelBeanDao.Properties.Id.eq(bean.getId()),
                                CalendarLabelBeanDao.Properties.Begin_time.eq(bean.getId())
                        ).unique();
                // The server marks a deletion with operateId 3, so the local copy is removed and
                // nothing is inserted.
                if (bean.getOperateId() == 3) {
                    if (instance != null) {
                        DaoSessionManager.getInstance().getCalendarLabelBeanDao().delete(instance);
                    }
                } else {

                    if (instance != null) {
                        // Taking over the local sysID makes insertOrReplace overwrite the existing
                        // row instead of adding a second one.
                        bean.setSysID(instance.getSysID());
                        // Record and file fields the server sent empty keep their local values, so
                        // local paths are not wiped by the merge.
                        if (AppStringUtils.isEmpty(bean.getRecord())) {
                            bean.setRecord(instance.getRecord());
                        }

                        if (AppStringUtils.isEmpty(bean.getFile1())) {
                            bean.setFile1(instance.getFile1());
                        }

                        if (AppStringUtils.isEmpty(bean.getFile2())) {
                            bean.setFile2(instance.getFile2());
                        }

                        if (AppStringUtils.isEmpty(bean.getFile3())) {
                            bean.setFile3(instance.getFile3());
                        }
                    }

                    // A local row with unsent changes (2) or an unsent deletion (3) is not
                    // overwritten. The local edit stays until it has been uploaded.
                    if (instance != null &&
                            (
                                    instance.operateId == 3 ||
                                            instance.operateId == 2)
                    ) {
                        continue;
                    }

                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(bean);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }

        // These three steps run only after the whole list merged: observers reload, other
        // components get a broadcast, and alarms are rebuilt from the new data.
        notifyChange("content://com.lorveno.project.db/CALENDAR/");

        CIOApplication.getInstance().sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));

        AlarmCalendarUtils.getInstance().syncAlarms(CIOApplication.getInstance());

        return true;
    }

    /**
     * 落库并处理状态
     *
     * @param calendarBean
     * @param smsStatusType 发送状态
     * @return
     */
    public boolean saveWithSmsType(CalendarLabelBean calendarBean, int smsStatusType) {
        // Returns true only when the write succeeded. A failure is logged and returns false.
        boolean result = false;
        try {
            calendarBean.setSmsType(smsStatusType);
            // insertOrReplace adds a new row or overwrites one with the same key, so the same bean
            // can be saved again with a different smsType.
            DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(calendarBean);
            result = true;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
        return result;
    }

    /**
     * 保存通话记录
     *
     * @param calendarBean 通话记录标签
     * @param phone        通话电话
     * @param userName     联系人姓名
     * @return
     */
    public boolean saveCallLog(CalendarLabelBean calendarBean, String phone, String userName, Context context) {
        try {
            // A call whose number matches no contact keeps user type 4. sendCallSms later leaves
            // sendid empty for that type.
            calendarBean.userType = 4;
            // Finds a non-deleted contact whose mobile or landline equals the number, preferring
            // the lowest Type. limit(1) keeps unique() from throwing on several matches.
            UserInfoBean userBean = DaoSessionManager.getInstance().getUserInfoBeanDao()
                    .queryBuilder()
                    .where(
                            UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", String.valueOf(phone), String.valueOf(phone)),
                            UserInfoBeanDao.Properties.OperateID.notEq(3)
                    )
                    .orderAsc(UserInfoBeanDao.Properties.Type)
                    .limit(1)
                    .unique();
            if (userBean != null) {
                // A matched contact replaces the type and the target key, and its stored name
                // replaces the passed userName.
                calendarBean.target_customer = userBean.getId() + "";
                calendarBean.userType = userBean.getType();
                userName = userBean.getUserName();
                // A contact without a server id is referenced by its sysID, and the label gets
                // operateId 4.
                if (AppStringUtils.isEmpty(calendarBean.target_customer) || calendarBean.target_customer.equals("0")) {
                    calendarBean.operateId = 4;
                    calendarBean.target_customer = userBean.getSysID();
                }
            }

            String title = "";
            // Titles are built only for task tags 9 and 10, as "<to> name-phone <dial type>". The
            // "name-" part is dropped when the name is empty. Other tags keep the title they came
            // with.
            if (calendarBean.task_tag == 9) {
                title = context.getString(R.string.sip_calllog_to) + " " +
                        (AppStringUtils.isEmpty(userName) ? "" : userName + "-") +
                        phone +
                        " " + context.getResources().getString(R.string.enterprise_dial);
                calendarBean.setTitle(title);
            } else if (calendarBean.task_tag == 10) {
                title = context.getString(R.string.sip_calllog_to) + " " +
                        (AppStringUtils.isEmpty(userName) ? "" : userName + "-") +
                        phone +
                        " " + context.getResources().getString(R.string.personal_dial);
                calendarBean.setTitle(title);
            }
            // With connected-call SMS on, sendCallSms (type 13) does the saving itself. Otherwise
            // the bean is inserted directly, which fails if its key already exists.
            if (AppSettings.getInstance(CIOApplication.getInstance()).isDialConnectedSmsEnabled()) {
                sendCallSms(context, calendarBean, userName, phone, 13);
            } else {
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(calendarBean);
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }

        notifyChange("content://com.lorveno.project.db/CALENDAR/");

        return true;
    }

    /**
     * 判断日期是否无标签
     *
     * @param date 日期
     * @return
     */
    public boolean isDateFree(DateData date) {
        boolean result = false;
        try {
            // The range runs from the first of the month at 00:00:00 to its last day at 23:59:59,
            // converted through DateTimeUtils.
            String start = DateTimeUtils.toTimestampString(date.year + "-" + date.month + "-01 00:00:00");
            Calendar monthCalendar = Calendar.getInstance();
            monthCalendar.clear();
            // Calendar months start at 0, hence month - 1. clear() resets every other field first.
            // For example, year 2024 and month 2 give lastDay 29.
            monthCalendar.set(date.year, date.month - 1, 1);
            int lastDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            String end = DateTimeUtils.toTimestampString(date.year + "-" + date.month + "-" + lastDay + " 23:59:59");
            // True only when the current login has no row beginning inside the month. On an error,
            // result stays false.
            result = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                    CalendarLabelBeanDao.Properties.Begin_time.between(DateTimeUtils.parseTimestamp(start), DateTimeUtils.parseTimestamp(end)),
                    CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
            ).count() == 0;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return result;
        }
        return result;
    }

    /**
     * 标记已联系状态
     *
     * @param customId    客户ID
     * @param contactType 标记类型
     * @return
     */
    public boolean markContacted(String customId, int contactType) {
        try {

            // An empty customId changes nothing, but the method still notifies and returns true.
            if (!AppStringUtils.isEmpty(customId)) {
                UserInfoBean userBean = DaoSessionManager.getInstance().getUserInfoBeanDao()
                        .queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                UserInfoBeanDao.Properties.Id.eq(customId))
                        .limit(1)
                        .unique();
                if (userBean != null) {
                    // Only a contact flagged 1 is updated: the flag drops to 0 and the current
                    // time and contactType are stored. Other flags are left alone.
                    if (userBean.getFlag() == 1) {
                        userBean.setFlag(0);
                        userBean.setContactTime(DateTimeUtils.getCurrentTime());
                        userBean.setContactType(contactType);
                        DaoSessionManager.getInstance().getUserInfoBeanDao().update(userBean);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }

        notifyChange("content://com.lorveno.project.db/CALENDAR/");

        return true;
    }

    /**
     * 根据日期列表标记日期
     *
     * @param dateList 日期列表
     * @param type     筛选类型
     * @return
     */
    public boolean markDatesWithLabels(ArrayList<DateData> dateList, String type) {
        try {
            // The filter handling below follows the same code mapping as queryByDateAndType. Only
            // the date range and the grouping differ.
            if (type.equals("0")) {
                type = "1,2,3,4,5,6,7,8,9,10,11";
            }

            String[] filters = type.split(",");

            String taskIds = "";
            String userTypes = "";
            boolean filterRecord = false;
            for (String filter : filters) {
                switch (AppStringUtils.toInt(filter)) {
                    case 1:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "5,6,33,34";
                        break;
                    case 2:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "3,4,9,10,31,32";
                        break;
                    case 3:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "2";
                        break;
                    case 4:
                        taskIds = (AppStringUtils.isEmpty(taskIds) ? "" : taskIds + ",") + "1";
                        break;
                    case 5:
                        filterRecord = true;
                        break;
                    case 6:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "12";
                        break;
                    case 7:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "5,6,7";
                        break;
                    case 8:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "8";
                        break;
                    case 9:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "9";
                        break;
                    case 10:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "10";
                        break;
                    case 11:
                        userTypes = (AppStringUtils.isEmpty(userTypes) ? "" : userTypes + ",") + "11";
                        break;
                }
            }

            // The range spans the first to the last element of dateList, so the list is expected
            // in date order. An empty list makes get(0) throw, and the method returns false.
            DateData firstDate = dateList.get(0);
            String start = DateTimeUtils.toTimestampString(firstDate.year + "-" + firstDate.month + "-" + firstDate.day + " 00:00:00");
            DateData endDate = dateList.get(dateList.size() - 1);
            String end = DateTimeUtils.toTimestampString(endDate.year + "-" + endDate.month + "-" + endDate.day + " 23:59:59");

            // Base conditions: current login and Begin_time from the first day's start to the last
            // day's end. The filter branches below then work as in queryByDateAndType.
            QueryBuilder<CalendarLabelBean> builder = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Begin_time.between(start, end)
                    );
            if (!AppStringUtils.isEmpty(taskIds) && !AppStringUtils.isEmpty(userTypes)) {
                builder.whereOr(
                        CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskIds.split(",")),
                        CalendarLabelBeanDao.Properties.UserType.in((Object[]) ("1,2,3,4," + userTypes).split(",")));
            } else if (!AppStringUtils.isEmpty(userTypes) && filterRecord) {
                builder.whereOr(
                        new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> '' AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null"),
                        CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(",")));
            } else {
                if (!AppStringUtils.isEmpty(taskIds)) {
                    builder.where(
                            CalendarLabelBeanDao.Properties.Task_tag.in((Object[]) taskIds.split(",")),
                            CalendarLabelBeanDao.Properties.UserType.in(1, 2, 3, 4)
                    );
                }else if (!AppStringUtils.isEmpty(userTypes)) {
                    builder.where(
                            CalendarLabelBeanDao.Properties.UserType.in((Object[]) userTypes.split(","))
                    );
                }else if (filterRecord) {
                    builder.where(
                            new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " <> '' AND " + CalendarLabelBeanDao.Properties.Record.columnName + " is not null")
                    );
                }
            }
            // The raw condition appends "<> 3 GROUP BY date(begin_time, 'unixepoch',
            // 'localtime')", which returns one row per local day. This treats Begin_time as Unix
            // seconds.
            builder.where(
                    new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.OperateId.columnName + " <> 3 GROUP BY date(" + CalendarLabelBeanDao.Properties.Begin_time.columnName + ", 'unixepoch', 'localtime')")
            );
            builder.orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            List<CalendarLabelBean> calendarBeanList = builder.list();

            for (CalendarLabelBean bean : calendarBeanList) {
                // Each row's day is compared with the text built from year, getMonthString and
                // getDayString. Marking works only while both produce the same shape. The first
                // equal entry gets mark set and the inner loop stops.
                String data = DateTimeUtils.toDateString(bean.getBegin_time() + "");
                for (DateData dateData : dateList) {
                    String targetDateString = dateData.year + "-" + dateData.getMonthString() + "-" + dateData.getDayString();
                    if (data.equals(targetDateString)) {
                        dateData.mark = true;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }
        return true;
    }

    /**
     * 通过id获取标签
     *
     * @param id 标签id
     * @return
     */
    public CalendarLabelBean getLabelById(String id) {
        try {
            // Matches either the server id or the sysID, leaves out rows marked 3 and takes the
            // first hit. An empty result throws at get(0), and the method returns null.
            CalendarLabelBean result = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .whereOr(
                            CalendarLabelBeanDao.Properties.Id.eq(id),
                            CalendarLabelBeanDao.Properties.SysID.eq(id)
                    )
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .list().get(0);
            return result;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 获取指定拨号任务的最近标签
     *
     * @param phone    电话
     * @param taskType 标签类型
     * @return
     */
    public CalendarLabelBean findRecentCallTask(String phone, int taskType) {
        try {
            // The window is current Unix seconds plus or minus 24 * 3600 = 86400 seconds.
            long currentTime = DateTimeUtils.toSeconds(System.currentTimeMillis());
            // Looks for an open task (tag 1, complete 0) of the given type for a type 1 user whose
            // key equals the phone. When several match, limit(1) with descending Begin_time keeps
            // the latest one.
            CalendarLabelBean bean = DaoSessionManager
                    .getInstance()
                    .getCalendarLabelBeanDao()
                    .queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.eq(taskType),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.UserType.eq(1),
                            CalendarLabelBeanDao.Properties.Target_customer.eq(phone),
                            CalendarLabelBeanDao.Properties.Begin_time.between(currentTime - 24 * 3600, currentTime + 24 * 3600),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .limit(1)
                    .unique();
            return bean;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 获取等待上传删除结果的的标签列表
     *
     * @return
     */
    public List<SubmitReturnBean> getPendingResults() {
        List<SubmitReturnBean> result = new ArrayList<>();
        try {
            // Collects every row marked 3 for deletion, with no limit. The server's answer comes
            // back through applyUploadResults case 3, which removes the row by its sysID.
            List<CalendarLabelBean> beanList = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.OperateId.eq(3),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .orderDesc(
                            CalendarLabelBeanDao.Properties.Begin_time
                    ).list();
            if (beanList != null && beanList.size() > 0) {
                for (CalendarLabelBean bean : beanList) {
                    SubmitReturnBean returnBean = new SubmitReturnBean();
                    returnBean.setSysId(bean.getSysID());
                    returnBean.setSuccess_id(bean.getId());
                    // The stored operateId, always 3 here, goes out so the reply can be routed to
                    // the delete case.
                    returnBean.setOperateID(bean.operateId);
                    returnBean.setUserType(bean.getUserType());
                    result.add(returnBean);
                }
            }
            return result;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 查询指定完成状态的标签列表
     *
     * @param complete 完成状态
     * @return
     */
    public List<CalendarLabelBean> getLabelsByComplete(int complete) {
        try {

            // Task tag 1 with a non-zero type selects the plan entries that getPlanGroups also
            // shows. Rows marked 3 are excluded and the newest come first.
            QueryBuilder<CalendarLabelBean> queryBuilder = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(complete),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    ).orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            return queryBuilder.list();
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 获取需要上传的录音列表
     *
     * @param context
     * @return
     */
    public List<RecordUpload> getRecordsToUpload(Context context) {
        List<RecordUpload> result = new ArrayList<>();
        try {
            // Record paths under the device's storage roots are still local files waiting for
            // upload. With one or two roots, each is used as a LIKE prefix. With none or more than
            // two, only the external store path is checked.
            String[] list = FileAccessor.getAllSdPaths(context);
            WhereCondition where = null;

            if (list.length == 1) {
                where = new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ?", list[0] + "%");
            } else if (list.length == 2) {
                where = new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ? OR " + CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ?", list[0] + "%", list[1] + "%");
            } else {
                where = new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ?", FileAccessor.getExternalStorePath() + "%");
            }

            List<CalendarLabelBean> beanList = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            where,
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .list();
            // Each row with a non-empty record becomes one RecordUpload carrying the local path
            // and the row's Begin_time.
            if (beanList != null && beanList.size() > 0) {
                for (CalendarLabelBean bean : beanList) {
                    RecordUpload upload = new RecordUpload();
                    upload.url = bean.getRecord();
                    upload.time = bean.getBegin_time();
                    if (!AppStringUtils.isEmpty(upload.url)) {
                        result.add(upload);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过录音name更新录音地址
     *
     * @param name
     * @param downUrl
     */
    public void updateRecordUrl(String name, String downUrl) {
        // Uses the error level with a separate tag so the callback shows up in logs.
        Logger.error("Tag", "上传录音回调:" + downUrl);
        try {
            // name is used as a LIKE prefix, so % or _ inside it act as wildcards. limit(1) keeps
            // unique() from throwing when several records share the prefix.
            CalendarLabelBean info = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                    new WhereCondition.StringCondition(CalendarLabelBeanDao.Properties.Record.columnName + " LIKE ?", name.trim() + "%"),
                    CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
            ).limit(1).unique();
            Logger.error("Tag", "录音查询修改:" + downUrl + "  " + (info != null));
            if (info != null) {
                // The local path is kept in localRecord before record is replaced by the download
                // URL. A row still at 1 stays new, and any other row becomes 2.
                info.setLocalRecord(info.getRecord());
                info.setRecord(downUrl);
                info.setOperateId(info.getOperateId() != 1 ? 2 : 1);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(info);
            }
        } catch (Exception e) {
            CrashTool.saveRecodException("修改失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 更新标签同步结果
     *
     * @param resultList
     */
    public boolean applyUploadResults(Context context, List<SubmitReturnBean> resultList) {
        try {
            // Applies the server's reply to each uploaded row. Entries without a sysId cannot be
            // matched and are skipped.
            for (SubmitReturnBean result : resultList) {
                if (AppStringUtils.isEmpty(result.getSysId())) {
                    continue;
                }
                // Status 1 (created) and 2 (changed) are reset to 0 and 3 removes the row. Other
                // values leave the row as it is.
                switch (result.getOperateID()) {
                    case 1:
                        CalendarLabelBean newInfo = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                                .where(
                                        CalendarLabelBeanDao.Properties.SysID.eq(result.getSysId()),
                                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId())
                                )
                                .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                                .unique();
                        if (newInfo != null) {
                            // The server id from the reply is stored. Setting 0 takes the row out
                            // of the operateId 1 set that countNew and getSubmitList read.
                            newInfo.setId(result.getSuccess_id());
                            newInfo.setOperateId(0);
                            DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(newInfo);
                        }
                        break;
                    case 2:
                        CalendarLabelBean syncInfo = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                                .where(
                                        CalendarLabelBeanDao.Properties.SysID.eq(result.getSysId()),
                                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId())
                                )
                                .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                                .unique();
                        if (syncInfo != null) {
                            syncInfo.setOperateId(0);
                            // beforeSource, which updateLabelFields filled with the previous user
                            // type, is cleared once the change is accepted.
                            syncInfo.setBeforeSource("");
                            DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(syncInfo);
                        }
                        break;
                    case 3:
                        // Deletes by primary key using the sysId. Unlike the other cases, this
                        // does not check the login id.
                        DaoSessionManager.getInstance().getCalendarLabelBeanDao().deleteByKey(result.getSysId());
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }
        return true;
    }

    /**
     * 删除指定标签
     *
     * @param bean 标签
     * @return
     */
    public boolean deleteLabel(CalendarLabelBean bean) {
        try {

            // Builds the lookup for the stored copy of the label, restricted to the current login
            // and newest first.
            QueryBuilder<CalendarLabelBean> labelList = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time);
            // A label whose id reads as 0 has no server id and can only be found by sysID.
            // Otherwise either id or sysID may match.
            if (AppStringUtils.toInt(bean.getId()) == 0) {
                labelList.where(CalendarLabelBeanDao.Properties.SysID.eq(bean.sysID));
            } else {
                labelList.whereOr(
                        CalendarLabelBeanDao.Properties.Id.eq(bean.id),
                        CalendarLabelBeanDao.Properties.SysID.eq(bean.sysID)
                );
            }
            CalendarLabelBean instance = labelList.limit(1).unique();
            // With no stored copy, the bean is inserted already marked 3, so getPendingResults
            // still reports the deletion to the server.
            if (instance == null) {
                bean.setOperateId(3);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(bean);
            } else {
                // A row that never received a server id is removed at once. A row the server knows
                // is marked 3 and stays until applyUploadResults deletes it.
                if (AppStringUtils.toInt(instance.getId()) == 0) {
                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().delete(instance);
                } else {
                    instance.setOperateId(3);
                    try {
                        DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(instance);
                    } catch (Exception e) {
                        Logger.error(TAG,e.toString());
                        // A failed update returns false without notifying observers.
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }

        notifyChange("content://com.lorveno.project.db/CALENDAR/");

        return true;
    }

    /**
     * 当前登录账号的全部日程（已删除的除外）
     */
    public List<CalendarLabelBean> getAll() {
        try {
            // Unlike most queries here, the result is ordered by AlertTime ascending, and an error
            // yields an empty list instead of null.
            return DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3))
                    .orderAsc(CalendarLabelBeanDao.Properties.AlertTime).list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * 查询带提醒的标签
     */
    public List<CalendarLabelBean> getAlertLabels() {
        try {
            // Returns tag 1 rows whose alert time is still in the future, in Unix seconds. Deleted
            // rows are excluded and the newest Begin_time comes first.
            List<CalendarLabelBean> beans = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.AlertTime.notEq(0),
                            CalendarLabelBeanDao.Properties.AlertTime.gt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    ).orderDesc(CalendarLabelBeanDao.Properties.Begin_time).list();
            return beans;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return null;
        }
    }

    /**
     * 批量导入通话记录标签
     *
     * @param calendarList 标签列表
     * @return
     */

    public boolean importLabels(Context mContext, List<CalendarLabelBean> calendarList) {
        // Locks the singleton so two imports cannot interleave their duplicate checks and insert
        // the same call twice.
        synchronized (this) {
            try {
                for (CalendarLabelBean bean : calendarList) {
                    // The call-log entry arrives with the contact name in its title and the phone
                    // number in target_customer. Both are kept before the bean is rewritten.
                    String userName = AppStringUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
                    String userPhone = bean.target_customer;

                    // Begin_time is the duplicate key. A call whose start time is already stored
                    // for this login is skipped.
                    if (DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Begin_time.eq(bean.begin_time)
                    ).count() > 0) {
                        continue;
                    }

                    if (AppStringUtils.isEmpty(bean.target_customer) || bean.target_customer.equals("0")) {
                        continue;
                    }

                    String sipCallLogPhone = AppSettings.getInstance(CIOApplication.getInstance()).getSipCallLogPhone();
                    String lastDialPhone = AppSettings.getInstance(CIOApplication.getInstance()).getLastDialPhone();

                    // A number ending with the stored SIP call-log phone or the last dialed phone
                    // counts as a call made through the app. endsWith lets a longer number match,
                    // for example "0012345678" matches a stored "12345678". Empty or "0" settings
                    // are ignored.
                    if (
                            (!AppStringUtils.isEmpty(sipCallLogPhone) &&
                                    !sipCallLogPhone.equals("0") &&
                                    bean.target_customer.endsWith(sipCallLogPhone))
                                    ||
                                    (!AppStringUtils.isEmpty(lastDialPhone) &&
                                            !lastDialPhone.equals("0") &&
                                            bean.target_customer.endsWith(lastDialPhone))
                    ) {

                        // Looks for the app's own record of that call: begin within 20 seconds, no
                        // stop time yet, task tag 9 or 10, alert time in the future, not deleted.
                        // More than one match makes unique() throw and aborts the import.
                        CalendarLabelBean calendarBean = DaoSessionManager
                                .getInstance()
                                .getCalendarLabelBeanDao()
                                .queryBuilder()
                                .where(
                                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        CalendarLabelBeanDao.Properties.Begin_time.between(bean.begin_time - 20, bean.begin_time + 20),
                                        CalendarLabelBeanDao.Properties.Stop_time.eq(0),
                                        CalendarLabelBeanDao.Properties.Task_tag.in(9, 10),
                                        CalendarLabelBeanDao.Properties.AlertTime.gt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                                        CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                                )
                                .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                                .unique();
                        if (calendarBean != null) {
                            // Completes the app record with the stop time in seconds and the
                            // record path. A row still at 1 stays new, and any other row becomes
                            // 2.
                            calendarBean.setStop_time(DateTimeUtils.toSeconds(bean.stop_time));
                            calendarBean.setRecord(!AppStringUtils.isEmpty(bean.getRecord()) ? bean.getRecord() : "");
                            calendarBean.setOperateId(calendarBean.getOperateId() == 1 ? 1 : 2);
                            {
                                // The dial-speed entry is found by the phone that DBContentUtils
                                // takes from the title's first part.
                                DialSpeedBean dialSpeedBean = DaoSessionManager
                                        .getInstance()
                                        .getDialSpeedBeanDao()
                                        .queryBuilder()
                                        .where(
                                                DialSpeedBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                                DialSpeedBeanDao.Properties.Phone.eq(DBContentUtils.getCalendarTitle(calendarBean.getTitle())[0])
                                        )
                                        .unique();
                                if (dialSpeedBean != null) {
                                    // A positive duration marks the dial entry with state 3 and
                                    // stores the duration. A zero or negative one gives state 2
                                    // and duration 0.
                                    if (bean.stop_time - bean.begin_time > 0) {
                                        dialSpeedBean.setState(3);
                                        dialSpeedBean.setDuration(bean.stop_time - bean.begin_time);
                                    } else {
                                        dialSpeedBean.setState(2);
                                        dialSpeedBean.setDuration(0);
                                    }
                                    DaoSessionManager.getInstance().getDialSpeedBeanDao().update(dialSpeedBean);
                                }
                            }
                            DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(calendarBean);
                            // The call-log entry itself is not inserted on this path. The loop
                            // goes on to the next one.
                            continue;
                        }

                        // A number that belongs to a contact, with contact linking turned on,
                        // rewrites the bean's type and key. The loop then moves on without
                        // inserting this bean.
                        UserInfoBean userBean = DaoSessionManager.getInstance().getUserInfoBeanDao()
                                .queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", bean.target_customer, bean.target_customer),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3)
                                )
                                .orderAsc(UserInfoBeanDao.Properties.Type)
                                .limit(1)
                                .unique();
                        if (userBean != null) {
                            if (AppSettings.getInstance(CIOApplication.getInstance()).isLinkContacts()) {
                                bean.userType = userBean.getType();
                                bean.target_customer = userBean.getId() + "";
                                if (AppStringUtils.isEmpty(bean.target_customer) || bean.target_customer.equals("0")) {
                                    bean.operateId = 4;
                                    bean.target_customer = userBean.getSysID();
                                }
                                if (!AppStringUtils.isEmpty(userBean.getUserName())) {
                                    userName = userBean.getUserName();
                                }
                            }
                            continue;
                        }

                        // Tag 1 becomes 6 when stop_time is 0 and 5 otherwise. Tags 3, 5, 6 and 7
                        // become 6. Each of these gets an incoming-call title, "来电 name-phone 直拨".
                        // Other tags keep their old title.
                        if (bean.task_tag == 1) {
                            if (bean.stop_time == 0) {
                                bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 6;
                            } else {
                                bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 5;
                            }
                        } else if (bean.task_tag == 3 || bean.task_tag == 5 || bean.task_tag == 6 || bean.task_tag == 7) {
                            bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                            bean.task_tag = 6;
                        }

                        // Updates the dial-speed entry for the raw number using the same duration
                        // rule as above.
                        DialSpeedBean dialSpeedBean = DaoSessionManager
                                .getInstance()
                                .getDialSpeedBeanDao()
                                .queryBuilder()
                                .where(DialSpeedBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        DialSpeedBeanDao.Properties.Phone.eq(userPhone)
                                )
                                .unique();
                        if (dialSpeedBean != null) {
                            if (bean.stop_time - bean.begin_time > 0) {
                                dialSpeedBean.setState(3);
                                dialSpeedBean.setDuration(bean.stop_time - bean.begin_time);
                            } else {
                                dialSpeedBean.setState(2);
                                dialSpeedBean.setDuration(0);
                            }
                            DaoSessionManager.getInstance().getDialSpeedBeanDao().update(dialSpeedBean);
                        }

                        bean.content = "";
                        // content is cleared. An empty title, or a title of "0", drops the entry.
                        if (AppStringUtils.isEmpty(bean.getTitle()) || bean.getTitle().equals("0")) {
                            continue;
                        }

                        // Begin_time is checked once more just before the insert, so an entry
                        // written earlier in this loop is not stored twice.
                        CalendarLabelBean result = DaoSessionManager
                                .getInstance()
                                .getCalendarLabelBeanDao()
                                .queryBuilder()
                                .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        CalendarLabelBeanDao.Properties.Begin_time.eq(bean.begin_time)
                                )
                                .limit(1)
                                .unique();
                        if (result != null) {
                            continue;
                        }

                        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(bean);
                    } else {
                        // Calls not made through the app always link to a matching contact,
                        // whatever the linking setting.
                        UserInfoBean userBean = DaoSessionManager.getInstance().getUserInfoBeanDao()
                                .queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        new WhereCondition.StringCondition(UserInfoBeanDao.Properties.MobilePhone.columnName + " = ? OR " + UserInfoBeanDao.Properties.TelePhone.columnName + " = ?", bean.target_customer, bean.target_customer),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3)
                                )
                                .orderAsc(UserInfoBeanDao.Properties.Type)
                                .limit(1)
                                .unique();
                        if (userBean != null) {
                            bean.userType = userBean.getType();
                            bean.target_customer = userBean.getId() + "";
                            if (AppStringUtils.isEmpty(bean.target_customer) || bean.target_customer.equals("0")) {
                                bean.operateId = 4;
                                bean.target_customer = userBean.getSysID();
                            }
                            if (!AppStringUtils.isEmpty(userBean.getUserName())) {
                                userName = userBean.getUserName();
                            }
                            // A type 1 contact flagged 1 is cleared and stamped with the current
                            // time and contact type 3.
                            if (userBean.getType() == 1 && userBean.getFlag() == 1) {
                                userBean.setFlag(0);
                                userBean.setContactTime(DateTimeUtils.getCurrentTime());
                                userBean.setContactType(3);
                                DaoSessionManager.getInstance().getUserInfoBeanDao().update(userBean);
                            }
                        }

                        // Rewrites the tag and the title. Tag 1 becomes 6 when stop_time is 0 and
                        // 5 otherwise. Tags 2, 10 and 20 become outgoing tags: 4 when stop_time is
                        // 0 and 3 otherwise. For example, tag 2 with stop_time 0 becomes 4 with a
                        // "去电" title and powerCount 1, which checkPowerLimit counts.
                        if (bean.task_tag == 1) {
                            if (bean.stop_time == 0) {
                                bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 6;
                            } else {
                                bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 5;
                            }
                        } else if (bean.task_tag == 2) {
                            if (bean.stop_time == 0) {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 4;
                            } else {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 3;
                            }
                            bean.setPowerCount(1);
                        } else if (bean.task_tag == 3 || bean.task_tag == 5) {
                            bean.setTitle("来电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                            bean.stop_time = 0;
                            bean.task_tag = 6;
                        } else if (bean.task_tag == 10) {
                            if (bean.stop_time == 0) {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 4;
                            } else {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 3;
                            }
                            bean.setPowerCount(1);
                        } else if (bean.task_tag == 20) {
                            if (bean.stop_time == 0) {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 4;
                            } else {
                                bean.setTitle("去电 " + (AppStringUtils.isEmpty(userName) ? "" : userName + "-") + userPhone + " 直拨");
                                bean.task_tag = 3;
                            }
                            bean.setPowerCount(1);
                        } else {
                            // Any other tag is recorded through CrashTool and keeps its value and
                            // title.
                            CrashTool.saveRecodException("未知通话类型：" + bean.task_tag);
                        }

                        bean.content = "";
                        if (AppStringUtils.isEmpty(bean.getTitle())) {
                            continue;
                        }

                        // Besides state and duration, this path also resets the dial entry's
                        // filter to 0.
                        DialSpeedBean dialSpeedBean = DaoSessionManager
                                .getInstance()
                                .getDialSpeedBeanDao()
                                .queryBuilder()
                                .where(DialSpeedBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                        DialSpeedBeanDao.Properties.Phone.eq(userPhone)
                                )
                                .unique();
                        if (dialSpeedBean != null) {
                            if (bean.stop_time - bean.begin_time > 0) {
                                dialSpeedBean.setState(3);
                                dialSpeedBean.setDuration(bean.stop_time - bean.begin_time);
                            } else {
                                dialSpeedBean.setState(2);
                                dialSpeedBean.setDuration(0);
                            }
                            dialSpeedBean.setFilter(0);

                            DaoSessionManager.getInstance().getDialSpeedBeanDao().update(dialSpeedBean);
                        }

                        // Only tags 3 to 6 are written here. Each is either passed to sendCallSms,
                        // which saves it, or saved directly with insertOrReplace.
                        switch (bean.task_tag) {
                            case 4:
                                // An unanswered outgoing call (stop_time 0) sends type 14 if that
                                // setting is on. Either way control goes on into case 3.
                                if (bean.stop_time == 0 && AppSettings.getInstance(CIOApplication.getInstance()).isDialUnansweredSmsEnabled()) {
                                    sendCallSms(mContext, bean, userName, userPhone, 14);
                                } else {
                                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(bean);
                                }
                                // 继续执行 case 3 的处理
                            case 3:
                                // Reached by case 4 as well. A bean with stop_time 0 has a
                                // non-positive duration here, so it takes the insertOrReplace
                                // path. A connected outgoing call sends type 13 when enabled.
                                if (bean.stop_time - bean.begin_time > 0 && AppSettings.getInstance(CIOApplication.getInstance()).isDialConnectedSmsEnabled()) {
                                    sendCallSms(mContext, bean, userName, userPhone, 13);
                                } else {
                                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(bean);
                                }
                                break;
                            case 5:
                                // A connected incoming call sends type 11 when enabled. Otherwise
                                // the bean is stored directly.
                                if (bean.stop_time - bean.begin_time > 0 && AppSettings.getInstance(CIOApplication.getInstance()).isIncomingAnsweredSmsEnabled()) {
                                    sendCallSms(mContext, bean, userName, userPhone, 11);
                                } else {
                                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(bean);
                                }
                                break;
                            case 6:
                                // Tag 6 sends type 12 whenever missed-incoming SMS is enabled,
                                // with no duration check.
                                if (AppSettings.getInstance(CIOApplication.getInstance()).isIncomingMissedSmsEnabled()) {
                                    sendCallSms(mContext, bean, userName, userPhone, 12);
                                } else {
                                    DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertOrReplace(bean);
                                }
                                break;
                        }
                    }

                    // Only labels of user type 1 with a target key have their alarm label loaded.
                    // Entries that left the loop early through continue never reach this step.
                    if (bean.userType != 1 || AppStringUtils.isEmpty(bean.getTarget_customer())) {
                        continue;
                    }
                    CalendarAlarmHelper.getInstance().loadLabel(bean.getTarget_customer(), 2);
                }

                // The session cache is cleared after the batch so later reads come fresh from the
                // database.
                DaoSessionManager.getInstance().clear();

            } catch (Exception e) {
                // On an error, rows written earlier in the loop stay in the table. Observers are
                // not notified and no alarm is shown.
                CrashTool.saveRecodException("写入出错：" + e.getMessage());
                Logger.error(TAG,e.toString());
                return false;
            }

            // Observers are notified and the alarm is shown once per batch, not once per call.
            notifyChange("content://com.lorveno.project.db/CALENDAR/");

            CalendarAlarmHelper.getInstance().showAlarm();

            return true;
        }
    }

    /**
     * 更新标签的可修改属性
     *
     * @param calendarBean 标签实体
     * @return
     */
    public boolean updateLabelFields(CalendarLabelBean calendarBean) {
        try {

            CalendarLabelBean instance;
            // Without a server id, the stored row is found by sysID alone. Otherwise id or sysID
            // may match. More than one match makes unique() throw, and the method returns false.
            if (AppStringUtils.isEmpty(calendarBean.id)) {
                instance = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                        .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                CalendarLabelBeanDao.Properties.SysID.eq(calendarBean.sysID))
                        .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                        .unique();
            } else {
                instance = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                        .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                        .whereOr(
                                CalendarLabelBeanDao.Properties.Id.eq(calendarBean.id),
                                CalendarLabelBeanDao.Properties.SysID.eq(calendarBean.sysID))
                        .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                        .unique();
            }
            if (instance != null) {
                // Copies the editable fields onto the stored row. Alert, begin and stop times are
                // converted to seconds first.
                instance.setTitle(calendarBean.getTitle());
                instance.setContent(calendarBean.getContent());
                instance.setAlertTime(DateTimeUtils.toSeconds(calendarBean.getAlertTime()));
                instance.setBegin_time(DateTimeUtils.toSeconds(calendarBean.getBegin_time()));
                instance.setStop_time(DateTimeUtils.toSeconds(calendarBean.getStop_time()));
                instance.setTask_tag(calendarBean.getTask_tag());
                instance.setPshare(calendarBean.getPshare());
                instance.setCshare(calendarBean.getCshare());
                instance.setRecord(calendarBean.getRecord());
                instance.setTarget_customer(calendarBean.getTarget_customer());
                // The first change of user type stores the old type in beforeSource. Later changes
                // keep that first value until applyUploadResults case 2 clears it.
                if (instance.getUserType() != calendarBean.getUserType() && AppStringUtils.isEmpty(instance.getBeforeSource())) {
                    instance.setBeforeSource(instance.getUserType() + "");
                }
                instance.setUserType(calendarBean.getUserType());
                instance.setFile1(calendarBean.getFile1());
                instance.setFile2(calendarBean.getFile2());
                instance.setFile3(calendarBean.getFile3());
                instance.setType(calendarBean.getType());
                instance.setComplete(calendarBean.getComplete());
                instance.setDisplayFile(calendarBean.getDisplayFile());
                instance.setPicture(calendarBean.getPicture());
                // The state comes from the passed bean: 1 stays 1, so an unsent new label is still
                // created on the server, and anything else becomes 2.
                instance.setOperateId(calendarBean.getOperateId() == 1 ? 1 : 2);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(instance);
                // After the update, a type 1 contact flagged 1 is cleared and stamped with the
                // current time. The label's task tag is stored as its contact type.
                if (instance.getUserType() == 1 && !AppStringUtils.isEmpty(instance.getTarget_customer())) {
                    UserInfoBean contacts = DaoSessionManager
                            .getInstance()
                            .getUserInfoBeanDao()
                            .queryBuilder()
                            .where(
                                    UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                    UserInfoBeanDao.Properties.Id.eq(instance.getTarget_customer())
                            )
                            .limit(1)
                            .unique();
                    if (contacts != null && contacts.getFlag() == 1) {
                        contacts.setFlag(0);
                        contacts.setContactTime(DateTimeUtils.getCurrentTime());
                        contacts.setContactType(instance.getTask_tag());
                        DaoSessionManager.getInstance().getUserInfoBeanDao().update(contacts);
                    }
                }
            } else {
                // Without a stored match, the passed bean itself is marked 2 and written with
                // update.
                calendarBean.setOperateId(2);
                DaoSessionManager.getInstance().getCalendarLabelBeanDao().update(calendarBean);
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }

        // Only after a successful write is an alarm update scheduled and observers notified.
        UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());

        notifyChange("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 查询外部路径的附件文件
     *
     * @return
     */
    public List<RecordUpload> getExternalRecords() {
        List<RecordUpload> result = new ArrayList<>();
        try {
            // Finds rows where any of the three file columns starts with the external storage
            // path.
            List<CalendarLabelBean> list = DaoSessionManager.getInstance()
                    .getCalendarLabelBeanDao()
                    .queryBuilder()
                    .where(
                            new WhereCondition.StringCondition(
                                    CalendarLabelBeanDao.Properties.File1.columnName + " LIKE ? OR " +
                                            CalendarLabelBeanDao.Properties.File2.columnName + " LIKE ? OR " +
                                            CalendarLabelBeanDao.Properties.File3.columnName + " LIKE ?",
                                    FileAccessor.getExternalStorePath() + "%",
                                    FileAccessor.getExternalStorePath() + "%",
                                    FileAccessor.getExternalStorePath() + "%"
                            ),
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                    )
                    .list();
            if (list != null && list.size() > 0) {
                for (CalendarLabelBean bean : list) {
                    // Each column is checked again because the row matched on at least one column
                    // only. For example, an external File1 and a remote File2 give a single entry.
                    if (!AppStringUtils.isEmpty(bean.getFile1()) && bean.getFile1().startsWith(FileAccessor.getExternalStorePath())) {
                        // Each external file becomes its own RecordUpload carrying the row's
                        // Begin_time.
                        RecordUpload upload = new RecordUpload();
                        upload.url = bean.getFile1();
                        upload.time = bean.getBegin_time();
                        if (!AppStringUtils.isEmpty(upload.url)) {
                            result.add(upload);
                        }
                    }
                    if (!AppStringUtils.isEmpty(bean.getFile2()) && bean.getFile2().startsWith(FileAccessor.getExternalStorePath())) {
                        RecordUpload upload = new RecordUpload();
                        upload.url = bean.getFile2();
                        upload.time = bean.getBegin_time();
                        if (!AppStringUtils.isEmpty(upload.url)) {
                            result.add(upload);
                        }
                    }

                    if (!AppStringUtils.isEmpty(bean.getFile3()) && bean.getFile3().startsWith(FileAccessor.getExternalStorePath())) {
                        RecordUpload upload = new RecordUpload();
                        upload.url = bean.getFile3();
                        upload.time = bean.getBegin_time();
                        if (!AppStringUtils.isEmpty(upload.url)) {
                            result.add(upload);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * 插入一条标签
     *
     * @param calendarBean
     * @return
     */
    public boolean insertLabel(CalendarLabelBean calendarBean) {
        try {
            // A plain insert, so a bean whose key already exists throws and the method returns
            // false.
            DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(calendarBean);
            // Adding a label for a type 1 contact flagged 1 clears the flag. The label's task tag
            // is stored as the contact type.
            if (calendarBean.getUserType() == 1 && !AppStringUtils.isEmpty(calendarBean.getTarget_customer())) {
                UserInfoBean contacts = DaoSessionManager
                        .getInstance()
                        .getUserInfoBeanDao()
                        .queryBuilder()
                        .where(
                                UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                UserInfoBeanDao.Properties.Id.eq(calendarBean.getTarget_customer())
                        )
                        .limit(1)
                        .unique();
                if (contacts != null && contacts.getFlag() == 1) {
                    contacts.setFlag(0);
                    contacts.setContactTime(DateTimeUtils.getCurrentTime());
                    contacts.setContactType(calendarBean.getTask_tag());
                    DaoSessionManager.getInstance().getUserInfoBeanDao().update(contacts);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return false;
        }
        notifyChange("content://com.lorveno.project.db/CALENDAR/");
        return true;
    }

    /**
     * 检查是否达到拨打次数上限
     *
     * @return
     */
    public int checkPowerLimit() {
        try {
            // Returns the first limit reached: 1 for half an hour, 2 for an hour, 3 for today, and
            // 0 when no limit is reached or on error. A limit of 0 turns that check off.
            long currentTime = DateTimeUtils.toSeconds(System.currentTimeMillis());
            //半小时内拨打次数上限
            if (AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitHalfHour() != 0) {
                // Counts calls with powerCount 1 (importLabels sets this on outgoing calls) that
                // began in the last 1800 seconds. For example, a limit of 10 with 10 such calls
                // returns 1.
                long count = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        CalendarLabelBeanDao.Properties.PowerCount.eq(1),
                        CalendarLabelBeanDao.Properties.Begin_time.between(currentTime - 1800, currentTime)).count();
                if (count >= AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitHalfHour()) {
                    return 1;
                }
            }
            //一小时内拨打次数上限
            if (AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitHour() != 0) {
                // The same count over the last 3600 seconds. It is checked only when the half-hour
                // limit was not hit.
                long count = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        CalendarLabelBeanDao.Properties.PowerCount.eq(1),
                        CalendarLabelBeanDao.Properties.Begin_time.between(currentTime - 3600, currentTime)).count();
                if (count >= AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitHour()) {
                    return 2;
                }
            }
            //当天拨打次数上限
            if (AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitDay() != 0) {
                // Counts from the start of today, converted to seconds, up to now.
                long count = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder().where(
                        CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        CalendarLabelBeanDao.Properties.PowerCount.eq(1),
                        CalendarLabelBeanDao.Properties.Begin_time.between(DateTimeUtils.toSeconds(DateTimeUtils.getTodayStart()), currentTime)).count();
                if (count >= AppSettings.getInstance(CIOApplication.getInstance()).getCallLimitDay()) {
                    return 3;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取计划列表
     *
     * @return
     */
    public List<PlanGroupBean> getPlanGroups() {
        List<PlanGroupBean> result;
        try {
            // Today's bounds as timestamp strings. Each group below takes open plans (tag 1,
            // non-zero type, complete 0) that are not deleted.
            String beginTime = DateTimeUtils.toTimestamp(DateTimeUtils.getTodayDate() + " 00:00:00");
            String endTime = DateTimeUtils.toTimestamp(DateTimeUtils.getTodayDate() + " 23:59:59");
            result = new ArrayList<>();
            //今天
            PlanGroupBean todayGroup = new PlanGroupBean(0, "今天", DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3),
                            CalendarLabelBeanDao.Properties.Begin_time.le(endTime),
                            CalendarLabelBeanDao.Properties.Stop_time.ge(beginTime)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .list()
            );
            result.add(todayGroup);

            //已过期
            PlanGroupBean historyGroup = new PlanGroupBean(0, "已过期", DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.Stop_time.le(beginTime),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .list()
            );
            result.add(historyGroup);

            //将来
            PlanGroupBean futureGroup = new PlanGroupBean(0, "将来", DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.Begin_time.ge(endTime),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .list()
            );
            result.add(futureGroup);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            // Any failing query discards all groups and returns null.
            return null;
        }
        return result;
    }

    /**
     * 今天及已过期的未完成计划条数
     *
     * @return
     */
    public long countToday() {
        long result = 0;
        try {
            // Adds the today count and the expired count, using the same conditions as the first
            // two groups of getPlanGroups. An error returns 0.
            String beginTime = DateTimeUtils.toTimestamp(DateTimeUtils.getTodayDate() + " 00:00:00");
            String endTime = DateTimeUtils.toTimestamp(DateTimeUtils.getTodayDate() + " 23:59:59");
            result = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3),
                            CalendarLabelBeanDao.Properties.Begin_time.le(endTime),
                            CalendarLabelBeanDao.Properties.Stop_time.ge(beginTime)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .count()
            ;
            result += DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(
                            CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.notEq(0),
                            CalendarLabelBeanDao.Properties.Complete.eq(0),
                            CalendarLabelBeanDao.Properties.Stop_time.le(beginTime),
                            CalendarLabelBeanDao.Properties.OperateId.notEq(3)
                    )
                    .orderDesc(CalendarLabelBeanDao.Properties.Begin_time)
                    .count()
            ;
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
            return 0;
        }
        return result;
    }

}
