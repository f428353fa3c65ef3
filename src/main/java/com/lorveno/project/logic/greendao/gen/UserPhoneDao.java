/*
 * A greenDAO data access class that maps UserPhone objects to the USER_PHONE table, keyed by the
 * IMSI string instead of a generated number. Properties, createTable, bindValues and both
 * readEntity overloads share one column order: IMSI, CHECKTYPE, MAX_CHECKNUM, CHECKNUM, PHONE.
 * That shared order keeps the bind indexes and cursor offsets aligned. Because the key is a
 * natural one, an insert leaves the entity unchanged and updateKeyAfterInsert just reports the
 * IMSI it already holds.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.UserPhone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserPhoneDao extends AbstractDao<UserPhone, String> {

    public static final String TABLENAME = "USER_PHONE";

    /**
     * Properties of entity UserPhone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     *
     */
    public static class Properties {
        /**
         * The true fourth argument marks Imsi as the primary key property, mapped to the IMSI
         * column at ordinal 0.
         */
        public final static Property Imsi = new Property(0, String.class, "imsi", true, "IMSI");
        public final static Property Checktype = new Property(1, int.class, "checktype", false, "CHECKTYPE");
        public final static Property Max_checknum = new Property(2, int.class, "max_checknum", false, "MAX_CHECKNUM");
        public final static Property Checknum = new Property(3, int.class, "checknum", false, "CHECKNUM");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
    }


    public UserPhoneDao(DaoConfig config) {
        super(config);
    }
    
    public UserPhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMSI is a TEXT PRIMARY KEY NOT NULL, so each IMSI has at most one row and a row without
        // an IMSI is rejected. The three counters are NOT NULL, and PHONE may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PHONE\" (" + //
                "\"IMSI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imsi
                "\"CHECKTYPE\" INTEGER NOT NULL ," + // 1: checktype
                "\"MAX_CHECKNUM\" INTEGER NOT NULL ," + // 2: max_checknum
                "\"CHECKNUM\" INTEGER NOT NULL ," + // 3: checknum
                "\"PHONE\" TEXT);"); // 4: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table discards every stored per-IMSI record.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PHONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPhone entity) {
        // Clearing first means a null IMSI or phone leaves its slot NULL instead of keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        String imsi = entity.getImsi();
        // A null IMSI stays unbound and so is NULL, which the NOT NULL key column refuses.
        if (imsi != null) {
            stmt.bindString(1, imsi);
        }
        // The int counters widen to long for binding, so a checktype of 2 binds as 2L at index 2.
        stmt.bindLong(2, entity.getChecktype());
        stmt.bindLong(3, entity.getMax_checknum());
        stmt.bindLong(4, entity.getChecknum());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPhone entity) {
        // This mirrors the DatabaseStatement overload, so keep the two in step.
        stmt.clearBindings();
 
        String imsi = entity.getImsi();
        if (imsi != null) {
            stmt.bindString(1, imsi);
        }
        stmt.bindLong(2, entity.getChecktype());
        stmt.bindLong(3, entity.getMax_checknum());
        stmt.bindLong(4, entity.getChecknum());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the IMSI string in the first column of this entity's slice of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserPhone readEntity(Cursor cursor, int offset) {
        // The arguments follow the five-argument UserPhone constructor, and only imsi and phone
        // are checked for NULL.
        UserPhone entity = new UserPhone( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imsi
            cursor.getInt(offset + 1), // checktype
            cursor.getInt(offset + 2), // max_checknum
            cursor.getInt(offset + 3), // checknum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserPhone entity, int offset) {
        // This overwrites every field of the given entity from the cursor row.
        entity.setImsi(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChecktype(cursor.getInt(offset + 1));
        entity.setMax_checknum(cursor.getInt(offset + 2));
        entity.setChecknum(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserPhone entity, long rowId) {
        // rowId is ignored because the key is the IMSI the entity already carries, so nothing on
        // the entity changes.
        return entity.getImsi();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserPhone entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getImsi();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPhone entity) {
        // An entity counts as keyed whenever its IMSI is non-null, even before it is stored.
        return entity.getImsi() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits update calls on UserPhone objects, matched by IMSI.
        return true;
    }
    
}
