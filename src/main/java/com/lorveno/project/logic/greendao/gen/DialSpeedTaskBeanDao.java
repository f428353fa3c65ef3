package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DIAL_SPEED_TASK_BEAN".
*/
public class DialSpeedTaskBeanDao extends AbstractDao<DialSpeedTaskBean, Long> {

    public static final String TABLENAME = "DIAL_SPEED_TASK_BEAN";

    /**
     * Properties of entity DialSpeedTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DisPlay = new Property(2, int.class, "disPlay", false, "DIS_PLAY");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property PrimaryId = new Property(4, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public DialSpeedTaskBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DialSpeedTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_SPEED_TASK_BEAN\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"DIS_PLAY\" INTEGER NOT NULL ," + // 2: disPlay
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"PRIMARY_ID\" TEXT );"); // 4: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_SPEED_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialSpeedTaskBean entity) {
        stmt.clearBindings();
 
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        stmt.bindLong(3, entity.getDisPlay());
        stmt.bindLong(4, entity.getTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(5, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialSpeedTaskBean entity) {
        stmt.clearBindings();
 
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        stmt.bindLong(3, entity.getDisPlay());
        stmt.bindLong(4, entity.getTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(5, primaryIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialSpeedTaskBean readEntity(Cursor cursor, int offset) {
        DialSpeedTaskBean entity = new DialSpeedTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // disPlay
            cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialSpeedTaskBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisPlay(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setPrimaryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialSpeedTaskBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialSpeedTaskBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialSpeedTaskBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
