package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialCloud;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DialCloud".
*/
public class DialCloudDao extends AbstractDao<DialCloud, Long> {

    public static final String TABLENAME = "DialCloud";

    /**
     * Properties of entity DialCloud.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CallType = new Property(0, Long.class, "callType", true, "CALL_TYPE");
        public final static Property XPhone = new Property(1, String.class, "xPhone", false, "X_PHONE");
        public final static Property Assign = new Property(2, String.class, "assign", false, "ASSIGN");
        public final static Property Assigns = new Property(3, String.class, "assigns", false, "ASSIGNS");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property CallMode = new Property(5, int.class, "callMode", false, "CALL_MODE");
        public final static Property PrimaryId = new Property(6, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public DialCloudDao(DaoConfig config) {
        super(config);
    }
    
    public DialCloudDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DialCloud\" (" +
                "\"CALL_TYPE\" INTEGER PRIMARY KEY ," + // 0: callType
                "\"X_PHONE\" TEXT ," + // 1: xPhone
                "\"ASSIGN\" TEXT ," + // 2: assign
                "\"ASSIGNS\" TEXT ," + // 3: assigns
                "\"NAME\" TEXT ," + // 4: name
                "\"CALL_MODE\" INTEGER NOT NULL ," + // 5: callMode
                "\"PRIMARY_ID\" TEXT );"); // 6: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DialCloud\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialCloud entity) {
        stmt.clearBindings();
 
        Long callTypeValue = entity.getCallType();
        if (callTypeValue != null) {
            stmt.bindLong(1, callTypeValue);
        }
 
        String xPhoneValue = entity.getXPhone();
        if (xPhoneValue != null) {
            stmt.bindString(2, xPhoneValue);
        }
 
        String assignValue = entity.getAssign();
        if (assignValue != null) {
            stmt.bindString(3, assignValue);
        }
 
        String assignsValue = entity.getAssigns();
        if (assignsValue != null) {
            stmt.bindString(4, assignsValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(5, nameValue);
        }
        stmt.bindLong(6, entity.getCallMode());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialCloud entity) {
        stmt.clearBindings();
 
        Long callTypeValue = entity.getCallType();
        if (callTypeValue != null) {
            stmt.bindLong(1, callTypeValue);
        }
 
        String xPhoneValue = entity.getXPhone();
        if (xPhoneValue != null) {
            stmt.bindString(2, xPhoneValue);
        }
 
        String assignValue = entity.getAssign();
        if (assignValue != null) {
            stmt.bindString(3, assignValue);
        }
 
        String assignsValue = entity.getAssigns();
        if (assignsValue != null) {
            stmt.bindString(4, assignsValue);
        }
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(5, nameValue);
        }
        stmt.bindLong(6, entity.getCallMode());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialCloud readEntity(Cursor cursor, int offset) {
        DialCloud entity = new DialCloud( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // callType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xPhone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // assign
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // assigns
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // callMode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialCloud entity, int offset) {
        entity.setCallType(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setXPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssign(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAssigns(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallMode(cursor.getInt(offset + 5));
        entity.setPrimaryId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialCloud entity, long rowId) {
        entity.setCallType(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialCloud entity) {
        if(entity != null) {
            return entity.getCallType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialCloud entity) {
        return entity.getCallType() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
