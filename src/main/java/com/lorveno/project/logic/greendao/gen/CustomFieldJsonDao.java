package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.analysis.CustomFieldJson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CUSTOM_FIELD_JSON".
*/
public class CustomFieldJsonDao extends AbstractDao<CustomFieldJson, String> {

    public static final String TABLENAME = "CUSTOM_FIELD_JSON";

    /**
     * Properties of entity CustomFieldJson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Eid = new Property(2, String.class, "eid", false, "EID");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property Attribute_name = new Property(4, String.class, "attribute_name", false, "ATTRIBUTE_NAME");
        public final static Property Attribute_type = new Property(5, String.class, "attribute_type", false, "ATTRIBUTE_TYPE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Bfield = new Property(7, String.class, "bfield", false, "BFIELD");
        public final static Property Addtime = new Property(8, String.class, "addtime", false, "ADDTIME");
        public final static Property Ctime = new Property(9, String.class, "ctime", false, "CTIME");
        public final static Property Value = new Property(10, String.class, "value", false, "VALUE");
        public final static Property Client_id = new Property(11, String.class, "client_id", false, "CLIENT_ID");
        public final static Property PrimaryId = new Property(12, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Attribute_item = new Property(13, String.class, "attribute_item", false, "ATTRIBUTE_ITEM");
    }

    public CustomFieldJsonDao(DaoConfig config) {
        super(config);
    }
    
    public CustomFieldJsonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_FIELD_JSON\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" TEXT ," + // 1: id
                "\"EID\" TEXT ," + // 2: eid
                "\"PID\" TEXT ," + // 3: pid
                "\"ATTRIBUTE_NAME\" TEXT ," + // 4: attribute_name
                "\"ATTRIBUTE_TYPE\" TEXT ," + // 5: attribute_type
                "\"STATUS\" TEXT ," + // 6: status
                "\"BFIELD\" TEXT ," + // 7: bfield
                "\"ADDTIME\" TEXT ," + // 8: addtime
                "\"CTIME\" TEXT ," + // 9: ctime
                "\"VALUE\" TEXT ," + // 10: value
                "\"CLIENT_ID\" TEXT ," + // 11: client_id
                "\"PRIMARY_ID\" TEXT ," + // 12: primaryId
                "\"ATTRIBUTE_ITEM\" TEXT );"); // 13: attribute_item
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_FIELD_JSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomFieldJson entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
        }
 
        String eidValue = entity.getEid();
        if (eidValue != null) {
            stmt.bindString(3, eidValue);
        }
 
        String pidValue = entity.getPid();
        if (pidValue != null) {
            stmt.bindString(4, pidValue);
        }
 
        String attribute_nameValue = entity.getAttribute_name();
        if (attribute_nameValue != null) {
            stmt.bindString(5, attribute_nameValue);
        }
 
        String attribute_typeValue = entity.getAttribute_type();
        if (attribute_typeValue != null) {
            stmt.bindString(6, attribute_typeValue);
        }
 
        String statusValue = entity.getStatus();
        if (statusValue != null) {
            stmt.bindString(7, statusValue);
        }
 
        String bfieldValue = entity.getBfield();
        if (bfieldValue != null) {
            stmt.bindString(8, bfieldValue);
        }
 
        String addtimeValue = entity.getAddtime();
        if (addtimeValue != null) {
            stmt.bindString(9, addtimeValue);
        }
 
        String ctimeValue = entity.getCtime();
        if (ctimeValue != null) {
            stmt.bindString(10, ctimeValue);
        }
 
        String valueValue = entity.getValue();
        if (valueValue != null) {
            stmt.bindString(11, valueValue);
        }
 
        String client_idValue = entity.getClient_id();
        if (client_idValue != null) {
            stmt.bindString(12, client_idValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(13, primaryIdValue);
        }
 
        String attribute_itemValue = entity.getAttribute_item();
        if (attribute_itemValue != null) {
            stmt.bindString(14, attribute_itemValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomFieldJson entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
        }
 
        String eidValue = entity.getEid();
        if (eidValue != null) {
            stmt.bindString(3, eidValue);
        }
 
        String pidValue = entity.getPid();
        if (pidValue != null) {
            stmt.bindString(4, pidValue);
        }
 
        String attribute_nameValue = entity.getAttribute_name();
        if (attribute_nameValue != null) {
            stmt.bindString(5, attribute_nameValue);
        }
 
        String attribute_typeValue = entity.getAttribute_type();
        if (attribute_typeValue != null) {
            stmt.bindString(6, attribute_typeValue);
        }
 
        String statusValue = entity.getStatus();
        if (statusValue != null) {
            stmt.bindString(7, statusValue);
        }
 
        String bfieldValue = entity.getBfield();
        if (bfieldValue != null) {
            stmt.bindString(8, bfieldValue);
        }
 
        String addtimeValue = entity.getAddtime();
        if (addtimeValue != null) {
            stmt.bindString(9, addtimeValue);
        }
 
        String ctimeValue = entity.getCtime();
        if (ctimeValue != null) {
            stmt.bindString(10, ctimeValue);
        }
 
        String valueValue = entity.getValue();
        if (valueValue != null) {
            stmt.bindString(11, valueValue);
        }
 
        String client_idValue = entity.getClient_id();
        if (client_idValue != null) {
            stmt.bindString(12, client_idValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(13, primaryIdValue);
        }
 
        String attribute_itemValue = entity.getAttribute_item();
        if (attribute_itemValue != null) {
            stmt.bindString(14, attribute_itemValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CustomFieldJson readEntity(Cursor cursor, int offset) {
        CustomFieldJson entity = new CustomFieldJson( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attribute_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attribute_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bfield
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ctime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // value
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // client_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // primaryId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // attribute_item
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomFieldJson entity, int offset) {
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttribute_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttribute_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBfield(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClient_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrimaryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAttribute_item(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CustomFieldJson entity, long rowId) {
        return entity.getSysId();
    }
    
    @Override
    public String getKey(CustomFieldJson entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomFieldJson entity) {
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
