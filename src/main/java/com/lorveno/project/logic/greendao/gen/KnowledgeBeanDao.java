package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.KnowledgeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "KNOWLEDGE_BEAN".
*/
public class KnowledgeBeanDao extends AbstractDao<KnowledgeBean, String> {

    public static final String TABLENAME = "KNOWLEDGE_BEAN";

    /**
     * Properties of entity KnowledgeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property ServiceTime = new Property(2, long.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property PrimaryId = new Property(3, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Keyword = new Property(6, String.class, "keyword", false, "KEYWORD");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Lid = new Property(8, String.class, "lid", false, "LID");
        public final static Property Heat = new Property(9, int.class, "heat", false, "HEAT");
        public final static Property UserName = new Property(10, String.class, "userName", false, "USER_NAME");
        public final static Property UserID = new Property(11, String.class, "userID", false, "USER_ID");
        public final static Property CTime = new Property(12, long.class, "cTime", false, "C_TIME");
    }

    public KnowledgeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public KnowledgeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_BEAN\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 2: serviceTime
                "\"PRIMARY_ID\" TEXT ," + // 3: primaryId
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"TITLE\" TEXT ," + // 5: title
                "\"KEYWORD\" TEXT ," + // 6: keyword
                "\"CONTENT\" TEXT ," + // 7: content
                "\"LID\" TEXT ," + // 8: lid
                "\"HEAT\" INTEGER NOT NULL ," + // 9: heat
                "\"USER_NAME\" TEXT ," + // 10: userName
                "\"USER_ID\" TEXT ," + // 11: userID
                "\"C_TIME\" INTEGER NOT NULL );"); // 12: cTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KnowledgeBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getServiceTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(4, primaryIdValue);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(6, titleValue);
        }
 
        String keywordValue = entity.getKeyword();
        if (keywordValue != null) {
            stmt.bindString(7, keywordValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(8, contentValue);
        }
 
        String lidValue = entity.getLid();
        if (lidValue != null) {
            stmt.bindString(9, lidValue);
        }
        stmt.bindLong(10, entity.getHeat());
 
        String userNameValue = entity.getUserName();
        if (userNameValue != null) {
            stmt.bindString(11, userNameValue);
        }
 
        String userIDValue = entity.getUserID();
        if (userIDValue != null) {
            stmt.bindString(12, userIDValue);
        }
        stmt.bindLong(13, entity.getCTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KnowledgeBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getServiceTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(4, primaryIdValue);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(6, titleValue);
        }
 
        String keywordValue = entity.getKeyword();
        if (keywordValue != null) {
            stmt.bindString(7, keywordValue);
        }
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(8, contentValue);
        }
 
        String lidValue = entity.getLid();
        if (lidValue != null) {
            stmt.bindString(9, lidValue);
        }
        stmt.bindLong(10, entity.getHeat());
 
        String userNameValue = entity.getUserName();
        if (userNameValue != null) {
            stmt.bindString(11, userNameValue);
        }
 
        String userIDValue = entity.getUserID();
        if (userIDValue != null) {
            stmt.bindString(12, userIDValue);
        }
        stmt.bindLong(13, entity.getCTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public KnowledgeBean readEntity(Cursor cursor, int offset) {
        KnowledgeBean entity = new KnowledgeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // serviceTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // primaryId
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // keyword
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lid
            cursor.getInt(offset + 9), // heat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userID
            cursor.getLong(offset + 12) // cTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KnowledgeBean entity, int offset) {
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setServiceTime(cursor.getLong(offset + 2));
        entity.setPrimaryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeat(cursor.getInt(offset + 9));
        entity.setUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final String updateKeyAfterInsert(KnowledgeBean entity, long rowId) {
        return entity.getSysID();
    }
    
    @Override
    public String getKey(KnowledgeBean entity) {
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KnowledgeBean entity) {
        return entity.getSysID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
