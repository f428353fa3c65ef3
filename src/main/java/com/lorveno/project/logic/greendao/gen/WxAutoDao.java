package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.WxAuto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "WX_AUTO".
*/
public class WxAutoDao extends AbstractDao<WxAuto, Long> {

    public static final String TABLENAME = "WX_AUTO";

    /**
     * Properties of entity WxAuto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property WxName = new Property(3, String.class, "wxName", false, "WX_NAME");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Id = new Property(5, String.class, "id", false, "ID");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property Add = new Property(7, int.class, "add", false, "ADD");
        public final static Property DisPlay = new Property(8, int.class, "disPlay", false, "DIS_PLAY");
        public final static Property AddTime = new Property(9, long.class, "addTime", false, "ADD_TIME");
        public final static Property CTime = new Property(10, long.class, "cTime", false, "C_TIME");
        public final static Property PrimaryId = new Property(11, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public WxAutoDao(DaoConfig config) {
        super(config);
    }
    
    public WxAutoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WX_AUTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"PHONE\" TEXT ," + // 1: phone
                "\"NAME\" TEXT ," + // 2: name
                "\"WX_NAME\" TEXT ," + // 3: wxName
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"ID\" TEXT ," + // 5: id
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"ADD\" INTEGER NOT NULL ," + // 7: add
                "\"DIS_PLAY\" INTEGER NOT NULL ," + // 8: disPlay
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 9: addTime
                "\"C_TIME\" INTEGER NOT NULL ," + // 10: cTime
                "\"PRIMARY_ID\" TEXT );"); // 11: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_AUTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WxAuto entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(2, phoneValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
 
        String wxNameValue = entity.getWxName();
        if (wxNameValue != null) {
            stmt.bindString(4, wxNameValue);
        }
        stmt.bindLong(5, entity.getType());
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(6, idValue);
        }
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getAdd());
        stmt.bindLong(9, entity.getDisPlay());
        stmt.bindLong(10, entity.getAddTime());
        stmt.bindLong(11, entity.getCTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(12, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WxAuto entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(2, phoneValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(3, nameValue);
        }
 
        String wxNameValue = entity.getWxName();
        if (wxNameValue != null) {
            stmt.bindString(4, wxNameValue);
        }
        stmt.bindLong(5, entity.getType());
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(6, idValue);
        }
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getAdd());
        stmt.bindLong(9, entity.getDisPlay());
        stmt.bindLong(10, entity.getAddTime());
        stmt.bindLong(11, entity.getCTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(12, primaryIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WxAuto readEntity(Cursor cursor, int offset) {
        WxAuto entity = new WxAuto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wxName
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.getInt(offset + 6), // state
            cursor.getInt(offset + 7), // add
            cursor.getInt(offset + 8), // disPlay
            cursor.getLong(offset + 9), // addTime
            cursor.getLong(offset + 10), // cTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WxAuto entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWxName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setAdd(cursor.getInt(offset + 7));
        entity.setDisPlay(cursor.getInt(offset + 8));
        entity.setAddTime(cursor.getLong(offset + 9));
        entity.setCTime(cursor.getLong(offset + 10));
        entity.setPrimaryId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WxAuto entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WxAuto entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WxAuto entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
