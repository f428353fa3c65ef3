/*
 * Stores and reads the logged-in account's receivers, system messages, replies, checking missions,
 * SMS templates, knowledge items, approval templates, door records, operation counters and sync
 * stamps through one shared greenDAO session, with most queries scoped by AppSettings.getLoginId.
 * Incoming server batches go through the save methods. These upsert by a server id and copy the
 * stored row's local key onto the incoming object before updating. UI code reads back filtered,
 * paged and grouped lists, some built from raw SQL that groups by type and local calendar day.
 * Writes the UI must see end with notifyDataChanged and a URI string for the changed area; some
 * paths also clear the session's entity cache with refreshDatabase. Read state moves through the
 * display, operate and read-time columns: clearDisplay marks an item read and flags it,
 * getWorkReads collects flagged items, and resetOperateIds clears the flag again.
 */
package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalMessageType;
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
import com.lorveno.project.logic.support.IntRange;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.base.BaseDao;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.gen.AppRovalTemplateDao;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.CustomFieldJsonDao;
import com.lorveno.project.logic.greendao.gen.DoorInfoDao;
import com.lorveno.project.logic.greendao.gen.KnowledgeBeanDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.ReplyDao;
import com.lorveno.project.logic.greendao.gen.SmsTemplateDao;
import com.lorveno.project.logic.greendao.gen.SubmitCheckingMissionsBeanDao;
import com.lorveno.project.logic.greendao.gen.SubmitDoorOperationDao;
import com.lorveno.project.logic.greendao.gen.SubmitOperationDao;
import com.lorveno.project.logic.greendao.gen.SynchroVersionDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.SystemReceiverDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.ui.Target.CompanyNear;
import com.lorveno.project.ui.approval.template.TemplateGroup;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class OtherDbManager extends BaseDao {
    /**
     * Log tag used by most catch blocks here; saveSystemReceivers logs under a different tag
     * instead.
     */
    private static String TAG = "DBOther";
    /**
     * Volatile, so that the double-checked locking in getInstance never lets another thread see a
     * reference to a half-built instance.
     */
    private static volatile OtherDbManager instance;
    /**
     * Fallback page size used by getPagedReceivers and listWorkReceivers whenever the caller
     * passes a size of zero or less.
     */
    private int pageSize = 5;

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each building one. The lock is taken on
     * DaoManager.class rather than on this class.
     */
    public static OtherDbManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null)
                    instance = new OtherDbManager();
            }
        }
        // Every static helper below reaches the observer list through this one instance, so all
        // registrations share a single list.
        return instance;
    }

    /**
     * Forwards to the inherited addObserver of the singleton, so callers need no instance of their
     * own.
     */
    public static void registerObserver(ChangeObserver observer) {
        getInstance().addObserver(observer);
    }

    /**
     * Despite sharing its name with the instance methods that save missions and door records, this
     * overload touches no table; it only registers the observer, exactly as registerObserver does.
     */
    public static void saveRecord(ChangeObserver observer) {
        registerObserver(observer);
    }

    /**
     * Touches no table; it only removes the observer, exactly as unregisterObserver does.
     */
    public static void deleteRecord(ChangeObserver observer) {
        unregisterObserver(observer);
    }
    /**
     * Every path in this class that signals a change to the UI calls this with a fixed URI string
     * naming the area that changed, such as messages, receivers, doors or upload progress.
     */
    public static void notifyDataChanged(String uri) {
        getInstance().notifyChanged(uri);
    }

    /**
     * Drops every registered observer at once, through the inherited clearObservers.
     */
    public static void clearAll() {
        getInstance().clearObservers();
    }

    /**
     * Removes one observer through the inherited removeObserver; the counterpart of
     * registerObserver.
     */
    public static void unregisterObserver(ChangeObserver observer) {
        getInstance().removeObserver(observer);
    }

    /**
     * Upserts each message by the logged-in account id plus the message's server Id, rather than
     * by the PrimaryId stored on the message itself. There is no transaction, so a failure returns
     * false and leaves the messages handled before it already written.
     */
    public boolean saveSystemMessages(Context context, List<SystemMessage> messageList) {
        boolean isInsert = false;
        try {
            for (SystemMessage sm : messageList) {
                // limit(1) keeps unique() from failing when several stored rows share the same
                // account and Id; at most the first comes back.
                SystemMessage message = databaseManager.getDaoSession().getSystemMessageDao()
                        .queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()),
                                SystemMessageDao.Properties.Id.eq(sm.getId()))
                        .limit(1).unique();
                // A null result means this server Id is new for the account, so it is inserted as
                // is.
                if (message == null) {
                    databaseManager.getDaoSession().getSystemMessageDao()
                            .insert(sm);
                    isInsert = true;
                } else {
                    // Copies the stored row's SysId onto the incoming message before the update,
                    // so the update lands on that stored row and overwrites all of its fields with
                    // the server's copy.
                    sm.setSysId(message.getSysId());
                    databaseManager.getDaoSession().getSystemMessageDao()
                            .update(sm);
                }
            }
            // Listeners hear only about batches that added at least one new message. A batch that
            // only refreshed known messages stays silent.
            if (isInsert)
                notifyDataChanged("content://com.lorveno.project.db/Message/");
        } catch (Exception e) {
            // Messages written before the failure stay in the table; only the notification and the
            // true result are skipped.
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns true only when at least one receiver was new. A batch of pure updates and a failed
     * batch both return false, so callers cannot tell those two apart from the result.
     */
    public boolean saveSystemReceivers(Context context, List<SystemReceiver> receiverList) {
        boolean isInsert = false;
        try {
            for (SystemReceiver receiver : receiverList) {
                // Attached replies are inserted when absent, keyed by their own PrimaryId and Id,
                // and are never updated once stored.
                if (receiver.replyList != null && receiver.replyList.size() > 0) {
                    for (Reply reply : receiver.replyList) {
                        Reply item = databaseManager.getDaoSession().getReplyDao()
                                .queryBuilder().where(ReplyDao.Properties.PrimaryId.eq(reply.getPrimaryId()), ReplyDao.Properties.Id.eq(reply.getId())).limit(1)
                                .unique();
                        if (item == null) {
                            databaseManager.getDaoSession().getReplyDao().insert(reply);
                        }
                    }
                }
                // A stored receiver matches on PrimaryId, Id and Modular together, so one server
                // Id used under two modular values gives two separate rows.
                SystemReceiver item = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(receiver.getPrimaryId()),
                                SystemReceiverDao.Properties.Id.eq(receiver.getId()),
                                SystemReceiverDao.Properties.Modular.eq(receiver.getModular()))
                        .limit(1)
                        .unique();
                // A new receiver is inserted with whatever display value the server sent, which is
                // what makes it count as unread elsewhere.
                if (item == null) {
                    databaseManager.getDaoSession().getSystemReceiverDao().insert(receiver);
                    isInsert = true;
                } else {
                    // Display 0 is set only on the incoming object. It reaches the table only in
                    // the final else branch below, because modular 10 writes nothing and modular 2
                    // updates the stored row instead.
                    receiver.setDisplay(0);
                    // A stored modular 10 receiver is left exactly as it was; continue moves on to
                    // the next receiver, so its replies are still saved but the receiver itself is
                    // not.
                    if (receiver.modular == 10)
                        continue;
                    // For modular 2 the stored row keeps its own display, operate and read values;
                    // the incoming object is used only as a source of the two fields copied
                    // across.
                    if (receiver.modular == 2) {
                        // only content and time of the stored entry are refreshed
                        item.setContent(receiver.getContent());
                        item.setServiceTime(receiver.getServiceTime());
                        databaseManager.getDaoSession().getSystemReceiverDao().update(item);
                    } else {
                        // Any other modular overwrites the whole stored row with the incoming
                        // object, carrying the stored SysId and display 0.
                        receiver.setSysId(item.getSysId());
                        databaseManager.getDaoSession().getSystemReceiverDao().update(receiver);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the cache refresh and the notification below are skipped, and false is
            // returned, as it is for a batch with no new rows.
            Logger.error("SocketService", e.toString());
            return false;
        }
        // Clears the session cache after the batch so later reads build entities from the rows
        // just written. Listeners are then notified even when nothing new was inserted.
        refreshDatabase();
        notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
        return isInsert;
    }

    /**
     * Follows the same shape as saveSystemReceivers: missing replies are inserted first, then each
     * mission is upserted by the logged-in account id and its Id. It returns true unless an
     * exception occurs, and notifies no listener.
     */
    public boolean saveCheckingMissions(Context context, List<SubmitCheckingMissionsBean> missionsBeans) {
        try {
            for (SubmitCheckingMissionsBean checks : missionsBeans) {
                if (checks.replyList != null && checks.replyList.size() > 0) {
                    for (Reply reply : checks.replyList) {
                        Reply item = databaseManager.getDaoSession().getReplyDao()
                                .queryBuilder().where(ReplyDao.Properties.PrimaryId.eq(reply.getPrimaryId()), ReplyDao.Properties.Id.eq(reply.getId())).limit(1)
                                .unique();
                        if (item == null) {
                            databaseManager.getDaoSession().getReplyDao().insert(reply);
                        }
                    }
                }
                // Matching uses the account from AppSettings, not the mission's own PrimaryId, so
                // a batch is always filed under the logged-in account.
                SubmitCheckingMissionsBean item = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                        .queryBuilder().where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), SubmitCheckingMissionsBeanDao.Properties.Id.eq(checks.getId())).limit(1)
                        .unique();
                if (item == null) {
                    databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().insert(checks);
                } else {
                    // Copies the stored SysID so the update overwrites the row that is already
                    // stored instead of targeting a different identity.
                    checks.setSysID(item.getSysID());
                    databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checks);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Marks a mission created on the device with OperateId 1 before inserting it.
     * getUnuploadedMissions selects rows by exactly this value, which is how such missions are
     * found again later.
     */
    public boolean saveRecord(SubmitCheckingMissionsBean checks) {
        try {
            checks.setOperateId(1);
            databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().insert(checks);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Deletes missions by key, using each check's SysID. There is no transaction, so a failure
     * stops the loop: checks before it stay deleted, later ones remain, and the caller gets no
     * result back.
     */
    public void deleteChecks(List<Check> checkList) {
        try {
            for (Check check : checkList) {
                databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().deleteByKey(check.getSysID());
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Runs the whole batch in one transaction. If the runnable throws, greenDAO's runInTx rolls it
     * back and rethrows, so a failed batch leaves the table unchanged and the method returns
     * false. Entries whose serviceID is 0 are skipped entirely.
     */
    public boolean saveSmsTemplates(Context context, final List<SmsTemplate> templateList) {
        try {
            databaseManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SmsTemplate sm : templateList) {
                        // A nonzero serviceID with operateID 3 is a removal: the stored template
                        // with that ServiceID is deleted, and a template that is not stored is
                        // ignored.
                        if (sm.serviceID != 0 && sm.operateID == 3) {

                            SmsTemplate item = databaseManager.getDaoSession().getSmsTemplateDao()
                                    .queryBuilder()
                                    .where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), SmsTemplateDao.Properties.ServiceID.eq(sm.serviceID))
                                    .limit(1)
                                    .unique();

                            if (item != null)
                                databaseManager.getDaoSession().getSmsTemplateDao().delete(item);

                        } else if (sm.serviceID != 0) {
                            // Any other nonzero serviceID is an upsert keyed by account and
                            // ServiceID: it updates when a template is stored, and inserts
                            // otherwise.
                            SmsTemplate item = databaseManager.getDaoSession().getSmsTemplateDao()
                                    .queryBuilder().where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), SmsTemplateDao.Properties.ServiceID.eq(sm.serviceID)).limit(1)
                                    .unique();

                            if (item != null)
                                databaseManager.getDaoSession().getSmsTemplateDao().update(sm);
                            else
                                databaseManager.getDaoSession().getSmsTemplateDao().insert(sm);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns the largest Time among the account's templates. Any failure, including finding no
     * template at all, ends in the catch, so the method returns 0.
     */
    public long getLastSmsTemplateTime(Context context) {
        try {
            SmsTemplate template = databaseManager.getDaoSession().getSmsTemplateDao()
                    .queryBuilder().where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()))
                    .orderDesc(SmsTemplateDao.Properties.Time).limit(1)
                    .unique();
            return template.getTime();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return 0;
    }

    /**
     * Replaces the table in two separate steps. deleteAll removes rows of every account, not only
     * the logged-in one, and insertInTx then adds the list in its own transaction. If the insert
     * fails, the table is left empty and false is returned.
     */
    public boolean replaceCustomFields(Context context, List<CustomFieldJson> customFieldJsons) {
        try {
            databaseManager.getDaoSession().getCustomFieldJsonDao().deleteAll();

            databaseManager.getDaoSession().getCustomFieldJsonDao()
                    .insertInTx(customFieldJsons);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Only rows for the logged-in account come back. The result is null on failure and an empty
     * list when nothing matches.
     */
    public List<CustomFieldJson> getCustomFields() {
        try {
            return databaseManager.getDaoSession().getCustomFieldJsonDao()
                    .queryBuilder()
                    .where(CustomFieldJsonDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Newest ServiceTime among the account's modular 10 receivers, or 0 when none exist or the
     * query fails.
     */
    public long getLastSystemTime(Context context) {
        try {
            SystemReceiver item = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()),
                            SystemReceiverDao.Properties.Modular.eq(10))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            if (item != null)
                return item.getServiceTime();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return 0;
    }

    /**
     * A null or empty list returns false without opening a transaction. Otherwise every bean is
     * upserted by account and Id inside one transaction, so a failure rolls back the whole batch.
     */
    public boolean saveKnowledgeBeans(final List<KnowledgeBean> knowledgeBeanList) {
        if (knowledgeBeanList == null || knowledgeBeanList.isEmpty())
            return false;

        try {
            databaseManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (KnowledgeBean knowledgeBean : knowledgeBeanList) {
                        // Reads through a raw cursor instead of loading an entity, so the stored
                        // row is never placed in the session cache; only its first column is used.
                        Cursor cursor = databaseManager.getDaoSession().getKnowledgeBeanDao()
                                .queryBuilder()
                                .where(KnowledgeBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), KnowledgeBeanDao.Properties.Id.eq(knowledgeBean.getId()))
                                .buildCursor().query();
                        // A stored row takes its first column's text as SysID before the update,
                        // so the update overwrites that row instead of adding a new one.
                        if (cursor.moveToNext()) {
                            knowledgeBean.setSysID(cursor.getString(0));
                            databaseManager.getDaoSession()
                                    .update(knowledgeBean);
                        } else {
                            databaseManager.getDaoSession()
                                    .insert(knowledgeBean);
                        }
                        // Each cursor is closed before the next bean is processed, so at most one
                        // stays open during the loop.
                        cursor.close();
                    }
                }
            });
            // True is reached only after runInTx returned, which means the transaction committed.
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return false;
    }

    /**
     * Newest ServiceTime of the account's knowledge items. When nothing is stored, or the query
     * fails, it ends in the catch and returns 0.
     */
    public long getLastKnowledgeTime(Context context) {
        try {
            KnowledgeBean knowledgeBean = databaseManager.getDaoSession().getKnowledgeBeanDao()
                    .queryBuilder()
                    .where(KnowledgeBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()))
                    .orderDesc(KnowledgeBeanDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            return knowledgeBean.getServiceTime();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return 0;
    }

    /**
     * Empties the whole approval template table for every account, then writes the new list one
     * template at a time. There is no transaction, so a mid-list failure leaves only the earlier
     * templates and returns false.
     */
    public boolean saveApprovalTemplates(Context context, List<AppRovalTemplate> appRovalTemplates) {
        try {
            databaseManager.getDaoSession().getAppRovalTemplateDao().deleteAll();
            for (AppRovalTemplate appRovalTemplate : appRovalTemplates) {
                // Because the table was just emptied, a stored match can only be an earlier entry
                // of this same list with the same Id. The later entry then overwrites it, so
                // duplicates collapse to the last one given.
                AppRovalTemplate item = databaseManager.getDaoSession().getAppRovalTemplateDao()
                        .queryBuilder().where(AppRovalTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), AppRovalTemplateDao.Properties.Id.eq(appRovalTemplate.getId())).limit(1)
                        .unique();
                if (item == null) {
                    databaseManager.getDaoSession().getAppRovalTemplateDao().insert(appRovalTemplate);
                } else {
                    appRovalTemplate.setSysId(item.getSysId());
                    databaseManager.getDaoSession().getAppRovalTemplateDao().update(appRovalTemplate);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Selects templates whose State text contains state as a substring, so state 1 matches "1",
     * "12" and "21". They are grouped by Type in the order each type first appears. The result is
     * an empty list when nothing matches and null on failure.
     */
    public List<TemplateGroup> groupTemplatesByState(int state) {
        List<TemplateGroup> groupList = new ArrayList<>();
        try {
            List<AppRovalTemplate> list = databaseManager.getDaoSession().getAppRovalTemplateDao()
                    .queryBuilder()
                    .where(AppRovalTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), AppRovalTemplateDao.Properties.State.like("%" + state + "%"))
                    .list();
            if (list != null && list.size() > 0) {
                for (AppRovalTemplate item : list) {
                    boolean isGrouped = false;
                    // Each template scans the groups built so far. For types A, B, A this gives
                    // two groups, with A holding the first and third templates.
                    for (TemplateGroup current : groupList) {
                        if (current.getName().equals(item.getType())) {
                            current.addTemplate(item);
                            isGrouped = true;
                            break;
                        }
                    }
                    if (!isGrouped) {
                        TemplateGroup group = new TemplateGroup();
                        group.setName(item.getType());
                        group.addTemplate(item);
                        groupList.add(group);
                    }
                }
            }
            return groupList;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Returns the newest receiver of the given modular that is not deleted, has display 1, and has
     * a service time earlier than now in seconds, so future-dated rows are skipped. The result is
     * null when none matches or the query fails.
     */
    public SystemReceiver getLatestDisplayedReceiver(Context context, int modular) {
        try {
            return databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()),
                            SystemReceiverDao.Properties.Del.eq(0),
                            SystemReceiverDao.Properties.Display.eq(1),
                            SystemReceiverDao.Properties.Modular.eq(modular),
                            SystemReceiverDao.Properties.Display.eq(1),
                            SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(1)
                    .unique();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /** 当前登录账号的全部系统消息 */
    public List<SystemReceiver> getAll() {
        // The rows come back in no set order, and the result is null on failure.
        try {
            return databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Uses one of three query shapes, picked by the modular value; the account filter is the same
     * in every one.
     */
    public List<SystemReceiver> getReceiversByModular(int modular) {
        try {

            // Modular 4 applies no time cutoff, so rows dated in the future are listed as well,
            // newest first.
            if (modular == 4) {
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .list();
            } else if (modular == 1) {
                // Modular 1 appends raw SQL to greenDAO's select. Rows are grouped by Type and by
                // the local calendar day of ServiceTime, read as Unix seconds, so three rows of
                // one type on the same day come back as a single row.
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " AND " + SystemReceiverDao.Properties.ServiceTime.columnName + " < " +
                                DateTimeUtils.toSeconds(System.currentTimeMillis()) +
                                " AND " + SystemReceiverDao.Properties.PrimaryId.columnName + " = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() +
                                " GROUP BY " + SystemReceiverDao.Properties.Type.columnName + ",date(" + SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " + SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")
                        .list();
            } else {
                // Every other modular lists only rows dated before now, newest first, with no
                // grouping.
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .list();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Paged form of getReceiversByModular. The offset is size times page, so page 2 with size 10
     * returns the rows at positions 20 to 29.
     */
    public List<SystemReceiver> getReceiverPageByModular(int modular, int page, int size) {
        try {
            if (modular == 4) {
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(size).offset(size * page)
                        .list();
            } else if (modular == 1) {
                // The raw SQL uses SQLite's "limit offset,count" form, so page 2 with size 10
                // becomes "limit 20,10".
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " AND " + SystemReceiverDao.Properties.ServiceTime.columnName + " < " +
                                DateTimeUtils.toSeconds(System.currentTimeMillis()) +
                                " AND " + SystemReceiverDao.Properties.PrimaryId.columnName + " = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() +
                                " GROUP BY " + SystemReceiverDao.Properties.Type.columnName + ",date(" + SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " + SystemReceiverDao.Properties.ServiceTime.columnName + " DESC limit " + size * page + "," + size)
                        .list();
            } else {
                // Sorts by Display descending before time, so rows with display 1 lead each page
                // and are followed by the rest, newest first.
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime)
                        .limit(size).offset(size * page)
                        .list();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * The data always comes from modular 6 rows; the modular argument only chooses whether rows
     * sent by the current post id are included or excluded.
     */
    public List<SystemReceiver> getPagedReceivers(int modular, int page, int size) {
        // For example, size 0 falls back to pageSize, giving pages of 5 rows.
        if (size <= 0) {
            size = pageSize;
        }
        try {
            // Modular 1 returns only rows whose Sender equals the current post id; every other
            // value returns rows from other senders.
            if (modular == 1) {
                QueryBuilder<SystemReceiver> qb = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Sender.eq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                                SystemReceiverDao.Properties.Modular.eq(6))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                // A negative page turns paging off, and every matching row is returned.
                if (page >= 0) {
                    qb.limit(size).offset(size * page);
                }
                return qb.list();
            } else {
                QueryBuilder<SystemReceiver> qb = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Sender.notEq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                                SystemReceiverDao.Properties.Modular.eq(6))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                // Paging works as in the sent branch: a negative page returns all rows, and
                // otherwise the offset is size times page.
                if (page >= 0) {
                    qb.limit(size).offset(size * page);
                }
                return qb.list();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Works on modular 5 rows in three modes, chosen by the modular argument, with the same
     * default size and the same negative-page rule as getPagedReceivers.
     */
    public List<SystemReceiver> listWorkReceivers(int modular, String keyword, int page, int size) {
        if (size <= 0)
            size = pageSize;
        try {
            // Modular 1 lists the rows this post id sent; the keyword plays no part in this mode.
            if (modular == 1) {
                QueryBuilder<SystemReceiver> qb = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Sender.eq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                                SystemReceiverDao.Properties.Modular.eq(5))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                if (page >= 0) {
                    qb.limit(size).offset(size * page);
                }
                return qb.list();
            } else if (modular == 2) {
                // Concatenating a null keyword gives the text "%null%". An empty keyword gives
                // "%%", which matches any text that is not null.
                String pattern = "%" + keyword + "%";
                // A row matches when the keyword is in AppRoval1; or in AppRoval2 once
                // AppRovalState1 is 2; or in AppRoval3 once AppRovalState2 is 2; or in any of the
                // three whenever State is not 1. All six placeholders are bound to the same
                // pattern.
                QueryBuilder<SystemReceiver> qb = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Sender.notEq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                                SystemReceiverDao.Properties.Modular.eq(5),
                                new WhereCondition.StringCondition("((" +
                                        SystemReceiverDao.Properties.AppRoval1.columnName + " LIKE ? or ("
                                        + SystemReceiverDao.Properties.AppRovalState1.columnName + " =2 and " + SystemReceiverDao.Properties.AppRoval2.columnName + " LIKE ?) or ("
                                        + SystemReceiverDao.Properties.AppRovalState2.columnName + " =2 and " + SystemReceiverDao.Properties.AppRoval3.columnName + " LIKE ?)) or ("
                                        + "(" + SystemReceiverDao.Properties.AppRoval1.columnName + " LIKE ? or " + SystemReceiverDao.Properties.AppRoval2.columnName + " LIKE ? or " + SystemReceiverDao.Properties.AppRoval3.columnName + " LIKE ?) and " + SystemReceiverDao.Properties.State.columnName + " <> 1)" +
                                        ")", pattern, pattern, pattern, pattern, pattern, pattern))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);

                if (page >= 0) {
                    qb.limit(size).offset(size * page);
                }
                return qb.list();
            } else {
                // Any other modular matches rows from any sender whose Cc contains the keyword.
                QueryBuilder<SystemReceiver> qb = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Modular.eq(5), SystemReceiverDao.Properties.Cc.like("%" + keyword + "%"))
                        .orderDesc(SystemReceiverDao.Properties.Display, SystemReceiverDao.Properties.ServiceTime);
                if (page >= 0) {
                    qb.limit(size).offset(size * page);
                }
                return qb.list();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Lists the account's knowledge items with Status 1, oldest service time first, paged by size
     * and page. The filters below are added only when their argument is set.
     */
    public List<KnowledgeBean> listKnowledge(String keyword, int typeId, int page, int size) {
        try {
            QueryBuilder<KnowledgeBean> qb = databaseManager.getDaoSession().getKnowledgeBeanDao()
                    .queryBuilder();
            qb.where(KnowledgeBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), KnowledgeBeanDao.Properties.Status.eq(1));
            // A typeId of 0 means no type filter. Otherwise Lid must contain the number as text,
            // so 3 matches "3", "13" and "3,4".
            if (typeId != 0) {
                qb.where(KnowledgeBeanDao.Properties.Lid.like("%" + typeId + "%"));
            }
            // The keyword may match either the title or the keyword column. Each where call is
            // ANDed with the earlier ones.
            if (!StringUtil.isEmpty(keyword)) {
                String pattern = "%" + keyword + "%";
                qb.where(new WhereCondition.StringCondition(" (" + KnowledgeBeanDao.Properties.Title.columnName + " LIKE ? or " + KnowledgeBeanDao.Properties.Keyword.columnName + " LIKE ?) ", pattern, pattern));
            }
            return qb.orderAsc(KnowledgeBeanDao.Properties.ServiceTime).limit(size).offset(size * page).list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Resolves a comma-separated id list to the account's type 2 users. Users whose id appears in
     * uncheckIds are flagged isCheck and moved to the front.
     */
    public List<UserInfoBean> listUsersByIds(String ids, String uncheckIds) {
        List<UserInfoBean> users = new ArrayList<>();
        // The replace runs before the try, so a null ids throws to the caller instead of returning
        // null. Quotes are removed, so "\"3\",\"5\"" becomes "3,5", which the IN clause reads as 3
        // and 5.
        ids = ids.replace("\"", "");
        try {
            List<UserInfoBean> userInfoBeanList = databaseManager.getDaoSession().getUserInfoBeanDao()
                    .queryBuilder().
                            where(UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), UserInfoBeanDao.Properties.Id.in((Object[]) ids.split(","))
                                    , UserInfoBeanDao.Properties.Type.eq(2))
                    .list();
            if (userInfoBeanList != null) {
                for (UserInfoBean bean : userInfoBeanList) {
                    // Each flagged user is inserted at index 0, so flagged users end up in reverse
                    // order. With uncheckIds "5,7" and query order 3, 5, 7 the result is 7, 5, 3.
                    if (Arrays.asList(uncheckIds.split(",")).contains(bean.id + "")) {
                        bean.isCheck = true;
                        users.add(0, bean);
                    } else
                        users.add(bean);
                }
            }
            return users;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Finds the newest receiver of a modular whose SysId or Id equals the given text. The two
     * branches build the same condition in two different ways.
     */
    public SystemReceiver getReceiverBySysIdOrId(int modular, String id) {
        try {
            // whereOr groups SysId or Id into one OR, which is ANDed with the account and modular
            // conditions.
            if (modular == 3) {
                return databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.eq(modular))
                        .whereOr(SystemReceiverDao.Properties.SysId.eq(id), SystemReceiverDao.Properties.Id.eq(id)).orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(1).unique();
            } else {
                // The same OR written as a bound string condition, with both placeholders set to
                // id.
                return databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.eq(modular)
                        , new WhereCondition.StringCondition("(" + SystemReceiverDao.Properties.SysId.columnName + " = ? OR " + SystemReceiverDao.Properties.Id.columnName + " = ?)", id, id)).orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(1).unique();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Looks up a mission by server Id and account. The result is null when nothing matches or the
     * query fails.
     */
    public SubmitCheckingMissionsBean getSubmitCheckingMissions(String id) {
        try {
            return databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Id.eq(id),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(1).unique();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Newest service time of the account's system messages. Failures are swallowed without logging
     * and fall through to the default below.
     */
    public long getLastMessageTime(Context context) {
        try {
            SystemMessage message = databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()))
                    .orderDesc(SystemMessageDao.Properties.ServiceTime).limit(1)
                    .unique();
            if (message != null)
                return message.getServiceTime();
        } catch (Exception e) {
        }
        // With no message stored, the default is the first-time setting converted by
        // DateTimeUtils.toSeconds, minus 86400 seconds, that is one day earlier.
        return DateTimeUtils.toSeconds(AppSettings.getInstance(context).getCioIsFirstTime()) - 86400;
    }

    /**
     * Returns the newest mission Ctime as text, or an empty string when there is none or the query
     * fails.
     */
    public String getLatestMissionCtime(Context context) {
        try {
            SubmitCheckingMissionsBean checks = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder().where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()))
                    .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime).limit(1)
                    .unique();
            if (checks != null)
                return checks.getCtime() + "";
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return "";
    }

    /**
     * Never returns null. A failed query gives an empty list, and a failure during the loop
     * returns the entries gathered so far.
     */
    public List<CompanyNear> getCompanyNears(int modular) {
        List<CompanyNear> ids = new ArrayList<>();
        try {
            // The GROUP BY sits inside the string condition, so the ORDER BY and LIMIT that
            // greenDAO appends come after it in valid SQL order. This yields one row per distinct
            // Cc among modular 6 rows this post id sent, at most 10.
            if (modular == 6) {
                List<SystemReceiver> notices = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemReceiverDao.Properties.Sender.eq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                                new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " GROUP BY " + SystemReceiverDao.Properties.Cc.columnName))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(10)
                        .list();
                if (notices != null) {
                    for (SystemReceiver item : notices) {
                        CompanyNear near = new CompanyNear();
                        // Groups with an empty Cc are skipped, so fewer than 10 entries can come
                        // back.
                        if (!StringUtil.isEmpty(item.getCc())) {
                            near.ids = item.getCc();
                            ids.add(near);
                        }
                    }
                }
            } else {
                // Other modular values group by AppRoval1 instead and apply no sender filter.
                List<SystemReceiver> notices = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " GROUP BY " + SystemReceiverDao.Properties.AppRoval1.columnName))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(10)
                        .list();
                if (notices != null) {
                    for (SystemReceiver item : notices) {
                        CompanyNear near = new CompanyNear();
                        if (!StringUtil.isEmpty(item.getAppRoval1())) {
                            near.ids = item.getAppRoval1();
                            ids.add(near);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return ids;
    }

    /**
     * Returns the Cc of the newest group among this post id's modular 6 rows, using the same GROUP
     * BY technique as getCompanyNears. It is empty when there is none.
     */
    public String getLastWorkReportCc() {
        try {
            SystemReceiver item = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            SystemReceiverDao.Properties.Sender.eq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()),
                            new WhereCondition.StringCondition(SystemReceiverDao.Properties.Modular.columnName + " = 6 GROUP BY " + SystemReceiverDao.Properties.Cc.columnName))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime).limit(1)
                    .unique();
            if (item != null)
                return item.getCc();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return "";
    }


    /**
     * Type 0 means every template of the account; any other value filters on Type. Both forms sort
     * newest Time first.
     */
    public List<SmsTemplate> getSmsTemplates(int serviceType) {
        try {
            if (serviceType == 0) {
                String id = AppSettings.getInstance(CIOApplication.getInstance()).getLoginId();
                return databaseManager.getDaoSession().getSmsTemplateDao()
                        .queryBuilder().where(SmsTemplateDao.Properties.PrimaryId.eq(id))
                        .orderDesc(SmsTemplateDao.Properties.Time)
                        .list();
            } else
                return databaseManager.getDaoSession().getSmsTemplateDao()
                        .queryBuilder().where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SmsTemplateDao.Properties.Type.eq(serviceType))
                        .orderDesc(SmsTemplateDao.Properties.Time)
                        .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * The lookup uses the server-side ServiceID, not the local key. The result is null when
     * nothing matches.
     */
    public SmsTemplate getSmsTemplateById(int id) {
        try {
            SmsTemplate template = databaseManager.getDaoSession().getSmsTemplateDao()
                    .queryBuilder()
                    .where(SmsTemplateDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SmsTemplateDao.Properties.ServiceID.eq(id))
                    .limit(1)
                    .unique();
            return template;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Gives one IntRange(2, type) for each distinct Type among the account's labels whose
     * OperateID is 1 to 4. It never returns null: when there are no rows or the query fails, the
     * result is an empty list.
     */
    public List<IntRange> getLabelItems() {
        try {
            List<LabelBean> labels = databaseManager.getDaoSession().getLabelBeanDao()
                    .queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), new WhereCondition.StringCondition(LabelBeanDao.Properties.OperateID.columnName + " in(1,2,3,4) GROUP BY " + LabelBeanDao.Properties.Type.columnName))
                    .list();
            if (labels != null && labels.size() > 0) {
                List<IntRange> items = new ArrayList<>();
                for (LabelBean item : labels) {
                    items.add(new IntRange(2, item.getType()));
                }
                return items;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Does the same for users as getLabelItems does for labels, pairing 1 with each distinct user
     * Type.
     */
    public List<IntRange> getUserLabels() {

        try {
            // Clears the session cache first, so the returned entities are built from the current
            // rows rather than reused cached objects.
            refreshDatabase();
            List<UserInfoBean> labels = databaseManager.getDaoSession().getUserInfoBeanDao()
                    .queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), UserInfoBeanDao.Properties.OperateID.notEq(0), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.OperateID.columnName + " in(1,2,3,4) GROUP BY " + UserInfoBeanDao.Properties.Type.columnName))
                    .list();
            if (labels != null && labels.size() > 0) {
                List<IntRange> items = new ArrayList<>();
                for (UserInfoBean item : labels) {
                    items.add(new IntRange(1, item.getType()));

                }
                return items;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Lists reminders whose alert time lies within the last 604800 seconds, seven days, up to now,
     * both ends included, newest first and paged. For example, when now is 1000000 the window is
     * 395200 to 1000000.
     */
    public List<CalendarLabelBean> getUpcomingLabels(int page, int size) {
        try {
            long currentTime = DateTimeUtils.toSeconds(System.currentTimeMillis());
            return databaseManager.getDaoSession().getCalendarLabelBeanDao()
                    .queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.in(1, 2, 3, 4),
                            CalendarLabelBeanDao.Properties.UserType.eq(1),
                            CalendarLabelBeanDao.Properties.AlertTime.between(currentTime - 604800, currentTime))
                    .orderDesc(CalendarLabelBeanDao.Properties.AlertTime).limit(size).offset(size * page)
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Newest ServiceTime among the account's type 6 labels. It returns 0 when no label exists,
     * because that case ends in the catch, and also when the query fails.
     */
    public long getLatestLabelServiceTime(Context context) {
        try {
            LabelBean bean = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), LabelBeanDao.Properties.Type.eq(6)).orderDesc(LabelBeanDao.Properties.ServiceTime).limit(1).unique();
            return bean.getServiceTime();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return 0;
    }

    /**
     * Matches door records whose Validity equals uid. The literal "Check" also requires Attendance
     * 1.
     */
    public List<DoorInfo> getDoorInfos(String uid) {
        try {
            if ("Check".equals(uid)) {
                List<DoorInfo> doorInfoList = databaseManager.getDaoSession().getDoorInfoDao()
                        .queryBuilder()
                        .where(DoorInfoDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), DoorInfoDao.Properties.Validity.eq(uid), DoorInfoDao.Properties.Attendance.eq(1))
                        .list();
                return doorInfoList;
            } else {
                List<DoorInfo> doorInfoList = databaseManager.getDaoSession().getDoorInfoDao()
                        .queryBuilder()
                        .where(DoorInfoDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), DoorInfoDao.Properties.Validity.eq(uid))
                        .list();
                return doorInfoList;
            }

        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }


    /**
     * Notifies listeners in every case, even when the receiver is null or the update failed.
     */
    public void updateReceiver(SystemReceiver systemReceiver) {
        try {
            if (systemReceiver != null)
                databaseManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
    }

    /**
     * A praise of 1 passes userId to the good-praise setter; any other value goes to the
     * bad-praise setter. The flag picks between the newest mission and the newest receiver with
     * that Id.
     */
    public void updatePraise(int praise, int id, String userId, boolean isReceiver) {
        try {
            if (!isReceiver) {
                SubmitCheckingMissionsBean checks = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                        .queryBuilder()
                        .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SubmitCheckingMissionsBeanDao.Properties.Id.eq(id))
                        .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime)
                        .limit(1)
                        .unique();
                if (checks != null) {
                    if (praise == 1)
                        checks.setGoodPraise(userId);
                    else
                        checks.setBadPraise(userId);
                    databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checks);
                }
            } else {
                SystemReceiver systemReceiver = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Id.eq(id))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .limit(1)
                        .unique();
                if (systemReceiver != null) {
                    if (praise == 1)
                        systemReceiver.setGoodPraise(userId);
                    else
                        systemReceiver.setBadPraise(userId);
                    databaseManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * insertOrReplace overwrites a reply that has the same key. The session cache is then cleared
     * so later reads see the stored row.
     */
    public void saveReply(Reply reply) {
        try {
            databaseManager.getDaoSession().getReplyDao().insertOrReplace(reply);
            refreshDatabase();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Maps modular to the reply Type it is stored under: 3 gives 4, 5 gives 3, and anything else
     * gives 1.
     */
    public List<Reply> getReplyList(int sid, int modular) {
        try {
            int type;
            switch (modular) {
                case 3:
                    type = 4;
                    break;
                case 5:
                    type = 3;
                    break;
                default:
                    type = 1;
                    break;
            }
            // The order matters. Sorting RID ascending puts top-level replies (RID 0) first, so
            // every parent is already in the list when its children arrive; Id order keeps
            // siblings in arrival order.
            List<Reply> replies = databaseManager.getDaoSession().getReplyDao().queryBuilder().where(ReplyDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), ReplyDao.Properties.SID.eq(sid), ReplyDao.Properties.Type.eq(type)).orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id).list();

            if (replies != null) {
                List<Reply> replyList = new ArrayList<>();
                for (Reply reply : replies) {
                    // Threading example, with praiseSize starting at 0: parents A (Id 1) and B (Id
                    // 2) give [A,B]; child c1 of A goes to index 1, giving [A,c1,B]; c2 goes to
                    // index 2, giving [A,c1,c2,B].
                    if (reply.getRID() == 0) {
                        replyList.add(reply);
                    } else {
                        for (int i = 0; i < replyList.size(); i++) {
                            // The scan also covers children already placed, so a reply to a child
                            // is inserted after that child. A reply whose parent is never found is
                            // dropped.
                            if (replyList.get(i).getId() == reply.getRID()) {
                                replyList.get(i).praiseSize += 1;
                                // When the parent index plus its child count would run past the
                                // end of the list, the reply goes right after the parent instead.
                                if (replyList.get(i).praiseSize + i > replyList.size()) {
                                    replyList.add(i + 1, reply);
                                } else
                                    replyList.add(i + replyList.get(i).praiseSize, reply);
                                break;
                            }
                        }
                    }
                }
                return replyList;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Inserts the receiver only when no row with the same PrimaryId and Id exists. It returns the
     * row id from the insert, or 0 when the row already existed or the insert failed.
     */
    public long insertReceiverIfAbsent(SystemReceiver systemReceiver) {
        long id = 0;
        try {
            SystemReceiver item = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(systemReceiver.getPrimaryId()),
                            SystemReceiverDao.Properties.Id.eq(systemReceiver.getId()))
                    .limit(1)
                    .unique();
            if (item == null)
                id = databaseManager.getDaoSession().getSystemReceiverDao()
                        .insert(systemReceiver);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return id;
    }

    /**
     * Every mission of the account with this Id, newest Ctime first. The result is null on
     * failure.
     */
    public List<SubmitCheckingMissionsBean> getMissionsByReceiverId(int id) {
        try {
            return databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao()
                    .queryBuilder().where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SubmitCheckingMissionsBeanDao.Properties.Id.eq(id))
                    .orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime)
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * The account keeps a single sync row. The result is null when it has none yet or the query
     * fails.
     */
    public SynchroVersion getSynchroVersion(Context context) {
        try {
            SynchroVersion version = databaseManager.getDaoSession().getSynchroVersionDao()
                    .queryBuilder()
                    .where(SynchroVersionDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()))
                    .limit(1)
                    .unique();
            return version;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Stamps System.currentTimeMillis, in milliseconds unlike the second-based times elsewhere, on
     * the field that matches the module code. insertOrReplace then writes the row whether it is
     * new or already stored.
     */
    public void updateSynchroVersion(Context context, int module) {
        try {
            SynchroVersion version = databaseManager.getDaoSession().getSynchroVersionDao()
                    .queryBuilder().where(SynchroVersionDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId())).limit(1)
                    .unique();
            // The first call for an account starts from a new object.
            if (version == null) {
                version = new SynchroVersion();
            }
            switch (module) {
                case GlobalMessageType.NetWorkDownload.COMPANY_LABEL:
                    version.setCompanyLabel(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.COMPANY_ADDRESSBOOK:
                    version.setCompanyAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_LABEL:
                    version.setClientLabel(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOK:
                    version.setClientAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CLIENT_ADDRESSBOOKFORSHARE:
                    version.setClientAddressBookForShare(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.PERSONAL_LABEL:
                    version.setPersonalLabel(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.PERSONAL_ADDRESSBOOK:
                    version.setPersonalAddressBook(System.currentTimeMillis());
                    break;
                case GlobalMessageType.NetWorkDownload.CALENDAR:
                    version.setCalendar(System.currentTimeMillis());
                    break;
                // Codes written as plain numbers are matched the same way as the named constants
                // above them.
                case 1342177294:
                    version.setApproval(System.currentTimeMillis());
                    break;
                case 1342177295:
                    version.setNotice(System.currentTimeMillis());
                    break;
                case 1342177296:
                    version.setWorkReport(System.currentTimeMillis());
                    break;
                case 1342177299:
                    version.setOutCheck(System.currentTimeMillis());
                    break;
                case 1342177300:
                    version.setMessage(System.currentTimeMillis());
                    break;

                case 1342177301:
                    version.setSubmitCalendar(System.currentTimeMillis());
                    break;
            }
            // A code that matches no case changes no field, but the row is still written.
            databaseManager.getDaoSession().getSynchroVersionDao()
                    .insertOrReplace(version);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Selects the account's missions with OperateId 1 whose three voice columns are each either
     * null or not starting with the external storage path. The path is pasted into each LIKE
     * pattern with a trailing %.
     */
    public List<SubmitCheckingMissionsBean> getUnuploadedMissions(Context context) {
        try {
            return databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder().where(
                    new WhereCondition.StringCondition("(" + SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " ISNULL OR " + SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%') AND (" + SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " ISNULL OR " + SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%') AND (" + SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " ISNULL OR " + SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " NOT LIKE '" + FileAccessor.getExternalStorePath() + "%')")
                    , SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), SubmitCheckingMissionsBeanDao.Properties.OperateId.eq(1))
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * Counts receivers that are shown, not deleted and dated before now. Modular 1 counts one per
     * type and local day instead.
     */
    public int countByModular(int modular) {
        long result = 0;
        try {
            if (modular == 0) {
                // Modular 0 is a total: shown, non-deleted, past rows of modular 2 to 6, plus the
                // number of modular 1 type-per-day groups. For example, 3 such rows plus 2 groups
                // give 5.
                return (int) databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                        SystemReceiverDao.Properties.Display.eq(1),
                        SystemReceiverDao.Properties.Del.eq(0),
                        SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                        SystemReceiverDao.Properties.Modular.in(2, 3, 4, 5, 6))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .count()
                        + databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = 1 AND " + SystemReceiverDao.Properties.ServiceTime.columnName + " < " +
                                DateTimeUtils.toSeconds(System.currentTimeMillis()) +
                                " AND " + SystemReceiverDao.Properties.PrimaryId.columnName + " = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() +
                                " GROUP BY " + SystemReceiverDao.Properties.Type.columnName + ",date(" + SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " + SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")
                        .list()
                        .size();
            } else if (modular == 1) {
                // Modular 1 alone counts the type-per-day groups, without the Display and Del
                // filters the other counts use.
                return databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryRawCreate(" WHERE " + SystemReceiverDao.Properties.Modular.columnName + " = " + modular + " AND " + SystemReceiverDao.Properties.ServiceTime.columnName + " < " +
                                DateTimeUtils.toSeconds(System.currentTimeMillis()) +
                                " AND " + SystemReceiverDao.Properties.PrimaryId.columnName + " = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() +
                                " GROUP BY " + SystemReceiverDao.Properties.Type.columnName + ",date(" + SystemReceiverDao.Properties.ServiceTime.columnName + ", 'unixepoch', 'localtime') ORDER BY " + SystemReceiverDao.Properties.ServiceTime.columnName + " DESC")
                        .list()
                        .size();
            } else {
                // Any other modular is a plain count of that modular. A failure leaves result at
                // 0.
                result = databaseManager.getDaoSession().getSystemReceiverDao()
                        .queryBuilder()
                        .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Display.eq(1), SystemReceiverDao.Properties.Del.eq(0),
                                SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())),
                                SystemReceiverDao.Properties.Modular.eq(modular))
                        .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                        .count();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return (int) result;
    }

    /**
     * Stores uid as the read list on the first receiver whose Id or SysId matches. Listeners are
     * notified even when nothing matched or the update failed.
     */
    public void setReadList(int id, String uid) {
        try {
            SystemReceiver systemReceiver = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())).whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id)).limit(1)
                    .unique();
            if (systemReceiver != null) {
                systemReceiver.setReadList(uid);
                databaseManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
    }

    /**
     * executeDeleteWithoutDetachingEntities deletes by SQL and leaves any cached door entities in
     * the session. A failure stops the loop, so the later records stay in the table.
     */
    public void clearDoorOperations(List<SubmitDoorOperation> sent) {
        try {
            // The table has no key, so each sent record is matched by its start time, way and status.
            for (SubmitDoorOperation operation : sent) {
                databaseManager.getDaoSession().getSubmitDoorOperationDao().queryBuilder()
                        .where(SubmitDoorOperationDao.Properties.Starttime.eq(operation.starttime), SubmitDoorOperationDao.Properties.Way.eq(operation.way),
                                SubmitDoorOperationDao.Properties.Status.eq(operation.status))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * The update alarm is scheduled only after a successful insert; a failed insert returns false
     * without scheduling.
     */
    public boolean saveRecord(SubmitDoorOperation doorOperation) {
        try {
            databaseManager.getDaoSession().getSubmitDoorOperationDao().insert(doorOperation);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        UpdateAlarmScheduler.scheduleUpdateAlarm(CIOApplication.getInstance());
        return true;
    }

    /**
     * Returns every stored door operation, with no account filter. The result is null on failure.
     */
    public List<SubmitDoorOperation> getDoorOperations() {
        try {
            return databaseManager.getDaoSession().getSubmitDoorOperationDao().queryBuilder()
                    .list();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * A null or empty list returns false and leaves the stored records untouched. Otherwise the
     * account's records for uid are deleted one by one and the new ones inserted, with no
     * transaction, so a failure part way returns false and can leave the set partly replaced.
     */
    public boolean saveValue(Context context, List<DoorInfo> infoList, String uid) {
        try {
            if (infoList != null && !infoList.isEmpty()) {
                List<DoorInfo> oldInfoList = databaseManager.getDaoSession().getDoorInfoDao()
                        .queryBuilder()
                        .where(DoorInfoDao.Properties.PrimaryId.eq(AppSettings.getInstance(context).getLoginId()), DoorInfoDao.Properties.Validity.eq(uid))
                        .list();
                if (oldInfoList != null && oldInfoList.size() > 0) {
                    for (DoorInfo info : oldInfoList) {
                        databaseManager.getDaoSession().getDoorInfoDao()
                                .delete(info);
                    }
                }
                // This check always passes here, because the same condition was tested above.
                if (infoList != null && infoList.size() > 0)
                    for (DoorInfo info : infoList) {
                        databaseManager.getDaoSession().getDoorInfoDao()
                                .insert(info);
                    }
            } else {
                return false;
            }
            // Notifies listeners only after both the deletes and the inserts succeeded.
            notifyDataChanged("content://com.lorveno.project.db/DOOR/");
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return false;
        }
        return true;
    }

    /**
     * Deletes the given operations in one transaction, so a failure removes none of them.
     */
    public void clearSubmitOperations(List<SubmitOperation> sent) {
        try {
            databaseManager.getDaoSession().getSubmitOperationDao().deleteInTx(sent);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Counts repeats of one operation. The account, model and addtime together identify a row. The
     * first call inserts it with sum 1, and each repeat adds 1, so three calls with the same model
     * and addtime leave one row with sum 3.
     */
    public boolean saveSubmitOperation(SubmitOperation operation) {
        if (operation == null)
            return false;
        try {
            SubmitOperation op = databaseManager.getDaoSession().getSubmitOperationDao().queryBuilder()
                    .where(SubmitOperationDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SubmitOperationDao.Properties.Model.eq(operation.model), SubmitOperationDao.Properties.Addtime.eq(operation.addtime))
                    .limit(1)
                    .unique();
            if (op == null) {
                operation.setSum(1);
                databaseManager.getDaoSession().getSubmitOperationDao().insert(operation);
            } else {
                op.setSum(op.getSum() + 1);
                databaseManager.getDaoSession().getSubmitOperationDao().update(op);
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return false;
    }

    /**
     * Every counter row of the account, or null on failure.
     */
    public List<SubmitOperation> getSubmitOperations() {
        try {
            List<SubmitOperation> operations = databaseManager.getDaoSession().getSubmitOperationDao().queryBuilder()
                    .where(SubmitOperationDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .list();
            return operations;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

    /**
     * DaoSession.clear empties the session's entity caches, so entities fetched afterwards are
     * built from fresh rows. Objects handed out earlier are not changed.
     */
    public void refreshDatabase() {
        databaseManager.getDaoSession().clear();
    }

    /**
     * Applies the same update to each of the three voice slots: the first mission whose voice
     * equals the trimmed record.name and whose object name equals record.url gets the new
     * progress.
     */
    public void updateRecordProgress(RecordUpload record, int progress) {
        try {
            SubmitCheckingMissionsBean checks1 = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice1.eq(record.name.trim()), SubmitCheckingMissionsBeanDao.Properties.ObjectName1.eq(record.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(1)
                    .unique();
            if (checks1 != null) {
                // Progress 2 replaces the local voice value with a fixed URL prefix followed by
                // record.url. Progress 3 empties it. Any other progress leaves the voice as it
                // was.
                if (progress == 2 || progress == 3)
                    checks1.setVoice1(progress == 3 ? "" : "http://f1.files.example/" + record.url);
                checks1.setProgress1(progress);
                databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checks1);
            }

            SubmitCheckingMissionsBean checks2 = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice2.eq(record.name.trim()), SubmitCheckingMissionsBeanDao.Properties.ObjectName2.eq(record.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(1)
                    .unique();
            if (checks2 != null) {
                if (progress == 2 || progress == 3)
                    checks2.setVoice2(progress == 3 ? "" : "http://f1.files.example/" + record.url);
                checks2.setProgress2(progress);
                databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checks2);

            }
            SubmitCheckingMissionsBean checks3 = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.Voice3.eq(record.name.trim()), SubmitCheckingMissionsBeanDao.Properties.ObjectName3.eq(record.url),
                            SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(1)
                    .unique();
            if (checks3 != null) {
                if (progress == 2 || progress == 3)
                    checks3.setVoice3(progress == 3 ? "" : "http://f1.files.example/" + record.url);
                checks3.setProgress3(progress);
                databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(checks3);

            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            e.printStackTrace();
        } finally {
            // Runs in finally, so listeners are told about progress even when no slot matched or a
            // query failed.
            notifyDataChanged("content://com.lorveno.project.db/PROGRESS/");
        }
    }

    /**
     * Collects the id and read time of every modular 6 receiver flagged with OperateId 2 by
     * clearDisplay, across all accounts. Never null.
     */
    public List<SubmitWorkRead> getWorkReads() {
        List<SubmitWorkRead> reads = new ArrayList<>();
        try {
            List<SystemReceiver> systemReceivers = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.OperateId.eq(2), SystemReceiverDao.Properties.Modular.eq(6))
                    .list();
            if (systemReceivers != null) {
                for (SystemReceiver systemReceiver : systemReceivers) {
                    SubmitWorkRead submitWorkRead = new SubmitWorkRead();
                    submitWorkRead.id = systemReceiver.getId();
                    submitWorkRead.time = systemReceiver.getReadTime();
                    reads.add(submitWorkRead);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return reads;
    }

    /**
     * What is cleared depends on which arguments are given. An empty id clears many rows; a given
     * id clears one.
     */
    public void clearDisplay(int modular, String id) {
        try {
            if (modular == 0 || StringUtil.isEmpty(id)) {
                // Modular set, id empty: every shown row of that modular is set to display 0, with
                // one notification per row. It then returns.
                if (modular != 0) {
                    List<SystemReceiver> systemReceivers = databaseManager.getDaoSession().getSystemReceiverDao()
                            .queryBuilder()
                            .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.eq(modular), SystemReceiverDao.Properties.Display.eq(1))
                            .list();
                    if (systemReceivers != null) {
                        for (SystemReceiver item : systemReceivers) {
                            item.setDisplay(0);
                            databaseManager.getDaoSession().getSystemReceiverDao().update(item);
                            notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
                        }
                    }
                    return;
                } else if (StringUtil.isEmpty(id)) {
                    // Modular 0 and id empty: every shown row of the account is cleared the same
                    // way.
                    List<SystemReceiver> systemReceivers = databaseManager.getDaoSession().getSystemReceiverDao()
                            .queryBuilder()
                            .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Display.eq(1))
                            .list();
                    if (systemReceivers != null) {
                        for (SystemReceiver item : systemReceivers) {
                            item.setDisplay(0);
                            databaseManager.getDaoSession().getSystemReceiverDao().update(item);
                            notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
                        }
                    }
                    return;
                } else {
                    // Modular 0 with an id: only the display of the matching row is cleared, and
                    // it then falls through to the single notification. A row that is missing or
                    // already cleared returns silently.
                    SystemReceiver systemReceiver = databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())).whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id)).limit(1).unique();
                    if (systemReceiver != null && systemReceiver.getDisplay() != 0) {
                        systemReceiver.setDisplay(0);
                        databaseManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                    } else
                        return;
                }
            } else {
                // Modular and id both given: besides clearing display, it sets OperateId 2 and the
                // read time in seconds. getWorkReads later collects these rows, and
                // resetOperateIds clears the flag.
                SystemReceiver systemReceiver = databaseManager.getDaoSession().getSystemReceiverDao().queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                        .whereOr(SystemReceiverDao.Properties.Id.eq(id), SystemReceiverDao.Properties.SysId.eq(id)).limit(1).unique();
                if (systemReceiver != null && systemReceiver.getDisplay() != 0) {
                    systemReceiver.setDisplay(0);
                    systemReceiver.setOperateId(2);
                    systemReceiver.setReadTime(DateTimeUtils.toSeconds(System.currentTimeMillis()));
                    databaseManager.getDaoSession().getSystemReceiverDao().update(systemReceiver);
                } else
                    return;
            }
            // Reached only after one of the single-row updates.
            notifyDataChanged("content://com.lorveno.project.db/SYSTEMMESSAGE/");
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Total unread: shown, non-deleted receivers dated before now, plus shown system messages. Any
     * failure returns 0, even when the first count succeeded.
     */
    public long countUnreadTotal() {
        long count = 0;
        try {
            count = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Display.eq(1), SystemReceiverDao.Properties.Del.eq(0),
                            SystemReceiverDao.Properties.ServiceTime.lt(DateTimeUtils.toSeconds(System.currentTimeMillis())))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .count();
            count += databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.DisPlay.eq(1)).count();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return 0;
        }
        return count;
    }

    /**
     * Counts the account's system messages that have display 1. It returns 0 on failure.
     */
    public long countUnreadMessages() {
        long count = 0;
        try {
            count += databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.DisPlay.eq(1)).count();
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return count;
    }

    /**
     * Builds the summary list. The newest receiver of each modular is taken, then the newest
     * notice-type message and the newest type 1011 message, and then the newest reminder. The list
     * is sorted by CollectionsBean's own ordering and is null on failure.
     */
    public List<CollectionsBean> getCollections() {
        List<CollectionsBean> list = new ArrayList<>();
        try {
            // The GROUP BY inside the string condition returns one row per modular, limited to
            // rows dated up to now whose OperateId is not 3.
            List<SystemReceiver> systemReceiverList = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.in(1, 2, 3, 4, 5, 6, 10),
                            SystemReceiverDao.Properties.ServiceTime.le(DateTimeUtils.toSeconds(System.currentTimeMillis())), new WhereCondition.StringCondition(SystemReceiverDao.Properties.OperateId.columnName + " <> 3 GROUP BY " + SystemReceiverDao.Properties.Modular.columnName))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .list();
            if (systemReceiverList != null && systemReceiverList.size() > 0) {
                for (SystemReceiver item : systemReceiverList) {
                    list.add(new CollectionsBean(item.getServiceTime(), item));
                }
            }

            SystemMessage systemMessage = databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007)).orderDesc(SystemMessageDao.Properties.ServiceTime).limit(1).unique();
            if (systemMessage != null) {
                // The display field of the loaded message is overwritten with the unread message
                // count, so the summary item carries a count rather than a flag.
                systemMessage.setDisPlay((int) OtherDbManager.getInstance().countUnreadMessages());
                list.add(new CollectionsBean(systemMessage.getServiceTime(), systemMessage));
            }
            SystemMessage payMessage = databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.Type.in(1011)).orderDesc(SystemMessageDao.Properties.ServiceTime).limit(1).unique();
            if (payMessage != null) {
                // The same unread count is put on this message as well.
                payMessage.setDisPlay((int) OtherDbManager.getInstance().countUnreadMessages());
                list.add(new CollectionsBean(payMessage.getServiceTime(), payMessage));
            }

            long currentTime = DateTimeUtils.toSeconds(System.currentTimeMillis());
            // Uses the same seven-day reminder window as getUpcomingLabels, but only the newest
            // reminder.
            CalendarLabelBean remindBean = databaseManager.getDaoSession().getCalendarLabelBeanDao()
                    .queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                            CalendarLabelBeanDao.Properties.Task_tag.eq(1),
                            CalendarLabelBeanDao.Properties.Type.in(1, 2, 3, 4),
                            CalendarLabelBeanDao.Properties.UserType.eq(1),
                            CalendarLabelBeanDao.Properties.AlertTime.between(currentTime - 604800, currentTime))
                    .orderDesc(CalendarLabelBeanDao.Properties.AlertTime).limit(1)
                    .unique();
            if (remindBean != null) {
                list.add(new CollectionsBean(remindBean.getServiceTime(), remindBean));
            }
            Collections.sort(list);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return null;
        }
        return list;
    }

    /**
     * Clears the OperateId 2 flag back to 0 on every receiver of every account.
     */
    public void resetOperateIds() {
        try {
            List<SystemReceiver> systemReceivers = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.OperateId.eq(2))
                    .list();
            if (systemReceivers != null) {
                for (SystemReceiver item : systemReceivers) {
                    item.setOperateId(0);
                    databaseManager.getDaoSession().getSystemReceiverDao().update(item);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Sets display to 0 on every shown receiver of the account, then on its shown messages of the
     * listed types. Each group is written in a single transaction.
     */
    public void markAllRead() {
        List<SystemReceiver> list = new ArrayList<>();
        try {
            List<SystemReceiver> systemReceiverList = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder().where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Display.eq(1))
                    .list();
            if (systemReceiverList != null && systemReceiverList.size() > 0) {
                for (SystemReceiver item : systemReceiverList) {
                    item.setDisplay(0);
                }
                // updateInTx writes all changed receivers in one transaction, so a failure leaves
                // none of them updated.
                databaseManager.getDaoSession().getSystemReceiverDao().updateInTx(systemReceiverList);
            }
            List<SystemMessage> messageList = databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1011), SystemMessageDao.Properties.DisPlay.eq(1))
                    .list();
            if (messageList != null && messageList.size() > 0) {
                for (SystemMessage item : messageList) {
                    item.setDisPlay(0);
                }
                databaseManager.getDaoSession().getSystemMessageDao().updateInTx(messageList);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Builds a SELECT over receivers tagged TAB '1' that uses the same column names as
     * buildCheckingQuery, so the two can be joined with UNION. The mission-only columns are filled
     * with empty strings.
     */
    private String buildSystemReceiverSql(final String modulars, String sender) {
        // An empty sender adds no filter; otherwise SENDER must equal the text given.
        String senderLimit = StringUtil.isEmpty(sender) ? "" : " AND T.SENDER = " + sender;
        return "SELECT '1' AS TAB, T.SYS_ID AS SYS_ID, T.ID AS ID, T.OPERATE_ID AS OPERATE_ID, T.SERVICE_TIME AS SERVICE_TIME, T.PRIMARY_ID AS PRIMARY_ID, T.TITLE AS TITLE, T.CONTENT AS CONTENT, T.SENDSMS AS SENDSMS, T.SENDER AS SENDER, T.USER_NAME AS USER_NAME, T.SENT_TIME AS SENT_TIME, T.TYPE AS TYPE, T.DISPLAY AS DISPLAY, T.DEL AS DEL, T.MODULAR AS MODULAR, T.URL AS URL, T.COUNT AS COUNT, T.STARTTIME AS STARTTIME, T.END_TIME AS END_TIME, T.CC AS CC, T.APP_ROVAL1 AS APP_ROVAL1, T.APP_ROVAL2 AS APP_ROVAL2, T.APP_ROVAL3 AS APP_ROVAL3, T.APP_ROVAL_ID1 AS APP_ROVAL_ID1, T.APP_ROVAL_ID2 AS APP_ROVAL_ID2, T.APP_ROVAL_ID3 AS APP_ROVAL_ID3, T.APP_ROVAL_TIME1 AS APP_ROVAL_TIME1, T.APP_ROVAL_TIME2 AS APP_ROVAL_TIME2, T.APP_ROVAL_TIME3 AS APP_ROVAL_TIME3, T.APP_ROVAL_NOTE1 AS APP_ROVAL_NOTE1, T.APP_ROVAL_NOTE2 AS APP_ROVAL_NOTE2, T.APP_ROVAL_NOTE3 AS APP_ROVAL_NOTE3, T.APP_ROVAL_STATE1 AS APP_ROVAL_STATE1, T.APP_ROVAL_STATE2 AS APP_ROVAL_STATE2, T.APP_ROVAL_STATE3 AS APP_ROVAL_STATE3, T.UN_DO_TIME AS UN_DO_TIME, T.UN_DO_NOTE AS UN_DO_NOTE, T.READ_TIME AS READ_TIME, T.READ_LIST AS READ_LIST, T.STATE AS STATE, T.GOOD_PRAISE AS GOOD_PRAISE, T.BAD_PRAISE AS BAD_PRAISE, '' AS OUTLNG, '' AS OUTLAT,T.TPL_ID,T.TPL_JSON,T.TPL_NAME FROM  SYSTEM_RECEIVER T WHERE T.PRIMARY_ID = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() + " AND T.MODULAR IN (" + modulars + ")" + senderLimit;
    }

    /**
     * Builds a SELECT over missions tagged TAB '2'. Mission columns are renamed to receiver names;
     * for example, CTIME becomes SERVICE_TIME, PIC1 becomes APP_ROVAL1 and VOICE1 becomes
     * APP_ROVAL_NOTE1.
     */
    private String buildCheckingQuery(String userId) {
        // An empty userId adds no filter; otherwise USER_ID must equal the text given.
        String userLimit = StringUtil.isEmpty(userId) ? "" : " AND C.USER_ID = " + userId;
        return "SELECT '2' AS TAB, C.SYS_ID AS SYS_ID, C.ID AS ID, '' AS OPERATE_ID, C.CTIME AS SERVICE_TIME, C.PRIMARY_ID AS PRIMARY_ID, C.OUTCLOCKADDRESS AS TITLE, C.OUTCLOCKCONTENT AS CONTENT, '' AS SENDSMS, C.USER_ID AS SENDER, C.USER_NAME AS USER_NAME, '' AS SENT_TIME, '' AS TYPE, '' AS DISPLAY, '' AS DEL, '' AS MODULAR, C.IMEI AS URL, '' AS COUNT, '' AS STARTTIME, '' AS END_TIME, C.CLIENTID AS CC, C.PIC1 AS APP_ROVAL1, C.PIC2 AS APP_ROVAL2, C.PIC3 AS APP_ROVAL3, '' AS APP_ROVAL_ID1, '' AS APP_ROVAL_ID2, '' AS APP_ROVAL_ID3, '' AS APP_ROVAL_TIME1, '' AS APP_ROVAL_TIME2, '' AS APP_ROVAL_TIME3, C.VOICE1 AS APP_ROVAL_NOTE1, C.VOICE2 AS APP_ROVAL_NOTE2, C.VOICE3 AS APP_ROVAL_NOTE3, C.DISPLAYVOICE1 AS APP_ROVAL_STATE1, C.DISPLAYVOICE2 AS APP_ROVAL_STATE2, C.DISPLAYVOICE3 AS APP_ROVAL_STATE3, '' AS UN_DO_TIME, C.CLIENT_NAME AS UN_DO_NOTE, '' AS READ_TIME, '' AS READ_LIST, '' AS STATE, C.GOOD_PRAISE AS GOOD_PRAISE, C.BAD_PRAISE AS BAD_PRAISE, C.OUTLNG AS OUTLNG, C.OUTLAT AS OUTLAT ,'' AS TPL_ID,'' AS TPL_JSON,'' AS TPL_NAME FROM SUBMIT_CHECKING_MISSIONS_BEAN C WHERE C.PRIMARY_ID = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() + userLimit;
    }

    /**
     * Returns one page of a mixed feed, newest first. The category decides the source tables, and
     * each row becomes either a SystemReceiver or a SubmitCheckingMissionsBean, with its replies
     * threaded.
     */
    public List<Object> listItemsByCategory(int page, int size, String category, String sender) {
        List<Object> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            final int categoryType;
            // The category string is matched exactly against the five literals. Any other text
            // gives -1, which later falls back to the modular 6 query.
            switch (category) {
                case "公告":
                    categoryType = 4;
                    break;
                case "工作汇报":
                    categoryType = 1;
                    break;
                case "审批":
                    categoryType = 2;
                    break;
                case "外勤":
                    categoryType = 3;
                    break;
                case "全部":
                    categoryType = 0;
                    break;
                default:
                    categoryType = -1;
                    break;
            }

            String innerQuery;
            // Codes 1, 2 and 4 read modular 6, 5 and 3 receivers; code 3 reads missions; code 0
            // reads receivers of modular 3, 5 and 6 together with missions.
            switch (categoryType) {
                case 1:
                    innerQuery = buildSystemReceiverSql("6", sender);
                    break;
                case 2:
                    innerQuery = buildSystemReceiverSql("5", sender);
                    break;
                case 3:
                    innerQuery = buildCheckingQuery(sender);
                    break;
                case 4:
                    innerQuery = buildSystemReceiverSql("3", sender);
                    break;
                case 0:
                    // UNION, unlike UNION ALL, drops rows that are identical in every column.
                    innerQuery = buildSystemReceiverSql("3,5,6", sender) + " UNION " + buildCheckingQuery(sender);
                    break;
                default:
                    innerQuery = buildSystemReceiverSql("6", sender);
                    break;

            }
            // The outer query sorts the combined rows by SERVICE_TIME and pages them. For example,
            // page 1 with size 20 gives LIMIT 20 OFFSET 20.
            final String outerQuery = "SELECT * FROM (" + innerQuery + ")ORDER BY SERVICE_TIME DESC LIMIT " + size + " OFFSET " + size * page;
            cursor = databaseManager.getDaoSession().getDatabase()
                    .rawQuery(outerQuery, null);

            while (cursor.moveToNext()) {
                // TAB tells which builder produced a row, and so which bean type to fill; any
                // other value is skipped.
                int tab = cursor.getInt(cursor.getColumnIndex("TAB"));
                Object object;
                if (tab == 1) {
                    SystemReceiver item = new SystemReceiver();
                    item.setSysId(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.SysId.columnName)));
                    item.setId(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Id.columnName)));
                    item.setOperateId(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.OperateId.columnName)));
                    item.setServiceTime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    item.setPrimaryId(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.PrimaryId.columnName)));
                    item.setTitle(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Title.columnName)));
                    item.setContent(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Content.columnName)));
                    item.setSendsms(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Sendsms.columnName)));
                    item.setSender(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Sender.columnName)));
                    item.setUserName(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.UserName.columnName)));
                    item.setSentTime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.SentTime.columnName)));
                    item.setType(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Type.columnName)));
                    item.setDisplay(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Display.columnName)));
                    item.setDel(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Del.columnName)));
                    item.setModular(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.Modular.columnName)));
                    item.setUrl(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Url.columnName)));
                    item.setCount(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Count.columnName)));
                    item.setStarttime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.Starttime.columnName)));
                    item.setEndTime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.EndTime.columnName)));
                    item.setCc(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Cc.columnName)));
                    item.setAppRoval1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval1.columnName)));
                    item.setAppRoval2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval2.columnName)));
                    item.setAppRoval3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval3.columnName)));
                    item.setAppRovalID1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalID1.columnName)));
                    item.setAppRovalID2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalID2.columnName)));
                    item.setAppRovalID3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalID3.columnName)));
                    item.setAppRovalTime1(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime1.columnName)));
                    item.setAppRovalTime2(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime2.columnName)));
                    item.setAppRovalTime3(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalTime3.columnName)));
                    item.setAppRovalNote1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote1.columnName)));
                    item.setAppRovalNote2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote2.columnName)));
                    item.setAppRovalNote3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote3.columnName)));
                    item.setAppRovalState1(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState1.columnName)));
                    item.setAppRovalState2(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState2.columnName)));
                    item.setAppRovalState3(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    item.setUnDoTime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.UnDoTime.columnName)));
                    item.setUnDoNote(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.UnDoNote.columnName)));
                    item.setReadTime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.ReadTime.columnName)));
                    item.setReadList(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.ReadList.columnName)));
                    item.setState(cursor.getInt(cursor.getColumnIndex(SystemReceiverDao.Properties.State.columnName)));
                    item.setGoodPraise(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.GoodPraise.columnName)));
                    item.setBadPraise(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.BadPraise.columnName)));
                    item.setTplJson(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.TplJson.columnName)));
                    item.setTplId(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.TplId.columnName)));
                    item.setTplName(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.TplName.columnName)));
                    // Replies are matched by SID alone here, with no Type condition, and are
                    // threaded with the same algorithm as getReplyList.
                    List<Reply> replies = databaseManager.getDaoSession().getReplyDao().queryBuilder().where(ReplyDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), ReplyDao.Properties.SID.eq(item.getId())).orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id).list();
                    if (replies != null) {
                        List<Reply> replyList = new ArrayList<>();
                        for (Reply reply : replies) {
                            if (reply.getRID() == 0) {
                                replyList.add(reply);
                            } else {
                                for (int m = 0; m < replyList.size(); m++) {
                                    if (replyList.get(m).getId() == reply.getRID()) {
                                        replyList.get(m).praiseSize += 1;
                                        if (replyList.get(m).praiseSize + m > replyList.size()) {
                                            replyList.add(m + 1, reply);
                                        } else
                                            replyList.add(m + replyList.get(m).praiseSize, reply);
                                        break;
                                    }
                                }
                            }
                        }
                        item.setReplyList(replyList);
                    }


                    object = item;

                } else if (tab == 2) {
                    SubmitCheckingMissionsBean item = new SubmitCheckingMissionsBean();
                    // Reads the mission back from the receiver-named columns that
                    // buildCheckingQuery mapped it onto; for example, SENDER holds the user id and
                    // UN_DO_NOTE holds the client name.
                    item.setSysID(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.SysId.columnName)));
                    item.setId(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Id.columnName)));
                    item.setPrimaryId(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.PrimaryId.columnName)));
                    item.setUserID(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Sender.columnName)));
                    item.setUserName(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.UserName.columnName)));
                    // OUTLNG and OUTLAT exist only in the mission select; on the receiver side of
                    // the union they are empty strings.
                    item.setOutlng(cursor.getLong(cursor.getColumnIndex(SubmitCheckingMissionsBeanDao.Properties.Outlng.columnName)));
                    item.setOutlat(cursor.getLong(cursor.getColumnIndex(SubmitCheckingMissionsBeanDao.Properties.Outlat.columnName)));
                    item.setOutclockaddress(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Title.columnName)));
                    item.setOutclockcontent(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Content.columnName)));
                    item.setIMEI(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Url.columnName)));
                    item.setClientid(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.Cc.columnName)));
                    item.setClientName(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.UnDoNote.columnName)));
                    item.setPic1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval1.columnName)));
                    item.setPic2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval2.columnName)));
                    item.setPic3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRoval3.columnName)));
                    item.setVoice1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote1.columnName)));
                    item.setVoice2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote2.columnName)));
                    item.setVoice3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalNote3.columnName)));
                    item.setDisplayvoice1(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState1.columnName)));
                    item.setDisplayvoice2(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState2.columnName)));
                    item.setDisplayvoice3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    item.setCtime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    item.setDisplayvoice3(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.AppRovalState3.columnName)));
                    item.setCtime(cursor.getLong(cursor.getColumnIndex(SystemReceiverDao.Properties.ServiceTime.columnName)));
                    item.setGoodPraise(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.GoodPraise.columnName)));
                    item.setBadPraise(cursor.getString(cursor.getColumnIndex(SystemReceiverDao.Properties.BadPraise.columnName)));
                    // The mission's Id is used as the reply SID, in the same way as for receivers.
                    List<Reply> replies = databaseManager.getDaoSession().getReplyDao().queryBuilder().where(ReplyDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), ReplyDao.Properties.SID.eq(item.getId())).orderAsc(ReplyDao.Properties.RID, ReplyDao.Properties.Id).list();
                    if (replies != null) {
                        List<Reply> replyList = new ArrayList<>();
                        for (Reply reply : replies) {
                            if (reply.getRID() == 0) {
                                replyList.add(reply);
                            } else {
                                for (int m = 0; m < replyList.size(); m++) {
                                    if (replyList.get(m).getId() == reply.getRID()) {
                                        replyList.get(m).praiseSize += 1;
                                        if (replyList.get(m).praiseSize + m > replyList.size()) {
                                            replyList.add(m + 1, reply);
                                        } else
                                            replyList.add(m + replyList.get(m).praiseSize, reply);
                                        break;
                                    }
                                }
                            }
                        }
                        item.setReplyList(replyList);
                    }
                    object = item;
                } else
                    continue;
                list.add(object);
            }
        } catch (Exception e) {
            // the items read before the failure are returned
        } finally {
            // The cursor is closed on both success and failure.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Collects voice recordings still held as local paths, meaning values starting with "/", from
     * the account's missions. Each one is returned as a RecordUpload, and its slot is marked with
     * progress 1.
     */
    public List<RecordUpload> getUploadableRecords() {
        List<RecordUpload> list = new ArrayList<>();
        try {
            List<SubmitCheckingMissionsBean> missions = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("(" + SubmitCheckingMissionsBeanDao.Properties.Voice1.columnName + " LIKE '/%' OR " + SubmitCheckingMissionsBeanDao.Properties.Voice2.columnName + " LIKE '/%' OR " + SubmitCheckingMissionsBeanDao.Properties.Voice3.columnName + " LIKE '/%')")
                            , SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))

                    .list();
            if (missions != null && missions.size() > 0) {
                for (SubmitCheckingMissionsBean item : missions) {
                    // Each of the three slots is checked on its own, so one mission can give up to
                    // three records.
                    if (!StringUtil.isEmpty(item.getVoice1()) && item.getVoice1().startsWith("/")) {
                        RecordUpload record = new RecordUpload();
                        record.url = item.getVoice1();
                        record.time = item.getCtime();
                        // Passes the slot's stored object name with 3 to setObjectName, and writes
                        // the resulting name back so the mission keeps it.
                        record.setObjectName(item.getObjectName1(), 3);
                        item.setObjectName1(record.getObjectName());
                        // Progress 1 is saved only through the update below, after all three slots
                        // are handled.
                        item.setProgress1(1);
                        if (!StringUtil.isEmpty(record.url)) {
                            list.add(record);
                        }
                    }
                    if (!StringUtil.isEmpty(item.getVoice2()) && item.getVoice2().startsWith("/")) {
                        RecordUpload record = new RecordUpload();
                        record.url = item.getVoice2();
                        record.time = item.getCtime();
                        record.setObjectName(item.getObjectName2(), 3);
                        item.setObjectName2(record.getObjectName());
                        item.setProgress2(1);
                        if (!StringUtil.isEmpty(record.url)) {
                            list.add(record);
                        }
                    }
                    if (!StringUtil.isEmpty(item.getVoice3()) && item.getVoice3().startsWith("/")) {
                        RecordUpload record = new RecordUpload();
                        record.url = item.getVoice3();
                        record.time = item.getCtime();
                        record.setObjectName(item.getObjectName3(), 3);
                        item.setObjectName3(record.getObjectName());
                        item.setProgress3(1);
                        if (!StringUtil.isEmpty(record.url)) {
                            list.add(record);
                        }
                    }
                    // The mission is updated even when no slot qualified, which happens when the
                    // SQL matched "/" but StringUtil rejected the value.
                    databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().update(item);
                }

            }
            return list;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns up to two home items: the most recently contacted type 1 user, then the newer of the
     * newest receiver and the newest notice-type message. The result is null on failure.
     */
    public List<Object> getHomeItems() {
        List<Object> homeItems = new ArrayList<>();
        try {
            // Users whose ContactTime is 0 are excluded, so a user appears only after a recorded
            // contact.
            UserInfoBean bean = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), UserInfoBeanDao.Properties.Type.eq(1), UserInfoBeanDao.Properties.ContactTime.notEq(0)).orderDesc(UserInfoBeanDao.Properties.ContactTime).limit(1).unique();
            if (bean != null)
                homeItems.add(bean);
            // The total is computed once and stamped onto both candidates, so the chosen item
            // carries the combined unread count.
            int unreadTotal = (int) OtherDbManager.getInstance().countUnreadTotal();
            List<CollectionsBean> list = new ArrayList<>();
            // limit(1) on the per-modular GROUP BY keeps only the newest of those grouped rows.
            SystemReceiver systemReceiver = databaseManager.getDaoSession().getSystemReceiverDao()
                    .queryBuilder()
                    .where(SystemReceiverDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemReceiverDao.Properties.Modular.in(1, 2, 3, 4, 5, 6, 10),
                            SystemReceiverDao.Properties.ServiceTime.le(DateTimeUtils.toSeconds(System.currentTimeMillis())), new WhereCondition.StringCondition(SystemReceiverDao.Properties.OperateId.columnName + " <> 3 GROUP BY " + SystemReceiverDao.Properties.Modular.columnName))
                    .orderDesc(SystemReceiverDao.Properties.ServiceTime)
                    .limit(1)
                    .unique();
            if (systemReceiver != null) {
                systemReceiver.setDisplay(unreadTotal);
                list.add(new CollectionsBean(systemReceiver.getServiceTime(), systemReceiver));
            }

            SystemMessage systemMessage = databaseManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder().where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), SystemMessageDao.Properties.Type.in(1001, 1002, 1003, 1004, 1005, 1006, 1007)).orderDesc(SystemMessageDao.Properties.ServiceTime).limit(1).unique();
            if (systemMessage != null) {
                systemMessage.setDisPlay(unreadTotal);
                list.add(new CollectionsBean(systemMessage.getServiceTime(), systemMessage));
            }
            // Sorting with CollectionsBean's ordering and taking the first element picks one of
            // the two candidates. The list can be empty, in which case only the user, if any, is
            // returned.
            if (list.size() > 0) {
                Collections.sort(list);
                homeItems.add(list.get(0).getObject());
            }
            return homeItems;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
        return null;
    }

}
