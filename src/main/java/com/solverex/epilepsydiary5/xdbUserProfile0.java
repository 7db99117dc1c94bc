/*
 * Keeps a login profile (android id, name, ticket and creation time) in its own SQLite database,
 * separate from the dbKlass tables. addUser inserts rows, updateTicket changes only the row whose
 * id is 1, and the getters read the first row of an unordered select. When the table is empty, the
 * getters fall back to an empty map, a placeholder or an empty string. Each call opens and closes
 * its own handle, resetTables empties the table, and any version upgrade drops and rebuilds it.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class xdbUserProfile0  extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "android_api";

    // Login table name
    private static final String TABLE_LOGIN = "login";

    // Login Table Columns names
    public static final String KEY_ID = "id";
    /**
     * These are public so callers can look up values in the map getUserDetails returns, which uses
     * these column names as keys.
     */
    public static final String KEY_AID = "android_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_CREATED_AT = "created_at";

    public xdbUserProfile0(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_LOGIN + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"+ KEY_AID + " TEXT,"
                + KEY_NAME + " TEXT," + KEY_TICKET + " TEXT, "+ KEY_CREATED_AT + " TEXT"
                + ")";
        db.execSQL(CREATE_LOGIN_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);

        // Create tables again
        onCreate(db);
    }

    /**
     * An INTEGER PRIMARY KEY without AUTOINCREMENT takes max(id)+1. The first row added to an
     * empty table, whether new or just reset, therefore gets id 1, which is the row changed here.
     * If there is no row with id 1, nothing is updated.
     */
    public void updateTicket(String aid, String ticket) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_AID, aid);
        values.put(KEY_TICKET, ticket);

        // Updating the first row
        db.update(TABLE_LOGIN, values, "id=1", null);

        db.close(); // Closing database connection
    }

    /**
     * Always inserts a new row. A second call adds a second row rather than replacing the first.
     */
    public void addUser(String aid, String name, String ticket, String created_at) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_AID, aid);
        values.put(KEY_NAME, name);
        values.put(KEY_TICKET, ticket);
        values.put(KEY_CREATED_AT, created_at); // Created At

        // Inserting Row
        db.insert(TABLE_LOGIN, null, values);
        db.close(); // Closing database connection
    }


    /**
     * Getting user data from database
     * */
    public HashMap<String, String> getUserDetails(){
        // An empty table gives an empty map. The id column is never put into the map.
        HashMap<String,String> user = new HashMap<String,String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LOGIN;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
            user.put(KEY_AID, cursor.getString(cursor.getColumnIndex(KEY_AID)));
            user.put(KEY_NAME, cursor.getString(cursor.getColumnIndex(KEY_NAME)));
            user.put(KEY_TICKET, cursor.getString(cursor.getColumnIndex(KEY_TICKET)));
            user.put(KEY_CREATED_AT, cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
        }
        cursor.close();
        db.close();
        // return user
        return user;
    }

    /**
     * Getting the number of rows in the login table
     * */
    public int getRowCount() {
        // Counts by fetching every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();

        // return row count
        return rowCount;
    }

    public String getUserName() {
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        String strName;
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            strName = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        } else {
            // This placeholder text is returned when the table has no rows.
            strName = "[........]";
        }

        db.close();
        cursor.close();

        return strName;
    }

    public String getTicket() {
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        String strTicket = "";

        // Move to first row
        if (cursor.getCount()>0) {
            cursor.moveToFirst();
            strTicket = cursor.getString(cursor.getColumnIndex(KEY_TICKET));
        }


        db.close();
        cursor.close();

        return strTicket;
    }

    /**
     * Returns the android_id column of the first row, or an empty string when the table is empty.
     */
    public String getAndroidId() {
        String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        String strTicket = "";
        if (cursor.getCount() > 0){
            cursor.moveToFirst();
            strTicket = cursor.getString(cursor.getColumnIndex(KEY_AID));
        }
        db.close();
        cursor.close();

        return strTicket;
    }

    /**
     * Delete all rows of the login table
     * */
    public void resetTables(){

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_LOGIN, null, null); //delete all Rows in a table
        // Closing database connection
        db.close();
    }

}
