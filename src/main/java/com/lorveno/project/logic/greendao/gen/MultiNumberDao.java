package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.MultiNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "MULTI_NUMBER".
*/
public class MultiNumberDao extends AbstractDao<MultiNumber, Long> {

    public static final String TABLENAME = "MULTI_NUMBER";

    /**
     * Properties of entity MultiNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Subscription_id = new Property(1, String.class, "subscription_id", false, "SUBSCRIPTION_ID");
        public final static Property Deputy1 = new Property(2, String.class, "deputy1", false, "DEPUTY1");
        public final static Property Deputy2 = new Property(3, String.class, "deputy2", false, "DEPUTY2");
        public final static Property Deputy3 = new Property(4, String.class, "deputy3", false, "DEPUTY3");
        public final static Property Poll = new Property(5, int.class, "poll", false, "POLL");
        public final static Property DefaultDial = new Property(6, int.class, "defaultDial", false, "DEFAULT_DIAL");
        public final static Property PollCall = new Property(7, int.class, "pollCall", false, "POLL_CALL");
        public final static Property AddUp = new Property(8, int.class, "addUp", false, "ADD_UP");
        public final static Property LimitDay = new Property(9, int.class, "limitDay", false, "LIMIT_DAY");
        public final static Property TransferDial = new Property(10, int.class, "transferDial", false, "TRANSFER_DIAL");
        public final static Property TransferNumber = new Property(11, String.class, "transferNumber", false, "TRANSFER_NUMBER");
        public final static Property PrimaryId = new Property(12, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public MultiNumberDao(DaoConfig config) {
        super(config);
    }
    
    public MultiNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_NUMBER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"SUBSCRIPTION_ID\" TEXT ," + // 1: subscription_id
                "\"DEPUTY1\" TEXT ," + // 2: deputy1
                "\"DEPUTY2\" TEXT ," + // 3: deputy2
                "\"DEPUTY3\" TEXT ," + // 4: deputy3
                "\"POLL\" INTEGER NOT NULL ," + // 5: poll
                "\"DEFAULT_DIAL\" INTEGER NOT NULL ," + // 6: defaultDial
                "\"POLL_CALL\" INTEGER NOT NULL ," + // 7: pollCall
                "\"ADD_UP\" INTEGER NOT NULL ," + // 8: addUp
                "\"LIMIT_DAY\" INTEGER NOT NULL ," + // 9: limitDay
                "\"TRANSFER_DIAL\" INTEGER NOT NULL ," + // 10: transferDial
                "\"TRANSFER_NUMBER\" TEXT ," + // 11: transferNumber
                "\"PRIMARY_ID\" TEXT );"); // 12: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiNumber entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String subscription_idValue = entity.getSubscription_id();
        if (subscription_idValue != null) {
            stmt.bindString(2, subscription_idValue);
        }
 
        String deputy1Value = entity.getDeputy1();
        if (deputy1Value != null) {
            stmt.bindString(3, deputy1Value);
        }
 
        String deputy2Value = entity.getDeputy2();
        if (deputy2Value != null) {
            stmt.bindString(4, deputy2Value);
        }
 
        String deputy3Value = entity.getDeputy3();
        if (deputy3Value != null) {
            stmt.bindString(5, deputy3Value);
        }
        stmt.bindLong(6, entity.getPoll());
        stmt.bindLong(7, entity.getDefaultDial());
        stmt.bindLong(8, entity.getPollCall());
        stmt.bindLong(9, entity.getAddUp());
        stmt.bindLong(10, entity.getLimitDay());
        stmt.bindLong(11, entity.getTransferDial());
 
        String transferNumberValue = entity.getTransferNumber();
        if (transferNumberValue != null) {
            stmt.bindString(12, transferNumberValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(13, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiNumber entity) {
        stmt.clearBindings();
 
        Long keyValue = entity.get_id();
        if (keyValue != null) {
            stmt.bindLong(1, keyValue);
        }
 
        String subscription_idValue = entity.getSubscription_id();
        if (subscription_idValue != null) {
            stmt.bindString(2, subscription_idValue);
        }
 
        String deputy1Value = entity.getDeputy1();
        if (deputy1Value != null) {
            stmt.bindString(3, deputy1Value);
        }
 
        String deputy2Value = entity.getDeputy2();
        if (deputy2Value != null) {
            stmt.bindString(4, deputy2Value);
        }
 
        String deputy3Value = entity.getDeputy3();
        if (deputy3Value != null) {
            stmt.bindString(5, deputy3Value);
        }
        stmt.bindLong(6, entity.getPoll());
        stmt.bindLong(7, entity.getDefaultDial());
        stmt.bindLong(8, entity.getPollCall());
        stmt.bindLong(9, entity.getAddUp());
        stmt.bindLong(10, entity.getLimitDay());
        stmt.bindLong(11, entity.getTransferDial());
 
        String transferNumberValue = entity.getTransferNumber();
        if (transferNumberValue != null) {
            stmt.bindString(12, transferNumberValue);
        }
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(13, primaryIdValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MultiNumber readEntity(Cursor cursor, int offset) {
        MultiNumber entity = new MultiNumber( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subscription_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deputy1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deputy2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deputy3
            cursor.getInt(offset + 5), // poll
            cursor.getInt(offset + 6), // defaultDial
            cursor.getInt(offset + 7), // pollCall
            cursor.getInt(offset + 8), // addUp
            cursor.getInt(offset + 9), // limitDay
            cursor.getInt(offset + 10), // transferDial
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // transferNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MultiNumber entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubscription_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeputy1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeputy2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeputy3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoll(cursor.getInt(offset + 5));
        entity.setDefaultDial(cursor.getInt(offset + 6));
        entity.setPollCall(cursor.getInt(offset + 7));
        entity.setAddUp(cursor.getInt(offset + 8));
        entity.setLimitDay(cursor.getInt(offset + 9));
        entity.setTransferDial(cursor.getInt(offset + 10));
        entity.setTransferNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrimaryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MultiNumber entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MultiNumber entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MultiNumber entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
