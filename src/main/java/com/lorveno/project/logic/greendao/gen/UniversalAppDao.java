package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.UniversalApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "UNIVERSAL_APP".
*/
public class UniversalAppDao extends AbstractDao<UniversalApp, Long> {

    public static final String TABLENAME = "UNIVERSAL_APP";

    /**
     * Properties of entity UniversalApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Group_name = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Native_num = new Property(5, String.class, "native_num", false, "NATIVE_NUM");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Param = new Property(7, String.class, "param", false, "PARAM");
        public final static Property Way = new Property(8, String.class, "way", false, "WAY");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Sum = new Property(10, String.class, "sum", false, "SUM");
        public final static Property PrimaryId = new Property(11, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public UniversalAppDao(DaoConfig config) {
        super(config);
    }
    
    public UniversalAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNIVERSAL_APP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"GROUP_NAME\" TEXT ," + // 1: group_name
                "\"ID\" TEXT ," + // 2: id
                "\"TITLE\" TEXT ," + // 3: title
                "\"LOGO\" TEXT ," + // 4: logo
                "\"NATIVE_NUM\" TEXT ," + // 5: native_num
                "\"URL\" TEXT ," + // 6: url
                "\"PARAM\" TEXT ," + // 7: param
                "\"WAY\" TEXT ," + // 8: way
                "\"TYPE\" TEXT ," + // 9: type
                "\"SUM\" TEXT ," + // 10: sum
                "\"PRIMARY_ID\" TEXT );"); // 11: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIVERSAL_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UniversalApp entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String group_nameValue = entity.getGroup_name();
        if (group_nameValue != null) {
            stmt.bindString(2, group_nameValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(3, idValue);
        }
 
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(4, titleValue);
        }
 
        String logoValue = entity.getLogo();
        if (logoValue != null) {
            stmt.bindString(5, logoValue);
        }
 
        String native_numValue = entity.getNative_num();
        if (native_numValue != null) {
            stmt.bindString(6, native_numValue);
        }
 
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(7, urlValue);
        }
 
        String paramValue = entity.getParam();
        if (paramValue != null) {
            stmt.bindString(8, paramValue);
        }
 
        String wayValue = entity.getWay();
        if (wayValue != null) {
            stmt.bindString(9, wayValue);
        }
 
        String typeValue = entity.getType();
        if (typeValue != null) {
            stmt.bindString(10, typeValue);
        }
 
        String sumValue = entity.getSum();
        if (sumValue != null) {
            stmt.bindString(11, sumValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(12, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UniversalApp entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String group_nameValue = entity.getGroup_name();
        if (group_nameValue != null) {
            stmt.bindString(2, group_nameValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(3, idValue);
        }
 
        String titleValue = entity.getTitle();
        if (titleValue != null) {
            stmt.bindString(4, titleValue);
        }
 
        String logoValue = entity.getLogo();
        if (logoValue != null) {
            stmt.bindString(5, logoValue);
        }
 
        String native_numValue = entity.getNative_num();
        if (native_numValue != null) {
            stmt.bindString(6, native_numValue);
        }
 
        String urlValue = entity.getUrl();
        if (urlValue != null) {
            stmt.bindString(7, urlValue);
        }
 
        String paramValue = entity.getParam();
        if (paramValue != null) {
            stmt.bindString(8, paramValue);
        }
 
        String wayValue = entity.getWay();
        if (wayValue != null) {
            stmt.bindString(9, wayValue);
        }
 
        String typeValue = entity.getType();
        if (typeValue != null) {
            stmt.bindString(10, typeValue);
        }
 
        String sumValue = entity.getSum();
        if (sumValue != null) {
            stmt.bindString(11, sumValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(12, primaryIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UniversalApp readEntity(Cursor cursor, int offset) {
        UniversalApp entity = new UniversalApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // group_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // native_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // param
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // way
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UniversalApp entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNative_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParam(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrimaryId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UniversalApp entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UniversalApp entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UniversalApp entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
