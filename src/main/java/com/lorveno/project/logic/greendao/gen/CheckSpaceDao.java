package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.analysis.CheckSpace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CHECK_SPACE".
*/
public class CheckSpaceDao extends AbstractDao<CheckSpace, String> {

    public static final String TABLENAME = "CHECK_SPACE";

    /**
     * Properties of entity CheckSpace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Mobile = new Property(0, String.class, "mobile", true, "MOBILE");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "LAST_TIME");
    }

    public CheckSpaceDao(DaoConfig config) {
        super(config);
    }
    
    public CheckSpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_SPACE\" (" +
                "\"MOBILE\" TEXT PRIMARY KEY NOT NULL ," + // 0: mobile
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 2: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_SPACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckSpace entity) {
        stmt.clearBindings();
 
        String mobileValue = entity.getMobile();
        if (mobileValue != null) {
            stmt.bindString(1, mobileValue);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getLastTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckSpace entity) {
        stmt.clearBindings();
 
        String mobileValue = entity.getMobile();
        if (mobileValue != null) {
            stmt.bindString(1, mobileValue);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getLastTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CheckSpace readEntity(Cursor cursor, int offset) {
        CheckSpace entity = new CheckSpace( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mobile
            cursor.getInt(offset + 1), // status
            cursor.getLong(offset + 2) // lastTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckSpace entity, int offset) {
        entity.setMobile(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CheckSpace entity, long rowId) {
        return entity.getMobile();
    }
    
    @Override
    public String getKey(CheckSpace entity) {
        if(entity != null) {
            return entity.getMobile();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckSpace entity) {
        return entity.getMobile() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
