/*
 * A greenDAO data access class that maps DialIntercept objects to the DIAL_INTERCEPT SQLite table.
 * Properties gives each field's column position and name, and createTable and dropTable manage the
 * schema. bindValues writes an entity into a prepared statement, while readEntity and readKey read
 * cursor columns back from a given offset. The _id column is an auto-increment key: it stays
 * unbound while null, and after an insert updateKeyAfterInsert copies the new row id into the
 * entity. The column order in Properties, the CREATE statement, the bind indexes and the cursor
 * offsets must all agree.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialIntercept;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DialInterceptDao extends AbstractDao<DialIntercept, Long> {

    public static final String TABLENAME = "DIAL_INTERCEPT";

    /**
     * Properties of entity DialIntercept.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     *
     */
    public static class Properties {
        /**
         * The ordinals 0 to 5 give each column's position. The bind index is ordinal + 1 and the
         * cursor column is offset + ordinal, so CALL_TIME (ordinal 3) is bound at 4 and read at
         * offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property From = new Property(1, int.class, "from", false, "FROM");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Call_time = new Property(3, long.class, "call_time", false, "CALL_TIME");
        public final static Property Called_number = new Property(4, String.class, "called_number", false, "CALLED_NUMBER");
        public final static Property PrimaryId = new Property(5, String.class, "primaryId", false, "PRIMARY_ID");
    }


    public DialInterceptDao(DaoConfig config) {
        super(config);
    }
    
    public DialInterceptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, repeated schema setup skips a table that already exists. When false, the
        // statement fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which the FROM column needs because FROM is an SQL
        // keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_INTERCEPT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM\" INTEGER NOT NULL ," + // 1: from
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"CALL_TIME\" INTEGER NOT NULL ," + // 3: call_time
                "\"CALLED_NUMBER\" TEXT," + // 4: called_number
                "\"PRIMARY_ID\" TEXT);"); // 5: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also discards every stored intercept record.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_INTERCEPT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialIntercept entity) {
        // Statements are reused and a null field is skipped rather than bound. Without clearing
        // first, a value from the previous entity would stay in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields are always bound, which keeps their NOT NULL columns satisfied.
        stmt.bindLong(2, entity.getFrom());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCall_time());
 
        String called_number = entity.getCalled_number();
        if (called_number != null) {
            stmt.bindString(5, called_number);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(6, primaryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialIntercept entity) {
        // This makes the same bindings as the DatabaseStatement overload for the plain
        // SQLiteStatement path, so the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFrom());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCall_time());
 
        String called_number = entity.getCalled_number();
        if (called_number != null) {
            stmt.bindString(5, called_number);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(6, primaryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so offset + 0 is _id. A
        // NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DialIntercept readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order. Nullable TEXT columns are checked with
        // isNull, and the NOT NULL integer columns are read directly.
        DialIntercept entity = new DialIntercept( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // from
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // call_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // called_number
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // primaryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DialIntercept entity, int offset) {
        // This refreshes an existing instance in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCall_time(cursor.getLong(offset + 3));
        entity.setCalled_number(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrimaryId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DialIntercept entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later updates and deletes through
        // this DAO find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DialIntercept entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialIntercept entity) {
        // This is true whenever an id is set, which both an insert and readEntity do.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits update calls on DialIntercept objects, matched by the _id key.
        return true;
    }
 
}
