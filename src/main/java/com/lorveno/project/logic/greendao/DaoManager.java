/*
 * Keeps one lazily opened greenDAO database file, cio_db.db, with one master and one session
 * shared through static fields. init must supply a context before the first getDaoMaster, since
 * the open helper is built from it. closeDataBase closes the helper, clears the session and drops
 * the instance, so the next getInstance returns a new object whose context must be set again
 * before the database reopens.
 */
package com.lorveno.project.logic.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorveno.project.logic.greendao.gen.DaoMaster;
import com.lorveno.project.logic.greendao.gen.DaoSession;
import com.lorveno.project.logic.greendao.observable.DBOpenHelper;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Function:数据库管理类
 */
public class DaoManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private volatile static DaoManager instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private Context context;
    private static DBOpenHelper dbOpenHelper;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * The helper is closed before the session is cleared; daoMaster is also dropped so
     * getDaoMaster reopens the file next time.
     */
    public void closeDataBase() {
        closeHelper();
        closeDaoSession();
        instance = null;
        daoMaster = null;
    }

    public void closeHelper() {
        SQLiteOpenHelper helper = dbOpenHelper;
        if (helper != null) {
            helper.close();
            dbOpenHelper = null;
        }
    }

    /**
     * Locks on the class, the same lock getDaoSession holds while calling this, so only one helper
     * is ever opened at a time.
     */
    public DaoMaster getDaoMaster() {
        synchronized (DaoManager.class) {
            if (null == daoMaster) {
                dbOpenHelper = new DBOpenHelper(context, "cio_db.db", null);
                daoMaster = new DaoMaster(dbOpenHelper.getWritableDatabase());
            }
            return daoMaster;
        }
    }

    /**
     * The session is created once from the master and reused until closeDaoSession or
     * closeDataBase runs.
     */
    public DaoSession getDaoSession() {
        synchronized (DaoManager.class) {
            if (null == daoSession) {
                if (null == daoMaster) {
                    daoMaster = getDaoMaster();
                }
                daoSession = daoMaster.newSession();
            }

            return daoSession;
        }
    }

    public void init(Context context) {
        this.context = context;
    }

    /** 与 init 相同：保存应用上下文供打开数据库使用 */
    public void setContext(Context context) {
        init(context);
    }

    /**
     * These are greenDAO's global flags, so the setting affects every query builder in the
     * process.
     */
    public void setDebug(boolean flag) {
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /** 清空会话中缓存的实体 */
    public void clearAll() {
        // Only the session's entity cache is emptied; the session and database stay open.
        if (daoSession != null) {
            daoSession.clear();
        }
    }

    /** 退出登录时关闭数据库，下次使用时重新打开 */
    public static void deleteAll() {
        // Closes the database and drops the manager; no rows are removed by this code.
        getInstance().closeDataBase();
    }

    /** 日程数据入口 */
    public static class CalendarDao extends com.lorveno.project.logic.greendao.dao.CalendarDao {
    }

    /** 系统消息入口 */
    public static class SystemReceiverDao extends com.lorveno.project.logic.greendao.dao.SystemReceiverDao {
    }

    /** 联系人数据入口 */
    public static class ContactDbManager {
        /**
         * Delegates to the singleton of the dao package's ContactDbManager.
         */
        public static com.lorveno.project.logic.greendao.dao.ContactDbManager getInstance() {
            return com.lorveno.project.logic.greendao.dao.ContactDbManager.getInstance();
        }
    }
}
