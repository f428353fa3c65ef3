package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.logic.upload.DBVersionInfo;
import com.lorveno.project.utils.RLog;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.database.Database;

/**
 * Queries against the local greenDAO database, always scoped to the current login ID as
 * PRIMARY_ID.
 */
public class DBContacts extends AbstractSQLManager{

    /**
     * Returns 0 when no matching entry exists or the query throws. limit(1) keeps unique() from
     * failing when several rows match.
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
     * Counts this login's entries with TaskId 0. The result is 0 on error.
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
        // The caller gets "" only if the query throws, because a GROUP_CONCAT without GROUP BY
        // always yields exactly one row. The loop therefore runs once and returns on its first
        // pass.
        try
        {
            // "0" selects the unfiltered branch. Any other value is put as it stands into an IN
            // (...) list, so it must be a comma-separated list of LABEL_BEAN ids.
            if (GlobalPreference.getInstance(context).getCompanyJurisdiction().equals("0"))
            {
                cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT GROUP_CONCAT(ID) AS IDS FROM USER_INFO_BEAN WHERE TYPE = 2 AND PRIMARY_ID = " + GlobalPreference.getInstance(context).getLoginID(),null);
                while (cursor.moveToNext())
                {
                    // The login's post ID is always appended after the collected user IDs.
                    return cursor.getString(cursor.getColumnIndex("IDS")) + "," + GlobalPreference.getInstance(context).getPostID();
                }
            }
            else
            {
                // The recursive UserTree starts from the label ids in the company jurisdiction
                // setting. It repeatedly adds every LABEL_BEAN whose PARENTE_ID is already in the
                // tree, so it collects those labels and all their descendants. Only type-2 users
                // whose SUPREIOR_ID falls in that set are kept.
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
        // Same shape as getJurisdiction, but it collects ids from LABEL_BEAN instead of
        // USER_INFO_BEAN. "" is likewise returned only when the query throws.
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
                // Here the LABEL_BEAN ids themselves must lie in the descendant tree of the
                // jurisdiction labels, rather than a user's SUPREIOR_ID.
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
     * Labels whose OperateID is 2 are left out, while getStageList returns them too. Both return
     * an empty list on error.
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
     * Takes the newest ServiceTime for the label type. The result is 0 when there are no labels or
     * the query throws.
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
     * Returns only type-1 users with both coordinates non-zero, excluding OperateID 3, in
     * ascending Id order.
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
        // The same database backs every DAO of the session, so the user info DAO is used here only
        // to reach it.
        return daoManager.getDaoSession().getUserInfoBeanDao().getDatabase();
    }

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
     * Stage 0, or an ID matching no type-5 label, falls back to the stage with the lowest Sort.
     * The result is "" when no stage exists.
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
        // Clearing the session's identity scope makes the query below build new LabelBean objects.
        // Without it, sizes set by an earlier call could remain on cached instances for stages
        // that now have no customers.
        daoManager.getDaoSession().clear();
        Cursor cursor = null;
        // Callers can get null back if the stage query throws. A stage with no matching customers
        // keeps whatever size a freshly loaded bean has.
        List<LabelBean> stage = null;
        try {
            stage = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(5),
                            LabelBeanDao.Properties.OperateID.notEq(2))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
            // With no stages there is nothing to attach counts to, so the customer count query is
            // skipped.
            if (stage == null || stage.size() == 0) return stage;
            // One row per STAGE_ID, holding the number of type-1 users of this login at that
            // stage.
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT count(ID) AS SIZE,STAGE_ID FROM USER_INFO_BEAN WHERE type = 1 AND PRIMARY_ID = '" +
                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID() + "' GROUP BY STAGE_ID",null);
            while (cursor.moveToNext()) {
                int saleID = cursor.getInt(cursor.getColumnIndex("STAGE_ID"));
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
        // Each query below fills only the fields whose TYPE or MODULAR value is listed in its
        // switch. Other values are ignored, and fields with no rows keep the DBVersionInfo
        // defaults.
        DBVersionInfo dbVersionInfo = new DBVersionInfo(context);
        Cursor cursor = null;
        try{
            cursor = daoManager.getDaoSession().getDatabase().rawQuery("SELECT max(SERVICE_TIME) AS SERVICE_TIME,TYPE  from USER_INFO_BEAN WHERE PRIMARY_ID = "
                    + GlobalPreference.getInstance(context).getLoginID()
                    + " GROUP BY TYPE",null);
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
            // Each cursor is closed before the variable is reassigned, and finally closes only the
            // last one opened. If any query throws, the queries after it never run, and their
            // fields stay at the defaults.
            cursor.close();

            // This and the next query split type-1 users by CHAT_ID. Those equal to the login's
            // post ID count as the client address book; all others count as the shared client
            // address book.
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

            // Label types 1, 2 and 3 map to the client, company and personal label times.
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

            // SYSTEM_RECEIVER rows are grouped by MODULAR, and values 2, 3, 5 and 6 map to
            // feedback, notice, approval and work report.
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


            // Calendar entries are those whose Task_tag is not 1. The next query takes Task_tag =
            // 1 as plan entries. Both only consider USER_TYPE 1 to 4.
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
}
