/*
 * Creates and maintains one SQLite database per logged-in account, holding contact, calendar,
 * label, phone-device, SMS, chat, group, notice, image-transfer and SIP account tables. A single
 * helper is built lazily from the LOGINID preference, which also fixes the file name, and the
 * constructor opens the database at once, so creation or upgrade runs inside the first getInstance
 * call. onCreate builds the schema through a series of helper methods in a fixed order, and
 * onUpgrade drops most of it and calls onCreate again. SQL triggers keep the im_thread summary
 * columns in step with inserts, updates and deletes in im_message and system_notice, and deleting
 * a thread removes its messages and notices. Callers can also open extra raw connections by path,
 * which pass through onOpen to turn off automatic indexing on writable ones.
 */
package com.lorveno.project.logic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.yuntongxun.ecsdk.ECMessage;

public class DBHelper extends SQLiteOpenHelper {
	 //版本
    public final static int VERSION = 30; 
    //数据库名
    public static String DBNAME="cio_project.db";
    /**
     * Singleton reference; cleared by clasemInstance so the next getInstance call can build a
     * helper for a different account.
     */
    public static DBHelper mInstance;
    /**
     * Created with plain CREATE TABLE, without IF NOT EXISTS, so it must not already exist when
     * onCreate runs; onUpgrade drops it first.
     */
    private String VERSION_INFO="create table Version(_id INTEGER PRIMARY KEY AUTOINCREMENT,personalAB TEXT,"
    		+ "personalTag TEXT,clientlAB TEXT,clientTag TEXT,companyAB TEXT,department TEXT,callTime TEXT,"
    		+ "smstime TEXT,calendar TEXT,data1 TEXT,data2 TEXT,data3 TEXT)";
    
    /**
     * Dialing settings; each *_check flag and dialing default to 0 when an insert leaves them out.
     */
    private String COMMUNICATIONS="create table Communications(_id INTEGER PRIMARY KEY AUTOINCREMENT,areaCode TEXT,"
    		+ "ipAddress TEXT,ipPrefix TEXT,ipSuffix TEXT,internationalCode TEXT,internationalPrefix TEXT," +
    		"internationalPrefix_check INTEGER DEFAULT(0),domestiPrefix_check INTEGER DEFAULT(0),"
    		+"ipnumber_set_check INTEGER DEFAULT(0),domestiPrefix TEXT," 
    		+"dialing int DEFAULT(0),data1 TEXT,data2 TEXT,data3 TEXT)"; 
    
    /**
     * Application context, set by getInstance before any helper exists, so the raw-open methods
     * can resolve the database path.
     */
    private static Context mContext;
    
    /**
     * Monitor for the double-checked creation in getInstance; that method is also synchronized on
     * the class, so construction runs under both locks.
     */
    private static Object lock = new Object();
    
    /**
     * Passes the current DBNAME to SQLiteOpenHelper, so DBNAME must be set before this runs.
     * Calling getWritableDatabase here opens the file immediately and runs onCreate or onUpgrade
     * during construction; write-ahead logging, available from API 11, lets readers work alongside
     * a writer.
     */
    private DBHelper () {
        super(CIOApplication.getInstance(), DBNAME, null, VERSION);     
        if (Build.VERSION.SDK_INT >= 11) {
            getWritableDatabase().enableWriteAheadLogging();
        }
    }

    /**
     * Returns null while no LOGINID is stored, so every caller must handle a null helper.
     * Otherwise the first call names the file after the login, e.g. LOGINID 12345 gives
     * CIO_Project_12345.db, and builds the helper; later calls return that same helper even if
     * LOGINID has changed, until clasemInstance clears it.
     */
    public static synchronized DBHelper getInstance() {
    	// The context is filled in even when no login is stored, before the null return below.
    	if(mContext == null){
    		mContext = CIOApplication.getInstance();
    	}
    	if( TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("LOGINID"))){
    			return null;
    	}
    	if(mInstance == null){
    		synchronized (lock) {
    			if(mInstance == null) {
    				DBNAME = "CIO_Project_"+SharedPreferenceUtil.getInstance().getString("LOGINID")+".db";
    				mInstance = new DBHelper();
    			}
			}
    	}

        return mInstance;
    }
    
    /**
     * Only drops the static reference; the old helper is not closed here, and the next getInstance
     * builds a new one from whatever LOGINID is stored then.
     */
    public void clasemInstance(){
    	mInstance = null;	
    }
    /**
     * 打开数据库
     *
     * @return
     */
    public SQLiteDatabase getReadWriteDatabase() {
        // The helper's own writable open is used only for its side effect of creating or upgrading
        // the file; an SQLiteException there is ignored and the raw open below runs regardless.
        try {
            getWritableDatabase();
        } catch (SQLiteException ex) {

        }
        // Opens a separate connection by path instead of returning the helper's cached one, so
        // each call yields a new SQLiteDatabase that the helper does not track or close.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
        		mContext.getDatabasePath(DBNAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // The static openDatabase does not run the helper's callbacks, so onOpen is called by hand
        // to apply the same setup as helper-opened connections.
        onOpen(db);
        return db;
    }

    /**
     * Holds the connection from the latest getOnlyReadDatabase call; each call overwrites it, and
     * closeOnlyReadDatabase closes just this one.
     */
    private SQLiteDatabase readOnlyDb ;
    public SQLiteDatabase getOnlyReadDatabase() {
        try {
            getWritableDatabase();
        } catch (SQLiteException ex) {

        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
        		mContext.getDatabasePath(DBNAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        onOpen(db);
        readOnlyDb = db;
        return readOnlyDb;
    }

    /**
     * The null check turns repeated calls into no-ops, and clearing the field stops a closed
     * connection from being closed again.
     */
    public synchronized void closeOnlyReadDatabase() {
        if (readOnlyDb != null) {
            readOnlyDb.close();
            readOnlyDb = null;
        }
    }

    //创建表
    public void onCreate(SQLiteDatabase db) {
    	
    	// Runs on a fresh file and again from onUpgrade. Version, Communications, Calendar, Label,
    	// UserInfo and the three Phone_ tables use plain CREATE TABLE and throw if the table
    	// already exists, which is why onUpgrade drops them first.
    	db.execSQL(VERSION_INFO);
    	db.execSQL(COMMUNICATIONS);
    	getCreateSqlForCalender(db);
    	getCreateSqlForLabel(db);
    	getCreateSqlForUserInfo(db);
    	getCreateSqlForPhoneMac(db);
    	getCreateSqlForPhoneSip(db);
    	getCreateSqlForPhoneContacts(db);
    	// CioSMS is absent from every drop list and uses IF NOT EXISTS, so SMS rows survive an
    	// upgrade.
    	getCreateSqlForSMS(db);
        
    	createTables(db);
    	
    	
    	
    	 // SIP account and outgoing filter tables; with IF NOT EXISTS and no matching drop in
    	 // onUpgrade, their rows also survive an upgrade.
    	 db.execSQL(TABLE_ACCOUNT_CREATE);
         db.execSQL(TABLE_FILTERS_CREATE);
         
         
         
    } 
    
    
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Disable automatic indexing
            db.execSQL("PRAGMA automatic_index = off;");
        }
    }
    
    
    /**
     * SQLiteOpenHelper calls this only when the stored version is below VERSION, so the check
     * holds on every upgrade. A file at version 29, for example, loses its chat, contact, calendar
     * and device rows, and onCreate then rebuilds those tables empty.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    		
    	if(oldVersion < VERSION ) {
    		// Triggers are dropped first. The system_notice triggers and
    		// thread_update_system_on_delete are not listed, but SQLite deletes a table's triggers
    		// when the table is dropped, so dropIMTable removes them.
    		dropIMTrigger(db);
    		dropIMTable(db);
    		dropMainTable(db);
    	}

        // Recreates everything; tables built with IF NOT EXISTS that were never dropped are left
        // with their rows.
        this.onCreate(db);
    }
    /**
     * Removes the file named by the static DBNAME, that is the current account's database, through
     * the given context; returns false if nothing was deleted.
     */
    public boolean deleteDatabase(Context paramContext) {
        return paramContext.deleteDatabase(DBNAME);
      }
    
    // drop tables
    private void dropMainTable( SQLiteDatabase db ) {
    	
    	// IF EXISTS keeps each drop from failing when a table was never created.
    	db.execSQL(" DROP TABLE IF EXISTS Version");
    	db.execSQL(" DROP TABLE IF EXISTS Communications");
    	db.execSQL(" DROP TABLE IF EXISTS Calendar");
    	db.execSQL(" DROP TABLE IF EXISTS Label");
    	db.execSQL(" DROP TABLE IF EXISTS UserInfo");
    	db.execSQL(" DROP TABLE IF EXISTS Phone_Mac");
    	db.execSQL(" DROP TABLE IF EXISTS Phone_Sip");
    	db.execSQL(" DROP TABLE IF EXISTS Phone_Contacts");
    	
    }
    
    //calendar
    void getCreateSqlForCalender(SQLiteDatabase db){
    	// Times are stored as INTEGER columns; id and OperateId default to 0 when not supplied.
    	String sql ="CREATE TABLE Calendar"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "OperateId INTEGER DEFAULT(0),"
    	        + "Title TEXT,"
    	        + "Content TEXT,"
    	        + "AlertTime INTEGER,"
    	        + "BeginTime INTEGER,"
    	        + "StopTime INTEGER,"
    	        + "TaskTag INTEGER,"
    	        + "CShare TEXT,"
    	        + "PShare TEXT,"
    	        + "TargetID TEXT,"
    	        + "TargetSource TEXT,"
    	        + "BeforeSource TEXT,"
    	        + "Record TEXT," 
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    }
    
    //Phone_Mac
    void getCreateSqlForPhoneMac(SQLiteDatabase db){
    	// Every device field, port included, has TEXT affinity, so a numeric port is stored as
    	// text.
    	String sql ="CREATE TABLE Phone_Mac"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "Mac TEXT,"
    	        + "NickName TEXT,"
    	        + "LanIp TEXT,"
    	        + "LanGateway TEXT,"
    	        + "PublicIp TEXT,"
    	        + "Account TEXT,"
    	        + "Password TEXT,"
    	        + "Port TEXT," 
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    }
    
    //Phone_Sip
    void getCreateSqlForPhoneSip(SQLiteDatabase db){
    	// Vibration defaults to 0 when an insert omits it.
    	String sql ="CREATE TABLE Phone_Sip"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "UserName TEXT,"
    	        + "MobilePhone TEXT,"
    	        + "Mac TEXT,"
    	        + "Account TEXT,"
    	        + "Vibration INTEGER DEFAULT(0),"
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    }
    
    //Phone_Contacts
    void getCreateSqlForPhoneContacts(SQLiteDatabase db){
    	// State and Time default to 0 when not supplied.
    	String sql ="CREATE TABLE Phone_Contacts"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "Mac TEXT,"
    	        + "Name TEXT,"
    	        + "Phone TEXT,"
    	        + "State INTEGER DEFAULT(0),"
    	        + "Time INTEGER DEFAULT(0),"
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    }
    
    
    //UserInfo
    void getCreateSqlForUserInfo(SQLiteDatabase db){
    	
    	// Type is NOT NULL with no default, so every insert must supply it or fail with a
    	// constraint error.
    	String sql ="CREATE TABLE UserInfo"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "OperateId INTEGER DEFAULT(0),"
    	        + "UserName TEXT,"
    	        + "Namespell TEXT,"
    	        + "T9 TEXT,"
    	        + "mobilePhone TEXT,"
    	        + "telephone TEXT,"
    	        + "SuperiorID TEXT,"
    	        + "Type INTEGER NOT NULL,"
    	        + "Vcard TEXT,"
    	        + "DepartmentID TEXT,"
    	        + "PostID TEXT,"
    	        + "ChatID TEXT," 
    	        + "Avatar TEXT,"
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    	
    }
    
    private void getCreateSqlForSMS(SQLiteDatabase db){
    	// Unlike the main tables above it uses IF NOT EXISTS; isRead defaults to 0.
    	String sql ="CREATE TABLE IF NOT EXISTS CioSMS"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "tophone TEXT,"
    	        + "content TEXT,"
    	        + "eventtime TEXT,"
    	        + "isRead INTEGER DEFAULT(0),"
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);
    }
    
    
    //Label
    private void getCreateSqlForLabel(SQLiteDatabase db){
    	String sql ="CREATE TABLE Label"
    	        + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    	        + "id INTEGER DEFAULT(0),"
    	        + "OperateId INTEGER DEFAULT(0),"
    	        + "ParentID TEXT,"
    	        + "Name TEXT,"
    	        + "Sort INTEGER,"
    	        + "Type INTEGER,"
    	        + "Data1 TEXT,"
    	        + "Data2 TEXT,"
    	        + "Data3 TEXT)";
    	db.execSQL(sql);

    }

    /**
     * Drops the chat tables; SQLite removes the triggers on each table along with it.
     */
    private void dropIMTable( SQLiteDatabase db ) {
    	db.execSQL(" DROP TABLE IF EXISTS im_message");
    	db.execSQL(" DROP TABLE IF EXISTS im_thread");
    	db.execSQL(" DROP TABLE IF EXISTS groups2");
    	db.execSQL(" DROP TABLE IF EXISTS group_members");
    	db.execSQL(" DROP TABLE IF EXISTS system_notice");
    	db.execSQL(" DROP TABLE IF EXISTS imginfo");
    }

    /**
     * Order matters: a trigger can only be created ON a table that already exists, so im_message
     * and im_thread come before their triggers, and system_notice comes before its triggers.
     */
    public void createTables( SQLiteDatabase db ) {
    	createTableForIMessage( db );
    	createTableForISession( db );
    	createTriggerForIMessage( db );
    	createTaleForIMGroups( db );
    	createTableGroupMembers( db );
    	createTableSystemNotice( db );
    	createTriggerForSystemNotice( db );
    	createImgInfoTable( db );

    }

    /**
     * sid holds the ID of the im_thread row the message belongs to, which is the key every trigger
     * joins on. An insert with an msgid already present fails and the statement is aborted because
     * of UNIQUE ON CONFLICT ABORT.
     */
    void createTableForIMessage( SQLiteDatabase db ) {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS im_message (";
        sql += " ID INTEGER PRIMARY KEY AUTOINCREMENT,";
        sql += " msgid TEXT UNIQUE ON CONFLICT ABORT,";
        sql += " sid INTEGER,";
        sql += " serverTime TEXT,";
        sql += " createdTime TEXT,";
        sql += " sender TEXT,";
        sql += " text TEXT,";
        sql += " userData TEXT,";
        sql += " url TEXT,";
        sql += " localPath TEXT,";
        sql += " box_type INTEGER DEFAULT 0,";
        sql += " state INTEGER DEFAULT 0,";
        sql += " msgType INTEGER DEFAULT 0,";
        sql += " isRead  INTEGER DEFAULT 0,";
        sql += " version  INTEGER DEFAULT 0,";
        sql += " duration  INTEGER DEFAULT 0)";
        
        db.execSQL( sql );
    }

    /**
     * One summary row per conversation; besides direct writes, the triggers fill unreadCount,
     * text, userData, dateTime, boxType, sendStatus, type, contactid and SumCount.
     */
    void createTableForISession( SQLiteDatabase db ) {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS im_thread (";
        sql += " ID INTEGER PRIMARY KEY AUTOINCREMENT,";
        sql += " sessionId TEXT,";
        sql += " contactid TEXT ,";
        sql += " unreadCount INTEGER DEFAULT 0,";
        sql += " text  TEXT,";
        sql += " userData  TEXT,";
        sql += " dateTime  TEXT,";
        sql += " boxType INTEGER DEFAULT 0,";
        sql += " sendStatus INTEGER DEFAULT 0,";
        sql += " type INTEGER DEFAULT 0,";
        sql += " SumCount INTEGER DEFAULT 0)";

        db.execSQL( sql );
    }

    /**
     * groupid is unique with ABORT on conflict; isnotice defaults to 1, while the other flags
     * default to 0.
     */
    void createTaleForIMGroups( SQLiteDatabase db ) {
        String sql2 = "";
        sql2 = sql2 + " CREATE TABLE IF NOT EXISTS groups2 ( ";
        sql2 = sql2 + " ID INTEGER PRIMARY KEY AUTOINCREMENT,";
        sql2 = sql2 + " groupid TEXT UNIQUE ON CONFLICT ABORT,";
        sql2 = sql2 + " name TEXT,";
        sql2 = sql2 + " owner TEXT,";
        sql2 = sql2 + " declared  TEXT,";
        sql2 = sql2 + " type INTEGER DEFAULT 0,";
        sql2 = sql2 + " permission INTEGER DEFAULT 0,";
        sql2 = sql2 + " count INTEGER DEFAULT 0,";
        sql2 = sql2 + " joined INTEGER DEFAULT 0,";
        sql2 = sql2 + " isnotice INTEGER DEFAULT 1,";
        sql2 = sql2 + " create_date  TEXT,";

        sql2 = sql2 + " isdiscussion  INTEGER DEFAULT 0)";

        db.execSQL( sql2 );
    }
    
    
    
    /**
     * role defaults to 1; there is no unique key on group_id or voipaccount, so duplicate member
     * rows are not rejected.
     */
    void createTableGroupMembers( SQLiteDatabase db ) {
    	
    	 String sql = "";
         sql += "CREATE TABLE IF NOT EXISTS group_members (";
         sql += " ID INTEGER PRIMARY KEY AUTOINCREMENT,";
         sql += " group_id TEXT,";
         sql += " birth TEXT,";
         sql += " mail TEXT,";
         sql += " remark TEXT,";
         sql += " tel TEXT,";
         sql += " sign TEXT,";
         sql += " role  INTEGER DEFAULT 1,";
         sql += " isban  INTEGER DEFAULT 0,";
         sql += " rule  INTEGER DEFAULT 0,";
         sql += " sex  INTEGER DEFAULT 0,";

         sql += " voipaccount TEXT )";
         db.execSQL( sql );
    }
    /**
     * sid links a notice to an im_thread row just as im_message.sid does, and notice_id is unique
     * with ABORT on conflict. isRead has no default and the unread triggers count only isRead = 0,
     * so a notice inserted with isRead NULL is not counted as unread.
     */
    void createTableSystemNotice(SQLiteDatabase db){
    	String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS system_notice (";
        sql += " ID INTEGER PRIMARY KEY AUTOINCREMENT,";
        sql += " notice_id TEXT UNIQUE ON CONFLICT ABORT,";
        sql += " sid INTEGER,";
        sql += " admin TEXT,";
        sql += " verifymsg TEXT,";
        sql += " declared TEXT,";
        sql += " groupId TEXT,";
        sql += " groupName TEXT,";
        sql += " nickName TEXT,";
        sql += " confirm  INTEGER,";
        sql += " version  INTEGER,";
        sql += " isRead  INTEGER,";
        sql += " type  INTEGER,";
        sql += " dateCreated TEXT,";
        sql += " member TEXT )";
    	db.execSQL(sql);
    }

    // drop trigger
    private void dropIMTrigger( SQLiteDatabase db ) {
    	
    	// These drops run ahead of dropIMTable, which would also remove these triggers along with
    	// im_message and im_thread.
    	db.execSQL(" DROP TRIGGER IF EXISTS delete_obsolete_threads_im");
    	db.execSQL(" DROP TRIGGER IF EXISTS im_update_thread_on_delete");
    	db.execSQL(" DROP TRIGGER IF EXISTS im_update_thread_on_delete2");
    	db.execSQL(" DROP TRIGGER IF EXISTS im_update_thread_on_insert");
    	db.execSQL(" DROP TRIGGER IF EXISTS im_update_thread_on_update");
    	db.execSQL(" DROP TRIGGER IF EXISTS thread_update_im_on_delete");

    	
    }
    
    /**
     * Column names are case-insensitive in SQLite, so id in these bodies matches the ID primary
     * keys of both tables.
     */
    void createTriggerForIMessage( SQLiteDatabase db ) {
    	String sql = "";
        // When the last message of a thread is deleted, this removes the thread row; that delete
        // then fires the im_thread delete triggers, which also remove any system_notice rows with
        // the same sid.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS delete_obsolete_threads_im ";
        sql = sql + "AFTER DELETE ON im_message ";
        sql = sql + "BEGIN ";
        sql = sql + "   DELETE FROM im_thread ";
        sql = sql + "      WHERE id = old.sid ";
        sql = sql + "        AND id NOT IN ( SELECT sid FROM im_message); ";
        sql = sql + "END;";
        UtilTool.showLogcat("dbhelper:"+sql);
        db.execSQL( sql );
        sql = "";
        // Recomputes the summary after a delete. SumCount counts the remaining messages other than
        // box_type 3, and the LEFT JOIN matches at most one thread per message because ID is the
        // primary key; e.g. remaining box types 1, 2 and 3 give SumCount 2. text, boxType,
        // sendStatus and type come from the newest row by createdTime and dateTime from the newest
        // by serverTime, and each becomes NULL when no rows remain.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS im_update_thread_on_delete ";
        sql = sql + "AFTER DELETE ON im_message ";
        sql = sql + "BEGIN ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET SumCount = (SELECT COUNT(im_message.id) FROM im_message LEFT JOIN im_thread ON im_thread.id = sid WHERE sid = old.sid AND im_message.box_type != 3 ) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET text = (SELECT text FROM (SELECT createdTime, text AS text, sid FROM im_message) ";
        sql = sql + "   WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET dateTime = ";
        sql = sql + " (SELECT serverTime FROM (SELECT serverTime, sid FROM im_message) ";
        sql = sql + "   WHERE sid = old.sid ORDER BY serverTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET boxType = (SELECT box_type FROM (SELECT createdTime, box_type, sid FROM im_message) ";
        sql = sql + "   WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET sendStatus = (SELECT state FROM (SELECT createdTime, state, sid FROM im_message) ";
        sql = sql + "   WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET type = (SELECT msgType FROM (SELECT createdTime, msgType, sid FROM im_message) ";
        sql = sql + "   WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "END;";
        db.execSQL( sql );
        
        sql = "";
        // contactid takes the sender of the newest remaining message by serverTime.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS im_update_thread_on_delete2 ";
        sql = sql + "AFTER DELETE ON im_message ";
        sql = sql + "BEGIN ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET contactid = (SELECT sender FROM (SELECT sender, serverTime, sid FROM im_message) ";
        sql = sql + " WHERE sid = old.sid ORDER BY serverTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "END;";
        db.execSQL( sql );
        
        sql = "";
        // The thread row with ID = new.sid must exist before the insert, or these updates match
        // nothing. Fields are copied straight from the inserted row, not chosen as the newest by
        // time. unreadCount rises by one only when box_type is 1, so 4 becomes 5; other box types
        // leave it as it is.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS im_update_thread_on_insert ";
        sql = sql + "AFTER INSERT ON im_message ";
        sql = sql + "BEGIN ";
        sql = sql + " UPDATE im_thread ";
        sql = sql + "      SET dateTime = new.serverTime,text = new.text,";
        sql = sql + "boxType=new.box_type,userData=new.userData,sendStatus=new.state,type=new.msgType";
        sql = sql + " WHERE im_thread.id = new.sid; ";
        sql = sql + " UPDATE im_thread ";
        sql = sql + "      SET SumCount = (SELECT COUNT(im_message.id) FROM im_message LEFT JOIN im_thread ON im_thread.id = sid WHERE sid = new.sid AND im_message.box_type != 3 ) ";
        sql = sql + "  WHERE im_thread.id = new.sid; ";
        sql = sql + " UPDATE im_thread ";
        sql = sql + "      SET unreadCount =((SELECT unreadCount FROM im_thread WHERE ID = new.sid)+1)"; 
        sql = sql + " WHERE im_thread.id = new.sid AND new.box_type == 1 ;";
        sql = sql + "END;";
        db.execSQL( sql );

        sql = "";
        // Fires on any column update and recomputes dateTime, text, boxType and sendStatus from
        // the newest rows; type, contactid, SumCount and unreadCount are not touched. Only the
        // thread named by old.sid is refreshed.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS im_update_thread_on_update ";
        sql = sql + "AFTER  UPDATE ON im_message ";
        sql = sql + "BEGIN ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET dateTime = (SELECT serverTime FROM (SELECT serverTime, sid FROM im_message) WHERE sid = old.sid ORDER BY serverTime DESC LIMIT 1) "; 
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET text = (SELECT text FROM (SELECT createdTime, text AS text, sid FROM im_message) WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET boxType = (SELECT box_type FROM (SELECT createdTime, box_type, sid FROM im_message) WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "   UPDATE im_thread ";
        sql = sql + "      SET sendStatus = (SELECT state FROM (SELECT createdTime, state, sid FROM im_message) WHERE sid = old.sid ORDER BY createdTime DESC LIMIT 1) ";
        sql = sql + "  WHERE im_thread.id = old.sid; ";
        sql = sql + "END;";
        db.execSQL( sql );

        sql = "";
        // Deleting a thread deletes its messages; each of those deletes then fires the im_message
        // delete triggers against a thread row that is already gone, so their updates match
        // nothing.
        sql = sql + "CREATE TRIGGER IF NOT EXISTS thread_update_im_on_delete ";
        sql = sql + "AFTER DELETE ON im_thread ";
        sql = sql + "BEGIN ";
        sql = sql + "DELETE FROM im_message WHERE sid = old.ID;";
        sql = sql + "END;";
        db.execSQL( sql );
    }

    /**
     * boxType and sendStatus are written as the ECMessage enum ordinals taken when the trigger
     * text is built, so a stored trigger keeps those numbers even if the enum order changes later.
     */
    void createTriggerForSystemNotice( SQLiteDatabase db ) {
    	String sql = "";
        // After a notice is deleted, SumCount counts all remaining notices with that sid, with no
        // box_type filter, and unreadCount is recounted from isRead = 0 rather than decremented.
        sql += "CREATE TRIGGER IF NOT EXISTS system_update_thread_on_delete ";
        sql += "AFTER DELETE ON system_notice ";
        sql += "BEGIN ";
        sql += "   UPDATE im_thread ";
        sql += "      SET SumCount = (SELECT COUNT(system_notice.id) FROM system_notice LEFT JOIN im_thread ON im_thread.id = sid WHERE sid = old.sid)";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += "      SET unreadCount =";
        sql += "(SELECT COUNT(*) FROM system_notice WHERE isRead = 0 AND sid = old.sid)";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += "      SET text = (SELECT text FROM (SELECT dateCreated, verifymsg AS text, sid FROM system_notice)";
        sql += "   WHERE sid = old.sid ORDER BY dateCreated DESC LIMIT 1) ";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += "      SET dateTime = ";
        sql += "   (SELECT dateCreated FROM (SELECT dateCreated, sid FROM system_notice)"; 
        sql += "   WHERE sid = old.sid ORDER BY dateCreated DESC LIMIT 1) ";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += " SET boxType = "+ECMessage.Direction.RECEIVE.ordinal()+" WHERE im_thread.id = old.sid; UPDATE im_thread SET sendStatus = "+ECMessage.MessageStatus.SUCCESS.ordinal()+" WHERE im_thread.id = old.sid; ";
        sql += "  END;";  
        db.execSQL( sql );
        
        sql = "";
        // Sets the thread fields from the new notice with type fixed at 1000, then overwrites text
        // with the verifymsg of the newest notice by dateCreated, while dateTime keeps the new
        // row's value. For example, three notices for a sid with isRead 0, 0 and 1 give
        // unreadCount 2.
        sql += "CREATE TRIGGER IF NOT EXISTS system_update_thread_on_insert ";
        sql += "AFTER INSERT ON system_notice ";
        sql += "BEGIN ";
        sql += " UPDATE im_thread ";
        sql += "      SET dateTime = new.dateCreated,text = new.verifymsg,boxType="+ECMessage.Direction.RECEIVE.ordinal()+",sendStatus="+ECMessage.MessageStatus.SUCCESS.ordinal()+",type="+1000+" ";
        sql += " WHERE im_thread.id = new.sid; ";
        sql += " UPDATE im_thread ";
        sql += "      SET SumCount = (SELECT COUNT(system_notice.id) FROM system_notice LEFT JOIN im_thread ON im_thread.id = sid WHERE sid = new.sid  ) ";
        sql += "  WHERE im_thread.id = new.sid; ";
        sql += " UPDATE im_thread ";
        sql += "      SET text = (SELECT text FROM (SELECT dateCreated, verifymsg AS text, sid FROM system_notice) WHERE sid = new.sid ORDER BY dateCreated DESC LIMIT 1) ";
        sql += "  WHERE im_thread.id = new.sid; ";
        sql += " UPDATE im_thread ";
        sql += "      SET unreadCount =";
        sql += "(SELECT COUNT(*) FROM system_notice WHERE isRead = 0  AND sid = new.sid)";
        sql += "  WHERE im_thread.id = new.sid; ";
        sql += "  END;";  
        db.execSQL( sql );
        
        sql = "";
        // Fires only when isRead is in the SET list; the broader system_update_thread_on_update
        // below fires on that same update as well.
        sql += "CREATE TRIGGER IF NOT EXISTS system_update_thread_read_on_update ";
        sql += "AFTER  UPDATE OF isRead  ON system_notice ";
        sql += "BEGIN ";
        sql += "   UPDATE im_thread ";
        sql += "      SET unreadCount =";
        sql += "(SELECT COUNT(*) FROM system_notice WHERE isRead = 0 AND sid = old.sid)";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += " END;";
        db.execSQL( sql );

        sql = "";
        // Any update refreshes dateTime and text from the newest notice and resets boxType and
        // sendStatus to the fixed values; SumCount and unreadCount are left to the other triggers.
        sql += "CREATE TRIGGER IF NOT EXISTS system_update_thread_on_update ";
        sql += "AFTER  UPDATE ON system_notice ";
        sql += "BEGIN ";
        sql += "   UPDATE im_thread ";
        sql += "      SET dateTime = (SELECT dateCreated FROM (SELECT dateCreated, sid FROM system_notice) WHERE sid = old.sid ORDER BY dateCreated DESC LIMIT 1) ";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += "      SET text = (SELECT text FROM (SELECT dateCreated, verifymsg AS text, sid FROM system_notice) WHERE sid = old.sid ORDER BY dateCreated DESC LIMIT 1) ";
        sql += "  WHERE im_thread.id = old.sid; ";
        sql += "   UPDATE im_thread ";
        sql += " SET boxType = "+ECMessage.Direction.RECEIVE.ordinal()+" WHERE im_thread.id = old.sid; UPDATE im_thread SET sendStatus = "+ECMessage.MessageStatus.SUCCESS.ordinal()+" WHERE im_thread.id = old.sid; ";
        sql += "  END;"; 
        db.execSQL( sql );

        sql = "";
        // A second cascade from im_thread next to thread_update_im_on_delete: deleting a thread
        // also removes its notices, and their delete trigger then finds no thread to update.
        sql += "CREATE TRIGGER IF NOT EXISTS thread_update_system_on_delete ";
        sql += "AFTER DELETE ON im_thread ";
        sql += "BEGIN ";
        sql += "DELETE FROM system_notice WHERE sid = old.ID;";
        sql += "END;";
        db.execSQL( sql );
        
    }

    /**
     * There is no unique key, so several rows may share a msgSvrId or msglocalid.
     */
    public void createImgInfoTable(SQLiteDatabase db){
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS imginfo ( ";
        sql += " ID INTEGER PRIMARY KEY AUTOINCREMENT, ";
        sql += " msgSvrId TEXT, ";
        sql += " offset INTEGER, ";
        sql += " totalLen INTEGER, ";
        sql += " bigImgPath TEXT, ";
        sql += " thumbImgPath TEXT, ";
        sql += " createtime TEXT, ";
        sql += " msglocalid TEXT, ";
        sql += " status INTEGER,";
        sql += " nettimes TEXT )";
        db.execSQL( sql );
    }
    /** account表的SQL */
    private static final String TABLE_ACCOUNT_CREATE = "" 
    		+ "CREATE TABLE IF NOT EXISTS accounts (" 
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," 
            + "active INTEGER," // Integer ---to---> boolean
            + "wizard TEXT," 
            + "display_name TEXT,"
            + "priority INTEGER," 
            + "acc_id TEXT NOT NULL," 
            + "reg_uri TEXT," 
            + "mwi_enabled BOOLEAN," // boolean
            + "publish_enabled INTEGER," 
            + "reg_timeout INTEGER," 
            + "ka_interval INTEGER," 
            + "pidf_tuple_id TEXT," 
            
            + "force_contact TEXT," 
            + "allow_contact_rewrite INTEGER," 
            + "contact_rewrite_method INTEGER," 
            + "contact_params TEXT," 
            + "contact_uri_params TEXT" 
            
            + ",transport INTEGER" 
            + ",default_uri_scheme TEXT" 
            + ",use_srtp INTEGER" 
            + ",use_zrtp INTEGER" 
            
            + ",proxy TEXT" 
            + ",reg_use_proxy INTEGER" 
            
            + ",realm TEXT" 
            + ",scheme TEXT" 
            + ",username TEXT" 
            + ",datatype INTEGER" 
            + ",data TEXT" 
            + ",initial_auth INTEGER" 
            + ",auth_algo TEXT" 
            
            + ",sip_stack INTEGER" 
            
            + ",vm_nbr TEXT" 
            + ",reg_dbr INTEGER" 
            + ",try_clean_reg INTEGER" 
            + ",use_rfc5626 INTEGER DEFAULT 1" 
            + ",rfc5626_instance_id TEXT" 
            + ",rfc5626_reg_id TEXT" 
            
            + ",vid_in_auto_show INTEGER DEFAULT -1" 
            + ",vid_out_auto_transmit INTEGER DEFAULT -1" 
            
            + ",rtp_port INTEGER DEFAULT -1" 
            + ",rtp_enable_qos INTEGER DEFAULT -1" 
            
            + ",rtp_qos_dscp INTEGER DEFAULT -1" 
            + ",rtp_bound_addr TEXT" 
            + ",rtp_public_addr TEXT" 
            
            + ",android_group TEXT" 
            + ",android_name TEXT" 
            
            + ",pickup TEXT" 
            
            + ",allow_via_rewrite INTEGER DEFAULT 0" 
            + ",allow_sdp_nat_rewrite INTEGER  DEFAULT 0" 
            + ",sip_stun_use INTEGER DEFAULT -1" 
            + ",media_stun_use INTEGER DEFAULT -1" 
            + ",ice_cfg_use INTEGER DEFAULT -1" 
            + ",ice_cfg_enable INTEGER DEFAULT 0" 
            + ",turn_cfg_use INTEGER DEFAULT -1" 
            + ",turn_cfg_enable INTEGER DEFAULT 0" 
            + ",turn_cfg_server TEXT" 
            + ",turn_cfg_user TEXT" 
            + ",turn_cfg_pwd TEXT" 
            
            + ",ipv6_media_use INTEGER DEFAULT 0" 
            
            + ",wizard_data TEXT"
            + ");";
    /** outgoing_fliter表的Sql */
    private static final String TABLE_FILTERS_CREATE = "" 
    		+ "CREATE TABLE IF NOT EXISTS outgoing_filters (" 
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT," 
    		+ "priority INTEGER," 
            + "account INTEGER," 
    		+ "matches TEXT," 
            + "replace TEXT," 
    		+ "action INTEGER" 
            + ");";
}
