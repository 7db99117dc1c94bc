/*
 * Helpers that talk to an external account app's content provider through ContentResolver.call and
 * convert data between cursors, ContentValues, Bundles and JSON for that exchange. getCUACC stores
 * the provider's secure key with setSecureKey. getDataFromProvider, GeneralCallProvider,
 * RequestFromCloud and SignOut read it back with getSecureKey and pass it with their calls;
 * RequestFromCloud and SignOut stop early when it is empty. getCUACC and SignOut retry until an
 * answer comes or intToRetry seconds pass, and both use the same static Time fields to measure
 * this. The rest formats numbers and date text, decodes thumbnails, posts notifications, hashes
 * text and edits JSON attachment lists.
 */
package com.solverex.epilepsydiary5;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so the instance methods (getCUACC, SignOut, the thumbnail, hashing and
 * attachment helpers and others) keep no per-object state and any instance gives the same results.
 */
public class CsgProviderUtils {

    /**
     * Sent as provider_version_code by getCUACC and GeneralCallProvider, and returned by
     * getMinProviderVersion for the version check.
     */
    private static int PROVIDER_VERSION_CODE_VAL = 1;

	private static String CSG_SUPPORTER_MAIL_ADDRESS = "support@mail.example";
	/**
	 * Recipient used by sendFeedBack.
	 */
	private static String strSupportMailAddress = CSG_SUPPORTER_MAIL_ADDRESS;
	/**
	 * Set by putCusInfo and created on first use by getCusInfo.
	 */
	private static Bundle bdCusInfo;

    /**
     * Column-name prefix: the toJsonCSGScheme and toJaCSGScheme methods keep only columns whose
     * first two characters equal it. "_s_jdata" starts with "_s", so it never matches.
     */
    private static final String UPLOAD_SERVER_COLUMN = "s_";
    /**
     * Prefix of the SharedPreferences switches read by toJsonAllowedPlainJSON: "Allowed_" plus a
     * priority gates a whole row, and "Allowed_" plus priority, "-" and a column name gates one
     * column.
     */
    private static final String ALLOWED = "Allowed_";

	private static int[] COLORS = {Color.rgb(255, 5, 0), Color.rgb(255, 136, 0), Color.rgb(99, 255, 0),
			Color.rgb(203, 0, 192), Color.rgb(74, 176, 24), Color.rgb(166, 245, 255), Color.rgb(3, 77, 230),
			Color.rgb(255, 224, 0), Color.rgb(255, 205, 253), Color.rgb(255, 0, 228), Color.rgb(252, 255, 0),
			Color.rgb(0, 255, 255)};

	/**
	 * Wraps the position over the 12 colours, so position 13 gives index 1. The position must not
	 * be negative, because Java's % keeps the sign and the index would then be negative.
	 */
	static int getChartColor(int position){
		return COLORS[position % COLORS.length];
	}
	
    private static boolean boolPleaseInit = true;

    /**
     * Clears boolPleaseInit and stamps timeLastTimerSetting with the current time.
     */
    private static void Reinit() {
    	boolPleaseInit = false;
    	
    	timeLastTimerSetting.setToNow();
    }

    static boolean sendFeedBack(Context context, String strSubject, String strBody){
    	
    	return sendEmail(context, strSupportMailAddress, strSubject, strBody);
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to apps that send mail. A true result
     * means only that the chooser started; the user may still cancel. It is false only when no
     * activity can take the intent, and a toast then says so.
     */
    private static boolean sendEmail(Context ctx, String emailAddress, String emailSubject, String emailBody) {
    	boolean bSent = false;
    	
        Intent WhatItem = new Intent(Intent.ACTION_SENDTO);
        Uri UriData = Uri.parse("mailto:" + emailAddress);
        WhatItem.setData(UriData);
        WhatItem.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        WhatItem.putExtra(Intent.EXTRA_TEXT, emailBody);

        try {
        	ctx.startActivity(Intent.createChooser(WhatItem, ctx.getResources().getString(R.string.sending_mail_with)));
        	bSent = true;
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(ctx, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }

        return bSent;
    }
    
    /**
     * Selects rows whose s_gid equals the empty string, with send_status "10" and mark "C". A row
     * with no s_code_inumber is only counted. A row that has one gets a fresh GID from
     * _Global.getGID("db"). The return value is the number of rows without s_code_inumber, not the
     * number updated. The 500 ms sleep runs for every row, so 4 rows block the calling thread for
     * at least 2 seconds.
     */
    static int genDbGID(SQLiteOpenHelper oHelper, String sTableName) {
    	int dataUpdated = 0;
    	
    	SQLiteDatabase dbToRead = oHelper.getWritableDatabase();
    	Cursor csr = dbToRead.query(sTableName, null, "s_gid =? AND send_status =? AND mark =? ", 
    			new String[]{"", "10", "C"}, null, null, null, null);

    	if (csr.moveToFirst()) {
    		do {
        		String sInBoxId = csr.getString(csr.getColumnIndex(BaseColumns._ID));
        		String sInbox_InvoiceuNumber = csr.getString(csr.getColumnIndex("s_code_inumber"));

        		String sGID = csr.getString(csr.getColumnIndex("s_gid"));
        		//set s_gid if it is empty and s_code_inumber is set
        		if (sInbox_InvoiceuNumber == null || sInbox_InvoiceuNumber.isEmpty()) {
        			dataUpdated++;
        		} else {
	        		if (sGID == null || sGID.isEmpty() ) {
	    		    	ContentValues cv = new ContentValues(); 

	    		    	cv.put("s_gid", _Global.getGID("db"));
	    		    	dbToRead.update(sTableName, cv, BaseColumns._ID + " =?" , new String[]{sInBoxId});

	        		}
        		}

        		try {
        			Thread.sleep(500);
        		} catch(InterruptedException ex) {
        			ex.printStackTrace();
        		}

    		} while (csr.moveToNext());
    	}
    	csr.close();

    	return dataUpdated;
    }
    
    /**
     * Calls GET_CUACC until the answer is non-null and its iResult is not -3. Between failed tries
     * it sends RESTART_HANDLER and sleeps 500 ms. The loop also stops after intToRetry seconds.
     * The final iResult then decides what happens to the secure key and the saved user profile.
     */
    Bundle getCUACC(Context ctx){
    	
		Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/GET_CUACC");
    	ContentResolver resolver = ctx.getContentResolver();
    	Bundle mbundle = new Bundle();
    	
    	mbundle.putString("pv_case_number", _Global.getGID("case"));
    	mbundle.putString("package_name", _Global.getPackageName());
    	mbundle.putInt("provider_version_code", PROVIDER_VERSION_CODE_VAL);

    	Bundle result = null;

    	// Starts the clock for the retry limit. timeToRetryCalling is static and shared with
    	// SignOut, so a SignOut loop that starts while this loop runs resets this loop's start
    	// time as well.
    	timeToRetryCalling.setToNow();
    	boolean boolError;

    	try {
    		do{
    			result = resolver.call(uri, "GET_CUACC", "", mbundle);

    			if (result == null || result.getInt("iResult") == -3)
    				boolError = true;
    			else
    				boolError = false;

    			if (boolError) {
    				//Restart Handler
    				resolver.call(uri, "RESTART_HANDLER", "", mbundle);

    				try {
    					Thread.sleep(500);
    				} catch(InterruptedException ex) {
    					ex.printStackTrace();
    				}
    			}

    			timeCurrent.setToNow();
    			// Past the time limit this sends a last RESTART_HANDLER and ends the loop; a
    			// missing result then counts as the provider's -3 answer.
    			if ((int) TimeUnit.MILLISECONDS.toSeconds(timeCurrent.toMillis(true) - timeToRetryCalling.toMillis(true)) >= intToRetry)
    			{
    				//Restart Handler
    				resolver.call(uri, "RESTART_HANDLER", "", mbundle);
    				if (result == null) { result = new Bundle(); result.putInt("iResult", -3); }
    				boolError = false;
    			}

    		}while (boolError);
    	}
    	catch (Exception e) {
    		// An exception from any call in the loop, including RESTART_HANDLER, is treated as the
    		// -3 answer.
    		result = new Bundle();
    		result.putInt("iResult", -3);
    	}
    	
    	// Bundle.getInt returns 0 for a missing key, so an answer without iResult takes the
    	// success branch.
    	switch(result.getInt("iResult")){
    	case 0:
    		// On success the returned secure key becomes current, and the whole answer bundle is
    		// saved as the user profile.
    		setSecureKey(result.getString("secure_key"));
    		_Global.SaveUserProfile(ctx, result);
    		
    		break;
    		
    	case -3:
    		// "N/A" is not empty, so the isEmpty guards in RequestFromCloud and SignOut let calls
    		// through with it.
    		setSecureKey("N/A");
    		break;
    		
    	case -2:
    		// For -2 only the toast appears; the secure key and the profile keep their earlier
    		// values.
    		Toast.makeText(ctx, "Provider too old.",  Toast.LENGTH_LONG).show();	

    		break;
    		
    	default:
    		// Any other code clears the key and marks the saved profile with iResult 4, the same
    		// mark that SignOut writes.
    		setSecureKey("");

    		Bundle bundle = _Global.getUserProfile();
    		bundle.putInt("iResult", 4);

    		_Global.SaveUserProfile(ctx, bundle);
    		break;
    	}
    	
    	return result;
    }

	/**
	 * The dialog is built on the application context, so it can show without an activity in front.
	 * UPDATE opens the market URL. REMIND LATER is added only when UpdateRequired is false. The
	 * key listener returns true for every key, so it consumes all keys, and Back dismisses the
	 * dialog even when the update is required.
	 */
	private static void NewUpdateFound(final Context ctx, final String appOnMarketUrl, final boolean UpdateRequired) {
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(ctx.getApplicationContext());
		alertDlgBuilder.setPositiveButton("UPDATE",
				new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface dialog, int id) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(appOnMarketUrl));
				ctx.startActivity(marketIntent);
			}
		});

		if (!UpdateRequired) {
			alertDlgBuilder.setNeutralButton("REMIND LATER",
					new DialogInterface.OnClickListener() {	
						public void onClick(DialogInterface dialog, int id) {
							//Skip Update Version
							dialog.cancel();
						}
					});
		}

		alertDlgBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					dialog.dismiss();
				}

				return true;
			}
		});

		alertDlgBuilder.setTitle(R.string.app_name);
		alertDlgBuilder.setIcon(R.mipmap.ic_launcher);
		alertDlgBuilder.setMessage("New version available. Please update.");

		AlertDialog alertDlg = alertDlgBuilder.create();
		// This window type lets a dialog built on the application context appear over other
		// windows instead of needing an activity token.
		alertDlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDlg.show();
	}

	/**
	 * Asks the provider, through GET_CALL_METHOD_RESULT, how the caller's last call ended. The
	 * result has three states. null means the caller should not retry: the provider gave no
	 * answer, an update prompt was shown, or sign-in is needed. true means a retry may help; this
	 * covers an empty answer, -3, and any other code. RequestFromCloud retries once only when the
	 * result is non-null.
	 */
	static Boolean getCallPvError(String sCaller, Context ctx, String strSecureKey, String sCaseNumber) {
		Boolean boolReturn = true;
		
		Bundle bd = new Bundle();

		bd.putString("pv_case_number", sCaseNumber);
		bd.putString("package_name", _Global.getPackageName());

		Uri uriError = Uri.parse("content://com.solverex.csgaccount.contentprovider/GET_CALL_METHOD_RESULT");
		ContentResolver resolver = ctx.getContentResolver();

		Bundle bdReturned = resolver.call(uriError, "GET_CALL_METHOD_RESULT", strSecureKey, bd);

		if (bdReturned == null) {
			boolReturn = null;
			_Global.setStrToastMsg(sCaller + " Waiting for Account Manager");
		} else {
			if (bdReturned.size() == 0) {
				_Global.setStrToastMsg(sCaller + " Provider result error.");
			} else {
				if (bdReturned.getInt("iResult") != -3) {
					// 11 shows the update dialog with REMIND LATER, and 12 shows it without. Both
					// use the package name from sResult, or this app's own package when sResult is
					// absent.
					if (bdReturned.getInt("iResult") == 11) {
						String sRetPackageName = bdReturned.getString("sResult");
						String sParamPackage = sRetPackageName==null?ctx.getApplicationContext().getPackageName():sRetPackageName;
						boolReturn = null;
						NewUpdateFound(ctx, "market://details?id=" + sParamPackage, false);
					} else if (bdReturned.getInt("iResult") == 12) {
						String sRetPackageName = bdReturned.getString("sResult");
						String sParamPackage = sRetPackageName==null?ctx.getApplicationContext().getPackageName():sRetPackageName;
						boolReturn = null;
						NewUpdateFound(ctx, "market://details?id=" + sParamPackage, true);
					} else if (bdReturned.getInt("iResult") == 4) {
						boolReturn = null;
						if (_Global.boolOpenMainApp) {
							_Global.boolOpenMainApp = false;
							Intent intent = new Intent(ctx, SignInActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ctx.startActivity(intent);
						}
					}
				}
			}
		}

		return boolReturn;
	}

    
    /**
     * Sends RESTART_HANDLER and then GET_PROVIDER_VERSION with the minimum version this app
     * accepts. Any exception from either call is swallowed and gives null, which
     * checkProviderVersion treats as a failed check.
     */
    private static Bundle getProviderVersion(ContentResolver resolver){
    	Bundle bundleReturned = null;
    	
    	Bundle bd = new Bundle();
    	
    	bd.putInt("provider_version_code", getMinProviderVersion());

    	bd.putString("pv_case_number", _Global.getGID("case"));
    	bd.putString("package_name", _Global.getPackageName());

    	Uri uriError = Uri.parse("content://com.solverex.csgaccount.contentprovider/GET_PROVIDER_VERSION");
    	
    	try {
			resolver.call(uriError, "RESTART_HANDLER", "", bd);
			
			bundleReturned = resolver.call(uriError, "GET_PROVIDER_VERSION", "", bd);
		} catch (Exception e) {

		}
    	
    	return bundleReturned;

    }
    
    /**
     * The secure key is passed in the sortOrder slot of query. An empty sRequestPrioritys returns
     * all inbox rows; otherwise rows are filtered by s_quest_num. A non-empty cursor comes back
     * positioned on its first row, ready for toBundle or the JSON converters. The cursor may be
     * null, and the caller must close it.
     */
    public static Cursor getDataFromProvider(Context ctx, String sRequestPrioritys) {
		ContentResolver resolver = ctx.getContentResolver();

		Cursor cursor;

		if (sRequestPrioritys.isEmpty()) {
		    cursor = resolver.query(CsgConstants.pv_path.INBOXS_CONTENT_URI, null, null, null, getSecureKey());
		} else {
		    cursor = resolver.query(CsgConstants.pv_path.INBOXS_CONTENT_URI, null, "s_quest_num =? ", 
			    new String[] { sRequestPrioritys }, getSecureKey());
		}

		if (cursor != null && cursor.getCount() > 0) cursor.moveToFirst();

		return cursor;
	    }
    
    /**
     * Copies a fixed set of twelve columns from the current row as strings. The cursor must be on
     * a row and must contain every named column.
     */
    static Bundle toCSGSchemeBundle(Cursor cursor) {
		Bundle ret = new Bundle();
	
		int iCnt = 0;
		iCnt = cursor.getColumnCount();
	
		ret.putString("_s_jdata", cursor.getString(cursor.getColumnIndex("_s_jdata")));
		ret.putString("s_gid", cursor.getString(cursor.getColumnIndex("s_gid")));
		ret.putString("s_save_timestamp_upd_edit", cursor.getString(cursor.getColumnIndex("s_save_timestamp_upd_edit")));
		ret.putString("s_create_timestamp", cursor.getString(cursor.getColumnIndex("s_create_timestamp")));
		ret.putString("s_priority", cursor.getString(cursor.getColumnIndex("s_priority")));
	
		ret.putString("s_db_name", cursor.getString(cursor.getColumnIndex("s_db_name")));
		ret.putString("s_table_type", cursor.getString(cursor.getColumnIndex("s_table_type")));
		ret.putString("s_common_tabname", cursor.getString(cursor.getColumnIndex("s_common_tabname")));
		ret.putString("s_doctype", cursor.getString(cursor.getColumnIndex("s_doctype")));
		ret.putString("s_cuacc", cursor.getString(cursor.getColumnIndex("s_cuacc")));
		ret.putString("s_orgcode", cursor.getString(cursor.getColumnIndex("s_orgcode")));

		ret.putString("_plain_app_upload_field", cursor.getString(cursor.getColumnIndex("_plain_app_upload_field")));
	
		return ret;
    }

    /**
     * ContentValues.getAsString gives null for an absent key, so missing keys appear in the bundle
     * with null values instead of failing.
     */
    static Bundle toCSGSchemeBundle(ContentValues cv) {
		Bundle ret = new Bundle();
	
		ret.putString("_s_jdata", cv.getAsString("_s_jdata"));
		ret.putString("s_gid", cv.getAsString("s_gid"));
		ret.putString("s_save_timestamp_upd_edit", cv.getAsString("s_save_timestamp_upd_edit"));
		ret.putString("s_create_timestamp", cv.getAsString("s_create_timestamp"));
		ret.putString("s_priority", cv.getAsString("s_priority"));
	
		ret.putString("s_db_name", cv.getAsString("s_db_name"));
		ret.putString("s_table_type", cv.getAsString("s_table_type"));
		ret.putString("s_common_tabname", cv.getAsString("s_common_tabname"));
		ret.putString("s_doctype", cv.getAsString("s_doctype"));
		ret.putString("s_cuacc", cv.getAsString("s_cuacc"));
		ret.putString("s_orgcode", cv.getAsString("s_orgcode"));

		ret.putString("_plain_app_upload_field", cv.getAsString("_plain_app_upload_field"));
	
		return ret;
    }

    /**
     * Each column keeps its native type under its own name. Null and blob columns leave no key, so
     * a missing key in the bundle means the row held null or binary data there.
     */
    public static Bundle toBundle(Cursor cursor) {
		Bundle ret = new Bundle();

		int iCnt = cursor.getColumnCount();

		for (int i = 0; i < iCnt; i++) {
			switch (cursor.getType(i)) {
			case Cursor.FIELD_TYPE_INTEGER:
				ret.putInt(cursor.getColumnName(i), cursor.getInt(i));
				break;

			case Cursor.FIELD_TYPE_FLOAT:
				ret.putFloat(cursor.getColumnName(i), cursor.getFloat(i));
				break;

			case Cursor.FIELD_TYPE_STRING:
				ret.putString(cursor.getColumnName(i), cursor.getString(i));
				break;

			default:
				//null and blob columns are skipped
				break;
			}
		}

		return ret;
    }

	/**
	 * This depends on column order, not on names: it keeps the columns that lie strictly between
	 * s_gid and _s_jdata. For columns _id, s_gid, a, b, _s_jdata the result holds a and b. With no
	 * s_gid column the result is empty. If _s_jdata does not follow s_gid, every column after
	 * s_gid is taken. In org.json, putting a null value removes the key, so null columns are
	 * absent.
	 */
	public static JSONObject CSGSchemeJSON0(Cursor cursor) {
		JSONObject jo = new JSONObject();

		try {
			int iCnt = cursor.getColumnCount();
			int i = 0;

			//find the s_gid column
			while (i < iCnt && !cursor.getColumnName(i).equals("s_gid")) i++;

			//take the columns after s_gid up to _s_jdata
			for (i++; i < iCnt && !cursor.getColumnName(i).equals("_s_jdata"); i++) {
				jo.put(cursor.getColumnName(i), cursor.getString(i));
			}

		}catch (JSONException e) {
			jo = new JSONObject();
			e.printStackTrace();
		}
		return jo;
	}


	/**
	 * setDecimalDigit rebuilds all six formatters. Format creates only dfAmtBase, dfAmtFull and
	 * dfQtyFull on its own, so the price formatters exist only after setDecimalDigit has run.
	 */
	static DecimalFormat dfAmtBase, dfAmtFull, dfQtyBase, dfQtyFull, dfPriceBase, dfPriceFull;
	
    /**
     * Generic provider call in which the method name equals the URI path. It adds the standard
     * keys to the caller's own bundle, so the caller sees them afterwards. The secure key goes in
     * the arg slot. Any exception gives null, so a caller cannot tell a thrown error from an empty
     * answer.
     */
    static Bundle GeneralCallProvider(Context ctx, String strRootPath, Bundle bdReq) {
    	Bundle result = null;

        String strSecureKey = getSecureKey();

    	Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/" + strRootPath);
    	
    	ContentResolver resolver = ctx.getContentResolver();

		if (bdReq == null) bdReq = new Bundle();
		
    	bdReq.putString("pv_case_number", _Global.getGID("case"));
    	bdReq.putString("package_name", _Global.getPackageName());
    	bdReq.putString("v_path", strRootPath);
		bdReq.putInt("provider_version_code", PROVIDER_VERSION_CODE_VAL);
		
		try {
    		result = resolver.call(uri, strRootPath, strSecureKey, bdReq);
		} catch (Exception e) {
			result = null;
		}
		
    	return result;
    }


	/**
	 * Format turns smart formatting off after the first amount with a fraction, and it stays off
	 * until this is called with true.
	 */
	static void resetAmtToSmartFormat(boolean booldo) {
		boolUseAmtSmartFormat = booldo;
	}
	
	/**
	 * The digit counts and the suffix strings start out matching: 2 digits give ".00", and 0
	 * digits give "".
	 */
	private static int intAmtDigit = 2, intPriceDigit = 2, intQtyDigit = 0;
	private static String strAmtDigit = ".00";
	private static String strPriceDigit = ".00";
	private static String strQtyDigit = "";



	/**
	 * new char[n] holds n NUL characters, and replacing them with "0" gives n zeros. An amtDigit
	 * of 3 makes ".000" and the pattern "###,###,##0.000". A count of zero or less gives no
	 * decimal part.
	 */
	static void setDecimalDigit(int amtDigit, int priceDigit, int qtyDigit) {
		intAmtDigit = amtDigit;
		intPriceDigit = priceDigit;
		intQtyDigit = qtyDigit;
	
		if (intAmtDigit > 0) strAmtDigit = "." + new String(new char[intAmtDigit]).replace("\0", "0");
		else strAmtDigit = "";
	
		if (intPriceDigit > 0) strPriceDigit = "." + new String(new char[intPriceDigit]).replace("\0", "0");
		else strPriceDigit = "";
	
		if (intQtyDigit > 0) strQtyDigit = "." + new String(new char[intQtyDigit]).replace("\0", "0");
		else strQtyDigit = "";

		dfAmtBase = new DecimalFormat("###,###,##0");
		dfAmtFull = new DecimalFormat("###,###,##0" + strAmtDigit);

		dfQtyBase = new DecimalFormat("##0");
		dfQtyFull = new DecimalFormat("##0" + strQtyDigit);

		dfPriceBase = new DecimalFormat("##,##0");
		dfPriceFull = new DecimalFormat("##,##0" + strPriceDigit);
	}

    
    /**
     * Multipliers for the whole-number tests in Format. Amounts and prices use 100.
     */
    private static int intAmtBase = 100;
    private static int intPriceBase = 100;
    private static int intQtyBase = 0;

	private static boolean boolUseAmtSmartFormat = true;
	/**
	 * Types 1, 2 and 3 pick the amount, price and quantity formatters. Any other type returns "".
	 */
	public static String Format(int iDataType, double doValue) {
		String sFormattedValue = "";
    	
		if (dfAmtBase == null) 
        	dfAmtBase = new DecimalFormat("###,###,##0");

        if (dfAmtFull == null) 
        	dfAmtFull = new DecimalFormat("###,###,##0" + strAmtDigit);

        if (dfQtyFull == null) 
        	dfQtyFull = new DecimalFormat("##0" + strQtyDigit);
       
    	switch (iDataType) {
    	case 1:
			//Use smart decimal check before format
			if (boolUseAmtSmartFormat && (intAmtBase * doValue) % intAmtBase == 0) {
				sFormattedValue = dfAmtBase.format(doValue);
				boolUseAmtSmartFormat = true;
			} else {
				sFormattedValue = dfAmtFull.format(doValue);
				boolUseAmtSmartFormat = false;
			}
    		break;

    	case 2:
			// Both branches use dfPriceFull, so prices always show strPriceDigit decimals.
			if ((intPriceBase * doValue) % intPriceBase == 0)
				sFormattedValue = dfPriceFull.format(doValue);
			else 
				sFormattedValue = dfPriceFull.format(doValue);
    		break;

    	case 3:
			// With intQtyBase 0 the double expression 0.0 % 0 is NaN, and NaN never equals 0, so
			// quantities always go through dfQtyFull.
			if ((intQtyBase * doValue) % intQtyBase == 0)
				sFormattedValue = dfQtyBase.format(doValue);
			else 
				sFormattedValue = dfQtyFull.format(doValue);
    		break;

		default:
			break;
    	}
    	
    	return sFormattedValue;
	}
    

	/**
	 * Reads the static int field with that name from R.layout by reflection, which gives the
	 * layout resource id. The argument to getInt is ignored for a static field. An unknown name
	 * ends in a RuntimeException that wraps the reflection error.
	 */
	public static int getInputID(String name) {
		try {
		    Field idField = R.layout.class.getDeclaredField(name);
		    return idField.getInt(idField);
		} catch (Exception e) {
		    throw new RuntimeException("No resource ID found for: " + name + " / " + R.layout.class, e);
		}
    }
 
	/**
	 * Both patterns are applied with Locale.US, so month and day names are always English. Text
	 * that does not parse is replaced by the current moment, so the result never shows that the
	 * input was bad.
	 */
	public static String myConvertDateFormat(String strSourceDateData, String strSrcFormat, String strTgtFormat){
		SimpleDateFormat sdf = new SimpleDateFormat(strSrcFormat, Locale.US);

		Date dateToFormat = null; 

		try {
			dateToFormat = sdf.parse(strSourceDateData);
		} catch (ParseException e) {
			e.printStackTrace();
			dateToFormat = new Date();
		}

		sdf = new SimpleDateFormat(strTgtFormat, Locale.US);
		
		return sdf.format(dateToFormat);
    }
	
	/**
	 * When isBE_USED is set, the Gregorian year is rebuilt as four digits from yyyy-MM-dd and 543
	 * is added to it. Then every occurrence of that four-digit text in the formatted output is
	 * replaced: year 2000 becomes 2543. A target pattern without a four-digit year is left
	 * unchanged.
	 */
	public static String myConvertDateFormatBECEx(String strSourceDateData, String strSrcFormat, String strTgtFormat){
		SimpleDateFormat sdf = new SimpleDateFormat(strSrcFormat, Locale.US);

		Date dateToFormat = null; 

		try {
			dateToFormat = sdf.parse(strSourceDateData);
		} catch (ParseException e) {
			e.printStackTrace();
			dateToFormat = new Date();
		}

		sdf = new SimpleDateFormat(strTgtFormat, Locale.US);
		
		String strToReturn = sdf.format(dateToFormat);

		if (_Global.isBE_USED()) {
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

			strSourceDateData = sdf.format(dateToFormat);
		
			Integer iBEYear = 543 + Integer.valueOf(strSourceDateData.substring(0, 4));
			strToReturn = strToReturn.replace(strSourceDateData.substring(0, 4), String.valueOf(iBEYear));
		}
		
		return strToReturn;
    }
	
    private static int iDefaUsePopupInput = 1;
    private static int iDefaUseActivity = 1;

	public static int getDefaUsePopupInput() {
		return iDefaUsePopupInput;
	}

	public static int getDefaUseActivity() {
		return iDefaUseActivity;
	}

	/**
	 * Stores the caller's bundle itself, so later edits by the caller show up through getCusInfo.
	 * It always returns -1.
	 */
	public static int putCusInfo(Bundle bdReqDetail) {
	
		int iResult = -1;

		bdCusInfo = bdReqDetail;
    	
		return iResult;
    }
	
    /**
     * When nothing has been stored, creates a bundle with an empty cus_code so callers can read
     * that key.
     */
    public static Bundle getCusInfo() {
    	if (bdCusInfo == null) {
    		bdCusInfo = new Bundle();
    		bdCusInfo.putString("cus_code", "");
    	}

    	return bdCusInfo;
    }

	//Request - data ---------------------------------------------------------------------------------------------------------------------------------
    static Bundle bdReqDataDetail = new Bundle();
	private static boolean boolHasReqDataQueue = false;
	private static int intCurrentReqGet_DataKey = 0;

	//Post - data ---------------------------------------------------------------------------------------------------------------------------------
	public static Bundle bd_PostMoreData = new Bundle();
	private static boolean boolHasReq_PostDataQueue = false;
	private static int intCurrentReq_PostDataKey = 0;

	private static Cursor cursorReqQueue = null;
	private static String strOutboxSchemaVersion = "";
	private static Uri uriOrgLogo = null;
	//------------------------------------------------------------------------------

	static String RequestFromCloud(Context ctx, String sTableGID, String sQuestNum, String strPriority, String sCommonTabName, String sWhere, String sArgs, int iResetSequence, boolean boolTesting) {
		// Despite its name, strQuestNum holds the secure key. With no key the method returns null
		// without calling. Otherwise the result is the s_quest_num from the provider's answer. It
		// is "" when no answer came or the answer had no s_quest_num, and null when an exception
		// was thrown.
		String strQuestNum = getSecureKey();
		if (strQuestNum.isEmpty()) return null;

		Bundle bdReq_data = new Bundle();

		Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/REQ_DATA_FROM_CLOUD");

    	String strCaseNumber = _Global.getGID("case");
    
		bdReq_data.putString("pv_case_number", strCaseNumber);
		bdReq_data.putString("package_name", _Global.getPackageName());

		if (boolTesting)
			bdReq_data.putString("s_testing", "1");

		bdReq_data.putString("send_status", "40");

		bdReq_data.putString("s_req_response", "waiting");

		bdReq_data.putString("s_gid", sTableGID);

		bdReq_data.putString("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0, 0, 0));
		bdReq_data.putString("s_quest_num", sQuestNum);
		bdReq_data.putString("s_priority", strPriority);

		bdReq_data.putString("s_common_tabname", sCommonTabName);

		bdReq_data.putString("s_req_where", sWhere);
		bdReq_data.putString("s_req_args", sArgs);

		// Logs the whole request, including the where clause and its arguments.
		Log.d("table download", bdReq_data.toString());

		String strReturn = "";

		try {
			ContentResolver resolver = ctx.getContentResolver();

			Bundle bdReturned = resolver.call(uri, "REQ_DATA_FROM_CLOUD", strQuestNum, bdReq_data);

			//Check pv error
			if (bdReturned == null) {
				// A missing answer is retried once, unless getCallPvError returns null to say that
				// a retry would not help.
				if (getCallPvError("REQ_DATA_FROM_CLOUD", ctx, strQuestNum, strCaseNumber) != null)
					bdReturned = resolver.call(uri, "REQ_DATA_FROM_CLOUD", strQuestNum, bdReq_data);
			}

			if (bdReturned == null) {
				if (_Global.boolOpenMainApp)
					Toast.makeText(ctx, "Request error...please retry...", Toast.LENGTH_LONG).show();
			} else {
				String sReturnedQuestNum = bdReturned.getString("s_quest_num");
				if (sReturnedQuestNum != null) {
					strReturn = sReturnedQuestNum;
				}
			}

		} catch (Exception e) {
			strReturn = null;
		}

    	return strReturn;
        
    }

    static String RequestFromCloud(Context ctx, String sTableGID, String sQuestNum, String strPriority, String sCommonTabName, boolean boolTesting) {
		// Same exchange as the other overload, but without a where clause or arguments. It returns
		// null before calling when the key or sCommonTabName is empty.
		String strQuestNum = getSecureKey();
		if (strQuestNum.isEmpty()) return null;

		if (sCommonTabName == null ||
				(sCommonTabName != null && sCommonTabName.isEmpty())) return null;
    			
		Bundle bdReq_data = new Bundle();

		// Each null id gets its own _Global.getGID("request") call, so the request number and
		// table GID produced here may differ. A null priority becomes "555".
		if (sQuestNum == null) sQuestNum = _Global.getGID("request");
		if (sTableGID == null) sTableGID = _Global.getGID("request");
		if (strPriority == null) strPriority = "555";
		
    	String strCaseNumber = _Global.getGID("case");

		bdReq_data.putString("pv_case_number", strCaseNumber);
		bdReq_data.putString("package_name", _Global.getPackageName());

		if (boolTesting)
			bdReq_data.putString("s_testing", "1");
    	
		bdReq_data.putString("send_status", "40");

		bdReq_data.putString("s_req_response", "waiting");
		bdReq_data.putString("s_gid", sTableGID);
		bdReq_data.putString("s_save_timestamp_upd_edit", _Global.CurrentDbDate(0, 0, 0));

		bdReq_data.putString("s_quest_num", sQuestNum);
		bdReq_data.putString("s_priority", strPriority);

		bdReq_data.putString("s_common_tabname", sCommonTabName);

		Uri uri = Uri.parse("content://com.solverex.csgaccount.contentprovider/REQ_DATA_FROM_CLOUD");
    	
    	String strReturn = "";

    	try {
			ContentResolver resolver = ctx.getContentResolver();

			Bundle bdReturned = resolver.call(uri, "REQ_DATA_FROM_CLOUD", strQuestNum, bdReq_data);
			
			//Check pv error
			if (bdReturned == null) {
				if (getCallPvError("REQ_DATA_FROM_CLOUD", ctx, strQuestNum, strCaseNumber) != null)
					bdReturned = resolver.call(uri, "REQ_DATA_FROM_CLOUD", strQuestNum, bdReq_data);
			}

			if (bdReturned == null) {
				if (_Global.boolOpenMainApp)
					Toast.makeText(ctx, "Request error...please retry...", Toast.LENGTH_LONG).show();
			} else {
				String sReturnedQuestNum = bdReturned.getString("s_quest_num");
				if (sReturnedQuestNum != null) {
					strReturn = sReturnedQuestNum;
				}
			}

		} catch (Exception e) {
			strReturn = null;
		}

    	return strReturn;
        
    }

    /**
     * The first decode reads only the bounds and allocates no pixels. A width or height of -1
     * means the file could not be decoded, and null is returned. Size 1 aims at 55 px and size 2
     * at 256 px on the longer side; any other value decodes at full size. For a 4000×3000 image,
     * size 1 gives 4000/55 = 72, a sample size of 64 and about 62×46 px. Size 2 gives 4000/256 =
     * 15, a sample size of 8 and 500×375 px.
     */
    Bitmap getThumbNailByPath(String strFullPathName, int ThumbNailSize) throws FileNotFoundException, IOException {

    	double dReduce = 1;

    	int iScale = 1;
    	int iReduceWidth = 55;

		final BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		bmOptions.inDither = true;
		bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

    	BitmapFactory.decodeFile(strFullPathName, bmOptions);
		
    	if (bmOptions.outWidth != -1 && bmOptions.outHeight != -1) {
    			iScale = (bmOptions.outHeight > bmOptions.outWidth) ?  bmOptions.outHeight : bmOptions.outWidth;
    			
    			switch (ThumbNailSize) {
    			case 1:
	    			if (iScale > iReduceWidth) {
	    				iScale = iScale / iReduceWidth;
	    				dReduce = iScale;
	    			}
					break;

    			case 2:
	    			iReduceWidth = 256;
	    			if (iScale > iReduceWidth) {
	    				iScale = iScale / iReduceWidth;
	    				dReduce = iScale;
	    			}
		    		break;
				
    			default:
    				break;
    			}

		    	final BitmapFactory.Options bmDecodeOptions = new BitmapFactory.Options();
		    	bmDecodeOptions.inSampleSize = getPowerOfTwoForSampleRatio(dReduce);
		    	bmDecodeOptions.inDither = true;
		    	bmDecodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    	
				return BitmapFactory.decodeFile(strFullPathName, bmDecodeOptions);
    	}
		
    	return null;
    	
    }

    /**
     * Only size 1 reduces the image, using the same 55 px rule as getThumbNailByPath. The decoded
     * bitmap is encoded again as JPEG at quality 100. The output is always JPEG, whatever the
     * input format was, and it can be larger than the input. Undecodable bytes give null.
     */
    byte[] getThumbNailByByte(byte[] byteIn, int ThumbNailSize) throws FileNotFoundException, IOException {

    	double dReduce = 1;

    	int iScale = 1;
    	int iReduceWidth = 55;

		final BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		bmOptions.inDither = true;
		bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

    	BitmapFactory.decodeByteArray(byteIn, 0, byteIn.length, bmOptions);
		
    	if (bmOptions.outWidth != -1 && bmOptions.outHeight != -1) {
    			iScale = (bmOptions.outHeight > bmOptions.outWidth) ?  bmOptions.outHeight : bmOptions.outWidth;
    			
    			if (ThumbNailSize == 1 && iScale > iReduceWidth) {
    				iScale = iScale / iReduceWidth;
    				dReduce = iScale;
    			}

		    	final BitmapFactory.Options bmDecodeOptions = new BitmapFactory.Options();
		    	bmDecodeOptions.inSampleSize = getPowerOfTwoForSampleRatio(dReduce);
		    	bmDecodeOptions.inDither = true;
		    	bmDecodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    	
				Bitmap bmLoaded = BitmapFactory.decodeByteArray(byteIn, 0, byteIn.length, bmDecodeOptions);
    	        
    	        ByteArrayOutputStream streamOut = new ByteArrayOutputStream();

    	        bmLoaded.compress(Bitmap.CompressFormat.JPEG, 100, streamOut);
    	        
    	        return streamOut.toByteArray(); 
    	}
		
    	return null;
    	
    }    
    
    /**
     * Rounds the ratio down to the largest power of two not above it, which is how BitmapFactory
     * applies inSampleSize: 72 gives 64, and 15 gives 8. A ratio below 1 floors to 0, so it falls
     * back to 1, meaning no reduction.
     */
    private int getPowerOfTwoForSampleRatio(double ratio){
        int k = Integer.highestOneBit((int)Math.floor(ratio));
        if(k==0) return 1;
        else return k;
    }

	/**
	 * Normalises date text typed at position iDtPossition, then clamps it into a valid date. Empty
	 * text becomes the current input date. Short text gets either "-" at a separator position (4
	 * or 7 when the year comes first, 2 or 5 otherwise) or a "0", plus a leading "0" if it is
	 * still short. Text of 10 or more characters drops one character next to the position. Parsing
	 * then reads fixed offsets, so by that point the text must be at least 10 characters of digits
	 * and separators, or substring or Integer.valueOf throws.
	 */
	static String getFormatDate(String strDtValue, int iDtPossition) {

		if (strDtValue.trim().isEmpty()) {
			strDtValue = _Global.CurrentInputDate(0);
		} else {
			String strSeperator = "0";
			if (strDtValue.length() < 10) {
				if (iDtPossition + 2 >= strDtValue.length()) {
					strDtValue = strDtValue + "0";
				} else {
					if (iDtPossition > 0) {
						if (_Global.isYearInHead()) {
							if (iDtPossition == 4 || iDtPossition == 7)
								strSeperator = "-";
						} else {
							if (iDtPossition == 2 || iDtPossition == 5)
								strSeperator = "-";
						}

						strDtValue = strDtValue.substring(0, iDtPossition) + strSeperator + strDtValue.substring(iDtPossition);

					}
				}

				if (strDtValue.length() < 10) strDtValue =  "0" + strDtValue;
			} else {
				if (iDtPossition + 2 >= strDtValue.length()) {
					strDtValue = strDtValue + "0";
				} else {
					//yyyy-mm-dd | dd-mm-yyyy
                    if (strDtValue.substring(iDtPossition + 1, iDtPossition + 2).equals("-")) {
                        strDtValue = strDtValue.substring(0, iDtPossition - 1) + strDtValue.substring(iDtPossition, iDtPossition + 1) + strDtValue.substring(iDtPossition + 1);
                    } else {
                        strDtValue = strDtValue.substring(0, iDtPossition + 1) + strDtValue.substring(iDtPossition + 2);
                    }
				}
			}
		}

		int iYear = 0;
		int iMonth = 0;
		int iDate = 0;

		//yyyy-mm-dd
		if (_Global.isYearInHead()) {
			iYear = Integer.valueOf(strDtValue.substring(0, 4));
	        iMonth = Integer.valueOf(strDtValue.substring(5, 7)) - 1;
	        iDate = Integer.valueOf(strDtValue.substring(8, 10));
		} else {
		//dd-mm-yyyy
			iYear = Integer.valueOf(strDtValue.substring(6, 10));
	        iMonth = Integer.valueOf(strDtValue.substring(3, 5)) - 1;
	        iDate = Integer.valueOf(strDtValue.substring(0, 2));
		}

		//Capping
		if (iMonth <= 0) iMonth = 0;
		if (iMonth > 11) iMonth = 11;


		// With isBE_USED the typed year is 543 ahead, so it is reduced before the min/max clamp
		// and increased again when the text is rebuilt.
		if (_Global.isBE_USED()) iYear = iYear - 543;

		if (iYear > _Global.getMaxYear()) iYear = _Global.getMaxYear();
		if (iYear < _Global.getMinYear()) iYear = _Global.getMinYear();
		
		if (iDate < 1) iDate = 1;
		if (iDate > 31) iDate = 31;
		
		// February allows 29 days whenever year % 4 == 0, and 28 otherwise. Zero-based months 3,
		// 5, 8 and 10 (April, June, September, November) turn day 31 into 30, so day 31 of month
		// 04 becomes 30.
		if (iDate > 28) {
			if (iMonth == 1) {
				if ((iYear % 4) == 0) {
					if (iDate > 29) {
						iDate = 29;
					}
				} else {
					if (iDate > 28) {
						iDate = 28;
					}
				}
			} else {
				if (iDate == 31 && (iMonth == 3 || iMonth == 5 || iMonth == 8 || iMonth == 10))
					iDate = 30;
			}
				
		}
				
		//yyyy-mm-dd
		strDtValue = String.valueOf(_Global.isBE_USED()?iYear + 543:iYear);

		if ((iMonth + 1) < 10) {
			strDtValue += "-0" + String.valueOf(iMonth + 1);
		} else {
			strDtValue += "-" + String.valueOf(iMonth + 1);
		}
		
		if (iDate < 10) {
			strDtValue += "-0" + String.valueOf(iDate);
		} else {
			strDtValue += "-" + String.valueOf(iDate);
		}
		
		if (_Global.isYearInHead()) {
			return  strDtValue;
		} else {
			// Day-first output is rebuilt from the year-first text: characters 8–9 give the day,
			// 4–7 give "-mm-" and 0–3 give the year.
			return  strDtValue.substring(8, 10) + strDtValue.substring(4, 8) + strDtValue.substring(0, 4);
		}
    }

	private static boolean boolBeep = true;
	private static ToneGenerator Tone;
	static void beepx(int iToneToPlay) {
		if (boolBeep) {
			boolBeep = false;
			// The tone plays for 100 ms on the alarm stream at volume 50 of 100. One generator
			// serves every beep.
			if (Tone == null) Tone = new ToneGenerator(AudioManager.STREAM_ALARM, 50);
			// Tone 93 plays only when iToneToPlay is 1; any other value plays tone 91.
			if (iToneToPlay != 1)
				Tone.startTone(91, 100);
			else 
				Tone.startTone(93, 100);

			boolBeep = true;
		}
	}


	/**
	 * Tapping the notification opens the activity class named by sActionName inside this app's
	 * package. Posting again with the same nID replaces the earlier notification, and
	 * removeNotification takes that same id. setAutoCancel removes the notification once it is
	 * tapped.
	 */
	public static void addNotification(Context context, final int nID, String sNitificationTitle, String sNitificationBody, String sActionTitle, String sActionName) {
		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(R.mipmap.ic_launcher)
						.setTicker(sActionTitle)
						.setWhen(System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(sNitificationTitle)
						.setContentText(sNitificationBody);

		Intent notificationIntent = new Intent();
		notificationIntent.setClassName(_Global.getPackageName(), _Global.getPackageName() + "." + sActionName);

		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(intent);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(nID, builder.build());
	}

	/* Remove the notification for the given notification id.
	 */
	public static void removeNotification(Context context, int iNitificationID) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(iNitificationID);
		
	}

	/**
	 * Adds up getLeft values going up the parent chain until the parent is rootView. For rootView
	 * R holding A (left 10) holding B (left 5), the result for B is 5 + 10 = 15. If the chain
	 * reaches the window's root view first, that level adds 0.
	 */
	static int getRelativeLeft(View rootView, View myView) {
		  if (myView.getParent() == myView.getRootView())
		     return 0;
		  else if (myView.getParent() == rootView)
		     return myView.getLeft();
		  else
		     return myView.getLeft() + getRelativeLeft(rootView, (View) myView.getParent());
	}

	/**
	 * Unlike getRelativeLeft, this has no stopping view. It adds tops up to and including the
	 * child of the window's root view, so it measures from the top of the window content.
	 */
	static int getRelativeTop(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getTop();
		else
			return myView.getTop() + getRelativeTop((View) myView.getParent());
	}

	/**
	 * Sender entries have the same shape as receiver entries.
	 */
	static void addMsgSender(JSONArray ja, String sTopic, String sCuacc, String sOrgCode, String sCompany) {
		addMsgReceiver(ja, sTopic, sCuacc, sOrgCode, sCompany);
	}

	/**
	 * Entries without s_cuacc are never appended. Null topic, org code or company fields are left
	 * out of the object.
	 */
	private static void addMsgReceiver(JSONArray ja, String sTopic, String sCuacc, String sOrgCode, String sCompany) {
		if (sCuacc == null) return;

		JSONObject jo = new JSONObject();

		try {
			jo.put("s_cuacc", sCuacc);

			if (sTopic != null) jo.put("s_topic", sTopic);
			if (sOrgCode != null) jo.put("s_orgcode", sOrgCode);
			if (sCompany != null) jo.put("s_company", sCompany);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ja.put(jo);
	}

    /**
     * A null launch intent means the account app is not installed, so its market page opens
     * instead. Otherwise its PhoneActivateActivity is started directly; the "/." form makes the
     * class name relative to the package. If that activity cannot be found, a toast message is
     * stored through _Global.
     */
    void PhoneActivate(Context ctx) {

		String package_name_param = "com.solverex.csgaccount";
    	String phone_activate_py = package_name_param + "/." + "PhoneActivateActivity";
		
		PackageManager pm =  ctx.getPackageManager();

		Intent intent = pm.getLaunchIntentForPackage(package_name_param);

      if( intent == null )
      {
        intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse( "market://details?id=" + package_name_param));
        ctx.startActivity(intent);
      }
      else
      {
		  try {
			  intent = new Intent(Intent.ACTION_MAIN);
			  intent.setComponent(ComponentName.unflattenFromString(phone_activate_py));
			  intent.addCategory(Intent.CATEGORY_LAUNCHER);

			  ctx.startActivity(intent);
		  } catch (android.content.ActivityNotFoundException ex) {
			  _Global.setStrToastMsg2("Not found Phone activate");
		  }
      }		
        
     }

	 /**
	  * Hashes the bytes of the text in the platform's default charset. Text longer than 8192
	  * characters is fed in slices: 20000 characters give (20000 + 8191) / 8192 = 3 slices of
	  * 8192, 8192 and 3616. The result is 40 lowercase hex characters, or null for null text or
	  * when SHA-1 is not available.
	  */
	 String SHA1(String text) {
		 if (text == null) {
			 return null;
		 }
		 MessageDigest md;
		 try {
			 md = MessageDigest.getInstance("SHA-1");
		 } catch (NoSuchAlgorithmException e1) {
			 return null;
		 }
		 if (text.length() <= 8192) md.update(text.getBytes());
		 else {
			 String subText;
			 int NumLoops = (text.length() + 8191) / 8192;
			 for (int j = 0; j < NumLoops; j++) {
				 subText = text.substring(j * 8192, Math.min((j + 1) * 8192, text.length()));
				 md.update(subText.getBytes());
			 }
		 }
		 byte[] sha1hash = md.digest();

		 // The hex from BigInteger drops leading zeros, so the result is left-padded with '0' to
		 // the 40 characters of a SHA-1 digest.
		 BigInteger BigInt1 = new BigInteger(1, sha1hash);
		 String strHash1 = BigInt1.toString(16);
		 String retval = String.format("%40s", strHash1).replace(' ', '0');
		 return retval;
	 }

	 /**
	  * Uses the same slicing as SHA1, but with the algorithm chosen by the caller and Base64
	  * output. An unknown algorithm is logged and gives null.
	  */
	 String getHash(String text, String sAlgorithm) {
		 if (text == null) {
			 return null;
		 }
		 MessageDigest md;
		 try {
			 md = MessageDigest.getInstance(sAlgorithm);
		 } catch (NoSuchAlgorithmException e1) {
			 Log.e("SHA", "Exception while getting digest " + sAlgorithm, e1);
			 return null;
		 }
		 if (text.length() <= 8192) md.update(text.getBytes());
		 else {
			 String subText;
			 int NumLoops = (text.length() + 8191) / 8192;
			 for (int j = 0; j < NumLoops; j++) {
				 subText = text.substring(j * 8192, Math.min((j + 1) * 8192, text.length()));
				 md.update(subText.getBytes());
			 }
		 }
		 byte[] hash = md.digest();

		 // Base64.DEFAULT ends the text with a line break. Only the last break is removed, which
		 // is enough for SHA-1 (28 characters) and SHA-256 (44 characters), since both fit on one
		 // 76-character line.
		 String strHash = Base64.encodeToString(hash, Base64.DEFAULT);
		 //drop the trailing line break of the Base64 text
		 return new StringBuilder(strHash).replace(strHash.lastIndexOf("\n"), strHash.lastIndexOf("\n") + 1, "").toString();
	 }
		
	/**
	 * Does nothing without a secure key. Otherwise it calls SIGN_OUT once a second until the
	 * answer is non-null and not -3, or until intToRetry seconds pass; 3000 seconds is 50 minutes
	 * of blocking. Afterwards the saved profile gets iResult 4 whatever the provider answered. The
	 * stored secure key is not cleared here.
	 */
	public void SignOut(Context ctx) {
		Uri mUri = Uri.parse("content://com.solverex.csgaccount.contentprovider/SIGN_OUT");
		ContentResolver resolver = ctx.getContentResolver();

    	String strCaseNumber = _Global.getGID("case");
    	
		Bundle mbundle = new Bundle();
		mbundle.putString("pv_case_number", strCaseNumber);
		mbundle.putString("package_name", _Global.getPackageName());
		
		String strSecureKey = getSecureKey();

		if (strSecureKey.isEmpty()) return;
		
		Bundle bdResult = null;

		timeToRetryCalling.setToNow();
		
		boolean boolError = false;
		
		do{
			bdResult = resolver.call(mUri, "SIGN_OUT", strSecureKey, mbundle);

			if (bdResult == null || bdResult.getInt("iResult") == -3)
				boolError = true;
			else
				boolError = false;
			
			if (boolError) {
				try {
					Thread.sleep(1000);
				} catch(InterruptedException ex) {
					ex.printStackTrace();
				}
			}
			
			timeCurrent.setToNow();
			// Past the time limit a null result or an iResult of -3 is accepted. Exceptions from
			// call are not caught here.
			if ((int) TimeUnit.MILLISECONDS.toSeconds(timeCurrent.toMillis(true) - timeToRetryCalling.toMillis(true)) >= intToRetry)
				boolError = false;
			
		}while (boolError);
		
		Bundle bundle = _Global.getUserProfile();
		bundle.putInt("iResult", 4);

		_Global.SaveUserProfile(ctx, bundle);
	}
	
	private static int getMinProviderVersion() {
		return PROVIDER_VERSION_CODE_VAL;
	}

	/**
	 * Limit in seconds for the retry loops in getCUACC and SignOut, compared against elapsed whole
	 * seconds.
	 */
	private static int intToRetry = 3000;

    /**
     * Starting value for intServiceBaseTimer.
     */
    private static final int intServiceDefaultBaseTimer = 15;
	
	private static int intServiceBaseTimer = intServiceDefaultBaseTimer;
	
	private static Time timeCurrent = new Time(), timeLastTimerSetting = new Time(), timeToRetryCalling = new Time();

	/**
	 * True when the provider answers the version query and does not find this version too old (-2).
	 */
	static boolean checkProviderVersion(ContentResolver resolver) {
		Bundle bundle = getProviderVersion(resolver);
		// A bundle without iResult reads as 0 and passes. Only a missing answer or -2 fails the
		// check.
		return bundle != null && bundle.getInt("iResult") != -2;
	}
	
    /**
     * The request codes keep the two PendingIntents apart: 123456 for serviceIntent2, used when
     * serviceIntent is null, and 1234567 for serviceIntent. Cancelling first replaces any alarm
     * already set for that intent. The repeating alarm fires at once and then every iDelay ms; the
     * one-shot alarm fires once after iDelay ms. RTC alarms do not wake a sleeping device.
     */
    void restartService(boolean boolToUseAlarmManager, Context ctx, Intent serviceIntent, Intent serviceIntent2, int iDelay) {
    	AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    	
		PendingIntent restartServicePI = null;

    	if (serviceIntent == null) {
			restartServicePI = PendingIntent.getService(ctx, 123456, serviceIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
			
    	} else {
			restartServicePI = PendingIntent.getService(
    	    	ctx, 1234567, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	}
    	
    	alarms.cancel(restartServicePI);
    	
    	if (boolToUseAlarmManager) {
			alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), iDelay, restartServicePI);
		} else {
			alarms.set(AlarmManager.RTC, System.currentTimeMillis() + iDelay, restartServicePI);
		}
    }

	static ArrayList<String> sLoadOnCloudViewID = new ArrayList<String>();
	static ArrayList<Integer> iLoadOnCloudViewID = new ArrayList<Integer>();


	private static int iResult = 0;
	/**
	 * "" means no key. getCUACC fills it in, and the provider calls read it.
	 */
	private static String strSecureKey = "";

	/**
	 * Turns null into "", so callers can call isEmpty on getSecureKey's result without a null
	 * check.
	 */
	static void setSecureKey(String strkey) {
		//Reset secure key
		if (strkey == null) {
			strSecureKey = "";
		} else {
			strSecureKey = strkey;
		}
	}
	
	static String getSecureKey() {
		return strSecureKey;
	}
    
    /**
     * Every value is stored as its string form. Keys whose value is null end up absent, because
     * org.json removes a key that is put with null. A null input gives null.
     */
    JSONObject toJSON(ContentValues cv) {
    	if (cv == null) return null;

    	JSONObject jo = new JSONObject();
		String key = "";
		
		for (Iterator<String> iter = cv.keySet().iterator(); iter.hasNext();) {
			key = iter.next();

			try {
				jo.put(key, cv.getAsString(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jo;
	}

	/**
	 * Parses the JSON text stored in the sDataHolder column of the current row. A null column and
	 * invalid JSON both give an empty object.
	 */
	public static JSONObject toJson(Cursor cursor, String sDataHolder) {
		JSONObject strJSON = new JSONObject();

		try {

			String jData = cursor.getString(cursor.getColumnIndex(sDataHolder));

			if (jData == null) return strJSON;

			strJSON = new JSONObject(jData);

		}catch (JSONException e) {
			strJSON = new JSONObject();
			e.printStackTrace();
		}
		return strJSON;
	}

	/**
	 * Keeps the non-null columns of the current row whose names start with "s_"; columns _id,
	 * s_gid and s_priority give s_gid and s_priority. Every column name must be at least two
	 * characters long, or substring throws.
	 */
	static JSONObject toJsonCSGSchemeJSON(Cursor cursor) {
    	JSONObject jo = new JSONObject();

    	try {
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				if (cursor.getColumnName(i).substring(0, 2).equals(UPLOAD_SERVER_COLUMN)) {
					String cv = cursor.getString(i);
					if (cv != null) {
	    				jo.put(cursor.getColumnName(i), cv);
					}
				}
			}

		}catch (JSONException e) {
			jo = new JSONObject();
			e.printStackTrace();
		}
		return jo;

	}

	/**
	 * When _Global.strEncUserDataLevel is "enc_l1", the names listed in strHiddenLevel_1_FieldList
	 * are also dropped. Any other level keeps every "s_" column. A switch on a String needs
	 * strEncUserDataLevel to be non-null.
	 */
	static JSONObject toJsonCSGSchemePlainJSON(Cursor cursor) {
    	JSONObject jo = new JSONObject();

    	try {
			for (int i = 0; i < cursor.getColumnCount(); i++) {

    			String strColName = cursor.getColumnName(i);
    			if (strColName.substring(0, 2).equals(UPLOAD_SERVER_COLUMN)) {
    				String cv = cursor.getString(i);
	    			if (cv != null) {
	    				switch (_Global.strEncUserDataLevel) {
	    				case "enc_l1":
	    					if (!Arrays.asList(_Global.strHiddenLevel_1_FieldList).contains(strColName)) {
	    						jo.put(cursor.getColumnName(i), cv);
	    					}
	    					break;

	    				default:
		    				jo.put(cursor.getColumnName(i), cv);
	    					break;
	    				}
	    			}
    			}
			}

		}catch (JSONException e) {
			jo = new JSONObject();
			e.printStackTrace();
		}
		return jo;

	}

	/**
	 * The do-while reads the current row first, so the cursor must already be on the first row, as
	 * getDataFromProvider leaves it. The cursor ends past the last row. Each row adds one object,
	 * even an empty one, and a JSONException throws away everything collected.
	 */
	static JSONArray toJaCSGSchemeJSONArray(Cursor cursor) {
    	JSONArray ja = new JSONArray();

    	try {
    		do {
				JSONObject jo = new JSONObject();

				for (int i = 0; i < cursor.getColumnCount(); i++) {
					if (cursor.getColumnName(i).substring(0, 2).equals(UPLOAD_SERVER_COLUMN)) {
						String cv = cursor.getString(i);
						if (cv != null) {
							jo.put(cursor.getColumnName(i), cv);
						}
					}
				}

				ja.put(jo);
			} while (cursor.moveToNext());

		}catch (JSONException e) {
			ja = new JSONArray();
			e.printStackTrace();
		}
		return ja;

	}

	/**
	 * Array form of toJsonCSGSchemePlainJSON, with the same cursor rules as
	 * toJaCSGSchemeJSONArray.
	 */
	static JSONArray toJaCSGSchemePlainJSONArray(Cursor cursor) {
    	JSONArray ja = new JSONArray();

    	try {
    		do {
				JSONObject jo = new JSONObject();

				for (int i = 0; i < cursor.getColumnCount(); i++) {
	    			String strColName = cursor.getColumnName(i);
					if (strColName.substring(0, 2).equals(UPLOAD_SERVER_COLUMN)) {
						String cv = cursor.getString(i);
						if (cv != null) {
		    				switch (_Global.strEncUserDataLevel) {
		    				case "enc_l1":
		    					if (!Arrays.asList(_Global.strHiddenLevel_1_FieldList).contains(strColName)) {
		    						jo.put(cursor.getColumnName(i), cv);
		    					}
		    					break;

		    				default:
			    				jo.put(cursor.getColumnName(i), cv);
		    					break;
		    				}
						}
					}
				}

				ja.put(jo);
			} while (cursor.moveToNext());

		}catch (JSONException e) {
			ja = new JSONArray();
			e.printStackTrace();
		}
		return ja;

	}

	/**
	 * Text that is not a JSON array gives an empty array, so callers can add to the result
	 * straight away.
	 */
	JSONArray genAttachments(String strAttachments) {
		JSONArray myAttachements = null;

		try {
			myAttachements = new JSONArray(strAttachments);
		} catch (JSONException e) {
			myAttachements = new JSONArray();
			e.printStackTrace();
		}

		return myAttachements;
	}

	/**
	 * Finds the first entry whose field_name and db both match. Only db "dbImage" loads anything,
	 * through getImage with the entry's pk; for any other db the result is null. An entry missing
	 * one of the keys stops the search.
	 */
	String getAttachmentData(Context ctx, String sFieldName, String strDatabase, JSONArray attachmentsJSAS) {
		String strData = null;

		for (int i = 0; i < attachmentsJSAS.length(); i++) {
			try {
				JSONObject jo = (JSONObject) attachmentsJSAS.get(i);

				if (sFieldName.equals(jo.getString("field_name")) && strDatabase.equals(jo.getString("db"))) {
					String strPK = jo.getString("pk");
					if (strDatabase.equals("dbImage")) {
						strData = new dbImage(ctx).getImage(strPK);
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}

		return strData;
	}

	/**
	 * Matches on field_name only. An existing entry gets the new db and pk and is moved to the end
	 * of the array. Otherwise a new entry is appended. The result is true only when an existing
	 * entry was updated; it is false for an append and for a JSON error.
	 */
	boolean addToAttachments(String sFieldName, String strDatabase, String data, JSONArray attachmentsJSAS) {
		boolean boolFound = false;
		JSONObject jo = null;


		for (int i = 0; i < attachmentsJSAS.length(); i++) {
			try {
				jo = (JSONObject) attachmentsJSAS.get(i);

				if (sFieldName.equals(jo.getString("field_name"))) {

					jo.put("db", strDatabase);
					jo.put("pk", data);

					attachmentsJSAS.remove(i);
					attachmentsJSAS.put(jo);
					boolFound = true;

					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
    	
		if (!boolFound) {
			jo = new JSONObject();

			try {
				jo.put("field_name", sFieldName);
				jo.put("db", strDatabase);
				jo.put("pk", data);

				attachmentsJSAS.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return boolFound;
	}

	/**
	 * Removes only the first entry whose field_name matches, whatever its db is.
	 */
	boolean removeFromAttachments(String sFieldName, String strDatabase, JSONArray attachmentsJSAS) {
		boolean boolFound = false;
		JSONObject jo = null;

		for (int i = 0; i < attachmentsJSAS.length(); i++) {
			try {
				jo = (JSONObject) attachmentsJSAS.get(i);

				if (sFieldName.equals(jo.getString("field_name"))) {

					attachmentsJSAS.remove(i);
					boolFound = true;

					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				break;
			}
		}

		return boolFound;
	}

	/**
	 * Copies the current row and then drops the null-valued keys. The result is always true.
	 */
	boolean DatabaseUtils_cursorRowToContentValues(Cursor cursor, ContentValues cvs) {
		DatabaseUtils.cursorRowToContentValues(cursor, cvs);

		removeNull(cvs);

		return true;
	}

	/**
	 * Removing through the key-set iterator also removes the entry from cv, which avoids a
	 * ConcurrentModificationException while looping.
	 */
	private void removeNull(ContentValues cv) {
    	String key = "";

    	for (Iterator<String> iter = cv.keySet().iterator(); iter.hasNext();) {
    		key = iter.next();

			if (cv.getAsString(key) == null) {
				iter.remove();
			}
    	}
    }

    /**
     * getString turns every value into text, so numbers and booleans are stored as strings. If a
     * JSON error happens, the values copied before it are kept.
     */
    ContentValues toContentValues(JSONObject jsonObject) {
		ContentValues cvs = new ContentValues();

		try {
			Iterator<String> keys = jsonObject.keys();

			while( keys.hasNext() ){
			    String key = keys.next();

	            cvs.put(key, jsonObject.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

    	return cvs;

    }

	/**
	 * A null string or invalid JSON gives an empty ContentValues, or the values copied before the
	 * error.
	 */
	public ContentValues toContentValues(String strJsonData) {
		ContentValues cv = new ContentValues();

		if (strJsonData != null) { 
			try {
				JSONObject jObj=new JSONObject(strJsonData);
				
				Iterator<?> keys = jObj.keys();

				String key;

				while( keys.hasNext() ){
				    key = (String)keys.next();

	        		cv.put(key, jObj.getString(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		
		return cv;
	}

	/**
	 * Missing preferences default to allowed, and a null sp sends every column. With priority "3",
	 * the switch "Allowed_3" gates the whole row and "Allowed_3-s_gid" gates the s_gid column.
	 * Columns whose value is null are always left out.
	 */
	static public JSONObject toJsonAllowedPlainJSON(SharedPreferences sp, String sPriority, ContentValues cv) {
		JSONObject jo = new JSONObject();

		String strDefaName, strDefaValue;

		boolean boolSendThisColumn = true;

		if (sp == null) {
			boolSendThisColumn = true;
		} else 
			boolSendThisColumn = sp.getBoolean(ALLOWED + sPriority, true);

		if (boolSendThisColumn) {

			Object[] colKeys = cv.keySet().toArray();

			for (int i = 0; i <= colKeys.length - 1; i++){
				if (sp == null) {
					boolSendThisColumn = true;
				} else {
					boolSendThisColumn = sp.getBoolean(ALLOWED + sPriority + "-" + colKeys[i].toString(), true);
				}
				if (boolSendThisColumn) {
					try {
						strDefaName = colKeys[i].toString();
						strDefaValue = cv.getAsString(strDefaName);
						if (strDefaValue != null) {
							jo.put(strDefaName, strDefaValue);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return jo;
	}

	/**
	 * Clears listCv before filling it. It returns true only when every object has at least one
	 * key. An empty object or a JSON error stops the conversion with false and leaves the earlier
	 * rows in the list. An empty array also gives false.
	 */
	static boolean toContentValuesList(JSONArray ja, ArrayList<ContentValues> listCv) {
		listCv.clear();

		ContentValues cv = new ContentValues();

		if (ja.length() > 0) { 
			try {
				for (int i = 0; i < ja.length(); i++) {
					cv = new ContentValues();

					JSONObject jObj=ja.getJSONObject(i);

					Iterator<?> keys = jObj.keys();

					String key;

					while( keys.hasNext() ){
						key = (String)keys.next();

						cv.put(key, jObj.getString(key));
					}

					if (cv.size() > 0) {
						listCv.add(cv);
					} else {
						return false;
					}
				}

				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return false;
	}
}
