/*
 * Caches lists of model objects from server responses in a local SQLite database named
 * "offline_db", so the app can read them back when it has no connection. Each model type has its
 * own table of TEXT columns named after the model's fields. A save method writes a whole list
 * inside one transaction, and the matching get method reads every row back into new model objects.
 * The tables have no keys, so saving a list twice stores every row twice; deleteTable empties a
 * table so that a following save replaces its contents. Every public method opens the database
 * itself and closes it before returning.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.CustomerAdvisorModel;
import com.al.serviceappqa.models.CustomerDetailsModel;
import com.al.serviceappqa.models.CustomerVoiceModel;
import com.al.serviceappqa.models.FloorSupervisorModel;
import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.models.PartsLOv;
import com.al.serviceappqa.models.TechnicalAdvisorModel;

import java.util.ArrayList;

/**
 * Class to save all offline responds to db such that incase of offline , 
 * this all data will be used
 */
public class OfflineDbHelper extends SQLiteOpenHelper{

	/**
	 * Constructor
	 * @param context
	 */
    public OfflineDbHelper(Context context) {
        // The database file is "offline_db", and null selects the default cursor factory. Version
        // 1 fixes the schema; raising that number makes the framework call onUpgrade on the next
        // open. The file is not opened here: SQLiteOpenHelper opens it lazily on the first
        // getWritableDatabase call.
        super(context, "offline_db", null, 1);
    }

    /**
     * Method to create table for all service
     */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when that first getWritableDatabase call finds no existing database.
		// Every column is TEXT with no constraint, so values such as Rate or NoCount are stored
		// and read back as strings, and a null getter result is stored as SQL NULL.
		String CREATE_OFFLINE_PART_LOV = "CREATE TABLE offlinePartsLov(IPart1 TEXT,IPart2 TEXT,IPart3 TEXT,IPart4 TEXT,IPart5 TEXT,ISrpid TEXT,Mandt TEXT,Srpid TEXT,Cname TEXT,Plant TEXT,Part1 TEXT,Matkl TEXT,Rate TEXT,Lbkum TEXT,Maktx TEXT,Wgbez TEXT,Doutlet TEXT,Area TEXT,NoCount TEXT,Brcode TEXT,Brnam TEXT,Baseunitofmeasure TEXT,Unitofmeasurement_s TEXT,Unitofmeasurement_l TEXT,Type TEXT,Message TEXT)";
	    // Each table is created in its own execSQL call, because that method runs a single SQL
	    // statement.
	    db.execSQL(CREATE_OFFLINE_PART_LOV);
	    
	    // These columns match the fields that saveCustomerDetails writes and getCustomerDetails
	    // reads, name for name.
	    String CREATE_OFFLINE_CUSTOMER_DETAILS = "CREATE TABLE offlineCustomerDetails(ISrpid TEXT,Vhvin TEXT,Licext TEXT,Engcode TEXT,Kunnr TEXT,Mobno TEXT,Name1 TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_CUSTOMER_DETAILS);
	    
	    // jobtypedesc and jobnumber are lower-case here, and saveJobTypes and getJobTypes use the
	    // same spelling. Any rename must change all three places together.
	    String CREATE_OFFLINE_JOB_TYPE = "CREATE TABLE offlineJobTypeLov(Jobtype TEXT,jobtypedesc TEXT,Ordertype TEXT,Description TEXT,jobnumber TEXT,Type TEXT,Message TEXT,Land TEXT,Claim TEXT)";
	    db.execSQL(CREATE_OFFLINE_JOB_TYPE);
	    
	    // The customer advisor, technical advisor and floor supervisor tables share one column
	    // set. Each has its own save/get pair, so the three lists stay apart even though their
	    // rows look alike.
	    String CREATE_OFFLINE_CUSTOMER_ADVISOR = "CREATE TABLE offlineCustomerAdvisor(ISrpid TEXT,Pernr TEXT,Ename TEXT,Plans TEXT,Plstx TEXT,Werks TEXT,Btrtl TEXT,Persg TEXT,Persk TEXT,Abkrs TEXT,Bukrs TEXT,Orgeh TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_CUSTOMER_ADVISOR);
	    
	    // Same columns as offlineCustomerAdvisor; only saveTechnicalAdvisors and
	    // getTechnicalAdvisors use this table.
	    String CREATE_OFFLINE_TECHNICAL_ADVISOR = "CREATE TABLE offlineTechnicalAdvisor(ISrpid TEXT,Pernr TEXT,Ename TEXT,Plans TEXT,Plstx TEXT,Werks TEXT,Btrtl TEXT,Persg TEXT,Persk TEXT,Abkrs TEXT,Bukrs TEXT,Orgeh TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_TECHNICAL_ADVISOR);
	    
	    // Same columns again; only saveFloorSupervisors and getFloorSupervisors use this table.
	    String CREATE_OFFLINE_FLOOR_SUPERVISOR = "CREATE TABLE offlineFloorSupervisor(ISrpid TEXT,Pernr TEXT,Ename TEXT,Plans TEXT,Plstx TEXT,Werks TEXT,Btrtl TEXT,Persg TEXT,Persk TEXT,Abkrs TEXT,Bukrs TEXT,Orgeh TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_FLOOR_SUPERVISOR);
	    
	    // Holds CustomerVoiceModel rows: the I-prefixed fields together with PackageId, Custvoice,
	    // Awtyp, Type and Message.
	    String CREATE_OFFLINE_CUSTOMER_VOICE = "CREATE TABLE offlineCustomerVoice(ICustomer TEXT,IKunnr TEXT,IMobno TEXT,ISrpid TEXT,IStatus TEXT,IVehno TEXT,IVhidt TEXT,PackageId TEXT,Custvoice TEXT,Awtyp TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_CUSTOMER_VOICE);
	    
	    // This table name starts with a capital O, unlike the tables above. deleteTable must be
	    // given "OfflineCategorySet" with that capital letter.
	    String CREATE_OFFLINE_CATEGORY_SET = "CREATE TABLE OfflineCategorySet(Mandt TEXT,Zvhic TEXT,Spras TEXT,Txt01 TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_CATEGORY_SET);
	    
	    // Also capitalised. ColorCode sits beside the Mandt/Insid/Zvhic/Comts/Comid fields that
	    // ColorSetModel carries.
	    String CREATE_OFFLINE_COLOR_SET = "CREATE TABLE OfflineColorSet(Mandt TEXT,Insid TEXT,Zvhic TEXT,Comts TEXT,Comid TEXT,ColorCode TEXT,Type TEXT,Message TEXT)";
	    db.execSQL(CREATE_OFFLINE_COLOR_SET);
	    
	}

	/**
	 * Drops all tables and creates them again
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets the upgrade run even when one of the tables is absent, instead of failing
		// on the first missing table.
		db.execSQL("DROP TABLE IF EXISTS offlinePartsLov");
		db.execSQL("DROP TABLE IF EXISTS offlineCustomerDetails");
		db.execSQL("DROP TABLE IF EXISTS offlineJobTypeLov");
		db.execSQL("DROP TABLE IF EXISTS offlineCustomerAdvisor");
		db.execSQL("DROP TABLE IF EXISTS offlineTechnicalAdvisor");
		db.execSQL("DROP TABLE IF EXISTS offlineFloorSupervisor");
		db.execSQL("DROP TABLE IF EXISTS offlineCustomerVoice");
		db.execSQL("DROP TABLE IF EXISTS OfflineCategorySet");
		db.execSQL("DROP TABLE IF EXISTS OfflineColorSet");
		// Rebuilds an empty schema. Every cached row is lost on an upgrade and comes back only
		// through later save calls.
		onCreate(db);
	}
	
	/**
	 * Appends each JobTypeLov in list as one row of offlineJobTypeLov. An empty list opens a
	 * transaction, commits nothing and closes the database; a null list throws at list.size()
	 * before any row is written.
	 */
	public void saveJobTypes(ArrayList<JobTypeLov> list){
		
		// Log.e is used at error level for both progress messages, so they show up under an
		// error-level log filter.
		Log.e("Offline JObType ", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    // One transaction around the loop gives a single commit for the whole list instead of one
	    // per insert, and makes the batch all-or-nothing when an exception escapes the loop.
	    db.beginTransaction(); //begin the transaction.
	    try {
	        // One ContentValues object serves every row. For job types each of the nine keys is
	        // overwritten with the current item's value before the insert, so no value carries
	        // over from the previous row.
	        ContentValues values = new ContentValues();
	        JobTypeLov data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("Jobtype", data.getJobtype());
	            values.put("jobtypedesc", data.getJobtypedesc());
	            values.put("Ordertype", data.getOrdertype());
	            values.put("Description", data.getDescription());
	            values.put("jobnumber", data.getJobnumber());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            values.put("Land", data.getLand());
	            values.put("Claim", data.getClaim());
	            // insert returns -1 rather than throwing when SQLite rejects a row, so that row is
	            // skipped and the loop goes on; the other rows still commit.
	            db.insert("offlineJobTypeLov", null, values);
	        }
	        // Without this call, endTransaction below rolls back every insert made in the loop.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        // Sits in finally so the transaction is always ended, committed or rolled back, even
	        // when a getter or an insert throws.
	        db.endTransaction();
	    }	    db.close();
	    // Logged only after close, so this message means the rows are committed and the connection
	    // is released.
	    Log.e("Offline JObType ", "Service DB insertion ended");
	}
	
	/**
	 * Appends each PartsLOv in list as one row of offlinePartsLov inside a single transaction,
	 * following the same steps as saveJobTypes.
	 */
	public void saveParts(ArrayList<PartsLOv> list){
		
		Log.e("Offline Parts ", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        // The reused ContentValues keeps only the keys put in this loop. Columns never put,
	        // such as the two Unitofmeasurement columns, get no value from this method.
	        ContentValues values = new ContentValues();
	        PartsLOv data;
	        // Rows are inserted in list order. The table has no key, so two equal parts become two
	        // rows.
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("IPart1", data.getIPart1());
	            values.put("IPart2", data.getIPart2());
	            values.put("IPart3", data.getIPart3());
	            values.put("IPart4", data.getIPart4());
	            values.put("IPart5", data.getIPart5());
	            values.put("ISrpid", data.getISrpid());
	            values.put("Mandt", data.getMandt());
	            values.put("Srpid", data.getSrpid());
	            values.put("Cname", data.getCname());
	            values.put("Plant", data.getPlant());
	            values.put("Part1", data.getPart1());
	            values.put("Matkl", data.getMatkl());
	            values.put("Rate", data.getRate());
	            values.put("Lbkum", data.getLbkum());
	            values.put("Maktx", data.getMaktx());
	            values.put("Wgbez", data.getWgbez());
	            values.put("Doutlet", data.getDoutlet());
	            values.put("Area", data.getArea());
	            values.put("NoCount", data.getNoCount());
	            values.put("Brcode", data.getBrcode());
	            values.put("Brnam", data.getBrnam());
	            values.put("Baseunitofmeasure", data.getBaseunitofmeasure());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // A rejected row gives -1 and is skipped while the loop continues.
	            db.insert("offlinePartsLov", null, values);
	        }
	        // Commits every part inserted above together. If an exception escapes first, finally
	        // rolls them all back.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    // Closing here means the next helper call reopens the database through
	    // getWritableDatabase.
	    db.close();
	    Log.e("Offline Parts ", "Service DB insertion ended");
	}
	
	/**
	 * Appends each CustomerDetailsModel in list to offlineCustomerDetails in one transaction. All
	 * nine columns are put for every row.
	 */
	public void saveCustomerDetails(ArrayList<CustomerDetailsModel> list){
		Log.e("Offline Customer Master Data", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        CustomerDetailsModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            // Each put replaces the previous row's value for the same key in the shared
	            // ContentValues.
	            values.put("ISrpid", data.getISrpid());
	            values.put("Vhvin", data.getVhvin());
	            values.put("Licext", data.getLicext());
	            values.put("Engcode", data.getEngcode());
	            values.put("Kunnr", data.getKunnr());
	            values.put("Mobno", data.getMobno());
	            values.put("Name1", data.getName1());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // insert adds a new row every time, so calling this method again without
	            // deleteTable duplicates the customer rows.
	            db.insert("offlineCustomerDetails", null, values);
	        }
	        // Commits only when the whole loop finished without an exception.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline Customer Master Data ", "Service DB insertion ended");
	}
	
	/**
	 * Appends each CustomerAdvisorModel in list to offlineCustomerAdvisor in one transaction. It
	 * puts all fourteen shared advisor columns per row.
	 */
	public void saveCustomerAdvisors(ArrayList<CustomerAdvisorModel> list){
		Log.e("Offline CUstomer Advisor ", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        CustomerAdvisorModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("ISrpid", data.getISrpid());
	            values.put("Pernr", data.getPernr());
	            values.put("Ename", data.getEname());
	            values.put("Plans", data.getPlans());
	            values.put("Plstx", data.getPlstx());
	            values.put("Werks", data.getWerks());
	            values.put("Btrtl", data.getBtrtl());
	            values.put("Persg", data.getPersg());
	            values.put("Persk", data.getPersk());
	            values.put("Abkrs", data.getAbkrs());
	            values.put("Bukrs", data.getBukrs());
	            values.put("Orgeh", data.getOrgeh());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // A rejected row gives -1 and the loop moves on to the next advisor.
	            db.insert("offlineCustomerAdvisor", null, values);
	        }
	        // Reached only if no getter or insert threw, so a partial batch is rolled back in
	        // finally.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline Technical Advisor ", "Service DB insertion ended");
	}
	
	/**
	 * Same steps as saveCustomerAdvisors, but the rows go to offlineTechnicalAdvisor.
	 */
	public void saveTechnicalAdvisors(ArrayList<TechnicalAdvisorModel> list){
		Log.e("Offline Technical Advisor ", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        TechnicalAdvisorModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("ISrpid", data.getISrpid());
	            values.put("Pernr", data.getPernr());
	            values.put("Ename", data.getEname());
	            values.put("Plans", data.getPlans());
	            values.put("Plstx", data.getPlstx());
	            values.put("Werks", data.getWerks());
	            values.put("Btrtl", data.getBtrtl());
	            values.put("Persg", data.getPersg());
	            values.put("Persk", data.getPersk());
	            values.put("Abkrs", data.getAbkrs());
	            values.put("Bukrs", data.getBukrs());
	            values.put("Orgeh", data.getOrgeh());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // Writes into the technical advisor table, keeping these rows apart from the
	            // customer advisor rows with the same columns.
	            db.insert("offlineTechnicalAdvisor", null, values);
	        }
	        // Marks the technical advisor batch for commit when endTransaction runs.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline Technical Advisor ", "Service DB insertion ended");
	}
	
	/**
	 * Same steps again for FloorSupervisorModel items, writing to offlineFloorSupervisor.
	 */
	public void saveFloorSupervisors(ArrayList<FloorSupervisorModel> list){
		Log.e("Offline Floor supervisor ", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        FloorSupervisorModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("ISrpid", data.getISrpid());
	            values.put("Pernr", data.getPernr());
	            values.put("Ename", data.getEname());
	            values.put("Plans", data.getPlans());
	            values.put("Plstx", data.getPlstx());
	            values.put("Werks", data.getWerks());
	            values.put("Btrtl", data.getBtrtl());
	            values.put("Persg", data.getPersg());
	            values.put("Persk", data.getPersk());
	            values.put("Abkrs", data.getAbkrs());
	            values.put("Bukrs", data.getBukrs());
	            values.put("Orgeh", data.getOrgeh());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // Each item becomes one new row; nothing is updated in place.
	            db.insert("offlineFloorSupervisor", null, values);
	        }
	        // Marks the floor supervisor batch for commit.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline Floor supervisor ", "Service DB insertion ended");
	}
	
	/**
	 * Appends each CustomerVoiceModel in list to offlineCustomerVoice in one transaction, putting
	 * all twelve columns per row.
	 */
	public void saveCustomerVoices(ArrayList<CustomerVoiceModel> list){
		Log.e("Offline customer voice", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        CustomerVoiceModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("ICustomer", data.getICustomer());
	            values.put("IKunnr", data.getIKunnr());
	            values.put("IMobno", data.getIMobno());
	            values.put("ISrpid", data.getISrpid());
	            values.put("IStatus", data.getIStatus());
	            values.put("IVehno", data.getIVehno());
	            values.put("IVhidt", data.getIVhidt());
	            values.put("PackageId", data.getPackageId());
	            values.put("Custvoice", data.getCustvoice());
	            values.put("Awtyp", data.getAwtyp());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // Rows are appended in list order; nothing stops duplicates.
	            db.insert("offlineCustomerVoice", null, values);
	        }
	        // Marks the customer voice batch for commit.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline customer voice", "Service DB insertion ended");
	}
	
	/**
	 * Appends each CategoryModel in list to OfflineCategorySet in one transaction, putting all six
	 * columns per row.
	 */
	public void saveCategorySets(ArrayList<CategoryModel> list){
		Log.e("Offline Category Set", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        CategoryModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("Mandt", data.getMandt());
	            values.put("Zvhic", data.getZvhic());
	            values.put("Spras", data.getSpras());
	            values.put("Txt01", data.getTxt01());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // A rejected row gives -1 and is skipped.
	            db.insert("OfflineCategorySet", null, values);
	        }
	        // Marks the category batch for commit.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline category set", "Service DB insertion ended");
	}
	
	/**
	 * Appends each ColorSetModel in list to OfflineColorSet in one transaction, putting all eight
	 * columns per row.
	 */
	public void saveColorSets(ArrayList<ColorSetModel> list){
		Log.e("Offline Color Set", "Service DB insertion started");
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.beginTransaction(); //begin the transaction.
	    try {
	        ContentValues values = new ContentValues();
	        ColorSetModel data;
	        for (int i = 0; i < list.size(); i++) {
	            data = list.get(i);
	            values.put("Mandt", data.getMandt());
	            values.put("Insid", data.getInsid());
	            values.put("Zvhic", data.getZvhic());
	            values.put("Comts", data.getComts());
	            values.put("Comid", data.getComid());
	            values.put("ColorCode", data.getColorCode());
	            values.put("Type", data.getType());
	            values.put("Message", data.getMessage());
	            // Rows are appended without any key, so saving twice keeps both copies.
	            db.insert("OfflineColorSet", null, values);
	        }
	        // Marks the color set batch for commit.
	        db.setTransactionSuccessful(); //mark the transaction successful.
	    } finally {
	        db.endTransaction();
	    }
	    db.close();
	    Log.e("Offline color set", "Service DB insertion ended");
	}
	
	/**
	 * Deletes all rows of the given table
	 */
	public void deleteTable(String tableName){
		// tableName goes straight into the SQL text, so it must exactly match a table created in
		// onCreate. An unknown name makes execSQL throw SQLException.
		SQLiteDatabase db = this.getWritableDatabase();
		// A DELETE with no WHERE clause removes every row but keeps the table, so a following save
		// refills it without recreating the schema.
		db.execSQL("delete from "+ tableName);
	    // Closes the connection like every other method here. A deleteTable followed by a save
	    // opens the database twice.
	    db.close();
	}
	
	/**
	 * Reads every row of OfflineCategorySet into new CategoryModel objects. It uses
	 * getWritableDatabase even for reading, so a first call can also create the schema.
	 */
	public ArrayList<CategoryModel> getCategorySets() {     
        ArrayList<CategoryModel> list = new ArrayList<CategoryModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        // The query has no ORDER BY, so the list follows whatever row order SQLite returns and is
        // not guaranteed to match the order in which the rows were saved.
        Cursor cursor = database.rawQuery("SELECT  * FROM OfflineCategorySet", null);
        // moveToFirst is false for an empty table. The do-while body then never runs, and the
        // method returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
            	CategoryModel data = new CategoryModel();
                // Each column is found by name through getColumnIndex, so the mapping does not
                // depend on column order in CREATE TABLE. A NULL column yields null from
                // getString.
                data.setMandt(cursor.getString(cursor.getColumnIndex("Mandt")));
                data.setZvhic(cursor.getString(cursor.getColumnIndex("Zvhic")));
                data.setSpras(cursor.getString(cursor.getColumnIndex("Spras")));
                data.setTxt01(cursor.getString(cursor.getColumnIndex("Txt01")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                // A new model object is created for every row, so the returned objects share no
                // state with each other.
                list.add(data);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database, and nothing is read from it afterwards.
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of OfflineColorSet into new ColorSetModel objects, with the same cursor
	 * steps as getCategorySets.
	 */
	public ArrayList<ColorSetModel> getColorSets() {     
        ArrayList<ColorSetModel> list = new ArrayList<ColorSetModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM OfflineColorSet", null);
        // On an empty table the loop is skipped and the returned list is empty.
        if (cursor.moveToFirst()) {
            do {
            	ColorSetModel data = new ColorSetModel();
                data.setMandt(cursor.getString(cursor.getColumnIndex("Mandt")));
                data.setZvhic(cursor.getString(cursor.getColumnIndex("Zvhic")));
                data.setInsid(cursor.getString(cursor.getColumnIndex("Insid")));
                data.setComts(cursor.getString(cursor.getColumnIndex("Comts")));
                data.setComid(cursor.getString(cursor.getColumnIndex("Comid")));
                // ColorCode is read by name like the other columns, so its position in the table
                // has no effect on the mapping.
                data.setColorCode(cursor.getString(cursor.getColumnIndex("ColorCode")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        // Both the cursor and the database are closed before the list is returned, so the list
        // stays usable after the connection ends.
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of offlinePartsLov into new PartsLOv objects.
	 */
	public ArrayList<PartsLOv> getParts() {     
        ArrayList<PartsLOv> list = new ArrayList<PartsLOv>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlinePartsLov", null);
        // An empty parts table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
            	PartsLOv data = new PartsLOv();
                data.setIPart1(cursor.getString(cursor.getColumnIndex("IPart1")));
                data.setIPart2(cursor.getString(cursor.getColumnIndex("IPart2")));
                data.setIPart3(cursor.getString(cursor.getColumnIndex("IPart3")));
                data.setIPart4(cursor.getString(cursor.getColumnIndex("IPart4")));
                data.setIPart5(cursor.getString(cursor.getColumnIndex("IPart5")));
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setMandt(cursor.getString(cursor.getColumnIndex("Mandt")));
                data.setSrpid(cursor.getString(cursor.getColumnIndex("Srpid")));
                data.setCname(cursor.getString(cursor.getColumnIndex("Cname")));
                data.setPlant(cursor.getString(cursor.getColumnIndex("Plant")));
                data.setPart1(cursor.getString(cursor.getColumnIndex("Part1")));
                data.setMatkl(cursor.getString(cursor.getColumnIndex("Matkl")));
                data.setRate(cursor.getString(cursor.getColumnIndex("Rate")));
                data.setLbkum(cursor.getString(cursor.getColumnIndex("Lbkum")));
                data.setMaktx(cursor.getString(cursor.getColumnIndex("Maktx")));
                data.setWgbez(cursor.getString(cursor.getColumnIndex("Wgbez")));
                data.setDoutlet(cursor.getString(cursor.getColumnIndex("Doutlet")));
                data.setArea(cursor.getString(cursor.getColumnIndex("Area")));
                data.setNoCount(cursor.getString(cursor.getColumnIndex("NoCount")));
                data.setBrcode(cursor.getString(cursor.getColumnIndex("Brcode")));
                data.setBrnam(cursor.getString(cursor.getColumnIndex("Brnam")));
                // Only the columns that saveParts writes are read back here; both methods list the
                // same fields.
                data.setBaseunitofmeasure(cursor.getString(cursor.getColumnIndex("Baseunitofmeasure")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        // The cursor is closed after the last row is copied into the list.
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of offlineJobTypeLov into new JobTypeLov objects.
	 */
	public ArrayList<JobTypeLov> getJobTypes() {     
        ArrayList<JobTypeLov> list = new ArrayList<JobTypeLov>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineJobTypeLov", null);
        // No rows means the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
            	JobTypeLov data = new JobTypeLov();
                data.setJobtype(cursor.getString(cursor.getColumnIndex("Jobtype")));
                // The lower-case names jobtypedesc and jobnumber match the CREATE TABLE statement
                // and saveJobTypes.
                data.setJobtypedesc(cursor.getString(cursor.getColumnIndex("jobtypedesc")));
                data.setOrdertype(cursor.getString(cursor.getColumnIndex("Ordertype")));
                data.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                data.setJobnumber(cursor.getString(cursor.getColumnIndex("jobnumber")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                data.setLand(cursor.getString(cursor.getColumnIndex("Land")));
                data.setClaim(cursor.getString(cursor.getColumnIndex("Claim")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        // The cursor is released before the database closes.
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of offlineCustomerDetails into new CustomerDetailsModel objects.
	 */
	public ArrayList<CustomerDetailsModel> getCustomerDetails() {     
        ArrayList<CustomerDetailsModel> list = new ArrayList<CustomerDetailsModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineCustomerDetails", null);
        // An empty table leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
            	CustomerDetailsModel data = new CustomerDetailsModel();
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setVhvin(cursor.getString(cursor.getColumnIndex("Vhvin")));
                data.setLicext(cursor.getString(cursor.getColumnIndex("Licext")));
                data.setEngcode(cursor.getString(cursor.getColumnIndex("Engcode")));
                data.setKunnr(cursor.getString(cursor.getColumnIndex("Kunnr")));
                data.setMobno(cursor.getString(cursor.getColumnIndex("Mobno")));
                data.setName1(cursor.getString(cursor.getColumnIndex("Name1")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                // Duplicate rows from repeated saves come back as separate, equal objects.
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of offlineCustomerAdvisor into new CustomerAdvisorModel objects.
	 */
	public ArrayList<CustomerAdvisorModel> getCustomerAdvisors() {     
        ArrayList<CustomerAdvisorModel> list = new ArrayList<CustomerAdvisorModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineCustomerAdvisor", null);
        // An empty advisor table gives an empty list.
        if (cursor.moveToFirst()) {
            do {
            	CustomerAdvisorModel data = new CustomerAdvisorModel();
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setPernr(cursor.getString(cursor.getColumnIndex("Pernr")));
                data.setEname(cursor.getString(cursor.getColumnIndex("Ename")));
                data.setPlans(cursor.getString(cursor.getColumnIndex("Plans")));
                data.setPlstx(cursor.getString(cursor.getColumnIndex("Plstx")));
                data.setWerks(cursor.getString(cursor.getColumnIndex("Werks")));
                data.setBtrtl(cursor.getString(cursor.getColumnIndex("Btrtl")));
                data.setPersg(cursor.getString(cursor.getColumnIndex("Persg")));
                data.setPersk(cursor.getString(cursor.getColumnIndex("Persk")));
                data.setAbkrs(cursor.getString(cursor.getColumnIndex("Abkrs")));
                data.setBukrs(cursor.getString(cursor.getColumnIndex("Bukrs")));
                data.setOrgeh(cursor.getString(cursor.getColumnIndex("Orgeh")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                // Each row's fourteen columns fill one new object before it is added.
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads offlineTechnicalAdvisor with the same column mapping as getCustomerAdvisors, but into
	 * TechnicalAdvisorModel objects.
	 */
	public ArrayList<TechnicalAdvisorModel> getTechnicalAdvisors() {     
        ArrayList<TechnicalAdvisorModel> list = new ArrayList<TechnicalAdvisorModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineTechnicalAdvisor", null);
        // On an empty table the loop never runs.
        if (cursor.moveToFirst()) {
            do {
            	TechnicalAdvisorModel data = new TechnicalAdvisorModel();
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setPernr(cursor.getString(cursor.getColumnIndex("Pernr")));
                data.setEname(cursor.getString(cursor.getColumnIndex("Ename")));
                data.setPlans(cursor.getString(cursor.getColumnIndex("Plans")));
                data.setPlstx(cursor.getString(cursor.getColumnIndex("Plstx")));
                data.setWerks(cursor.getString(cursor.getColumnIndex("Werks")));
                data.setBtrtl(cursor.getString(cursor.getColumnIndex("Btrtl")));
                data.setPersg(cursor.getString(cursor.getColumnIndex("Persg")));
                data.setPersk(cursor.getString(cursor.getColumnIndex("Persk")));
                data.setAbkrs(cursor.getString(cursor.getColumnIndex("Abkrs")));
                data.setBukrs(cursor.getString(cursor.getColumnIndex("Bukrs")));
                data.setOrgeh(cursor.getString(cursor.getColumnIndex("Orgeh")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads offlineFloorSupervisor into FloorSupervisorModel objects, again with the shared
	 * advisor column mapping.
	 */
	public ArrayList<FloorSupervisorModel> getFloorSupervisors() {     
        ArrayList<FloorSupervisorModel> list = new ArrayList<FloorSupervisorModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineFloorSupervisor", null);
        // No rows gives an empty list.
        if (cursor.moveToFirst()) {
            do {
            	FloorSupervisorModel data = new FloorSupervisorModel();
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setPernr(cursor.getString(cursor.getColumnIndex("Pernr")));
                data.setEname(cursor.getString(cursor.getColumnIndex("Ename")));
                data.setPlans(cursor.getString(cursor.getColumnIndex("Plans")));
                data.setPlstx(cursor.getString(cursor.getColumnIndex("Plstx")));
                data.setWerks(cursor.getString(cursor.getColumnIndex("Werks")));
                data.setBtrtl(cursor.getString(cursor.getColumnIndex("Btrtl")));
                data.setPersg(cursor.getString(cursor.getColumnIndex("Persg")));
                data.setPersk(cursor.getString(cursor.getColumnIndex("Persk")));
                data.setAbkrs(cursor.getString(cursor.getColumnIndex("Abkrs")));
                data.setBukrs(cursor.getString(cursor.getColumnIndex("Bukrs")));
                data.setOrgeh(cursor.getString(cursor.getColumnIndex("Orgeh")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();     

        return list;                        
    }
	
	/**
	 * Reads every row of offlineCustomerVoice into new CustomerVoiceModel objects.
	 */
	public ArrayList<CustomerVoiceModel> getCustomerVoices() {     
        ArrayList<CustomerVoiceModel> list = new ArrayList<CustomerVoiceModel>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM offlineCustomerVoice", null);
        // An empty table gives an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
            	CustomerVoiceModel data = new CustomerVoiceModel();
                data.setICustomer(cursor.getString(cursor.getColumnIndex("ICustomer")));
                data.setIKunnr(cursor.getString(cursor.getColumnIndex("IKunnr")));
                data.setIMobno(cursor.getString(cursor.getColumnIndex("IMobno")));
                data.setISrpid(cursor.getString(cursor.getColumnIndex("ISrpid")));
                data.setIStatus(cursor.getString(cursor.getColumnIndex("IStatus")));
                data.setIVehno(cursor.getString(cursor.getColumnIndex("IVehno")));
                data.setIVhidt(cursor.getString(cursor.getColumnIndex("IVhidt")));
                data.setPackageId(cursor.getString(cursor.getColumnIndex("PackageId")));
                data.setCustvoice(cursor.getString(cursor.getColumnIndex("Custvoice")));
                data.setAwtyp(cursor.getString(cursor.getColumnIndex("Awtyp")));
                data.setType(cursor.getString(cursor.getColumnIndex("Type")));
                data.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
                list.add(data);
            } while (cursor.moveToNext());
        }
        // The cursor is closed first, then the database, in the same order as the other readers.
        cursor.close();
        database.close();     

        return list;                        
    }
}
