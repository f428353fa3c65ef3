/*
 * Maps SubmitCheckingMissionsBean objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by the String sysID. createTable and dropTable manage the schema as static
 * helpers. bindValues flattens an entity into the 31 positional parameters of a statement. readKey
 * and the two readEntity methods rebuild a key or an entity from a cursor row, starting at a given
 * column offset. The column order in the CREATE statement, the Property ordinals, the bind
 * positions and the cursor offsets all follow the same sequence, so an added or reordered field
 * must change all four places together.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_CHECKING_MISSIONS_BEAN".
*/
public class SubmitCheckingMissionsBeanDao extends AbstractDao<SubmitCheckingMissionsBean, String> {

    /**
     * Matches the quoted table name written out literally in createTable and dropTable, so a
     * rename must edit all three.
     */
    public static final String TABLENAME = "SUBMIT_CHECKING_MISSIONS_BEAN";

    /**
     * Properties of entity SubmitCheckingMissionsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor offset in readEntity and is one less than the
         * bind position: SysID, ordinal 0, is read at offset+0 and bound at position 1. Only SysID
         * sets the primary-key flag.
         */
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        /**
         * ID is an ordinary nullable TEXT column with no key flag; the table's key is SYS_ID.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property PrimaryId = new Property(2, String.class, "primaryId", false, "PRIMARY_ID");
        /**
         * operateId is a primitive int, so its column is INTEGER NOT NULL and bindValues binds it
         * unconditionally; an unset field is stored as 0.
         */
        public final static Property OperateId = new Property(3, int.class, "operateId", false, "OPERATE_ID");
        public final static Property UserID = new Property(4, String.class, "userID", false, "USER_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        /**
         * Both doubles map to REAL NOT NULL columns and are always bound, so an unset coordinate
         * is saved as 0.0 rather than NULL.
         */
        public final static Property Outlng = new Property(6, double.class, "outlng", false, "OUTLNG");
        public final static Property Outlat = new Property(7, double.class, "outlat", false, "OUTLAT");
        public final static Property Outclockaddress = new Property(8, String.class, "outclockaddress", false, "OUTCLOCKADDRESS");
        public final static Property Outclockcontent = new Property(9, String.class, "outclockcontent", false, "OUTCLOCKCONTENT");
        public final static Property IMEI = new Property(10, String.class, "IMEI", false, "IMEI");
        public final static Property Clientid = new Property(11, String.class, "clientid", false, "CLIENTID");
        public final static Property ClientName = new Property(12, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property Pic1 = new Property(13, String.class, "pic1", false, "PIC1");
        public final static Property Pic2 = new Property(14, String.class, "pic2", false, "PIC2");
        public final static Property Pic3 = new Property(15, String.class, "pic3", false, "PIC3");
        public final static Property ObjectName1 = new Property(16, String.class, "objectName1", false, "OBJECT_NAME1");
        public final static Property ObjectName2 = new Property(17, String.class, "objectName2", false, "OBJECT_NAME2");
        public final static Property ObjectName3 = new Property(18, String.class, "objectName3", false, "OBJECT_NAME3");
        public final static Property Progress1 = new Property(19, int.class, "progress1", false, "PROGRESS1");
        public final static Property Progress2 = new Property(20, int.class, "progress2", false, "PROGRESS2");
        public final static Property Progress3 = new Property(21, int.class, "progress3", false, "PROGRESS3");
        public final static Property Voice1 = new Property(22, String.class, "voice1", false, "VOICE1");
        public final static Property Voice2 = new Property(23, String.class, "voice2", false, "VOICE2");
        public final static Property Voice3 = new Property(24, String.class, "voice3", false, "VOICE3");
        public final static Property Displayvoice1 = new Property(25, String.class, "displayvoice1", false, "DISPLAYVOICE1");
        public final static Property Displayvoice2 = new Property(26, String.class, "displayvoice2", false, "DISPLAYVOICE2");
        public final static Property Displayvoice3 = new Property(27, String.class, "displayvoice3", false, "DISPLAYVOICE3");
        /**
         * ctime is a long rather than an int and is read back with getLong, so values beyond the
         * int range survive the round trip.
         */
        public final static Property Ctime = new Property(28, long.class, "ctime", false, "CTIME");
        public final static Property GoodPraise = new Property(29, String.class, "goodPraise", false, "GOOD_PRAISE");
        public final static Property BadPraise = new Property(30, String.class, "badPraise", false, "BAD_PRAISE");
    }


    /**
     * Passes the config straight to AbstractDao; the subclass keeps no state of its own.
     */
    public SubmitCheckingMissionsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also ties the DAO to a DaoSession.
     */
    public SubmitCheckingMissionsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists. With false, creating over an existing table makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java field types: String becomes nullable TEXT, int and long
        // become INTEGER NOT NULL, and double becomes REAL NOT NULL. The trailing comment on each
        // line gives the column's ordinal, which must match Properties and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_CHECKING_MISSIONS_BEAN\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" TEXT," + // 1: id
                "\"PRIMARY_ID\" TEXT," + // 2: primaryId
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 3: operateId
                "\"USER_ID\" TEXT," + // 4: userID
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"OUTLNG\" REAL NOT NULL ," + // 6: outlng
                "\"OUTLAT\" REAL NOT NULL ," + // 7: outlat
                "\"OUTCLOCKADDRESS\" TEXT," + // 8: outclockaddress
                "\"OUTCLOCKCONTENT\" TEXT," + // 9: outclockcontent
                "\"IMEI\" TEXT," + // 10: IMEI
                "\"CLIENTID\" TEXT," + // 11: clientid
                "\"CLIENT_NAME\" TEXT," + // 12: clientName
                "\"PIC1\" TEXT," + // 13: pic1
                "\"PIC2\" TEXT," + // 14: pic2
                "\"PIC3\" TEXT," + // 15: pic3
                "\"OBJECT_NAME1\" TEXT," + // 16: objectName1
                "\"OBJECT_NAME2\" TEXT," + // 17: objectName2
                "\"OBJECT_NAME3\" TEXT," + // 18: objectName3
                "\"PROGRESS1\" INTEGER NOT NULL ," + // 19: progress1
                "\"PROGRESS2\" INTEGER NOT NULL ," + // 20: progress2
                "\"PROGRESS3\" INTEGER NOT NULL ," + // 21: progress3
                "\"VOICE1\" TEXT," + // 22: voice1
                "\"VOICE2\" TEXT," + // 23: voice2
                "\"VOICE3\" TEXT," + // 24: voice3
                "\"DISPLAYVOICE1\" TEXT," + // 25: displayvoice1
                "\"DISPLAYVOICE2\" TEXT," + // 26: displayvoice2
                "\"DISPLAYVOICE3\" TEXT," + // 27: displayvoice3
                "\"CTIME\" INTEGER NOT NULL ," + // 28: ctime
                "\"GOOD_PRAISE\" TEXT," + // 29: goodPraise
                "\"BAD_PRAISE\" TEXT);"); // 30: badPraise
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true it does nothing. Either way, all stored rows are lost when the table exists.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_CHECKING_MISSIONS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement for one entity through greenDAO's Database abstraction. Bind
     * positions are 1-based, so the field with ordinal n binds at n+1; for example, badPraise,
     * ordinal 30, goes to position 31.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitCheckingMissionsBean entity) {
        // The statement is reused, and a null field skips its bind. Clearing first makes that
        // field NULL; without the clear it would keep the previous entity's value.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        // A null sysID is left unbound and reaches SQLite as NULL, which the NOT NULL primary key
        // rejects. Callers must therefore set sysID before inserting.
        if (sysID != null) {
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(3, primaryId);
        }
        // Primitive fields have no null check; operateId is widened from int to long for bindLong.
        stmt.bindLong(4, entity.getOperateId());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(5, userID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        // Longitude and latitude bind to positions 7 and 8 in that order, matching ordinals 6 and
        // 7. Swapping these two lines would silently transpose the coordinates on every save.
        stmt.bindDouble(7, entity.getOutlng());
        stmt.bindDouble(8, entity.getOutlat());
 
        String outclockaddress = entity.getOutclockaddress();
        if (outclockaddress != null) {
            stmt.bindString(9, outclockaddress);
        }
 
        String outclockcontent = entity.getOutclockcontent();
        if (outclockcontent != null) {
            stmt.bindString(10, outclockcontent);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(11, IMEI);
        }
 
        String clientid = entity.getClientid();
        if (clientid != null) {
            stmt.bindString(12, clientid);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(13, clientName);
        }
 
        String pic1 = entity.getPic1();
        if (pic1 != null) {
            stmt.bindString(14, pic1);
        }
 
        String pic2 = entity.getPic2();
        if (pic2 != null) {
            stmt.bindString(15, pic2);
        }
 
        String pic3 = entity.getPic3();
        if (pic3 != null) {
            stmt.bindString(16, pic3);
        }
 
        String objectName1 = entity.getObjectName1();
        if (objectName1 != null) {
            stmt.bindString(17, objectName1);
        }
 
        String objectName2 = entity.getObjectName2();
        if (objectName2 != null) {
            stmt.bindString(18, objectName2);
        }
 
        String objectName3 = entity.getObjectName3();
        if (objectName3 != null) {
            stmt.bindString(19, objectName3);
        }
        // The three int progress values go to positions 20 to 22 and are always bound.
        stmt.bindLong(20, entity.getProgress1());
        stmt.bindLong(21, entity.getProgress2());
        stmt.bindLong(22, entity.getProgress3());
 
        String voice1 = entity.getVoice1();
        if (voice1 != null) {
            stmt.bindString(23, voice1);
        }
 
        String voice2 = entity.getVoice2();
        if (voice2 != null) {
            stmt.bindString(24, voice2);
        }
 
        String voice3 = entity.getVoice3();
        if (voice3 != null) {
            stmt.bindString(25, voice3);
        }
 
        String displayvoice1 = entity.getDisplayvoice1();
        if (displayvoice1 != null) {
            stmt.bindString(26, displayvoice1);
        }
 
        String displayvoice2 = entity.getDisplayvoice2();
        if (displayvoice2 != null) {
            stmt.bindString(27, displayvoice2);
        }
 
        String displayvoice3 = entity.getDisplayvoice3();
        if (displayvoice3 != null) {
            stmt.bindString(28, displayvoice3);
        }
        // ctime is bound as a long at position 29, between the display voice strings and the
        // praise strings, the same order as in CREATE.
        stmt.bindLong(29, entity.getCtime());
 
        String goodPraise = entity.getGoodPraise();
        if (goodPraise != null) {
            stmt.bindString(30, goodPraise);
        }
 
        String badPraise = entity.getBadPraise();
        if (badPraise != null) {
            stmt.bindString(31, badPraise);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload above, but against the platform
     * SQLiteStatement. greenDAO may call either overload, so a change to one must be copied to the
     * other, or rows written by the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitCheckingMissionsBean entity) {
        // As in the other overload, clearing stops a reused statement from carrying the previous
        // entity's values into fields that are null now.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(3, primaryId);
        }
        // Same int-to-long widening for operateId as in the other overload, at position 4.
        stmt.bindLong(4, entity.getOperateId());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(5, userID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
        stmt.bindDouble(7, entity.getOutlng());
        stmt.bindDouble(8, entity.getOutlat());
 
        String outclockaddress = entity.getOutclockaddress();
        if (outclockaddress != null) {
            stmt.bindString(9, outclockaddress);
        }
 
        String outclockcontent = entity.getOutclockcontent();
        if (outclockcontent != null) {
            stmt.bindString(10, outclockcontent);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(11, IMEI);
        }
 
        String clientid = entity.getClientid();
        if (clientid != null) {
            stmt.bindString(12, clientid);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(13, clientName);
        }
 
        String pic1 = entity.getPic1();
        if (pic1 != null) {
            stmt.bindString(14, pic1);
        }
 
        String pic2 = entity.getPic2();
        if (pic2 != null) {
            stmt.bindString(15, pic2);
        }
 
        String pic3 = entity.getPic3();
        if (pic3 != null) {
            stmt.bindString(16, pic3);
        }
 
        String objectName1 = entity.getObjectName1();
        if (objectName1 != null) {
            stmt.bindString(17, objectName1);
        }
 
        String objectName2 = entity.getObjectName2();
        if (objectName2 != null) {
            stmt.bindString(18, objectName2);
        }
 
        String objectName3 = entity.getObjectName3();
        if (objectName3 != null) {
            stmt.bindString(19, objectName3);
        }
        stmt.bindLong(20, entity.getProgress1());
        stmt.bindLong(21, entity.getProgress2());
        stmt.bindLong(22, entity.getProgress3());
 
        String voice1 = entity.getVoice1();
        if (voice1 != null) {
            stmt.bindString(23, voice1);
        }
 
        String voice2 = entity.getVoice2();
        if (voice2 != null) {
            stmt.bindString(24, voice2);
        }
 
        String voice3 = entity.getVoice3();
        if (voice3 != null) {
            stmt.bindString(25, voice3);
        }
 
        String displayvoice1 = entity.getDisplayvoice1();
        if (displayvoice1 != null) {
            stmt.bindString(26, displayvoice1);
        }
 
        String displayvoice2 = entity.getDisplayvoice2();
        if (displayvoice2 != null) {
            stmt.bindString(27, displayvoice2);
        }
 
        String displayvoice3 = entity.getDisplayvoice3();
        if (displayvoice3 != null) {
            stmt.bindString(28, displayvoice3);
        }
        // ctime binds at position 29 here too, keeping both overloads aligned.
        stmt.bindLong(29, entity.getCtime());
 
        String goodPraise = entity.getGoodPraise();
        if (goodPraise != null) {
            stmt.bindString(30, goodPraise);
        }
 
        String badPraise = entity.getBadPraise();
        if (badPraise != null) {
            stmt.bindString(31, badPraise);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the first column of the entity's slice of the row; a
        // NULL there gives a null key. The offset allows the entity's columns to start further
        // right, as in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity through its all-arguments constructor, passing the 31 columns from
     * offset to offset+30 in ordinal order. Nullable TEXT columns are checked with isNull so that
     * NULL becomes null; the NOT NULL numeric columns are read directly.
     */
    @Override
    public SubmitCheckingMissionsBean readEntity(Cursor cursor, int offset) {
        // The argument order must match the constructor's parameter order exactly. Several
        // neighbours share a type, such as pic1 to pic3 or outlng and outlat, so a misordering
        // still compiles but silently swaps values.
        SubmitCheckingMissionsBean entity = new SubmitCheckingMissionsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // primaryId
            cursor.getInt(offset + 3), // operateId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.getDouble(offset + 6), // outlng
            cursor.getDouble(offset + 7), // outlat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // outclockaddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // outclockcontent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IMEI
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // clientid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // clientName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pic1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pic2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pic3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // objectName1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // objectName2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // objectName3
            cursor.getInt(offset + 19), // progress1
            cursor.getInt(offset + 20), // progress2
            cursor.getInt(offset + 21), // progress3
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // voice1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // voice2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // voice3
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // displayvoice1
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // displayvoice2
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // displayvoice3
            cursor.getLong(offset + 28), // ctime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // goodPraise
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // badPraise
        );
        // Returns a new instance on every call; this method does no caching itself.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of allocating a new one.
     * It uses the same offsets and null handling as the constructor path, so the two methods must
     * be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitCheckingMissionsBean entity, int offset) {
        // Unlike the constructor call, the order of these setters is free, but each setter must
        // read the offset of its own column.
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrimaryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Primitive columns are declared NOT NULL, so no isNull check is needed before getInt.
        entity.setOperateId(cursor.getInt(offset + 3));
        entity.setUserID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOutlng(cursor.getDouble(offset + 6));
        entity.setOutlat(cursor.getDouble(offset + 7));
        entity.setOutclockaddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOutclockcontent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIMEI(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClientid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClientName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPic1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPic2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPic3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setObjectName1(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setObjectName2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setObjectName3(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProgress1(cursor.getInt(offset + 19));
        entity.setProgress2(cursor.getInt(offset + 20));
        entity.setProgress3(cursor.getInt(offset + 21));
        entity.setVoice1(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVoice2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVoice3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDisplayvoice1(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDisplayvoice2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDisplayvoice3(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // ctime is read as a long at offset 28, matching its INTEGER column and the long bind at
        // position 29.
        entity.setCtime(cursor.getLong(offset + 28));
        entity.setGoodPraise(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // badPraise, at offset 30, is the last of the 31 columns; a new field would follow it at
        // offset 31.
        entity.setBadPraise(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubmitCheckingMissionsBean entity, long rowId) {
        // The key is the String sysID already on the entity, so SQLite's numeric rowId is ignored
        // and the entity is not changed after insert.
        return entity.getSysID();
    }
    
    /**
     * Tolerates null: a null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(SubmitCheckingMissionsBean entity) {
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitCheckingMissionsBean entity) {
        // Calls getSysID directly, so it expects a non-null entity, unlike getKey. A null sysID
        // means the entity has no key yet.
        return entity.getSysID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this class can be changed through setters; greenDAO checks this
        // flag before updating an entity after an insert.
        return true;
    }
    
}
