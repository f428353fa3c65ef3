package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DIAL_TYPE".
*/
public class DialTypeDao extends AbstractDao<DialType, Long> {

    public static final String TABLENAME = "DIAL_TYPE";

    /**
     * Properties of entity DialType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Task_tag = new Property(0, Long.class, "task_tag", true, "TASK_TAG");
        public final static Property Msg = new Property(1, String.class, "msg", false, "MSG");
    }

    public DialTypeDao(DaoConfig config) {
        super(config);
    }
    
    public DialTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_TYPE\" (" +
                "\"TASK_TAG\" INTEGER PRIMARY KEY ," + // 0: task_tag
                "\"MSG\" TEXT );"); // 1: msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialType entity) {
        stmt.clearBindings();
 
        Long task_tagValue = entity.getTask_tag();
        if (task_tagValue != null) {
            stmt.bindLong(1, task_tagValue);
        }
 
        String msgValue = entity.getMsg();
        if (msgValue != null) {
            stmt.bindString(2, msgValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialType entity) {
        stmt.clearBindings();
 
        Long task_tagValue = entity.getTask_tag();
        if (task_tagValue != null) {
            stmt.bindLong(1, task_tagValue);
        }
 
        String msgValue = entity.getMsg();
        if (msgValue != null) {
            stmt.bindString(2, msgValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialType readEntity(Cursor cursor, int offset) {
        DialType entity = new DialType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // task_tag
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // msg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialType entity, int offset) {
        entity.setTask_tag(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialType entity, long rowId) {
        entity.setTask_tag(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialType entity) {
        if(entity != null) {
            return entity.getTask_tag();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialType entity) {
        return entity.getTask_tag() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
