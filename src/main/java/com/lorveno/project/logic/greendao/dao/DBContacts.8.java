package com.lorveno.project.logic.greendao.dao;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedTaskBeanDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DBContacts extends AbstractSQLManager {

    /**
     * 设置通知显示
     */
    public void setSystemMessageDisplay() {
        // Clears the display flag on every displayed message of the current login.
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
     * Matches by login and phone. More than one match makes unique() throw, and the error is only
     * logged. Only id, name and type are copied onto the stored row.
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
     * Stores every CheckSpace row first, then applies each item's status to DIAL_SPEED. When
     * siteID is 10, rows are matched by phone only. Otherwise, rows are matched within the login's
     * current task. Errors are logged and not rethrown.
     */
    public void updateDialSpeedCheckSpaceList(List<CheckSpace> list, int siteID, boolean isNewTask) {
        try {
            daoManager.getDaoSession().getCheckSpaceDao().insertOrReplaceInTx(list);
            Database rDatabase = getRDatabase();
            for (CheckSpace item : list) {
                if (10 == siteID) {
                    // This update has no login or task condition, so every DIAL_SPEED row with
                    // this phone gets the item's status.
                    rDatabase.execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Status.columnName + " = ? WHERE "
                            + DialSpeedDao.Properties.Phone.columnName + " = ?", new Object[]{item.getStatus(), item.getMobile()});
                } else {
                    String localID = GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
                    // The current task is the login's task with the highest DisPlay, and the
                    // earliest Time among ties.
                    DialSpeedTaskBean speedTask = daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                            .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(localID))
                            .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                            .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                            .limit(1)
                            .unique();
                    // With no task the lookup uses 0, whereas updateDialSpeedSign falls back to
                    // -1.
                    long taskId = speedTask == null ? 0 : speedTask.getId();
                    DialSpeed speed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                            .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Phone.eq(item.getMobile()))
                            .unique();
                    if (null != speed) { //任务存在
                        // Filter is cleared for the whole task before it is set on the matched
                        // row. This leaves Filter 1 only on the last item of the list processed
                        // for that task.
                        getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                                + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                                + DialSpeedDao.Properties.TaskId.columnName + " = " + taskId);
                        speed.setDial(1);
                        speed.setFilter(1);
                        speed.setStatus(item.getStatus());
                        daoManager.getDaoSession().getDialSpeedDao().update(speed);
                    } else {
                        // Without a matching row in the current task, the item is applied only for
                        // a new task. It is then applied to the login's row with the same phone
                        // under TaskId -1. Otherwise the item is ignored.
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
        // Runs even after a failure. The raw SQL above bypasses the session cache, so cached
        // DialSpeed entities would otherwise keep their old Filter or Status values.
        daoManager.getDaoSession().clear();
    }

    /**
     * Marks the number str as dialled in the current task, or among the TaskId -1 rows when the
     * login has no task. As above, Filter ends up as 1 on this row alone within that task.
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
            // -1 here means the unassigned rows are searched when no task exists.
            long taskId = speedTask == null ? -1 : speedTask.getId();
            DialSpeed dialSpeed = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(localID), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Phone.eq(str))
                    .unique();
            if (null != dialSpeed) { //任务存在
                getRDatabase().execSQL("UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Filter.columnName + " = " + 0 + " WHERE "
                        + DialSpeedDao.Properties.PrimaryId.columnName + " = " + localID + " AND "
                        + DialSpeedDao.Properties.TaskId.columnName + " = " + taskId);
                // A state of 0 becomes 1, and any other state is kept.
                dialSpeed.setState(dialSpeed.getState() == 0 ? 1 : dialSpeed.getState());
                dialSpeed.setDial(1);
                dialSpeed.setFilter(1);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            } else {
                // Reached when the task has no row for str, and also when taskId is already -1. In
                // that case the same lookup is repeated.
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

    public boolean updateLabel(LabelBean label) {
        try {
            // An id of 0 or less means the label is located by SysID. Otherwise it is located by
            // Id. Both lookups are scoped to the login and label type.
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
            // Copying the stored SysID and Id makes insertOrReplace overwrite the existing row
            // instead of adding a second one.
            if (null != temp) {
                label.setSysID(temp.getSysID());
                label.setId(temp.getId());
            }
            daoManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(label);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Observers are notified only when the write succeeded.
        notifyChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

    public boolean updateLocalUserInfo(UserInfoBean userInfo) {
        try {
            daoManager.getDaoSession().getUserInfoBeanDao().update(userInfo);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        // Clears the session cache on success only, so later reads reload user rows from the
        // database.
        daoManager.getDaoSession().clear();
        return true;
    }

    /**
     * Makes this task the only displayed one for the login. It is flagged 1 through the DAO, then
     * every other task id is set to 0 by raw SQL.
     */
    public void updateSpeedTaskDis(DialSpeedTaskBean speedTaskBean) {
        try {
            speedTaskBean.setDisPlay(1);
            daoManager.getDaoSession().getDialSpeedTaskBeanDao().update(speedTaskBean);
            getRDatabase().execSQL("UPDATE DIAL_SPEED_TASK_BEAN SET " + DialSpeedTaskBeanDao.Properties.DisPlay.columnName + " = 0 WHERE "
                    + DialSpeedDao.Properties.PrimaryId.columnName + " = " + GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + " AND "
                    + DialSpeedTaskBeanDao.Properties.Id.columnName + " <> " + speedTaskBean.getId());
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    /**
     * Moves every row of the login not marked TaskId -1 onto taskId. Rows at -1 remain unassigned.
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

    public boolean updateUserInfo(UserInfoBean userInfo) {
        return updateUserInfo(userInfo, true);
    }

    /**
     * Returns false on any error, including a supreiorID that Integer.valueOf cannot parse when
     * type is 2.
     */
    public boolean updateUserInfo(UserInfoBean userInfo, boolean showOperateID) {
        try {
            // A negative superior id on a type 2 record is stored as "0".
            if (userInfo.type == 2
                    && Integer.valueOf(userInfo.supreiorID) < 0) {
                userInfo.supreiorID = "0";
            }
            // A record with a non-empty, non-zero Id is matched by Id and type. Otherwise it is
            // matched by SysID and type.
            if (!StringUtils.isEmptyZero(userInfo.getId())) {
                UserInfoBean temp = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Id.eq(userInfo.getId()), UserInfoBeanDao.Properties.Type.eq(userInfo.getType()))
                        .unique();
                if (null == temp) {
                    // A new record that carries an Id is inserted with operateID 2, and one
                    // without an Id with operateID 1.
                    userInfo.operateID = 2;
                    daoManager.getDaoSession().getUserInfoBeanDao().insert(userInfo);
                } else {
                    if (showOperateID) {
                        // operateID becomes 1 if the stored row had no Id and 2 if it had one. It
                        // becomes 0 when showOperateID is false.
                        userInfo.setOperateID(StringUtils.isEmptyZero(temp.id) ? 1 : 2);
                    } else {
                        userInfo.setOperateID(0);
                    }
                    // Keeps the stored SysID so the update addresses the row that was found.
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
                    if (showOperateID) {
                        userInfo.setOperateID(StringUtils.isEmptyZero(temp.id) ? 1 : 2);
                    } else {
                        userInfo.setOperateID(0);
                    }
                    userInfo.setSysID(temp.getSysID());
                    // The incoming record has an empty or zero Id here, so the stored Id is kept.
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
     * Returns false for an empty id without querying. On success the USERINFO change is signalled
     * twice, once inside updateUserInfo and once here.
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
            // Replaces all vcard addresses with this single address of kind 1.
            vcardBean.getUserAddress().clear();
            vcardBean.addUserAddress(1, address);
            userInfoBean.setVcard(vcardBean);
            // Goes through updateUserInfo with showOperateID true, so operateID is recomputed from
            // the stored row.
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
     * Returns 1 if a matching record exists, 0 if none does, and 2 if the query fails. Observers
     * are notified even though nothing is written.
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
