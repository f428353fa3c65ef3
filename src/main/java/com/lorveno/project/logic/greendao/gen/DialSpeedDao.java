package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.table.DialSpeed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DIAL_SPEED".
*/
public class DialSpeedDao extends AbstractDao<DialSpeed, Long> {

    public static final String TABLENAME = "DIAL_SPEED";

    /**
     * Properties of entity DialSpeed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ClientId = new Property(1, String.class, "clientId", false, "CLIENT_ID");
        public final static Property TaskId = new Property(2, long.class, "taskId", false, "TASK_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Job = new Property(4, String.class, "job", false, "JOB");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Dial = new Property(8, int.class, "dial", false, "DIAL");
        public final static Property State = new Property(9, int.class, "state", false, "STATE");
        public final static Property Duration = new Property(10, long.class, "duration", false, "DURATION");
        public final static Property Filter = new Property(11, int.class, "filter", false, "FILTER");
        public final static Property DisPlay = new Property(12, int.class, "disPlay", false, "DIS_PLAY");
        public final static Property Time = new Property(13, long.class, "time", false, "TIME");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Label1 = new Property(15, String.class, "label1", false, "LABEL1");
        public final static Property Label2 = new Property(16, String.class, "label2", false, "LABEL2");
        public final static Property Label3 = new Property(17, String.class, "label3", false, "LABEL3");
        public final static Property LabelState1 = new Property(18, int.class, "labelState1", false, "LABEL_STATE1");
        public final static Property LabelState2 = new Property(19, int.class, "labelState2", false, "LABEL_STATE2");
        public final static Property LabelState3 = new Property(20, int.class, "labelState3", false, "LABEL_STATE3");
        public final static Property PrimaryId = new Property(21, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property WxTaskId = new Property(22, String.class, "wxTaskId", false, "WX_TASK_ID");
        public final static Property WxInterval = new Property(23, int.class, "wxInterval", false, "WX_INTERVAL");
    }

    public DialSpeedDao(DaoConfig config) {
        super(config);
    }
    
    public DialSpeedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_SPEED\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLIENT_ID\" TEXT ," + // 1: clientId
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: taskId
                "\"NAME\" TEXT ," + // 3: name
                "\"JOB\" TEXT ," + // 4: job
                "\"COMPANY\" TEXT ," + // 5: company
                "\"PHONE\" TEXT ," + // 6: phone
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"DIAL\" INTEGER NOT NULL ," + // 8: dial
                "\"STATE\" INTEGER NOT NULL ," + // 9: state
                "\"DURATION\" INTEGER NOT NULL ," + // 10: duration
                "\"FILTER\" INTEGER NOT NULL ," + // 11: filter
                "\"DIS_PLAY\" INTEGER NOT NULL ," + // 12: disPlay
                "\"TIME\" INTEGER NOT NULL ," + // 13: time
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"LABEL1\" TEXT ," + // 15: label1
                "\"LABEL2\" TEXT ," + // 16: label2
                "\"LABEL3\" TEXT ," + // 17: label3
                "\"LABEL_STATE1\" INTEGER NOT NULL ," + // 18: labelState1
                "\"LABEL_STATE2\" INTEGER NOT NULL ," + // 19: labelState2
                "\"LABEL_STATE3\" INTEGER NOT NULL ," + // 20: labelState3
                "\"PRIMARY_ID\" TEXT ," + // 21: primaryId
                "\"WX_TASK_ID\" TEXT ," + // 22: wxTaskId
                "\"WX_INTERVAL\" INTEGER NOT NULL );"); // 23: wxInterval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_SPEED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialSpeed entity) {
        stmt.clearBindings();
 
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
 
        String clientIdValue = entity.getClientId();
        if (clientIdValue != null) {
            stmt.bindString(2, clientIdValue);
        }
        stmt.bindLong(3, entity.getTaskId());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(4, nameValue);
        }
 
        String jobValue = entity.getJob();
        if (jobValue != null) {
            stmt.bindString(5, jobValue);
        }
 
        String companyValue = entity.getCompany();
        if (companyValue != null) {
            stmt.bindString(6, companyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(7, phoneValue);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getDial());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getFilter());
        stmt.bindLong(13, entity.getDisPlay());
        stmt.bindLong(14, entity.getTime());
        stmt.bindLong(15, entity.getStatus());
 
        String label1Value = entity.getLabel1();
        if (label1Value != null) {
            stmt.bindString(16, label1Value);
        }
 
        String label2Value = entity.getLabel2();
        if (label2Value != null) {
            stmt.bindString(17, label2Value);
        }
 
        String label3Value = entity.getLabel3();
        if (label3Value != null) {
            stmt.bindString(18, label3Value);
        }
        stmt.bindLong(19, entity.getLabelState1());
        stmt.bindLong(20, entity.getLabelState2());
        stmt.bindLong(21, entity.getLabelState3());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(22, primaryIdValue);
        }
 
        String wxTaskIdValue = entity.getWxTaskId();
        if (wxTaskIdValue != null) {
            stmt.bindString(23, wxTaskIdValue);
        }
        stmt.bindLong(24, entity.getWxInterval());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialSpeed entity) {
        stmt.clearBindings();
 
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
 
        String clientIdValue = entity.getClientId();
        if (clientIdValue != null) {
            stmt.bindString(2, clientIdValue);
        }
        stmt.bindLong(3, entity.getTaskId());
 
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(4, nameValue);
        }
 
        String jobValue = entity.getJob();
        if (jobValue != null) {
            stmt.bindString(5, jobValue);
        }
 
        String companyValue = entity.getCompany();
        if (companyValue != null) {
            stmt.bindString(6, companyValue);
        }
 
        String phoneValue = entity.getPhone();
        if (phoneValue != null) {
            stmt.bindString(7, phoneValue);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getDial());
        stmt.bindLong(10, entity.getState());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getFilter());
        stmt.bindLong(13, entity.getDisPlay());
        stmt.bindLong(14, entity.getTime());
        stmt.bindLong(15, entity.getStatus());
 
        String label1Value = entity.getLabel1();
        if (label1Value != null) {
            stmt.bindString(16, label1Value);
        }
 
        String label2Value = entity.getLabel2();
        if (label2Value != null) {
            stmt.bindString(17, label2Value);
        }
 
        String label3Value = entity.getLabel3();
        if (label3Value != null) {
            stmt.bindString(18, label3Value);
        }
        stmt.bindLong(19, entity.getLabelState1());
        stmt.bindLong(20, entity.getLabelState2());
        stmt.bindLong(21, entity.getLabelState3());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(22, primaryIdValue);
        }
 
        String wxTaskIdValue = entity.getWxTaskId();
        if (wxTaskIdValue != null) {
            stmt.bindString(23, wxTaskIdValue);
        }
        stmt.bindLong(24, entity.getWxInterval());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialSpeed readEntity(Cursor cursor, int offset) {
        DialSpeed entity = new DialSpeed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clientId
            cursor.getLong(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // job
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // dial
            cursor.getInt(offset + 9), // state
            cursor.getLong(offset + 10), // duration
            cursor.getInt(offset + 11), // filter
            cursor.getInt(offset + 12), // disPlay
            cursor.getLong(offset + 13), // time
            cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // label1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // label2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // label3
            cursor.getInt(offset + 18), // labelState1
            cursor.getInt(offset + 19), // labelState2
            cursor.getInt(offset + 20), // labelState3
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // primaryId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // wxTaskId
            cursor.getInt(offset + 23) // wxInterval
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialSpeed entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJob(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setDial(cursor.getInt(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setDuration(cursor.getLong(offset + 10));
        entity.setFilter(cursor.getInt(offset + 11));
        entity.setDisPlay(cursor.getInt(offset + 12));
        entity.setTime(cursor.getLong(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setLabel1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLabel2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLabel3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLabelState1(cursor.getInt(offset + 18));
        entity.setLabelState2(cursor.getInt(offset + 19));
        entity.setLabelState3(cursor.getInt(offset + 20));
        entity.setPrimaryId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWxTaskId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWxInterval(cursor.getInt(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialSpeed entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialSpeed entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialSpeed entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
