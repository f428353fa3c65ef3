package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.WxPath;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "WX_PATH".
*/
public class WxPathDao extends AbstractDao<WxPath, String> {

    public static final String TABLENAME = "WX_PATH";

    /**
     * Properties of entity WxPath.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property MsgSvrId = new Property(0, String.class, "msgSvrId", true, "MSG_SVR_ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Totallen = new Property(2, long.class, "totallen", false, "TOTALLEN");
        public final static Property Imei = new Property(3, String.class, "imei", false, "IMEI");
        public final static Property Wxid = new Property(4, String.class, "wxid", false, "WXID");
        public final static Property Filename = new Property(5, String.class, "filename", false, "FILENAME");
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property Msg = new Property(8, String.class, "msg", false, "MSG");
        public final static Property AddTime = new Property(9, long.class, "addTime", false, "ADD_TIME");
    }

    public WxPathDao(DaoConfig config) {
        super(config);
    }
    
    public WxPathDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WX_PATH\" (" +
                "\"MSG_SVR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgSvrId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TOTALLEN\" INTEGER NOT NULL ," + // 2: totallen
                "\"IMEI\" TEXT ," + // 3: imei
                "\"WXID\" TEXT ," + // 4: wxid
                "\"FILENAME\" TEXT ," + // 5: filename
                "\"LOCAL_PATH\" TEXT ," + // 6: localPath
                "\"PATH\" TEXT ," + // 7: path
                "\"MSG\" TEXT ," + // 8: msg
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 9: addTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_PATH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WxPath entity) {
        stmt.clearBindings();
 
        String msgSvrIdValue = entity.getMsgSvrId();
        if (msgSvrIdValue != null) {
            stmt.bindString(1, msgSvrIdValue);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTotallen());
 
        String imeiValue = entity.getImei();
        if (imeiValue != null) {
            stmt.bindString(4, imeiValue);
        }
 
        String wxidValue = entity.getWxid();
        if (wxidValue != null) {
            stmt.bindString(5, wxidValue);
        }
 
        String filenameValue = entity.getFilename();
        if (filenameValue != null) {
            stmt.bindString(6, filenameValue);
        }
 
        String localPathValue = entity.getLocalPath();
        if (localPathValue != null) {
            stmt.bindString(7, localPathValue);
        }
 
        String pathValue = entity.getPath();
        if (pathValue != null) {
            stmt.bindString(8, pathValue);
        }
 
        String msgValue = entity.getMsg();
        if (msgValue != null) {
            stmt.bindString(9, msgValue);
        }
        stmt.bindLong(10, entity.getAddTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WxPath entity) {
        stmt.clearBindings();
 
        String msgSvrIdValue = entity.getMsgSvrId();
        if (msgSvrIdValue != null) {
            stmt.bindString(1, msgSvrIdValue);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTotallen());
 
        String imeiValue = entity.getImei();
        if (imeiValue != null) {
            stmt.bindString(4, imeiValue);
        }
 
        String wxidValue = entity.getWxid();
        if (wxidValue != null) {
            stmt.bindString(5, wxidValue);
        }
 
        String filenameValue = entity.getFilename();
        if (filenameValue != null) {
            stmt.bindString(6, filenameValue);
        }
 
        String localPathValue = entity.getLocalPath();
        if (localPathValue != null) {
            stmt.bindString(7, localPathValue);
        }
 
        String pathValue = entity.getPath();
        if (pathValue != null) {
            stmt.bindString(8, pathValue);
        }
 
        String msgValue = entity.getMsg();
        if (msgValue != null) {
            stmt.bindString(9, msgValue);
        }
        stmt.bindLong(10, entity.getAddTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WxPath readEntity(Cursor cursor, int offset) {
        WxPath entity = new WxPath( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgSvrId
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // totallen
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imei
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wxid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msg
            cursor.getLong(offset + 9) // addTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WxPath entity, int offset) {
        entity.setMsgSvrId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTotallen(cursor.getLong(offset + 2));
        entity.setImei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWxid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(WxPath entity, long rowId) {
        return entity.getMsgSvrId();
    }
    
    @Override
    public String getKey(WxPath entity) {
        if(entity != null) {
            return entity.getMsgSvrId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WxPath entity) {
        return entity.getMsgSvrId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
