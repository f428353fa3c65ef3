package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.Reply;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "REPLY".
*/
public class ReplyDao extends AbstractDao<Reply, String> {

    public static final String TABLENAME = "REPLY";

    /**
     * Properties of entity Reply.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysId = new Property(0, String.class, "sysId", true, "SYS_ID");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property SID = new Property(2, int.class, "sID", false, "S_ID");
        public final static Property RID = new Property(3, int.class, "rID", false, "R_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property PrimaryId = new Property(6, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property ReplyID = new Property(8, String.class, "replyID", false, "REPLY_ID");
        public final static Property UserID = new Property(9, String.class, "userID", false, "USER_ID");
    }

    public ReplyDao(DaoConfig config) {
        super(config);
    }
    
    public ReplyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPLY\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"S_ID\" INTEGER NOT NULL ," + // 2: sID
                "\"R_ID\" INTEGER NOT NULL ," + // 3: rID
                "\"CONTENT\" TEXT ," + // 4: content
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"PRIMARY_ID\" TEXT ," + // 6: primaryId
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"REPLY_ID\" TEXT ," + // 8: replyID
                "\"USER_ID\" TEXT );"); // 9: userID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Reply entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getSID());
        stmt.bindLong(4, entity.getRID());
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(5, contentValue);
        }
        stmt.bindLong(6, entity.getTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
        stmt.bindLong(8, entity.getType());
 
        String replyIDValue = entity.getReplyID();
        if (replyIDValue != null) {
            stmt.bindString(9, replyIDValue);
        }
 
        String userIDValue = entity.getUserID();
        if (userIDValue != null) {
            stmt.bindString(10, userIDValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Reply entity) {
        stmt.clearBindings();
 
        String sysIdValue = entity.getSysId();
        if (sysIdValue != null) {
            stmt.bindString(1, sysIdValue);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getSID());
        stmt.bindLong(4, entity.getRID());
 
        String contentValue = entity.getContent();
        if (contentValue != null) {
            stmt.bindString(5, contentValue);
        }
        stmt.bindLong(6, entity.getTime());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(7, primaryIdValue);
        }
        stmt.bindLong(8, entity.getType());
 
        String replyIDValue = entity.getReplyID();
        if (replyIDValue != null) {
            stmt.bindString(9, replyIDValue);
        }
 
        String userIDValue = entity.getUserID();
        if (userIDValue != null) {
            stmt.bindString(10, userIDValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Reply readEntity(Cursor cursor, int offset) {
        Reply entity = new Reply( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // sID
            cursor.getInt(offset + 3), // rID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // primaryId
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // replyID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Reply entity, int offset) {
        entity.setSysId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setSID(cursor.getInt(offset + 2));
        entity.setRID(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setPrimaryId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setReplyID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Reply entity, long rowId) {
        return entity.getSysId();
    }
    
    @Override
    public String getKey(Reply entity) {
        if(entity != null) {
            return entity.getSysId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reply entity) {
        return entity.getSysId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
