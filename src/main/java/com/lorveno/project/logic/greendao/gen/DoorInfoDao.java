package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.DoorInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DOOR_INFO".
*/
public class DoorInfoDao extends AbstractDao<DoorInfo, String> {

    public static final String TABLENAME = "DOOR_INFO";

    /**
     * Properties of entity DoorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property ServiceTime = new Property(2, int.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property LockId = new Property(4, String.class, "lockId", false, "LOCK_ID");
        public final static Property LockName = new Property(5, String.class, "lockName", false, "LOCK_NAME");
        public final static Property Community = new Property(6, String.class, "community", false, "COMMUNITY");
        public final static Property KeyId = new Property(7, String.class, "keyId", false, "KEY_ID");
        public final static Property Attendance = new Property(8, int.class, "attendance", false, "ATTENDANCE");
        public final static Property PrimaryId = new Property(9, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Validity = new Property(10, String.class, "validity", false, "VALIDITY");
    }

    public DoorInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DoorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOOR_INFO\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 2: serviceTime
                "\"USER_ID\" TEXT ," + // 3: userId
                "\"LOCK_ID\" TEXT ," + // 4: lockId
                "\"LOCK_NAME\" TEXT ," + // 5: lockName
                "\"COMMUNITY\" TEXT ," + // 6: community
                "\"KEY_ID\" TEXT ," + // 7: keyId
                "\"ATTENDANCE\" INTEGER NOT NULL ," + // 8: attendance
                "\"PRIMARY_ID\" TEXT ," + // 9: primaryId
                "\"VALIDITY\" TEXT );"); // 10: validity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOOR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DoorInfo entity) {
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
 
        String lockIdValue = entity.getLockId();
        if (lockIdValue != null) {
            stmt.bindString(5, lockIdValue);
        }
 
        String lockNameValue = entity.getLockName();
        if (lockNameValue != null) {
            stmt.bindString(6, lockNameValue);
        }
 
        String communityValue = entity.getCommunity();
        if (communityValue != null) {
            stmt.bindString(7, communityValue);
        }
 
        String keyIdValue = entity.getKeyId();
        if (keyIdValue != null) {
            stmt.bindString(8, keyIdValue);
        }
        stmt.bindLong(9, entity.getAttendance());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(10, primaryIdValue);
        }
 
        String validityValue = entity.getValidity();
        if (validityValue != null) {
            stmt.bindString(11, validityValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DoorInfo entity) {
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
 
        String lockIdValue = entity.getLockId();
        if (lockIdValue != null) {
            stmt.bindString(5, lockIdValue);
        }
 
        String lockNameValue = entity.getLockName();
        if (lockNameValue != null) {
            stmt.bindString(6, lockNameValue);
        }
 
        String communityValue = entity.getCommunity();
        if (communityValue != null) {
            stmt.bindString(7, communityValue);
        }
 
        String keyIdValue = entity.getKeyId();
        if (keyIdValue != null) {
            stmt.bindString(8, keyIdValue);
        }
        stmt.bindLong(9, entity.getAttendance());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(10, primaryIdValue);
        }
 
        String validityValue = entity.getValidity();
        if (validityValue != null) {
            stmt.bindString(11, validityValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DoorInfo readEntity(Cursor cursor, int offset) {
        DoorInfo entity = new DoorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.getLong(offset + 1), // id
            cursor.getInt(offset + 2), // serviceTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lockId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lockName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // community
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // keyId
            cursor.getInt(offset + 8), // attendance
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // primaryId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // validity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DoorInfo entity, int offset) {
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setServiceTime(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLockId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLockName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommunity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKeyId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAttendance(cursor.getInt(offset + 8));
        entity.setPrimaryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValidity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DoorInfo entity, long rowId) {
        return entity.getSysId();
    }
    
    @Override
    public String getKey(DoorInfo entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DoorInfo entity) {
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
