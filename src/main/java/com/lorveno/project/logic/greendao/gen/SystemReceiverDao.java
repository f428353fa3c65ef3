/*
 * Maps SystemReceiver objects to rows of the SQLite table SYSTEM_RECEIVER through greenDAO's
 * AbstractDao, keyed by the String column SYS_ID. createTable and dropTable manage the schema. The
 * two bindValues overloads copy an entity's 46 fields into statement parameters 1 to 46.
 * readEntity and readKey turn a cursor row back into an entity or a key, reading columns offset+0
 * to offset+45. A field's Property ordinal, its position in createTable, its bind index (ordinal
 * plus one) and its cursor offset (ordinal) must all agree, so adding, removing or reordering a
 * field means changing every one of these places together.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.SystemReceiver;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SYSTEM_RECEIVER".
*/
public class SystemReceiverDao extends AbstractDao<SystemReceiver, String> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * has to touch all three.
     */
    public static final String TABLENAME = "SYSTEM_RECEIVER";

    /**
     * Properties of entity SystemReceiver.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. SysId is the only property whose primary-key flag is true, which matches the
         * String key type given to AbstractDao and the PRIMARY KEY column in createTable.
         */
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        /**
         * Its primary-key flag is false, so this int column is an ordinary value and plays no part
         * in identifying a row; the key is SysId.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property OperateId = new Property(2, int.class, "operateId", false, "OPERATE_ID");
        /**
         * Properties typed long or int map to INTEGER NOT NULL columns in createTable. They are
         * always bound and read without a null check.
         */
        public final static Property ServiceTime = new Property(3, long.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property PrimaryId = new Property(4, String.class, "primaryId", false, "PRIMARY_ID");
        /**
         * Properties typed String map to nullable TEXT columns. A null value is stored as SQL NULL
         * and read back as null.
         */
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Sendsms = new Property(7, int.class, "sendsms", false, "SENDSMS");
        public final static Property Sender = new Property(8, String.class, "sender", false, "SENDER");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property SentTime = new Property(10, long.class, "sentTime", false, "SENT_TIME");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property Display = new Property(12, int.class, "display", false, "DISPLAY");
        public final static Property Del = new Property(13, int.class, "del", false, "DEL");
        public final static Property Modular = new Property(14, int.class, "modular", false, "MODULAR");
        public final static Property Url = new Property(15, String.class, "url", false, "URL");
        /**
         * Count is declared String, so its column is TEXT. QueryBuilder comparisons or ordering on
         * it therefore compare text rather than numbers, for example "10" sorts before "9".
         */
        public final static Property Count = new Property(16, String.class, "count", false, "COUNT");
        public final static Property Starttime = new Property(17, long.class, "starttime", false, "STARTTIME");
        public final static Property EndTime = new Property(18, long.class, "endTime", false, "END_TIME");
        public final static Property Cc = new Property(19, String.class, "cc", false, "CC");
        /**
         * Ordinals 20 to 35 form a title followed by groups of three parallel fields. The names,
         * IDs and notes are String, the times are long and the states are int. Each group is
         * numbered 1, 2, 3 and must keep that order here, in createTable, in bindValues and in
         * readEntity.
         */
        public final static Property AppRovalTitle = new Property(20, String.class, "appRovalTitle", false, "APP_ROVAL_TITLE");
        public final static Property AppRoval1 = new Property(21, String.class, "appRoval1", false, "APP_ROVAL1");
        public final static Property AppRoval2 = new Property(22, String.class, "appRoval2", false, "APP_ROVAL2");
        public final static Property AppRoval3 = new Property(23, String.class, "appRoval3", false, "APP_ROVAL3");
        public final static Property AppRovalID1 = new Property(24, String.class, "appRovalID1", false, "APP_ROVAL_ID1");
        public final static Property AppRovalID2 = new Property(25, String.class, "appRovalID2", false, "APP_ROVAL_ID2");
        public final static Property AppRovalID3 = new Property(26, String.class, "appRovalID3", false, "APP_ROVAL_ID3");
        public final static Property AppRovalTime1 = new Property(27, long.class, "appRovalTime1", false, "APP_ROVAL_TIME1");
        public final static Property AppRovalTime2 = new Property(28, long.class, "appRovalTime2", false, "APP_ROVAL_TIME2");
        public final static Property AppRovalTime3 = new Property(29, long.class, "appRovalTime3", false, "APP_ROVAL_TIME3");
        public final static Property AppRovalNote1 = new Property(30, String.class, "appRovalNote1", false, "APP_ROVAL_NOTE1");
        public final static Property AppRovalNote2 = new Property(31, String.class, "appRovalNote2", false, "APP_ROVAL_NOTE2");
        public final static Property AppRovalNote3 = new Property(32, String.class, "appRovalNote3", false, "APP_ROVAL_NOTE3");
        public final static Property AppRovalState1 = new Property(33, int.class, "appRovalState1", false, "APP_ROVAL_STATE1");
        public final static Property AppRovalState2 = new Property(34, int.class, "appRovalState2", false, "APP_ROVAL_STATE2");
        public final static Property AppRovalState3 = new Property(35, int.class, "appRovalState3", false, "APP_ROVAL_STATE3");
        public final static Property UnDoTime = new Property(36, long.class, "unDoTime", false, "UN_DO_TIME");
        public final static Property UnDoNote = new Property(37, String.class, "unDoNote", false, "UN_DO_NOTE");
        public final static Property ReadTime = new Property(38, long.class, "readTime", false, "READ_TIME");
        public final static Property ReadList = new Property(39, String.class, "readList", false, "READ_LIST");
        public final static Property State = new Property(40, int.class, "state", false, "STATE");
        public final static Property GoodPraise = new Property(41, String.class, "goodPraise", false, "GOOD_PRAISE");
        public final static Property BadPraise = new Property(42, String.class, "badPraise", false, "BAD_PRAISE");
        public final static Property TplJson = new Property(43, String.class, "tplJson", false, "TPL_JSON");
        public final static Property TplId = new Property(44, String.class, "tplId", false, "TPL_ID");
        /**
         * TplName carries the highest ordinal, 45, so the entity has 46 properties. The last bind
         * index is 46 and the last cursor column read is offset+45.
         */
        public final static Property TplName = new Property(45, String.class, "tplName", false, "TPL_NAME");
    }


    /**
     * Builds the DAO from the config alone, with no session attached.
     */
    public SystemReceiverDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both the config and the owning DaoSession, passing both to AbstractDao.
     */
    public SystemReceiverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SYSTEM_RECEIVER"
        // (...), which does nothing when the table already exists. With false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order, and the trailing comment on each line gives the
        // ordinal and field. Primitive fields get INTEGER NOT NULL and String fields get plain
        // TEXT. SYS_ID is TEXT PRIMARY KEY NOT NULL, so every stored row needs a non-null,
        // distinct sysId.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_RECEIVER\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 2: operateId
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 3: serviceTime
                "\"PRIMARY_ID\" TEXT," + // 4: primaryId
                "\"TITLE\" TEXT," + // 5: title
                "\"CONTENT\" TEXT," + // 6: content
                "\"SENDSMS\" INTEGER NOT NULL ," + // 7: sendsms
                "\"SENDER\" TEXT," + // 8: sender
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"SENT_TIME\" INTEGER NOT NULL ," + // 10: sentTime
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"DISPLAY\" INTEGER NOT NULL ," + // 12: display
                "\"DEL\" INTEGER NOT NULL ," + // 13: del
                "\"MODULAR\" INTEGER NOT NULL ," + // 14: modular
                "\"URL\" TEXT," + // 15: url
                "\"COUNT\" TEXT," + // 16: count
                "\"STARTTIME\" INTEGER NOT NULL ," + // 17: starttime
                "\"END_TIME\" INTEGER NOT NULL ," + // 18: endTime
                "\"CC\" TEXT," + // 19: cc
                "\"APP_ROVAL_TITLE\" TEXT," + // 20: appRovalTitle
                "\"APP_ROVAL1\" TEXT," + // 21: appRoval1
                "\"APP_ROVAL2\" TEXT," + // 22: appRoval2
                "\"APP_ROVAL3\" TEXT," + // 23: appRoval3
                "\"APP_ROVAL_ID1\" TEXT," + // 24: appRovalID1
                "\"APP_ROVAL_ID2\" TEXT," + // 25: appRovalID2
                "\"APP_ROVAL_ID3\" TEXT," + // 26: appRovalID3
                "\"APP_ROVAL_TIME1\" INTEGER NOT NULL ," + // 27: appRovalTime1
                "\"APP_ROVAL_TIME2\" INTEGER NOT NULL ," + // 28: appRovalTime2
                "\"APP_ROVAL_TIME3\" INTEGER NOT NULL ," + // 29: appRovalTime3
                "\"APP_ROVAL_NOTE1\" TEXT," + // 30: appRovalNote1
                "\"APP_ROVAL_NOTE2\" TEXT," + // 31: appRovalNote2
                "\"APP_ROVAL_NOTE3\" TEXT," + // 32: appRovalNote3
                "\"APP_ROVAL_STATE1\" INTEGER NOT NULL ," + // 33: appRovalState1
                "\"APP_ROVAL_STATE2\" INTEGER NOT NULL ," + // 34: appRovalState2
                "\"APP_ROVAL_STATE3\" INTEGER NOT NULL ," + // 35: appRovalState3
                "\"UN_DO_TIME\" INTEGER NOT NULL ," + // 36: unDoTime
                "\"UN_DO_NOTE\" TEXT," + // 37: unDoNote
                "\"READ_TIME\" INTEGER NOT NULL ," + // 38: readTime
                "\"READ_LIST\" TEXT," + // 39: readList
                "\"STATE\" INTEGER NOT NULL ," + // 40: state
                "\"GOOD_PRAISE\" TEXT," + // 41: goodPraise
                "\"BAD_PRAISE\" TEXT," + // 42: badPraise
                "\"TPL_JSON\" TEXT," + // 43: tplJson
                "\"TPL_ID\" TEXT," + // 44: tplId
                "\"TPL_NAME\" TEXT);"); // 45: tplName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "SYSTEM_RECEIVER". With false,
        // SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_RECEIVER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement whose placeholders follow the createTable column order.
     * Parameter n receives the field whose Property ordinal is n-1, for example sysId at 1 and
     * tplName at 46.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemReceiver entity) {
        // A statement object can be reused across entities. Clearing first resets every parameter
        // to NULL, so a String field that is null and skipped below is written as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String sysId = entity.getSysId();
        // When sysId is null, parameter 1 stays NULL. The SYS_ID column is PRIMARY KEY NOT NULL,
        // so callers must set sysId before the entity is stored.
        if (sysId != null) {
            stmt.bindString(1, sysId);
        }
        // Primitive fields are bound unconditionally, with int values widened to long. This
        // matches their NOT NULL columns.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getOperateId());
        stmt.bindLong(4, entity.getServiceTime());
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(5, primaryId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // Sendsms is an int field and goes to index 8, between the content text at 7 and the
        // sender text at 9.
        stmt.bindLong(8, entity.getSendsms());
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(9, sender);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
        // Indexes 11 to 15 are five consecutive primitive fields, sentTime through modular.
        // Ordinals 10 to 14 map onto indexes 11 to 15.
        stmt.bindLong(11, entity.getSentTime());
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getDisplay());
        stmt.bindLong(14, entity.getDel());
        stmt.bindLong(15, entity.getModular());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(17, count);
        }
        // Starttime and endTime are long fields at ordinals 17 and 18, bound at indexes 18 and 19.
        stmt.bindLong(18, entity.getStarttime());
        stmt.bindLong(19, entity.getEndTime());
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(20, cc);
        }
 
        String appRovalTitle = entity.getAppRovalTitle();
        if (appRovalTitle != null) {
            stmt.bindString(21, appRovalTitle);
        }
 
        String appRoval1 = entity.getAppRoval1();
        if (appRoval1 != null) {
            stmt.bindString(22, appRoval1);
        }
 
        String appRoval2 = entity.getAppRoval2();
        if (appRoval2 != null) {
            stmt.bindString(23, appRoval2);
        }
 
        String appRoval3 = entity.getAppRoval3();
        if (appRoval3 != null) {
            stmt.bindString(24, appRoval3);
        }
 
        // The three ID strings use indexes 25 to 27, matching ordinals 24 to 26. A null ID is left
        // as NULL.
        String appRovalID1 = entity.getAppRovalID1();
        if (appRovalID1 != null) {
            stmt.bindString(25, appRovalID1);
        }
 
        String appRovalID2 = entity.getAppRovalID2();
        if (appRovalID2 != null) {
            stmt.bindString(26, appRovalID2);
        }
 
        String appRovalID3 = entity.getAppRovalID3();
        if (appRovalID3 != null) {
            stmt.bindString(27, appRovalID3);
        }
        // The three approval times are always bound, even when zero, because their columns are NOT
        // NULL.
        stmt.bindLong(28, entity.getAppRovalTime1());
        stmt.bindLong(29, entity.getAppRovalTime2());
        stmt.bindLong(30, entity.getAppRovalTime3());
 
        String appRovalNote1 = entity.getAppRovalNote1();
        if (appRovalNote1 != null) {
            stmt.bindString(31, appRovalNote1);
        }
 
        String appRovalNote2 = entity.getAppRovalNote2();
        if (appRovalNote2 != null) {
            stmt.bindString(32, appRovalNote2);
        }
 
        String appRovalNote3 = entity.getAppRovalNote3();
        if (appRovalNote3 != null) {
            stmt.bindString(33, appRovalNote3);
        }
        // Indexes 34 to 37 are all primitive: the three states and unDoTime. No null check is
        // needed.
        stmt.bindLong(34, entity.getAppRovalState1());
        stmt.bindLong(35, entity.getAppRovalState2());
        stmt.bindLong(36, entity.getAppRovalState3());
        stmt.bindLong(37, entity.getUnDoTime());
 
        String unDoNote = entity.getUnDoNote();
        if (unDoNote != null) {
            stmt.bindString(38, unDoNote);
        }
        stmt.bindLong(39, entity.getReadTime());
 
        String readList = entity.getReadList();
        if (readList != null) {
            stmt.bindString(40, readList);
        }
        // State is an int at ordinal 40 and is bound at index 41.
        stmt.bindLong(41, entity.getState());
 
        String goodPraise = entity.getGoodPraise();
        if (goodPraise != null) {
            stmt.bindString(42, goodPraise);
        }
 
        String badPraise = entity.getBadPraise();
        if (badPraise != null) {
            stmt.bindString(43, badPraise);
        }
 
        String tplJson = entity.getTplJson();
        if (tplJson != null) {
            stmt.bindString(44, tplJson);
        }
 
        String tplId = entity.getTplId();
        if (tplId != null) {
            stmt.bindString(45, tplId);
        }
 
        String tplName = entity.getTplName();
        if (tplName != null) {
            // Index 46 is the last placeholder. A statement built for fewer columns would reject
            // it.
            stmt.bindString(46, tplName);
        }
    }

    /**
     * Performs the same mapping as the DatabaseStatement overload, but against Android's
     * SQLiteStatement. The indexes and null handling must stay identical in both overloads, or
     * rows written through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemReceiver entity) {
        // Clearing is needed for the same reason as in the other overload: skipped null Strings
        // must become NULL and not keep an earlier binding.
        stmt.clearBindings();
 
        // As in the other overload, a null sysId leaves parameter 1 NULL, which the PRIMARY KEY
        // NOT NULL column does not accept.
        String sysId = entity.getSysId();
        if (sysId != null) {
            stmt.bindString(1, sysId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getOperateId());
        stmt.bindLong(4, entity.getServiceTime());
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(5, primaryId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // Sendsms again sits at index 8. Keep this sequence in step with the DatabaseStatement
        // version line for line.
        stmt.bindLong(8, entity.getSendsms());
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(9, sender);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
        stmt.bindLong(11, entity.getSentTime());
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getDisplay());
        stmt.bindLong(14, entity.getDel());
        stmt.bindLong(15, entity.getModular());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(16, url);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(17, count);
        }
        stmt.bindLong(18, entity.getStarttime());
        stmt.bindLong(19, entity.getEndTime());
 
        String cc = entity.getCc();
        if (cc != null) {
            stmt.bindString(20, cc);
        }
 
        String appRovalTitle = entity.getAppRovalTitle();
        if (appRovalTitle != null) {
            stmt.bindString(21, appRovalTitle);
        }
 
        String appRoval1 = entity.getAppRoval1();
        if (appRoval1 != null) {
            stmt.bindString(22, appRoval1);
        }
 
        String appRoval2 = entity.getAppRoval2();
        if (appRoval2 != null) {
            stmt.bindString(23, appRoval2);
        }
 
        String appRoval3 = entity.getAppRoval3();
        if (appRoval3 != null) {
            stmt.bindString(24, appRoval3);
        }
 
        String appRovalID1 = entity.getAppRovalID1();
        if (appRovalID1 != null) {
            stmt.bindString(25, appRovalID1);
        }
 
        String appRovalID2 = entity.getAppRovalID2();
        if (appRovalID2 != null) {
            stmt.bindString(26, appRovalID2);
        }
 
        String appRovalID3 = entity.getAppRovalID3();
        if (appRovalID3 != null) {
            stmt.bindString(27, appRovalID3);
        }
        // The approval times at indexes 28 to 30 are always bound, as in the other overload.
        stmt.bindLong(28, entity.getAppRovalTime1());
        stmt.bindLong(29, entity.getAppRovalTime2());
        stmt.bindLong(30, entity.getAppRovalTime3());
 
        String appRovalNote1 = entity.getAppRovalNote1();
        if (appRovalNote1 != null) {
            stmt.bindString(31, appRovalNote1);
        }
 
        String appRovalNote2 = entity.getAppRovalNote2();
        if (appRovalNote2 != null) {
            stmt.bindString(32, appRovalNote2);
        }
 
        String appRovalNote3 = entity.getAppRovalNote3();
        if (appRovalNote3 != null) {
            stmt.bindString(33, appRovalNote3);
        }
        // The three states and unDoTime occupy indexes 34 to 37, as in the other overload.
        stmt.bindLong(34, entity.getAppRovalState1());
        stmt.bindLong(35, entity.getAppRovalState2());
        stmt.bindLong(36, entity.getAppRovalState3());
        stmt.bindLong(37, entity.getUnDoTime());
 
        String unDoNote = entity.getUnDoNote();
        if (unDoNote != null) {
            stmt.bindString(38, unDoNote);
        }
        stmt.bindLong(39, entity.getReadTime());
 
        String readList = entity.getReadList();
        if (readList != null) {
            stmt.bindString(40, readList);
        }
        stmt.bindLong(41, entity.getState());
 
        String goodPraise = entity.getGoodPraise();
        if (goodPraise != null) {
            stmt.bindString(42, goodPraise);
        }
 
        String badPraise = entity.getBadPraise();
        if (badPraise != null) {
            stmt.bindString(43, badPraise);
        }
 
        String tplJson = entity.getTplJson();
        if (tplJson != null) {
            stmt.bindString(44, tplJson);
        }
 
        String tplId = entity.getTplId();
        if (tplId != null) {
            stmt.bindString(45, tplId);
        }
 
        String tplName = entity.getTplName();
        if (tplName != null) {
            // TplName at index 46 closes the parameter list here as well.
            stmt.bindString(46, tplName);
        }
    }

    /**
     * The key is the caller-supplied sysId string, not the SQLite rowid. rowId is therefore
     * ignored and the entity's existing sysId is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(SystemReceiver entity, long rowId) {
        return entity.getSysId();
    }
    
    /**
     * Null-tolerant: a null entity yields a null key instead of an exception.
     */
    @Override
    public String getKey(SystemReceiver entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the argument must not be null. The
     * method returns true only when sysId has been set.
     */
    @Override
    public boolean hasKey(SystemReceiver entity) {
        return entity.getSysId() != null;
    }

    /**
     * Returning true reports that entities of this DAO may be updated, not only inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the current cursor row. offset is the column where this entity's
     * columns begin. With offset 0, sysId comes from column 0 and tplName from column 45. With
     * offset 3, they come from columns 3 and 48.
     */
    @Override
    public SystemReceiver readEntity(Cursor cursor, int offset) {
        // The arguments must follow the parameter order of SystemReceiver's 46-argument
        // constructor. TEXT columns are checked with isNull and become null. Primitive columns are
        // read directly, relying on the NOT NULL schema to keep them from holding NULL.
        SystemReceiver entity = new SystemReceiver(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // operateId
            cursor.getLong(offset + 3), // serviceTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // primaryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getInt(offset + 7), // sendsms
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sender
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.getLong(offset + 10), // sentTime
            cursor.getInt(offset + 11), // type
            cursor.getInt(offset + 12), // display
            cursor.getInt(offset + 13), // del
            cursor.getInt(offset + 14), // modular
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // url
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // count
            cursor.getLong(offset + 17), // starttime
            cursor.getLong(offset + 18), // endTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cc
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // appRovalTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // appRoval1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // appRoval2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appRoval3
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // appRovalID1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // appRovalID2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // appRovalID3
            cursor.getLong(offset + 27), // appRovalTime1
            cursor.getLong(offset + 28), // appRovalTime2
            cursor.getLong(offset + 29), // appRovalTime3
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // appRovalNote1
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // appRovalNote2
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // appRovalNote3
            cursor.getInt(offset + 33), // appRovalState1
            cursor.getInt(offset + 34), // appRovalState2
            cursor.getInt(offset + 35), // appRovalState3
            cursor.getLong(offset + 36), // unDoTime
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // unDoNote
            cursor.getLong(offset + 38), // readTime
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // readList
            cursor.getInt(offset + 40), // state
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // goodPraise
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // badPraise
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // tplJson
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // tplId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // tplName
        );
        // The new instance is returned. This method keeps no reference to it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, including sysId, using
     * the same column order as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SystemReceiver entity, int offset) {
        // As in the other overload, sysId is null only when column offset+0 is NULL. Every other
        // String setter below follows the same isNull pattern.
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setOperateId(cursor.getInt(offset + 2));
        entity.setServiceTime(cursor.getLong(offset + 3));
        entity.setPrimaryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendsms(cursor.getInt(offset + 7));
        entity.setSender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSentTime(cursor.getLong(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setDisplay(cursor.getInt(offset + 12));
        entity.setDel(cursor.getInt(offset + 13));
        entity.setModular(cursor.getInt(offset + 14));
        entity.setUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStarttime(cursor.getLong(offset + 17));
        entity.setEndTime(cursor.getLong(offset + 18));
        entity.setCc(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAppRovalTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAppRoval1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAppRoval2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAppRoval3(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAppRovalID1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAppRovalID2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAppRovalID3(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The three approval times come from columns offset+27 to offset+29 as longs.
        entity.setAppRovalTime1(cursor.getLong(offset + 27));
        entity.setAppRovalTime2(cursor.getLong(offset + 28));
        entity.setAppRovalTime3(cursor.getLong(offset + 29));
        entity.setAppRovalNote1(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAppRovalNote2(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAppRovalNote3(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // The three approval states come from columns offset+33 to offset+35 as ints.
        entity.setAppRovalState1(cursor.getInt(offset + 33));
        entity.setAppRovalState2(cursor.getInt(offset + 34));
        entity.setAppRovalState3(cursor.getInt(offset + 35));
        entity.setUnDoTime(cursor.getLong(offset + 36));
        entity.setUnDoNote(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setReadTime(cursor.getLong(offset + 38));
        entity.setReadList(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setState(cursor.getInt(offset + 40));
        entity.setGoodPraise(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBadPraise(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTplJson(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTplId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // Column offset+45 is the last one read. Any column after it in the cursor belongs to
        // something else and is left untouched.
        entity.setTplName(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /**
     * Reads only the key from the row, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key lives in the first of this entity's columns. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
