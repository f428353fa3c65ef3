/*
 * Maps SubmitDoorOperation objects to rows of the SUBMIT_DOOR_OPERATION table through greenDAO's
 * AbstractDao, with no primary key (key type Void). createTable and dropTable manage the schema.
 * The two bindValues methods write an entity's eight fields into statement parameters. The
 * readEntity methods turn a cursor row back into an entity. All of them rely on one column order,
 * id through starttime, which Properties, the CREATE TABLE text, the bind indexes and the cursor
 * offsets must keep in step.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SUBMIT_DOOR_OPERATION".
*/
public class SubmitDoorOperationDao extends AbstractDao<SubmitDoorOperation, Void> {

    /**
     * The same table name is written out in the SQL of createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "SUBMIT_DOOR_OPERATION";

    /**
     * Properties of entity SubmitDoorOperation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal in the shared order, the Java type, the entity
         * field name, whether it is the primary key and the SQL column name; all eight here pass
         * false, so ID is an ordinary NOT NULL column rather than a key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property SysId = new Property(1, int.class, "sysId", false, "SYS_ID");
        public final static Property Way = new Property(2, int.class, "way", false, "WAY");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Did = new Property(5, String.class, "did", false, "DID");
        public final static Property Opentime = new Property(6, long.class, "opentime", false, "OPENTIME");
        public final static Property Starttime = new Property(7, long.class, "starttime", false, "STARTTIME");
    };

    public SubmitDoorOperationDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitDoorOperationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME and DID are nullable; the int and long fields are primitives and go into NOT
        // NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_DOOR_OPERATION\" (" +
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"SYS_ID\" INTEGER NOT NULL ," + // 1: sysId
                "\"WAY\" INTEGER NOT NULL ," + // 2: way
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"NAME\" TEXT," + // 4: name
                "\"DID\" TEXT," + // 5: did
                "\"OPENTIME\" INTEGER NOT NULL ," + // 6: opentime
                "\"STARTTIME\" INTEGER NOT NULL );"); // 7: starttime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_DOOR_OPERATION\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based while ordinals are 0-based, so id at ordinal 0 goes to
     * index 1 and starttime at ordinal 7 to index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitDoorOperation entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSysId());
        stmt.bindLong(3, entity.getWay());
        stmt.bindLong(4, entity.getStatus());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(6, did);
        }
        stmt.bindLong(7, entity.getOpentime());
        stmt.bindLong(8, entity.getStarttime());
    }

    /**
     * Same bindings as the DatabaseStatement overload but against Android's SQLiteStatement; the
     * two must be changed together so rows come out the same either way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitDoorOperation entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSysId());
        stmt.bindLong(3, entity.getWay());
        stmt.bindLong(4, entity.getStatus());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String did = entity.getDid();
        if (did != null) {
            stmt.bindString(6, did);
        }
        stmt.bindLong(7, entity.getOpentime());
        stmt.bindLong(8, entity.getStarttime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SubmitDoorOperation readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 0 name
        // comes from column 4 and with offset 3 from column 7; the isNull checks turn SQL NULL in
        // NAME or DID into a Java null.
        SubmitDoorOperation entity = new SubmitDoorOperation(
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // sysId
            cursor.getInt(offset + 2), // way
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // did
            cursor.getLong(offset + 6), // opentime
            cursor.getLong(offset + 7) // starttime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubmitDoorOperation entity, int offset) {
        // Overwrites each field of an existing entity from the same column layout used by the
        // constructor path above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setSysId(cursor.getInt(offset + 1));
        entity.setWay(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpentime(cursor.getLong(offset + 6));
        entity.setStarttime(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SubmitDoorOperation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SubmitDoorOperation entity) {
        // Returns null for every entity because the table has no key column, and hasKey below
        // answers false for the same reason.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubmitDoorOperation entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // A fixed answer for this entity type; it does not depend on the entity passed or on
        // having a key.
        return true;
    }
    
}
