/*
 * Maps SynchroVersion objects to SYNCHRO_VERSION rows through greenDAO's AbstractDao, keyed by the
 * String sysID in the SYS_ID column. Besides the key and the nullable primaryId text, each row
 * holds fifteen long values in NOT NULL INTEGER columns. bindValues writes an entity's seventeen
 * fields into statement parameters 1 to 17, and the readEntity methods read them back from cursor
 * columns offset to offset+16. getKey, hasKey and updateKeyAfterInsert all answer with sysID.
 * Adding or moving a field means changing Properties, the CREATE TABLE text, the bind indexes and
 * the cursor offsets together.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.SynchroVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SYNCHRO_VERSION".
*/
public class SynchroVersionDao extends AbstractDao<SynchroVersion, String> {

    public static final String TABLENAME = "SYNCHRO_VERSION";

    /**
     * Properties of entity SynchroVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * SysID is the only property marked as primary key, so it is the value greenDAO uses to
         * identify a row when updating, deleting or loading by key.
         */
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property PrimaryId = new Property(1, String.class, "primaryId", false, "PRIMARY_ID");
        /**
         * Ordinals 2 to 16 are all primitive long fields, each mapped to a NOT NULL INTEGER
         * column, so none of them can be NULL in the table.
         */
        public final static Property PersonalAddressBook = new Property(2, long.class, "personalAddressBook", false, "PERSONAL_ADDRESS_BOOK");
        public final static Property PersonalLabel = new Property(3, long.class, "personalLabel", false, "PERSONAL_LABEL");
        public final static Property ClientAddressBook = new Property(4, long.class, "clientAddressBook", false, "CLIENT_ADDRESS_BOOK");
        public final static Property ClientAddressBookForShare = new Property(5, long.class, "clientAddressBookForShare", false, "CLIENT_ADDRESS_BOOK_FOR_SHARE");
        public final static Property ClientLabel = new Property(6, long.class, "clientLabel", false, "CLIENT_LABEL");
        public final static Property CompanyAddressBook = new Property(7, long.class, "companyAddressBook", false, "COMPANY_ADDRESS_BOOK");
        public final static Property CompanyLabel = new Property(8, long.class, "companyLabel", false, "COMPANY_LABEL");
        public final static Property Calendar = new Property(9, long.class, "calendar", false, "CALENDAR");
        public final static Property Approval = new Property(10, long.class, "approval", false, "APPROVAL");
        public final static Property Notice = new Property(11, long.class, "notice", false, "NOTICE");
        public final static Property WorkReport = new Property(12, long.class, "workReport", false, "WORK_REPORT");
        public final static Property OutCheck = new Property(13, long.class, "outCheck", false, "OUT_CHECK");
        public final static Property Message = new Property(14, long.class, "message", false, "MESSAGE");
        public final static Property SubmitCalendar = new Property(15, long.class, "submitCalendar", false, "SUBMIT_CALENDAR");
        public final static Property WxTime = new Property(16, long.class, "wxTime", false, "WX_TIME");
    };

    public SynchroVersionDao(DaoConfig config) {
        super(config);
    }
    
    public SynchroVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SYS_ID is TEXT PRIMARY KEY NOT NULL, so the key is not SQLite's row id; two rows can't
        // share a sysID, and a row without one is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNCHRO_VERSION\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"PRIMARY_ID\" TEXT," + // 1: primaryId
                "\"PERSONAL_ADDRESS_BOOK\" INTEGER NOT NULL ," + // 2: personalAddressBook
                "\"PERSONAL_LABEL\" INTEGER NOT NULL ," + // 3: personalLabel
                "\"CLIENT_ADDRESS_BOOK\" INTEGER NOT NULL ," + // 4: clientAddressBook
                "\"CLIENT_ADDRESS_BOOK_FOR_SHARE\" INTEGER NOT NULL ," + // 5: clientAddressBookForShare
                "\"CLIENT_LABEL\" INTEGER NOT NULL ," + // 6: clientLabel
                "\"COMPANY_ADDRESS_BOOK\" INTEGER NOT NULL ," + // 7: companyAddressBook
                "\"COMPANY_LABEL\" INTEGER NOT NULL ," + // 8: companyLabel
                "\"CALENDAR\" INTEGER NOT NULL ," + // 9: calendar
                "\"APPROVAL\" INTEGER NOT NULL ," + // 10: approval
                "\"NOTICE\" INTEGER NOT NULL ," + // 11: notice
                "\"WORK_REPORT\" INTEGER NOT NULL ," + // 12: workReport
                "\"OUT_CHECK\" INTEGER NOT NULL ," + // 13: outCheck
                "\"MESSAGE\" INTEGER NOT NULL ," + // 14: message
                "\"SUBMIT_CALENDAR\" INTEGER NOT NULL ," + // 15: submitCalendar
                "\"WX_TIME\" INTEGER NOT NULL );"); // 16: wxTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNCHRO_VERSION\"";
        db.execSQL(sql);
    }

    /**
     * Binds in ordinal order at indexes one higher: for example, companyLabel at ordinal 8 goes to
     * index 9 and wxTime at ordinal 16 to index 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SynchroVersion entity) {
        // clearBindings makes any parameter not bound below NULL; for a null sysID that NULL hits
        // the NOT NULL key column, so sysID must be set before the entity is inserted.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            stmt.bindString(1, sysID);
        }
 
        // A null primaryId is left unbound and so stored as NULL in its nullable TEXT column.
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(2, primaryId);
        }
        // The remaining fifteen values are primitives and are always bound, so they need no null
        // check.
        stmt.bindLong(3, entity.getPersonalAddressBook());
        stmt.bindLong(4, entity.getPersonalLabel());
        stmt.bindLong(5, entity.getClientAddressBook());
        stmt.bindLong(6, entity.getClientAddressBookForShare());
        stmt.bindLong(7, entity.getClientLabel());
        stmt.bindLong(8, entity.getCompanyAddressBook());
        stmt.bindLong(9, entity.getCompanyLabel());
        stmt.bindLong(10, entity.getCalendar());
        stmt.bindLong(11, entity.getApproval());
        stmt.bindLong(12, entity.getNotice());
        stmt.bindLong(13, entity.getWorkReport());
        stmt.bindLong(14, entity.getOutCheck());
        stmt.bindLong(15, entity.getMessage());
        stmt.bindLong(16, entity.getSubmitCalendar());
        stmt.bindLong(17, entity.getWxTime());
    }

    /**
     * The same seventeen bindings against Android's SQLiteStatement; keep it identical to the
     * DatabaseStatement overload so rows match whichever statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SynchroVersion entity) {
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            stmt.bindString(1, sysID);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(2, primaryId);
        }
        stmt.bindLong(3, entity.getPersonalAddressBook());
        stmt.bindLong(4, entity.getPersonalLabel());
        stmt.bindLong(5, entity.getClientAddressBook());
        stmt.bindLong(6, entity.getClientAddressBookForShare());
        stmt.bindLong(7, entity.getClientLabel());
        stmt.bindLong(8, entity.getCompanyAddressBook());
        stmt.bindLong(9, entity.getCompanyLabel());
        stmt.bindLong(10, entity.getCalendar());
        stmt.bindLong(11, entity.getApproval());
        stmt.bindLong(12, entity.getNotice());
        stmt.bindLong(13, entity.getWorkReport());
        stmt.bindLong(14, entity.getOutCheck());
        stmt.bindLong(15, entity.getMessage());
        stmt.bindLong(16, entity.getSubmitCalendar());
        stmt.bindLong(17, entity.getWxTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; SQL NULL comes back as null
        // rather than as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SynchroVersion readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any cursor column: with offset 0 approval comes from column
        // 10, with offset 2 from column 12. Only the two text fields get isNull checks; the long
        // fields are read with getLong directly.
        SynchroVersion entity = new SynchroVersion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // primaryId
            cursor.getLong(offset + 2), // personalAddressBook
            cursor.getLong(offset + 3), // personalLabel
            cursor.getLong(offset + 4), // clientAddressBook
            cursor.getLong(offset + 5), // clientAddressBookForShare
            cursor.getLong(offset + 6), // clientLabel
            cursor.getLong(offset + 7), // companyAddressBook
            cursor.getLong(offset + 8), // companyLabel
            cursor.getLong(offset + 9), // calendar
            cursor.getLong(offset + 10), // approval
            cursor.getLong(offset + 11), // notice
            cursor.getLong(offset + 12), // workReport
            cursor.getLong(offset + 13), // outCheck
            cursor.getLong(offset + 14), // message
            cursor.getLong(offset + 15), // submitCalendar
            cursor.getLong(offset + 16) // wxTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SynchroVersion entity, int offset) {
        // Overwrites every field of an existing entity, the key included, using the same layout as
        // the constructor path above.
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPrimaryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonalAddressBook(cursor.getLong(offset + 2));
        entity.setPersonalLabel(cursor.getLong(offset + 3));
        entity.setClientAddressBook(cursor.getLong(offset + 4));
        entity.setClientAddressBookForShare(cursor.getLong(offset + 5));
        entity.setClientLabel(cursor.getLong(offset + 6));
        entity.setCompanyAddressBook(cursor.getLong(offset + 7));
        entity.setCompanyLabel(cursor.getLong(offset + 8));
        entity.setCalendar(cursor.getLong(offset + 9));
        entity.setApproval(cursor.getLong(offset + 10));
        entity.setNotice(cursor.getLong(offset + 11));
        entity.setWorkReport(cursor.getLong(offset + 12));
        entity.setOutCheck(cursor.getLong(offset + 13));
        entity.setMessage(cursor.getLong(offset + 14));
        entity.setSubmitCalendar(cursor.getLong(offset + 15));
        entity.setWxTime(cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SynchroVersion entity, long rowId) {
        // The rowId is not used because the key is the text sysID rather than SQLite's row id; the
        // entity keeps the sysID it was inserted with, and that is returned as its key.
        return entity.getSysID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SynchroVersion entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SynchroVersion entity) {
        // Needs a non-null entity; it is true once sysID is set, whether or not the row has been
        // stored yet.
        return entity.getSysID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
