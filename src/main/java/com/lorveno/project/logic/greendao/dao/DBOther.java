/*
 * Per-account store and query layer over a greenDAO session (the inherited daoManager) for pushed
 * system messages, their replies, field check-in missions with voice attachments, templates,
 * calendar and knowledge items, dial settings, WxAuto entries and app shortcuts. Queries filter on
 * the login ID from GlobalPreference, except a few such as getDoorOperation, getOperationInfo and
 * getWorkRead. Writers of message data call notifyChanged with a content URI, so observers on this
 * singleton and on OtherDbManager reload. Query and write methods catch exceptions, log them
 * through RLog and return null, 0, false or an empty list instead. Several queries put a GROUP BY
 * inside a string where-condition, which works only while that condition stays last.
 */
package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.message.approval.common.MessageApprovalTplBean;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CollectionsBean;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.bean.Reply;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SynchroVersion;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.Check;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;
import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.bean.submit.SubmitWorkRead;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.DialIntercept;
import com.lorveno.project.logic.bean.table.UserPhone;
import com.lorveno.project.logic.bean.table.DialType;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.bean.table.WxAuto;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.gen.AppRovalTemplateDao;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.CustomFieldJsonDao;
import com.lorveno.project.logic.greendao.gen.DialCloudDao;
import com.lorveno.project.logic.greendao.gen.DialInterceptDao;
import com.lorveno.project.logic.greendao.gen.IMSIDataDao;
import com.lorveno.project.logic.greendao.gen.UserPhoneDao;
import com.lorveno.project.logic.greendao.gen.DialTypeDao;
import com.lorveno.project.logic.greendao.gen.DoorInfoDao;
import com.lorveno.project.logic.greendao.gen.KnowledgeBeanDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.MultiNumberDao;
import com.lorveno.project.logic.greendao.gen.SubmitDoorOperationDao;
import com.lorveno.project.logic.greendao.gen.ReplyDao;
import com.lorveno.project.logic.greendao.gen.SmsTemplateDao;
import com.lorveno.project.logic.greendao.gen.SubmitCheckingMissionsBeanDao;
import com.lorveno.project.logic.greendao.gen.SubmitOperationDao;
import com.lorveno.project.logic.greendao.gen.SynchroVersionDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.SystemReceiverDao;
import com.lorveno.project.logic.greendao.gen.UniversalAppDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.gen.WxAutoDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.upload.UpLoadType;
import com.lorveno.project.ui.Target.CompanyNear;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Extends AbstractSQLManager, which supplies daoManager and the observer list behind addObserver,
 * removeObserver and notifyObservers. Callers reach one shared instance through getInstance.
 */
public class DBOther extends AbstractSQLManager {

    /**
     * The single shared instance, created lazily by getInstance. It is volatile so that a thread
     * skipping the lock still sees a fully constructed object.
     */
    private static volatile DBOther instance;

    /**
     * Fallback page size for getAppRovalInfoPaging and getWorkReportPaging when the caller passes
     * a size of zero or less. With the default of 5, page 2 covers rows 11 to 15.
     */
    private int pageSize = 5;

    /**
     * Builds the SystemReceiver half of the feed query that getCircleData runs. Each row is tagged
     * TAB '1' and every column is aliased to the shared result layout, with '' for the two
     * location columns that only missions have. The login ID and the comma-separated modulars list
     * are pasted into the text. A non-empty sender becomes a ? placeholder whose value the caller
     * must bind. Example: modulars "3,5,6" and sender "x" end with "MODULAR IN (3,5,6) AND
     * T.SENDER = ?".
     */
    private String getSystemReceiverDateSql(String modulars, String sender) {
        String senderCondition = StringUtils.isEmpty(sender) ? "" : " AND T.SENDER = ?";
        return "SELECT '1' AS TAB, T.SYS_ID AS SYS_ID, T.ID AS ID, T.OPERATE_ID AS OPERATE_ID, T.SERVICE_TIME AS SERVICE_TIME, T.PRIMARY_ID AS PRIMARY_ID, T.TITLE AS TITLE, T.CONTENT AS CONTENT, T.SENDSMS AS SENDSMS, T.SENDER AS SENDER, T.USER_NAME AS USER_NAME, T.SENT_TIME AS SENT_TIME, T.TYPE AS TYPE, T.DISPLAY AS DISPLAY, T.DEL AS DEL, T.MODULAR AS MODULAR, T.URL AS URL, T.COUNT AS COUNT, T.STARTTIME AS STARTTIME, T.END_TIME AS END_TIME, T.CC AS CC, T.APP_ROVAL1 AS APP_ROVAL1, T.APP_ROVAL2 AS APP_ROVAL2, T.APP_ROVAL3 AS APP_ROVAL3, T.APP_ROVAL_ID1 AS APP_ROVAL_ID1, T.APP_ROVAL_ID2 AS APP_ROVAL_ID2, T.APP_ROVAL_ID3 AS APP_ROVAL_ID3, T.APP_ROVAL_TIME1 AS APP_ROVAL_TIME1, T.APP_ROVAL_TIME2 AS APP_ROVAL_TIME2, T.APP_ROVAL_TIME3 AS APP_ROVAL_TIME3, T.APP_ROVAL_NOTE1 AS APP_ROVAL_NOTE1, T.APP_ROVAL_NOTE2 AS APP_ROVAL_NOTE2, T.APP_ROVAL_NOTE3 AS APP_ROVAL_NOTE3, T.APP_ROVAL_STATE1 AS APP_ROVAL_STATE1, T.APP_ROVAL_STATE2 AS APP_ROVAL_STATE2, T.APP_ROVAL_STATE3 AS APP_ROVAL_STATE3, T.UN_DO_TIME AS UN_DO_TIME, T.UN_DO_NOTE AS UN_DO_NOTE, T.READ_TIME AS READ_TIME, T.READ_LIST AS READ_LIST, T.STATE AS STATE, T.GOOD_PRAISE AS GOOD_PRAISE, T.BAD_PRAISE AS BAD_PRAISE, '' AS OUTLNG, '' AS OUTLAT,T.TPL_ID,T.TPL_JSON,T.TPL_NAME FROM  SYSTEM_RECEIVER T WHERE T.PRIMARY_ID = "
                + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND T.MODULAR IN (" + modulars
                + ")" + senderCondition;
    }

    /**
     * Builds the mission half of the same feed query, tagged TAB '2'. Mission columns are mapped
     * onto the SystemReceiver aliases: address to TITLE, IMEI to URL, client ID to CC, pictures to
     * APP_ROVAL1..3, voices to APP_ROVAL_NOTE1..3, client name to UN_DO_NOTE. The rest are filled
     * with ''. Both builders must keep the same column count and order, because getCircleData
     * joins them with UNION. An optional ? placeholder filters on USER_ID.
     */
    private String getCheckingMissionSql(String sender) {
        String senderCondition = StringUtils.isEmpty(sender) ? "" : " AND C.USER_ID = ?";
        return "SELECT '2' AS TAB, C.SYS_ID AS SYS_ID, C.ID AS ID, '' AS OPERATE_ID, C.CTIME AS SERVICE_TIME, C.PRIMARY_ID AS PRIMARY_ID, C.OUTCLOCKADDRESS AS TITLE, C.OUTCLOCKCONTENT AS CONTENT, '' AS SENDSMS, C.USER_ID AS SENDER, C.USER_NAME AS USER_NAME, '' AS SENT_TIME, '' AS TYPE, '' AS DISPLAY, '' AS DEL, '' AS MODULAR, C.IMEI AS URL, '' AS COUNT, '' AS STARTTIME, '' AS END_TIME, C.CLIENTID AS CC, C.PIC1 AS APP_ROVAL1, C.PIC2 AS APP_ROVAL2, C.PIC3 AS APP_ROVAL3, '' AS APP_ROVAL_ID1, '' AS APP_ROVAL_ID2, '' AS APP_ROVAL_ID3, '' AS APP_ROVAL_TIME1, '' AS APP_ROVAL_TIME2, '' AS APP_ROVAL_TIME3, C.VOICE1 AS APP_ROVAL_NOTE1, C.VOICE2 AS APP_ROVAL_NOTE2, C.VOICE3 AS APP_ROVAL_NOTE3, C.DISPLAYVOICE1 AS APP_ROVAL_STATE1, C.DISPLAYVOICE2 AS APP_ROVAL_STATE2, C.DISPLAYVOICE3 AS APP_ROVAL_STATE3, '' AS UN_DO_TIME, C.CLIENT_NAME AS UN_DO_NOTE, '' AS READ_TIME, '' AS READ_LIST, '' AS STATE, C.GOOD_PRAISE AS GOOD_PRAISE, C.BAD_PRAISE AS BAD_PRAISE, C.OUTLNG AS OUTLNG, C.OUTLAT AS OUTLAT ,'' AS TPL_ID,'' AS TPL_JSON,'' AS TPL_NAME FROM SUBMIT_CHECKING_MISSIONS_BEAN C WHERE C.PRIMARY_ID = "
                + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + senderCondition;
    }

    /**
     * Keyword filter for approvals received from others. A row matches when the key appears in
     * AppRoval1, in AppRoval2 while AppRovalState1 is 2, or in AppRoval3 while AppRovalState2 is
     * 2. It also matches when the key appears in any of the three and State is not 1. The key is
     * wrapped in % wildcards and bound six times, once per placeholder: keyALL "17" binds "%17%"
     * to each.
     */
    private WhereCondition getAppRovalKeyCondition(String keyALL) {
        String key = "%" + keyALL + "%";
        return new WhereCondition.StringCondition("((" + SystemReceiverDao.Properties.AppRoval1.columnName + " LIKE ? or (" +
                SystemReceiverDao.Properties.AppRovalState1.columnName + " =2 and " + SystemReceiverDao.Properties.AppRoval2.columnName + " LIKE ?) or (" +
                SystemReceiverDao.Properties.AppRovalState2.columnName + " =2 and " + SystemReceiverDao.Properties.AppRoval3.columnName + " LIKE ?)) or ((" +
                SystemReceiverDao.Properties.AppRoval1.columnName + " LIKE ? or " + SystemReceiverDao.Properties.AppRoval2.columnName + " LIKE ? or " + SystemReceiverDao.Properties.AppRoval3.columnName + " LIKE ?) and " +
                SystemReceiverDao.Properties.State.columnName + " <> 1))",
                key, key, key, key, key, key);
    }

    /**
     * Double-checked lazy creation: the unlocked null test keeps later calls cheap, and the second
     * test inside the lock stops two racing threads from both constructing. The lock is taken on
     * DaoManager.class, not on this class.
     */
    public static DBOther getInstance() {

        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DBOther();
                }
            }
        }
        return instance;
    }

    /**
     * Notifies this singleton's observers first, then OtherDbManager with the same URI. Callers in
     * this class pass the SYSTEMMESSAGE, CALENDAR, Message or PROGRESS content URI.
     */
    public static void notifyChanged(String url) {
        getInstance().notifyObservers(url);
        OtherDbManager.notifyDataChanged(url); // 本程序一代的页面在 OtherDbManager 上监听同一张表
    }

    /**
     * Observers added here are the ones reached by notifyChanged through notifyObservers. They are
     * removed by unregisterObserver or unRegisterAll.
     */
    public static void registerObserver(final OnDataChange onDataChange) {
        getInstance().addObserver(onDataChange);
    }

    public static void unRegisterAll() {
        getInstance().unregisterAll();
    }

    public static void unregisterObserver(final OnDataChange onDataChange) {
        getInstance().removeObserver(onDataChange);
    }

    /**
     * Collects this account's mission voice attachments that are still local paths (starting with
     * "/") as RecordUpload items, one per matching Voice1..3 slot. Each matched slot also gets its
     * object name from RecordUpload and progress 1, and the mission row is saved. That lets
     * update_CheckingEnclosure find the slot later by voice path and object name. Returns an empty
     * list when nothing matches and null when anything throws.
     */
    public List<RecordUpload> Query_CheckingEnclosure() {
        List<RecordUpload> recordUploadList = new ArrayList<>();
        try {
            // The string condition ORs the three LIKE '/%' tests in one clause, and where() ANDs
            // that clause with the PrimaryId test. A mission therefore qualifies when any one slot
            // holds a path starting with "/".
            List<SubmitCheckingMissionsBean> list = daoManager.getDaoSession()
                    .getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(
                            SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " LIKE '/%' OR "
                                    + SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " LIKE '/%' OR "
                                    + SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " LIKE '/%'"
                            ), SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .list();
            if (list != null && list.size() > 0) {
                for (SubmitCheckingMissionsBean missionsBean : list) {
                    // Each slot is tested again in Java because the SQL only proved that at least
                    // one of the three starts with "/". A mission with only Voice2 local yields a
                    // single record.
                    if (!StringUtils.isEmpty(missionsBean.getVoice1())) {
                        if (missionsBean.getVoice1().startsWith("/")) {
                            RecordUpload record1 = new RecordUpload();
                            record1.url = missionsBean.getVoice1();
                            record1.time = missionsBean.getCtime();
                            // setObjectName receives the stored ObjectName1 and the constant 3.
                            // The object name RecordUpload reports afterwards is copied back into
                            // ObjectName1, which update_CheckingEnclosure matches on later.
                            record1.setObjectName(missionsBean.getObjectName1(), 3);
                            missionsBean.setObjectName1(record1.getObjectName());
                            // Progress 1 is stored for this slot; update_CheckingEnclosure and
                            // update_CheckingEnclosureProgress overwrite it later.
                            missionsBean.setProgress1(1);
                            if (!StringUtils.isEmpty(record1.url)) {
                                recordUploadList.add(record1);
                            }
                        }
                    }
                    // The second slot goes through the same steps, writing ObjectName2 and
                    // Progress2.
                    if (!StringUtils.isEmpty(missionsBean.getVoice2())) {
                        if (missionsBean.getVoice2().startsWith("/")) {
                            RecordUpload record2 = new RecordUpload();
                            record2.url = missionsBean.getVoice2();
                            record2.time = missionsBean.getCtime();
                            record2.setObjectName(missionsBean.getObjectName2(), 3);
                            missionsBean.setObjectName2(record2.getObjectName());
                            missionsBean.setProgress2(1);
                            if (!StringUtils.isEmpty(record2.url)) {
                                recordUploadList.add(record2);
                            }
                        }
                    }
                    // The third slot follows the same pattern with ObjectName3 and Progress3.
                    if (!StringUtils.isEmpty(missionsBean.getVoice3())) {
                        if (missionsBean.getVoice3().startsWith("/")) {
                            RecordUpload record3 = new RecordUpload();
                            record3.url = missionsBean.getVoice3();
                            record3.time = missionsBean.getCtime();
                            record3.setObjectName(missionsBean.getObjectName3(), 3);
                            missionsBean.setObjectName3(record3.getObjectName());
                            missionsBean.setProgress3(1);
                            if (!StringUtils.isEmpty(record3.url)) {
                                recordUploadList.add(record3);
                            }
                        }
                    }
                    // Every mission from the query is saved here, since each has at least one slot
                    // changed above.
                    daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(missionsBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
            // A failure discards the whole result as null. Missions already updated in earlier
            // iterations stay updated.
            return null;
        }

        return recordUploadList;
    }

    /**
     * Inserts one receiver unless this PrimaryId already has a row with the same Id; unlike the
     * list variant, Modular is not part of the match. Returns the new row ID from insert, or 0
     * when a row exists or the insert fails.
     */
    public long addSystemReceiver(SystemReceiver systemReceiver) {
        try {
            // limit(1) keeps unique() from throwing when duplicates already exist for this
            // PrimaryId and Id.
            SystemReceiver oldReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(systemReceiver.getPrimaryId()),
                            SystemReceiverDao.Properties.Id.eq(systemReceiver.getId()))
                    .limit(1).unique();
            if (oldReceiver == null)
                return daoManager.getDaoSession().getSystemReceiverDao().insert(systemReceiver);

        } catch (Exception e) {

            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * @return 添加系统推送消息
     */
    public boolean addSystemReceiver(Context context, List<SystemReceiver> systemReceivers) {


        // Becomes true only when at least one receiver was newly inserted rather than matched. The
        // method returns this value.
        boolean isNotice = false;

        try {
            for (SystemReceiver systemReceiver : systemReceivers) {


                // Replies carried on the receiver are stored first. Each is inserted only when no
                // reply with the same PrimaryId and Id exists; existing replies are never updated
                // here.
                if (systemReceiver.replyList != null && systemReceiver.replyList.size() > 0) {
                    for (Reply reply : systemReceiver.replyList) {
                        Reply oldReply = daoManager.getDaoSession().getReplyDao()
                                .queryBuilder()
                                .where(ReplyDao.Properties.PrimaryId.eq(reply.getPrimaryId()),
                                        ReplyDao.Properties.Id.eq(reply.getId()))
                                .limit(1).unique();
                        if (oldReply == null)
                            daoManager.getDaoSession().getReplyDao().insert(reply);
                    }
                }

                // Duplicates are detected on PrimaryId, Id and Modular, so the same Id under two
                // modulars is stored as two rows.
                SystemReceiver oldReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(systemReceiver.getPrimaryId()),
                                SystemReceiverDao.Properties.Id.eq(systemReceiver.getId()),
                                SystemReceiverDao.Properties.Modular.eq(systemReceiver.getModular()))
                        .limit(1).unique();
                if (oldReceiver == null) {
                    daoManager.getDaoSession().getSystemReceiverDao().insert(systemReceiver);
                    isNotice = true;
                } else {

                    // Display 0 on the incoming object is persisted only by the last branch below.
                    // New inserts keep the incoming Display, and modular 2 keeps the stored row's
                    // Display.
                    systemReceiver.setDisplay(0);

                    if (systemReceiver.modular == 10) {
                        // existing bulletins are left unchanged
                    } else if (systemReceiver.modular == 2) {
                        // For modular 2 only content and service time are copied onto the stored
                        // row. Its other columns keep their stored values.
                        oldReceiver.setContent(systemReceiver.getContent());
                        oldReceiver.setServiceTime(systemReceiver.getServiceTime());
                        daoManager.getDaoSession().getSystemReceiverDao().update(oldReceiver);
                    } else {
                        // Copying SysId gives the incoming object the stored row's key, so
                        // update() overwrites that row in place.
                        systemReceiver.setSysId(oldReceiver.getSysId());
                        daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                    }
                }

            }
        } catch (Exception e) {
            // On any failure the method returns false before clear() and the notification.
            // Receivers and replies saved earlier in the loop stay saved, because the loop runs
            // outside a transaction.
            RLog.e("SocketService", e.toString());
            return false;
        }
        // The session cache is cleared before observers are told, so their reloads build fresh
        // objects from the database.
        clear();
        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
        return isNotice;
    }

    /**
     * insertOrReplace overwrites any stored reply with the same key; clear() then drops cached
     * entities so later reads see the new row.
     */
    public void addWorkportReply(Reply reply) {
        try {
            daoManager.getDaoSession().getReplyDao().insertOrReplace(reply);
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Empties the greenDAO session's identity scope. Objects already handed out are unaffected,
     * but later queries build new objects from the database.
     */
    public void clear() {
        daoManager.getDaoSession().clear();

    }

    /**
     * Deletes by key, using each Check's SysID. A failure stops the loop, so checks after the
     * failing one are not deleted.
     */
    public void delCheckingMission(List<Check> checks) {
        try {
            for (Check check : checks) {
                daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                        .deleteByKey(check.getSysID());
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Soft-deletes every receiver of the given modular for this account. Display 0 marks the row
     * read, and Del 1 drops it from the counts and lists that filter on Del 0. Observers are
     * notified even when the update fails.
     */
    public void delSystemReceiverSize(int type) {
        try {
            List<SystemReceiver> list = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.Modular.eq(type))
                    .list();
            if (list != null) {
                for (SystemReceiver systemReceiver : list) {
                    systemReceiver.setDisplay(0);
                    systemReceiver.setDel(1);
                    daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
    }

    public void deleteDoorOperation(List<SubmitDoorOperation> sent) {
        try {
            // The table has no key, so each sent record is matched by its start time, way and status.
            for (SubmitDoorOperation operation : sent) {
                // The delete runs as SQL without detaching entities, so objects for these rows
                // already cached in the session stay there. A failure stops the loop for the
                // remaining records.
                daoManager.getDaoSession().getSubmitDoorOperationDao().queryBuilder()
                        .where(SubmitDoorOperationDao.Properties.Starttime.eq(operation.starttime), SubmitDoorOperationDao.Properties.Way.eq(operation.way),
                                SubmitDoorOperationDao.Properties.Status.eq(operation.status))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    public void deleteOperationInfo(List<SubmitOperation> sent) {
        try {
            // deleteInTx removes the given entities by key in one transaction, so a failure rolls
            // the whole batch back.
            daoManager.getDaoSession().getSubmitOperationDao().deleteInTx(sent);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    public void deleteWxAuto(WxAuto wxAuto) {
        try {
            // delete() works on the entity's key; clear() afterwards drops cached WxAuto objects.
            daoManager.getDaoSession().getWxAutoDao().delete(wxAuto);
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    public void deleteWxAutoAll() {

        try {
            // deleteAll removes WxAuto rows of every account, not only the logged-in one.
            daoManager.getDaoSession().getWxAutoDao().deleteAll();
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Lists this account's modular-5 messages, higher Display first (1 before 0), then newest.
     * Type 1 gives rows whose Sender equals the user's post ID. Type 2 gives rows from other
     * senders that pass the keyword filter. Any other type gives rows whose Cc contains keyALL.
     * Returns null on failure.
     */
    public List<SystemReceiver> getAppRovalInfo(int type, String keyALL) {

        try {
            // Type 1 ignores keyALL.
            if (type == 1) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(5))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .list();

            } else if (type == 2) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(5),
                                getAppRovalKeyCondition(keyALL))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .list();
            } else {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(5),
                                SystemReceiverDao.Properties.Cc.like("%" + keyALL + "%"))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Loads every matching row without paging. The post ID is passed as keyALL, page -1 turns
     * paging off, size 0 falls back to pageSize, and state 0 adds no State filter.
     */
    public List<SystemReceiver> getAppRovalInfoPaging(int type) {
        return getAppRovalInfoPaging(type, GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID(), -1, 0, 0);
    }

    /**
     * Paged variant of getAppRovalInfo with the same three type branches. A negative page returns
     * all rows, and a non-zero state adds an exact State filter to type 2 only. Returns null on
     * failure.
     */
    public List<SystemReceiver> getAppRovalInfoPaging(int type, String keyALL, int page, int size, int state) {
        if (size <= 0) size = pageSize;
        List<SystemReceiver> receivers = new ArrayList<>();

        try {
            if (type == 1) {
                QueryBuilder<SystemReceiver> builder = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(5))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);

                // Example: page 3 with size 5 gives LIMIT 5 OFFSET 15, rows 16 to 20 of the
                // ordering.
                return (page >= 0 ? builder.limit(size).offset(page * size) : builder).list();

            } else if (type == 2) {
                QueryBuilder<SystemReceiver> builder = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(5),
                                getAppRovalKeyCondition(keyALL))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                // where() may follow orderDesc because the builder keeps conditions and ordering
                // apart. The State test is ANDed with the earlier conditions.
                if(state != 0){
                    builder.where(SystemReceiverDao.Properties.State.eq(state));
                }
                return (page >= 0 ? builder.limit(size).offset(page * size) : builder).list();
            } else {
                QueryBuilder<SystemReceiver> builder = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(5),
                                SystemReceiverDao.Properties.Cc.like("%" + keyALL + "%"))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                // Cc is matched with a substring LIKE, so an empty keyALL gives '%%', which
                // matches every row whose Cc is not null.
                return (page >= 0 ? builder.limit(size).offset(page * size) : builder).list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }


    /**
     * Groups approval templates into one MessageApprovalTplBean per template type, in order of
     * first appearance. Each template is placed by scanning the groups built so far. Returns an
     * empty list when nothing matches and null on failure.
     */
    public List<MessageApprovalTplBean> getAppRovalTemplate(int postType) {
        List<MessageApprovalTplBean> messageApprovalTplBeans = new ArrayList<>();
        try {
            List<AppRovalTemplate> appRovalTemplates = daoManager.getDaoSession().getAppRovalTemplateDao()
                    .queryBuilder()
                    .where(AppRovalTemplateDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            AppRovalTemplateDao.Properties.State.like("%" + postType + "%"))
                    .list();
            if (appRovalTemplates != null && appRovalTemplates.size() > 0) {
                for (AppRovalTemplate appRovalTemplate : appRovalTemplates) {

                    boolean isChecking = false;
                    // Linear search over the groups already built. A template joins the first
                    // group whose name equals its type; otherwise a new group is started below.
                    for (MessageApprovalTplBean appRovalTplBean : messageApprovalTplBeans) {
                        if (appRovalTplBean.getName().equals(appRovalTemplate.getType())) {
                            isChecking = true;
                            appRovalTplBean.addAppRovalTemplates(appRovalTemplate);
                            break;
                        }
                    }
                    if (!isChecking) {
                        MessageApprovalTplBean appRovalTplBean = new MessageApprovalTplBean();
                        appRovalTplBean.setName(appRovalTemplate.getType());
                        appRovalTplBean.addAppRovalTemplates(appRovalTemplate);
                        messageApprovalTplBeans.add(appRovalTplBean);
                    }

                }
            }

        } catch (Exception e) {
            RLog.e(e.toString());
            messageApprovalTplBeans = null;
        }
        return messageApprovalTplBeans;
    }


    /**
     * Returns this account's modular-1 rows dated now or later, one per local calendar day, newest
     * first. date(..., 'unixepoch', 'localtime') reads ServiceTime as seconds since 1970. The
     * GROUP BY rides in the string condition, which must stay last because greenDAO joins
     * conditions with AND and appends ORDER BY after them. SQLite takes each group's other columns
     * from one row of that group.
     */
    public List<SystemReceiver> getAttendance() {
        try {
            return daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.ServiceTime.ge(DateUtil.Date_Conversion_10(System.currentTimeMillis())),

                            new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = 1 GROUP BY date(" +
                                    SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime')"
                            ))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Builds a list of up to two items. The first is this account's most recently contacted type-1
     * UserInfoBean, if any. The second is one message picked from two candidates by
     * CollectionsBean's ordering. One candidate is the grouped SystemReceiver row of modulars 1 to
     * 6 and 10 with OperateId not 3 and not in the future; the other is the newest SystemMessage
     * of types 1001 to 1007. Returns null on failure.
     */
    public List<Object> getBusinessReportLatelyData() {

        List<Object> list = new ArrayList<>();
        try {
            UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UserInfoBeanDao.Properties.Type.eq(1),
                            UserInfoBeanDao.Properties.ContactTime.notEq(0))
                    .orderDesc(UserInfoBeanDao.Properties.ContactTime)
                    .limit(1)
                    .unique();
            if (userInfoBean != null)
                list.add(userInfoBean);

            // The combined unread count is computed once and written into the display field of
            // both candidates.
            int cc = (int) getInstance().getSystemMessageDisSize();
            List<CollectionsBean> collectionsBeans = new ArrayList<>();
            // GROUP BY Modular leaves one row per modular. Ordering those rows by ServiceTime
            // descending with limit 1 keeps a single one of them.
            SystemReceiver systemReceiver = daoManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),

                            SystemReceiverDao.Properties.Modular.in(1, 2, 3, 4, 5, 6, 10),

                            SystemReceiverDao.Properties.ServiceTime.le(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                            new WhereCondition.StringCondition(SystemReceiverDao.Properties.OperateId.columnName + " <> 3 GROUP BY " +
                                    SystemReceiverDao.Properties.Modular.columnName))

                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            if (systemReceiver != null) {
                systemReceiver.setDisplay(cc);
                collectionsBeans.add(new CollectionsBean(systemReceiver.getServiceTime(), systemReceiver));
            }

            SystemMessage systemMessage = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007))

                    .orderDesc(SystemMessageDao.Properties.ServiceTime)
                    .limit(1).unique();
            if (systemMessage != null) {
                systemMessage.setDisPlay(cc);
                collectionsBeans.add(new CollectionsBean(systemMessage.getServiceTime(), systemMessage));
            }

            // Collections.sort uses CollectionsBean's own ordering. Only the first entry after
            // sorting is added to the result.
            if (collectionsBeans.size() > 0) {
                Collections.sort(collectionsBeans);
                list.add(collectionsBeans.get(0).getObject());
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            list = null;
        }

        return list;
    }

    /**
     * This account's missions with the given Id, newest Ctime first; null on failure.
     */
    public List<SubmitCheckingMissionsBean> getCheckingReceiver(String id) {
        try {
            return daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SubmitCheckingMissionsBeanDao.Properties.Id.eq(id))
                    .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Builds one page of a mixed feed of SystemReceiver rows and check-in missions with a single
     * raw SQL UNION. Each cursor row is mapped back to a SystemReceiver or
     * SubmitCheckingMissionsBean by its TAB tag, and each item gets its threaded replies. keyALL
     * is used as the sender filter, not as a text search. Rows are ordered by SERVICE_TIME
     * descending across both sources.
     */
    public List<Object> getCircleData(int page, int size, String type, String keyALL) {
        List<Object> list = new ArrayList<>();
        int i = -1;
        Cursor c = null;
        try {
            // The type label picks a feed. The first label unions modulars 3, 5 and 6 with
            // missions; the next three select modular 6, modular 5 and missions alone; the last
            // selects modular 3. An unknown label leaves i at -1, which the second switch sends to
            // the default shared with case 1.
            switch (type) {
                case "全部":
                    i = 0;
                    break;
                case "工作汇报":
                    i = 1;
                    break;
                case "审批":
                    i = 2;
                    break;
                case "外勤":
                    i = 3;
                    break;
                case "公告":
                    i = 4;
                    break;
            }
            String sql = "";
            switch (i) {
                case 0:
                    sql = getSystemReceiverDateSql("3,5,6", keyALL) + " UNION " +
                            getCheckingMissionSql(keyALL);
                    break;
                case 1:
                default:
                    sql = getSystemReceiverDateSql("6", keyALL);
                    break;
                case 2:
                    sql = getSystemReceiverDateSql("5", keyALL);
                    break;
                case 3:
                    sql = getCheckingMissionSql(keyALL);
                    break;
                case 4:
                    sql = getSystemReceiverDateSql("3", keyALL);
                    break;
            }

            // Paging wraps the whole union: page 2 with size 20 appends ORDER BY SERVICE_TIME DESC
            // LIMIT 20 OFFSET 40. UNION also merges rows that are identical in every column.
            sql = "SELECT * FROM (" + sql + ")ORDER BY SERVICE_TIME DESC LIMIT " + size + " OFFSET " + size * page;

            // One bound value per ? placeholder: none when keyALL is empty (no sender condition
            // was added), two for the union (each half has its own placeholder), otherwise one.
            // This count must match the builders or rawQuery fails.
            String[] args = StringUtils.isEmpty(keyALL) ? null
                    : (i == 0 ? new String[]{keyALL, keyALL} : new String[]{keyALL});

            c = daoManager.getDaoSession().getDatabase().rawQuery(sql, args);

            while (c.moveToNext()) {

                // TAB holds '1' for SystemReceiver rows and '2' for missions. Any other value
                // falls to the continue below.
                int t = c.getInt(c.getColumnIndex("TAB"));

                Object object = null;
                if (t == 1) {
                    SystemReceiver systemReceiver = new SystemReceiver();
                    object = systemReceiver;
                    // Columns are found by the DAO property column names, which must equal the
                    // aliases in getSystemReceiverDateSql. Renaming an alias there makes
                    // getColumnIndex miss here.
                    systemReceiver.setSysId(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.SysId.columnName)));
                    systemReceiver.setId(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Id.columnName)));
                    systemReceiver.setOperateId(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.OperateId.columnName)));
                    systemReceiver.setServiceTime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    systemReceiver.setPrimaryId(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.PrimaryId.columnName)));
                    systemReceiver.setTitle(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Title.columnName)));
                    systemReceiver.setContent(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Content.columnName)));
                    systemReceiver.setSendsms(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Sendsms.columnName)));
                    systemReceiver.setSender(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Sender.columnName)));
                    systemReceiver.setUserName(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.UserName.columnName)));
                    systemReceiver.setSentTime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.SentTime.columnName)));
                    systemReceiver.setType(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Type.columnName)));
                    systemReceiver.setDisplay(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Display.columnName)));
                    systemReceiver.setDel(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Del.columnName)));
                    systemReceiver.setModular(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.Modular.columnName)));
                    systemReceiver.setUrl(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Url.columnName)));
                    systemReceiver.setCount(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Count.columnName)));
                    systemReceiver.setStarttime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.Starttime.columnName)));
                    systemReceiver.setEndTime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.EndTime.columnName)));
                    systemReceiver.setCc(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Cc.columnName)));
                    systemReceiver.setAppRoval1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval1.columnName)));
                    systemReceiver.setAppRoval2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval2.columnName)));
                    systemReceiver.setAppRoval3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval3.columnName)));
                    systemReceiver.setAppRovalID1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalID1.columnName)));
                    systemReceiver.setAppRovalID2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalID2.columnName)));
                    systemReceiver.setAppRovalID3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalID3.columnName)));
                    systemReceiver.setAppRovalTime1(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime1.columnName)));
                    systemReceiver.setAppRovalTime2(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime2.columnName)));
                    systemReceiver.setAppRovalTime3(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime3.columnName)));
                    systemReceiver.setAppRovalNote1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote1.columnName)));
                    systemReceiver.setAppRovalNote2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote2.columnName)));
                    systemReceiver.setAppRovalNote3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote3.columnName)));
                    systemReceiver.setAppRovalState1(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState1.columnName)));
                    systemReceiver.setAppRovalState2(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState2.columnName)));
                    systemReceiver.setAppRovalState3(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    systemReceiver.setUnDoTime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.UnDoTime.columnName)));
                    systemReceiver.setUnDoNote(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.UnDoNote.columnName)));
                    systemReceiver.setReadTime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.ReadTime.columnName)));
                    systemReceiver.setReadList(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.ReadList.columnName)));
                    systemReceiver.setState(c.getInt(c.getColumnIndex(SystemReceiverDao.Properties.State.columnName)));
                    systemReceiver.setGoodPraise(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.GoodPraise.columnName)));
                    systemReceiver.setBadPraise(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.BadPraise.columnName)));
                    systemReceiver.setTplJson(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.TplJson.columnName)));
                    systemReceiver.setTplId(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.TplId.columnName)));
                    systemReceiver.setTplName(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.TplName.columnName)));
                    // Replies are loaded with one query per feed item, matched on SID equal to the
                    // item's Id and ordered by RID then Id. Top-level replies (RID 0) therefore
                    // come first.
                    List<Reply> replyList = daoManager.getDaoSession().getReplyDao()
                            .queryBuilder()
                            .where(ReplyDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                    , ReplyDao.Properties.SID.eq(systemReceiver.getId()))
                            .orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id)
                            .list();
                    if (replyList != null) {
                        List<Reply> replies = new ArrayList<>();
                        // Threads replies into one flat list. Top-level replies are appended, and
                        // each child is inserted at its parent's index plus the parent's
                        // praiseSize, which rises by one per child. Example with parents A (Id 1)
                        // and B (Id 2), children c1, c2 of A and d1 of B: [A,B] becomes [A,c1,B],
                        // then [A,c1,c2,B], then [A,c1,c2,B,d1]. A child whose RID matches no
                        // entry already in the list is dropped.
                        for (Reply reply : replyList) {
                            if (reply.getRID() == 0) {
                                replies.add(reply);
                            } else {

                                for (int j = 0; j < replies.size(); j++) {
                                    if (replies.get(j).getId() == reply.getRID()) {
                                        replies.get(j).praiseSize++;
                                        // When parent index plus praiseSize would point past the
                                        // end, the child goes straight after its parent, keeping
                                        // add() within bounds.
                                        if (replies.get(j).praiseSize + j > replies.size()) {
                                            replies.add(j + 1, reply);
                                        } else {
                                            replies.add(j + replies.get(j).praiseSize, reply);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        systemReceiver.setReplyList(replies);
                    }
                } else if (t == 2) {
                    SubmitCheckingMissionsBean systemReceiver = new SubmitCheckingMissionsBean();
                    object = systemReceiver;
                    // Mission fields come back out of the aliases they were mapped to in
                    // getCheckingMissionSql: TITLE to the clock address, URL to IMEI, CC to client
                    // ID, UN_DO_NOTE to client name. The two mappings must change together.
                    systemReceiver.setSysID(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.SysId.columnName)));
                    systemReceiver.setId(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Id.columnName)));
                    systemReceiver.setPrimaryId(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.PrimaryId.columnName)));
                    systemReceiver.setUserID(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Sender.columnName)));
                    systemReceiver.setUserName(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.UserName.columnName)));
                    // OUTLNG and OUTLAT carry values only in the mission half; the receiver half
                    // supplies '' for them.
                    systemReceiver.setOutlng(c.getLong(c.getColumnIndex(SubmitCheckingMissionsBeanDao.Properties.Outlng.columnName)));
                    systemReceiver.setOutlat(c.getLong(c.getColumnIndex(SubmitCheckingMissionsBeanDao.Properties.Outlat.columnName)));
                    systemReceiver.setOutclockaddress(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Title.columnName)));
                    systemReceiver.setOutclockcontent(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Content.columnName)));
                    systemReceiver.setIMEI(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Url.columnName)));
                    systemReceiver.setClientid(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.Cc.columnName)));
                    systemReceiver.setClientName(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.UnDoNote.columnName)));
                    systemReceiver.setPic1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval1.columnName)));
                    systemReceiver.setPic2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval2.columnName)));
                    systemReceiver.setPic3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRoval3.columnName)));
                    systemReceiver.setVoice1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote1.columnName)));
                    systemReceiver.setVoice2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote2.columnName)));
                    systemReceiver.setVoice3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote3.columnName)));
                    systemReceiver.setDisplayvoice1(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState1.columnName)));
                    systemReceiver.setDisplayvoice2(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState2.columnName)));
                    systemReceiver.setDisplayvoice3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    systemReceiver.setCtime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    systemReceiver.setDisplayvoice3(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    systemReceiver.setCtime(c.getLong(c.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    systemReceiver.setGoodPraise(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.GoodPraise.columnName)));
                    systemReceiver.setBadPraise(c.getString(c.getColumnIndex(SystemReceiverDao.Properties.BadPraise.columnName)));
                    // Same reply loading and threading as the receiver branch, keyed by the
                    // mission's string Id.
                    List<Reply> replyList = daoManager.getDaoSession().getReplyDao()
                            .queryBuilder()
                            .where(ReplyDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                    , ReplyDao.Properties.SID.eq(systemReceiver.getId()))
                            .orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id)
                            .list();
                    if (replyList != null) {
                        List<Reply> replies = new ArrayList<>();
                        for (Reply reply : replyList) {
                            if (reply.getRID() == 0) {
                                replies.add(reply);
                            } else {

                                for (int j = 0; j < replies.size(); j++) {
                                    if (replies.get(j).getId() == reply.getRID()) {
                                        replies.get(j).praiseSize++;
                                        if (replies.get(j).praiseSize + j > replies.size()) {
                                            replies.add(j + 1, reply);
                                        } else {
                                            replies.add(j + replies.get(j).praiseSize, reply);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        systemReceiver.setReplyList(replies);
                    }
                } else {
                    // Rows with an unknown TAB add nothing to the list.
                    continue;
                }
                list.add(object);
            }
        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            // The cursor is closed whether the loop ends normally or by an exception.
            if (c != null) c.close();
        }


        return list;
    }

    public List<CustomFieldJson> getClientCustomField() {
        try {
            // All custom field definitions stored for this account; null on failure.
            return daoManager.getDaoSession().getCustomFieldJsonDao()
                    .queryBuilder()
                    .where(CustomFieldJsonDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    public List<DoorInfo> getDoorInfo() {
        try {
            // Door records of this account; insertDoorInfo replaces them as a whole.
            return daoManager.getDaoSession().getDoorInfoDao()
                    .queryBuilder()
                    .where(DoorInfoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Returns every stored door operation with no account filter. deleteDoorOperation removes the
     * ones passed back to it.
     */
    public List<SubmitDoorOperation> getDoorOperation() {

        try {

            return daoManager.getDaoSession().getSubmitDoorOperationDao().queryBuilder().list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;


    }

    /**
     * Returns the Cc of one of this user's own modular-6 messages. GROUP BY Cc leaves one row per
     * distinct Cc value, and the ordering then keeps one of those rows. Returns "" when there is
     * none or on failure.
     */
    public String getNearChoiseUser() {

        String cc = "";
        try {
            SystemReceiver systemReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                            new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = 6 GROUP BY " + SystemReceiverDao.Properties.Cc.columnName))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1).unique();
            if (systemReceiver != null) {
                cc = systemReceiver.getCc();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return cc;
    }

    /**
     * Returns up to ten ID strings as CompanyNear entries. For modular 6 they are distinct Cc
     * values of messages this user sent. For any other modular they are distinct AppRoval1 values
     * of that modular, from any sender. Empty values are skipped, so fewer than ten can come back.
     * On failure the entries collected so far are returned.
     */
    public List<CompanyNear> getNearChoiseUser(int modular) {
        List<CompanyNear> companyNears = new ArrayList<>();
        try {
            // The modular value is pasted into the condition text together with GROUP BY, so
            // limit(10) counts distinct values rather than rows.
            if (modular == 6) {
                List<SystemReceiver> systemReceivers = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " GROUP BY " + SystemReceiverDao.Properties.Cc.columnName))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(10).list();
                if (systemReceivers != null) {
                    for (SystemReceiver systemReceiver : systemReceivers) {
                        CompanyNear companyNear = new CompanyNear();
                        if (!StringUtils.isEmpty(systemReceiver.getCc())) {
                            companyNear.ids = systemReceiver.getCc();
                            companyNears.add(companyNear);
                        }
                    }
                }
            } else {
                List<SystemReceiver> receiverList = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " GROUP BY " + SystemReceiverDao.Properties.AppRoval1.columnName))

                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(10).list();
                if (receiverList != null) {
                    for (SystemReceiver systemReceiver : receiverList) {
                        CompanyNear companyNear = new CompanyNear();
                        if (!StringUtils.isEmpty(systemReceiver.getAppRoval1())) {
                            companyNear.ids = systemReceiver.getAppRoval1();
                            companyNears.add(companyNear);
                        }
                    }
                }

            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return companyNears;
    }

    public List<SubmitOperation> getOperationInfo() {
        try {

            // Every stored operation record, not filtered by account; deleteOperationInfo removes
            // them by key.
            return daoManager.getDaoSession().getSubmitOperationDao().queryBuilder().list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Returns a page of this account's calendar entries with Task_tag 1, Type 1 to 4 and UserType
     * 1, newest alert first. Only entries whose AlertTime lies within 604800 (60*60*24*7, seven
     * days counted in seconds) before now are kept. Example: page 1 with size 10 skips the first
     * 10 rows.
     */
    public List<CalendarLabelBean> getPlanList(int page, int size) {
        try {
            long currentTime = DateUtil.Date_Conversion_10(System.currentTimeMillis());
            return daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.in(1, 2, 3, 4),
                            CalendarLabelBeanDao.Properties.UserType.eq(1),
                            CalendarLabelBeanDao.Properties.AlertTime.between((currentTime - 60 * 60 * 24 * 7), currentTime))
                    .orderDesc(CalendarLabelBeanDao.Properties.AlertTime)
                    .limit(size)
                    .offset(size * page)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * All DAOs of the session share one database; the UserInfoBean DAO is used only to reach it
     * for raw SQL.
     */
    public Database getRDatabase() {
        return daoManager.getDaoSession().getUserInfoBeanDao().getDatabase();
    }

    /**
     * Looks up a template by ServiceID. limit(1) keeps unique() from throwing if the same
     * ServiceID is stored twice.
     */
    public SmsTemplate getSmsTemplate(int id) {
        try {
            SmsTemplate smsTemplate = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                    .where(SmsTemplateDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SmsTemplateDao.Properties.ServiceID.eq(id))
                    .limit(1)
                    .unique();
            return smsTemplate;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * With targetModule 0, returns all of this account's templates, newest first. A non-zero
     * groupId narrows them to TemplateType 2 for channel 1, or to every other TemplateType for
     * other channels. A non-zero targetModule returns templates whose Type equals it or whose
     * TemplateType is 2. Returns null on failure.
     */
    public List<SmsTemplate> getSmsTemplates(int groupId, int targetModule, int channel) {
        try {
            QueryBuilder<SmsTemplate> queryBuilder = null;
            if (targetModule == 0) {

                String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
                queryBuilder = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                        .where(SmsTemplateDao.Properties.PrimaryId.eq(primaryId))
                        .orderDesc(SmsTemplateDao.Properties.Time);
                if (groupId != 0) {
                    if (channel == 1) {
                        queryBuilder.where(SmsTemplateDao.Properties.TemplateType.eq(2));
                    } else {
                        queryBuilder.where(SmsTemplateDao.Properties.TemplateType.notEq(2));
                    }
                }
                return queryBuilder.list();

            } else {
                // whereOr adds a parenthesised OR group, which is ANDed with the PrimaryId
                // condition.
                return daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                        .where(SmsTemplateDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .whereOr(SmsTemplateDao.Properties.Type.eq(targetModule), SmsTemplateDao.Properties.TemplateType.eq(2))
                        .orderDesc(SmsTemplateDao.Properties.Time)
                        .list();
            }

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Newest template time stored for this account, or 0 when there are none or the query fails.
     */
    public long getSmsTplTime(Context context) {
        long time = 0;
        try {
            SmsTemplate smsTemplate = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                    .where(SmsTemplateDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()))
                    .orderDesc(SmsTemplateDao.Properties.Time)
                    .limit(1)
                    .unique();
            if (smsTemplate != null) {
                time = smsTemplate.getTime();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return time;
    }

    /**
     * This account's SynchroVersion row, or null; setSynchroVersion creates and updates it.
     */
    public SynchroVersion getSynchroVersion(Context context) {

        try {
            return daoManager.getDaoSession().getSynchroVersionDao().queryBuilder()
                    .where(SynchroVersionDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()))
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Counts this account's SystemMessage rows with DisPlay 1, across all message types.
     * getSystemReceiverTotal writes this count into the SystemMessage entries it returns.
     */
    public long getSystemMessageCrmDisSize() {
        try {
            return daoManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.DisPlay.eq(1))
                    .count();

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Total unread count: SystemReceiver rows with Display 1, Del 0 and ServiceTime before now,
     * plus SystemMessage rows with DisPlay 1. Example: 3 such receivers and 2 such messages give
     * 5. The ordering clause does not change a count. Returns 0 on failure.
     */
    public long getSystemMessageDisSize() {
        try {
            return daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.Display.eq(1),
                            SystemReceiverDao.Properties.Del.eq(0),
                            SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .count() +
                    daoManager.getDaoSession().getSystemMessageDao()
                            .queryBuilder()
                            .where(SystemMessageDao.Properties.PrimaryId.eq(
                                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                    SystemMessageDao.Properties.DisPlay.eq(1))
                            .count();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Finds the newest row of the given modular whose SysId or Id equals id. Modular 3 binds id as
     * parameters through whereOr; the other branch writes the same comparison as quoted text. Both
     * ORs are ANDed with the account and modular tests.
     */
    public SystemReceiver getSystemReceiver(int modular, String id) {

        try {
            if (modular == 3) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .whereOr(SystemReceiverDao.Properties.SysId.eq(id), SystemReceiverDao.Properties.Id.eq(id))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(1).unique();
            } else {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(modular),
                                new WhereCondition.StringCondition(SystemReceiverDao.Properties.SysId.columnName + " = '" + id + "' OR "
                                        + SystemReceiverDao.Properties.Id.columnName + " = '" + id + "'"))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(1).unique();
            }

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Lists this account's rows of one modular, newest first. Modular 4 includes rows of any date.
     * Modular 1 keeps one row per Type and local day before now. Other modulars keep only rows
     * dated before now. Returns null on failure.
     */
    public List<SystemReceiver> getSystemReceiver(int modular) {
        try {
            if (modular == 4) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .list();

            } else if (modular == 1) {


                // queryRawCreate appends this text to greenDAO's SELECT of all columns, so it must
                // begin with WHERE. The modular, current time and login ID are pasted in unquoted,
                // and rows are grouped by Type and by the local day of ServiceTime.
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " AND " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " < " + DateUtil.Date_Conversion_10(System.currentTimeMillis()) + " AND " +
                                SystemReceiverDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " GROUP BY " +
                                SystemReceiverDao.Properties.Type.columnName + ",date(" +
                                SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")

                        .list();

            } else {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Paged form of getSystemReceiver(int) with the same branches. Page and size go straight into
     * LIMIT and OFFSET, so size 0 returns no rows.
     */
    public List<SystemReceiver> getSystemReceiverPage(int modular, int page, int size) {
        try {
            if (modular == 4) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(size)
                        .offset(size * page)
                        .list();

            } else if (modular == 1) {

                // Uses SQLite's "limit offset,count" form: page 2 with size 10 gives "limit
                // 20,10", rows 21 to 30.
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " AND " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " < " + DateUtil.Date_Conversion_10(System.currentTimeMillis()) + " AND " +
                                SystemReceiverDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " GROUP BY " +
                                SystemReceiverDao.Properties.Type.columnName + ",date(" +
                                SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " DESC limit " + (page * size) + "," + size)
                        .list();

            } else {

                // Unlike the unpaged variant, this branch sorts by Display first, so rows with
                // Display 1 come ahead of newer rows with 0.
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .limit(size)
                        .offset(size * page)
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Counts unread items. Type 0 sums unread, non-deleted past rows of modulars 2 to 6 plus the
     * number of modular-1 groups. Type 1 gives only the modular-1 group count. Any other type
     * counts unread, non-deleted past rows of that modular. Returns 0 on failure.
     */
    public int getSystemReceiverSize(int type) {
        int size = 0;
        try {
            if (type == 0) {

                long nubm = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Display.eq(1),
                                SystemReceiverDao.Properties.Del.eq(0),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.in(2, 3, 4, 5, 6))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .count();
                size += nubm;

                // Modular-1 rows are counted as groups of Type and local day, ignoring Display and
                // Del. Example: two types seen on three days add 6. The grouped rows are loaded as
                // a list only to take its size.
                nubm = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = 1 AND " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " < " + DateUtil.Date_Conversion_10(System.currentTimeMillis()) + " AND " +
                                SystemReceiverDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " GROUP BY " +
                                SystemReceiverDao.Properties.Type.columnName + ",date(" +
                                SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")
                        .list()
                        .size();
                size += nubm;

            } else if (type == 1) {


                long nubm = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + type + " AND " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " < " + DateUtil.Date_Conversion_10(System.currentTimeMillis()) + " AND " +
                                SystemReceiverDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " GROUP BY " +
                                SystemReceiverDao.Properties.Type.columnName + ",date(" +
                                SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " +
                                SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")
                        .list()
                        .size();
                size += nubm;
            } else {
                long nubm = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Display.eq(1),
                                SystemReceiverDao.Properties.Del.eq(0),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(type))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .count();
                size += nubm;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            // A failure in either query returns 0 rather than the partial sum.
            return 0;
        }
        return size;
    }

    /**
     * Newest unread, non-deleted row dated before now, for the modular passed in as sender; null
     * when there is none or on failure.
     */
    public SystemReceiver getSystemReceiverToApproval(Context context, int sender) {

        try {
            return daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                            SystemReceiverDao.Properties.Del.eq(0),
                            SystemReceiverDao.Properties.Display.eq(1),
                            SystemReceiverDao.Properties.Modular.eq(sender),
                            SystemReceiverDao.Properties.Display.eq(1),
                            SystemReceiverDao.Properties.ServiceTime.lt(DateUtil.Date_Conversion_10(System.currentTimeMillis())))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Builds entries for an overview of all message sources. It takes the grouped row of each
     * modular (1 to 6 and 10) that is not deleted, has OperateId other than 3 and is not in the
     * future. It adds the newest SystemMessage of types 1001 to 1007 and the newest of type 1011.
     * Entries are sorted by CollectionsBean's own ordering; null on failure.
     */
    public List<CollectionsBean> getSystemReceiverTotal() {
        List<CollectionsBean> collectionsBeans = new ArrayList<>();
        List<SystemReceiver> list = null;
        try {
            list = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),

                            SystemReceiverDao.Properties.Del.eq(0),

                            SystemReceiverDao.Properties.Modular.in(1, 2, 3, 4, 5, 6, 10),

                            SystemReceiverDao.Properties.ServiceTime.le(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                            new WhereCondition.StringCondition(SystemReceiverDao.Properties.OperateId.columnName + " <> 3 GROUP BY " +
                                    SystemReceiverDao.Properties.Modular.columnName))

                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .list();

            if (list != null && list.size() > 0) {
                for (SystemReceiver systemReceiver : list) {

                    collectionsBeans.add(new CollectionsBean(systemReceiver.getServiceTime(), systemReceiver));
                }

            }

            SystemMessage systemMessage = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007))
                    .orderDesc(SystemMessageDao.Properties.ServiceTime)
                    .limit(1).unique();
            if (systemMessage != null) {
                // Both SystemMessage entries get the same DisPlay value, the unread count across
                // all SystemMessage types rather than only their own.
                systemMessage.setDisPlay((int) getInstance().getSystemMessageCrmDisSize());
                collectionsBeans.add(new CollectionsBean(systemMessage.getServiceTime(), systemMessage));
            }

            SystemMessage systemMessageCrm = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1011))
                    .orderDesc(SystemMessageDao.Properties.ServiceTime)
                    .limit(1).unique();
            if (systemMessageCrm != null) {
                systemMessageCrm.setDisPlay((int) getInstance().getSystemMessageCrmDisSize());
                collectionsBeans.add(new CollectionsBean(systemMessageCrm.getServiceTime(), systemMessageCrm));
            }

            // Sorting happens after both message entries are added, so they are ranked together
            // with the receiver entries.
            Collections.sort(collectionsBeans);


        } catch (Exception e) {
            RLog.e(e.toString());
            collectionsBeans = null;
        }
        return collectionsBeans;
    }


    /**
     * Deletes every SystemMessage row and soft-deletes this login's SystemReceiver rows with DEL =
     * 1 through raw SQL, then notifies observers.
     */
    public void getSystemReceiverTotalDel(Context context) {
        try {
            // deleteAll removes SystemMessage rows of every account, not only this one.
            daoManager.getDaoSession().getSystemMessageDao().deleteAll();
            // Raw SQL bypasses the session, so cached SystemReceiver objects keep their old Del
            // value until the session is cleared.
            daoManager.getDaoSession().getDatabase()
                    .execSQL("UPDATE SYSTEM_RECEIVER SET DEL = 1 WHERE PRIMARY_Id = " +
                            GlobalPreference.getInstance(context).getLoginID());
            notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Marks everything read for this account. SystemReceiver rows with Display 1 and SystemMessage
     * rows of types 1001 to 1007 and 1011 with DisPlay 1 are set to 0 in two batched updates.
     * Observers are not notified here.
     */
    public void getSystemReceiverTotalRead() {
        try {
            List<SystemReceiver> receivers = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.Display.eq(1))
                    .list();
            if (receivers != null && receivers.size() > 0) {
                for (SystemReceiver systemReceiver : receivers) {
                    systemReceiver.setDisplay(0);
                }
                // updateInTx writes all changed receivers in one transaction.
                daoManager.getDaoSession().getSystemReceiverDao().updateInTx(receivers);
            }
            List<SystemMessage> systemMessageList = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1011),
                            SystemMessageDao.Properties.DisPlay.eq(1))
                    .list();
            if (systemMessageList != null && systemMessageList.size() > 0) {
                for (SystemMessage systemMessage : systemMessageList) {
                    systemMessage.setDisPlay(0);
                }
                daoManager.getDaoSession().getSystemMessageDao().updateInTx(systemMessageList);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Latest ServiceTime of the modular for this account; 0 when there is none or on failure.
     */
    public long getSystemTime(int modular) {
        try {
            SystemReceiver systemReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.Modular.eq(modular))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1).unique();

            if (systemReceiver != null)
                return systemReceiver.getServiceTime();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }


    /**
     * Maps a comma-separated ID list to user names of this account, each followed by a comma:
     * "3,7" gives "name3,name7,". Names come in query order, not in the order of ids. Unknown IDs
     * are skipped. A null ids or a failure gives "".
     */
    public String getUserNameByIds(String ids) {

        try {

            List<UserInfoBean> userInfoBeans = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UserInfoBeanDao.Properties.Id.in(ids.split(",")))
                    .list();

            String s = "";

            for (UserInfoBean userInfoBean : userInfoBeans) {
                s += userInfoBean.getUserName() + ",";
            }

            return s;
        } catch (Exception e) {
            RLog.e(e.toString());
        }


        return "";
    }

    /**
     * Collects this account's... no: collects modular-6 rows with OperateId 2 as SubmitWorkRead
     * items (Id and ReadTime), with no account filter. setSystemReceiverSize sets OperateId 2 when
     * it marks a row read, and setSubmitWorkRead resets it to 0. Returns an empty list on failure.
     */
    public List<SubmitWorkRead> getWorkRead() {
        List<SubmitWorkRead> submitWorkReads = new ArrayList<>();

        try {

            List<SystemReceiver> systemReceivers = daoManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                    .where(SystemReceiverDao.Properties.OperateId.eq(2),
                            SystemReceiverDao.Properties.Modular.eq(6))
                    .list();

            if (systemReceivers != null) {
                for (SystemReceiver systemReceiver : systemReceivers) {
                    SubmitWorkRead workRead = new SubmitWorkRead();
                    workRead.id = systemReceiver.getId();
                    workRead.time = systemReceiver.getReadTime();
                    submitWorkReads.add(workRead);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }


        return submitWorkReads;
    }

    /**
     * Modular-6 rows of this account, higher Display first, then newest. Type 1 lists rows whose
     * Sender is the user's post ID; any other type lists rows from other senders. keyALL is not
     * used. Returns null on failure.
     */
    public List<SystemReceiver> getWorkReport(int type, String keyALL) {

        try {


            if (type == 1) {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(6))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .list();

            } else {
                return daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(6))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .list();
            }


        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Returns threaded replies for item id, mapping the caller's type to the stored reply Type: 1
     * to 1, 3 to 4, 5 to 3, anything else to 1. Example: type 5 reads replies stored with Type 3.
     * Threading works as in getCircleData; null on failure.
     */
    public List<Reply> getWorkReportCircleReply(int id, int type) {
        try {
            // Type 1 maps to itself, the same result as the final fallback.
            if (type == 1) {
                type = 1;
            } else if (type == 3) {
                type = 4;
            } else if (type == 5) {
                type = 3;
            } else {
                type = 1;
            }
            List<Reply> replyList = daoManager.getDaoSession().getReplyDao()
                    .queryBuilder()
                    .where(ReplyDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            ReplyDao.Properties.SID.eq(id), ReplyDao.Properties.Type.eq(type))
                    .orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id)
                    .list();

            if (replyList != null) {
                List<Reply> replies = new ArrayList<>();
                for (Reply reply : replyList) {
                    if (reply.getRID() == 0) {
                        replies.add(reply);
                    } else {

                        for (int j = 0; j < replies.size(); j++) {
                            if (replies.get(j).getId() == reply.getRID()) {
                                replies.get(j).praiseSize++;
                                if (replies.get(j).praiseSize + j > replies.size()) {
                                    replies.add(j + 1, reply);
                                } else {
                                    replies.add(j + replies.get(j).praiseSize, reply);
                                }
                                break;
                            }
                        }
                    }
                }
                return replies;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Paged form of getWorkReport with the same two branches. A size of 0 or less uses pageSize,
     * and a negative page returns every row.
     */
    public List<SystemReceiver> getWorkReportPaging(int type, int page, int size) {
        if (size <= 0) size = pageSize;
        List<SystemReceiver> systemReceivers = new ArrayList<>();

        try {


            if (type == 1) {
                QueryBuilder<SystemReceiver> builder = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(6))

                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                // Example: page 0 with size 5 returns rows 1 to 5.
                return (page >= 0 ? builder.limit(size).offset(size * page) : builder).list();

            } else {
                QueryBuilder<SystemReceiver> builder = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Sender.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()),
                                SystemReceiverDao.Properties.Modular.eq(6))

                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                return (page >= 0 ? builder.limit(size).offset(size * page) : builder).list();
            }


        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Number of this account's WxAuto rows with DisPlay 1, narrowed from long to int; 0 on
     * failure.
     */
    public int getWxAutoMark() {
        long wxAutoMark = 0;
        try {
            wxAutoMark = daoManager.getDaoSession().getWxAutoDao()
                    .queryBuilder()
                    .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            WxAutoDao.Properties.DisPlay.eq(1))
                    .count();

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return (int) wxAutoMark;
    }

    /**
     * Modular-1 rows dated now or later, not grouped by day as getAttendance does; null on
     * failure.
     */
    public List<SystemReceiver> getttendance() {
        List<SystemReceiver> systemReceivers = new ArrayList<>();

        try {

            return daoManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemReceiverDao.Properties.ServiceTime.ge(DateUtil.Date_Conversion_10(System.currentTimeMillis())),
                            SystemReceiverDao.Properties.Modular.eq(1))
                    .list();

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Replaces the stored approval templates. The table is emptied for every account, then each
     * template is inserted. When an earlier template in the same list had the same Id, the later
     * one is written over that row with its SysId; two templates with Id 9 leave one row holding
     * the second. Returns false on failure, after the delete has already run, since no transaction
     * wraps the steps.
     */
    public boolean insertAppRovalTemplate(Context context, List<AppRovalTemplate> appRovalTemplates) {
        try {
            daoManager.getDaoSession().getAppRovalTemplateDao().deleteAll();
            for (AppRovalTemplate appRovalTemplate : appRovalTemplates) {
                AppRovalTemplate oldAppRovalTemplate = daoManager.getDaoSession().getAppRovalTemplateDao()
                        .queryBuilder()
                        .where(AppRovalTemplateDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(context).getLoginID()),
                                AppRovalTemplateDao.Properties.Id.eq(appRovalTemplate.getId()))
                        .limit(1).unique();
                if (oldAppRovalTemplate == null) {
                    daoManager.getDaoSession().getAppRovalTemplateDao().insert(appRovalTemplate);
                } else {
                    appRovalTemplate.setSysId(oldAppRovalTemplate.getSysId());
                    daoManager.getDaoSession().getAppRovalTemplateDao().update(appRovalTemplate);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }


    /**
     * Applies calendar changes in one transaction. Entries with OperateId 3 are deleted; others
     * are updated when a row with the same Id exists for this account, else inserted. An exception
     * rolls back the whole batch and leaves the result false. CALENDAR observers are notified
     * either way, but null or empty input returns false without notifying.
     */
    public boolean insertCalendars(final List<CalendarLabelBean> list) {


        boolean isNotice = false;

        if (list == null || list.isEmpty())
            return isNotice;

        try {

            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (CalendarLabelBean calendarLabelBean : list) {
                        if (calendarLabelBean.getOperateId() == 3) {
                            // delete() acts on the incoming object's key, not on its Id.
                            daoManager.getDaoSession().delete(calendarLabelBean);
                        } else {
                            // buildCursor returns a raw cursor instead of entities. Column 0 of
                            // the matched row is copied into SysID so the following update()
                            // writes over that stored row.
                            Cursor cursor = daoManager.getDaoSession().getCalendarLabelBeanDao()
                                    .queryBuilder()
                                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(
                                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                            CalendarLabelBeanDao.Properties.Id.eq(calendarLabelBean.getId()))
                                    .buildCursor().query();
                            if (cursor.moveToNext()) {
                                calendarLabelBean.setSysID(cursor.getString(0));
                                daoManager.getDaoSession().update(calendarLabelBean);

                            } else {
                                daoManager.getDaoSession().insert(calendarLabelBean);
                            }
                            cursor.close();
                        }
                    }
                }
            });
            isNotice = true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        // The notification runs after the try, so it also fires when the transaction failed.
        notifyChanged("content://com.lorveno.project.db/CALENDAR/");
        return isNotice;
    }


    /**
     * Stores missions and their replies. New replies are inserted and existing ones left alone.
     * Each mission is inserted, or written over the stored row with the same Id after its SysID is
     * copied. Returns false on the first failure, with earlier items already saved.
     */
    public boolean insertCheckingMission(Context context, List<SubmitCheckingMissionsBean> presenceTrajectories) {
        try {
            for (SubmitCheckingMissionsBean presenceTrajectory : presenceTrajectories) {

                if (presenceTrajectory.replyList != null && presenceTrajectory.replyList.size() > 0) {
                    for (Reply reply : presenceTrajectory.replyList) {
                        Reply oldReply = daoManager.getDaoSession().getReplyDao()
                                .queryBuilder()
                                .where(ReplyDao.Properties.PrimaryId.eq(reply.getPrimaryId()),
                                        ReplyDao.Properties.Id.eq(reply.getId()))
                                .limit(1).unique();
                        if (oldReply == null)
                            daoManager.getDaoSession().getReplyDao().insert(reply);
                    }
                }


                SubmitCheckingMissionsBean oldMission = daoManager.getDaoSession()
                        .getSubmitCheckingMissionsBeanDao()
                        .queryBuilder()
                        .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(context).getLoginID()),
                                SubmitCheckingMissionsBeanDao.Properties.Id.eq(presenceTrajectory.getId()))
                        .limit(1).unique();
                if (oldMission == null) {
                    daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().insert(presenceTrajectory);
                } else {
                    presenceTrajectory.setSysID(oldMission.getSysID());
                    daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(presenceTrajectory);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Inserts a mission with OperateId 1, the value queryCheckingMission selects. Returns false if
     * the insert throws, for example when the key is already taken.
     */
    public boolean insertCheckingMission(SubmitCheckingMissionsBean presenceTrajectory) {
        try {
            presenceTrajectory.setOperateId(1);
            daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().insert(presenceTrajectory);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Replaces all custom field rows, of every account, with the given list. A failure partway
     * returns false, with the table already emptied or partly filled.
     */
    public boolean insertClientCustomField(Context context, List<CustomFieldJson> customFieldJsons) {
        try {
            daoManager.getDaoSession().getCustomFieldJsonDao().deleteAll();
            for (CustomFieldJson customFieldJson : customFieldJsons) {
                daoManager.getDaoSession().getCustomFieldJsonDao().insert(customFieldJson);
            }
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }

        return true;
    }


    /**
     * Syncs this account's DialCloud rows with the given list. Rows whose CallType is not in the
     * list are deleted first. Each item is then inserted, or replaces the stored row of its
     * CallType. An empty list deletes all of this account's rows.
     */
    public void insertDialCloud(List<DialCloud> dialClouds
    ) {
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            if (dialClouds.size() > 0) {
                // Example: incoming CallTypes 1 and 3 give not in(1,3), which deletes a stored
                // CallType 2.
                List<Object> types = new ArrayList<>();
                for (DialCloud dialCloud : dialClouds) {
                    types.add(dialCloud.getCallType());
                }
                String sql = "DELETE FROM DialCloud WHERE " +
                        DialCloudDao.Properties.PrimaryId.columnName + " = " + primaryId + " AND " +
                        DialCloudDao.Properties.CallType.columnName + " not in(" + TextUtils.join(",", types) + ")";

                daoManager.getDaoSession().getDatabase().execSQL(sql);

                for (DialCloud dialCloud : dialClouds) {
                    // unique() without limit(1) throws when the account has two rows with the same
                    // CallType. The catch then ends the sync for the remaining items.
                    DialCloud oldDialCloud = daoManager.getDaoSession().getDialCloudDao()
                            .queryBuilder()
                            .where(DialCloudDao.Properties.PrimaryId.eq(primaryId),
                                    DialCloudDao.Properties.CallType.eq(dialCloud.getCallType()))
                            .unique();
                    if (oldDialCloud == null) {
                        // A new row takes the first entry of its comma-separated Assigns as
                        // Assign: "5,8" gives "5".
                        if (!StringUtils.isEmpty(dialCloud.getAssigns()))
                            dialCloud.setAssign(dialCloud.getAssigns().split(",")[0]);
                        daoManager.getDaoSession().getDialCloudDao().insert(dialCloud);
                    } else {
                        // For a known CallType, the stored Assign is kept while it is non-empty
                        // and the new Assigns is either empty or still contains it. Otherwise the
                        // first new entry is used. Example: stored "8" with Assigns "5,8" keeps
                        // "8"; with Assigns "5,6" it becomes "5".
                        dialCloud.setAssign(!StringUtils.isEmpty(oldDialCloud.getAssign()) &&
                                (StringUtils.isEmpty(dialCloud.getAssigns()) || dialCloud.getAssigns().contains(oldDialCloud.getAssign())) ?
                                oldDialCloud.getAssign() : (dialCloud.getAssigns().split(",")[0]));
                        daoManager.getDaoSession().getDialCloudDao().insertOrReplace(dialCloud);
                    }
                }

            } else {
                daoManager.getDaoSession().getDatabase().execSQL("DELETE FROM DialCloud WHERE " +
                        DialCloudDao.Properties.PrimaryId.columnName + " = " + primaryId);
            }

        } catch (Exception e) {
            RLog.e(e.toString());
        }

    }

    public void insertDialType(List<DialType> dialTypes) {
        try {
            // insertOrReplaceInTx writes all types in one transaction, replacing rows with the
            // same key.
            daoManager.getDaoSession().getDialTypeDao().insertOrReplaceInTx(dialTypes);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Replaces the door list. Null or empty input returns false and keeps the stored rows.
     * Otherwise, when this account has any row, the table is emptied for every account; the new
     * rows are then inserted and the cache cleared. Returns true even when a later step fails.
     */
    public boolean insertDoorInfo(Context context, List<DoorInfo> doorInfo) {

        try {
            if (doorInfo == null || doorInfo.isEmpty())
                return false;

            List<DoorInfo> doorInfos = daoManager.getDaoSession().getDoorInfoDao()
                    .queryBuilder()
                    .where(DoorInfoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()))
                    .list();
            if (doorInfos != null && doorInfos.size() > 0)
                daoManager.getDaoSession().getDoorInfoDao().deleteAll();

            if (doorInfo != null && doorInfo.size() > 0) {
                for (DoorInfo info : doorInfo) {
                    daoManager.getDaoSession().getDoorInfoDao().insert(info);
                }
            }
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return true;
    }

    public boolean insertDoorOperation(SubmitDoorOperation submitDoorOperation) {

        try {


            daoManager.getDaoSession().getSubmitDoorOperationDao().insert(submitDoorOperation);

        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }


        // The alarm is scheduled only after a successful insert, because a failure returns
        // earlier.
        UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());
        return true;
    }

    /**
     * Upserts knowledge items in one transaction, matching on Id for this account and copying the
     * stored row's first column into SysID before update. Returns true when the transaction
     * commits, false for empty input or any failure.
     */
    public boolean insertKnowledge(final List<KnowledgeBean> list) {

        boolean isNotice = false;

        if (list == null || list.isEmpty())
            return isNotice;

        try {

            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (KnowledgeBean knowledgeBean : list) {
                        Cursor cursor = daoManager.getDaoSession().getKnowledgeBeanDao()
                                .queryBuilder()
                                .where(KnowledgeBeanDao.Properties.PrimaryId.eq(
                                        GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                        KnowledgeBeanDao.Properties.Id.eq(knowledgeBean.getId()))
                                .buildCursor().query();
                        if (cursor.moveToNext()) {
                            knowledgeBean.setSysID(cursor.getString(0));
                            daoManager.getDaoSession().update(knowledgeBean);
                        } else {
                            daoManager.getDaoSession().insert(knowledgeBean);
                        }
                        cursor.close();
                    }
                }
            });
            isNotice = true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return isNotice;
    }

    /**
     * Counts repeated operations. The first record for a given Model and Addtime starts with Sum
     * 1, and each later call with the same pair adds one: three calls leave one row with Sum 3.
     * Returns false for null input or on a failure, which is not logged.
     */
    public boolean insertOperationInfo(SubmitOperation operation) {

        if (operation == null)
            return false;

        try {

            SubmitOperation oldOperation = daoManager.getDaoSession().getSubmitOperationDao().queryBuilder()
                    .where(SubmitOperationDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SubmitOperationDao.Properties.Model.eq(operation.model),
                            SubmitOperationDao.Properties.Addtime.eq(operation.addtime))
                    .limit(1)
                    .unique();
            if (oldOperation == null) {
                operation.setSum(1);
                daoManager.getDaoSession().getSubmitOperationDao().insert(operation);
            } else {
                oldOperation.setSum(oldOperation.getSum() + 1);
                daoManager.getDaoSession().getSubmitOperationDao().update(oldOperation);
            }
            return true;

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @param smsTemplates 短信模板
     * @return 设置短信模板
     */
    public boolean insertSmsTemplate(Context context, final List<SmsTemplate> smsTemplates, int type) {

        // With type 1 the list is applied as changes inside one transaction. Any other type
        // deletes all of this account's TemplateType 2 rows and inserts the whole list. Null or
        // empty input changes nothing and returns true.
        try {

            if (smsTemplates != null && smsTemplates.size() > 0) {

                if (type == 1) {

                    this.daoManager.getDaoSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            for (SmsTemplate smsTemplate : smsTemplates) {
                                // Templates with ServiceID 0 are skipped. operateID 3 deletes the
                                // stored template with that ServiceID; any other value updates the
                                // template when one is stored, else inserts it.
                                if (smsTemplate.serviceID != 0 && smsTemplate.operateID == 3) {
                                    SmsTemplate oldTemplate = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                                            .where(SmsTemplateDao.Properties.PrimaryId.eq(
                                                    GlobalPreference.getInstance(context).getLoginID()),
                                                    SmsTemplateDao.Properties.ServiceID.eq(smsTemplate.serviceID))
                                            .limit(1)
                                            .unique();
                                    if (oldTemplate != null) {
                                        daoManager.getDaoSession().getSmsTemplateDao().delete(oldTemplate);
                                    }
                                } else {
                                    if (smsTemplate.serviceID != 0) {
                                        SmsTemplate oldTemplate = daoManager.getDaoSession().getSmsTemplateDao().queryBuilder()
                                                .where(SmsTemplateDao.Properties.PrimaryId.eq(
                                                        GlobalPreference.getInstance(context).getLoginID()),
                                                        SmsTemplateDao.Properties.ServiceID.eq(smsTemplate.serviceID))
                                                .limit(1)
                                                .unique();
                                        if (oldTemplate != null) {
                                            daoManager.getDaoSession().getSmsTemplateDao().update(smsTemplate);
                                        } else {
                                            daoManager.getDaoSession().getSmsTemplateDao().insert(smsTemplate);
                                        }
                                    }
                                }
                            }
                        }

                    });

                } else {
                    // The delete and insertInTx are separate steps, so a failing insert leaves the
                    // TemplateType 2 rows removed and the method returns false.
                    getRDatabase().execSQL("DELETE FROM SMS_TEMPLATE WHERE " +
                            SmsTemplateDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND " +
                            SmsTemplateDao.Properties.TemplateType.columnName + " = 2");
                    this.daoManager.getDaoSession().getSmsTemplateDao().insertInTx(smsTemplates);
                }
            }
        } catch (Exception e) {

            RLog.e(e.toString());
            return false;
        }


        return true;
    }

    /**
     * Upserts system messages by Id for this account, reusing the stored SysId on update. Message
     * observers are notified only when at least one message was new. Returns false on failure.
     */
    public boolean insertSystemMessage(Context context, List<SystemMessage> SystemMessages) {

        try {

            boolean isNotice = false;
            for (SystemMessage systemMessage : SystemMessages) {
                SystemMessage oldSystemMessage = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(context).getLoginID()),
                                SystemMessageDao.Properties.Id.eq(systemMessage.getId()))
                        .limit(1)
                        .unique();
                if (oldSystemMessage == null) {
                    daoManager.getDaoSession().getSystemMessageDao().insert(systemMessage);
                    isNotice = true;
                } else {
                    systemMessage.setSysId(oldSystemMessage.getSysId());
                    daoManager.getDaoSession().getSystemMessageDao().update(systemMessage);

                }
            }

            if (isNotice) {
                notifyChanged("content://com.lorveno.project.db/Message/");
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }

        return true;
    }

    /**
     * Replaces this account's app shortcuts: raw SQL removes its rows, blank Native_num values
     * become "-1", and the list is inserted in one transaction.
     */
    public boolean insertUniversalApp(List<UniversalApp> list) {

        try {
            getRDatabase().execSQL("DELETE FROM UNIVERSAL_APP WHERE " +
                    UniversalAppDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
            for (UniversalApp universalApp : list) {
                // A null Native_num makes the NOT IN test in queryUniversalApps and
                // queryUniversalCommon evaluate to NULL and drop the row. "-1" keeps such apps
                // listed.
                if (StringUtils.isEmpty(universalApp.getNative_num())) {
                    universalApp.setNative_num("-1");
                }
            }
            daoManager.getDaoSession().getUniversalAppDao().insertInTx(list);
            clear();
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }


    /**
     * Stores WxAuto entries matched on Phone for this account. When a stored row has the same
     * phone, its State and WxName are copied onto the incoming entry and the stored row is
     * deleted. The entry is then inserted. A failure stops the loop.
     */
    public void insertWxAuto(List<WxAuto> wxAutos) {

        try {
            for (WxAuto wxAuto : wxAutos) {

                // unique() without limit(1) throws if two rows share the phone; the catch then
                // ends the loop.
                WxAuto oldWxAuto = daoManager.getDaoSession().getWxAutoDao()
                        .queryBuilder()
                        .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                WxAutoDao.Properties.Phone.eq(wxAuto.getPhone()))
                        .unique();
                if (oldWxAuto != null) {
                    wxAuto.setState(oldWxAuto.getState());
                    wxAuto.setWxName(oldWxAuto.getWxName());
                    daoManager.getDaoSession().getWxAutoDao().delete(oldWxAuto);
                }
                daoManager.getDaoSession().getWxAutoDao().insert(wxAuto);

            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    /**
     * The sysID argument is matched against the Id column, not SysID. limit(1) returns the first
     * match.
     */
    public SubmitCheckingMissionsBean queryCheckingFootPrint(String sysID) {

        try {
            SubmitCheckingMissionsBean submitPresenceTrajectory = daoManager.getDaoSession()
                    .getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Id.eq(sysID),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(1)
                    .unique();

            return submitPresenceTrajectory;
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This account's missions with OperateId 1 whose three voice fields are each null or not under
     * FileAccessor's external store path. Missions with any voice file under that path are left
     * out.
     */
    public List<SubmitCheckingMissionsBean> queryCheckingMission(Context context) {

        try {
            // Each NOT LIKE is paired with ISNULL because NOT LIKE on a null slot yields NULL,
            // which would drop the mission.
            return daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder().where(new WhereCondition.StringCondition(
                            "(" + SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " ISNULL OR " +
                                    SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%') AND (" +
                                    SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " ISNULL OR " +
                                    SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%') AND (" +
                                    SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " ISNULL OR " +
                                    SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%')"),


                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                                    GlobalPreference.getInstance(context).getLoginID()),
                            SubmitCheckingMissionsBeanDao.Properties.OperateId.eq(1))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Newest Ctime of this account's missions as a decimal string (12345 gives "12345"), or ""
     * when there are none or on failure.
     */
    public String queryCheckingMissionTime(Context context) {
        try {
            SubmitCheckingMissionsBean presenceTrajectory = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(context).getLoginID()))
                    .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime)
                    .limit(1).unique();
            if (presenceTrajectory != null) {
                return "" + presenceTrajectory.getCtime();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return "";
    }

    /**
     * Builds UpLoadType entries for contact types with rows whose OperateID is 1 to 4: one
     * UpLoadType(1, type) per Type, through the GROUP BY in the string condition. Returns an empty
     * list when none match or on failure.
     */
    public List<UpLoadType> queryContastsUp() {
        try {
            // The cache is cleared first so OperateID values are read from the database rather
            // than from cached objects.
            clear();
            List<UserInfoBean> userInfoBeans = daoManager.getDaoSession().getUserInfoBeanDao()
                    .queryBuilder().where(
                            UserInfoBeanDao.Properties.PrimaryId.eq(
                                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UserInfoBeanDao.Properties.OperateID.notEq(0),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.OperateID.columnName + " in(1,2,3,4) GROUP BY " +
                                    UserInfoBeanDao.Properties.Type.columnName + ""))
                    .list();
            if (userInfoBeans != null && userInfoBeans.size() > 0) {
                List<UpLoadType> uploadTypes = new ArrayList<>();

                for (UserInfoBean bean : userInfoBeans) {
                    uploadTypes.add(new UpLoadType(1, bean.getType()));
                }

                return uploadTypes;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * 记录一次拨号拦截（type 为拦截原因码），等待 CallManager 上传
     */
    public void insertDialIntercept(String number, int type) {
        try {
            // Only number and type are set here; other columns keep DialIntercept's defaults.
            DialIntercept dialIntercept = new DialIntercept();
            dialIntercept.setCalled_number(number);
            dialIntercept.setType(type);
            daoManager.getDaoSession().getDialInterceptDao().insert(dialIntercept);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 当前账号未上传的拨号拦截记录
     */
    public List<DialIntercept> getDialInterceptList() {
        try {
            // Returns an empty list when nothing is stored and null on failure.
            return daoManager.getDaoSession().getDialInterceptDao().queryBuilder()
                    .where(DialInterceptDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 上传成功后删除当前账号的拨号拦截记录
     */
    public void delDialInterceptList() {
        try {
            // The bulk delete runs as SQL and does not detach cached entities, so the session is
            // cleared right after.
            daoManager.getDaoSession().getDialInterceptDao().queryBuilder()
                    .where(DialInterceptDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            daoManager.getDaoSession().clear();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 本机两张卡（imsi、imsi2）的主叫号码绑定
     */
    public List<UserPhone> querySimUserPhoneListForImsi(String imsi, String imsi2) {
        try {
            // Matches either IMSI, with no account filter; null on failure.
            return daoManager.getDaoSession().getUserPhoneDao().queryBuilder()
                    .where(UserPhoneDao.Properties.Imsi.in(imsi, imsi2)).list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 代理商登记的SIM卡：返回本机第一张已登记卡的序号（1 卡1，2 卡2），都未登记返回 0
     */
    public int queryIMSICard(List<String> imsiList) {
        // For each IMSI in order, counts IMSIData rows of this account whose Imei column equals
        // it; the first hit returns its position plus one. Example: ["a","b"] with only "b" stored
        // gives 2.
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            for (int i = 0; i < imsiList.size(); i++) {
                if (daoManager.getDaoSession().getIMSIDataDao().queryBuilder()
                        .where(IMSIDataDao.Properties.PrimaryId.eq(primaryId), IMSIDataDao.Properties.Imei.eq(imsiList.get(i))).count() > 0) {
                    return i + 1;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Stored CallType values are the caller's callType minus 5: callType 7 reads the row with
     * CallType 2. unique() throws when two rows match, which the catch turns into null.
     */
    public DialCloud queryDialCloud(int callType) {
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            return daoManager.getDaoSession().getDialCloudDao().queryBuilder()
                    .where(DialCloudDao.Properties.PrimaryId.eq(primaryId),
                            DialCloudDao.Properties.CallType.eq(callType - 5))
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    public List<DialCloud> queryDialCloudList() {
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            // All of this account's DialCloud rows, lowest CallType first; null on failure.
            return daoManager.getDaoSession().getDialCloudDao().queryBuilder()
                    .where(DialCloudDao.Properties.PrimaryId.eq(primaryId))
                    .orderAsc(DialCloudDao.Properties.CallType)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Name of the DialType whose Task_tag equals id, with no account filter. Returns null when
     * there is no match, when two rows match, or on failure.
     */
    public String queryDialType(int id) {
        try {
            DialType number = daoManager.getDaoSession().getDialTypeDao().queryBuilder()
                    .where(DialTypeDao.Properties.Task_tag.eq(id))
                    .unique();
            if (number != null) {
                return number.getName();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return null;
    }

    /**
     * Returns a page of this account's knowledge items with Status 1, oldest ServiceTime first. A
     * non-zero groupID keeps items whose Lid text contains it. A non-empty keyword keeps items
     * whose Title or Keyword contains it, bound through two placeholders. Example: page 2 with
     * size 15 skips 30 rows.
     */
    public List<KnowledgeBean> queryKnowledgeData(String keyword, int groupID, int page, int size) {

        try {
            QueryBuilder<KnowledgeBean> dao = daoManager.getDaoSession().getKnowledgeBeanDao()
                    .queryBuilder();

            dao.where(KnowledgeBeanDao.Properties.PrimaryId.eq(
                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                    KnowledgeBeanDao.Properties.Status.eq(1));
            if (groupID != 0)
                dao.where(KnowledgeBeanDao.Properties.Lid.like("%" + groupID + "%"));

            if (!StringUtils.isEmpty(keyword))
                dao.where(new WhereCondition.StringCondition
                        (" (" + KnowledgeBeanDao.Properties.Title.columnName + " LIKE ? or " +
                                KnowledgeBeanDao.Properties.Keyword.columnName + " LIKE ?) ",
                                "%" + keyword + "%", "%" + keyword + "%"));


            return dao.orderAsc(KnowledgeBeanDao.Properties.ServiceTime)
                    .limit(size)
                    .offset(page * size)
                    .list();

        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return null;
    }

    /**
     * Latest ServiceTime of this account's Type 7 labels. When no label exists, the method reaches
     * the catch block and returns 0.
     */
    public long queryKnowledgeGroupTime(Context context) {
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao()
                    .queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(7))
                    .orderDesc(LabelBeanDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            return labelBean.getServiceTime();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Latest ServiceTime of this account's knowledge items. When none exist, it returns 0 through
     * the catch block.
     */
    public long queryKnowledgeTime(Context context) {
        try {
            KnowledgeBean labelBean = daoManager.getDaoSession().getKnowledgeBeanDao()
                    .queryBuilder()
                    .where(KnowledgeBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()))
                    .orderDesc(KnowledgeBeanDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            return labelBean.getServiceTime();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Label counterpart of queryContastsUp: one UpLoadType(2, type) per label Type with an
     * OperateID of 1 to 4, without clearing the session first.
     */
    public List<UpLoadType> queryLabelUp() {
        try {
            List<LabelBean> list = daoManager.getDaoSession().getLabelBeanDao()
                    .queryBuilder().where(
                            LabelBeanDao.Properties.PrimaryId.eq(
                                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            new WhereCondition.StringCondition(LabelBeanDao.Properties.OperateID.columnName + " in(1,2,3,4) GROUP BY " +
                                    LabelBeanDao.Properties.Type.columnName + ""))
                    .list();
            if (list != null && list.size() > 0) {
                List<UpLoadType> uploadTypes = new ArrayList<>();

                for (LabelBean bean : list) {
                    uploadTypes.add(new UpLoadType(2, bean.getType()));
                }

                return uploadTypes;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Never returns null: a missing row or a failure gives a new MultiNumber. updateMultiNumber
     * can later store that object with insertOrReplace.
     */
    public MultiNumber queryMultiNumber() {
        try {
            String primaryId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            MultiNumber multiNumber = daoManager.getDaoSession().getMultiNumberDao().queryBuilder()
                    .where(MultiNumberDao.Properties.PrimaryId.eq(primaryId))
                    .unique();
            if (multiNumber == null) {
                return new MultiNumber();
            }
            return multiNumber;
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return new MultiNumber();
    }


    /**
     * Latest ServiceTime of this account's modular-10 rows, or 0.
     */
    public long querySystemBulletinTime(Context context) {
        long time = 0;
        try {
            SystemReceiver receiver = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                            SystemReceiverDao.Properties.Modular.eq(10))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            if (receiver != null) {
                time = receiver.getServiceTime();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return time;
    }

    /**
     * Picks the start time for system messages: the newest stored ServiceTime; else the non-zero
     * deletion time in GlobalPreference; else one day before the first launch. Exceptions are
     * swallowed and also lead to the last fallback.
     */
    public long querySystemMeageTime(Context context) {


        try {
            SystemMessage systemMessage = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()))
                    .orderDesc(SystemMessageDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            if (systemMessage != null) return systemMessage.getServiceTime();

            long time = GlobalPreference.getInstance(context).getSystemDelTime();
            if (time != 0) return time;
        } catch (Exception e) {
        }
        // 60*60*24 is 86400, one day counted in seconds.
        return DateUtil.Date_Conversion_10(GlobalPreference.getInstance(context).getFirstLaunchTime()) - 60 * 60 * 24;
    }

    /**
     * This account's app shortcuts except Ids 55 and 81, which queryUniversalReport returns
     * instead. When list is non-empty, apps whose Native_num is in list are also excluded.
     */
    public List<UniversalApp> queryUniversalApps(List<String> list) {

        try {
            if (list != null && list.size() > 0) {
                return daoManager.getDaoSession().getUniversalAppDao()
                        .queryBuilder()
                        .where(UniversalAppDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                , UniversalAppDao.Properties.Id.notIn(55, 81),
                                UniversalAppDao.Properties.Native_num.notIn(list))
                        .list();
            } else {
                return daoManager.getDaoSession().getUniversalAppDao()
                        .queryBuilder()
                        .where(UniversalAppDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                , UniversalAppDao.Properties.Id.notIn(55, 81))
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Same filters as queryUniversalApps, keeping only apps with non-zero Sum: at most four,
     * highest Sum first.
     */
    public List<UniversalApp> queryUniversalCommon(List<String> list) {

        try {
            if (list != null && list.size() > 0) {
                return daoManager.getDaoSession().getUniversalAppDao()
                        .queryBuilder()
                        .where(UniversalAppDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                , UniversalAppDao.Properties.Id.notIn(55, 81),
                                UniversalAppDao.Properties.Native_num.notIn(list),
                                UniversalAppDao.Properties.Sum.notEq(0))
                        .orderDesc(UniversalAppDao.Properties.Sum)
                        .limit(4).list();
            } else {
                return daoManager.getDaoSession().getUniversalAppDao()
                        .queryBuilder()
                        .where(UniversalAppDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                , UniversalAppDao.Properties.Id.notIn(55, 81),
                                UniversalAppDao.Properties.Sum.notEq(0))
                        .orderDesc(UniversalAppDao.Properties.Sum)
                        .limit(4).list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Distinct non-empty group names of this account's apps, in the order SQLite's GROUP BY yields
     * them; null on failure. The cursor is closed in finally.
     */
    public List<String> queryUniversalGroup() {
        Cursor c = null;
        try {
            StringBuffer sql = new StringBuffer("SELECT " + UniversalAppDao.Properties.Group_name.columnName)
                    .append(" FROM UNIVERSAL_APP")
                    .append(" WHERE " + UniversalAppDao.Properties.PrimaryId.columnName)
                    .append(" = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                    .append(" AND " + UniversalAppDao.Properties.Group_name.columnName + " IS NOT NULL")
                    .append(" AND " + UniversalAppDao.Properties.Group_name.columnName + " <> ''")
                    .append(" GROUP BY " + UniversalAppDao.Properties.Group_name.columnName);

            c = getRDatabase().rawQuery(sql.toString(), null);

            List<String> groupNames = new ArrayList<>();
            while (c.moveToNext()) {
                groupNames.add(c.getString(c.getColumnIndex(UniversalAppDao.Properties.Group_name.columnName)));
            }
            return groupNames;
        } catch (Exception e) {
            RLog.e(e.toString());
        } finally {
            if (c != null) c.close();
        }
        return null;
    }

    /**
     * Only the apps with Ids 55 and 81 that the other app queries exclude.
     */
    public List<UniversalApp> queryUniversalReport() {
        try {
            return daoManager.getDaoSession().getUniversalAppDao()
                    .queryBuilder()
                    .where(UniversalAppDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UniversalAppDao.Properties.Id.in(55, 81))
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * Keyset paging over entries with DisPlay 1: pass the last _id seen to get the next size rows
     * in _id order. Example: id 0 with size 20 returns the first 20, and the 20th row's _id
     * fetches the next batch.
     */
    public List<WxAuto> queryWxAutoList(long id, int size) {

        try {
            return daoManager.getDaoSession().getWxAutoDao()
                    .queryBuilder()
                    .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            WxAutoDao.Properties.DisPlay.eq(1),
                            WxAutoDao.Properties._id.gt(id))
                    .orderAsc(WxAutoDao.Properties._id)
                    .limit(size)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * First entry flagged Add 1, in _id order; startWxAutoTask sets and clears that flag.
     */
    public WxAuto queryWxAutoMark() {

        try {
            return daoManager.getDaoSession().getWxAutoDao()
                    .queryBuilder()
                    .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            WxAutoDao.Properties.Add.eq(1))
                    .orderAsc(WxAutoDao.Properties._id)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return null;
    }


    /**
     * Count of entries flagged Add 1; the ordering clause does not change the count.
     */
    public long queryWxAutoMarkSize() {

        try {
            return daoManager.getDaoSession().getWxAutoDao()
                    .queryBuilder()
                    .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            WxAutoDao.Properties.Add.eq(1))
                    .orderAsc(WxAutoDao.Properties._id)
                    .count();
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return 0;
    }

    /**
     * Sets the good praise (type 1) or bad praise (any other type) text. With isSystem false it
     * changes a mission, with true a SystemReceiver, matched by Id with the newest row first.
     * Nothing happens when no row matches. The raw AbstractDao lets one update call serve both
     * entity types.
     */
    public void setPraise(int type, int sysID, String praise, boolean isSystem) {
        try {
            Object object = null;
            AbstractDao dao = null;
            if (!isSystem) {

                SubmitCheckingMissionsBean oldCheckingMissionsBean = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                        .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SubmitCheckingMissionsBeanDao.Properties.Id.eq(sysID))
                        .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime)
                        .limit(1).unique();

                object = oldCheckingMissionsBean;
                if (object == null) return;

                if (type == 1) {
                    oldCheckingMissionsBean.setGoodPraise(praise);
                } else {
                    oldCheckingMissionsBean.setBadPraise(praise);
                }

                dao = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao();

            } else {
                SystemReceiver oldReceiver = daoManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Id.eq(sysID))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(1).unique();

                object = oldReceiver;
                if (object == null) return;

                if (type == 1) {
                    oldReceiver.setGoodPraise(praise);
                } else {
                    oldReceiver.setBadPraise(praise);
                }
                dao = daoManager.getDaoSession().getSystemReceiverDao();

            }

            dao.update(object);

        } catch (Exception e) {
            RLog.e(e.toString());
        }


    }

    /**
     * Resets OperateId 2 to 0 on SystemReceiver rows of every modular and account, one update per
     * row. It pairs with getWorkRead.
     */
    public void setSubmitWorkRead() {

        try {

            List<SystemReceiver> systemReceivers = daoManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                    .where(SystemReceiverDao.Properties.OperateId.eq(2))
                    .list();
            if (systemReceivers != null) {
                for (SystemReceiver systemReceiver : systemReceivers) {
                    systemReceiver.setOperateId(0);
                    daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    /**
     * Writes the current time in milliseconds into the field of this account's SynchroVersion that
     * matches the download type, creating the object when absent. It is then stored with
     * insertOrReplace. Unknown types return without writing.
     */
    public void setSynchroVersion(Context context, int type) {

        try {
            SynchroVersion synchroVersion = daoManager.getDaoSession().getSynchroVersionDao()
                    .queryBuilder()
                    .where(SynchroVersionDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(context).getLoginID()))
                    .limit(1)
                    .unique();
            if (synchroVersion == null)
                synchroVersion = new SynchroVersion();

            switch (type) {
                case GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK:
                    synchroVersion.setCompanyAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.COMPANY_LABEL:
                    synchroVersion.setCompanyLabel(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:
                    synchroVersion.setClientAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_LABEL:
                    synchroVersion.setClientLabel(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK:
                    synchroVersion.setPersonalAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.PERSONAL_LABEL:
                    synchroVersion.setPersonalLabel(System.currentTimeMillis());
                    break;
                // Literal type codes are handled the same way as the named GlobalMessageType
                // constants.
                case 1342177296:
                    synchroVersion.setWorkReport(System.currentTimeMillis());
                    break;
                case 1342177294:
                    synchroVersion.setApproval(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CALENDAR:
                    synchroVersion.setCalendar(System.currentTimeMillis());
                    break;
                case 1342177299:
                    synchroVersion.setOutCheck(System.currentTimeMillis());
                    break;
                case 1342177301:
                    synchroVersion.setSubmitCalendar(System.currentTimeMillis());
                    break;
                case 1342177295:
                    synchroVersion.setNotice(System.currentTimeMillis());
                    break;
                case 1342177300:
                    synchroVersion.setMessage(System.currentTimeMillis());
                    break;
                case 1342177305:
                    synchroVersion.setWxTime(System.currentTimeMillis());
                    break;
                default:
                    return;

            }

            daoManager.getDaoSession().getSynchroVersionDao().insertOrReplace(synchroVersion);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Replaces ReadList on the first row of this account whose Id or SysId equals id. Observers
     * are notified even when no row matched or the update failed.
     */
    public void setSystemReceiverRead(int id, String readList) {

        try {
            SystemReceiver receiver = daoManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(
                            GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id))
                    .limit(1).unique();
            if (receiver != null) {
                receiver.setReadList(readList);
                daoManager.getDaoSession().getSystemReceiverDao().update(receiver);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
    }


    /**
     * Marks messages read. A non-zero type with an id marks one row read and also sets OperateId 2
     * and ReadTime for getWorkRead. A non-zero type alone clears Display on every unread row of
     * that modular. Type 0 alone clears every unread row. Type 0 with an id marks only that row.
     * The single-row cases skip the notification when the row is missing or already read.
     */
    public void setSystemReceiverSize(int type, String id) {

        try {

            if (type != 0 && !StringUtils.isEmpty(id)) {

                // type plays no part in this lookup; id is matched against Id or SysId in any
                // modular.
                SystemReceiver systemReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id))
                        .limit(1).unique();
                if (systemReceiver != null && systemReceiver.getDisplay() != 0) {
                    systemReceiver.setDisplay(0);
                    systemReceiver.setOperateId(2);
                    systemReceiver.setReadTime(DateUtil.Date_Conversion_10(System.currentTimeMillis()));
                    daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                } else {

                    return;
                }
            } else if (type != 0) {
                List<SystemReceiver> systemReceivers = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Modular.eq(type),
                                SystemReceiverDao.Properties.Display.eq(1))
                        .list();
                if (systemReceivers != null) {
                    for (SystemReceiver systemReceiver : systemReceivers) {
                        systemReceiver.setDisplay(0);
                        daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                        // The notification fires once per updated row, so clearing five rows sends
                        // five notifications.
                        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
                    }
                }

                return;
            } else if (StringUtils.isEmpty(id)) {
                List<SystemReceiver> systemReceivers = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemReceiverDao.Properties.Display.eq(1))
                        .list();
                if (systemReceivers != null) {
                    for (SystemReceiver systemReceiver : systemReceivers) {
                        systemReceiver.setDisplay(0);
                        daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
                    }
                }
                return;
            } else {
                SystemReceiver systemReceiver = daoManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(
                                GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id))
                        .limit(1).unique();
                if (systemReceiver != null && systemReceiver.getDisplay() != 0) {
                    systemReceiver.setDisplay(0);
                    daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                } else {

                    return;
                }
            }


            notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * With an entry, clears Add to 0 on every State-0 row of this account. The row with the
     * entry's phone is then set to Add 1 and State 0, or the entry is inserted as given when
     * absent. With null, every State-0 row with DisPlay 1 gets Add 1. Returns true even on
     * failure.
     */
    public boolean startWxAutoTask(WxAuto openAddFriend) {
        try {

            if (openAddFriend != null) {
                // Backquotes quote the Add column name as an identifier, so it parses even if it
                // spells an SQL keyword.
                daoManager.getDaoSession().getDatabase()
                        .execSQL("UPDATE WX_AUTO" +
                                " SET `" + WxAutoDao.Properties.Add.columnName + "` = 0" +
                                " WHERE PRIMARY_Id = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() +
                                " AND " + WxAutoDao.Properties.State.columnName + " = 0");

                WxAuto oldWxAuto = daoManager.getDaoSession().getWxAutoDao()
                        .queryBuilder()
                        .where(WxAutoDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                WxAutoDao.Properties.Phone.eq(openAddFriend.getPhone()))
                        .unique();
                // A new entry is inserted with whatever Add and State it carries; only a stored
                // row is forced to Add 1 and State 0.
                if (oldWxAuto == null)
                    daoManager.getDaoSession().getWxAutoDao().insert(openAddFriend);
                else {
                    oldWxAuto.setAdd(1);
                    oldWxAuto.setState(0);
                    daoManager.getDaoSession().getWxAutoDao().update(oldWxAuto);
                }


            } else {
                daoManager.getDaoSession().getDatabase()
                        .execSQL("UPDATE WX_AUTO" +
                                " SET `" + WxAutoDao.Properties.Add.columnName + "` = 1" +
                                " WHERE PRIMARY_Id = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() +
                                " AND " + WxAutoDao.Properties.State.columnName + " = 0 AND " + WxAutoDao.Properties.DisPlay.columnName + " = 1");

            }

        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return true;
    }


    public void updateDialCloud(DialCloud dialCloud) {

        try {
            // insertOrReplace replaces the whole row with the same key.
            daoManager.getDaoSession().getDialCloudDao().insertOrReplace(dialCloud);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    public void updateMultiNumber(MultiNumber multiNumber) {

        try {
            // insertOrReplace replaces the whole stored row with the same key, including one
            // created by queryMultiNumber.
            daoManager.getDaoSession().getMultiNumberDao().insertOrReplace(multiNumber);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Does nothing and always returns true.
     */
    public boolean updateSmsTemplate(final List<SmsTemplate> smsTemplates) {
        return true;
    }


    /**
     * Writes the object over its row by key. Observers are notified even when it is null or the
     * update fails.
     */
    public void updateSystemReceiver(SystemReceiver systemReceiver) {

        if (systemReceiver != null) {
            try {

                daoManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);

            } catch (Exception e) {
                RLog.e(e.toString());
            }
        }
        notifyChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
    }

    public void updateWxAuto(WxAuto wxAuto) {

        try {

            // update() locates the row by the entity's key.
            daoManager.getDaoSession().getWxAutoDao().update(wxAuto);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Records an upload result on each voice slot whose VoiceN equals the trimmed
     * recordUpload.name and whose ObjectNameN equals recordUpload.url. Progress 2 replaces the
     * voice path with a fixed file-host prefix plus url, progress 3 clears it, and any other value
     * only stores the progress. The three slots are checked independently. PROGRESS observers are
     * notified in finally, whatever happens.
     */
    public void update_CheckingEnclosure(RecordUpload recordUpload, int progress) {
        try {

            SubmitCheckingMissionsBean checkingMissionsBean = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice1.eq(recordUpload.name.trim()),
                            SubmitCheckingMissionsBeanDao.Properties.ObjectName1.eq(recordUpload.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(1).unique();
            if (checkingMissionsBean != null) {
                // After progress 2 or 3 the slot no longer starts with "/", so
                // Query_CheckingEnclosure stops returning it.
                if (progress == 2 || progress == 3)
                    checkingMissionsBean.setVoice1(progress == 3 ? "" : ("http://files.example/" + recordUpload.url));
                checkingMissionsBean.setProgress1(progress);
                daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean);

            }

            SubmitCheckingMissionsBean checkingMissionsBean2 = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice2.eq(recordUpload.name.trim()),
                            SubmitCheckingMissionsBeanDao.Properties.ObjectName2.eq(recordUpload.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(1).unique();
            if (checkingMissionsBean2 != null) {
                if (progress == 2 || progress == 3)
                    checkingMissionsBean2.setVoice2(progress == 3 ? "" : ("http://files.example/" + recordUpload.url));
                checkingMissionsBean2.setProgress2(progress);
                daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean2);
            }

            SubmitCheckingMissionsBean checkingMissionsBean3 = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice3.eq(recordUpload.name.trim()),
                            SubmitCheckingMissionsBeanDao.Properties.ObjectName3.eq(recordUpload.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(1).unique();
            if (checkingMissionsBean3 != null) {
                if (progress == 2 || progress == 3)
                    checkingMissionsBean3.setVoice3(progress == 3 ? "" : ("http://files.example/" + recordUpload.url));
                checkingMissionsBean3.setProgress3(progress);
                daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean3);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        } finally {
            notifyChanged("content://com.lorveno.project.db/PROGRESS/");
        }
    }

    /**
     * Progress-only update keyed by voice path and object name. Slots are tried in order, and only
     * the first match is updated. The notification in finally also fires when no slot matched.
     */
    public void update_CheckingEnclosureProgress(String url, String name, int progress) {
        try {

            SubmitCheckingMissionsBean checkingMissionsBean = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice1.eq(url),
                            SubmitCheckingMissionsBeanDao.Properties.ObjectName1.eq(name),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(1).unique();
            if (checkingMissionsBean != null) {
                checkingMissionsBean.setProgress1(progress);
                daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean);
            } else {

                SubmitCheckingMissionsBean checkingMissionsBean2 = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                        .queryBuilder()
                        .where(SubmitCheckingMissionsBeanDao.Properties.Voice2.eq(url),
                                SubmitCheckingMissionsBeanDao.Properties.ObjectName2.eq(name),
                                SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .limit(1).unique();
                if (checkingMissionsBean2 != null) {
                    checkingMissionsBean2.setProgress2(progress);
                    daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean2);
                } else {

                    SubmitCheckingMissionsBean checkingMissionsBean3 = daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                            .queryBuilder()
                            .where(SubmitCheckingMissionsBeanDao.Properties.Voice3.eq(url),
                                    SubmitCheckingMissionsBeanDao.Properties.ObjectName3.eq(name),
                                    SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                            .limit(1).unique();
                    if (checkingMissionsBean3 == null) return;
                    checkingMissionsBean3.setProgress3(progress);
                    daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checkingMissionsBean3);

                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            e.printStackTrace();
        } finally {
            notifyChanged("content://com.lorveno.project.db/PROGRESS/");
        }
    }

}
