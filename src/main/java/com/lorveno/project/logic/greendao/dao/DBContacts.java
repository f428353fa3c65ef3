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
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBContacts extends AbstractSQLManager {
    private static DBContacts mInstance = null;
    private int defaultPageSize = 10;

    /**
     * The instance is created lazily, and the check is repeated inside the lock so that two first
     * callers still get a single instance.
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

    public static void notifyChanged(String uri) {
        getInstance().notifyObservers(uri);
    }

    public static void registerObserver(OnDataChange o) {
        getInstance().addObserver(o);
    }

    public static void unregisterObserver(OnDataChange o) {
        getInstance().removeObserver(o);
    }

    /*
       用户信息
    */

    public void getClear() {
        daoManager.getDaoSession().clear();
    }


    /**
     * Returns one page of 15 contacts for the current login, or an empty list on failure. Type 0
     * matches every type. Page 0 covers rows 0-14 and page 2 starts at offset 30.
     */
    public List<UserInfoBean> contactsSearchUserInfo(String searchStr, int page, int type) {
        List<UserInfoBean> userInfoBeans = new ArrayList<>();
        try {
            QueryBuilder builder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder();
            builder.where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            if (type != 0) {
                builder.where(UserInfoBeanDao.Properties.Type.eq(type));
            }

            boolean isPwdT9Setting = GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(type);
            // When phone numbers are hidden for this type, only name, name spelling and T9 are
            // matched. Otherwise the mobile and telephone columns also match, but only for rows
            // whose type is not 1.
            if (isPwdT9Setting) {
                builder.whereOr(UserInfoBeanDao.Properties.UserName.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.T9.like("%" + searchStr + "%"));
            } else {
                builder.whereOr(new WhereCondition.StringCondition("(" + UserInfoBeanDao.Properties.MobilePhone.columnName + " LIKE ? AND " + UserInfoBeanDao.Properties.Type.columnName + " <>1" + ")", "%" + searchStr + "%"), new WhereCondition.StringCondition("(" + UserInfoBeanDao.Properties.TelePhone.columnName + " LIKE ? AND " + UserInfoBeanDao.Properties.Type.columnName + " <>1" + ")", "%" + searchStr + "%"), UserInfoBeanDao.Properties.UserName.like("%" + searchStr + "%"), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%" + searchStr + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + searchStr + "%"), UserInfoBeanDao.Properties.T9.like("%" + searchStr + "%"));
            }
            builder.limit(15);
            builder.offset(15 * page);
            userInfoBeans = builder.list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return userInfoBeans;
    }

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
            labelBean.setName("默认分组");
            String cids = null;
            String workId = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();

            // GROUP_CONCAT joins the C_IDS of all type-6 labels for this login into one
            // comma-separated string. That string is spliced into NOT IN below, so type-1 ids
            // already claimed by a type-6 group are left out of the default group.
            cursor = getRDatabase().rawQuery("SELECT GROUP_CONCAT(C_IDS) AS IDS FROM LABEL_BEAN WHERE TYPE = 6 AND PRIMARY_ID = ?", new String[]{workId});
            if (cursor.moveToNext()) {
                cids = cursor.getString(cursor.getColumnIndex("IDS"));
            }
            // This closes the first cursor before the variable is reassigned, because the finally
            // block only closes whichever cursor it holds last.
            cursor.close();
            // When the type-6 labels yield no ids, every type-1 id of this login goes into the
            // default group.
            if (!StringUtils.isEmpty(cids)) {
                cursor = getRDatabase().rawQuery(" SELECT GROUP_CONCAT(ID) AS UID FROM LABEL_BEAN WHERE TYPE = 1 AND PRIMARY_ID = ? AND ID NOT IN(" + cids + ")", new String[]{workId});
            } else {
                cursor = getRDatabase().rawQuery(" SELECT GROUP_CONCAT(ID) AS UID FROM LABEL_BEAN WHERE TYPE = 1 AND PRIMARY_ID = ? ", new String[]{workId});
            }
            if (cursor.moveToNext()) {
                labelBean.setCIds(cursor.getString(cursor.getColumnIndex("UID")));
            }
            // The synthetic default group always comes first, followed by the stored type-6 labels
            // ordered by Sort, then Id. Those with OperateID 2 are skipped.
            labelBeans.add(labelBean);
            labelBeans.addAll(daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(6), LabelBeanDao.Properties.OperateID.notEq(2)).orderAsc(LabelBeanDao.Properties.Sort, LabelBeanDao.Properties.Id).list());
        } catch (Exception e) {
            RLog.e(e.toString());
            // Any failure discards the partly built list, so callers get either the full list or
            // an empty one.
            labelBeans = new ArrayList<>();
        } finally {
            if (cursor != null) cursor.close();
        }
        return labelBeans;
    }

    public boolean checkLabelCount(int type) {
        try {
            long number = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3)).count();
            // True once 50 or more labels of this type are not at OperateID 3. A count of 49 gives
            // false and 50 gives true. Errors give false.
            return number > 49;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    public boolean deleteLabel(String labelID) {
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.SysID.eq(labelID)).unique();
            if (labelBean != null) {
                // Id is filled from the success id when an add is acknowledged in
                // LabelSubmitReturn. A positive Id keeps the row and marks it with OperateID 3.
                // Otherwise the row is removed directly.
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
        // This is also reached when no label matched, so a missing label still reports true and
        // notifies observers.
        notifyChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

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

    public boolean deleteUserInfo(UserInfoBean userInfoBean) {
        try {
            // The row is looked up by Id, not SysID.
            UserInfoBean localUserInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfoBean.getId())).limit(1).unique();
            if (localUserInfoBean != null) {
                // A stored Id that is not empty or zero means the row is kept and flagged with
                // OperateID 3. The caller's bean is written with the stored SysID so the update
                // lands on the existing row, and the caller's other fields replace the stored
                // ones.
                if (!StringUtils.isEmptyZero(localUserInfoBean.getId())) {
                    userInfoBean.setOperateID(3);
                    userInfoBean.setSysID(localUserInfoBean.getSysID());
                    daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                } else {
                    // SysID is the key here, so a row without a usable Id is removed at once.
                    daoManager.getDaoSession().getUserInfoBeanDao().deleteByKey(localUserInfoBean.getSysID());
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Clearing the session drops cached entities, so later queries read the changed rows from
        // the database.
        getClear();
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    public boolean deleteUserInfoNoTag(UserInfoBean userInfoBean) {
        try {
            UserInfoBean localUserInfoBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfoBean.getId())).limit(1).unique();
            if (localUserInfoBean != null) {
                // The row is removed at once without an OperateID 3 mark, and the session cache is
                // left as it is.
                daoManager.getDaoSession().getUserInfoBeanDao().delete(localUserInfoBean);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    public boolean deleteUserInfo(int type) {
        try {
            // There is no PrimaryId filter, so rows of this type are removed for every login.
            daoManager.getDaoSession().getLabelBeanDao().getDatabase().execSQL("delete from  USER_INFO_BEAN where type = " + type);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns null for an empty chatId or on error, and "" when no contact matches.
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
            // The newest ServiceTime among this login's calendar labels. It is 0 when there are
            // none or the query fails.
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

    public String getDialSpeedLabel1(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            // When no row matches, the failure is caught and "" is returned, the same as for any
            // other error.
            return dialSpeed.getLabel1();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    public String getDialSpeedLabel2(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            return dialSpeed.getLabel2();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    public String getDialSpeedLabel3(long curTaskId) {
        try {
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId)).limit(1).unique();
            return dialSpeed.getLabel3();
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    public void deleteSpeedToTask(long curTaskId) {
        try {
            // Rows with TaskId 0 are removed together with the given task's rows.
            String deleteSQL = "DELETE FROM DIAL_SPEED WHERE " + DialSpeedDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND (" + DialSpeedDao.Properties.TaskId.columnName + " = " + curTaskId + " OR " + DialSpeedDao.Properties.TaskId.columnName + " = 0)";
            getRDatabase().execSQL(deleteSQL);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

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
     * Applies the results of a user-info submit. OperateID 1 stores the success id as Id, 2 only
     * resets OperateID to 0, and 3 removes the row by SysID. Other codes are ignored. A failure
     * partway leaves earlier entries applied and returns false without clearing the session or
     * notifying.
     */
    public boolean UserInfoSubmitReturn(List<SubmitReturnBean> entity) {
        try {
            for (SubmitReturnBean bean : entity) {
                switch (bean.getOperateID()) {
                    case 1: {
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
        getClear();
        notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * Same handling for labels, but these lookups are not limited to the current login. The
     * session is not cleared and no observers are notified.
     */
    public boolean LabelSubmitReturn(List<SubmitReturnBean> entity) {
        try {
            for (SubmitReturnBean bean : entity) {
                switch (bean.getOperateID()) {
                    case 1: {
                        LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        // The success id arrives as a string and is converted to the long Id here.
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

    public int getDialSpeedPhoneMark(long curTaskId, long markId) {
        try {
            // Counts the displayed rows of this task with Id up to markId, which gives the mark's
            // position. With displayed Ids 3, 5 and 9, a markId of 5 gives 2.
            long count = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), DialSpeedDao.Properties.TaskId.eq(curTaskId), DialSpeedDao.Properties.DisPlay.eq(1), DialSpeedDao.Properties.Id.le(markId)).count();
            return (int) count;
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0;
        }
    }
}
