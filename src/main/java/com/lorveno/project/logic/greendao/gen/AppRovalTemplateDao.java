/*
 * Maps AppRovalTemplate entities to the APP_ROVAL_TEMPLATE table for greenDAO. createTable and
 * dropTable manage the table. The two bindValues overloads write an entity's 18 fields to
 * statement parameters 1 to 18, and readEntity and readKey read them back from cursor columns
 * offset+0 to offset+17. The column order is shared by the CREATE statement, the bind indexes, the
 * cursor offsets and the Properties ordinals, so adding or moving a field means changing all four
 * together. The key is the String sysId, which the entity carries itself instead of taking
 * SQLite's row id.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.AppRovalTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument is the key type, String, matching the sysId primary key.
 */
public class AppRovalTemplateDao extends AbstractDao<AppRovalTemplate, String> {

    /**
     * Same name as the quoted table in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_ROVAL_TEMPLATE";

    public AppRovalTemplateDao(DaoConfig config) {
        super(config);
    }

    public AppRovalTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched. With false, creating it a
        // second time raises an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SYS_ID is TEXT PRIMARY KEY NOT NULL, so each sysId is unique and must be set before
        // insert. ID and SERVICE_TIME are NOT NULL because they map to the primitive int and long
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ROVAL_TEMPLATE\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"PRIMARY_ID\" TEXT," + // 2: primaryId
                "\"PROCESS\" TEXT," + // 3: process
                "\"STATE\" TEXT," + // 4: state
                "\"TYPE\" TEXT," + // 5: type
                "\"NAME\" TEXT," + // 6: name
                "\"URL\" TEXT," + // 7: url
                "\"OPTIONS1\" TEXT," + // 8: options1
                "\"OPTIONS2\" TEXT," + // 9: options2
                "\"OPTIONS3\" TEXT," + // 10: options3
                "\"SENDSMS\" TEXT," + // 11: sendsms
                "\"OPTIONSTITLE\" TEXT," + // 12: optionstitle
                "\"TELLID\" TEXT," + // 13: tellid
                "\"TELLNAME\" TEXT," + // 14: tellname
                "\"SHARE\" TEXT," + // 15: share
                "\"USERNAME\" TEXT," + // 16: username
                "\"SERVICE_TIME\" INTEGER NOT NULL );"); // 17: serviceTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ROVAL_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppRovalTemplate entity) {
        // Clearing first matters because a null field is skipped, not bound. Without
        // clearBindings, a reused statement would keep the previous entity's value for that
        // parameter instead of NULL.
        stmt.clearBindings();

        // A null sysId leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
        // insert.
        String sysId = entity.getSysId();
        if (sysId != null) {
            stmt.bindString(1, sysId);
        }
        // The primitive id is always bound, so an unset id is stored as 0, never NULL.
        stmt.bindLong(2, entity.getId());

        // Parameter numbers are 1-based, one above the Properties ordinal. For example, primaryId
        // has ordinal 2 and binds at 3.
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(3, primaryId);
        }

        String process = entity.getProcess();
        if (process != null) {
            stmt.bindString(4, process);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String options1 = entity.getOptions1();
        if (options1 != null) {
            stmt.bindString(9, options1);
        }

        String options2 = entity.getOptions2();
        if (options2 != null) {
            stmt.bindString(10, options2);
        }

        String options3 = entity.getOptions3();
        if (options3 != null) {
            stmt.bindString(11, options3);
        }

        String sendsms = entity.getSendsms();
        if (sendsms != null) {
            stmt.bindString(12, sendsms);
        }

        String optionstitle = entity.getOptionstitle();
        if (optionstitle != null) {
            stmt.bindString(13, optionstitle);
        }

        String tellid = entity.getTellid();
        if (tellid != null) {
            stmt.bindString(14, tellid);
        }

        String tellname = entity.getTellname();
        if (tellname != null) {
            stmt.bindString(15, tellname);
        }

        String share = entity.getShare();
        if (share != null) {
            stmt.bindString(16, share);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(17, username);
        }
        // serviceTime, at ordinal 17, is the last parameter at 18, matching the 18 columns of the
        // CREATE statement.
        stmt.bindLong(18, entity.getServiceTime());
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement. The two must
     * be changed together or the two statement paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppRovalTemplate entity) {
        stmt.clearBindings();

        String sysId = entity.getSysId();
        if (sysId != null) {
            stmt.bindString(1, sysId);
        }
        stmt.bindLong(2, entity.getId());

        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(3, primaryId);
        }

        String process = entity.getProcess();
        if (process != null) {
            stmt.bindString(4, process);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String options1 = entity.getOptions1();
        if (options1 != null) {
            stmt.bindString(9, options1);
        }

        String options2 = entity.getOptions2();
        if (options2 != null) {
            stmt.bindString(10, options2);
        }

        String options3 = entity.getOptions3();
        if (options3 != null) {
            stmt.bindString(11, options3);
        }

        String sendsms = entity.getSendsms();
        if (sendsms != null) {
            stmt.bindString(12, sendsms);
        }

        String optionstitle = entity.getOptionstitle();
        if (optionstitle != null) {
            stmt.bindString(13, optionstitle);
        }

        String tellid = entity.getTellid();
        if (tellid != null) {
            stmt.bindString(14, tellid);
        }

        String tellname = entity.getTellname();
        if (tellname != null) {
            stmt.bindString(15, tellname);
        }

        String share = entity.getShare();
        if (share != null) {
            stmt.bindString(16, share);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(17, username);
        }
        stmt.bindLong(18, entity.getServiceTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a cursor row. Column offset+0 is
        // SYS_ID, and a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AppRovalTemplate readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order. ID and SERVICE_TIME are read without a null
        // check because their columns are NOT NULL, while every TEXT column maps NULL to null.
        AppRovalTemplate entity = new AppRovalTemplate(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
                cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // primaryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // process
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // options1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // options2
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // options3
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sendsms
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // optionstitle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tellid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tellname
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // share
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // username
                cursor.getLong(offset + 17) // serviceTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppRovalTemplate entity, int offset) {
        // Fills an existing entity in place, using the same column-to-field mapping as the
        // constructing readEntity.
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setPrimaryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProcess(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOptions1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOptions2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOptions3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendsms(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOptionstitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTellid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTellname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShare(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUsername(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceTime(cursor.getLong(offset + 17));
    }

    @Override
    protected final String updateKeyAfterInsert(AppRovalTemplate entity, long rowId) {
        // The SQLite row id is ignored. The key is the TEXT SYS_ID column, so the entity's own
        // sysId is returned.
        return entity.getSysId();
    }

    @Override
    public String getKey(AppRovalTemplate entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppRovalTemplate entity) {
        // Requires a non-null entity, unlike getKey. The result is true as soon as sysId is set.
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity AppRovalTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, primary-key flag and column name.
         * Only SysId is flagged as the primary key. UpgradeHelper uses these column names in its
         * ALTER TABLE statements.
         */
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property PrimaryId = new Property(2, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Process = new Property(3, String.class, "process", false, "PROCESS");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Options1 = new Property(8, String.class, "options1", false, "OPTIONS1");
        public final static Property Options2 = new Property(9, String.class, "options2", false, "OPTIONS2");
        public final static Property Options3 = new Property(10, String.class, "options3", false, "OPTIONS3");
        public final static Property Sendsms = new Property(11, String.class, "sendsms", false, "SENDSMS");
        public final static Property Optionstitle = new Property(12, String.class, "optionstitle", false, "OPTIONSTITLE");
        public final static Property Tellid = new Property(13, String.class, "tellid", false, "TELLID");
        public final static Property Tellname = new Property(14, String.class, "tellname", false, "TELLNAME");
        public final static Property Share = new Property(15, String.class, "share", false, "SHARE");
        public final static Property Username = new Property(16, String.class, "username", false, "USERNAME");
        /**
         * long matches the bindLong and getLong calls. Ordinal 17 must equal the cursor offset and
         * be one below the bind index 18.
         */
        public final static Property ServiceTime = new Property(17, long.class, "serviceTime", false, "SERVICE_TIME");
    }
}
