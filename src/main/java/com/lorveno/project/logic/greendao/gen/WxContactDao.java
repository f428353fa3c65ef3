package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.WxContact;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "WX_CONTACT".
*/
public class WxContactDao extends AbstractDao<WxContact, String> {

    public static final String TABLENAME = "WX_CONTACT";

    /**
     * Properties of entity WxContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Username = new Property(0, String.class, "username", true, "USERNAME");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Headurl = new Property(4, String.class, "headurl", false, "HEADURL");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property OperateId = new Property(6, int.class, "operateId", false, "OPERATE_ID");
        public final static Property Imei = new Property(7, String.class, "imei", false, "IMEI");
        public final static Property Wxid = new Property(8, String.class, "wxid", false, "WXID");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }

    public WxContactDao(DaoConfig config) {
        super(config);
    }
    
    public WxContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WX_CONTACT\" (" +
                "\"USERNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: username
                "\"ALIAS\" TEXT ," + // 1: alias
                "\"REMARK\" TEXT ," + // 2: remark
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"HEADURL\" TEXT ," + // 4: headurl
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 6: operateId
                "\"IMEI\" TEXT ," + // 7: imei
                "\"WXID\" TEXT ," + // 8: wxid
                "\"TIME\" INTEGER NOT NULL );"); // 9: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WxContact entity) {
        stmt.clearBindings();
 
        String usernameValue = entity.getUsername();
        if (usernameValue != null) {
            stmt.bindString(1, usernameValue);
        }
 
        String aliasValue = entity.getAlias();
        if (aliasValue != null) {
            stmt.bindString(2, aliasValue);
        }
 
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(3, remarkValue);
        }
 
        String nicknameValue = entity.getNickname();
        if (nicknameValue != null) {
            stmt.bindString(4, nicknameValue);
        }
 
        String headurlValue = entity.getHeadurl();
        if (headurlValue != null) {
            stmt.bindString(5, headurlValue);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getOperateId());
 
        String imeiValue = entity.getImei();
        if (imeiValue != null) {
            stmt.bindString(8, imeiValue);
        }
 
        String wxidValue = entity.getWxid();
        if (wxidValue != null) {
            stmt.bindString(9, wxidValue);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WxContact entity) {
        stmt.clearBindings();
 
        String usernameValue = entity.getUsername();
        if (usernameValue != null) {
            stmt.bindString(1, usernameValue);
        }
 
        String aliasValue = entity.getAlias();
        if (aliasValue != null) {
            stmt.bindString(2, aliasValue);
        }
 
        String remarkValue = entity.getRemark();
        if (remarkValue != null) {
            stmt.bindString(3, remarkValue);
        }
 
        String nicknameValue = entity.getNickname();
        if (nicknameValue != null) {
            stmt.bindString(4, nicknameValue);
        }
 
        String headurlValue = entity.getHeadurl();
        if (headurlValue != null) {
            stmt.bindString(5, headurlValue);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getOperateId());
 
        String imeiValue = entity.getImei();
        if (imeiValue != null) {
            stmt.bindString(8, imeiValue);
        }
 
        String wxidValue = entity.getWxid();
        if (wxidValue != null) {
            stmt.bindString(9, wxidValue);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WxContact readEntity(Cursor cursor, int offset) {
        WxContact entity = new WxContact( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headurl
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // operateId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imei
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wxid
            cursor.getLong(offset + 9) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WxContact entity, int offset) {
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setOperateId(cursor.getInt(offset + 6));
        entity.setImei(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWxid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(WxContact entity, long rowId) {
        return entity.getUsername();
    }
    
    @Override
    public String getKey(WxContact entity) {
        if(entity != null) {
            return entity.getUsername();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WxContact entity) {
        return entity.getUsername() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
