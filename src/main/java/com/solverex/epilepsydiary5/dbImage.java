/*
 * Stores images as base64 text in a local SQLite table, with s_gid as the key for each row.
 * saveImage and saveNewImage derive that key from the SHA-256 hash of the base64 string, so
 * identical content always maps to the same key. saveThumnail fills only the thumbnail column
 * under a key the caller gives, and getImage reads the full data back, falling back to the
 * thumbnail. Each method closes its own handle before returning, except getAllImage, which hands
 * its open cursor to the caller.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class dbImage extends dbKlass {
    private static final String DATABASE_NAME = "all_image";
    private static final int DATABASE_VERSION = 7;
    Context ctx;

    public dbImage(Context context) {
        super("local_all_image",null, null, context, DATABASE_NAME, DATABASE_VERSION);
        ctx = context;

        strTableName = "local_all_image";
        strFK = "s_gid";
        strItemList=new String[0];
        strCommonTableName="local_all_image";
        strTableType = "file";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The leading and trailing columns come from _Global helpers, and only the four file
        // columns are specific to this table. _id closes both the column list and the statement.
        String CREATE_TABLE =
                _Global.GenCreateDbCommonString(strTableName, strTableType, strCommonTableName) +
                        "s_file_type TEXT , "+
                        "s_file_display_name TEXT , "+
                        "s_file_data TEXT , "+
                        "s_get_thumbnail1 TEXT , "

                +_Global.GenCreateDbTailColumn()+
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT )";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards every stored image before the empty table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + "local_all_image");

        onCreate(db);
    }

    void resetTables(){

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("local_all_image", null, null);

        // Closing database connection
        db.close();
    }

    /**
     * Removes only the rows whose s_gid equals the argument, which is passed as a bound value
     * rather than pasted into the SQL.
     */
    void resetTables(String s_gid){
        String[] whereArgs = new String[1];
        whereArgs[0] = s_gid;

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("local_all_image", "s_gid =? ", whereArgs);

        // Closing database connection
        db.close();
    }

    /**
     * Inserts without first looking for an existing row with the same hash, unlike saveImage. The
     * hash is returned either way.
     */
    String saveNewImage(String strImageBase64){
        // The SHA-256 hash of the image data is used as its reference code
        String strRefCode = new CsgProviderUtils().getHash(strImageBase64, "SHA-256");

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("s_file_data", strImageBase64);

        values.put("s_cuacc", _Global.getUserEmail());
        values.put("s_orgcode", _Global.getOrgCode());
        values.put("s_code_inumber", strRefCode);

        values = PleaseUploadToCloud(values);

        // Set after PleaseUploadToCloud, so the hash overwrites any s_gid present in the map that
        // call returns.
        values.put("s_gid", strRefCode);

        db.insert("local_all_image",null, values);

        // Closing database connection
        db.close();

        AfterSaveTransaction();

        return strRefCode;
    }

    /**
     * Returns 0 for null data. Otherwise it returns the new row id when no row has strAllGID, or
     * the number of rows updated when one exists. Because of this, a return of 1 can mean either
     * case.
     */
    public int saveThumnail(String strImageBase64, String strAllGID) {
        if (strImageBase64 == null){
            return 0;
        }

        SQLiteDatabase db = this.getWritableDatabase(); // Write Data

        String selection = "s_gid =? ";
        String[] selectionArgs = {strAllGID};

        Cursor c = db.query("local_all_image", null, selection, selectionArgs, null, null, null);

        int iAffectedRows = 0;
        // A missing row gets a thumbnail-only record whose s_file_data stays null. That is the
        // case getImage's fallback handles.
        if (c.getCount() == 0){
            // Create a new map of value
            ContentValues values = new ContentValues();

            values.put("s_get_thumbnail1", strImageBase64);

            values.put("s_code_inumber", strAllGID);
            values.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0, 0, 0));
            values.put("s_gid", strAllGID);

            iAffectedRows = (int) db.insert("local_all_image",null, values);
        } else {
            ContentValues values = new ContentValues();
            values.put("s_get_thumbnail1", strImageBase64);

            iAffectedRows = db.update("local_all_image",  values, selection, selectionArgs);
        }

        // Closing database connection

        c.close();
        db.close();

        return iAffectedRows;
    }

    /**
     * Saving is idempotent. The hash is looked up first and a row is inserted only when none
     * exists, so saving the same image twice stores one row and returns the same code both times.
     * AfterSaveTransaction runs only when a row is inserted.
     */
    String saveImage(String strImageBase64){
        if (strImageBase64 == null){
            return null;
        }

        String strRefCode = new CsgProviderUtils().getHash(strImageBase64, "SHA-256");

        SQLiteDatabase db = this.getWritableDatabase(); // Write Data

        String selection = "s_gid =? ";
        String[] selectionArgs = {strRefCode};

        Cursor c = db.query("local_all_image", null, selection, selectionArgs, null, null, null);

        if (c.getCount() == 0){
            // Create a new map of value
            ContentValues values = new ContentValues();

            values.put("s_file_data", strImageBase64);

            values.put("s_cuacc", _Global.getUserEmail());
            values.put("s_orgcode", _Global.getOrgCode());
            values.put("s_code_inumber", strRefCode);
            values.put("s_company", _Global.getCompanyCode());

            values = PleaseUploadToCloud(values);

            values.put("s_gid", strRefCode);

            db.insert("local_all_image",null, values);

            AfterSaveTransaction();
        }

        // Closing database connection
        c.close();
        db.close();

        return strRefCode;
    }

    /**
     * Returns null for a null id or for an id with no row. When the row exists, it returns the
     * full data if present, otherwise the thumbnail.
     */
    String getImage(String strAllGID){
        String strImageBase64 = null;
        if (strAllGID == null){
            return null;
        }

        SQLiteDatabase db = this.getReadableDatabase(); //Read Only

        String selection = "s_gid =? ";
        String[] selectionArgs = {strAllGID};

        Cursor c = db.query("local_all_image", null, selection, selectionArgs, null, null, null);

        if (c.moveToFirst()){
            strImageBase64 = c.getString(c.getColumnIndex("s_file_data"));

            // Fall back to the thumbnail when the full image is not stored
            if (strImageBase64 == null){
                strImageBase64 = c.getString(c.getColumnIndex("s_get_thumbnail1"));
            }

        }

        c.close();
        db.close();

        return strImageBase64;
    }

    /**
     * Runs a DISTINCT query over all columns and positions the cursor on the first row. The
     * database handle is left open, and the caller owns the cursor and must close it.
     */
    public Cursor getAllImage() {
        SQLiteDatabase db = this.getReadableDatabase(); //Read Only

        Cursor cursor = db.query(true, "local_all_image",null, null, null, null, null, null, null);

        cursor.moveToFirst();
        return cursor;
    }
}
