/*
 * Maps CalendarLabelBean objects to rows of the CALENDAR_LABEL_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the text column SYS_ID. Four places follow one 40-column order
 * and must be changed together when a column is added or moved: the Properties ordinals, the
 * column list in createTable, the 1-based indices in both bindValues overloads, and the cursor
 * offsets in both readEntity overloads. Writes copy entity fields into a statement through
 * bindValues, and reads copy a cursor row into a new or existing entity through readEntity.
 * readKey reads only the key column. Booleans are stored as 0/1 integers and null strings as SQL
 * NULL.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.CalendarLabelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CALENDAR_LABEL_BEAN".
 */
public class CalendarLabelBeanDao extends AbstractDao<CalendarLabelBean, String> {

    /**
     * createTable and dropTable spell this same name out in their SQL rather than use the
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "CALENDAR_LABEL_BEAN";

    /**
     * Properties of entity CalendarLabelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set, so greenDAO queries, loads and deletes
         * by this String column.
         */
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        /**
         * Despite the name, this is an ordinary nullable TEXT column; the false flag means it is
         * not the key, and lookups by key go through SysID.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * int and long properties become INTEGER NOT NULL columns, so they are read without an
         * isNull check and bound without a null test.
         */
        public final static Property OperateId = new Property(2, int.class, "operateId", false, "OPERATE_ID");
        /**
         * Stored with bindLong and read back with getLong, so the full 64-bit value round-trips.
         */
        public final static Property ServiceTime = new Property(3, long.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property AlertTime = new Property(6, long.class, "alertTime", false, "ALERT_TIME");
        public final static Property Begin_time = new Property(7, long.class, "begin_time", false, "BEGIN_TIME");
        public final static Property Stop_time = new Property(8, long.class, "stop_time", false, "STOP_TIME");
        public final static Property Duration = new Property(9, long.class, "duration", false, "DURATION");
        public final static Property Task_tag = new Property(10, int.class, "task_tag", false, "TASK_TAG");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property Complete = new Property(12, int.class, "complete", false, "COMPLETE");
        public final static Property Pshare = new Property(13, String.class, "pshare", false, "PSHARE");
        public final static Property Cshare = new Property(14, String.class, "cshare", false, "CSHARE");
        public final static Property Target_customer = new Property(15, String.class, "target_customer", false, "TARGET_CUSTOMER");
        public final static Property CustomerName = new Property(16, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerNumber = new Property(17, String.class, "customerNumber", false, "CUSTOMER_NUMBER");
        public final static Property Subscription_id = new Property(18, String.class, "subscription_id", false, "SUBSCRIPTION_ID");
        public final static Property Subscription_number = new Property(19, String.class, "subscription_number", false, "SUBSCRIPTION_NUMBER");
        public final static Property BeforeSource = new Property(20, String.class, "beforeSource", false, "BEFORE_SOURCE");
        public final static Property Record = new Property(21, String.class, "record", false, "RECORD");
        public final static Property File1 = new Property(22, String.class, "file1", false, "FILE1");
        public final static Property File2 = new Property(23, String.class, "file2", false, "FILE2");
        public final static Property File3 = new Property(24, String.class, "file3", false, "FILE3");
        public final static Property DisplayFile = new Property(25, String.class, "displayFile", false, "DISPLAY_FILE");
        public final static Property Picture = new Property(26, String.class, "picture", false, "PICTURE");
        public final static Property PowerCount = new Property(27, int.class, "powerCount", false, "POWER_COUNT");
        public final static Property DeputyMode = new Property(28, String.class, "deputyMode", false, "DEPUTY_MODE");
        public final static Property SmsType = new Property(29, int.class, "smsType", false, "SMS_TYPE");
        /**
         * The only boolean property; it is stored as INTEGER 1 or 0 and turned back into a boolean
         * by comparing getShort with zero.
         */
        public final static Property Discern = new Property(30, boolean.class, "discern", false, "DISCERN");
        public final static Property DiscernText = new Property(31, String.class, "discernText", false, "DISCERN_TEXT");
        public final static Property UserType = new Property(32, int.class, "userType", false, "USER_TYPE");
        public final static Property PrimaryId = new Property(33, String.class, "primaryId", false, "PRIMARY_ID");
        /**
         * The property name keeps the upper-case field name IMEI as is, so its getter and setter
         * are getIMEI and setIMEI.
         */
        public final static Property IMEI = new Property(34, String.class, "IMEI", false, "IMEI");
        public final static Property UserName = new Property(35, String.class, "userName", false, "USER_NAME");
        public final static Property WxCId = new Property(36, String.class, "wxCId", false, "WX_CID");
        public final static Property WxType = new Property(37, int.class, "wxType", false, "WX_TYPE");
        public final static Property WxTaskId = new Property(38, String.class, "wxTaskId", false, "WX_TASK_ID");
        /**
         * The highest ordinal is 39, which gives 40 columns and bind indices 1 through 40.
         */
        public final static Property LocalRecord = new Property(39, String.class, "localRecord", false, "LOCAL_RECORD");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public CalendarLabelBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the config; the rest of the mapping does not
     * depend on which constructor was used.
     */
    public CalendarLabelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CALENDAR_LABEL_BEAN"
        // (...), so running it on an existing table does nothing; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to INTEGER NOT NULL and String fields to nullable TEXT. SYS_ID is
        // TEXT PRIMARY KEY, which in SQLite is a separate unique key and not an alias of the
        // internal rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_LABEL_BEAN\" (" + //
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" TEXT," + // 1: id
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 2: operateId
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 3: serviceTime
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT," + // 5: content
                "\"ALERT_TIME\" INTEGER NOT NULL ," + // 6: alertTime
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 7: begin_time
                "\"STOP_TIME\" INTEGER NOT NULL ," + // 8: stop_time
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"TASK_TAG\" INTEGER NOT NULL ," + // 10: task_tag
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"COMPLETE\" INTEGER NOT NULL ," + // 12: complete
                "\"PSHARE\" TEXT," + // 13: pshare
                "\"CSHARE\" TEXT," + // 14: cshare
                "\"TARGET_CUSTOMER\" TEXT," + // 15: target_customer
                "\"CUSTOMER_NAME\" TEXT," + // 16: customerName
                "\"CUSTOMER_NUMBER\" TEXT," + // 17: customerNumber
                "\"SUBSCRIPTION_ID\" TEXT," + // 18: subscription_id
                "\"SUBSCRIPTION_NUMBER\" TEXT," + // 19: subscription_number
                "\"BEFORE_SOURCE\" TEXT," + // 20: beforeSource
                "\"RECORD\" TEXT," + // 21: record
                "\"FILE1\" TEXT," + // 22: file1
                "\"FILE2\" TEXT," + // 23: file2
                "\"FILE3\" TEXT," + // 24: file3
                "\"DISPLAY_FILE\" TEXT," + // 25: displayFile
                "\"PICTURE\" TEXT," + // 26: picture
                "\"POWER_COUNT\" INTEGER NOT NULL ," + // 27: powerCount
                "\"DEPUTY_MODE\" TEXT," + // 28: deputyMode
                "\"SMS_TYPE\" INTEGER NOT NULL ," + // 29: smsType
                "\"DISCERN\" INTEGER NOT NULL ," + // 30: discern
                "\"DISCERN_TEXT\" TEXT," + // 31: discernText
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 32: userType
                "\"PRIMARY_ID\" TEXT," + // 33: primaryId
                "\"IMEI\" TEXT," + // 34: IMEI
                "\"USER_NAME\" TEXT," + // 35: userName
                "\"WX_CID\" TEXT," + // 36: wxCId
                "\"WX_TYPE\" INTEGER NOT NULL ," + // 37: wxType
                "\"WX_TASK_ID\" TEXT," + // 38: wxTaskId
                "\"LOCAL_RECORD\" TEXT);"); // 39: localRecord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error; with true the
        // statement is a no-op. Either way, all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_LABEL_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into an insert or update statement at index ordinal + 1,
     * because SQLite parameter indices start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarLabelBean entity) {
        // The statement may be reused for many entities, and String fields are bound only when
        // non-null. Clearing first makes each skipped parameter NULL instead of a value left from
        // an earlier entity.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            // sysID has ordinal 0, so it binds at index 1. A null key is left unbound and reaches
            // SQLite as NULL, which the NOT NULL constraint on SYS_ID rejects.
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // The int getter is widened to long for bindLong; for example an operateId of 7 is stored
        // as INTEGER 7.
        stmt.bindLong(3, entity.getOperateId());
        stmt.bindLong(4, entity.getServiceTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // The time and duration columns at indices 7 to 10 are primitive longs, bound with no null
        // check, because their columns are NOT NULL.
        stmt.bindLong(7, entity.getAlertTime());
        stmt.bindLong(8, entity.getBegin_time());
        stmt.bindLong(9, entity.getStop_time());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getTask_tag());
        stmt.bindLong(12, entity.getType());
        // complete is ordinal 12 and binds at 13; the String block that follows starts again at
        // index 14 for pshare, ordinal 13.
        stmt.bindLong(13, entity.getComplete());
 
        String pshare = entity.getPshare();
        if (pshare != null) {
            stmt.bindString(14, pshare);
        }
 
        String cshare = entity.getCshare();
        if (cshare != null) {
            stmt.bindString(15, cshare);
        }
 
        String target_customer = entity.getTarget_customer();
        if (target_customer != null) {
            stmt.bindString(16, target_customer);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(17, customerName);
        }
 
        String customerNumber = entity.getCustomerNumber();
        if (customerNumber != null) {
            stmt.bindString(18, customerNumber);
        }
 
        String subscription_id = entity.getSubscription_id();
        if (subscription_id != null) {
            stmt.bindString(19, subscription_id);
        }
 
        String subscription_number = entity.getSubscription_number();
        if (subscription_number != null) {
            stmt.bindString(20, subscription_number);
        }
 
        String beforeSource = entity.getBeforeSource();
        if (beforeSource != null) {
            stmt.bindString(21, beforeSource);
        }
 
        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(22, record);
        }
 
        String file1 = entity.getFile1();
        if (file1 != null) {
            stmt.bindString(23, file1);
        }
 
        String file2 = entity.getFile2();
        if (file2 != null) {
            stmt.bindString(24, file2);
        }
 
        String file3 = entity.getFile3();
        if (file3 != null) {
            stmt.bindString(25, file3);
        }
 
        String displayFile = entity.getDisplayFile();
        if (displayFile != null) {
            stmt.bindString(26, displayFile);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(27, picture);
        }
        // powerCount is a primitive at ordinal 27, bound unconditionally at 28, between the
        // nullable picture and deputyMode columns.
        stmt.bindLong(28, entity.getPowerCount());
 
        String deputyMode = entity.getDeputyMode();
        if (deputyMode != null) {
            stmt.bindString(29, deputyMode);
        }
        stmt.bindLong(30, entity.getSmsType());
        // The boolean is encoded as 1L for true and 0L for false, which readEntity decodes with
        // getShort != 0.
        stmt.bindLong(31, entity.getDiscern() ? 1L: 0L);
 
        String discernText = entity.getDiscernText();
        if (discernText != null) {
            stmt.bindString(32, discernText);
        }
        // userType at index 33 is bound whatever its value, including 0.
        stmt.bindLong(33, entity.getUserType());
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(34, primaryId);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(35, IMEI);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(36, userName);
        }
 
        String wxCId = entity.getWxCId();
        if (wxCId != null) {
            stmt.bindString(37, wxCId);
        }
        // wxType is the last primitive column, ordinal 37, index 38.
        stmt.bindLong(38, entity.getWxType());
 
        String wxTaskId = entity.getWxTaskId();
        // wxTaskId is ordinal 38, so it binds at index 39.
        if (wxTaskId != null) {
            stmt.bindString(39, wxTaskId);
        }
        // localRecord is the last column, ordinal 39, bound at index 40, the highest parameter the
        // statement uses.
        String localRecord = entity.getLocalRecord();
        if (localRecord != null) {
            stmt.bindString(40, localRecord);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, but on Android's SQLiteStatement. Both
     * must bind the same index for each field, or rows written through one path would differ from
     * rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarLabelBean entity) {
        // Clearing has the same purpose as in the other overload: a null String below must end up
        // as NULL, not as a value from the previous entity.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            // Index 1 is the SYS_ID key, as in the other overload.
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getOperateId());
        stmt.bindLong(4, entity.getServiceTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getAlertTime());
        stmt.bindLong(8, entity.getBegin_time());
        stmt.bindLong(9, entity.getStop_time());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getTask_tag());
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getComplete());
 
        String pshare = entity.getPshare();
        if (pshare != null) {
            stmt.bindString(14, pshare);
        }
 
        String cshare = entity.getCshare();
        if (cshare != null) {
            stmt.bindString(15, cshare);
        }
 
        String target_customer = entity.getTarget_customer();
        if (target_customer != null) {
            stmt.bindString(16, target_customer);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(17, customerName);
        }
 
        String customerNumber = entity.getCustomerNumber();
        if (customerNumber != null) {
            stmt.bindString(18, customerNumber);
        }
 
        String subscription_id = entity.getSubscription_id();
        if (subscription_id != null) {
            stmt.bindString(19, subscription_id);
        }
 
        String subscription_number = entity.getSubscription_number();
        if (subscription_number != null) {
            stmt.bindString(20, subscription_number);
        }
 
        String beforeSource = entity.getBeforeSource();
        if (beforeSource != null) {
            stmt.bindString(21, beforeSource);
        }
 
        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(22, record);
        }
 
        String file1 = entity.getFile1();
        if (file1 != null) {
            stmt.bindString(23, file1);
        }
 
        String file2 = entity.getFile2();
        if (file2 != null) {
            stmt.bindString(24, file2);
        }
 
        String file3 = entity.getFile3();
        if (file3 != null) {
            stmt.bindString(25, file3);
        }
 
        String displayFile = entity.getDisplayFile();
        if (displayFile != null) {
            stmt.bindString(26, displayFile);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(27, picture);
        }
        stmt.bindLong(28, entity.getPowerCount());
 
        String deputyMode = entity.getDeputyMode();
        if (deputyMode != null) {
            stmt.bindString(29, deputyMode);
        }
        stmt.bindLong(30, entity.getSmsType());
        // Same 1/0 encoding of discern as the other overload, so either write path is read back
        // the same way.
        stmt.bindLong(31, entity.getDiscern() ? 1L: 0L);
 
        String discernText = entity.getDiscernText();
        if (discernText != null) {
            stmt.bindString(32, discernText);
        }
        stmt.bindLong(33, entity.getUserType());
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(34, primaryId);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(35, IMEI);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(36, userName);
        }
 
        String wxCId = entity.getWxCId();
        if (wxCId != null) {
            stmt.bindString(37, wxCId);
        }
        stmt.bindLong(38, entity.getWxType());
 
        String wxTaskId = entity.getWxTaskId();
        if (wxTaskId != null) {
            // As in the other overload, wxTaskId at ordinal 38 binds at index 39.
            stmt.bindString(39, wxTaskId);
        }
        String localRecord = entity.getLocalRecord();
        if (localRecord != null) {
            // Index 40 is again the last parameter, matching the other overload.
            stmt.bindString(40, localRecord);
        }
    }

    /**
     * The key is the text sysID the entity already carries, so the rowId SQLite returns after the
     * insert is ignored. For example, an insert with sysID "a" that lands on rowId 17 still
     * reports key "a".
     */
    @Override
    protected final String updateKeyAfterInsert(CalendarLabelBean entity, long rowId) {
        return entity.getSysID();
    }
    
    @Override
    public String getKey(CalendarLabelBean entity) {
        // A null entity yields a null key instead of being dereferenced.
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarLabelBean entity) {
        // An entity counts as keyed when sysID is non-null; an empty string still counts as a key
        // here.
        return entity.getSysID() != null;
    }

    /**
     * Returning true tells AbstractDao this entity may be changed in place, which the setter-based
     * readEntity overload below supports for every column.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor row. The offset lets the entity's 40 columns start
     * partway into a wider row; with offset 5, sysID comes from column 5 and localRecord from
     * column 44.
     */
    @Override
    public CalendarLabelBean readEntity(Cursor cursor, int offset) {
        // The constructor takes the first 39 columns, sysID through wxTaskId, in column order.
        // TEXT columns are checked with isNull so SQL NULL becomes Java null; NOT NULL numeric
        // columns are read directly.
        CalendarLabelBean entity = new CalendarLabelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // operateId
            cursor.getLong(offset + 3), // serviceTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getLong(offset + 6), // alertTime
            cursor.getLong(offset + 7), // begin_time
            cursor.getLong(offset + 8), // stop_time
            cursor.getLong(offset + 9), // duration
            cursor.getInt(offset + 10), // task_tag
            cursor.getInt(offset + 11), // type
            cursor.getInt(offset + 12), // complete
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pshare
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cshare
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // target_customer
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // customerName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // customerNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // subscription_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // subscription_number
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // beforeSource
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // record
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // file1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // file2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // file3
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // displayFile
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // picture
            cursor.getInt(offset + 27), // powerCount
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // deputyMode
            cursor.getInt(offset + 29), // smsType
            cursor.getShort(offset + 30) != 0, // discern
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // discernText
            cursor.getInt(offset + 32), // userType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // primaryId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // IMEI
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // userName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // wxCId
            cursor.getInt(offset + 37), // wxType
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // wxTaskId
        );
        // localRecord is not a constructor argument, so it is read from the last column, offset +
        // 39, and set here after construction.
        entity.setLocalRecord(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets as
     * the constructor-based overload, so both overloads must stay in step with the column order.
     */
    @Override
    public void readEntity(Cursor cursor, CalendarLabelBean entity, int offset) {
        // A NULL SYS_ID in the row becomes a null sysID on the entity, which hasKey then reports
        // as having no key.
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperateId(cursor.getInt(offset + 2));
        entity.setServiceTime(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlertTime(cursor.getLong(offset + 6));
        entity.setBegin_time(cursor.getLong(offset + 7));
        entity.setStop_time(cursor.getLong(offset + 8));
        entity.setDuration(cursor.getLong(offset + 9));
        // The int columns from task_tag to complete, offsets 10 to 12, are read with getInt and
        // have no null branch, because their columns are NOT NULL.
        entity.setTask_tag(cursor.getInt(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setComplete(cursor.getInt(offset + 12));
        entity.setPshare(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCshare(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTarget_customer(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCustomerName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCustomerNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSubscription_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSubscription_number(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBeforeSource(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRecord(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFile1(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFile2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFile3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDisplayFile(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPicture(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPowerCount(cursor.getInt(offset + 27));
        entity.setDeputyMode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSmsType(cursor.getInt(offset + 29));
        // 0 reads as false and any other stored value reads as true, matching the 1L/0L written by
        // bindValues.
        entity.setDiscern(cursor.getShort(offset + 30) != 0);
        entity.setDiscernText(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUserType(cursor.getInt(offset + 32));
        entity.setPrimaryId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIMEI(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUserName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setWxCId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // wxType at offset 37 is the last numeric column read; the two remaining columns are
        // nullable TEXT.
        entity.setWxType(cursor.getInt(offset + 37));
        entity.setWxTaskId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // Unlike the other overload, localRecord is set in the same sequence as every other field,
        // since no constructor is involved.
        entity.setLocalRecord(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
     }
    
    /**
     * Reads only the key column at offset + 0, so the entity's key can be found without building
     * the whole entity; a NULL SYS_ID gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
}
