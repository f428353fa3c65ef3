/*
 * Opens the greenDAO database and migrates older schemas in onUpgrade. The upgrade runs a chain of
 * `oldVersion < N` blocks in ascending order, so a version-58 database passes through every step
 * from 59 to 66. Each step either adds columns through addColumn's ALTER TABLE, or drops and
 * recreates a table, which discards its rows. Versions below 50 rebuild everything and return. The
 * steps up to 64 catch and log their own exceptions, so a failed step does not stop later ones,
 * but an exception in steps 65 and 66 leaves onUpgrade.
 */
package com.lorveno.project.logic.greendao.observable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.CheckSpaceDao;
import com.lorveno.project.logic.greendao.gen.CustomFieldJsonDao;
import com.lorveno.project.logic.greendao.gen.DaoMaster;
import com.lorveno.project.logic.greendao.gen.DialCloudDao;
import com.lorveno.project.logic.greendao.gen.DialRecordDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.DialTypeDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.MultiNumberDao;
import com.lorveno.project.logic.greendao.gen.SmsTemplateDao;
import com.lorveno.project.logic.greendao.gen.SubmitOperationDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.gen.WxAutoDao;
import com.lorveno.project.logic.greendao.gen.WxContactDao;
import com.lorveno.project.utils.RLog;

import org.greenrobot.greendao.database.Database;

public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory);
    }

    /**
     * Builds and runs "ALTER TABLE <table> ADD <column> <type>", with the table and column names
     * taken from the generated Dao constants. An SQL error, such as adding a column that already
     * exists, is not caught here and goes to the caller.
     */
    private static void addColumn(Database db, String tableName, String columnName, String type) {
        StringBuilder insertTableStringBuilder = new StringBuilder();
        insertTableStringBuilder.append("ALTER TABLE ")
                .append(tableName)
                .append(" ADD ")
                .append(columnName)
                .append(" ")
                .append(type);

        db.execSQL(insertTableStringBuilder.toString());
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        if (oldVersion < 50) {
            try {
                // Drops every table that exists and recreates the current schema. The return keeps
                // the later column-adding steps away from the fresh tables, which already have
                // those columns. If the rebuild throws, the error is logged and the incremental
                // steps run instead.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                return;
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 51) {
            try {
                // Both columns share one try block, so if the first ALTER fails, the second is
                // skipped for this upgrade.
                addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.Subscription_id.columnName, "TEXT");
                addColumn(db, LabelBeanDao.TABLENAME, LabelBeanDao.Properties.CIds.columnName, "TEXT");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 52) {
            try {
                addColumn(db, UserInfoBeanDao.TABLENAME, UserInfoBeanDao.Properties.Wcbid.columnName, "TEXT");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 55) {
            try {
                addColumn(db, WxContactDao.TABLENAME, WxContactDao.Properties.Time.columnName, "INTEGER");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 56) {
            try {
                // Drop-then-create replaces the SMS template table with the current schema, and
                // all of its existing rows are lost; createTable with false does not tolerate an
                // existing table, which the drop has just removed.
                SmsTemplateDao.dropTable(db, true);
                SmsTemplateDao.createTable(db, false);
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 57) {
            try {
                // With ifNotExists false, this throws if the table is already there, and the catch
                // only logs it.
                WxAutoDao.createTable(db, false);
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 58) {
            try {
                CustomFieldJsonDao.dropTable(db, true);
                CustomFieldJsonDao.createTable(db, false);
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 59) {
            try {
                // Recreating DialRecord gives it the full current schema, including WxTaskId,
                // which step 63 relies on to skip that column for databases below 59.
                DialRecordDao.dropTable(db, true);
                DialRecordDao.createTable(db, false);
                addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.WxCId.columnName, "TEXT");
                // The DEFAULT 0 fills existing calendar label rows with 0 instead of NULL.
                addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.WxType.columnName, "INTEGER DEFAULT 0");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 60) {
            try {
                // Copies rows from the legacy DIAL_SPEED_BEAN table into the current table: ID
                // becomes CLIENT_ID, DIAL starts at 0, and the WeChat task fields start empty.
                // Rows whose FILTER is 0 are then set to DIAL 1. The insert must come before the
                // drop of the old table, and if the insert fails, the drop and update are skipped
                // with it.
                DialSpeedDao.createTable(db, true);
                //INSERT
                db.execSQL("INSERT INTO " + DialSpeedDao.TABLENAME +
                        " (CLIENT_ID,TASK_ID,NAME,JOB,COMPANY,PHONE,TYPE,DIAL,STATE,DURATION,FILTER,DIS_PLAY,TIME,STATUS,LABEL1,LABEL2,LABEL3,LABEL_STATE1,LABEL_STATE2,LABEL_STATE3,PRIMARY_ID,WX_TASK_ID,WX_INTERVAL)" +
                        "SELECT ID AS CLIENT_ID,TASK_ID,NAME,JOB,COMPANY,PHONE,TYPE,0 as DIAL,STATE,DURATION,FILTER,DIS_PLAY,TIME,STATUS,LABEL1,LABEL2,LABEL3,LABEL_STATE1,LABEL_STATE2,LABEL_STATE3,PRIMARY_ID,'' AS WX_TASK_ID,'' AS WX_INTERVAL FROM DIAL_SPEED_BEAN");
                db.execSQL("DROP TABLE IF EXISTS DIAL_SPEED_BEAN");
                db.execSQL("UPDATE " + DialSpeedDao.TABLENAME + " SET  DIAL= 1 WHERE FILTER = 0");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 61) {
            try {
                CheckSpaceDao.dropTable(db, true);
                CheckSpaceDao.createTable(db, false);
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }

        }
        if (oldVersion < 62) {
            try {
                // Only DialType uses ifNotExists true, so it survives an existing table; an
                // existing DialCloud or MultiNumber table makes the create throw and skips the
                // column add below.
                DialTypeDao.createTable(db, true);
                DialCloudDao.createTable(db, false);
                MultiNumberDao.createTable(db, false);
                addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.DeputyMode.columnName, "TEXT");
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }

        }
        if (oldVersion < 63) {
            try {
                addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.WxTaskId.columnName, "TEXT");
                // Databases below 59 had DialRecord recreated in step 59 with WxTaskId already
                // present. Below 60, DialSpeed was created in step 60 with both columns. For
                // example, oldVersion 59 adds the DialRecord column but not the DialSpeed ones.
                if (oldVersion >= 59)
                    addColumn(db, DialRecordDao.TABLENAME, DialRecordDao.Properties.WxTaskId.columnName, "TEXT");
                if (oldVersion >= 60) {
                    addColumn(db, DialSpeedDao.TABLENAME, DialSpeedDao.Properties.WxTaskId.columnName, "TEXT");
                    addColumn(db, DialSpeedDao.TABLENAME, DialSpeedDao.Properties.WxInterval.columnName, "INTEGER");
                }
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }

        }
        if (oldVersion < 64) {
            try {
                SubmitOperationDao.dropTable(db, true);
                SubmitOperationDao.createTable(db, false);
            } catch (Exception e) {
                RLog.e("onUpgrade:" + oldVersion + " message:" + e.getMessage());
            }
        }
        if (oldVersion < 65) {
            // Unlike the earlier steps, this ALTER has no try block, so a failure here ends the
            // upgrade with an exception.
            addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.Duration.columnName, "INTEGER");
        }

        if (oldVersion < 66) {
            // Databases older than 62 already got MultiNumber's current schema from step 62.
            if (oldVersion >= 62) {
                addColumn(db, MultiNumberDao.TABLENAME, MultiNumberDao.Properties.TransferDial.columnName, "INTEGER");
                addColumn(db, MultiNumberDao.TABLENAME, MultiNumberDao.Properties.TransferNumber.columnName, "TEXT");
            }
            // This column is added for every version from 50 up to 65, and like step 65 it is not
            // guarded by a try block.
            addColumn(db, CalendarLabelBeanDao.TABLENAME, CalendarLabelBeanDao.Properties.Subscription_number.columnName, "TEXT");
        }
    }
}
