package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.CalendarLabelFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CALENDAR_LABEL_FILE_BEAN".
*/
public class CalendarLabelFileBeanDao extends AbstractDao<CalendarLabelFileBean, String> {

    public static final String TABLENAME = "CALENDAR_LABEL_FILE_BEAN";

    /**
     * Properties of entity CalendarLabelFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property ParentSysId = new Property(1, String.class, "parentSysId", false, "PARENT_SYS_ID");
        public final static Property OperateId = new Property(2, int.class, "operateId", false, "OPERATE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property LaocalUrl = new Property(4, String.class, "laocalUrl", false, "LAOCAL_URL");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property FileType = new Property(6, int.class, "fileType", false, "FILE_TYPE");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Size = new Property(9, String.class, "size", false, "SIZE");
        public final static Property Progress = new Property(10, int.class, "progress", false, "PROGRESS");
    }

    public CalendarLabelFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarLabelFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_LABEL_FILE_BEAN\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"PARENT_SYS_ID\" TEXT ," + // 1: parentSysId
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 2: operateId
                "\"NAME\" TEXT ," + // 3: name
                "\"LAOCAL_URL\" TEXT ," + // 4: laocalUrl
                "\"URL\" TEXT ," + // 5: url
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 6: fileType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"SIZE\" TEXT ," + // 9: size
                "\"PROGRESS\" INTEGER NOT NULL );"); // 10: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_LABEL_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarLabelFileBean entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
 
        String parentSysIdValue = entity.getParentSysId();
        if (parentSysIdValue != null) {
            stmt.bindString(2, parentSysIdValue);
        }
        stmt.bindLong(3, entity.getOperateId());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(4, nameValue);
        }
 
        String laocalUrlValue = entity.getLaocalUrl();
        if (laocalUrlValue != null) {
            stmt.bindString(5, laocalUrlValue);
        }
 
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(6, urlValue);
        }
        stmt.bindLong(7, entity.getFileType());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
 
        String sizeValue = entity.getSize();
        if (sizeValue != null) {
            stmt.bindString(10, sizeValue);
        }
        stmt.bindLong(11, entity.getProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarLabelFileBean entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
 
        String parentSysIdValue = entity.getParentSysId();
        if (parentSysIdValue != null) {
            stmt.bindString(2, parentSysIdValue);
        }
        stmt.bindLong(3, entity.getOperateId());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(4, nameValue);
        }
 
        String laocalUrlValue = entity.getLaocalUrl();
        if (laocalUrlValue != null) {
            stmt.bindString(5, laocalUrlValue);
        }
 
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(6, urlValue);
        }
        stmt.bindLong(7, entity.getFileType());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
 
        String sizeValue = entity.getSize();
        if (sizeValue != null) {
            stmt.bindString(10, sizeValue);
        }
        stmt.bindLong(11, entity.getProgress());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CalendarLabelFileBean readEntity(Cursor cursor, int offset) {
        CalendarLabelFileBean entity = new CalendarLabelFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentSysId
            cursor.getInt(offset + 2), // operateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // laocalUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getInt(offset + 6), // fileType
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // size
            cursor.getInt(offset + 10) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalendarLabelFileBean entity, int offset) {
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentSysId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperateId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLaocalUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileType(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProgress(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CalendarLabelFileBean entity, long rowId) {
        return entity.getSysId();
    }
    
    @Override
    public String getKey(CalendarLabelFileBean entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarLabelFileBean entity) {
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
