/*
 * Singleton data-access layer over the greenDAO session for contacts (UserInfoBean), label and
 * group rows (LabelBean), dial-speed call lists and their tasks, number-check records, calendar
 * labels and system messages. Most queries are scoped to the login ID read from GlobalPreference
 * through the PRIMARY_ID column. Rows also carry an OperateID sync mark: local edits set 1 for
 * rows without a server Id, 2 for edited rows that have one and 3 for deletions awaiting upload,
 * and the SubmitReturn methods reset it to 0 or remove the row once the server answers. Writes
 * that change contacts or labels broadcast a URI to registered OnDataChange observers through the
 * static notifyChanged. Several methods clear the session cache before or after raw SQL so that
 * later queries reload entities from the database. Most methods catch and log exceptions with RLog
 * and return a default such as false, 0, an empty string, an empty list or null instead of
 * throwing.
 */
package com.lorveno.project.logic.greendao.dao;
import android.database.Cursor;
import android.text.TextUtils;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import android.content.Context;
import com.lorveno.project.logic.upload.DBVersionInfo;
import org.greenrobot.greendao.database.Database;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.gen.CheckSpaceDao;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.greenrobot.greendao.query.Query;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.greendao.gen.DialSpeedTaskBeanDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import android.os.Bundle;

/**
 * Uses the daoManager and observer list inherited from AbstractSQLManager. The static notify and
 * register methods all go through getInstance, so observers are reached only through the shared
 * instance, never through a separately constructed one.
 */
public class DBContacts extends AbstractSQLManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile DBContacts mInstance = null;
    /**
     * Page size for queryClientLabelPersonList and queryTagUsersByStrIds.
     * queryClientLabelPersonList overwrites it with any positive limitSize and never restores it.
     * After a call with limitSize 20, queryTagUsersByStrIds called with pageSize 0 also pages by
     * 20.
     */
    private int defaultPageSize = 10;

    /**
     * Lazily creates the singleton with double-checked locking. The unsynchronized first check
     * avoids locking once the instance exists, and the second check inside the lock stops two
     * threads that both saw null from creating two instances. The monitor is DaoManager.class,
     * which is shared with any other code that synchronizes on that class.
     */
    public static DBContacts getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DBContacts();
                }
            }
        }
        return mInstance;
    }

    /**
     * Static entry point called after writes. It hands the URI to the singleton's inherited
     * notifyObservers, so only observers added through registerObserver are told.
     */
    public static void notifyChanged(String uri) {
        getInstance().notifyObservers(uri);
    }

    /**
     * Adds o to the singleton's observer list; pair it with unregisterObserver to remove it again.
     */
    public static void registerObserver(OnDataChange o) {
        getInstance().addObserver(o);
    }

    /**
     * Removes o from the singleton's observer list.
     */
    public static void unregisterObserver(OnDataChange o) {
        getInstance().removeObserver(o);
    }

    /*
       用户信息
    */

    public void getClear() {
        // Clears greenDAO's identity-scope cache for every DAO in the session. The next query then
        // builds new entity objects from the database instead of returning cached ones, including
        // objects whose rows were changed by raw SQL.
        daoManager.getDaoSession().clear();
    }


    /**
     * Searches the login's contacts for a substring and returns one page of at most 15 rows. page
     * is zero-based, so page 2 gives offset 30 and rows 31 to 45. A type of 0 searches every
     * contact type; any other value restricts the search to that Type. Returns an empty list when
     * the query fails.
     */
    public List<UserInfoBean> contactsSearchUserInfo(String searchStr, int page, int type) {
        List<UserInfoBean> userInfoBeans = new ArrayList<>();
        try {
            QueryBuilder builder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder();
            builder.where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            if (type != 0) {
                builder.where(UserInfoBeanDao.Properties.Type.eq(type));
            }

            // When isHidePhoneNumber(type) is true, the phone columns and the vCard text are left
            // out of the search entirely, so only the name, name spelling and T9 keys can match.
            boolean isPwdT9Setting = GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(type);
            if (isPwdT9Setting) {
                // whereOr adds one parenthesised OR group, which greenDAO ANDs with the login and
                // type conditions above.
                builder.whereOr(UserInfoBeanDao.Properties.UserName.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.T9.like("%" + searchStr + "%"));
            } else {
                // Phone numbers match only on rows whose Type is not 1. They are written as raw
                // StringConditions so that the AND sits inside each OR alternative. Name, vCard
                // text, spelling and T9 still match rows of every type, and the search text is
                // bound to each ? as a parameter.
                builder.whereOr(new WhereCondition.StringCondition("(" + UserInfoBeanDao.Properties.MobilePhone.columnName + " LIKE ? AND " + UserInfoBeanDao.Properties.Type.columnName + " <>1" + ")", "%" + searchStr + "%"), new WhereCondition.StringCondition("(" + UserInfoBeanDao.Properties.TelePhone.columnName + " LIKE ? AND " + UserInfoBeanDao.Properties.Type.columnName + " <>1" + ")", "%" + searchStr + "%"), UserInfoBeanDao.Properties.UserName.like("%" + searchStr + "%"), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%" + searchStr + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.T9.like("%" + searchStr + "%"));
            }
            // limit and offset apply after the filters. No order is set, so page contents follow
            // SQLite's row order.
            builder.limit(15);
            builder.offset(15 * page);
            userInfoBeans = builder.list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return userInfoBeans;
    }

    /**
     * Removes only the task row whose key is curTaskId. DIAL_SPEED rows that still carry this task
     * Id are left for deleteSpeedToTask. Failures are logged and swallowed.
     */
    public void deleteSpeedTaskList(long curTaskId) {
        try {
            daoManager.getDaoSession().getDialSpeedTaskBeanDao().deleteByKey(curTaskId);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /*
       标签
    */
    public List<LabelBean> getContactsClientLabelGroupListForCheck() {
        List<LabelBean> labelBeans = new ArrayList<>();
        LabelBean labelBean = null;
        Cursor cursor = null;
        try {
            labelBeans = new ArrayList<>();
            labelBean = new LabelBean();
            // The default group exists in memory only and is never saved, so it has no Id or
            // SysID.
            labelBean.setName("默认分组");
            String cids = null;
            String workId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();

            // GROUP_CONCAT joins the C_IDS strings of every type-6 label with commas, so labels
            // holding 3,4 and 7 give 3,4,7. With no type-6 rows the aggregate still returns one
            // row, whose IDS is NULL.
            cursor = getRDatabase().rawQuery("SELECT GROUP_CONCAT(C_IDS) AS IDS FROM LABEL_BEAN WHERE TYPE = 6 AND PRIMARY_ID = ?", new String[]{workId});
            if (cursor.moveToNext()) {
                cids = cursor.getString(cursor.getColumnIndex("IDS"));
            }
            // Closed before the cursor variable is reused; the finally block closes only the
            // cursor assigned last.
            cursor.close();
            // cids is spliced into the NOT IN list as SQL text, so it must be a comma list of
            // numbers. With 3,4,7 the query returns the type-1 Ids other than 3, 4 and 7, again
            // joined by commas.
            if (!StringUtils.isEmpty(cids)) {
                cursor = getRDatabase().rawQuery(" SELECT GROUP_CONCAT(ID) AS UID FROM LABEL_BEAN WHERE TYPE = 1 AND PRIMARY_ID = ? AND ID NOT IN(" + cids + ")", new String[]{workId});
            } else {
                cursor = getRDatabase().rawQuery(" SELECT GROUP_CONCAT(ID) AS UID FROM LABEL_BEAN WHERE TYPE = 1 AND PRIMARY_ID = ? ", new String[]{workId});
            }
            if (cursor.moveToNext()) {
                // When every type-1 label is excluded or none exists, UID is NULL, and the default
                // group's CIds is set to that null.
                labelBean.setCIds(cursor.getString(cursor.getColumnIndex("UID")));
            }
            labelBeans.add(labelBean);
            // Only type-6 labels with an OperateID other than 2 are listed; rows marked 1 or 3
            // still appear.
            labelBeans.addAll(daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(6), LabelBeanDao.Properties.OperateID.notEq(2)).orderAsc(LabelBeanDao.Properties.Sort, LabelBeanDao.Properties.Id).list());
        } catch (Exception e) {
            RLog.e(e.toString());
            labelBeans = new ArrayList<>();
        } finally {
            if (cursor != null) cursor.close();
        }
        return labelBeans;
    }

    /**
     * Reports whether the login already has 50 or more labels of this type that are not marked for
     * deletion. A count of 49 returns false and 50 returns true. Errors return false.
     */
    public boolean checkLabelCount(int type) {
        try {
            long number = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3)).count();
            return number > 49;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Deletes the label with the given SysID for the current login. A label with a positive server
     * Id is kept and marked OperateID 3, so queryLabelSubmit with 3 picks it up for upload; a
     * label with Id 0 or below is deleted at once. Returns true and notifies label observers even
     * when no label matched. Returns false only when the query or write throws, including when
     * several rows share the SysID.
     */
    public boolean deleteLabel(String labelID) {
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.SysID.eq(labelID)).unique();
            if (labelBean != null) {
                if (labelBean.getId() > 0) {
                    labelBean.setOperateID(3);
                    daoManager.getDaoSession().getLabelBeanDao().update(labelBean);
                } else {
                    daoManager.getDaoSession().getLabelBeanDao().delete(labelBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

    /**
     * Finds the contact whose server Id is id within one Type. Returns null for an empty id, for
     * no match, and for an error such as unique() finding more than one row.
     */
    public UserInfoBean getContactByServerId(String id, int type) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.Id.eq(id)).unique();
            if (userInfoBean == null) {
                return null;
            }
            return userInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes a contact found by its server Id. If isEmptyZero says the stored row has an Id, the
     * caller's bean (not the stored one) is marked OperateID 3, given the stored SysID and written
     * back, so every field of the passed bean overwrites the stored row. Otherwise the stored row
     * is removed by its SysID key. Afterwards the cache is cleared and user-info observers are
     * notified; a missing row still returns true.
     */
    public boolean deleteUserInfo(UserInfoBean userInfoBean) {
        try {
            // limit(1) keeps unique() from throwing when several rows share the server Id.
            UserInfoBean localUserInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfoBean.getId())).limit(1).unique();
            if (localUserInfoBean != null) {
                if (!StringUtils.isEmptyZero(localUserInfoBean.getId())) {
                    userInfoBean.setOperateID(3);
                    userInfoBean.setSysID(localUserInfoBean.getSysID());
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                } else {
                    // deleteByKey takes SysID here, which shows that SysID is the entity key of
                    // USER_INFO_BEAN.
                    daoManager.getDaoSession().getUserInfoBeanDao().deleteByKey(localUserInfoBean.getSysID());
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        getClear();
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Removes the stored contact matching the bean's server Id at once, with no OperateID 3 mark,
     * so nothing is queued for upload. Unlike deleteUserInfo, it does not clear the session cache.
     */
    public boolean deleteUserInfoNoTag(UserInfoBean userInfoBean) {
        try {
            UserInfoBean localUserInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfoBean.getId())).limit(1).unique();
            if (localUserInfoBean != null) {
                daoManager.getDaoSession().getUserInfoBeanDao().delete(localUserInfoBean);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Raw SQL that removes every USER_INFO_BEAN row of the given type for all logins, because
     * there is no PRIMARY_ID condition. It runs through the label DAO's Database, which is the
     * same session database. No observers are notified, and the cache keeps any entities already
     * loaded.
     */
    public boolean deleteUserInfo(int type) {
        try {
            daoManager.getDaoSession().getLabelBeanDao().getDatabase().execSQL("delete from  USER_INFO_BEAN where type = " + type);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns the avatar of the login's contact with this chat Id. Returns null for an empty
     * chatId or an error, and an empty string when no row matches. Several rows sharing the chat
     * Id make unique() throw, which also gives null.
     */
    public String getAvatarByChatId(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }
        try {
            UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.ChatID.eq(chatId)).unique();
            if (userInfoBean == null) {
                return "";
            }
            return userInfoBean.getAvatar();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up a contact by SysID, the local key, within the current login. Returns null for empty
     * input, no match or an error.
     */
    public UserInfoBean getContactByLocalId(String localId) {
        if (TextUtils.isEmpty(localId)) {
            return null;
        }
        try {
            UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.SysID.eq(localId)).unique();
            return userInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取日历标签的最新服务时间
     */
    public long getCalendarServiceTime() {
        try {
            CalendarLabelBean calendarLabelBean = daoManager.getDaoSession().getCalendarLabelBeanDao().queryBuilder().where(CalendarLabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())).orderDesc(CalendarLabelBeanDao.Properties.ServiceTime).limit(1).unique();
            if (calendarLabelBean != null) {
                return calendarLabelBean.getServiceTime();
            } else {
                return 0;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0;
        }
    }

    /**
     * Returns Label1 of the first DIAL_SPEED row of the task. limit(1) keeps unique() from
     * throwing when many rows share the task. When no row exists, dialSpeed is null, the getter
     * call throws, and the catch returns an empty string.
     */
    public String getDialSpeedLabel1(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            return dialSpeed.getLabel1();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * Same lookup as getDialSpeedLabel1, returning Label2.
     */
    public String getDialSpeedLabel2(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            return dialSpeed.getLabel2();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * Same lookup as getDialSpeedLabel1, returning Label3.
     */
    public String getDialSpeedLabel3(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            return dialSpeed.getLabel3();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * Deletes the login's DIAL_SPEED rows for curTaskId together with the unassigned rows whose
     * TaskId is 0. Rows with TaskId -1 are kept.
     */
    public void deleteSpeedToTask(long curTaskId) {
        try {
            String deleteSQL = "DELETE FROM DIAL_SPEED WHERE " + DialSpeedDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND (" + DialSpeedDao.Properties.TaskId.columnName + " = " + curTaskId + " OR " + DialSpeedDao.Properties.TaskId.columnName + " = 0)";
            getRDatabase().execSQL(deleteSQL);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Removes every LABEL_BEAN row of the given type for all logins, without notifying observers.
     * Returns false only when the SQL throws.
     */
    public boolean deleteLabel(int type) {
        try {
            daoManager.getDaoSession().getLabelBeanDao().getDatabase().execSQL("delete from LABEL_BEAN where type = " + type);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Applies the server's answers to a contact upload, entry by entry. OperateID 1 stores the
     * server Id from Success_id and resets the mark to 0. OperateID 2 only resets the mark.
     * OperateID 3 removes the row by its SysID key, and any other code is ignored. The loop runs
     * without a transaction, so an exception stops it with earlier rows already changed and
     * returns false without clearing the cache or notifying.
     */
    public boolean UserInfoSubmitReturn(List<SubmitReturnBean> entity) {
        try {
            for (SubmitReturnBean bean : entity) {
                switch (bean.getOperateID()) {
                    case 1: {
                        // The row is found by SysID because the server Id is only written by this
                        // step.
                        UserInfoBean localUserInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        if (localUserInfoBean != null) {
                            localUserInfoBean.setId(bean.getSuccess_id());
                            localUserInfoBean.setOperateID(0);
                            daoManager.getDaoSession().getUserInfoBeanDao().update(localUserInfoBean);
                        }
                        break;
                    }
                    case 2: {
                        UserInfoBean localUserInfoBean1 = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        if (localUserInfoBean1 != null) {
                            localUserInfoBean1.setOperateID(0);
                            daoManager.getDaoSession().getUserInfoBeanDao().update(localUserInfoBean1);
                        }
                        break;
                    }
                    case 3: {
                        daoManager.getDaoSession().getUserInfoBeanDao().deleteByKey(bean.getSysId());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Clearing the cache drops entities that no longer match their rows before observers hear
        // of the change.
        getClear();
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Server-answer handler for labels, mirroring UserInfoSubmitReturn. It matches by SysID alone,
     * without the login filter, and converts Success_id to a long with StringUtils.stringToLong.
     * If no label is found for case 1 or 2, labelBean is null, the call throws, and the method
     * stops and returns false. It neither clears the cache nor notifies.
     */
    public boolean LabelSubmitReturn(List<SubmitReturnBean> entity) {
        try {
            for (SubmitReturnBean bean : entity) {
                switch (bean.getOperateID()) {
                    case 1: {
                        LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        labelBean.setId(StringUtils.stringToLong(bean.getSuccess_id()));
                        labelBean.setOperateID(0);
                        daoManager.getDaoSession().getLabelBeanDao().update(labelBean);
                        break;
                    }
                    case 2: {
                        LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        labelBean.setOperateID(0);
                        daoManager.getDaoSession().getLabelBeanDao().update(labelBean);
                        break;
                    }
                    case 3: {
                        daoManager.getDaoSession().getLabelBeanDao().deleteByKey(bean.getSysId());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Gives the 1-based position of row markId among the task's displayed rows ordered by Id, by
     * counting displayed rows whose Id is at most markId. Displayed Ids 3, 5 and 9 with markId 5
     * give 2. Returns 0 on error.
     */
    public int getDialSpeedPhoneMark(long curTaskId, long markId) {
        try {
            long count = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId), DialSpeedDao.Properties.DisPlay.eq(1), DialSpeedDao.Properties.Id.le(markId)).count();
            return (int) count;
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0;
        }
    }

    /**
     * Returns the Id of a displayed row of the task whose Filter is 1, or 0 when there is none.
     * updateDialSpeedSign and updateDialSpeedCheckSpaceList reset Filter to 0 across a task before
     * setting it on one row, so at most one such row is expected. limit(1) keeps unique() from
     * throwing otherwise.
     */
    public long getDialSpeedPhoneMarkId(long ProjectId){
        long id = 0;
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(ProjectId),
                            DialSpeedDao.Properties.DisPlay.eq(1),
                            DialSpeedDao.Properties.Filter.eq(1)
                    ).limit(1).unique();
            if (dialSpeed !=null) id = dialSpeed.getId();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return id;
    }
    /**
     * Counts the login's DIAL_SPEED rows with TaskId 0, the same rows deleteSpeedToTask also
     * removes. Returns 0 when the query fails.
     */
    public long getDialSpeedTaskUnclassified(){
        long count = 0;
        try {
            count = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(0)
                    ).count();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return count;
    }

    /**
     * 查询权限（可查看）
     */
    public String getJurisdiction(Context context)
    {
        Cursor cursor = null;
        try
        {
            // getCompanyJurisdiction must not return null here, since equals is called on its
            // result.
            if (GlobalPreference.getInstance(context).getCompanyJurisdiction().equals("0"))
            {
                cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT GROUP_CONCAT(ID) AS IDS FROM USER_INFO_BEAN WHERE TYPE = 2 AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID(),null);
                // GROUP_CONCAT always yields exactly one row, so this loop returns on its first
                // pass and works as an if.
                while (cursor.moveToNext())
                {
                    return cursor.getString(cursor.getColumnIndex("IDS")) + "," + GlobalPreference.getInstance(context).getPostID();
                }
            }
            else
            {
                // The WITH clause walks the label tree downwards: it starts from the jurisdiction
                // Ids and repeatedly adds labels whose PARENTE_ID is already in the set. With
                // jurisdiction 5, label 8 under 5 and label 12 under 8, the set is 5, 8, 12. A
                // colleague matches only if SUPREIOR_ID equals one of these as a whole string. The
                // jurisdiction text is spliced in as SQL, so it must be a comma list of Ids.
                cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT GROUP_CONCAT(ID) AS IDS FROM USER_INFO_BEAN WHERE TYPE = 2"
                        + " AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID()
                        + " AND SUPREIOR_ID in (WITH UserTree AS (SELECT * from LABEL_BEAN where id in (" + GlobalPreference.getInstance(context).getCompanyJurisdiction()
                        + ") UNION ALL  SELECT LABEL_BEAN.* from UserTree  JOIN LABEL_BEAN on UserTree.ID = LABEL_BEAN.PARENTE_ID )"
                        + "SELECT UserTree.ID FROM UserTree)",null);
                while (cursor.moveToNext())
                {
                    return cursor.getString(cursor.getColumnIndex("IDS")) + "," + GlobalPreference.getInstance(context).getPostID();
                }
            }
        }
        catch (Exception e)
        {
            RLog.e( e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return "";
    }

    /**
     * 查询权限（可查看）
     */
    public String getJurisdictionForCId(Context context)
    {
        Cursor cursor = null;
        try
        {
            if (GlobalPreference.getInstance(context).getCompanyJurisdiction().equals("0"))
            {
                cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT GROUP_CONCAT(ID) AS IDS FROM LABEL_BEAN WHERE TYPE = 2 AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID(),null);
                while (cursor.moveToNext())
                {
                    return cursor.getString(cursor.getColumnIndex("IDS")) + "," + GlobalPreference.getInstance(context).getPostID();
                }
            }
            else
            {
                // Here the descendant set filters LABEL_BEAN.ID itself. Jurisdiction 5 with
                // descendants 8 and 12 yields 5,8,12 plus the post Id, provided those labels are
                // type 2 and belong to the login.
                cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT GROUP_CONCAT(ID) AS IDS FROM LABEL_BEAN WHERE TYPE = 2"
                        + " AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID()
                        + " AND ID in (WITH UserTree AS (SELECT * from LABEL_BEAN where id in (" + GlobalPreference.getInstance(context).getCompanyJurisdiction()
                        + ") UNION ALL  SELECT LABEL_BEAN.* from UserTree  JOIN LABEL_BEAN on UserTree.ID = LABEL_BEAN.PARENTE_ID )"
                        + "SELECT UserTree.ID FROM UserTree)",null);
                while (cursor.moveToNext())
                {
                    return cursor.getString(cursor.getColumnIndex("IDS")) + "," + GlobalPreference.getInstance(context).getPostID();
                }
            }
        }
        catch (Exception e)
        {
            RLog.e( e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return "";
    }
    /**
     * Labels of labelType in Sort order, excluding OperateID 2 but keeping rows marked 1 or 3.
     * Returns an empty list on error.
     */
    public List<LabelBean> getLabelList(int labelType){
        try {
            return daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(labelType),
                            LabelBeanDao.Properties.OperateID.notEq(2))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Newest ServiceTime among the login's labels of labelType. Returns 0 when there are none or
     * on error.
     */
    public long getLabelServiceTime(int labelType) {
        long serviceTime = 0;
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.Type.eq(labelType),
                            LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .orderDesc(LabelBeanDao.Properties.ServiceTime)
                    .limit(1).unique();
            if (labelBean != null) serviceTime = labelBean.getServiceTime();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return serviceTime;
    }

    /**
     * Customers (type 1) not marked for deletion whose latitude and longitude are both non-zero,
     * in Id order. Returns an empty list on error.
     */
    public List<UserInfoBean> getLocationList(){
        try {
            return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                    UserInfoBeanDao.Properties.Type.eq(1),
                    UserInfoBeanDao.Properties.OperateID.notEq(3),
                    UserInfoBeanDao.Properties.Latitude.notEq(0), UserInfoBeanDao.Properties.Longitude.notEq(0))
                    .orderAsc(UserInfoBeanDao.Properties.Id).list();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * 获取数据库
     */
    public Database getRDatabase(){
        return daoManager.getDaoSession().getUserInfoBeanDao().getDatabase();
    }

    /**
     * Unlike getLabelList, returns labels of every OperateID, in Sort order. Returns an empty list
     * on error.
     */
    public List<LabelBean> getStageList(int labelType){
        try {
            return daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(labelType))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return new ArrayList<>();
    }
    /**
     * Returns the name of a stage label (type 5). stageID 0 picks the stage with the lowest Sort.
     * Any other Id picks that stage and falls back to the lowest-Sort stage when it does not
     * exist, so stageID 42 with no such stage returns the first stage's name. Returns an empty
     * string when the login has no stages or on error.
     */
    public String getStageName(int stageID){
        try {
            LabelBean labelBean;
            if (stageID == 0){
                labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                LabelBeanDao.Properties.Type.eq(5))
                        .orderAsc(LabelBeanDao.Properties.Sort).limit(1).unique();
            } else {
                labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                LabelBeanDao.Properties.Id.eq(stageID),
                                LabelBeanDao.Properties.Type.eq(5))
                        .orderAsc(LabelBeanDao.Properties.Sort).limit(1).unique();
                if (labelBean == null){
                    labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                    LabelBeanDao.Properties.Type.eq(5))
                            .orderAsc(LabelBeanDao.Properties.Sort).limit(1).unique();
                }
            }
            if (labelBean != null) return labelBean.getName();
        } catch (Exception e){
            RLog.e( e.toString());
        }
        return "";
    }

    /**
     * 获取阶段占比
     */
    public List<LabelBean> getStageProportion() {
        // Clearing first makes the query below build new LabelBean objects instead of returning
        // cached ones, which may still carry sizes from an earlier call.
        daoManager.getDaoSession().clear();
        Cursor cursor = null;
        List<LabelBean> stage = null;
        try {
            stage = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(5),
                            LabelBeanDao.Properties.OperateID.notEq(2))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
            if (stage == null || stage.size() == 0) return stage;
            // Counts type-1 contacts grouped by STAGE_ID in a single pass, giving one row per
            // distinct stage value.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT count(ID) AS SIZE,STAGE_ID FROM USER_INFO_BEAN WHERE type = 1 AND PRIMARY_ID = '" +
                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + "' GROUP BY STAGE_ID",null);
            while (cursor.moveToNext()) {
                int saleID = cursor.getInt(cursor.getColumnIndex("STAGE_ID"));
                // Each count goes to the first stage that matches: STAGE_ID 0 to the stage whose
                // Sort is 1, any other value to the stage with that Id. Counts (4, stage 0) and
                // (7, stage 12) set 4 on the Sort-1 stage and 7 on stage 12. setSize replaces the
                // value, so if stage 12 is also the Sort-1 stage, the row read later wins. Counts
                // for stages not in the list are dropped.
                for (LabelBean bean : stage) {
                    // Customers without a stage count towards the first stage
                    if (saleID == 0 && bean.getSort() == 1) {
                        bean.setSize(cursor.getInt(cursor.getColumnIndex("SIZE")));
                        break;
                    } else if (saleID == bean.getId()) {
                        bean.setSize(cursor.getInt(cursor.getColumnIndex("SIZE")));
                        break;
                    }
                }
            }
        } catch (Exception e){
            RLog.e( e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return stage;
    }

    /**
     * 获取数据端口版本时间
     */
    public DBVersionInfo getLocalVersionTime(Context context){
        DBVersionInfo dbVersionInfo = new DBVersionInfo(context);
        Cursor cursor = null;
        try{
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME,TYPE  from USER_INFO_BEAN WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " GROUP BY TYPE",null);
            // GROUP BY TYPE yields one row per contact type. Only types 2 and 3 are used here;
            // customers (type 1) are handled by the next two queries.
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("TYPE"))){
                    case 2:
                        dbVersionInfo.setCompanyAddressBook(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        dbVersionInfo.setPersonalAddressBook(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();

            // Customers whose CHAT_ID equals the login's post Id count as the user's own, and the
            // next query takes the rest as shared. Without GROUP BY, max always returns one row,
            // which is NULL when nothing matches.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME)AS SERVICE_TIME,TYPE FROM USER_INFO_BEAN WHERE CHAT_ID = '"
                    + GlobalPreference.getInstance(context).getPostID() + "' AND TYPE = 1 AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID(),null);
            while (cursor.moveToNext()){
                dbVersionInfo.setClientAddressBook(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
            }
            cursor.close();

            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME)AS SERVICE_TIME,TYPE FROM USER_INFO_BEAN WHERE CHAT_ID <> '"
                    + GlobalPreference.getInstance(context).getPostID() + "' AND TYPE = 1 AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID(),null);
            while (cursor.moveToNext()){
                dbVersionInfo.setShareClientAddressBook(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
            }
            cursor.close();

            // Label types 1, 2 and 3 map to client, company and personal labels; other label
            // types, such as stages, are ignored.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME,TYPE  from LABEL_BEAN WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " GROUP BY TYPE",null);
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("TYPE"))){
                    case 1:
                        dbVersionInfo.setClientLabel(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 2:
                        dbVersionInfo.setCompanyLabel(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        dbVersionInfo.setPersonalLabel(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();

            // SYSTEM_RECEIVER rows are grouped by MODULAR; only modules 2, 3, 5 and 6 have a field
            // in DBVersionInfo.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME,MODULAR  from SYSTEM_RECEIVER  WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " GROUP BY MODULAR",null);
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("MODULAR"))){
                    case 2:
                        dbVersionInfo.setFeedback(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        dbVersionInfo.setNotice(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 5:
                        dbVersionInfo.setApproval(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 6:
                        dbVersionInfo.setWorkReport(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();


            // Calendar rows with USER_TYPE 1 to 4 are split by Task_tag. This query takes rows
            // where it is not 1 for the calendar time; the next takes rows where it equals 1 for
            // the plan time.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME from CALENDAR_LABEL_BEAN WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " AND USER_TYPE in (1,2,3,4) AND " + CalendarLabelBeanDao.Properties.Task_tag.columnName + " <> 1",null);
            while (cursor.moveToNext()){
                dbVersionInfo.setCalendar(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
            }
            cursor.close();

            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME from CALENDAR_LABEL_BEAN WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " AND USER_TYPE in (1,2,3,4) AND " + CalendarLabelBeanDao.Properties.Task_tag.columnName + " = 1",null);
            while (cursor.moveToNext()){
                dbVersionInfo.setPlan(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
            }
            cursor.close();

        }catch (Exception e){
            RLog.e( e.toString());
        } finally {
            if (cursor != null) cursor.close();
        }
        return dbVersionInfo;
    }




    /**
     * 插入分享的联系人信息集合
     */
    public boolean insertUserInfoForShare(Context context, List<UserInfoBean> list) {
        if (list == null || list.isEmpty()) return false;
        try {
            for (UserInfoBean bean : list) {
                UserInfoBean oldBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                                UserInfoBeanDao.Properties.Type.eq(bean.getType()),
                                UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                        .limit(1).unique();
                /**操作标记为3的客户从本地删除**/
                if (bean.getOperateID() == 3 && oldBean != null) {
                    daoManager.getDaoSession().getUserInfoBeanDao().delete(oldBean);
                    continue;
                }
                if (oldBean != null) {
                    // Reusing the stored SysID, the entity key, makes insertOrReplace replace that
                    // row instead of adding a second one.
                    bean.setSysID(oldBean.getSysID());
                }
                // A new row is inserted, and a stored row marked 0 or 1 is overwritten; stored
                // rows marked 2 or 3 keep their unsent local changes.
                if (oldBean == null || (oldBean.getOperateID() != 2 && oldBean.getOperateID() != 3)) {
                    daoManager.getDaoSession().getUserInfoBeanDao().insertOrReplace(bean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 插入联系人信息集合
     */
    public boolean insertUserInfo(Context context, List<UserInfoBean> list) {
        if (list == null || list.isEmpty()) return false;
        try {
            for (UserInfoBean bean : list) {

                UserInfoBean oldBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                                UserInfoBeanDao.Properties.Type.eq(bean.getType()),
                                UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                        .limit(1).unique();
                /**操作标记为3的客户从本地删除，不再插入**/
                if (bean.getOperateID() == 3) {
                    if (oldBean != null) {
                        daoManager.getDaoSession().getUserInfoBeanDao().delete(oldBean);
                    }
                    continue;
                }
                if (oldBean != null) {
                    bean.setSysID(oldBean.getSysID());
                }
                // Stored rows marked 2 or 3 keep their local changes; all others are replaced by
                // the incoming bean.
                if (oldBean == null || (oldBean.getOperateID() != 3 && oldBean.getOperateID() != 2)) {
                    daoManager.getDaoSession().getUserInfoBeanDao().insertOrReplace(bean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        // Clearing the cache after the writes means later queries build entities from the new
        // rows.
        daoManager.getDaoSession().clear();
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }


    /**
     * 在一个事务中批量插入联系人信息
     */
    public boolean insertUserInfoForAll(final List<UserInfoBean> list) {
        try {
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (UserInfoBean bean : list) {
                        daoManager.getDaoSession().insert(bean);
                    }
                }
            });


        } catch (Exception e) {
            RLog.e(e.toString());
        }

        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 插入联系人信息
     */
    public boolean insertUserInfo(UserInfoBean bean) {
        try {
            if (bean.type == 2 && Integer.valueOf(bean.supreiorID) < 0) {
                bean.supreiorID = "0";
            }
            daoManager.getDaoSession().insert(bean);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 查询 Label 标签，按标签对联系人分组；
     * <p>
     * 未匹配到任何标签的联系人归入“未分类”分组
     */
    public List<ContactsGroupBean> queryClientLabelToSection(int type) {
        List<ContactsGroupBean> listSection = new ArrayList<>();
        ContactsGroupBean bean;
        try {

            // Clearing the cache first makes the queries below build new entity objects rather
            // than return cached ones.
            getClear();
            /**
             * 查询标签
             */
            List<LabelBean> labelBeanList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao
                    .Properties.PrimaryId.eq(
                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties
                    .Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3)).orderAsc(LabelBeanDao.Properties.Id)
                    .list();

            if (labelBeanList != null)
                for (LabelBean label : labelBeanList) {
                    bean = new ContactsGroupBean();
                    bean.setSysID(label.getSysID());
                    bean.setId(label.getId());
                    bean.setOperateID(label.getOperateID());
                    bean.setName(label.getName());
                    bean.setSort(label.getSort());
                    bean.setType(type);
                    listSection.add(bean);
                }

            /**
             * 默认分组（未分类）
             */
            bean = new ContactsGroupBean();
            bean.setSysID("0");
            bean.setId(0L);
            bean.setOperateID(0);
            bean.setName("未分类");
            bean.setSort(0);
            bean.setType(type);
            listSection.add(bean);

            // sectionLength includes the uncategorised section, whose Id 0 is compared too, so a
            // contact with supreiorID 0,5 lands in both section 0 and section 5.
            int sectionLength = listSection.size();

            /**
             * 查询联系人本地
             */
            List<UserInfoBean> userInfoBeanList = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(
                    UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3),
                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID())).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).build
                    ().forCurrentThread().list();

            for (UserInfoBean res : userInfoBeanList) {
                boolean haveGroup = false;
                if (TextUtils.isEmpty(res.supreiorID) || res.supreiorID.equals("0")) {
                    /**
                     * 匹配为未分类
                     */
                } else {
                    // A supreiorID of 5,9 puts the contact into sections 5 and 9 when both labels
                    // exist; a value of 7 with no label 7 matches nothing.
                    String[] supId = StringUtils.checkArr(res.supreiorID.split(","));
                    for (int i = 0; i < sectionLength; i++) {
                        for (String s : supId) {
                            if (String.valueOf(listSection.get(i).getId()).equals(s.trim())) {
                                listSection.get(i).addUserInfoBean(res);
                                haveGroup = true;
                            }
                        }
                    }
                }
                // Unmatched contacts have supreiorID blanked in memory only and join the
                // uncategorised section, which bean still refers to from its creation above.
                if (!haveGroup) {
                    res.supreiorID = "";
                    bean.addUserInfoBean(res);
                }
            }
            return listSection;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }





    /**
     * 按标签分页查询某类型的客户
     */
    public List<UserInfoBean> queryClientLabelPersonList(String keyword, int type, int limitLogic, int limitSize) {

        // A positive limitSize is stored in the field, so it also becomes the default for later
        // calls here and in queryTagUsersByStrIds.
        if (limitSize > 0)
            this.defaultPageSize = limitSize;
        try {
            /**
             * 查询联系人本地
             */
            List<UserInfoBean> userInfoBeanList = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(
                    UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3),
                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID()),
                    UserInfoBeanDao.Properties.SupreiorID.like("%" + keyword + "%")

            ).orderAsc(UserInfoBeanDao.Properties.ServiceTime).limit(defaultPageSize).offset(limitLogic).build().forCurrentThread().list();


            return userInfoBeanList;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }



    /**
     * 分页查询客户信息，页码按已加载的条数计算，结果追加到列表中
     */
    public void groupQueryUserInfo(PagingQuery<UserInfoBean> pageQuery, String keyword) {
        try {
            QueryBuilder<UserInfoBean> mqQueryBuild;
            if (pageQuery.searchType != 5) {
                mqQueryBuild = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                                .getLoginID()));
            } else {
                mqQueryBuild = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                                .getLoginID()), UserInfoBeanDao.Properties.ChatID.notEq(GlobalPreference.getInstance(CIOApplication
                                .getInstance()).getPostID()));
            }
            mqQueryBuild.where(UserInfoBeanDao.Properties.OperateID.notEq(3));
            if (pageQuery.searchType == 5) {
                mqQueryBuild.where(UserInfoBeanDao.Properties.Type.eq(1));
            } else if (pageQuery.searchType != 0) {
                mqQueryBuild.where(UserInfoBeanDao.Properties.Type.eq(pageQuery.searchType));
            }
            // When customers' phone numbers are hidden (isHidePhoneNumber(1)), T9 mode drops
            // customers altogether, while the plain mode below only stops phone columns from
            // matching customers.
            if (pageQuery.isT9) {
                if (!GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1)) {
                    mqQueryBuild.whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.T9.like("%" + keyword + "%")
                    );
                } else {
                    // The chained where and whereOr require Type to differ from 1 and at least one
                    // of the OR conditions to match.
                    mqQueryBuild.where(UserInfoBeanDao.Properties.Type.notEq(1)).whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.T9.like("%" + keyword + "%")
                    );
                }
            } else {
                if (!GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1)) {
                    mqQueryBuild.whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.Namespell.like("%" + keyword + "%")
                    );
                } else {
                    // Each phone alternative carries its own Type <> 1 test, so customers can
                    // still match by name, vCard text or name spelling, but not by number.
                    mqQueryBuild.whereOr(
                            new WhereCondition.StringCondition(
                                    "("
                                            +

                                            UserInfoBeanDao.Properties.MobilePhone.columnName
                                            + " LIKE ? AND "
                                            +

                                            UserInfoBeanDao.Properties.Type.columnName
                                            + " <>1)",
                                    "%" + keyword + "%"
                            ),
                            new WhereCondition.StringCondition(
                                    "("
                                            +
                                            UserInfoBeanDao.Properties.TelePhone.columnName
                                            + " LIKE ? AND "
                                            +

                                            UserInfoBeanDao.Properties.Type.columnName
                                            + " <>1)",
                                    "%" + keyword + "%"
                            ),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.Namespell.like("%" + keyword + "%")
                    );
                }
            }

            // The page number is derived from what is already loaded: 20 loaded with pageSize 10
            // gives page 2 and offset 20, fetching rows 21 to 30. pageSize must not be 0, or the
            // integer division throws and the exception is caught.
            pageQuery.page = pageQuery.mList.size() / pageQuery.pageSize;
            mqQueryBuild.limit(pageQuery.pageSize).offset(pageQuery.pageSize * (pageQuery.page));
            List<UserInfoBean> list = mqQueryBuild.list();
            pageQuery.mList.addAll(list);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    /**
     * 查询客户标签集合
     */
    public List<LabelBean> queryClientLabelList(int type) {
        try {
            List<LabelBean> labelBeanList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(1))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            return labelBeanList;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 插入速拨任务
     *
     * @param item 传入的任务对象
     */
    public long insertSpeedTaskList(DialSpeedTaskBean item) {
        long mRow = 0;
        try {
            mRow = daoManager.getDaoSession().getDialSpeedTaskBeanDao().insert(item);
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return mRow;
    }

    /**
     * 批量插入联系人标签集合
     */
    public boolean insertLabel(List<LabelBean> list, int info_type) {
        if (list == null || list.isEmpty()) return false;
        try {
            /**类型5、6：先清除该类型的全部标签，再整体插入*/
            if (info_type == 6 || info_type == 5) {
                List<LabelBean> dbList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(info_type)).list();
                if (dbList != null && dbList.size() > 0) {
                    for (LabelBean labelBean : dbList) {
                        daoManager.getDaoSession().getLabelBeanDao().delete(labelBean);
                    }
                }
                for (LabelBean bean : list) {
                    daoManager.getDaoSession().getLabelBeanDao().insert(bean);
                }
            } else {
                List<LabelBean> insertList = new ArrayList<>();
                List<LabelBean> deleteList = new ArrayList<>();
                for (LabelBean bean : list) {
                    LabelBean oldBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                    LabelBeanDao.Properties.Type.eq(bean.getType()),
                                    LabelBeanDao.Properties.Id.eq(bean.getId()))
                            .unique();
                    // Copying the stored SysID makes both the delete and the insertOrReplace below
                    // address the stored row.
                    if (oldBean != null)
                        bean.setSysID(oldBean.getSysID());

                    // Incoming OperateID 3 rows are deleted. Other rows are written unless the
                    // stored label has a pending local update (2) or deletion (3).
                    if (bean.getOperateID() == 3)
                        deleteList.add(bean);
                    else if (oldBean == null || (oldBean.getOperateID() != 3 && oldBean.getOperateID() != 2)) {
                        insertList.add(bean);
                    }
                }
                // Deletes run before inserts, each batch in its own transaction.
                daoManager.getDaoSession().getLabelBeanDao().deleteInTx(deleteList);
                daoManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(insertList);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        getClear();
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Inserts bean unless the login already has a label of the same type with the same name.
     * Returns the new row Id, or 0 for a duplicate name or on error. Label observers are notified
     * whenever no exception occurs, including when nothing was inserted.
     */
    public long insertLabel(Context context, LabelBean bean) {
        long mRow = 0;
        try {
            Cursor cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Name.eq(bean.getName()),
                            LabelBeanDao.Properties.Type.eq(bean.getType()))
                    .buildCursor().query();
            // Only existence is needed, so the first row decides and the cursor is closed at once.
            boolean exists = cursor.moveToNext();
            cursor.close();
            if (!exists)
                mRow = daoManager.getDaoSession().insert(bean);

        } catch (Exception e) {
            RLog.e(e.toString());
            return 0;
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/LABEL/");
        return mRow;
    }

    /**
     * 插入速拨号码，已存在相同号码的跳过；
     * <p>
     * 返回插入的条数，出错时返回0
     */
    public int insertDialSpeed(List<DialSpeed> item) {
        int mRow = 0;
        try {
            for (DialSpeed bean : item) {
                /**
                 * 查询
                 */
                DialSpeed oldBean = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                        .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                DialSpeedDao.Properties.Phone.eq(bean.getPhone())).limit(1).unique();
                if (oldBean == null) {
                    bean.setTime(System.currentTimeMillis());
                    daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    mRow++;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            try {
                // The true flag adds IF NOT EXISTS, so an existing table is left untouched.
                DialSpeedDao.createTable(daoManager.getDaoSession().getDatabase(), true);
            } catch (Exception e1) {
                RLog.e(e1.toString());
            }
            return 0;
        }
        return mRow;
    }

    /**
     * Synchronises the TaskId -1 list from an outside list. A null or empty item list deletes
     * every TaskId -1 row for all logins. Otherwise all TaskId -1 rows are first marked as
     * dialled. Each item is then inserted when its phone is new for the login, or replaces the
     * stored row when the stored WxTaskId differs; a stored row with the same WxTaskId keeps Dial
     * 1 from that update.
     */
    public void insertDialSpeedOfWx(List<DialSpeed> item, String wxTaskID) {
        try {
            if (item == null || item.size() == 0) {
                daoManager.getDaoSession().getDatabase().execSQL(
                        "DELETE FROM DIAL_SPEED WHERE " + DialSpeedDao.Properties.TaskId.columnName + " = -1"
                );
            } else {
                getRDatabase().execSQL(
                        "UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Dial.columnName + " = 1 WHERE " + DialSpeedDao.Properties.TaskId.columnName + " = -1");
                String my_nBbrID = GlobalPreference.getInstance(CIOApplication.getInstance()).
                        getLoginID();
                // The phone lookup covers every task of the login, not just TaskId -1, so a
                // matching phone in another task is also deleted and replaced by the item when the
                // WxTaskIds differ.
                for (DialSpeed bean : item) {
                    /**
                     * 查询
                     */
                    DialSpeed oldBean = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                            .where(DialSpeedDao.Properties.PrimaryId.eq(my_nBbrID),
                                    DialSpeedDao.Properties.Phone.eq(bean.getPhone()))
                            .unique();
                    // unique() throws when the login has the phone more than once, and the catch
                    // ends the loop.
                    if (oldBean == null) {
                        bean.setTime(System.currentTimeMillis());
                        daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    } else if (!oldBean.getWxTaskId().equals(bean.getWxTaskId())) {
                        daoManager.getDaoSession().getDialSpeedDao().delete(oldBean);
                        bean.setTime(System.currentTimeMillis());
                        daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    }
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Returns the stored check record for mobile when its LastTime falls within the last 90 days,
     * otherwise null. Several matching records make unique() throw, which also gives null.
     */
    public CheckSpace queryCheckSpace(String mobile) {
        try {
            /*3个月前*/
            long threeMonthsAgo = System.currentTimeMillis() - 90 * 24 * 60 * 60 * 1000L;
            CheckSpace space = daoManager.getDaoSession().getCheckSpaceDao().queryBuilder()
                    .where(CheckSpaceDao.Properties.Mobile.eq(mobile), CheckSpaceDao.Properties.LastTime.ge(threeMonthsAgo)
                    )
                    .build().unique();
            if (space != null)
                return space;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }


    /**
     * 根据类型查询标签分组，并统计各分组下的联系人数量
     */
    public List<ContactsGroupBean> queryClientLabelToSection(int type, long timeFilterValue, int timeFilterOrder, int stageFilter, long stageFilterValue, long classnameContacts) {
        //查询本地标签数据
        List<LabelBean> labelBeans = null;
        List<ContactsGroupBean> sectionList = new ArrayList<>();
        Cursor ids = null;
        //查询无分组的联系人
        Cursor common = null;
        try {
            // For customers (type 1), classnameContacts selects the labels. A positive value takes
            // the type-1 labels listed in the CIds of the type-6 label with that Id. 0 takes
            // type-1 labels not listed in any type-6 label, and -1 leaves labelBeans null, so only
            // the uncategorised section exists. -2, and every other type, fall to the else branch
            // and use every label of that type not marked 3.
            if (type == 1 && classnameContacts != -2) {
                if (classnameContacts > 0) {
                    // limit(1) keeps unique() from throwing if several type-6 labels share the Id.
                    LabelBean label = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.Id.eq(classnameContacts), LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(6)).limit(1).unique();
                    QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                    queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                    // If the type-6 label is missing or has no CIds, labelBeans stays null and no
                    // label sections are built.
                    if (label != null && !StringUtils.isEmpty(label.getCIds())) {
                        // A leading comma is stripped so split does not produce an empty first Id:
                        // ,3,4 becomes 3,4.
                        if (label.getCIds().startsWith(",")) {
                            label.setCIds(label.getCIds().substring(1));
                        }
                        String[] split = label.getCIds().split(",");
                        List<String> strings = Arrays.asList(split);
                        queryBuilder.where(LabelBeanDao.Properties.Id.in(strings));
                        queryBuilder.orderAsc(LabelBeanDao.Properties.Id);
                        labelBeans = queryBuilder.list();
                    }
                } else if (classnameContacts == 0) {
                    QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                    queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                    //排除已归入 TYPE = 6 标签中的分组
                    String sql2 = "SELECT GROUP_CONCAT(C_IDS) AS IDS FROM " + "LABEL_BEAN" + " WHERE TYPE = 6 AND PRIMARY_ID = ?";
                    ids = getRDatabase().rawQuery(sql2, new String[]{GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()});
                    // GROUP_CONCAT of the type-6 C_IDS columns gives one comma list such as 3,4,7;
                    // those Ids are then excluded with notIn, each bound as a parameter.
                    if (ids.moveToNext()) {
                        String names = ids.getString(ids.getColumnIndex("IDS"));
                        if (!StringUtils.isEmpty(names)) {
                            List<String> strings = Arrays.asList(names.split(","));
                            queryBuilder.where(LabelBeanDao.Properties.Id.notIn(strings));
                        }
                    }
                    // finally also closes this cursor, which covers an exception thrown before
                    // this line.
                    ids.close();
                    labelBeans = queryBuilder.orderAsc(LabelBeanDao.Properties.Id).list();
                }
            } else {
                QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                labelBeans = queryBuilder.orderAsc(LabelBeanDao.Properties.Id).list();
            }
            //页面所需的标签实体封装
            if (labelBeans != null) {
                for (LabelBean labelBean : labelBeans) {
                    ContactsGroupBean sectionList2 = new ContactsGroupBean();
                    sectionList2.setSysID(labelBean.getSysID());
                    sectionList2.setId(labelBean.getId());
                    sectionList2.setOperateID(labelBean.getOperateID());
                    sectionList2.setName(labelBean.getName());
                    sectionList2.setSort(labelBean.getSort());
                    // Every section is typed 1, whatever type was requested.
                    sectionList2.setType(1);
                    sectionList.add(sectionList2);
                }
            }
            /**标签数据查询完毕*/

            ContactsGroupBean unClassify = new ContactsGroupBean();
            unClassify.setSysID("0");
            unClassify.setId(0L);
            unClassify.setOperateID(0);
            unClassify.setName("\u672a\u5206\u7c7b");
            unClassify.setSort(0);
            unClassify.setType(1);
            //无分组是否添加
            if (type == 3 || classnameContacts == -2 || classnameContacts == -1) {
                sectionList.add(unClassify);
            }
            String stagesSql = "";
            // The stage filter mirrors queryClientUserInfo: with stageFilter 1, contacts without a
            // stage (STAGE_ID 0) are kept as well. stageFilter 1, value 12, timeFilterOrder 1 and
            // time 1000 produce (STAGE_ID = 0 OR STAGE_ID = 12) AND CONTACT_TIME >= 1000.
            if (stageFilterValue != 0) {
                if (stageFilter == 1) {
                    stagesSql = " (STAGE_ID = 0 OR STAGE_ID = " + stageFilterValue + ") AND";
                } else {
                    stagesSql = " STAGE_ID = " + stageFilterValue + " AND";
                }
            }
            String timeSql;
            if (timeFilterOrder == 1) {
                // Long.valueOf only boxes the number; the value is written into the SQL as digits.
                timeSql = stagesSql + " CONTACT_TIME >= " + Long.valueOf(timeFilterValue);
            } else {
                timeSql = stagesSql + " CONTACT_TIME <= " + Long.valueOf(timeFilterValue);
            }
            //查询联系人分组属性和无分组联系人
            String sql = "SELECT count(U.SUPREIOR_ID) AS COUNT,U.SUPREIOR_ID AS IDS FROM " + "USER_INFO_BEAN" + " U WHERE U.TYPE = " + type + " AND U.PRIMARY_ID = ? AND" + timeSql + " GROUP BY U.SUPREIOR_ID";
            common = getRDatabase().rawQuery(sql, new String[]{GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()});
            while (common.moveToNext()) {
                int count = common.getInt(common.getColumnIndex("COUNT"));
                String name = common.getString(common.getColumnIndex("IDS"));
                boolean hasSet = false;
                //筛选非无分组联系人
                if (!StringUtils.isEmpty(name)) {
                    // Duplicate Ids in one string are removed before counting. A group 5,9,5 with
                    // count 3 therefore adds 3 to section 5 and 3 to section 9, not 6 to section
                    // 5.
                    List<String> stringValue = Arrays.asList(name.split(","));
                    Set<String> ids2 = new HashSet<String>(stringValue);
                    String[] idsToArrays = ids2.toArray(new String[0]);
                    for (String id : idsToArrays) {
                        for (ContactsGroupBean groupBean : sectionList) {
                            // A group adds its count to every section whose Id it lists, and
                            // hasSet records whether any section matched.
                            if (groupBean.getId() == StringUtils.stringToLong(id)) {
                                groupBean.setChildSize(groupBean.getChildSize() + count);
                                hasSet = true;
                            }
                        }

                    }
                    //归类列表-无分组联系人单独列出
                    //0分组下既不是无分组联系人，也不是归类联系人，才算作无分组联系人
                    if (!hasSet) {
                        //查询LabelBean表的客户分组中是否含有该ID（这部分数据不在客户分组列表中显示，所以统计此表未分组总数时，也应排除这类联系人）
                        long lableCount = 0;
                        // LABEL_BEAN is consulted only for customers in the -1 and -2 views. With
                        // -1 there are no label sections, so every non-empty group reaches this
                        // check. Such a group counts as uncategorised only if none of its Ids is a
                        // type-1 label not marked 3.
                        if (type == 1 && (classnameContacts == -2 || classnameContacts == -1)) {
                            List<String> stringValue2 = Arrays.asList(name.split(","));
                            QueryBuilder<LabelBean> queryBuilder2 = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                            queryBuilder2.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3),
                                    LabelBeanDao.Properties.Id.in(stringValue2));
                            lableCount = queryBuilder2.count();
                        }
                        if (lableCount == 0) {
                            // Strings holding several Ids are also recorded on the uncategorised
                            // section through addUnclassiFiedList.
                            if (name.contains(",")) {
                                unClassify.addUnclassiFiedList(name);
                            }
                            unClassify.setChildSize(unClassify.getChildSize() + count);
                        }
                    }
                } else {
                    unClassify.setChildSize(count);
                }
            }
            return sectionList;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            return null;
        } finally {
            if (ids != null) {
                ids.close();
            }
            if (common != null) {
                common.close();
            }
        }
    }

    /**
     * Fills caller-supplied sections with the login's contacts of this type that match the
     * contact-time and stage filters and are not marked 3, newest ServiceTime first. A contact
     * joins every section whose Id is in its supreiorID. A contact that matches none is blanked
     * and placed in a new section of its own, appended to sectionDatas. Returns false on error,
     * with sectionDatas possibly partly filled.
     */
    public boolean queryClientUserInfo(final List<ContactsGroupBean> sectionDatas, final int type, long timeFilterValue, int timeFilterOrder, int stagesFilter, long stagesFilterValue) {
        try {
            // listSize is read before the loop, so the single-contact sections appended below are
            // never matched against later contacts.
            int listSize = sectionDatas.size();
            QueryBuilder<UserInfoBean> queryBuilder = null;
            // The six builders differ only in their filters. timeFilterOrder 1 keeps ContactTime
            // at or after timeFilterValue, anything else at or before it. stagesFilterValue 0
            // ignores stage, stagesFilter 1 keeps stage 0 or the chosen stage, and any other value
            // keeps only the chosen stage.
            if (timeFilterOrder == 1) {
                if (stagesFilterValue == 0) {
                    queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(
                                    UserInfoBeanDao.Properties.Type.eq(type),
                                    UserInfoBeanDao.Properties.OperateID.notEq(3),
                                    UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                            )
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                } else {
                    if (stagesFilter == 1) {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    } else {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                        UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    }
                }
            } else {
                if (stagesFilterValue == 0) {
                    queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(
                                    UserInfoBeanDao.Properties.Type.eq(type),
                                    UserInfoBeanDao.Properties.OperateID.notEq(3),
                                    UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                            )
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                } else {
                    if (stagesFilter == 1) {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    } else {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                        UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    }
                }
            }
            // forCurrentThread returns the query instance bound to the calling thread, as greenDAO
            // expects for queries run on a thread other than the one that built them.
            Query<UserInfoBean> query = queryBuilder.build().forCurrentThread();
            List<UserInfoBean> sysList = query.list();
            boolean hasInGroup = false;
            for (UserInfoBean userInfoBean : sysList) {
                hasInGroup = false;
                for (int i = 0; i < listSize; i++) {
                    if (TextUtils.isEmpty(userInfoBean.supreiorID) || userInfoBean.supreiorID.equals("0")) {
                        //无分组
                    } else {
                        String[] ids = userInfoBean.supreiorID.split(",");
                        for (String gId : ids) {
                            if (String.valueOf(sectionDatas.get(i).getId()).equals(gId.trim())) {
                                // Any contact with Flag 1 sets the joined section's flag to 1;
                                // nothing here resets it.
                                if (userInfoBean.getFlag() == 1)
                                    sectionDatas.get(i).setFlag(1);
                                sectionDatas.get(i).addUserInfoBean(userInfoBean);
                                hasInGroup = true;
                            }
                        }
                    }
                }
                if (!hasInGroup) {
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean gs = new ContactsGroupBean();
                    gs.addUserInfoBean(userInfoBean);
                    gs.setType(type);
                    sectionDatas.add(gs);
                }
            }
            return true;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            return false;
        }
    }

    /**
     * 查询需要提交服务器的联系人
     */
    public List<Map<String, String>> queryClientUserInfoSubmit(int operateId, int type) {
        List<Map<String, String>> back = new ArrayList<>();
        //查询本地联系人数据
        try {
            List<UserInfoBean> listUserInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(
                            UserInfoBeanDao.Properties.Type.eq(type),
                            UserInfoBeanDao.Properties.OperateID.eq(operateId),
                            UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(50)
                    .build().forCurrentThread().list();

            for (UserInfoBean info : listUserInfo) {
                SubmitUserInfoBean newSubmit = new SubmitUserInfoBean();
                newSubmit.sysId = info.getSysID();
                newSubmit.id = info.getId();
                newSubmit.sex = info.getSex();
                newSubmit.operateID = info.getOperateID();
                newSubmit.cid = info.getSupreiorID();
                newSubmit.type = info.getType();
                newSubmit.vcard = info.getVcardString();
                newSubmit.cshare = info.getDepartmentID();
                newSubmit.pshare = info.getPostID();
                newSubmit.cshare = info.getDepartmentID();
                newSubmit.pshare = info.getPostID();
                newSubmit.coid = info.getCompany_id() + "";
                newSubmit.outlat = info.getLatitude() + "";
                newSubmit.outlng = info.getLongitude() + "";
                Map<String, String> valueMap = AppStringUtils.reflectToMap(newSubmit);
                if (!TextUtils.isEmpty(info.getCustomField()))
                    valueMap.putAll(StringUtils.transStringToMap(info.getCustomField()));
                back.add(valueMap);
            }
        } catch (Exception ex) {
            RLog.e(ex.toString());
            return null;
        }
        return back;
    }


    //查询客户信息
    public List<UserInfoBean> queryClientUserToSection(int client_type, long sortTime, int sort_type, int sort_step, long stageDate,
                                                       long supreior_id, int page, List<String> parentList) {
        try {
            QueryBuilder<UserInfoBean> qb = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder();
            qb.where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(UserInfoBeanDao.Properties.Type.eq(client_type));
            if (stageDate != 0) {
                if (sort_step == 1) {//新增排序
                    qb.whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stageDate));
                } else {
                    qb.where(UserInfoBeanDao.Properties.StageId.eq(stageDate));
                }
            }
            //排序属性的条件
            if (sort_type == 1) {
                qb.where(UserInfoBeanDao.Properties.ContactTime.ge(sortTime));
            } else {
                qb.where(UserInfoBeanDao.Properties.ContactTime.le(sortTime));
            }
            //supreior_id == 0  可能受限
            if (supreior_id == 0) {
                // The uncategorised view keeps contacts with no SUPREIOR_ID, or with a single Id
                // that is not a label of client_type for the login. Any parentList Ids are added
                // as further OR alternatives.
                if (parentList != null && parentList.size() > 0) {
                    List<Object> params = new ArrayList<>();
                    params.add(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
                    StringBuilder sId = new StringBuilder(" OR");
                    for (String id : parentList) {
                        // ids are bound as parameters, not written into the SQL
                        String parent = sId.toString().endsWith("OR") ? " SUPREIOR_ID = ?" : " OR SUPREIOR_ID = ?";
                        sId.append(parent);
                        params.add(id);
                    }
                    String sql = "(SUPREIOR_ID ISNULL OR SUPREIOR_ID = '' OR (SUPREIOR_ID NOT IN" +
                            "(SELECT ID FROM LABEL_BEAN L WHERE L.TYPE = " + client_type + " AND L.PRIMARY_ID = ?)" +
                            "AND SUPREIOR_ID NOT LIKE \"%,%\")" + sId.toString() + ")";
                    qb.where(new WhereCondition.StringCondition(sql, params.toArray()));
                } else {
                    // T is the alias greenDAO's QueryBuilder gives the main table, so
                    // T.SUPREIOR_ID and the bare SUPREIOR_ID name the same column.
                    String sql = " (SUPREIOR_ID ISNULL OR SUPREIOR_ID = '' OR (T.SUPREIOR_ID not LIKE('%,%') AND SUPREIOR_ID NOT IN" +
                            "(SELECT ID FROM LABEL_BEAN L WHERE L.TYPE = " + client_type + " AND L.PRIMARY_ID = ?)))";
                    qb.where(new WhereCondition.StringCondition(sql, GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
                }
            } else {
                //supreior_id != 0  无受限  切换参数为标签id和全部的情况
                String sql = "(SUPREIOR_ID = ? OR SUPREIOR_ID LIKE ? OR SUPREIOR_ID LIKE ? OR SUPREIOR_ID LIKE ?)";
                qb.where(new WhereCondition.StringCondition(sql, supreior_id, "%," + supreior_id, supreior_id + ",%", "%," + supreior_id + ",%"));
            }
            qb.where(UserInfoBeanDao.Properties.OperateID.notEq(3)).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
            qb.limit(10).offset(page * 10);
            return qb.build().list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * 同事
     */

    /**
     * 同事部门
     */
    public List<DBCompanyBean> queryCompanyLabel(boolean permission) {
        List<DBCompanyBean> list = new ArrayList<>();
        try {
            QueryBuilder qb = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
            List<LabelBean> mList = (List<LabelBean>) qb.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(2), LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort, LabelBeanDao.Properties.Id).list();
            if (mList != null) {
                for (LabelBean labelBean : mList) {
                    DBCompanyBean companyBean = new DBCompanyBean();
                    companyBean.setSysID(labelBean.getSysID());
                    companyBean.setId(labelBean.getId());
                    if (companyBean.getId() == 0) {//查询未分组的同事信息
                        companyBean.setId(-2L);
                    }
                    companyBean.setOperateID(labelBean.getOperateID());
                    companyBean.setParenteID(labelBean.getParenteID());
                    companyBean.setName(labelBean.getName());
                    companyBean.setSort(labelBean.getSort());
                    companyBean.setType(2);//同事
                    companyBean.setJurisdiction(permission);
                    list.add(companyBean);

                }
            }
            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Resolves comma lists of department Ids and colleague Ids into one comma list of names,
     * departments first. Departments 3,4 named A and B plus colleague 9 named C give A,B,C. Ids
     * that match nothing are skipped; an empty result or an error gives an empty string.
     */
    public String queryCompanyShare(String departmentIds, String userIds) {
        Cursor cursor = null;
        try {
            StringBuilder builder = new StringBuilder();
            List<String> list = new ArrayList<>();
            if (!StringUtils.isEmpty(departmentIds)) {
                cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(2), LabelBeanDao.Properties.OperateID.notEq(3), LabelBeanDao.Properties.Id.in((Object[]) departmentIds.split(",")))
                        .buildCursor().query();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(LabelBeanDao.Properties.Name.columnName)));
                }
            }
            if (!StringUtils.isEmpty(userIds)) {
                // The department cursor is closed before the variable is reused; finally closes
                // whichever cursor is left.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.in((Object[]) userIds.split(",")))
                        .buildCursor().query();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName)));
                }
            }
            for (String name : list) {
                builder.append(name).append(",");
            }
            String ret = "";
            // Removes the trailing comma; an empty builder of length 0 gives an empty string.
            if (builder.length() > 1) {
                ret = builder.substring(0, builder.length() - 1);
            }
            return ret;
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns the user name of the colleague with this server Id, not marked 3. The loop returns
     * on the first row, and an empty string covers both no match and errors.
     */
    public String queryCompanyUserInfo(String id) {
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.eq(id))
                    .buildCursor().query();
            while (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName));
            }
            return "";
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 获取同事数据
     */
    public boolean queryCompanyUserInfo(List<DBCompanyBean> listBean, boolean permission) {
        try {
            List<UserInfoBean> userInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .build().list();
            if (permission) {//员工权限有管理权限
                List<DBCompanyBean> list = new ArrayList<>();
                // The copy is scanned instead of listBean, so colleagues appended during the loop
                // are never compared as departments.
                list.addAll(listBean);
                for (UserInfoBean item : userInfo) {
                    DBCompanyBean bean = new DBCompanyBean();
                    bean.setUserInfoBean(item);
                    // supreiorID must be a single integer; a value such as 3,5, or an empty
                    // string, makes Integer.valueOf throw and ends the method with false.
                    int parenteId = Integer.valueOf(bean.getUserInfoBean().supreiorID);//员工所在部门id
                    bean.setJurisdiction(false);//默认为没有权限的人员
                    for (DBCompanyBean b : list) {
                        if (b.isJurisdiction() && b.getId() == parenteId) {//员工部门在可管理范围内
                            bean.setJurisdiction(true);
                            break;
                        }
                    }
                    bean.setParenteID(parenteId);//员工依旧放置在原部门下
                    if (bean.isJurisdiction()) {//员工信息属于部门管理范畴则存入list集合
                        listBean.add(bean);
                    }
                }
            } else {//所有员工都加入列表
                for (UserInfoBean item : userInfo) {
                    DBCompanyBean bean = new DBCompanyBean();
                    bean.setUserInfoBean(item);
                    bean.setJurisdiction(true);
                    bean.setParenteID(Integer.valueOf(bean.getUserInfoBean().supreiorID));//员工所在部门id
                    listBean.add(bean);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * 查询公告人信息
     */
    public String queryCompanyUserInfoForNotice(String publisherId) {
        if (TextUtils.isEmpty(publisherId))
            return "";
        Cursor cursor = null;
        String info = "";
        try {
            cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.eq(publisherId))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).buildCursor().query();

            while (cursor.moveToNext()) {
                // Only the vCard column is read from each row, and it is parsed with
                // VcardAnalysisUtils.getVcardBean.
                String strVcard = cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.VcardString.columnName));

                VcardBean mVcardBean = VcardAnalysisUtils.getVcardBean(strVcard);
                String name = mVcardBean.getName();
                String jobTitle = mVcardBean.getTitle();// 职务
                info = name + (TextUtils.isEmpty(jobTitle) ? "" : ("(" + jobTitle + ")"));
            }
            return info;
        } catch (Exception e) {
            RLog.e(e.toString());
            return info;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Builds upload beans for at most 50 colleagues with the given OperateID, copying department,
     * name, title, phones and email out of each vCard. Returns null on error, discarding beans
     * already built.
     */
    public List<SubmitCompanyInfoBean> queryCompanyUserInfoSubmit(int operate) {
        List<SubmitCompanyInfoBean> listSubmit = new ArrayList<>();
        try {
            SubmitCompanyInfoBean submitBean;
            List<UserInfoBean> listItem = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.eq(operate), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(50).build().forCurrentThread().list();
            for (UserInfoBean item : listItem) {
                submitBean = new SubmitCompanyInfoBean();
                submitBean.sysId = item.getSysID();
                submitBean.id = item.getId();
                submitBean.operateID = item.getOperateID();
                submitBean.department = StringUtils.stringToInt(item.getSupreiorID());//部门
                submitBean.username = item.getVcard().getName();//名字
                submitBean.position = item.getVcard().getTitle();//职位

                // Phone kinds 1 and 3 fill telephone, and kinds 4 and 5 fill fax, each only when
                // exactly one number of that kind exists. Kind 2 always takes the first mobile
                // number and throws on an empty list, which makes the whole method return null.
                // When two kinds write the same field, the entry iterated last wins.
                Map<Integer, List<String>> phone = item.getVcard().getUserPhone();//电话
                for (Map.Entry entry : phone.entrySet()) {
                    List<String> list = (List<String>) entry.getValue();
                    switch ((int) entry.getKey()) {
                        case 1:
                            if (list.size() == 1) {
                                submitBean.telephone = list.get(0);
                            }
                            break;
                        case 2:
                            submitBean.mobilePhone = list.get(0);
                            break;
                        case 4:
                            if (list.size() == 1) {
                                submitBean.fax = list.get(0);
                            }
                            break;
                        case 5:
                            if (list.size() == 1) {
                                submitBean.fax = list.get(0);
                            }
                            break;
                        case 3:
                            if (list.size() == 1) {
                                submitBean.telephone = list.get(0);
                            }
                            break;
                    }
                }

                // Email kinds 1, 2 and 4 all write email from the first address of a non-empty
                // list, so the last such entry iterated wins.
                Map<Integer, List<String>> email = item.getVcard().getUserEmail();//邮箱
                for (Map.Entry entry : email.entrySet()) {
                    List<String> list = (List<String>) entry.getValue();
                    switch ((int) entry.getKey()) {
                        case 1:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                        case 2:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                        case 4:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                    }
                }
                listSubmit.add(submitBean);
            }
            return listSubmit;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 联系人
     */
    public List<UserInfoBean> queryContactsClientLately(int page, int pageSize) {
        try {
            return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(1), UserInfoBeanDao.Properties.ContactTime.notEq(0))
                    .orderDesc(UserInfoBeanDao.Properties.ContactTime).limit(pageSize).offset(pageSize * page).list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * A page of customers whose ChatID differs from the login's post Id, newest ServiceTime first.
     * Returns null on error.
     */
    public List<UserInfoBean> queryContactsClientShare(int page, int pageSize) {
        try {
            return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(1), UserInfoBeanDao.Properties.ChatID.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime).limit(pageSize).offset(pageSize * page).list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Contacts of this type, not marked 3, whose server Id is in the comma list ids, each bound as
     * a parameter. An empty ids or an error gives an empty list.
     */
    public List<UserInfoBean> queryContactsForIds(String ids, int type) {
        try {
            if (!StringUtils.isEmpty(ids)) {
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.in((Object[]) ids.split(",")))
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return new ArrayList<>();
    }


    /**
     * 全部用户信息
     */
    public List<UserInfoBean> queryDepartmentUsers() {
        List<UserInfoBean> listBeans = new ArrayList<>();
        try {
            String jurisdiction = GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyJurisdiction();
            if ("0".equals(jurisdiction)) {//全部可见
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .build().list();
            } else {//根据部门权限获取到相应部门的数据
                String[] s = jurisdiction.split(",");
                if (s != null && s.length > 0) {
                    for (int i = 0; i < s.length; i++) {
                        String jur = s[i];
                        List<UserInfoBean> departmentUsers = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.SupreiorID.eq(jur))
                                .build().list();
                        if (departmentUsers != null && departmentUsers.size() > 0) {
                            listBeans.addAll(departmentUsers);
                        }
                    }
                    return listBeans;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the next number to dial automatically in a task: the first displayed, undialled row
     * in Id order whose Status is not in the exclusion list. The list is CheckSpaceSet, plus
     * CheckSpaceString and 101 when the check platform is 1. Set 2,3 with string 7 gives
     * 2,3,7,101, and an empty set with string 7 gives 7,101. Returns null when no row qualifies or
     * on error.
     */
    public DialSpeed queryDialSpeedAuto(long taskId) {
        try {
            String checkSpace = GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceSet();
            if (GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpacePlatform() == 1) {
                checkSpace += StringUtils.isEmpty(checkSpace) ? "" : ",";
                checkSpace += GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceString();
                checkSpace += StringUtils.isEmpty(checkSpace) ? "101" : ",101";
            }
            String[] queryStatus = checkSpace.split(",");
            return (DialSpeed) daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.DisPlay.eq(1), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Dial.eq(0), DialSpeedDao.Properties.Status.notIn(queryStatus)).orderAsc(DialSpeedDao.Properties.Id).limit(1).unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Returns up to ten phones from the task, in Id order, that are displayed, undialled and still
     * at Status -1. Returns null on error.
     */
    public List<String> queryDialSpeedCheckSpaceList(long taskId) {
        try {
            List<DialSpeed> list = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Status.eq(-1), DialSpeedDao.Properties.Dial.eq(0), DialSpeedDao.Properties.DisPlay.eq(1)).orderAsc(DialSpeedDao.Properties.Id).limit(10).list();
            List<String> phones = new ArrayList<>();
            for (DialSpeed speed : list) {
                phones.add(speed.getPhone());
            }
            return phones;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }


    /***
     * 回直拨时 判断是否还未达到空间上限（不超过3个时为 true）
     */
    public boolean queryDialSpeedCheckSpaceSize(String spaceSet, long taskId) {
        try {
            int duplicateChecks = 3;
            if (StringUtils.isEmpty(spaceSet)) {
                long count = daoManager.getDaoSession().getDialSpeedDao()
                        .queryBuilder()
                        .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                DialSpeedDao.Properties.TaskId.eq(taskId),
                                DialSpeedDao.Properties.Dial.eq(0),
                                DialSpeedDao.Properties.DisPlay.eq(1),
                                DialSpeedDao.Properties.Status.notEq("-1"))
                        .count();
                return count <= duplicateChecks;
            }
            spaceSet += ",-1";
            String[] set = spaceSet.split(",");
            long count = daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId),
                            DialSpeedDao.Properties.Dial.eq(0),
                            DialSpeedDao.Properties.DisPlay.eq(1),
                            DialSpeedDao.Properties.Status.notIn((Object[]) set))
                    .count();
            return count <= duplicateChecks;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /***
     * 已经拨打的数量
     */
    public long queryDialSpeedDialed(long taskId) {
        try {
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.TaskId.notEq(-1),
                            DialSpeedDao.Properties.State.notEq(0))
                    .count();
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0L;
        }
    }

    /**
     * 回直播列表
     * @param taskId 回直播筛选
     */
    public List<DialSpeed> queryDialSpeedList(long taskId, int page, int number) {
        try {
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.DisPlay.eq(1))
                    .orderAsc(DialSpeedDao.Properties.Id)
                    .limit(number)
                    .offset(page * number)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 回直播组件 查询任务
     */
    public DialSpeedTaskBean queryDialSpeedTaskDis(String loginId){
        try {
            getClear();
            return daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(loginId))
                    .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                    .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 回直播任务列表
     */
    public List<DialSpeedTaskBean> queryDialSpeedTaskList(){
        try {
            return daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
            )
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /***
     * 所有求出数量
     */
    public long queryDialSpeedTotal(long taskId){
        try {
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.TaskId.notEq(-1))
                    .count();
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0L;
        }
    }

    /**
     * 查询下一条可以自动拨打的数据
     */
    public DialSpeed queryDialSpeedWxAuto(){
        try {
            String spaceSet = GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceSet();;
            if (GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpacePlatform() == 1){ //平台类型为1时追加需排除的状态
                spaceSet = spaceSet + (StringUtils.isEmpty(spaceSet) ? "" : ",") + GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceString();
                spaceSet = spaceSet + (StringUtils.isEmpty(spaceSet) ? "101" : ",101");
            }
            String[] set = spaceSet.split(",");
            return (DialSpeed)  daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.DisPlay.eq(0),
                            DialSpeedDao.Properties.TaskId.eq(-1),
                            DialSpeedDao.Properties.Dial.eq(0),
                            DialSpeedDao.Properties.Status.notIn((Object[]) set)
                    )
                    .orderAsc(DialSpeedDao.Properties.Id)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /***
     * 组织权限
     * @param orgId 组织编号
     */
    public boolean queryJurisdiction(String orgId){
        String jurisdiction = GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyJurisdiction();
        // split runs before the emptiness check, so getCompanyJurisdiction must not return null.
        String[] array = jurisdiction.split(",");
        boolean states = false;
        if (StringUtils.isEmpty(jurisdiction)){
            return false;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals("0")){ //代表有整个部组织权限
                return true;
            }
        }
        if (StringUtils.isEmpty(orgId)){
            return false;
        }
        if (!orgId.equals("0")) {
            try {
                for (int i = 0; i < array.length; i++) {
                    if (array[i].equals(orgId)) {
                        return true;
                    }
                }
                //再去查询这个组织的父类组织是否有权限操作
                while (true) {
                    LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Id.eq(orgId), LabelBeanDao.Properties.Type.eq(2),
                                    LabelBeanDao.Properties.OperateID.notEq(3))
                            .unique();
                    if (labelBean != null) {
                        orgId = labelBean.getParenteID() + "";
                        if (orgId.equals("0")) { //到这里已经是最顶端了，还是没有权限操作那么久表示没有权限
                            break;
                        }
                        for (int i = 0; i < array.length; i++) {
                            if (array[i].equals(orgId)) { //找到部门ID号满足就可以了
                                states = true;
                                break;
                            }
                        }
                        if (states) {
                            return true;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                RLog.e(e.toString());
            }
        }
        return states;
    }

    /**
     * 获取全部标签数据
     * @param type 标签类型
     */
    public List<UserInfoBean> queryLabel(int type){
        List<UserInfoBean> data = new ArrayList<>();
        try {
            List<LabelBean> list = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type),
                            LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            if (list != null){
                for (LabelBean label : list){
                    UserInfoBean bean = new UserInfoBean();
                    bean.setSysID(label.getSysID());
                    bean.setId(label.getId() + "");
                    bean.setOperateID(label.getOperateID());
                    bean.setUserName(label.getName());
                    bean.setSort(label.getSort());
                    bean.setType(type);
                    bean.setLabel(true);
                    data.add(bean);
                }
            }
            return data;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询全部操作的标签
     * @param orgId 标签ID，以逗号分隔
     * @param type 标签类型
     */
    public  List<LabelBean> queryLabelForUser(String orgId, int type, boolean mark){
        try {
            if (StringUtils.isEmpty(orgId)){ //等于null的时候就是全部
                return daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                LabelBeanDao.Properties.OperateID.notIn(3, 1),// 不等于3,1的
                                LabelBeanDao.Properties.Type.eq(type))
                        .list();
            }
            return  daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.OperateID.notIn(3, 1),// 不等于3,1的
                            LabelBeanDao.Properties.Id.in(orgId.split(",")), LabelBeanDao.Properties.Type.eq(type) )
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询判断是是否有标签相同
     * @param labelBean
     * @return
     */
    public boolean queryLabelIsHava(LabelBean labelBean){
        boolean states = false;
        try {
            LabelBean bean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(labelBean.getType()),  //有相同的类型
                            LabelBeanDao.Properties.ParenteID.eq(labelBean.getParenteID()), //有相同的父类
                            LabelBeanDao.Properties.Name.eq(labelBean.getName()) //相同的名称
                    ).unique();
            if (bean == null){
                states = true;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return states;
    }

    /*** 组织ID转换名字
     */
    public  String queryLabelNameToID(int labelId,int type){
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao()
                    .queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Id.eq(labelId), LabelBeanDao.Properties.Type.eq(type))
                    .unique();
            if (labelBean != null){
                return  labelBean.getName();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return "";
    }

    /**
     * 查询指定操作状态的标签，转换成提交数据
     */
    public List<SubmitLabelBean> queryLabelSubmit(int updata,int type){
        List<SubmitLabelBean> data = new ArrayList<>();
        try {
            List<LabelBean> labels = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.eq(updata))
                    .list();
            if (labels != null){
                for (LabelBean labelBean : labels){
                    SubmitLabelBean submitLabelBean = new SubmitLabelBean();
                    submitLabelBean.sysId = labelBean.getSysID();
                    submitLabelBean.id = labelBean.getId();
                    submitLabelBean.operateID = labelBean.getOperateID();
                    submitLabelBean.pid = labelBean.getParenteID();
                    submitLabelBean.setName(labelBean.getName());
                    submitLabelBean.sort = labelBean.getSort();
                    data.add(submitLabelBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
        return data;
    }

    /**
     * 查询标签的上级链中是否有当前标签
     * @param labelId 开始的ID
     */
    public boolean queryLeabelParent(LabelBean newBean , int labelId){
        Cursor cursor = null;
        try {
            while (true){
                if (labelId == 0){
                    break;
                }
                // Each pass opens a new cursor, so the previous one is closed first; finally
                // closes the last one.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Id.eq(labelId), LabelBeanDao.Properties.Type.eq(newBean.getType()))
                        .buildCursor().query();
                if (cursor.moveToNext()){
                    labelId = cursor.getInt(cursor.getColumnIndex(LabelBeanDao.Properties.ParenteID.columnName));
                    if (newBean.getId() == labelId){ //ID相同表示这个两个部门之间是有关系的
                        return true;
                    }
                }else {
                    break;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return true;
        }finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return false;
    }

    /**
     * 匹配用户匹配
     * 这里会验证手机号码去验证
     */
    public boolean queryMatchingUserInfo(List<UserInfoBean> data){
        try {
            for (UserInfoBean userInfoBean : data) {
                userInfoBean.type = 4;
            }
            // listLazy reads entities from the cursor as they are reached rather than loading all
            // rows up front.
            List<UserInfoBean> list = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .orderDesc(UserInfoBeanDao.Properties.Type)
                    .build().forCurrentThread().listLazy();
            // Stored rows arrive in descending Type, and each matching stored row overwrites id
            // and type. With matches of type 3 and then type 1, the incoming bean ends with type
            // 1. break stops at the first incoming bean a stored row matches.
            for (UserInfoBean userInfoBean : list){
                for (UserInfoBean userBean : data) { //高层的优先检索，因为高层是排序在前面
                    if (userBean.getVcard() != null && userBean.getVcard().getName().equals(userInfoBean.getVcard().getName())) {
                        //名字相同且手机号码一样，那么就表示他们是同一个人
                        String olPhone = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone());
                        String newPhone = VcardAnalysisUtils.getVcardPhone(userBean.getVcard().getUserPhone());
                        if (olPhone.equals(newPhone)){ //用户手机号码都是一样的，判断他们是同一个
                            userBean.id = userInfoBean.getId();
                            userBean.type = userInfoBean.getType();//那么设置和他一样的类型
                            break;
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return false;
    }

    /***
     * 查询消息列表
     * @param page 页数
     * @param number 数量
     * @param typeMessage 消息类型
     */
    public List<SystemMessage> querySystemMessageList(int page, int number, int typeMessage) {
        try {
            if (typeMessage == 1011){
                return daoManager.getDaoSession().getSystemMessageDao()
                        .queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemMessageDao.Properties.Type.in(1011))
                        .orderDesc(SystemMessageDao.Properties.DisPlay, SystemMessageDao.Properties.ServiceTime)
                        .limit(number)
                        .offset(number * page)
                        .list();
            }

            return daoManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1001,1002,1003,1004,1005,1006,1007))
                    .orderDesc(SystemMessageDao.Properties.DisPlay, SystemMessageDao.Properties.ServiceTime)
                    .limit(number)
                    .offset(number * page)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询分组列表
     * @param type 查询部门类型
     * @param superiorID 上级部门ID
     * @param groupBeans 全部部门，
     */
    public List<UserInfoBean> queryTagUsers(long superiorID,List<ContactsGroupBean> groupBeans,int type){
        String operate = null;
        if (groupBeans != null && groupBeans.size() > 0){
            StringBuffer buffer = new StringBuffer();
            for (ContactsGroupBean bean : groupBeans){
                buffer.append(bean.getId() + ",");
            }
            String data = buffer.toString();
            // Drops the trailing comma: Ids 3, 5 and 8 give 3,5,8.
            operate = data.substring(0, data.length() - 1);
        }
        try {
            if (superiorID > 0){ //有上级部门自己的部门
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(type),
                                UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                UserInfoBeanDao.Properties.SupreiorID.like("%" + superiorID + "%") )
                        .build().forCurrentThread().list();
            }
            return  daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(type),
                            UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID.columnName + " not like ?", "%" + operate + "%"))
                    .build().forCurrentThread().list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }


    /**
     * Paged form of queryTagUsers, with the exclusion string passed in as supstr. currentPage goes
     * straight into offset, so it counts rows, not pages. A pageSize of 0 or less falls back to
     * defaultPageSize.
     */
    public List<UserInfoBean> queryTagUsersByStrIds(long sup, String supstr, int Type, int currentPage, int pageSize) {
        if (pageSize <= 0) {
            pageSize = this.defaultPageSize;
        }
        try {
            List list;
            if (sup > 0) {
                list = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(Type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.SupreiorID.like("%" + sup + "%"), new WhereCondition[0]).limit(pageSize).offset(currentPage).build().forCurrentThread().list();
            } else {
                WhereCondition whereCondition = new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID.columnName + " not like ?", "%" + supstr + "%");
                QueryBuilder where = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(Type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]);
                list = where.where(whereCondition, new WhereCondition[0]).limit(pageSize).offset(currentPage).build().forCurrentThread().list();
            }
            return list;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            return null;
        }
    }

    /**
     * Finds a contact from Bundle extras; missing ints read as 0, and a positive Type overrides
     * user_type. With an id extra, the row whose Id or SysID equals it is taken; otherwise the row
     * whose SysID equals sysID. A non-zero user_type also filters Type. An empty result makes
     * get(0) throw, which returns null; with several matches the first listed is used.
     */
    public UserInfoBean queryUserInfo(Bundle bundle) {
        int user_type = bundle.getInt("user_type");
        int type = bundle.getInt("Type");
        UserInfoBean userInfoBean = null;
        try {
            if (type > 0) {
                user_type = type;
            }
            if (!StringUtils.isEmpty(bundle.getString("id"))) {
                if (user_type == 0) {
                    userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")), UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")), new WhereCondition[0]).list().get(0);
                } else {
                    userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[]{UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(user_type))}).whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")), UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")), new WhereCondition[0]).list().get(0);
                }
            } else if (user_type == 0) {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID")), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).list().get(0);
            } else {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID")), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(user_type)), new WhereCondition[0]).list().get(0);
            }
            if (userInfoBean != null) {
                return userInfoBean;
            }
            return null;
        } catch (Exception e) {
            RLog.e("queryUserInfo", e.toString());
            return null;
        }
    }

    /**
     * Reloads a contact by SysID across all logins. When nothing matches or the query fails, the
     * passed bean itself is returned.
     */
    public UserInfoBean queryUserInfo(UserInfoBean userInfoBean) {
        try {
            return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(userInfoBean.getSysID()), new WhereCondition[0]).list().get(0);
        } catch (Exception e) {
            RLog.e("queryUserInfo", e.toString());
            return userInfoBean;
        }
    }

    /**
     * Returns the contact whose SysID or Id equals id, or null for empty input, no match, several
     * matches or an error.
     */
    public UserInfoBean queryUserInfo(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).unique();
            }
            return null;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Returns the user name of the contact of label_type whose SysID or Id equals id. With no
     * match, unique() returns null, the getUserName call throws, and the catch returns an empty
     * string.
     */
    public String queryUserInfo(String id, int label_type, int UserType) {
        try {
            if (!TextUtils.isEmpty(id)) {
                return ((UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).limit(1).unique()).getUserName();
            }
            return "";
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * Same distribution as queryClientUserInfo without time or stage filters. Every contact of
     * label_type not marked 3 joins each section it names, and unmatched ones get a section each,
     * appended after the s sections present on entry. Returns false on error.
     */
    public boolean queryUserInfo(List<ContactsGroupBean> items, int label_type, boolean isOld) {
        List<UserInfoBean> userInfoBeans;
        try {
            boolean isMatch;
            userInfoBeans = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).build().forCurrentThread().list();
            int s = items.size();
            for (UserInfoBean userInfoBean : userInfoBeans) {
                isMatch = false;
                for (int i = 0; i < s; i++) {
                    if (!TextUtils.isEmpty(userInfoBean.supreiorID)) {
                        if (!userInfoBean.supreiorID.equals("0")) {
                            for (String s2 : userInfoBean.supreiorID.split(",")) {
                                if (String.valueOf(((ContactsGroupBean) items.get(i)).getId()).equals(s2.trim())) {
                                    ((ContactsGroupBean) items.get(i)).addUserInfoBean(userInfoBean);
                                    isMatch = true;
                                }
                            }
                        }
                    }
                }
                if (!isMatch) {
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
                    contactsGroupBean.addUserInfoBean(userInfoBean);
                    contactsGroupBean.setType(label_type);
                    items.add(contactsGroupBean);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Clears the cache, then returns the login's contact whose mobile or telephone equals findKey
     * exactly, preferring the lowest Type. Returns null on no match or error.
     */
    public UserInfoBean queryUserInfoForPhone(Context context, String findKey) {
        try {
            getClear();
            return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.MobilePhone.eq(findKey), UserInfoBeanDao.Properties.TelePhone.eq(findKey), new WhereCondition[0]).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Builds sections for the login's labels of label_type not marked 3: type 2 in descending
     * Sort, other types in ascending Id. Returns null on error.
     */
    public List<ContactsGroupBean> queryUserInfoLabel(int label_type) {
        List<ContactsGroupBean> contactsGroupBeans = new ArrayList();
        try {
            List<LabelBean> labelBeans;
            QueryBuilder queryBuilder;
            if (label_type == 2) {
                queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(LabelBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(LabelBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).orderDesc(LabelBeanDao.Properties.Sort);
            } else {
                queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(LabelBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(LabelBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).orderAsc(LabelBeanDao.Properties.Id);
            }
            labelBeans = queryBuilder.list();
            if (labelBeans != null) {
                for (LabelBean labelBean : labelBeans) {
                    ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
                    contactsGroupBean.setSysID(labelBean.getSysID());
                    contactsGroupBean.setId(labelBean.getId());
                    contactsGroupBean.setOperateID(labelBean.getOperateID());
                    contactsGroupBean.setName(labelBean.getName());
                    contactsGroupBean.setSort(labelBean.getSort());
                    contactsGroupBean.setType(label_type);
                    contactsGroupBeans.add(contactsGroupBean);
                }
            }
            return contactsGroupBeans;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Same lookup as queryUserInfo(String, int, int), but returns the entity; null for an empty
     * id, no match or an error.
     */
    public UserInfoBean queryUserInfoObject(String id, int label_type, int UserType) {
        UserInfoBean userInfoBean = null;
        try {
            if (!TextUtils.isEmpty(id)) {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).limit(1).unique();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return userInfoBean;
    }

    /**
     * Builds upload beans for at most 50 of the login's contacts; type filters OperateID and
     * userType filters Type. Returns null on error.
     */
    public List<SubmitUserInfoBean> queryUserInfoSubmit(int type, int userType) {
        List<SubmitUserInfoBean> submitirrecords = new ArrayList();
        try {
            for (UserInfoBean userInfoBean : daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(userType)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.eq(Integer.valueOf(type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).limit(50).build().forCurrentThread().list()) {
                SubmitUserInfoBean submitirrecord = new SubmitUserInfoBean();
                submitirrecord.sysId = userInfoBean.getSysID();
                submitirrecord.id = userInfoBean.getId();
                submitirrecord.operateID = userInfoBean.getOperateID();
                submitirrecord.cid = userInfoBean.getSupreiorID();
                submitirrecord.type = userInfoBean.getType();
                submitirrecord.vcard = userInfoBean.getVcardString();
                submitirrecord.cshare = userInfoBean.getDepartmentID();
                submitirrecord.pshare = userInfoBean.getPostID();
                submitirrecords.add(submitirrecord);
            }
            return submitirrecords;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Lists every contact of userType with OperateID type, with no limit, as SubmitReturnBean
     * entries. Each carries SysID, the server Id as Success_id, OperateID and Type, the same
     * fields UserInfoSubmitReturn reads. Returns null on error.
     */
    public List<SubmitReturnBean> queryUserInfoSubmitForDelete(int type, int userType) {
        List<SubmitReturnBean> submitirrecords = new ArrayList();
        try {
            for (UserInfoBean userInfoBean : daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(userType)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.eq(Integer.valueOf(type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).build().forCurrentThread().list()) {
                SubmitReturnBean submitirrecord = new SubmitReturnBean();
                submitirrecord.setSysId(userInfoBean.getSysID());
                submitirrecord.setSuccess_id(userInfoBean.getId());
                submitirrecord.setOperateID(userInfoBean.getOperateID());
                submitirrecord.setUserType(userInfoBean.getType());
                submitirrecords.add(submitirrecord);
            }
            return submitirrecords;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Returns the Type of the contact whose mobile or telephone equals findKey, lowest Type first.
     * Returns 4 when nothing matches or on error, the same type queryMatchingUserInfo gives
     * unmatched contacts.
     */
    public int queryUserTypeForPhone(Context context, String findKey) {
        UserInfoBean userInfo = null;
        try {
            userInfo = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.MobilePhone.eq(findKey), UserInfoBeanDao.Properties.TelePhone.eq(findKey), new WhereCondition[0]).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
            if (userInfo != null) {
                return userInfo.getType();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 4;
    }

    /**
     * Unpaged substring search of the login's contacts across phones, user name, vCard text and
     * name spelling, restricted to type when it is not 0. Returns null for an empty phone or on
     * error.
     */
    public List<UserInfoBean> queryVoiceUserInfo(String phone, int type) {
        try {
            if (StringUtils.isEmpty(phone)) {
                return null;
            }
            QueryBuilder where = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]);
            if (type != 0) {
                where.where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(type)), new WhereCondition[0]);
            }
            where.whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%" + phone + "%"), UserInfoBeanDao.Properties.TelePhone.like("%" + phone + "%"), UserInfoBeanDao.Properties.UserName.like("%" + phone + "%"), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%" + phone + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + phone + "%"));
            return where.list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Rewrites a customer's supreiorID from a dial-speed row. Each of the three labels is kept
     * only when its state is 1, and the kept ones are joined with commas. Label1 3 with state 1,
     * label2 7 with state 0 and label3 9 with state 1 give 3,9; no kept label gives an empty
     * string. Both rows are saved without changing OperateID. Returns false when the client is not
     * found or on error.
     */
    public boolean setClientLabelState(DialSpeed dialSpeed) {
        try {
            UserInfoBean userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Id.eq(dialSpeed.getClientId()), new WhereCondition[0]).unique();
            if (userInfoBean != null) {
                String label1 = "";
                if (dialSpeed.getLabelState1() == 1) {
                    label1 = dialSpeed.getLabel1();
                }
                String label2 = "";
                if (dialSpeed.getLabelState2() == 1) {
                    label2 = dialSpeed.getLabel2();
                }
                String label3 = "";
                if (dialSpeed.getLabelState3() == 1) {
                    label3 = dialSpeed.getLabel3();
                }
                List list = new ArrayList();
                if (!StringUtils.isEmpty(label1)) {
                    list.add(label1);
                }
                if (!StringUtils.isEmpty(label2)) {
                    list.add(label2);
                }
                if (!StringUtils.isEmpty(label3)) {
                    list.add(label3);
                }
                userInfoBean.setSupreiorID(TextUtils.join(",", list));
                daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                return true;
            }
            return false;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Resets a task's filter and chooses which rows are displayed. state 0 shows every row; any
     * other state shows only rows whose State equals it, with 4 standing for State 0. Every row
     * gets Filter 0 and Dial 0 either way. Returns false when the task has no rows or on error;
     * rows are updated one by one without a transaction.
     */
    public boolean setDialSpeedFilter(int state, long id) {
        try {
            List<DialSpeed> dialSpeedList = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(DialSpeedDao.Properties.TaskId.eq(Long.valueOf(id)), new WhereCondition[0]).list();
            if (dialSpeedList == null || dialSpeedList.size() == 0) {
                return false;
            }
            if (state == 0) {
                for (DialSpeed dialSpeed : dialSpeedList) {
                    dialSpeed.setDisPlay(1);
                    dialSpeed.setFilter(0);
                    dialSpeed.setDial(0);
                    daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                }
            } else {
                // Filter value 4 selects entries whose state is 0
                if (state == 4) {
                    state = 0;
                }
                for (DialSpeed dialSpeed2 : dialSpeedList) {
                    if (dialSpeed2.getState() == state) {
                        dialSpeed2.setDisPlay(1);
                    } else {
                        dialSpeed2.setDisPlay(0);
                    }
                    dialSpeed2.setFilter(0);
                    dialSpeed2.setDial(0);
                    daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed2);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Sets the three label names on every row of task key and resets their label states to 0, then
     * clears the cache. Returns false on error, with rows before the failure already changed.
     */
    public boolean setDialSpeedLabel(long key, String label1, String label2, String label3) {
        try {
            for (DialSpeed dialSpeed : daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(DialSpeedDao.Properties.TaskId.eq(Long.valueOf(key)), new WhereCondition[0]).orderAsc(DialSpeedDao.Properties.Id).list()) {
                dialSpeed.setLabel1(label1);
                dialSpeed.setLabel2(label2);
                dialSpeed.setLabel3(label3);
                dialSpeed.setLabelState1(0);
                dialSpeed.setLabelState2(0);
                dialSpeed.setLabelState3(0);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        getClear();
        return true;
    }

    /**
     * Empties ten tables for every login: custom fields, calendar labels, dial-speed rows, door
     * info, labels, replies, SMS templates, system receivers, submit-checking missions and
     * contacts. Dial-speed tasks, check records and system messages are kept. A failure stops the
     * sequence with earlier tables already emptied.
     */
    public void setEnterpriseChange() {
        try {
            daoManager.getDaoSession().getCustomFieldJsonDao().deleteAll();
            daoManager.getDaoSession().getCalendarLabelBeanDao().deleteAll();
            daoManager.getDaoSession().getDialSpeedDao().deleteAll();
            daoManager.getDaoSession().getDoorInfoDao().deleteAll();
            daoManager.getDaoSession().getLabelBeanDao().deleteAll();
            daoManager.getDaoSession().getReplyDao().deleteAll();
            daoManager.getDaoSession().getSmsTemplateDao().deleteAll();
            daoManager.getDaoSession().getSystemReceiverDao().deleteAll();
            daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().deleteAll();
            daoManager.getDaoSession().getUserInfoBeanDao().deleteAll();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 设置通知显示
     */
    public void setSystemMessageDisplay() {
        try {
            List<SystemMessage> systemMessage = daoManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), SystemMessageDao.Properties.DisPlay.eq(1))
                    .orderDesc(SystemMessageDao.Properties.DisPlay, SystemMessageDao.Properties.ServiceTime)
                    .list();
            for (SystemMessage message : systemMessage) {
                message.setDisPlay(0);
                daoManager.getDaoSession().getSystemMessageDao().update(message);
            }
        }catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Copies Id, Name and Type from dialSpeed onto the login's stored row with the same phone,
     * then updates it. Nothing happens when the phone is absent. Several rows with that phone make
     * unique() throw, and the exception is logged.
     */
    public void updateDialSpeed(DialSpeed dialSpeed) {
        try {
            DialSpeed speed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.Phone.eq(dialSpeed.getPhone()))
                    .unique();
            if (speed != null) {
                speed.setId(dialSpeed.getId());
                speed.setName(dialSpeed.getName());
                speed.setType(dialSpeed.getType());
                daoManager.getDaoSession().getDialSpeedDao().update(speed);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Stores number-check results and copies each result's Status into dial-speed rows. All
     * records are written first with insertOrReplaceInTx. The cache is cleared at the end because
     * the raw UPDATEs below change rows behind cached entities.
     */
    public void updateDialSpeedCheckSpaceList(List<CheckSpace> list, int siteID, boolean isNewTask) {
        try {
            daoManager.getDaoSession().getCheckSpaceDao().insertOrReplaceInTx(list);
            Database rDatabase = getRDatabase();
            for (CheckSpace item : list) {
                // siteID 10 sets Status on every DIAL_SPEED row with that phone, across tasks and
                // logins; other sites update only one row, as below.
                if (10 == siteID) {
                    // Status and phone are bound as parameters through the Object array.
                    rDatabase.execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Status.columnName + " = ? WHERE "
                            + DialSpeedDao.Properties.Phone.columnName + " = ?", new Object[]{item.getStatus(), item.getMobile()});
                } else {
                    String localID = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
                    // The current task is chosen the same way as in queryDialSpeedTaskDis. Without
                    // a task, taskId becomes 0, the TaskId of unassigned rows.
                    DialSpeedTaskBean speedTask = daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                            .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(localID))
                            .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                            .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                            .limit(1)
                            .unique();
                    long taskId = speedTask == null ? 0 : speedTask.getId();
                    DialSpeed speed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                            .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Phone.eq(item.getMobile()))
                            .unique();
                    if (null != speed) { //任务存在
                        // Clearing Filter on the whole task and then setting it on this row leaves
                        // exactly one row with Filter 1, which getDialSpeedPhoneMarkId reads. The
                        // entity update writes all columns, so its Filter 1 survives the bulk
                        // UPDATE that ran just before.
                        getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                                + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                                + DialSpeedDao.Properties.TaskId.columnName + " = " + taskId);
                        speed.setDial(1);
                        speed.setFilter(1);
                        speed.setStatus(item.getStatus());
                        daoManager.getDaoSession().getDialSpeedDao().update(speed);
                    } else {
                        // When the phone is not in the current task and isNewTask is true, the
                        // same marking is applied to its TaskId -1 row, if one exists.
                        if (isNewTask) {
                            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                                    .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(-1), DialSpeedDao.Properties.Phone.eq(item.getMobile()))
                                    .unique();
                            if (null != dialSpeed) {
                                getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                                        + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                                        + DialSpeedDao.Properties.TaskId.columnName + " = -1");
                                dialSpeed.setDial(1);
                                dialSpeed.setFilter(1);
                                dialSpeed.setStatus(item.getStatus());
                                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        daoManager.getDaoSession().clear();
    }

    /**
     * 在拨号任务中标记号码的状态（-1：被呼叫限制拦下），dial 为 true 时同时记为已拨
     */
    public void signDialSpeed(String phone, int state, boolean dial) {
        try {
            List<DialSpeed> list = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.Phone.eq(phone))
                    .list();
            for (DialSpeed dialSpeed : list) {
                dialSpeed.setState(state);
                if (dial) dialSpeed.setDial(1);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 短号直接用系统拨号前记下：与拨出时相同，把号码标记为已拨
     */
    public void signDialSpeed(String phone, int filter, int state, String label, int dialMode) {
        updateDialSpeedSign(phone);
    }

    /**
     * Marks phone as dialled, either in the current task (chosen as in queryDialSpeedTaskDis) or
     * in the TaskId -1 list. The matching row becomes the task's only Filter 1 row and gets Dial
     * 1. A State of 0 becomes 1 while other states stay, so 3 remains 3.
     */
    public void updateDialSpeedSign(String str) {
        try {
            String localID = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
            DialSpeedTaskBean speedTask = daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(localID))
                    .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                    .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                    .limit(1)
                    .unique();
            // With no task, taskId -1 makes the first lookup search the TaskId -1 list directly.
            long taskId = speedTask == null ? -1 : speedTask.getId();
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Phone.eq(str))
                    .unique();
            if (null != dialSpeed) { //任务存在
                getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                        + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                        + DialSpeedDao.Properties.TaskId.columnName + " = " + taskId);
                dialSpeed.setState(dialSpeed.getState() == 0 ? 1 : dialSpeed.getState());
                dialSpeed.setDial(1);
                dialSpeed.setFilter(1);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            } else {
                // Expects a TaskId -1 row with this phone; when none exists, dial is null and the
                // resulting exception is logged.
                DialSpeed dial = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                        .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(-1), DialSpeedDao.Properties.Phone.eq(str))
                        .unique();
                getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                        + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                        + DialSpeedDao.Properties.TaskId.columnName + " = -1");
                dial.setState(dial.getState() == 0 ? 1 : dial.getState());
                dial.setDial(1);
                dial.setFilter(1);
                daoManager.getDaoSession().getDialSpeedDao().update(dial);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Saves a label, reusing the stored row's key. A label with Id 0 or below is matched by SysID,
     * otherwise by server Id, both within type and login. When a stored row is found, its SysID
     * and Id are copied in so insertOrReplace overwrites it; otherwise the label is inserted as
     * new. OperateID is kept as the caller set it, and label observers are notified on success.
     */
    public boolean updateLabel(LabelBean label) {
        try {
            LabelBean temp = 0L >= label.getId() ? daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(label.getType()),
                            LabelBeanDao.Properties.SysID.eq(label.getSysID()))
                    .unique() :
                    daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                    LabelBeanDao.Properties.Type.eq(label.getType()),
                                    LabelBeanDao.Properties.Id.eq(label.getId()))
                            .unique();
            if (null != temp) {
                label.setSysID(temp.getSysID());
                label.setId(temp.getId());
            }
            daoManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(label);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

    /**
     * 记录客户收藏状态（联系人表没有收藏列，按客户id存本地）
     */
    public void setCollectClient(String clientId, int collect) {
        // apply writes the value asynchronously, so this returns before the preferences file is
        // saved; nothing is written to the database.
        CIOApplication.getInstance().getSharedPreferences("client_collect", android.content.Context.MODE_PRIVATE).edit().putInt(clientId, collect).apply();
    }

    /**
     * Updates the contact by its key with no OperateID change and no notification, then clears the
     * cache. Returns false on error.
     */
    public boolean updateLocalUserInfo(UserInfoBean userInfo) {
        try {
            daoManager.getDaoSession().getUserInfoBeanDao().update(userInfo);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        daoManager.getDaoSession().clear();
        return true;
    }

    /**
     * Makes speedTaskBean the displayed task: it sets its DisPlay to 1 and saves it, then a raw
     * UPDATE sets DisPlay 0 on the login's other tasks. The raw UPDATE leaves cached task objects
     * stale, which queryDialSpeedTaskDis handles by clearing the cache first.
     */
    public void updateSpeedTaskDis(DialSpeedTaskBean speedTaskBean) {
        try {
            speedTaskBean.setDisPlay(1);
            daoManager.getDaoSession().getDialSpeedTaskBeanDao().update(speedTaskBean);
            // The PRIMARY_ID column name is taken from DialSpeedDao's property but used against
            // the task table, so both tables must name that column the same.
            getRDatabase().execSQL("UPDATE DIAL_SPEED_TASK_BEAN SET " + DialSpeedTaskBeanDao.Properties.DisPlay.columnName + " = 0 WHERE "
                    + DialSpeedDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND "
                    + DialSpeedTaskBeanDao.Properties.Id.columnName + " <> " + speedTaskBean.getId());
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Moves every DIAL_SPEED row of the login whose TaskId is not -1 into taskId, including rows
     * already in other tasks; TaskId -1 rows stay where they are.
     */
    public void updateSpeedTaskList(long taskId) {
        try {
            getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.TaskId.columnName + " = " + taskId + " WHERE "
                    + DialSpeedDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND "
                    + DialSpeedDao.Properties.TaskId.columnName + " <> -1");
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Saves the task entity as given; errors are logged.
     */
    public void updateSpeedTaskList(DialSpeedTaskBean speedTaskBean) {
        try {
            daoManager.getDaoSession().getDialSpeedTaskBeanDao().update(speedTaskBean);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * 执行查询语句，读取结果并批量更新到用户信息表
     */
    public boolean updateTempTableString(String tempTableSql) {
        Cursor queryCursor = null;
        try {
            queryCursor = getRDatabase().rawQuery(tempTableSql, null);
            List<UserInfoBean> userInfoBeen = new ArrayList<>();
            while (queryCursor.moveToNext()) {
                userInfoBeen.add(daoManager.getDaoSession().getUserInfoBeanDao().readEntity(queryCursor, 0));
            }
            daoManager.getDaoSession().getUserInfoBeanDao().updateInTx(userInfoBeen);
        } catch (Exception e) {
            RLog.e("MigrationHelper", "替换操作:" + e.toString());
            RLog.e("MigrationHelper" + ":" + e.getMessage());
            RLog.e(e.toString());
            return false;
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
        return true;
    }

    /**
     * Sets the avatar on the login's contact with this post Id and notifies user-info observers.
     * No matching row leaves user null, the call throws, and the method returns false; several
     * rows make unique() throw.
     */
    public boolean updateUserAvatar(String postId, String avatar) {
        try {
            UserInfoBean user = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.PostID.eq(postId))
                    .unique();
            user.setAvatar(avatar);
            daoManager.getDaoSession().getUserInfoBeanDao().update(user);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Saves the contact with upload marking switched on.
     */
    public boolean updateUserInfo(UserInfoBean userInfo) {
        return updateUserInfo(userInfo, true);
    }

    /**
     * Inserts or updates a contact and decides its OperateID. A contact with a server Id is
     * matched by Id and Type, one without by SysID and Type; an unmatched contact is inserted with
     * 2 or 1 respectively. A matched contact takes the stored SysID, and in the second case also
     * the stored Id, so the update hits the stored row. Returns false on error and notifies
     * user-info observers otherwise.
     */
    public boolean updateUserInfo(UserInfoBean userInfo, boolean showOperateID) {
        try {
            // As in insertUserInfo, colleagues with a negative supreiorID are set to 0, and a
            // non-integer supreiorID on a type-2 contact throws and returns false.
            if (userInfo.type == 2
                    && Integer.valueOf(userInfo.supreiorID) < 0) {
                userInfo.supreiorID = "0";
            }
            if (!StringUtils.isEmptyZero(userInfo.getId())) {
                UserInfoBean temp = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfo.getId()), UserInfoBeanDao.Properties.Type.eq(userInfo.getType()))
                        .unique();
                if (null == temp) {
                    userInfo.operateID = 2;
                    daoManager.getDaoSession().getUserInfoBeanDao().insert(userInfo);
                } else {
                    // With showOperateID, the row is marked 1 if the stored Id is empty or zero
                    // and 2 otherwise; here temp was found by the same non-empty Id, so the result
                    // is 2. Without showOperateID, the row is marked 0, the value the SubmitReturn
                    // handlers set after upload.
                    if (showOperateID) {
                        userInfo.setOperateID(StringUtils.isEmptyZero(temp.id) ? 1 : 2);
                    } else {
                        userInfo.setOperateID(0);
                    }
                    userInfo.setSysID(temp.getSysID());
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfo);
                }
            } else {
                UserInfoBean temp = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                UserInfoBeanDao.Properties.SysID.eq(userInfo.sysID),
                                UserInfoBeanDao.Properties.Type.eq(userInfo.getType()))
                        .unique();
                if (null == temp) {
                    userInfo.operateID = 1;
                    daoManager.getDaoSession().getUserInfoBeanDao().insert(userInfo);
                } else {
                    // In this branch a stored row with no server Id yet stays at 1, while one that
                    // has an Id becomes 2.
                    if (showOperateID) {
                        userInfo.setOperateID(StringUtils.isEmptyZero(temp.id) ? 1 : 2);
                    } else {
                        userInfo.setOperateID(0);
                    }
                    userInfo.setSysID(temp.getSysID());
                    userInfo.setId(temp.getId());
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfo);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Updates a contact's address and coordinates by server Id and type, replacing all vCard
     * addresses with one entry of kind 1 holding address. Saving goes through updateUserInfo,
     * which marks the contact for upload and notifies, and observers are notified a second time
     * here. A missing contact makes the first setter throw, and false is returned.
     */
    public boolean updateUserInfoParameter(String id, String type, double latitude, double longitude, String address) {
        try {
            if (StringUtils.isEmpty(id)) return false;

            UserInfoBean userInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Id.eq(id),
                            UserInfoBeanDao.Properties.Type.eq(type),
                            UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .unique();
            userInfoBean.setAddress(address);
            userInfoBean.setLatitude(latitude);
            userInfoBean.setLongitude(longitude);
            VcardBean vcardBean = userInfoBean.getVcard();
            vcardBean.getUserAddress().clear();
            vcardBean.addUserAddress(1, address);
            userInfoBean.setVcard(vcardBean);
            if (updateUserInfo(userInfoBean)) {
                notifyChanged("content://com.lorveno.project.db/USERINFO/");
                return true;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return false;
    }

    /**
     * Writes nothing and only reports whether a matching contact exists. It looks the contact up
     * by server Id and Type when isEmptyZero says the Id is set, otherwise by SysID and Type.
     * Returns 1 when found, 0 when not and 2 on error; user-info observers are notified before
     * returning in the first two cases.
     */
    public int updateUserInfoType(UserInfoBean userInfo) {
        try {
            List<UserInfoBean> temp = !StringUtils.isEmptyZero(userInfo.getId()) ?
                    daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfo.getId()), UserInfoBeanDao.Properties.Type.eq((userInfo.type)))
                            .list() : daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UserInfoBeanDao.Properties.SysID.eq(userInfo.sysID),
                            UserInfoBeanDao.Properties.Type.eq((userInfo.type)))
                    .list();
            notifyChanged("content://com.lorveno.project.db/USERINFO/");
            return null != temp && temp.size() > 0 ? 1 : 0;
        } catch (Exception e) {
            RLog.e(e.toString());
            return 2;
        }
    }

}
