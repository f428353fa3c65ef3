/*
 * Maps UserInfoBean objects to rows of the SQLite table USER_INFO_BEAN through greenDAO's
 * AbstractDao, keyed by the text column SYS_ID. createTable and dropTable manage the schema,
 * including two indexes. bindValues copies an entity's 32 fields into a prepared statement, and
 * the two readEntity methods and readKey read a row back from a cursor starting at a given column
 * offset. Four orders must stay in step: the Properties ordinals, the column order in CREATE
 * TABLE, the 1-based bind positions and the 0-based cursor offsets. Property n is bound at
 * position n+1 and read at column offset+n. Every key method reads sysID, which the caller must
 * set, because the key is never taken from the SQLite row id.
 */
package com.lorveno.project.logic.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorveno.project.logic.bean.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Same name that createTable and dropTable write out in their SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that ties each property to its column: SysID is 0, so
         * it is bound at position 1 and read at cursor column offset+0. The fourth argument, true
         * here only, marks the primary key. For example, T9 has ordinal 8, so it is bound at
         * position 9 and read at offset+8.
         */
        public final static Property SysID = new Property(0, String.class, "sysID", true, "SYS_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        /**
         * Properties typed int, long or double map to NOT NULL columns and are always bound and
         * read as primitives. String properties map to nullable TEXT columns and are only bound
         * when non-null.
         */
        public final static Property OperateID = new Property(2, int.class, "operateID", false, "OPERATE_ID");
        /**
         * SERVICE_TIME has a descending index, created in createTable.
         */
        public final static Property ServiceTime = new Property(3, long.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property ContactTime = new Property(4, long.class, "contactTime", false, "CONTACT_TIME");
        public final static Property ContactType = new Property(5, int.class, "contactType", false, "CONTACT_TYPE");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Namespell = new Property(7, String.class, "namespell", false, "NAMESPELL");
        public final static Property T9 = new Property(8, String.class, "t9", false, "T9");
        public final static Property MobilePhone = new Property(9, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property TelePhone = new Property(10, String.class, "telePhone", false, "TELE_PHONE");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Longitude = new Property(12, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(13, double.class, "latitude", false, "LATITUDE");
        /**
         * SUPREIOR_ID is the other indexed column, sorted ascending.
         */
        public final static Property SupreiorID = new Property(14, String.class, "supreiorID", false, "SUPREIOR_ID");
        public final static Property Type = new Property(15, int.class, "type", false, "TYPE");
        public final static Property VcardString = new Property(16, String.class, "vcardString", false, "VCARD_STRING");
        public final static Property DepartmentID = new Property(17, String.class, "departmentID", false, "DEPARTMENT_ID");
        public final static Property PostID = new Property(18, String.class, "postID", false, "POST_ID");
        public final static Property Company_id = new Property(19, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Company_name = new Property(20, String.class, "company_name", false, "COMPANY_NAME");
        public final static Property ChatID = new Property(21, String.class, "chatID", false, "CHAT_ID");
        public final static Property Avatar = new Property(22, String.class, "avatar", false, "AVATAR");
        public final static Property CustomField = new Property(23, String.class, "customField", false, "CUSTOM_FIELD");
        public final static Property PrimaryId = new Property(24, String.class, "primaryId", false, "PRIMARY_ID");
        public final static Property Sex = new Property(25, String.class, "sex", false, "SEX");
        public final static Property Flag = new Property(26, int.class, "flag", false, "FLAG");
        public final static Property Custom = new Property(27, String.class, "custom", false, "CUSTOM");
        public final static Property StageId = new Property(28, int.class, "stageId", false, "STAGE_ID");
        public final static Property WxId = new Property(29, String.class, "wxId", false, "WX_ID");
        public final static Property Wcbid = new Property(30, String.class, "wcbid", false, "WCBID");
        /**
         * FlowID has the highest ordinal, 31. A new property would take ordinal 32, a new last
         * column in createTable, bind position 33 in both bindValues methods, and column offset+32
         * in both readEntity methods.
         */
        public final static Property FlowID = new Property(31, String.class, "flowID", false, "FLOW_ID");
    }


    /**
     * Builds the DAO with no session. The table name, columns and statements come from the given
     * config, which AbstractDao keeps.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the session to AbstractDao.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE and both CREATE INDEX statements. With
        // ifNotExists true, running this against a database that already has the table and indexes
        // succeeds, because every statement starts with "IF NOT EXISTS ". With false, the first
        // existing object makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. SYS_ID is a TEXT primary key that must not be NULL.
        // Every primitive-backed column is NOT NULL, and every String-backed column is plain
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"SYS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: sysID
                "\"ID\" TEXT," + // 1: id
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 2: operateID
                "\"SERVICE_TIME\" INTEGER NOT NULL ," + // 3: serviceTime
                "\"CONTACT_TIME\" INTEGER NOT NULL ," + // 4: contactTime
                "\"CONTACT_TYPE\" INTEGER NOT NULL ," + // 5: contactType
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"NAMESPELL\" TEXT," + // 7: namespell
                "\"T9\" TEXT," + // 8: t9
                "\"MOBILE_PHONE\" TEXT," + // 9: mobilePhone
                "\"TELE_PHONE\" TEXT," + // 10: telePhone
                "\"ADDRESS\" TEXT," + // 11: address
                "\"LONGITUDE\" REAL NOT NULL ," + // 12: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 13: latitude
                "\"SUPREIOR_ID\" TEXT," + // 14: supreiorID
                "\"TYPE\" INTEGER NOT NULL ," + // 15: type
                "\"VCARD_STRING\" TEXT," + // 16: vcardString
                "\"DEPARTMENT_ID\" TEXT," + // 17: departmentID
                "\"POST_ID\" TEXT," + // 18: postID
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 19: company_id
                "\"COMPANY_NAME\" TEXT," + // 20: company_name
                "\"CHAT_ID\" TEXT," + // 21: chatID
                "\"AVATAR\" TEXT," + // 22: avatar
                "\"CUSTOM_FIELD\" TEXT," + // 23: customField
                "\"PRIMARY_ID\" TEXT," + // 24: primaryId
                "\"SEX\" TEXT," + // 25: sex
                "\"FLAG\" INTEGER NOT NULL ," + // 26: flag
                "\"CUSTOM\" TEXT," + // 27: custom
                "\"STAGE_ID\" INTEGER NOT NULL ," + // 28: stageId
                "\"WX_ID\" TEXT," + // 29: wxId
                "\"WCBID\" TEXT," + // 30: wcbid
                "\"FLOW_ID\" TEXT);"); // 31: flowID
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_INFO_BEAN_SUPREIOR_ID" +
                " ON \"USER_INFO_BEAN\" (\"SUPREIOR_ID\" ASC);");
        // The indexes come after the table because they refer to it. Both index names derive from
        // the table name, so they must change together with it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_INFO_BEAN_SERVICE_TIME_DESC" +
                " ON \"USER_INFO_BEAN\" (\"SERVICE_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives: DROP TABLE IF EXISTS "USER_INFO_BEAN". With false,
        // execSQL throws if the table is missing. SQLite also drops the table's indexes with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose parameters follow createTable's column order. Position n receives
     * property ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Null String fields are skipped rather than bound, so this clear is what leaves their
        // parameters NULL. Without it, a reused statement would keep the previous entity's value
        // at that position.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            // If sysID is null, position 1 stays NULL, and the NOT NULL constraint on SYS_ID makes
            // SQLite reject the row.
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Primitive getters are bound without a null check, because the columns are NOT NULL. The
        // int values widen to long for bindLong.
        stmt.bindLong(3, entity.getOperateID());
        stmt.bindLong(4, entity.getServiceTime());
        stmt.bindLong(5, entity.getContactTime());
        stmt.bindLong(6, entity.getContactType());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String namespell = entity.getNamespell();
        if (namespell != null) {
            stmt.bindString(8, namespell);
        }
 
        String t9 = entity.getT9();
        if (t9 != null) {
            stmt.bindString(9, t9);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(10, mobilePhone);
        }
 
        String telePhone = entity.getTelePhone();
        if (telePhone != null) {
            stmt.bindString(11, telePhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
        // Longitude and latitude go into the two REAL columns at positions 13 and 14.
        stmt.bindDouble(13, entity.getLongitude());
        stmt.bindDouble(14, entity.getLatitude());
 
        String supreiorID = entity.getSupreiorID();
        if (supreiorID != null) {
            stmt.bindString(15, supreiorID);
        }
        // The int type field is bound as a long at position 16, matching ordinal 15.
        stmt.bindLong(16, entity.getType());
 
        String vcardString = entity.getVcardString();
        if (vcardString != null) {
            stmt.bindString(17, vcardString);
        }
 
        String departmentID = entity.getDepartmentID();
        if (departmentID != null) {
            stmt.bindString(18, departmentID);
        }
 
        String postID = entity.getPostID();
        if (postID != null) {
            stmt.bindString(19, postID);
        }
        // company_id is the int at position 20, ordinal 19. Its neighbour company_name, a String,
        // follows at 21.
        stmt.bindLong(20, entity.getCompany_id());
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(21, company_name);
        }
 
        String chatID = entity.getChatID();
        if (chatID != null) {
            stmt.bindString(22, chatID);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(23, avatar);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(25, primaryId);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(26, sex);
        }
        // The ints flag and stageId are bound at positions 27 and 29, with the nullable custom at
        // 28 between them.
        stmt.bindLong(27, entity.getFlag());
 
        String custom = entity.getCustom();
        if (custom != null) {
            stmt.bindString(28, custom);
        }
        stmt.bindLong(29, entity.getStageId());
 
        String wxId = entity.getWxId();
        if (wxId != null) {
            stmt.bindString(30, wxId);
        }
 
        String wcbid = entity.getWcbid();
        if (wcbid != null) {
            stmt.bindString(31, wcbid);
        }
 
        String flowID = entity.getFlowID();
        if (flowID != null) {
            // Position 32 is the last parameter, matching FLOW_ID as the last column and ordinal
            // 31.
            stmt.bindString(32, flowID);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
     * overloads must use the same positions and null handling, or rows written through one path
     * will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Clears old bindings first, for the same reason as in the other overload: skipped null
        // Strings must end up NULL.
        stmt.clearBindings();
 
        String sysID = entity.getSysID();
        if (sysID != null) {
            // With a null sysID, position 1 stays NULL and the insert fails on SYS_ID's NOT NULL
            // constraint.
            stmt.bindString(1, sysID);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getOperateID());
        stmt.bindLong(4, entity.getServiceTime());
        stmt.bindLong(5, entity.getContactTime());
        stmt.bindLong(6, entity.getContactType());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String namespell = entity.getNamespell();
        if (namespell != null) {
            stmt.bindString(8, namespell);
        }
 
        String t9 = entity.getT9();
        if (t9 != null) {
            stmt.bindString(9, t9);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(10, mobilePhone);
        }
 
        String telePhone = entity.getTelePhone();
        if (telePhone != null) {
            stmt.bindString(11, telePhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
        stmt.bindDouble(13, entity.getLongitude());
        stmt.bindDouble(14, entity.getLatitude());
 
        String supreiorID = entity.getSupreiorID();
        if (supreiorID != null) {
            stmt.bindString(15, supreiorID);
        }
        stmt.bindLong(16, entity.getType());
 
        String vcardString = entity.getVcardString();
        if (vcardString != null) {
            stmt.bindString(17, vcardString);
        }
 
        String departmentID = entity.getDepartmentID();
        if (departmentID != null) {
            stmt.bindString(18, departmentID);
        }
 
        String postID = entity.getPostID();
        if (postID != null) {
            stmt.bindString(19, postID);
        }
        stmt.bindLong(20, entity.getCompany_id());
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(21, company_name);
        }
 
        String chatID = entity.getChatID();
        if (chatID != null) {
            stmt.bindString(22, chatID);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(23, avatar);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindString(25, primaryId);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(26, sex);
        }
        // flag at 27 and stageId at 351's position 29 are ints, bound unconditionally.
        stmt.bindLong(27, entity.getFlag());
 
        String custom = entity.getCustom();
        if (custom != null) {
            stmt.bindString(28, custom);
        }
        stmt.bindLong(29, entity.getStageId());
 
        String wxId = entity.getWxId();
        if (wxId != null) {
            stmt.bindString(30, wxId);
        }
 
        String wcbid = entity.getWcbid();
        if (wcbid != null) {
            stmt.bindString(31, wcbid);
        }
 
        String flowID = entity.getFlowID();
        if (flowID != null) {
            // Position 32 ends the list, the same as in the other overload.
            stmt.bindString(32, flowID);
        }
    }

    /**
     * The key is the first column of this entity's block, offset+0. offset is non-zero when this
     * entity's columns follow other columns in the cursor. A NULL cell gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Returns the sysID already on the entity and ignores rowId, because the primary key is a TEXT
     * column rather than the SQLite row id.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        return entity.getSysID();
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of a NullPointerException.
     */
    @Override
    public String getKey(UserInfoBean entity) {
        if(entity != null) {
            return entity.getSysID();
        } else {
            return null;
        }
    }

    /**
     * Calls getSysID on entity directly, so entity must be non-null. Returns false only when sysID
     * is unset.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getSysID() != null;
    }

    /**
     * Returning true tells AbstractDao that an existing UserInfoBean can be refilled in place,
     * which the three-argument readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Creates a new entity from the 32 columns starting at offset, in ordinal order, and passes
     * them positionally to the UserInfoBean constructor. That constructor's parameter order must
     * therefore match the Properties ordinals.
     */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // String columns are checked with isNull so that a NULL cell becomes a Java null.
        // Primitive columns are read directly because the schema keeps them NOT NULL.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sysID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getInt(offset + 2), // operateID
            cursor.getLong(offset + 3), // serviceTime
            cursor.getLong(offset + 4), // contactTime
            cursor.getInt(offset + 5), // contactType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // namespell
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // t9
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobilePhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // telePhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.getDouble(offset + 12), // longitude
            cursor.getDouble(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // supreiorID
            cursor.getInt(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // vcardString
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // departmentID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // postID
            cursor.getInt(offset + 19), // company_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // company_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // chatID
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // avatar
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customField
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // primaryId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sex
            cursor.getInt(offset + 26), // flag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // custom
            cursor.getInt(offset + 28), // stageId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // wxId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // wcbid
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // flowID
        );
        // Every field, including the key, comes from the cursor. Nothing is read from an earlier
        // instance.
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity, the key included, with the row at offset. The
     * instance is reused instead of a new one being allocated. The offsets and null checks must
     * match the other readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // sysID at offset+0 is set first, like every other field, so after this call the entity's
        // key is whatever the row holds.
        entity.setSysID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOperateID(cursor.getInt(offset + 2));
        entity.setServiceTime(cursor.getLong(offset + 3));
        entity.setContactTime(cursor.getLong(offset + 4));
        entity.setContactType(cursor.getInt(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNamespell(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setT9(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobilePhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTelePhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLongitude(cursor.getDouble(offset + 12));
        entity.setLatitude(cursor.getDouble(offset + 13));
        entity.setSupreiorID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setType(cursor.getInt(offset + 15));
        entity.setVcardString(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDepartmentID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPostID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCompany_id(cursor.getInt(offset + 19));
        entity.setCompany_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChatID(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAvatar(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomField(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrimaryId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSex(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFlag(cursor.getInt(offset + 26));
        entity.setCustom(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStageId(cursor.getInt(offset + 28));
        entity.setWxId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWcbid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // flowID at offset+31 is the last column read. A new column would be added after it at
        // offset+32, in both readEntity methods.
        entity.setFlowID(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
     }
    
}
