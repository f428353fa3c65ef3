package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DIAL_RECORD".
*/
public class DialRecordDao extends AbstractDao<DialRecord, Long> {

    public static final String TABLENAME = "DIAL_RECORD";

    /**
     * Properties of entity DialRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property AddTime = new Property(2, long.class, "addTime", false, "ADD_TIME");
        public final static Property Type = new Property(3, long.class, "type", false, "TYPE");
        public final static Property WxCId = new Property(4, String.class, "wxCId", false, "WX_CID");
        public final static Property WxTaskId = new Property(5, String.class, "wxTaskId", false, "WX_TASK_ID");
    }

    public DialRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DialRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"PHONE\" TEXT ," + // 1: phone
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 2: addTime
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"WX_CID\" TEXT ," + // 4: wxCId
                "\"WX_TASK_ID\" TEXT );"); // 5: wxTaskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialRecord entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(2, phoneValue);
        }
        stmt.bindLong(3, entity.getAddTime());
        stmt.bindLong(4, entity.getType());
 
        String wxCIdValue = entity.getWxCId();
        if (wxCIdValue != null) {
            stmt.bindString(5, wxCIdValue);
        }
 
        String wxTaskIdValue = entity.getWxTaskId();
        if (wxTaskIdValue != null) {
            stmt.bindString(6, wxTaskIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialRecord entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(2, phoneValue);
        }
        stmt.bindLong(3, entity.getAddTime());
        stmt.bindLong(4, entity.getType());
 
        String wxCIdValue = entity.getWxCId();
        if (wxCIdValue != null) {
            stmt.bindString(5, wxCIdValue);
        }
 
        String wxTaskIdValue = entity.getWxTaskId();
        if (wxTaskIdValue != null) {
            stmt.bindString(6, wxTaskIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialRecord readEntity(Cursor cursor, int offset) {
        DialRecord entity = new DialRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.getLong(offset + 2), // addTime
            cursor.getLong(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wxCId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // wxTaskId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialRecord entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.getLong(offset + 2));
        entity.setType(cursor.getLong(offset + 3));
        entity.setWxCId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWxTaskId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialRecord entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialRecord entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialRecord entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
