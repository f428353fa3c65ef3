package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.DialSpeedBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "DIAL_SPEED_BEAN".
*/
public class DialSpeedBeanDao extends AbstractDao<DialSpeedBean, String> {

    public static final String TABLENAME = "DIAL_SPEED_BEAN";

    /**
     * Properties of entity DialSpeedBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property TaskId = new Property(2, long.class, "taskId", false, "TASK_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Job = new Property(4, String.class, "job", false, "JOB");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property Duration = new Property(9, long.class, "duration", false, "DURATION");
        public final static Property Filter = new Property(10, int.class, "filter", false, "FILTER");
        public final static Property DisPlay = new Property(11, int.class, "disPlay", false, "DIS_PLAY");
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property Label1 = new Property(14, String.class, "label1", false, "LABEL1");
        public final static Property Label2 = new Property(15, String.class, "label2", false, "LABEL2");
        public final static Property Label3 = new Property(16, String.class, "label3", false, "LABEL3");
        public final static Property LabelState1 = new Property(17, int.class, "labelState1", false, "LABEL_STATE1");
        public final static Property LabelState2 = new Property(18, int.class, "labelState2", false, "LABEL_STATE2");
        public final static Property LabelState3 = new Property(19, int.class, "labelState3", false, "LABEL_STATE3");
        public final static Property PrimaryId = new Property(20, String.class, "primaryId", false, "PRIMARY_ID");
    }

    public DialSpeedBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DialSpeedBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_SPEED_BEAN\" (" +
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" TEXT ," + // 1: id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: taskId
                "\"NAME\" TEXT ," + // 3: name
                "\"JOB\" TEXT ," + // 4: job
                "\"COMPANY\" TEXT ," + // 5: company
                "\"PHONE\" TEXT ," + // 6: phone
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"FILTER\" INTEGER NOT NULL ," + // 10: filter
                "\"DIS_PLAY\" INTEGER NOT NULL ," + // 11: disPlay
                "\"TIME\" INTEGER NOT NULL ," + // 12: time
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"LABEL1\" TEXT ," + // 14: label1
                "\"LABEL2\" TEXT ," + // 15: label2
                "\"LABEL3\" TEXT ," + // 16: label3
                "\"LABEL_STATE1\" INTEGER NOT NULL ," + // 17: labelState1
                "\"LABEL_STATE2\" INTEGER NOT NULL ," + // 18: labelState2
                "\"LABEL_STATE3\" INTEGER NOT NULL ," + // 19: labelState3
                "\"PRIMARY_ID\" TEXT );"); // 20: primaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_SPEED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialSpeedBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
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
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getFilter());
        stmt.bindLong(12, entity.getDisPlay());
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getStatus());
 
        String label1Value = entity.getLabel1();
        if (label1Value != null) {
            stmt.bindString(15, label1Value);
        }
 
        String label2Value = entity.getLabel2();
        if (label2Value != null) {
            stmt.bindString(16, label2Value);
        }
 
        String label3Value = entity.getLabel3();
        if (label3Value != null) {
            stmt.bindString(17, label3Value);
        }
        stmt.bindLong(18, entity.getLabelState1());
        stmt.bindLong(19, entity.getLabelState2());
        stmt.bindLong(20, entity.getLabelState3());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(21, primaryIdValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialSpeedBean entity) {
        stmt.clearBindings();
 
        String sysIDValue = entity.getSysID();
        if (sysIDValue != null) {
            stmt.bindString(1, sysIDValue);
        }
 
        String idValue = entity.getId();
        if (idValue != null) {
            stmt.bindString(2, idValue);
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
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getFilter());
        stmt.bindLong(12, entity.getDisPlay());
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getStatus());
 
        String label1Value = entity.getLabel1();
        if (label1Value != null) {
            stmt.bindString(15, label1Value);
        }
 
        String label2Value = entity.getLabel2();
        if (label2Value != null) {
            stmt.bindString(16, label2Value);
        }
 
        String label3Value = entity.getLabel3();
        if (label3Value != null) {
            stmt.bindString(17, label3Value);
        }
        stmt.bindLong(18, entity.getLabelState1());
        stmt.bindLong(19, entity.getLabelState2());
        stmt.bindLong(20, entity.getLabelState3());
 
        String primaryIdValue = entity.getPrimaryId();
        if (primaryIdValue != null) {
            stmt.bindString(21, primaryIdValue);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DialSpeedBean readEntity(Cursor cursor, int offset) {
        DialSpeedBean entity = new DialSpeedBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getLong(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // job
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // state
            cursor.getLong(offset + 9), // duration
            cursor.getInt(offset + 10), // filter
            cursor.getInt(offset + 11), // disPlay
            cursor.getLong(offset + 12), // time
            cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // label1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // label2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // label3
            cursor.getInt(offset + 17), // labelState1
            cursor.getInt(offset + 18), // labelState2
            cursor.getInt(offset + 19), // labelState3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // primaryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialSpeedBean entity, int offset) {
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJob(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setDuration(cursor.getLong(offset + 9));
        entity.setFilter(cursor.getInt(offset + 10));
        entity.setDisPlay(cursor.getInt(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setLabel1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLabel2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLabel3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLabelState1(cursor.getInt(offset + 17));
        entity.setLabelState2(cursor.getInt(offset + 18));
        entity.setLabelState3(cursor.getInt(offset + 19));
        entity.setPrimaryId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DialSpeedBean entity, long rowId) {
        return entity.getSysID();
    }
    
    @Override
    public String getKey(DialSpeedBean entity) {
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialSpeedBean entity) {
        return entity.getSysID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
