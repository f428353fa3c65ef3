/*
 * Maps SubmitOperation objects to SUBMIT_OPERATION rows through greenDAO's AbstractDao, keyed by a
 * Long id held in the auto-increment _id column. bindValues writes an entity into a statement,
 * leaving id NULL when the entity has none so that SQLite assigns one. updateKeyAfterInsert then
 * copies the new row id back into the entity. readKey and the readEntity methods read rows back by
 * column offset, and getKey and hasKey expose the id to the base class. Properties, createTable,
 * the bind indexes and the cursor offsets share one column order.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.submit.SubmitOperation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SUBMIT_OPERATION".
*/
public class SubmitOperationDao extends AbstractDao<SubmitOperation, Long> {

    public static final String TABLENAME = "SUBMIT_OPERATION";

    /**
     * Properties of entity SubmitOperation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (true), and its column is named _id
         * rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model = new Property(1, int.class, "model", false, "MODEL");
        public final static Property Inttime = new Property(2, String.class, "inttime", false, "INTTIME");
        public final static Property Addtime = new Property(3, String.class, "addtime", false, "ADDTIME");
        public final static Property Sum = new Property(4, int.class, "sum", false, "SUM");
        public final static Property PrimaryId = new Property(5, String.class, "PrimaryId", false, "PRIMARY_ID");
    };

    public SubmitOperationDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitOperationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT it is SQLite's row id, so the rowId
        // returned by an insert equals the stored id.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_OPERATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL\" INTEGER NOT NULL ," + // 1: model
                "\"INTTIME\" TEXT," + // 2: inttime
                "\"ADDTIME\" TEXT," + // 3: addtime
                "\"SUM\" INTEGER NOT NULL ," + // 4: sum
                "\"PRIMARY_ID\" TEXT);"); // 5: PrimaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_OPERATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitOperation entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, and after clearBindings that parameter is NULL, for which
        // SQLite assigns a new id; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModel());
 
        String inttime = entity.getInttime();
        if (inttime != null) {
            stmt.bindString(3, inttime);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(4, addtime);
        }
        stmt.bindLong(5, entity.getSum());
 
        String PrimaryId = entity.getPrimaryId();
        if (PrimaryId != null) {
            stmt.bindString(6, PrimaryId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same values at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitOperation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModel());
 
        String inttime = entity.getInttime();
        if (inttime != null) {
            stmt.bindString(3, inttime);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(4, addtime);
        }
        stmt.bindLong(5, entity.getSum());
 
        String PrimaryId = entity.getPrimaryId();
        if (PrimaryId != null) {
            stmt.bindString(6, PrimaryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, returning null for SQL NULL
        // instead of calling getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubmitOperation readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its property ordinal; with offset 0, sum comes from
        // column 4 and PrimaryId from column 5.
        SubmitOperation entity = new SubmitOperation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // model
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // inttime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // addtime
            cursor.getInt(offset + 4), // sum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // PrimaryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubmitOperation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel(cursor.getInt(offset + 1));
        entity.setInttime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSum(cursor.getInt(offset + 4));
        entity.setPrimaryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SubmitOperation entity, long rowId) {
        // Example: inserting an entity whose id is null and getting rowId 12 sets the entity's id
        // to 12 and returns 12 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubmitOperation entity) {
        // A null entity yields a null key instead of being dereferenced.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SubmitOperation entity) {
        // Unlike getKey this dereferences entity, so the argument must be non-null; an entity with
        // a null id, such as one not yet inserted, has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
