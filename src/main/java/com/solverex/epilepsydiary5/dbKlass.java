/*
 * Keeps a main SQLite table and its detail tables in step with a cloud account service, as an
 * abstract SQLiteOpenHelper base that subclasses configure through strTableName, strFK,
 * strItemList and related fields. Local edits move through send_status values: PleaseUploadToCloud
 * marks a row "20", HK_GenGID gives such rows an s_gid, HK_GenJDataAndComplete packs each into
 * JSON with its detail rows and sets "30", the MyService methods read and re-mark rows for posting
 * and confirmation, and HK_DeleteSent purges rows at "50". Downloads go the other way:
 * MyService_SaveToDb_Loop parses a JSON payload, upserts main and detail rows with a
 * newer-edit-wins rule, and hands the image GIDs they reference to a background task that asks a
 * content provider for any image not yet stored. The boolDbBusy flag is shared by the batch
 * methods and the save loop, which return or retry instead of running while it is set.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class dbKlass extends SQLiteOpenHelper {
    /**
     * Used to open dbImage and to reach the content resolver for image requests.
     */
    private Context mContext;
    String pathData = "";
    /**
     * Reset by HK_GenGID at the start of each run and logged there when set.
     */
    private boolean boolNeedSaveTimestamp = false;
    /**
     * Main table name; every row-level query, update and delete here runs against it.
     */
    String strTableName = null;
    /**
     * Passed to GenGID for the main table only, which writes it to s_common_tabname of each row
     * that gets a new GID; detail rows never get it.
     */
    String strCommonTableName = null;
    /**
     * Argument to _Global.getGID whenever a new s_gid is made, for the main table and detail
     * tables alike.
     */
    String strTableType = null;
    /**
     * Set while a batch method or the download save runs; HK_CleanDb, HK_DeleteSent, HK_GenGID and
     * HK_GenJDataAndComplete return at once when it is set, and the save loop reposts itself
     * instead.
     */
    boolean boolDbBusy = false;
    /**
     * Detail table names; a detail row belongs to the main row whose strPK value sits in its strFK
     * column.
     */
    String[] strItemList = null;
    /**
     * ORDER BY clauses for strItemList, matched by position; used only when boolUseSeq is true.
     */
    private String[] strItemSeq = null;
    private boolean boolUseSeq = false;
    /**
     * Key column of the main table, read to find the detail rows of each main row and to update a
     * packed row.
     */
    private String strPK = "s_code_inumber";
    /**
     * Column in detail tables that holds the main row's key; the ContentValues insertFromCloud
     * also requires it to be non-empty in every downloaded row, main rows included.
     */
    String strFK = null;
    /**
     * JSON key under which the detail arrays sit, both in generated uploads and in downloaded
     * payloads.
     */
    private String sItems = "items";
    /**
     * Request number of the latest image request; RequestImage and RequestListImage overwrite it
     * for each missing image.
     */
    String strQuestForImage;

    public dbKlass(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Passes null as the cursor factory whatever factory is given, so the default cursor is
        // used; the table fields stay unset until a subclass fills them.
        super(context, name, null, version);
        this.mContext = context;
    }

    public dbKlass( String sTableName ,String sFK , String[] sItemList , Context context, String name, int version) {
        // boolUseSeq stays false after this constructor until setRelation supplies an order list
        // of matching length.
        super(context, name, null, version);
        this.mContext = context;
        this.strTableName = sTableName ;
        this.strFK = sFK;
        this.strItemList  = sItemList;
    }

    /**
     * Replaces the detail table list and turns on ordered detail reads when sItemSeq has the same
     * length; a null list or order, or a length mismatch, leaves boolUseSeq as it was. Example:
     * two tables with two ORDER BY strings enables it, two tables with one string does not.
     */
    void setRelation(String[] sItemList, String[] sItemSeq) {   //  sItem   is  table name   ,
        strItemList = sItemList;
        if ( strItemList == null  ){ return ; }
        strItemSeq = sItemSeq;
        if ( strItemSeq == null  ){ return ; }
        else if (strItemList.length == strItemSeq.length) {  boolUseSeq = true;  }
    }
    /**
     * Removes unowned rows: main rows whose key, account or organisation column is the empty
     * string, and detail rows whose strFK is empty. SQL NULL never equals '', so rows holding NULL
     * in these columns stay.
     */
    void HK_CleanDb() {
        // Returns at once when another batch method holds the flag, and nothing is deleted.
        if (boolDbBusy) return;
        boolDbBusy = true;
        SQLiteDatabase Db = this.getWritableDatabase();
        String selection = strPK +" =? OR s_cuacc =? OR s_orgcode =? ";
        String[] selectionArgs = {"", "", ""};
        Db.delete(strTableName, selection, selectionArgs);
        String selection2 = strFK + " =? ";
        String[] selectionArgs2 = {""};
        if (  strItemList != null) {
           if (  strItemList.length>0) {
               int i = 0;
               for ( String sItem : strItemList   ){

                   Db.delete( sItem, selection2, selectionArgs2);
                   i++;
                   if (  i >= strItemList.length ){ break; }
               }
           }
        }
        Db.close();
        boolDbBusy = false;
    }
    /**
     * Purges rows that reached send_status "50" together with their detail rows: detail rows are
     * deleted key by key while the cursor is walked, then all "50" main rows go in one statement.
     */
    void HK_DeleteSent() {
        if (boolDbBusy) return;
        boolDbBusy = true;
        SQLiteDatabase Db = this.getWritableDatabase();
        String[] selectionArgs = {"50"};
        Cursor cursor = Db.query(strTableName, null, "send_status = ? ", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // Detail rows whose strFK equals this key are deleted from every table in
                // strItemList.
                String gID = cursor.getString( cursor.getColumnIndex(strPK) );   // get key of main data

                // Delete each item inside detail table
                String whereClause2 = strFK + " =? ";
                String[] whereArgs2 = {gID };
                if (  strItemList != null) {
                    if (  strItemList.length>0) {
                        int i = 0;
                        for ( String sItem : strItemList   ){
                            Db.delete( sItem, whereClause2, whereArgs2);
                            i++;
                            if (  i >= strItemList.length ){ break; }
                        }
                    }
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Runs after the detail pass, so each main key is still readable while its detail rows are
        // removed.
        Db.delete(strTableName, "send_status = ? ", selectionArgs);
        Db.close();
        boolDbBusy = false;
    }
    /**
     * Gives an s_gid to rows marked for upload that still lack one, first in the main table and
     * then in each detail table. Returns 0 without work when busy; otherwise the count from the
     * last table processed, which is the main table's count only when strItemList is null or
     * empty. Example: main 3 rows and one detail table with 5 rows returns 5.
     */
    int HK_GenGID() {
        int iCount = 0;
        boolNeedSaveTimestamp = false;
        if (boolDbBusy) return 0;
        boolDbBusy = true;

        // Main rows are picked by a non-empty strPK and also get strCommonTableName in
        // s_common_tabname.
        iCount = this.GenGID(true, this, strTableName, strCommonTableName, strPK);

        // detail table  ;    same table key between main +  detail
        if (  strItemList != null) {
            if (  strItemList.length>0) {
                for ( String sItem : strItemList  ){

                    // Detail rows are picked by a non-empty strFK and get no common table name.
                    iCount = this.GenGID(false,this, sItem, null,   strFK);

                }
            }
        }

        boolDbBusy = false;
        if (boolNeedSaveTimestamp) { Log.d("GenID", "need _SAVE_TIMESTAMP"); }
        return iCount;
    }
    /**
     * Returns the record's own s_gid when it is non-empty, otherwise a fresh one from
     * _Global.getGID; a null record always gets a fresh one.
     */
    String genTableGID(ContentValues record) {

        if  ( record == null  ){ return _Global.getGID(strTableType) ;}
        String sGID = record.getAsString("s_gid");
        if (  sGID == null || sGID.isEmpty() ){ sGID = _Global.getGID(strTableType) ; }

        return  sGID ;
    }

    //  hold lock for write method
    int HK_GenJDataAndComplete() {
        // Packs each main row still waiting with send_status "20", mark "C" and an empty _s_jdata
        // into upload JSON together with its detail rows, then sets it to "30". Rows with an empty
        // key, s_gid, account or organisation stay at "20", so HK_GenGID has to run first for new
        // rows to be packed. Returns the number of rows packed, or 0 when busy.
        if (boolDbBusy) return 0;

        boolDbBusy = true;

        int iCount = 0 ;
        SQLiteDatabase Db = this.getWritableDatabase();
        //  send_status = "20" means its data is ready to upload
        String[] selectionArgs = {"", "20" , "C" };
        // Values are matched as exact text, so a NULL in _s_jdata, send_status or mark is never
        // picked.
        Cursor cursor = Db.query(strTableName, null, "_s_jdata =? AND send_status =? AND mark =? ", selectionArgs, null, null, null, null);

        if (cursor != null) {

            int iRowCount = cursor.getCount();

            if (cursor.moveToFirst()) {

                do {
                    // Fresh JSON holders per row, so nothing from the previous row carries into
                    // this one.
                    JSONArray jsonItemCSGSchemeEnc = new JSONArray();
                    JSONArray jsonItemCSGSchemePlain = new JSONArray();
                    JSONObject jsonCSGSchemeEnc = new JSONObject();
                    JSONObject jsonCSGSchemePlain = new JSONObject();

                    JSONObject jObjectCSGSchemeEnc = null;
                    JSONObject jObjectCSGSchemePlain = null;

                    JSONObject jObjectCSGSchemeEncItems = new JSONObject();
                    JSONObject jObjectCSGSchemePlainItems = new JSONObject();

                    String sCode = cursor.getString(cursor.getColumnIndex(strPK));
                    String c_Gid = cursor.getString(cursor.getColumnIndex("s_gid"));
                    String sCUAcc = cursor.getString(cursor.getColumnIndex("s_cuacc"));
                    String sOrgCode = cursor.getString(cursor.getColumnIndex("s_orgcode"));

                    // skip rows without key, GID, account or organisation
                    if (sCode == null || sCode.isEmpty())  {
                        // continue in a do-while still evaluates moveToNext in the loop condition,
                        // so a skipped row does not stall the walk.
                        continue;
                    }
                    if (  c_Gid == null  || c_Gid.isEmpty()) {
                        continue;
                    }
                    if (  sCUAcc == null  || sCUAcc.isEmpty() ) {
                        continue;
                    }
                    if ( sOrgCode  == null  || sOrgCode.isEmpty() ) {
                        continue;
                    }

                    // convert from cursor
                    if (!"no_enc".equals(_Global.strEncUserDataLevel)) {
                        jObjectCSGSchemeEnc = CsgProviderUtils.toJsonCSGSchemeJSON(cursor);
                    }
                    jObjectCSGSchemePlain = CsgProviderUtils.toJsonCSGSchemePlainJSON(cursor);

                    if (strItemList != null) {

                        if (strItemList.length > 0) {
                            // i starts at -1 and counts only non-null table names; that count is
                            // the position read from strItemSeq.
                            int i = -1;
                            for (String sItem : strItemList) {
                                if (sItem != null) {
                                    i++;

                                    String sSelection2 = strFK + " =? AND s_orgcode = ?";
                                    String sOderBy = null;
                                    if (boolUseSeq) {
                                        sOderBy = strItemSeq[i];
                                    }
                                    String[] selectionArgs2 = {sCode , sOrgCode};

                                    // Detail rows must match both the main key and the same
                                    // organisation.
                                    Cursor result = Db.query(sItem, null, sSelection2, selectionArgs2, null, null, sOderBy);
                                    JSONArray jArray = null;
                                    JSONArray jArrayPlain = null;

                                    // A detail table with no matching rows adds no key to the
                                    // items object.
                                    if (result.moveToFirst()) {
                                        if (!"no_enc".equals(_Global.strEncUserDataLevel)) {
                                            jArray = CsgProviderUtils.toJaCSGSchemeJSONArray(result);
                                        }
                                        // Rewinds the cursor after the encrypted conversion, so
                                        // the plain conversion also starts at the first row.
                                        result.moveToFirst();
                                        jArrayPlain = CsgProviderUtils.toJaCSGSchemePlainJSONArray(result);
                                    }
                                    result.close();

                                    //  add item arrays to the items object
                                    try {
                                        if ( !"no_enc".equals(_Global.strEncUserDataLevel)    )
                                            if ( jArray != null) { jObjectCSGSchemeEncItems.put(sItem, jArray);   }
                                        if ( jArrayPlain != null) { jObjectCSGSchemePlainItems.put(sItem, jArrayPlain);}
                                    } catch (JSONException e) {  e.printStackTrace();  }
                                }

                            }
                        }
                    }

                    //   Merge all together
                    boolean bHasJSON = false ;
                    try {
                        // Result shape, with placeholder names: {"main_t": {row columns}, "items":
                        // {"detail_t": [{row}, {row}]}}; the plain copy has the same shape.
                        if (!"no_enc".equals(_Global.strEncUserDataLevel)) { jsonCSGSchemeEnc.put(strTableName, jObjectCSGSchemeEnc);  jsonCSGSchemeEnc.put( sItems ,jObjectCSGSchemeEncItems);  }
                        jsonCSGSchemePlain.put(strTableName, jObjectCSGSchemePlain);    jsonCSGSchemePlain.put( sItems  ,jObjectCSGSchemePlainItems);    bHasJSON = true ;
                    } catch (JSONException e) { e.printStackTrace(); }

                    // rows with generated JSON are counted
                    boolean bResult = bHasJSON ;
                    if ( bHasJSON ) {
                        ContentValues values = new ContentValues();

                        // Put the generated data to database
                        if (!"no_enc".equals(_Global.strEncUserDataLevel)) {
                            values.put("_s_jdata", jsonCSGSchemeEnc.toString()); // ENC
                        }
                        values.put("_plain_app_upload_field", jsonCSGSchemePlain.toString()); // PLAIN
                        // Status "30" takes the row out of this method's selection and into the
                        // one read by MyServiceGetWaitForPost3.
                        values.put("send_status", "30");

                        // Set the filter
                        String sSelection3 = strPK +" =? ";
                        String[] selectionArgs3 = {sCode };

                        // Update the table
                        Db.update(strTableName, values, sSelection3, selectionArgs3);
                    }


                    if (bResult == true) {     iCount++;    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        Db.close();
        boolDbBusy = false;
        return iCount;
    }
    /**
     * Stamps the values with the current edit time and the upload markers send_status "20", mark
     * "C" and an empty _s_jdata, the exact combination HK_GenGID and HK_GenJDataAndComplete
     * select. The same ContentValues is changed and returned for the caller to write.
     */
    ContentValues PleaseUploadToCloud( ContentValues values  ) {

        // Put the value to the ContentValues
        values.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
        values.put("send_status", "20"); // ready to upload to cloud
        values.put("mark", "C"); //set status = C means  allow to upload to cloud

        // Clearing _s_jdata lets HK_GenJDataAndComplete pack the row again after a later edit.
        values.put("_s_jdata", "");

        return values;
    }

    /**
     * Raises the global new-data flags after a save; the database is not touched here.
     */
    void AfterSaveTransaction() {
        _Global.boolHasNewDataUpdate = true;
        _Global.boolHasNewDataToBePost = true;
    }



    /**
     * Deletes every main row whose s_mark_deleted is non-empty; NULL does not match <> '' and
     * stays. It does not check boolDbBusy and does not touch detail tables.
     */
    void HK_Clear_MarkDelete() {

        SQLiteDatabase Db = this.getWritableDatabase();
        Db.delete(strTableName, "s_mark_deleted <>? ", new String[]{""});
        Db.close();

    }
    /**
     * Returns the oldest row, by s_save_timestamp_upd_edit, at send_status "30" with a non-empty
     * GID for the current organisation and user, as ContentValues without null or "null" values;
     * the result is empty when no row is waiting.
     */
    ContentValues MyServiceGetWaitForPost3() {
        SQLiteDatabase dbReader = this.getReadableDatabase();
        String sSelection = "s_gid <>? AND send_status =? AND s_orgcode =? AND s_cuacc =?" ;
        String[] selectionArgs = {"", "30", _Global.getOrgCode(), _Global.getUserEmail()} ;
        Cursor cursor = dbReader.query(strTableName, null, sSelection, selectionArgs, null, null,"s_save_timestamp_upd_edit", "1") ;
        Log.e("dbKlass GetWaitForPost",strTableName);
        ContentValues values = new ContentValues();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                DatabaseUtils.cursorRowToContentValues(cursor,values);
                values = removeNull(values);
            }
            cursor.close() ;
        }
        dbReader.close();
        return values;
    }
    /**
     * Like MyServiceGetWaitForPost3 but for status "40" and without the account filter, so rows of
     * any user in the organisation can come back.
     */
    ContentValues MyServiceGetPostedRows3() {  //  for isposted
        SQLiteDatabase dbReader = this.getReadableDatabase();
        String sSelection = "s_gid <>? AND send_status =? AND s_orgcode =?" ;
        String[] selectionArgs = {"", "40",  _Global.getOrgCode() } ;
        Cursor cursor = dbReader.query(strTableName, null, sSelection, selectionArgs, null, null,"s_save_timestamp_upd_edit", "1") ;

        ContentValues values = new ContentValues();
        if (cursor != null) {
            if (cursor.moveToFirst() ) {
                DatabaseUtils.cursorRowToContentValues(cursor,values);
                values = removeNull(values);
            }
            cursor.close() ;
        }
        dbReader.close();
        return values;
    }
    /**
     * The oldest row reported sent ("50") whose sending needs the server's confirmation and has not
     * got it yet, or an empty ContentValues.
     */
    ContentValues MyServiceIsNeedConfirmRows2() {  //  for isposted
        SQLiteDatabase dbReader = this.getReadableDatabase();
        // IFNULL makes a NULL server_confirmed count as not yet confirmed; a plain <> would leave
        // those rows out.
        String sSelection = "s_gid <>? AND send_status =? AND need_confirm_sending =? AND IFNULL(server_confirmed, '') <>? AND s_orgcode =?" ;
        String[] selectionArgs = {"", "50", "1", "1", _Global.getOrgCode()} ;
        Cursor cursor = dbReader.query(strTableName, null, sSelection, selectionArgs, null, null,"s_save_timestamp_upd_edit", "1") ;

        ContentValues values = new ContentValues();
        if (cursor != null) {
            if (cursor.moveToFirst() ) {
                DatabaseUtils.cursorRowToContentValues(cursor,values);
                values = removeNull(values);
            }
            cursor.close() ;
        }
        dbReader.close();
        return values;
    }
    /**
     * Updates one row by _id with whichever of send status, confirm flag and server confirmation
     * are non-null; with bMyScheme it also writes the current account and organisation, and
     * updates nothing when either is missing. Example: (true, 12, "40", null, null) sets
     * send_status "40", s_cuacc and s_orgcode on row 12 and returns 1 if that row exists, 0 if
     * not.
     */
    int MyServiceMarkStatus2(boolean bMyScheme, int iID, String sSendStatus, String sMarkNeedConfirm, String sServerConfirmed) {   //   just to MarkSendStatus_SentOrPost

        int iAffected = -1;   // -1 when no account or organisation is known

        boolean bCond = true ;

        ContentValues values = new ContentValues();
        if (  bMyScheme ){
            //  user can send only own data
            String sCUAcc = _Global.getUserEmail();
            String sOrgCode = _Global.getOrgCode();
            if (sCUAcc == null || sCUAcc.isEmpty()){ bCond = false; } else {
                if ( sOrgCode == null ||  sOrgCode.isEmpty() ){ bCond = false; } else {
                    values.put("s_cuacc", sCUAcc);
                    values.put("s_orgcode", sOrgCode);
                }
            }
        }

        if (bCond) {
            SQLiteDatabase Db = this.getWritableDatabase();


            // Filter r to be updated
            String sSelection = "_id =? ";
            String[] selectionArgs = {String.valueOf(iID).trim()};

            if (sSendStatus != null) { values.put("send_status", sSendStatus);   }
            if (sMarkNeedConfirm != null) {    values.put("need_confirm_sending", sMarkNeedConfirm);}
            if (sServerConfirmed != null) { values.put("server_confirmed", sServerConfirmed);       }

            // Update the table
            iAffected = Db.update(strTableName, values, sSelection, selectionArgs);
            Db.close();
        }
        return iAffected;
    }

    void MyService_SaveToDb_Loop(Bundle bundle) {
        // Schedules the save 100 ms later on the calling thread's Looper, which must exist. The
        // bundle sits in a field, so if this is called again before the save runs, both scheduled
        // runs save the latest bundle.
        bundleDownloaded = bundle;
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(SaveLoopRunnable, 100);
    }
    private Bundle bundleDownloaded;
    /**
     * Runs the save only when no batch method is active, holding boolDbBusy around it; while busy,
     * or after a negative result, it reposts itself with a 1000 ms delay.
     */
    private Runnable SaveLoopRunnable = new Runnable() {
        @Override
        public void run() {

            if (boolDbBusy) {
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(this, 1000);
            } else {
                boolDbBusy = true;
                int iResult = MyServiceSaveToDb(bundleDownloaded);
                boolDbBusy = false;
                if (iResult < 0) {
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };
    /**
     * Parses the downloaded _plain_app_upload_field and upserts its rows; s_common_tabname names
     * the JSON key that holds the record array. Returns the result of the last insertFromCloud
     * call, or 0 when there is no common table name, the main table name is empty or nothing was
     * stored.
     */
    private int MyServiceSaveToDb(Bundle bundle) {

        String sData = bundle.getString("_plain_app_upload_field");
        String strCommonTable = bundle.getString("s_common_tabname");

        if (strCommonTable == null  ) {
            _Global.setStrToastMsg("dbKlass   No COMMON TABLE NAME. ");
            return 0;
        }

        Log.d("table download" , strCommonTable ) ;

        String sTable = strTableName;

        int iResult = 0;
        ArrayList<String> sGIDList = new ArrayList<String>();    // create list to store 'sGID' for request Image from cloud
        if (!strTableName.equals("")) {
            {
                // Column of the downloaded main values whose value selects the stored row in
                // insertFromCloud.
                String sSelection = "s_code_inumber";

                // image records are keyed by the foreign key column
                if ( strTableName.equals("local_all_image") ){
                    sSelection = strFK ;
                }

                // Two payload shapes are accepted: {s_common_tabname: [ {strTableName: {...},
                // "items": {detail table: [{...}, ...]}}, ... ]} or {strTableName: {...}}. If
                // sData is not a JSON object at all, jAll stays null and only the error toast is
                // shown.
                boolean bTryMainObject = false;   // data is not a JSON array of records
                JSONObject jAll = null;
                try {
                    jAll = new JSONObject(sData);
                } catch (JSONException e) {
                    bTryMainObject = true;
                }
                // The body runs at most once: break ends it after the array pass, and a
                // JSONException, such as a missing common table key, switches to the single-object
                // path.
                while (jAll != null){
                    try {
                        Log.d("table download",sData);
                        String sCommonTable = jAll.get(strCommonTable).toString();
                        if ( isNullString(sCommonTable) || sCommonTable.isEmpty() ) {
                            _Global.setStrToastMsg("dbKlass  No " + strCommonTable + "'s data in JSON PlainData");
                        }
                        else {
                            JSONArray jsonArray = new JSONArray(sCommonTable);
                            if ( jsonArray.length() > 0 ){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.d("table download count:",String.valueOf(jsonArray.length()));
                                    ContentValues values = new ContentValues();
                                    try {
                                        JSONObject jRecord = jsonArray.getJSONObject(i);
                                        JSONObject jMainTable = new JSONObject(jRecord.get(sTable).toString());
                                        values = new CsgProviderUtils().toContentValues(jMainTable);
                                        //  detail table
                                        if ( strItemList != null ) for ( String sItem :  strItemList ) {

                                            JSONObject jMainItem = new JSONObject(jRecord.get(sItems).toString());
                                            JSONArray jItems = jMainItem.getJSONArray(sItem);   // the rows of detail table sItem
                                            if (  jItems.length() > 0 ) {
                                                ContentValues jvalues = new ContentValues();
                                                for (int j = 0; j < jItems.length() ; j++) {
                                                    JSONObject jMainTable2 = jItems.getJSONObject(j);
                                                    jvalues = new CsgProviderUtils().toContentValues(jMainTable2);
                                                    // Detail rows are stored before the main row, and
                                                    // each is looked up by the main record's key value.
                                                    iResult = (int) insertFromCloud( sItem , values.getAsString(sSelection), jvalues );
                                                }
                                            }
                                        }
                                        //  main table
                                        iResult = (int) insertFromCloud(sTable, values.getAsString(sSelection), values);
                                        //  create list of image file : sGIDs data in core table
                                        String sMainImageGID = values.getAsString("s_main_image");
                                        if(!( isNullString(sMainImageGID) || sMainImageGID.isEmpty())){          // For s_main_image
                                            if(!isDuplicateSGID(sMainImageGID, sGIDList)){    sGIDList.add(sMainImageGID);  }
                                        }
                                        JSONArray jAttachmentsGIDList = null;   //add sGIDs to this list and
                                        String sFileAttachments = values.getAsString("s_file_attachments");
                                        if(sFileAttachments != null){
                                            try {
                                                jAttachmentsGIDList = new JSONArray(sFileAttachments);
                                            } catch ( JSONException e ) {  e.printStackTrace();   }
                                        }
                                        if(jAttachmentsGIDList != null){
                                            for (int exJCounter = 0; exJCounter < jAttachmentsGIDList.length(); exJCounter++) {
                                                try {
                                                    JSONObject jFileAttachmentsJA = (JSONObject) jAttachmentsGIDList.get(exJCounter);
                                                    String sGID = jFileAttachmentsJA.getString("pk");
                                                    if(!isDuplicateSGID(sGID, sGIDList)){    sGIDList.add(sGID );  }
                                                } catch (JSONException e) {  e.printStackTrace();  }
                                            }
                                        }

                                    } catch (JSONException e) {  continue; }    //  skip this record

                                }
                            }
                        }
                        break;}
                    catch ( JSONException e ) {  bTryMainObject = true;  break;  }  //  common table data is not a JSON array

                }

                //  data holds one main table object
                if ( bTryMainObject ){
                    // Single-object payload: the object under strTableName is stored as one main
                    // row with no detail rows; when that also fails, only a toast message is set.
                    JSONObject jMainTable = null;
                    try {
                        if ( jAll != null ) {
                            String sMainTable = jAll.get(strTableName).toString();    jMainTable = new JSONObject(sMainTable);
                        }
                    } catch (JSONException e) {  e.printStackTrace(); }

                    if ( jMainTable    == null  ){

                        _Global.setStrToastMsg(  "dbKlass  JA invalid and JSON also . " );
                    }
                    else {

                        ContentValues values = new CsgProviderUtils().toContentValues(jMainTable);
                        iResult = (int) insertFromCloud(sTable, values.getAsString(sSelection), values);

                        String sMainImageGID = values.getAsString("s_main_image");
                        if(!( isNullString(sMainImageGID) || sMainImageGID.isEmpty() )){          // For s_main_image
                            if(!isDuplicateSGID(sMainImageGID, sGIDList)){    sGIDList.add(sMainImageGID);  }
                        }
                        JSONArray jAttachmentsGIDList = null;   //add sGIDs to this list and
                        String sFileAttachments = values.getAsString("s_file_attachments");
                        if(sFileAttachments != null){
                            try {
                                jAttachmentsGIDList = new JSONArray(sFileAttachments);
                            } catch ( JSONException e ) {  e.printStackTrace();   }
                        }
                        if(jAttachmentsGIDList != null){
                            for (int exJCounter = 0; exJCounter < jAttachmentsGIDList.length(); exJCounter++) {
                                try {
                                    JSONObject jFileAttachmentsJA = (JSONObject) jAttachmentsGIDList.get(exJCounter);
                                    String sGID = jFileAttachmentsJA.getString("pk");
                                    if(!isDuplicateSGID(sGID, sGIDList)){    sGIDList.add(sGID );  }
                                } catch (JSONException e) {  e.printStackTrace();  }
                            }
                        }
                    }
                }


                // The image requests run in an AsyncTask, so the save does not wait for the
                // content provider.
                if( sGIDList.size() > 0 ){
                    //  request the missing images
                    new RequestListImage().execute(sGIDList);
                }
            }
        }
        return iResult;
    }
    /**
     * Reads column names through a one-row query; the cursor carries the names even when the table
     * is empty. Returns null when the query throws, for example on an unknown table.
     */
    public static List<String> GetColumnsName(SQLiteDatabase db, String table){
        Cursor cursor = null;
        List<String> columns = null;
        try {
            cursor = db.rawQuery("select * from " + table + " limit 1" , null) ;
            if(cursor != null){
                columns = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
            } }
        catch (Exception e){      e.printStackTrace();      }
        finally {
            if(cursor != null)
                cursor.close();
        }
        return  columns;

    }
    /**
     * Upserts one downloaded JSON row, keeping only keys that are columns of the stored rows'
     * cursor. Rows are found by s_code_inumber plus organisation, or by s_gid alone for
     * local_all_image; a new row is inserted, and an existing one is replaced only when the
     * download's edit time is strictly later. Returns 1 on every path.
     */
    private long insertFromCloud(String sTable, String isSubCode, JSONObject jsonobj) {

        // Filter the fields
        String sSelection = "s_code_inumber = ?  AND s_orgcode =?";
        String[] selectionArgs = {isSubCode, _Global.getOrgCode()};
        try {
            // Filter the fields for s_main_image
            if (  sTable.equals("local_all_image") ){
                sSelection = "s_gid = ? ";
                selectionArgs = new String[] {
                        isSubCode
                };
                //  Check the image data decodes, return 1 if it fails
                String sMainImageFileData = jsonobj.getString("s_file_data");
                try {
                    byte[] decodedString = Base64.decode(sMainImageFileData, Base64.DEFAULT);
                }
                catch ( Exception e ) { return 1;  }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        SQLiteDatabase Db = this.getWritableDatabase();
        Cursor cursor = Db.query(sTable, null, sSelection, selectionArgs, null, null, null);
        int iRowCount = cursor.getCount();

        if (cursor != null) {
            cursor.moveToFirst();

            // The query cursor gives the column list even with no rows, so an empty result still
            // maps the JSON onto this table's columns.
            ContentValues cvvalues =  extract_toCursorScheme(cursor, jsonobj);
            // no record yet
            if (iRowCount == 0) {
                if (cvvalues.getAsString("s_save_timestamp_upd_edit") == null) {
                    cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
                }
                Db.insert(sTable, null, cvvalues);
            } else {
                //check if cloud has latest data or not
                boolean insertData = false;
                cursor.moveToFirst();
                String sEditDateFromTheUpload =  cvvalues.getAsString("s_save_timestamp_upd_edit");
                // Edit time of the row already stored, compared with the download's.
                String sEditDateFromTheCloud = cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit"));

                if (sEditDateFromTheUpload != null) {
                    if (sEditDateFromTheCloud != null) {

                        SimpleDateFormat simpleDateFormat;
                        // The pattern expects milliseconds and a zone after the seconds; a value
                        // that fails to parse leaves insertData false and keeps the stored row.
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        try {
                            java.util.Date sEditDateFromTheUploadDate = simpleDateFormat.parse(sEditDateFromTheUpload);
                            java.util.Date sEditDateFromTheCloudDate = simpleDateFormat.parse(sEditDateFromTheCloud);
                            // Equal times keep the stored row; only a strictly later download
                            // replaces it.
                            if (sEditDateFromTheUploadDate.getTime() > sEditDateFromTheCloudDate.getTime()) {
                                insertData = true;
                            } else {
                                // cloud has latest data.
                            }
                        } catch (ParseException e) { e.printStackTrace();   }
                    } else {
                        // no stored edit date, take the upload
                        cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
                        insertData = true;
                    }
                } else {
                    // no edit date in the upload, stamp it now
                    cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
                    insertData = true;
                }

                if (insertData) {     Db.update( sTable, cvvalues, sSelection, selectionArgs);   }
            }
            cursor.close();
        }
        return 1 ;
    }
    /**
     * ContentValues form of the upsert, used by MyServiceSaveToDb: keeps only keys that are
     * columns of sTable, drops null or "null" values, then inserts or replaces under the same
     * newer-edit-wins rule.
     */
    private long insertFromCloud(String sTable, String isSubCode, ContentValues cvvalues){
        SQLiteDatabase Db = this.getWritableDatabase(); // Must be in put here to call right column name

        // When column names cannot be read, all downloaded values are used unfiltered.
        List<String> columns =  GetColumnsName(Db, sTable);
        ContentValues cv = new ContentValues();
        if(columns != null){
            for(String column : columns){
                if( cvvalues.getAsString(column) != null){
                    cv.put(column,cvvalues.getAsString(column));
                }
            }
        } else{
            cv = cvvalues;
        }
        // The unfiltered values are kept so the image check can read s_file_data even when sTable
        // has no such column.
        ContentValues cvDownloaded = cvvalues;
        cvvalues = cv ;
        cvvalues =  removeNull(cvvalues); // Must be before the value is inserted to the database
        // No key  ignore record
        if ( isNullString(cv.getAsString(strFK )) ){ return 1;}
        else {
            if (cv.getAsString(strFK  ).isEmpty()) { return 1;}
                //  No user ignore record also
                if ( _Global.getUserEmail().isEmpty()  || _Global.getOrgCode().isEmpty() ) { return 0;}
        }
        long iNewId = 0;
        // Filter the fields
        String ssubmenu_number2SELECT = "s_code_inumber = ?  AND s_orgcode =?" ;
        String[] selectionArgs = {isSubCode, _Global.getOrgCode()};
        // Filter the fields for s_main_image
        if (  sTable.equals("local_all_image") ){
            ssubmenu_number2SELECT = "s_gid = ? ";
            selectionArgs = new String[] {
                    isSubCode
            };
            //  Check the image data decodes, return 1 if it fails
            String sMainImageFileData = cvDownloaded.getAsString("s_file_data");
            try {
                byte[] decodedString = Base64.decode(sMainImageFileData, Base64.DEFAULT);
            }
            catch ( Exception e ) { return 1;  }
        }

        Cursor cursor = null;
        try {
            cursor = Db.query(sTable, null, ssubmenu_number2SELECT, selectionArgs, null, null, null);
            int iRowCount = cursor.getCount();
            if (cursor != null) {

                // no record yet
                if (iRowCount == 0) {
                    // A new row with no edit time is stamped now, so later downloads have a time
                    // to compare against.
                    if (cvvalues.getAsString("s_save_timestamp_upd_edit") == null) {
                        cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
                    }
                    iNewId = Db.insert(sTable, null, cvvalues);
                    // A failed insert (-1) or an exception is reported as 1. Otherwise the result
                    // is the new row id, the number of rows updated, or 0 when the stored copy is
                    // kept.
                    if (iNewId < 0) {
                        iNewId = 1;
                    }
                } else {

                    //check if cloud has latest data or not
                    boolean insertData = false;
                    cursor.moveToFirst();
                    String sEditDateFromTheUpload = cvvalues.getAsString("s_save_timestamp_upd_edit");
                    String sEditDateFromTheCloud = cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit"));

                    if (sEditDateFromTheUpload != null) {
                        if (sEditDateFromTheCloud != null) {

                            SimpleDateFormat simpleDateFormat;
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            try {
                                java.util.Date sEditDateFromTheUploadDate = simpleDateFormat.parse(sEditDateFromTheUpload);
                                java.util.Date sEditDateFromTheCloudDate = simpleDateFormat.parse(sEditDateFromTheCloud);
                                if (sEditDateFromTheUploadDate.getTime() > sEditDateFromTheCloudDate.getTime()) {
                                    insertData = true;
                                } else {
                                    // cloud has latest data.
                                }

                            } catch (ParseException e) {

                                e.printStackTrace();
                            }

                        } else {
                            // no stored edit date, take the upload
                            insertData = true;
                            cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));

                        }
                    } else {
                        // no edit date in the upload, stamp it now
                        cvvalues.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0));
                        insertData = true;
                    }

                    if (insertData) {
                        // update returns the number of rows matched, so every stored row under the
                        // same key is overwritten and counted.
                        iNewId = Db.update(sTable, cvvalues, ssubmenu_number2SELECT, selectionArgs);
                    }
                }
                cursor.close();
            }
        }catch ( Exception e ){
            // Any database or parse exception is reported as 1, the same value as a skipped
            // record.
            iNewId = 1;
            if (cursor != null) cursor.close();
        }
        Db.close();
        return iNewId;
    }

    /**
     * Same result as sGIDList_AfterInsert.contains for a non-null sMainImageID, found by a linear
     * scan with equals.
     */
    boolean isDuplicateSGID(String sMainImageID, ArrayList<String> sGIDList_AfterInsert){
        boolean  bDuplicate = false ;
        for (int iCounter=0; iCounter < sGIDList_AfterInsert.size() ;iCounter++ ){
            if ( sGIDList_AfterInsert.get(iCounter).equals(sMainImageID) ){    bDuplicate = true;  break; }
        }
        return bDuplicate ;
    }

    /**
     * For each GID with no stored image, sends an s_get_my_image request through the content
     * provider call, then polls for its result on the main thread every 300 ms while the answer is
     * pending (-3) and under 5 seconds have passed since the request. Returns false when building
     * the JSON or the call throws, which drops the remaining GIDs; a null reply only moves on to
     * the next GID.
     */
    boolean RequestImage(ArrayList<String> sGIDList) {
        int iMissing = 0;   // number of images not yet in the device
        for (int iCounter = 0; iCounter < sGIDList.size(); iCounter++) {
            dbImage mydbImage = new dbImage(mContext);
            String sCategory = mydbImage.getImage(sGIDList.get(iCounter));
            mydbImage.close();

            if (isNullString(sCategory) || sCategory.isEmpty()) {    // check for not null and empty
                iMissing++;
                Bundle bSend = new Bundle();
                // Each missing image gets its own request number.
                strQuestForImage = _Global.getGID("request");

                JSONObject jsonGetMyImage = new JSONObject();
                try {
                    jsonGetMyImage.put("s_cuacc", _Global.getUserEmail());
                    jsonGetMyImage.put("s_orgcode", _Global.getOrgCode());
                    jsonGetMyImage.put("s_gid", sGIDList.get(iCounter));
                } catch (JSONException e) {
                    return false;
                }
                String sData = jsonGetMyImage.toString();

                String CONTENT_AUTHORITY = CsgProviderUtils.getSecureKey();
                bSend.putString("package_name", _Global.getPackageName()) ;
                bSend.putString( "s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0) );
                bSend.putString( "s_quest_num", strQuestForImage );
                bSend.putString( "s_priority", "000" );
                bSend.putString( "s_cuacc", _Global.getUserEmail() );
                bSend.putString( "s_orgcode", _Global.getOrgCode() );
                bSend.putString( "s_function", "s_get_my_image" );
                bSend.putString( "s_forward_to",    "small_data" );
                bSend.putString( "s_get_my_image", sData );
                Uri strServiceURL = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "REQ_LOOKUP_LITE_CALL");
                try {
                    final long lStartTimeLoop = System.currentTimeMillis();
                    if (mContext.getContentResolver().call(strServiceURL, "REQ_LOOKUP_LITE_CALL", CONTENT_AUTHORITY, bSend) == null) {
                        Log.d("table download", "Request image fail");
                        continue;
                    }
                    Log.d("table download", String.valueOf(iMissing) + "||Request image OK sGID:" + sGIDList.get(iCounter));

                    // poll the result on the main thread, for this request's number
                    final String strQuestNum = strQuestForImage;
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String sSecureKey = CsgProviderUtils.getSecureKey();
                            Bundle bResultRequest = new Bundle();
                            bResultRequest.putString("s_quest_num", strQuestNum);
                            Uri uriResult = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + "REQ_LOOKUP_LITE_RESULT");
                            Bundle r = mContext.getContentResolver().call(uriResult, "REQ_LOOKUP_LITE_RESULT", sSecureKey, bResultRequest);
                            if (r == null) {
                                Log.d("table download", "Error");
                            } else if (r.getInt("s_forward_to") == 0) {
                                Log.d("table download", "OK");
                            } else if (r.getInt("iResult") == -3
                                    && System.currentTimeMillis() - lStartTimeLoop < 5000) {
                                // still pending, ask again
                                handler.postDelayed(this, 300);
                            }
                        }
                    });
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Assigns a new s_gid to each row with an empty s_gid, status "20" and mark "C" whose
     * sKeyColumn is non-empty, updating it by _id, adding the current time when it had none and
     * s_common_tabname when sCommonTable is given. Counts rows updated one for one; if an _id
     * update touches more than one row, that GID is overwritten with "--dup--" and the walk stops.
     */
    private int GenGID(boolean bMain, SQLiteOpenHelper helper, String sTable, String sCommonTable, String sKeyColumn) {
        SQLiteDatabase Db = helper.getWritableDatabase();
        Cursor cursor = Db.query(sTable, null, "s_gid =? AND send_status =? AND mark =? ",
                new String[]{"", "20", "C"}, null, null, null, null);
        int iCount = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String sKey = cursor.getString(cursor.getColumnIndex(sKeyColumn));
                    if (sKey != null && !sKey.isEmpty()) {
                        ContentValues values = new ContentValues();
                        values.put("s_gid", _Global.getGID(strTableType));
                        String sTimestamp = cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit"));
                        String sID = cursor.getString(cursor.getColumnIndex("_id"));
                        if (sTimestamp == null || sTimestamp.isEmpty()) {
                            values.put("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0, 0, 0));
                        }
                        if (sCommonTable != null) {
                            values.put("s_common_tabname", sCommonTable);
                        }
                        String[] selectionArgs = {sID};
                        int iAffected = Db.update(sTable, values, "_id =?", selectionArgs);
                        if (iAffected == 1) {
                            iCount++;
                        } else if (iAffected > 1) {
                            // more than one row got the same GID
                            values.put("s_gid", "--dup--");
                            Db.update(sTable, values, "_id =?", selectionArgs);
                            break;
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        Db.close();
        return iCount;
    }

    /**
     * Returns up to iLimit rows, clamped to 3..20, of the current user and organisation whose
     * last_access_time lies within iDays days of their latest access, newest first; the list is
     * empty when the latest access is missing or zero. Example: iDays 7 sets the cutoff at the
     * latest time minus 7 × 86,400,000 = 604,800,000 ms, and iLimit 50 reads at most 20 rows.
     */
    ArrayList<ContentValues> getRecentAccessData(int iDays, int iLimit) {
        ArrayList<ContentValues> list = new ArrayList<>();
        SQLiteDatabase dbReader = this.getReadableDatabase();
        String[] selectionArgs = {_Global.getUserEmail(), _Global.getOrgCode()};
        Cursor cursor = dbReader.query(strTableName, null, "s_cuacc =? " + " AND s_orgcode=? ", selectionArgs,
                null, null, "last_access_time DESC", "1");
        long lLastAccess = 0L;
        boolean bHasAccess = false;
        if (cursor != null && cursor.moveToFirst()) {
            String sLastAccess = cursor.getString(cursor.getColumnIndex("last_access_time"));
            if (sLastAccess != null) {
                // last_access_time is read as a long count of milliseconds, matching the day
                // arithmetic below; a non-numeric value throws NumberFormatException.
                lLastAccess = Long.parseLong(sLastAccess);
                bHasAccess = lLastAccess != 0L;
            }
        }
        if (cursor != null) cursor.close();
        if (bHasAccess) {
            // limit between 3 and 20 rows
            if (iLimit < 3) {
                iLimit = 3;
            }
            int iMaxRows = iLimit > 20 ? 20 : iLimit;
            // 24L makes the product a long, so large day counts do not overflow int.
            String[] selectionArgs2 = {String.valueOf(lLastAccess - iDays * 24L * 60 * 60 * 1000).trim(),
                    _Global.getUserEmail(), _Global.getOrgCode()};
            String sSelection2 = "last_access_time >= ? " + " AND s_cuacc=? " + " AND s_orgcode=? ";
            Cursor cursor2 = dbReader.query(strTableName, null, sSelection2, selectionArgs2, null, null,
                    "last_access_time DESC", String.valueOf(iMaxRows));
            if (cursor2 != null && cursor2.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor2, values);
                    list.add(removeNull(values));
                } while (cursor2.moveToNext());
            }
            if (cursor2 != null) cursor2.close();
        }
        dbReader.close();
        return list;
    }

    /**
     * Background form of the image request: for each missing GID it calls the provider, then polls
     * REQ_LOOKUP_LITE_RESULT on this worker thread with a 300 ms sleep until a null reply,
     * s_forward_to 0, a code other than -3, or 5000 ms since the request. Exceptions skip to the
     * next GID.
     */
    private class RequestListImage extends AsyncTask<ArrayList<String>, Void, String> {
        @Override
        protected String doInBackground(ArrayList<String>... sGIDListParam) {

            ArrayList<String> sGIDList = sGIDListParam[0];
            int iCounter = 0;
            int iMissing = 0;   // number of images not yet in the device
            while (iCounter < sGIDList.size()){
                dbImage mydbImage = new dbImage(mContext);
                String sCategory = mydbImage.getImage(sGIDList.get(iCounter));
                mydbImage.close();

                // A null, "null", "Null" or empty result from getImage means the image is not
                // stored.
                if (isNullString(sCategory) || sCategory.isEmpty()){    // check for not null and empty
                    iMissing++;

                    Bundle bSend = new Bundle();

                    {
                        strQuestForImage = _Global.getGID("request");

                        String sData = "";
                        JSONObject jsonGetMyImage = new JSONObject();
                        try {
                            jsonGetMyImage.put("s_cuacc", _Global.getUserEmail());
                            jsonGetMyImage.put("s_orgcode", _Global.getOrgCode());
                            jsonGetMyImage.put("s_gid", sGIDList.get(iCounter));
                            sData = jsonGetMyImage.toString();
                        } catch (JSONException e) {
                            // A JSON failure skips only this GID.
                            iCounter++;
                            continue;
                        }

                        //  start to service  to    request
                        String CONTENT_AUTHORITY = CsgProviderUtils.getSecureKey();
                        String  STR_SERVICE_REQUEST =  "REQ_LOOKUP_LITE_CALL";
                        bSend.putString("package_name", _Global.getPackageName()) ;
                        bSend.putString( "s_save_timestamp_upd_edit", _Global.CurrentDbDate(0,0,0) );
                        bSend.putString( "s_quest_num", strQuestForImage );
                        bSend.putString( "s_priority", "000" );
                        bSend.putString( "s_cuacc", _Global.getUserEmail() );
                        bSend.putString( "s_orgcode", _Global.getOrgCode() );
                        bSend.putString( "s_function", "s_get_my_image" );
                        bSend.putString( "s_forward_to",    "small_data" );
                        bSend.putString( "s_get_my_image", sData );
                        String methodCall =  STR_SERVICE_REQUEST;
                        Uri strServiceURL    =   Uri.parse("content://com.solverex.csgaccount.contentprovider/" + methodCall);
                        try{
                            long lStartTimeLoop =  System.currentTimeMillis();
                            Bundle r = mContext.getContentResolver().call(strServiceURL,  STR_SERVICE_REQUEST, CONTENT_AUTHORITY, bSend);
                            if (r==null ){    Log.d( "table download","Request image fail" ) ;   }
                            else {
                                Log.d("table download", String.valueOf(iMissing) + "||Request image OK sGID:" + sGIDList.get(iCounter));
                                long lElapseTime = 0 ;

                                boolean bPreventGroupWaitLock = false;

                                while( !bPreventGroupWaitLock ) {

                                    String  sResultServiceURL = "REQ_LOOKUP_LITE_RESULT";
                                    CONTENT_AUTHORITY = CsgProviderUtils.getSecureKey();
                                    bSend = new Bundle();
                                    bSend.putString("s_quest_num",strQuestForImage);
                                    methodCall =   sResultServiceURL     ;
                                    strServiceURL     =   Uri.parse("content://com.solverex.csgaccount.contentprovider/" + methodCall);
                                    r = mContext.getContentResolver().call(strServiceURL,  sResultServiceURL, CONTENT_AUTHORITY, bSend);
                                    if (r==null ){      Log.d("table download", "Error");  bPreventGroupWaitLock = true;   }
                                    else {
                                        int iForwardTo = r.getInt("s_forward_to");
                                        if (iForwardTo == 0){  Log.d("table download", "OK"); bPreventGroupWaitLock = true;  }
                                        else {
                                            int iResultCode =  r.getInt("iResult");
                                            // keep polling only while the request is pending and within 5 seconds
                                            if (iResultCode == -3) {
                                                long lCurrentTime2 =  System.currentTimeMillis();
                                                lElapseTime = lCurrentTime2 - lStartTimeLoop;
                                                if ( lElapseTime >= 5000 ) {
                                                    bPreventGroupWaitLock = true; }
                                            }  else {
                                                bPreventGroupWaitLock = true;
                                            }
                                        }
                                    }
                                    // The sleep also runs after the final poll, so each request
                                    // ends at least 300 ms after its last reply.
                                    Thread.sleep(300); // to rest other task
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                //  repeat different row to request other one
                iCounter++;
            }
            return "" ;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("table download" , "finish") ;
        }
    }
    /**
     * Returns a copy without the keys whose value is null or the text null or Null; the input is
     * left unchanged, and the loop walks the input, so removing from the copy is allowed.
     */
    private ContentValues removeNull(ContentValues cv){
        ContentValues cv2 = new ContentValues(cv);
        for (String key : cv.keySet()){
            if(cv.getAsString(key) == null || cv.getAsString(key).equals("null") || cv.getAsString(key).equals("Null")){
                cv2.remove(key);
            }
        }
        return cv2;
    }
    private boolean isNullString(String sString){
        //for check string return  true is null or "Null" or "null" while string
        return  (  (sString == null)  || (sString.equals("null")) ||(sString.equals("Null"))  )   ;
    }

    /**
     * Uses the cursor's column names as the schema: each column the JSON has is copied as a
     * string, absent keys are skipped through the caught JSONException, and a JSON null becomes
     * the text null, which removeNull then drops. Returns null when either argument is null.
     */
    ContentValues extract_toCursorScheme(Cursor cursor, JSONObject Jsonobj) {
        if (Jsonobj == null) {    return null;}
        if (cursor == null){    return null;}

        ContentValues cvValues = new ContentValues();
        int iColCount = cursor.getColumnCount();
        for (int i = 0; i < iColCount; i++) {
            try {
                String sFill = Jsonobj.getString(cursor.getColumnName(i));
                cvValues.put(cursor.getColumnName(i), sFill);
            } catch (JSONException e) {
            }
        }
        cvValues =  removeNull(cvValues);  // Must be before the value is inserted to the database
        return cvValues;
    }
    /**
     * Writes every non-null value of cvValues into Jsonobj as a string and returns that same
     * object, so the caller's JSON is changed in place; a null argument returns null.
     */
    JSONObject merge_toJson(ContentValues cvValues, JSONObject Jsonobj) {

        if (Jsonobj == null) {    return null;}
        if (cvValues == null){    return null;}


        //  copy the non-null values into the JSON object
        ContentValues values =  removeNull(cvValues);
        for (String column : values.keySet()){
            try {
                String sFill = cvValues.getAsString(column); Jsonobj.put(column, sFill);
            } catch (JSONException e) { e.printStackTrace(); }
        }
        return Jsonobj;
    }
}
