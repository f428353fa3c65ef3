package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.SmsTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "SMS_TEMPLATE".
*/
public class SmsTemplateDao extends AbstractDao<SmsTemplate, String> {

    public static final String TABLENAME = "SMS_TEMPLATE";

    /**
     * Properties of entity SmsTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Sysid = new Property(0, String.class, "sysid", true, "SYSID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Smstype = new Property(3, String.class, "smstype", false, "SMSTYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property TemplateContent = new Property(5, String.class, "templateContent", false, "TEMPLATE_CONTENT");
        public final static Property PrimaryId = new Property(6, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property ServiceID = new Property(7, int.class, "serviceID", false, "SERVICE_ID");
        public final static Property OperateID = new Property(8, int.class, "operateID", false, "OPERATE_ID");
        public final static Property TemplateType = new Property(9, int.class, "templateType", false, "TEMPLATE_TYPE");
        public final static Property Time = new Property(10, long.class, "time", false, "TIME");
    }

    public SmsTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public SmsTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_TEMPLATE\" (" +
                "\"SYSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysid
                "\"ID\" TEXT ," + // 1: id
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"SMSTYPE\" TEXT ," + // 3: smstype
                "\"CONTENT\" TEXT ," + // 4: content
                "\"TEMPLATE_CONTENT\" TEXT ," + // 5: templateContent
                "\"PRIMARY_ID\" TEXT ," + // 6: primaryId
                "\"SERVICE_ID\" INTEGER NOT NULL ," + // 7: serviceID
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 8: operateID
                "\"TEMPLATE_TYPE\" INTEGER NOT NULL ," + // 9: templateType
                "\"TIME\" INTEGER NOT NULL );"); // 10: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsTemplate entity) {
        stmt.clearBindings();
 
        String sysidValue = entity.getSysid();
        if (sysidValue != null) {
            stmt.bindString(1, sysidValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
        }
        stmt.bindLong(3, entity.getType());
 
        String smstypeValue = entity.getSmstype();
        if (smstypeValue != null) {
            stmt.bindString(4, smstypeValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(5, contentValue);
        }
 
        String templateContentValue = entity.getTemplateContent();
        if (templateContentValue != null) {
            stmt.bindString(6, templateContentValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
        stmt.bindLong(8, entity.getServiceID());
        stmt.bindLong(9, entity.getOperateID());
        stmt.bindLong(10, entity.getTemplateType());
        stmt.bindLong(11, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsTemplate entity) {
        stmt.clearBindings();
 
        String sysidValue = entity.getSysid();
        if (sysidValue != null) {
            stmt.bindString(1, sysidValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
        }
        stmt.bindLong(3, entity.getType());
 
        String smstypeValue = entity.getSmstype();
        if (smstypeValue != null) {
            stmt.bindString(4, smstypeValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(5, contentValue);
        }
 
        String templateContentValue = entity.getTemplateContent();
        if (templateContentValue != null) {
            stmt.bindString(6, templateContentValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
        stmt.bindLong(8, entity.getServiceID());
        stmt.bindLong(9, entity.getOperateID());
        stmt.bindLong(10, entity.getTemplateType());
        stmt.bindLong(11, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SmsTemplate readEntity(Cursor cursor, int offset) {
        SmsTemplate entity = new SmsTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // smstype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // templateContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // primaryId
            cursor.getInt(offset + 7), // serviceID
            cursor.getInt(offset + 8), // operateID
            cursor.getInt(offset + 9), // templateType
            cursor.getLong(offset + 10) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SmsTemplate entity, int offset) {
        entity.setSysid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setSmstype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTemplateContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrimaryId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setServiceID(cursor.getInt(offset + 7));
        entity.setOperateID(cursor.getInt(offset + 8));
        entity.setTemplateType(cursor.getInt(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SmsTemplate entity, long rowId) {
        return entity.getSysid();
    }
    
    @Override
    public String getKey(SmsTemplate entity) {
        if(entity != null) {
            return entity.getSysid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmsTemplate entity) {
        return entity.getSysid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
