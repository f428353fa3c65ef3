package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.SystemMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SYSTEM_MESSAGE".
*/
public class SystemMessageDao extends AbstractDao<SystemMessage, String> {

    public static final String TABLENAME = "SYSTEM_MESSAGE";

    /**
     * Properties of entity SystemMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property ServiceTime = new Property(2, long.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Linkman = new Property(6, String.class, "linkman", false, "LINKMAN");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property PrimaryId = new Property(9, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property DisPlay = new Property(10, int.class, "disPlay", false, "DIS_PLAY");
    }

    public SystemMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MESSAGE\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 2: serviceTime
                "\"USER_ID\" TEXT ," + // 3: userId
                "\"USER_NAME\" TEXT ," + // 4: userName
                "\"CONTENT\" TEXT ," + // 5: content
                "\"LINKMAN\" TEXT ," + // 6: linkman
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"REMARK\" TEXT ," + // 8: remark
                "\"PRIMARY_ID\" TEXT ," + // 9: primaryId
                "\"DIS_PLAY\" INTEGER NOT NULL );"); // 10: disPlay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMessage entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getServiceTime());
 
        String userIdValue = entity.getUserId();
        if (userIdValue != null) {
            stmt.bindString(4, userIdValue);
        }
 
        String userNameValue = entity.getUserName();
        if (userNameValue != null) {
            stmt.bindString(5, userNameValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(6, contentValue);
        }
 
        String linkmanValue = entity.getLinkman();
        if (linkmanValue != null) {
            stmt.bindString(7, linkmanValue);
        }
        stmt.bindLong(8, entity.getType());
 
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(9, remarkValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(10, primaryIdValue);
        }
        stmt.bindLong(11, entity.getDisPlay());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMessage entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getServiceTime());
 
        String userIdValue = entity.getUserId();
        if (userIdValue != null) {
            stmt.bindString(4, userIdValue);
        }
 
        String userNameValue = entity.getUserName();
        if (userNameValue != null) {
            stmt.bindString(5, userNameValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(6, contentValue);
        }
 
        String linkmanValue = entity.getLinkman();
        if (linkmanValue != null) {
            stmt.bindString(7, linkmanValue);
        }
        stmt.bindLong(8, entity.getType());
 
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(9, remarkValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(10, primaryIdValue);
        }
        stmt.bindLong(11, entity.getDisPlay());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SystemMessage readEntity(Cursor cursor, int offset) {
        SystemMessage entity = new SystemMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.getInt(offset + 1), // id
            cursor.getLong(offset + 2), // serviceTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkman
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // primaryId
            cursor.getInt(offset + 10) // disPlay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemMessage entity, int offset) {
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setServiceTime(cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkman(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrimaryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisPlay(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SystemMessage entity, long rowId) {
        return entity.getSysId();
    }
    
    @Override
    public String getKey(SystemMessage entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMessage entity) {
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
