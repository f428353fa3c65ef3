/*
 * A greenDAO data-access class that stores PersonalInformation entities in the
 * PERSONAL_INFORMATION table and reads them back. The table has eight columns: a text primary key
 * SYS_ID, six nullable text columns and a non-null integer LOGIN_TYPE. One column order is shared
 * by createTable, the 1-based bind positions 1–8 in both bindValues methods, the cursor offsets
 * 0–7 in readEntity and readKey, and the Properties ordinals 0–7, so a column can only be changed
 * in all of them together. The key is the entity's own sysID string, not a SQLite row id.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.PersonalInformation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @类描述 个人信息
 */
public class PersonalInformationDao extends AbstractDao<PersonalInformation,String> {
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PERSONAL_INFORMATION";

    public PersonalInformationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The extra DaoSession is passed on to AbstractDao, which ties this DAO to that session.
     */
    public PersonalInformationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement can run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position here is its bind index minus one and its cursor offset in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_INFORMATION\" (" + //
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" TEXT," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"EID\" TEXT," + // 3: eid
                "\"USER_ACCOUNT\" TEXT," + // 4: userAccount
                "\"USER_PASSWORD\" TEXT," + // 5: userPassword
                "\"USER_AVATAR\" TEXT," + // 6: userAvatar
                "\"LOGIN_TYPE\" INTEGER NOT NULL );"); // 7: loginType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonalInformation entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then skipped and its parameter stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            // If sysID is null, position 1 stays NULL and the SYS_ID NOT NULL constraint rejects
            // the row.
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(4, eid);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(5, userAccount);
        }
 
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(6, userPassword);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(7, userAvatar);
        }
        // loginType is a primitive int, so it is always bound, which matches the NOT NULL
        // LOGIN_TYPE column.
        stmt.bindLong(8, entity.getLoginType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonalInformation entity) {
        // Same bindings as the SQLiteStatement version above, but for greenDAO's DatabaseStatement
        // wrapper; the two must keep the same positions.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(4, eid);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(5, userAccount);
        }
 
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(6, userPassword);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(7, userAvatar);
        }
        stmt.bindLong(8, entity.getLoginType());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets loaded entities be refilled in place through the setter-based
        // readEntity below.
        return true;
    }
    
    @Override
    protected final String updateKeyAfterInsert(PersonalInformation entity, long rowId) {
        // The row id is ignored because the key is the text sysID the entity already carries.
        return entity.getSysID();
    }
    
    @Override
    public String getKey(PersonalInformation entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersonalInformation entity) {
        // Unlike getKey, this reads from the entity without a null check; a key counts as present
        // whenever sysID is non-null.
        return entity.getSysID() != null;
    }

    @Override
    public PersonalInformation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same mapping works when
        // they follow other columns. Text columns are read as null when SQL NULL; loginType is
        // read directly because its column is NOT NULL.
        PersonalInformation entity = new PersonalInformation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAccount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userPassword
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userAvatar
            cursor.getInt(offset + 7) // loginType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersonalInformation entity, int offset) {
        // Fills an existing instance in the same column order as the constructor-based readEntity.
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginType(cursor.getInt(offset + 7));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the SYS_ID column at offset+0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Each ordinal matches the column's cursor offset, and the true flag marks SysID as the
     * primary key. These constants name columns in greenDAO queries.
     */
    public static class Properties{
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Eid = new Property(3, String.class, "eid", false, "EID");
        public final static Property UserAccount = new Property(4, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property UserPassword = new Property(5, String.class, "userPassword", false, "USER_PASSWORD");
        public final static Property UserAvatar = new Property(6, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property LoginType = new Property(7, int.class, "loginType", false, "LOGIN_TYPE");
    }

}
