/*
 * Migrates the greenDAO SQLite schema when a stored database is older than the current version.
 * onUpgrade is a chain of cumulative oldVersion < N blocks, so an old database passes through
 * every later step in order. For example, version 9 runs the blocks for 10, 11, 12, 13, 15, 16,
 * 17, 18 and 19. Each step either drops and recreates a table from the current generated schema,
 * losing its rows, or adds columns with ALTER TABLE. The inner oldVersion >= N guards skip ALTERs
 * on tables that an earlier block in the same run already recreated with all current columns.
 */
package com.lorveno.project.logic.greendao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorveno.project.logic.greendao.gen.AppRovalTemplateDao;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.CheckSpaceDao;
import com.lorveno.project.logic.greendao.gen.DaoMaster;
import com.lorveno.project.logic.greendao.gen.DialSpeedBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedTaskBeanDao;
import com.lorveno.project.logic.greendao.gen.KnowledgeBeanDao;
import com.lorveno.project.logic.greendao.gen.ReplyDao;
import com.lorveno.project.logic.greendao.gen.SubmitCheckingMissionsBeanDao;
import com.lorveno.project.logic.greendao.gen.SynchroVersionDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.SystemReceiverDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeHelper extends DaoMaster.SchemaOpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

        // Databases before version 3 lack this table. createTable with false issues a plain CREATE
        // TABLE, which raises an SQLite error if the table already exists.
        if (oldVersion < 3) {
            SubmitCheckingMissionsBeanDao.createTable(db, false);
        }

        // Dropping (IF EXISTS) and recreating gives DIAL_SPEED_BEAN the full current column set
        // and discards its rows. That is why the later DIAL_SPEED_BEAN ALTERs run only when
        // oldVersion >= 4.
        if (oldVersion < 4) {
            DialSpeedBeanDao.dropTable(db, true);
            DialSpeedBeanDao.createTable(db, false);
        }
        if (oldVersion < 5) {
            SubmitCheckingMissionsBeanDao.dropTable(db, true);
            SubmitCheckingMissionsBeanDao.createTable(db, false);
        }

        if (oldVersion < 6) {
            // The column names come from the generated Properties, so each added column matches
            // the name the DAO binds and reads. DEFAULT(0) fills the rows that already exist.
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.PowerCount.columnName + "' INTEGER DEFAULT(0)");
        }

        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.Address.columnName + "' TEXT");
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.Longitude.columnName + "' INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.Latitude.columnName + "' INTEGER DEFAULT(0)");
        }

        if (oldVersion < 8) {
            // Uses IF NOT EXISTS, so an existing SYSTEM_RECEIVER is left alone here. The
            // version-10 block recreates it anyway for any database below 10.
            SystemReceiverDao.createTable(db, true);
        }

        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.Type.columnName + "' INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.Picture.columnName + "' TEXT");
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.Complete.columnName + "' INTEGER DEFAULT(0)");
        }

        // Reply and SystemReceiver are rebuilt from scratch, so a database at version 7, 8 or 9
        // loses their rows here.
        if (oldVersion < 10) {
            ReplyDao.dropTable(db, true);
            ReplyDao.createTable(db, false);
            SystemReceiverDao.dropTable(db, true);
            SystemReceiverDao.createTable(db, false);
        }

        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.Flag.columnName + "' INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.ContactTime.columnName + "' INTEGER DEFAULT(0)");
            db.execSQL("ALTER TABLE USER_INFO_BEAN ADD  " + "'" + UserInfoBeanDao.Properties.ContactType.columnName + "' INTEGER DEFAULT(0)");

            // Only databases already at 5 or later still hold the old
            // SUBMIT_CHECKING_MISSIONS_BEAN. For older ones the version-5 block has just recreated
            // it with these columns, and adding them again would be a duplicate-column error.
            if (oldVersion >= 5) {
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.OperateId.columnName + "' INTEGER DEFAULT(0)");
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.UserID.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.UserName.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.GoodPraise.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.BadPraise.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SUBMIT_CHECKING_MISSIONS_BEAN ADD  " + "'" + SubmitCheckingMissionsBeanDao.Properties.ClientName.columnName + "' TEXT");
            }

            // Runs only when upgrading from exactly version 10. For any version below 12, the next
            // block drops and recreates SYNCHRO_VERSION regardless.
            if (oldVersion == 10) {
                db.execSQL("ALTER TABLE SYNCHRO_VERSION ADD  " + "'" + SynchroVersionDao.Properties.OutCheck.columnName + "' INTEGER DEFAULT(0)");
                db.execSQL("ALTER TABLE SYNCHRO_VERSION ADD  " + "'" + SynchroVersionDao.Properties.Message.columnName + "' INTEGER DEFAULT(0)");
            }
            // Called without IF NOT EXISTS, so this assumes SYSTEM_MESSAGE is absent in every
            // database below version 11.
            SystemMessageDao.createTable(db, false);
        }

        if (oldVersion < 12) {
            SynchroVersionDao.dropTable(db, true);
            SynchroVersionDao.createTable(db, false);
            // Below 10, the version-10 block rebuilt SYSTEM_RECEIVER with current columns, so this
            // ALTER runs only from 10 up.
            if (oldVersion >= 10) {
                db.execSQL("ALTER TABLE SYSTEM_RECEIVER ADD  " + "'" + SystemReceiverDao.Properties.AppRovalTitle.columnName + "' TEXT");
            }
        }

        if (oldVersion < 13) {
            AppRovalTemplateDao.createTable(db, true);
            // Same guard as in the version-12 block: SYSTEM_RECEIVER only needs these columns if
            // it was not rebuilt earlier in this run.
            if (oldVersion >= 10) {
                db.execSQL("ALTER TABLE SYSTEM_RECEIVER ADD  " + "'" + SystemReceiverDao.Properties.TplId.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SYSTEM_RECEIVER ADD  " + "'" + SystemReceiverDao.Properties.TplJson.columnName + "' TEXT");
                db.execSQL("ALTER TABLE SYSTEM_RECEIVER ADD  " + "'" + SystemReceiverDao.Properties.TplName.columnName + "' TEXT");
            }
        }
        // USER_INFO_BEAN is rebuilt with its current columns, which also covers the columns the
        // version-7 and version-11 blocks added. Its rows are lost.
        if (oldVersion < 15) {
            UserInfoBeanDao.dropTable(db, true);
            UserInfoBeanDao.createTable(db, false);
        }
        if (oldVersion < 16) {
            // When oldVersion is below 4, DIAL_SPEED_BEAN was already recreated with these
            // columns, so the ALTERs apply only from 4 up.
            if (oldVersion >= 4) {
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.Job.columnName + "' TEXT");
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.Company.columnName + "' TEXT");
            }
            KnowledgeBeanDao.createTable(db, true);
        }
        if (oldVersion < 17) {
            // CALENDAR_LABEL_BEAN is never recreated in this method, so its ALTERs need no version
            // guard.
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.Discern.columnName + "' INTEGER");
            db.execSQL("ALTER TABLE CALENDAR_LABEL_BEAN ADD  " + "'" + CalendarLabelBeanDao.Properties.DiscernText.columnName + "' TEXT");
            if (oldVersion >= 4) {
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.Status.columnName + "' TEXT");
            }
            // Sets status to -1 on every existing DIAL_SPEED_BEAN row, including rows whose Status
            // column was only just added by the line above.
            db.execSQL("UPDATE DIAL_SPEED_BEAN SET status = -1");
        }
        if (oldVersion < 18) {
            if (oldVersion >= 4) {
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.TaskId.columnName + "' INTEGER");
            }
            // Both tables are created without IF NOT EXISTS, so this step assumes they are absent
            // in any database below version 18.
            DialSpeedTaskBeanDao.createTable(db, false);
            CheckSpaceDao.createTable(db, false);
        }
        if (oldVersion < 19) {
            if (oldVersion >= 4) {
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.Label3.columnName + "' TEXT");
                db.execSQL("ALTER TABLE DIAL_SPEED_BEAN ADD  " + "'" + DialSpeedBeanDao.Properties.LabelState3.columnName + "' INTEGER");
            }
        }
    }
}
