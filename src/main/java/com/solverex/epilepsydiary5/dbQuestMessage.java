/*
 * Keeps question messages in a local SQLite table, scoped to the signed-in user's email and org
 * code from _Global. save0 inserts a row keyed by a code the caller gives, storing two pattern
 * messages together with caller-supplied columns. saveData inserts a row whose code and timestamp
 * are both the current db date, and it is guarded by the inherited boolDbBusy flag. getTxList
 * reads the current user's rows newest first. Both save paths mark new rows with send_status "20",
 * which modelMsg shows as Processing.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class dbQuestMessage extends dbKlass {
    // Database Version
    private static final int DATABASE_VERSION = 49;

    // Database Name
    private static final String DATABASE_NAME = "epilepsy_message";

    Context ctx;

    public dbQuestMessage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        strTableName = "epilepsy_quest_message";
        strFK="s_gid";
        strItemList=new String[0];
        strCommonTableName="epilepsy_quest_message";
        strTableType = "xsact";
        ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE =
                _Global.GenCreateDbCommonString("epilepsy_quest_message", "xsact", "epilepsy_quest_message") +

                        "s_epilepsy_old_pattern_message1 TEXT DEFAULT '',"+
                        "s_epilepsy_old_pattern_message2 TEXT DEFAULT '',"+
                        "s_epilepsy_new_pattern_message TEXT DEFAULT '',"

                        + _Global.GenCreateDbTailColumn() +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT )";

        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + "epilepsy_quest_message");

        // Create tables again
        onCreate(db);
    }

    public void resetTables(){

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(strTableName, null, null);

        // Closing database connection
        db.close();
    }

    /**
     * Newest first by s_save_timestamp_upd_edit, only for the current user and org, narrowed by
     * where when given. A limit of 0 or less leaves strLimit empty, so no LIMIT is applied;
     * StartPage rows are skipped.
     */
    Cursor getTxList(int limit, int StartPage, String where){
        // Only these two values are bound. The where text is pasted into the SQL as is, so it
        // cannot carry its own ? placeholders.
        String[] whereArgs = new String[2];
        whereArgs[0] = _Global.getUserEmail();
        whereArgs[1] = _Global.getOrgCode();
        String strLimit = "";


        if(limit>0) {
            strLimit = Integer.valueOf(limit).toString().trim();
        }

        // For example, limit 20 and StartPage 40 give the limit string "20 OFFSET 40", which skips
        // 40 rows and returns the next 20.
        if ((StartPage > 0)) {
            String strOffset = " OFFSET " + Integer.valueOf(StartPage).toString().trim();
            strLimit = strLimit + strOffset;
        }


        SQLiteDatabase db = this.getReadableDatabase(); //Read Only

        String selection = "s_cuacc =? AND s_orgcode =? ";
        if (where != null) selection += " AND (" + where + ")";

        Cursor cursor = db.query(strTableName, null, selection, whereArgs, null, null, "s_save_timestamp_upd_edit DESC", strLimit);

        cursor.moveToFirst();
        db.close();
        return cursor;
    }

    /**
     * Inserts only when no row has s_code_inumber equal to strGID. It returns the new row id, or 0
     * when such a row already exists.
     */
    public long save0(String strGID, String strBigData, String strFiscalYear, String strErrorResult1, String strErrorResult2, ContentValues cv){
        SQLiteDatabase db = this.getWritableDatabase();

        long newRow=0;
        String strCuacc = _Global.getUserEmail();
        String strOrgCode = _Global.getOrgCode();

        HashMap<String, String> projectionMap = new HashMap<String, String>();

        projectionMap.put("s_code_inumber","s_code_inumber");

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(strTableName);
        qb.setProjectionMap(projectionMap);
        // appendWhereEscapeString quotes and escapes strGID, so the lookup is a literal string
        // match.
        qb.appendWhere("s_code_inumber = ");
        qb.appendWhereEscapeString(String.valueOf(strGID));

        Cursor c = qb.query(
                db,            // The database to query
                null,          // all columns
                null,          // no selection
                null,          // no selection args
                null,          // don't group the rows
                null,          // don't filter by row groups
                null,          // no sort order
                null           // no limit
        );

        if (c.getCount() == 0){
            final Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String today = sdf.format(cal.getTime());

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();

            // The caller's columns are copied first, so the fixed columns put below override any
            // of the same keys in cv.
            values.putAll(cv);

            values.put("s_cuacc", strCuacc);
            values.put("s_orgcode", strOrgCode);
            values.put("s_company", _Global.getCompanyCode());
            values.put("s_teamcode", _Global.getTeamCode());

            values.put("s_ref_number", strGID);

            values.put("s_code_inumber", strGID);

            values.put("s_epilepsy_old_pattern_message1", strErrorResult1);
            values.put("s_epilepsy_old_pattern_message2", strErrorResult2);

            values.put("send_status", "20");

            // s_gid gets a fresh id from _Global. It is separate from s_code_inumber and
            // s_ref_number, which both hold strGID.
            values.put("s_gid", _Global.getGID("xsact"));

            values.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));

            newRow = db.insert(strTableName, null, values);
        }
        db.close(); // Closing database connection

        c.close();

        return newRow;
    }

    /**
     * Returns 0 without touching the database when there is no user or org, or while boolDbBusy is
     * set. Otherwise it returns the new row id, or 0 if a row already carries the same timestamp
     * code.
     */
    long saveData(ContentValues ctV){
        long newRow=0;

        String strCuacc = _Global.getUserEmail();
        String strOrgCode = _Global.getOrgCode();

        if (strCuacc.isEmpty() || strOrgCode.isEmpty()){
            return 0;
        }

        if (boolDbBusy){
            return 0;
        }

        boolDbBusy = true;

        // The current timestamp serves as the record code
        String strCode = _Global.CurrentDbDate(0,0,0);

        SQLiteDatabase db = this.getWritableDatabase();

        HashMap<String, String> projectionMap = new HashMap<String, String>();

        projectionMap.put("s_code_inumber","s_code_inumber");

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(strTableName);
        qb.setProjectionMap(projectionMap);
        qb.appendWhere("s_code_inumber = \""+strCode+"\"");

        Cursor c = qb.query(
                db,            // The database to query
                null,          // all columns
                null,          // no selection
                null,          // no selection args
                null,          // don't group the rows
                null,          // don't filter by row groups
                null,          // no sort order
                null           // no limit
        );

        if (c.getCount() == 0){
            // values is the caller's own map, not a copy, so ctV also receives these columns.
            ContentValues values = ctV;

            values.put("s_cuacc", strCuacc);
            values.put("s_orgcode", strOrgCode);

            values.put("s_code_inumber", strCode);
            values.put("send_status", "20");
            values.put("mark", "C");

            values.put("s_gid", _Global.getGID("xsact"));

            values.put("s_save_timestamp_upd_edit",strCode);

            values = PleaseUploadToCloud(values);

            newRow = db.insert(strTableName, null, values);
        }

        // Runs whether or not a row was inserted.
        AfterSaveTransaction();

        c.close();

        db.close(); // Closing database connection

        // Cleared only after the database is closed, so the next saveData call can proceed.
        boolDbBusy = false;

        return newRow;
    }

}
