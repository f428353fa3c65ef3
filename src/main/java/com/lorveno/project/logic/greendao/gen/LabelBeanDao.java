package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.LabelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "LABEL_BEAN".
*/
public class LabelBeanDao extends AbstractDao<LabelBean, String> {

    public static final String TABLENAME = "LABEL_BEAN";

    /**
     * Properties of entity LabelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property OperateID = new Property(2, int.class, "operateID", false, "OPERATE_ID");
        public final static Property ServiceTime = new Property(3, int.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property ParenteID = new Property(4, int.class, "parenteID", false, "PARENTE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property PrimaryId = new Property(8, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property CIds = new Property(9, String.class, "cIds", false, "C_IDS");
    }

    public LabelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LabelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_BEAN\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 2: operateID
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 3: serviceTime
                "\"PARENTE_ID\" INTEGER NOT NULL ," + // 4: parenteID
                "\"NAME\" TEXT ," + // 5: name
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"PRIMARY_ID\" TEXT ," + // 8: primaryId
                "\"C_IDS\" TEXT );"); // 9: cIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getOperateID());
        stmt.bindLong(4, entity.getServiceTime());
        stmt.bindLong(5, entity.getParenteID());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(6, nameValue);
        }
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getType());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(9, primaryIdValue);
        }
 
        String cIdsValue = entity.getCIds();
        if (cIdsValue != null) {
            stmt.bindString(10, cIdsValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getOperateID());
        stmt.bindLong(4, entity.getServiceTime());
        stmt.bindLong(5, entity.getParenteID());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(6, nameValue);
        }
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getType());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(9, primaryIdValue);
        }
 
        String cIdsValue = entity.getCIds();
        if (cIdsValue != null) {
            stmt.bindString(10, cIdsValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LabelBean readEntity(Cursor cursor, int offset) {
        LabelBean entity = new LabelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.getLong(offset + 1), // id
            cursor.getInt(offset + 2), // operateID
            cursor.getInt(offset + 3), // serviceTime
            cursor.getInt(offset + 4), // parenteID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // sort
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // primaryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // cIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LabelBean entity, int offset) {
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setOperateID(cursor.getInt(offset + 2));
        entity.setServiceTime(cursor.getInt(offset + 3));
        entity.setParenteID(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setPrimaryId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LabelBean entity, long rowId) {
        return entity.getSysID();
    }
    
    @Override
    public String getKey(LabelBean entity) {
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelBean entity) {
        return entity.getSysID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
