/*
 * Holds the shared names, codes and patterns that the app's classes use to call a content provider
 * under another package's authority, to build SQLite tables, and to format numbers and dates.
 * Almost every member is a package-private compile-time constant. The exceptions are the Uri
 * fields in pv_path, which are parsed when that nested class is initialised, and
 * NO_INDEX_SELECTED, which is not final. Constant strings and ints are inlined into the classes
 * that read them, so changing a value means recompiling those readers. Some groups must stay in
 * step with each other: column-default fragments with the status codes they default to, and
 * provider URIs with the authority and path names.
 */
package com.solverex.epilepsydiary5;

import android.net.Uri;

public class CsgConstants {

	/**
	 * As a java.text.DecimalFormat pattern this groups by threes and drops fractions, so 1234567
	 * renders as "1,234,567" and 0 as "0" because of the trailing 0 digit.
	 */
	static final String AMT_BASE_FORMAT="###,###,##0";
	/**
	 * DecimalFormat takes the grouping size from the last group, which is three digits here, so
	 * 1234567 still renders as "1,234,567". The shorter leading part only changes the pattern's
	 * look.
	 */
	static final String PRICE_BASE_FORMAT="##,##0";
	/**
	 * There is no grouping separator and no fraction part, so 1234 renders as "1234". Under
	 * DecimalFormat's default HALF_EVEN rounding, 2.5 renders as "2" and 3.5 as "4".
	 */
	static final String QTY_FORMAT="##0";
	static final String XSACT_NUMBER_FORMAT ="*0####0";
	static final String LID_RUNNING_FORMAT ="*0###0";
	static final String SENT="Sent";
	static final String UNREAD="Unread";
	static final String WAITING="Waiting";
	/**
	 * INVALID and BLANK are bracketed marker texts; MESSAGE_ID is assigned from BLANK, so the two
	 * compare equal.
	 */
	static final String INVALID="[INVALID]";
	static final String BLANK="[BLANK]";
	static final String HERE = "result_is_here";
	/**
	 * Pairs with SQLITE_TIMESTAMP_FORMAT. SQLite's CURRENT_TIMESTAMP stores UTC text, so a
	 * formatter reading those columns must be zoned to GMT or times shift by the device offset.
	 */
	static final String GMT_TIMEZONE = "GMT";
	/**
	 * This matches the text form SQLite uses for CURRENT_TIMESTAMP. HH is the 0–23 hour, so 1 p.m.
	 * prints as 13, and upper-case MM is the month while lower-case mm is minutes.
	 */
	static final String SQLITE_TIMESTAMP_FORMAT="yyyy-MM-dd HH:mm:ss";
	static final String SQLITE_DATE_FORMAT="yyyy-MM-dd";
	static final String SQLITE_TIME_FORMAT="HH:mm:ss";
	static final String ERROR_MESSAGE="error_message";
	static final String MESSAGE_LINE1="msgline1";
	static final String MESSAGE_LINE2="msgline2";
	static final String MESSAGE_LINE3="msgline3";
	static final String MESSAGE_RUN_ON_OK = "msg_run_on_ok";
	static final String MESSAGE_PAGE = "com.solverex.all.MESSAGE_PAGE";
	/**
	 * Within this class, zero means success and negative vPV_ values mean failure. Every vPV_ int
	 * here has a distinct value, so one int can carry any of them without ambiguity.
	 */
	static final int vPV_RESULT_SUCCESS = 0;
	static final int vPV_RESULT_ERROR = -1;
	static final int vPV_BUSY = -3;
	/**
	 * Sits far below the other failure codes, so it cannot be confused with a real error number.
	 */
	static final int vPV_NULL = -99;
	static final int vPV_INVALID_PV_VERSION= -2;
	static final int vPV_NO_SERVICE= -6;
	static final int vPV_ERROR_WHEN_SAVE= -7;
	static final int vPV_JSON_ERROR= -8;
	static final int vPV_CONN_ERROR= -9;

	/**
	 * The first three vsPV_ strings read as display text. The others are lower-case pv_ keys, so
	 * they should be matched exactly rather than shown.
	 */
	static final String vsPV_RESULT_SUCCESS = "Success";
	static final String vsPV_RESULT_CONNECTION_FAIL = "Connection fail...";
	static final String vsPV_RESULT_FAIL = "Fail";
	static final String vsPV_BUSY = "pv_busy";
	static final String vsPV_INVALID_PV_VERSION = "pv_version_invalid";
	static final String vsPV_NO_SERVICE = "pv_no_service";
	
	static final int NEW_TICKET =1;
		
	static final int ENABLE_POPUP_LAYOUT =1;

	static final int BAN_TYPE_ITEM=0;
	static final int BAN_TYPE_NORMAL=0;

	/**
	 * Enabled is 0 and disabled is 1, the reverse of a boolean reading, so a non-zero test means
	 * disabled.
	 */
	static final int HELPTIP_ENABLED=0;
	static final int HELPTIP_DISABLED=1;

	static final int TICKET_DEFA_MONTH_DURATION=3;
	static final String HW_NUMBER="hardware_number";

	/**
	 * Four distinct selector codes, 1 through 4; 0 is not among them.
	 */
	static final int fmAMT=1;
	static final int fmPRICE=2;
	static final int fmQTY=3;
	static final int fmLID=4;
	
	/**
	 * SELECTED is 1 and UNSELECTED is 0, so these, unlike the help-tip pair, read like a boolean.
	 */
	static final int SELECTED=1;
	static final int UNSELECTED=0;
	static final int LOGO_NORMAL_THUMBNAIL_SIZE = 55;
	static final int YMD=2;
	static final int DMY=1;
	static final int YMDHMS = 6;

	/**
	 * Pairs with XSACT_DATE_FORMAT_CE and XSACT_DATE_FORMAT_BE below; 0 picks the year-first
	 * pattern and 1 the day-first pattern.
	 */
	static final int USE_CE_DATE = 0;
	static final int USE_BE_DATE = 1;
	static final int IN_TRANSACT = 1;
	static final int OUT_TRANSACT = 2;
	/**
	 * The CE pattern is year-first and the BE pattern is day-first, so a CE text fed to the BE
	 * pattern misreads the day and year fields.
	 */
	static final String XSACT_DATE_FORMAT_CE = "yyyy-MM-dd";
	static final String XSACT_DATE_FORMAT_BE = "dd-MM-yyyy";
	/**
	 * ADD and REPLACE use 1 and 2, so 0 is free as an unset value.
	 */
	static final int XSACT_ADD = 1;
	static final int XSACT_REPLACE = 2;
	
	/**
	 * The arrows point back and forward, so each label shows which way the list pages.
	 */
	static final String PREVIOUS_MORE_RESULT="<--... More ...";
	static final String NEXT_MORE_RESULT="... More ...-->";
	static final int intPwLength=3;
	static final String fnNEXT_MODEL="next_model";
	static final String fnNEXT_FIELD="next_field";
	static final String PREF_CONFIG="pref_config";
	/**
	 * These flags are the strings "0" and "1", not ints. KEY_MISSING gives a distinct third value,
	 * which lets a reader tell an absent setting from a disabled one.
	 */
	static final String NO_DISABLED="0";
	static final String KEY_MISSING="_key_missing";
	static final String YES_ENABLED="1";
	
	static final String ERROR_MORE_DETAIL = "error_more_detail";
	static final String PV_STATUS = "pv_Status";
	
	static final String MESSAGE_ID = BLANK;
	static final String CALL_PROVIDER_PATH = "v_path";
	static final String EXTRA_CALENDAR ="extra_calendar";
	/**
	 * Both fragments are padded with spaces on each side and carry no comma. They can be spliced
	 * mid-definition, for example "name TEXT" + NOT_NULL, unlike the tally fragments that end in a
	 * comma.
	 */
	static final String DEFA_BLANK = " DEFAULT \"\" " ; 
	static final String NOT_NULL = " NOT NULL ";
	
	static final String INVALID_TX_ID="txidxxxx";
	static final String FORCE_SIGN_IN = "force";
	static final String NOT_SPECIFIED_COMPANY = "";
	static final String ERROR_MESSAGE_RECEIVER="error_message_receiver";
	/**
	 * Unlike its neighbours, this field is not final. Any assignment changes it for every reader
	 * in the process, and it is not inlined into other classes.
	 */
	static int NO_INDEX_SELECTED =-1;
	
	static final String TXT_SELECT_ALL_COMPANY ="Select all";
	
	/**
	 * A separate result set from the vPV_ codes. Its -1 and 0 agree with vPV_RESULT_ERROR and
	 * vPV_RESULT_SUCCESS, but its 10 equals vPV_MAYBE_WIP, so a value must be read against the set
	 * that produced it.
	 */
	static final int RESULT_INVALID_VERSION = 10;
	static final int RESULT_ERROR = -1;
	static final int RESULT_SUCCESS = 0;
	
	
	static final String TO_MSG_TEAM_1 ="msg_team_1";
	
	static final String USER_VERSION_NAME ="version_name";
	static final String USER_VERSION_CODE ="version_code";
	
	/**
	 * With SimpleDateFormat, a two-digit yy year is parsed into the century window from 80 years
	 * before to 20 years after the formatter's creation. The four-digit patterns avoid that guess.
	 */
	static final String DDMMYY_DATE_FORMAT ="dd-MM-yy";
	static final String DDMMYYYY_DATE_FORMAT ="dd-MM-yyyy";
	static final String YYYYMMDD_DATE_FORMAT ="yyyy-MM-dd";
	static final String YYMMDD_DATE_FORMAT ="yy-MM-dd";
	/**
	 * Date and time are joined by a colon, not the space in SQLITE_TIMESTAMP_FORMAT, so texts in
	 * the two formats cannot be parsed with each other's pattern.
	 */
	static final String YYYYMMDD_DATETIME_FORMAT ="yyyy-MM-dd:HH:mm:ss";
	static final String TIME_FORMAT ="HH:mm:ss";
	/**
	 * The quoted T is a literal, SSS gives milliseconds, and Z gives an RFC 822 offset such as
	 * "+0000" with no colon.
	 */
	static final String FULL_TIMESTAMP_DATE_FORMAT ="yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	
	/**
	 * Positive vPV_ codes report states other than plain success or failure; they fill 6 to 13
	 * without reusing 1 to 4 from the status codes further down.
	 */
	static final int vPV_NO_PARA_SET=6;
	static final int vPV_PATH_NOT_FOUND=7;
	static final int vPV_NO_RESULT_TO_GET=8;
	static final int vPV_MAYBE_WIP=10;
	
	static final int vPV_REMIND_UPDATE=11;
	static final int vPV_FORCED_UPDATE=12;
	static final int vPV_PLEASE_TRY_AGAIN=13;
	
	/**
	 * The market: scheme opens an app's store listing by package id; the second string points at a
	 * barcode scanner app.
	 */
	static final String CSGACCOUNT_ON_MARKET="market://details?id=com.solverex.csgaccount";
	/**
	 * The pv_path URIs repeat this authority in literal form rather than building on this
	 * constant, so changing it means editing those four URIs too.
	 */
	static final String CSG_AUTHORITY="com.solverex.csgaccount.contentprovider";
	static final String ZXING_BARCODE_SCANNER="market://details?id=com.google.zxing.client.android";
	/**
	 * QUERY_DATA_SET names the key, and the ds01, ds02 and default values are the choices stored
	 * under it.
	 */
	static final String QUERY_DATA_SET="query_data_set";
	static final String QUERY_DATA_SET_01="ds01";
	static final String QUERY_DATA_SET_02="ds02";
	static final String QUERY_DATA_SET_DEFAULT="q_default_dataset";
	static final String QUERY_ARGS="query_args";

	/**
	 * vsPV_DUPLICATE_ROW and vsPV_DUPLICATED_ROW are different strings, so the two are not
	 * interchangeable when matched.
	 */
	static final String vsPV_UNSIGN = "pv_unsign";
	static final String vsPV_DUPLICATE_ROW="pv_duplicate_row";
	static final String vsPV_DUPLICATED_ROW="pv_duplicated_row";
	static final String vsPV_FILE_NOT_FOUND="pv_file_not_found";
	static final String vsPV_MAYBE_NOT_FOUND="pv_maybe_not_found";
	static final String vsPV_MAYBE_WORK_IN_PROCESS="pv_maybe_work_in_process";
	static final String vsPV_MAYBE_DELETED="pv_maybe_deleted";
	static final String vsPV_NO_SAVE_TIMESTAMP="pv_no_save_timestamp";
	static final String vsPV_NO_GID="pv_no_gid";
	static final String vsPV_NOT_FOUND="pv_not_found";
	static final String vsPV_WORK_IN_PROCESS="pv_work_in_process";

	static final String vsPV_PLEASE_TRY_AGAIN="Please try again.";

	
	/**
	 * Activation and sign-in states use 1 to 4, a range no other vPV_ code uses.
	 */
	static final int vPV_STATUS_ACTIVATED=1;
	static final int vPV_STATUS_NOT_ACTIVATED=2;
	static final int vPV_SIGNED=3;
	static final int vPV_UNSIGN=4;
		
	static final String STATUS = "";

	static final String USER_REPORT_TICKET = "report_ticket" ;
	
	static final String UNDEFIND_MEMBER = "0000000000000";
	
	static final String RESTART_MY_SERVICE = "restart_my_service";

	/**
	 * Key names for chat and contact data; the underscore-prefixed field names map to plain
	 * lower-case values.
	 */
	static final String _MSG_VER = "s_msg_ver";
	static final String _CONTACT_BUSINESS_IMAGE = "s_contact_business_image";
	static final String _CONTACT_PERSONAL_IMAGE = "s_contact_personal_image";
	static final String _FORCED_ALERT_CHAT = "forced_alert_chat";

	static final String _CHAT_NANOTIME ="chat_nanotime";
	static final String _CHAT_FROM ="chat_from";
	static final String _CHAT_TO ="chat_to";
	static final String _CHAT_DELETED ="chat_deleted";
	static final String _CHAT_TEXT ="chat_text";
	static final String _CHAT_TOPIC ="chat_topic";
	static final String _CHAT_TOPIC_GID ="chat_topic_gid";
	static final String _CHAT_DELETE_NANOTIME ="chat_delete_nanotime";
	static final String _CHAT_TOPIC_SUBJECT ="chat_topic_subject";
	static final String _CHAT_DOCUMENTS ="chat_documents";

	/**
	 * A dotted, package-qualified string in the form Android uses for intent actions; the sender
	 * and the receiver must use identical text.
	 */
	static final String NOTIFY_RECEIVER ="com.solverex.csgaccount.NOTIFY_FROM_SERVER";
	
	/**
	 * Icon codes start at 1, so 0 stays free for no icon.
	 */
	static final int ICON_SALE_ORDER = 1;
	static final int ICON_QUOTATION = 2;
	static final int ICON_INVOICE = 3;
	
	static final String SERIOUS_ERROR ="serious_error";
	
	static final String PV_CASE_NUMBER = "pv_case_number";
	static final String PV_RESULT_POSTPONE_TIME = "iResult_postpone_time";
	
	/**
	 * Key names for provider results and timers. The same text must be used on both sides of the
	 * exchange, since a mismatched key simply finds nothing.
	 */
	static final String PV_RESULT_METHOD = "iResultMethod";
	static final String PV_RESULT_INT = "iResult";
	static final String PV_RESULT_VALUE_INT = "result_int";
	static final String PV_RESULT_VALUE_BUNDLE = "result_bundle";
	static final String PV_HK_ACTIVE_TIMER = "iHkActiveTimer";
	static final String PV_HK_SLEEP_TIMER = "iHkSleepTimer";
	static final String PV_NOTIFY_ACTIVE_TIMER = "iNotifyActiveTimer";
	static final String PV_NOTIFY_SLEEP_TIMER = "iNotifySleepTimer";
	static final String PV_NORMAL_ACTIVE_TIMER = "iNormalActiveTimer";
	static final String PV_NORMAL_SLEEP_TIMER = "iNormalSleepTimer";
	
	static final String PV_RESULT_VALUE_STRING = "result_string";
	static final String PV_CUACC_FIRST_NAME = "first_name";
	static final String PV_CUACC_LAST_NAME ="last_name";
	static final String PV_CUACC_TITLE = "title";
	static final String PV_CUACC_DBD_ACC_REG_NUMBER = "dbd_acc_reg_number";
	static final String PV_CUACC_CPA_REG_NUMBER = "csp_reg_number";
	static final String PV_CHAT_CHECKING_POSTPONE_TIME = "iChat_checking_postpone_time";
	static final String PV_POST_CHECKING_POSTPONE_TIME = "iPost_checking_postpone_time";
	static final String PV_RESULT_TIME = "iResultTime";
	static final String PV_RESULT_READY = "bResult";
	static final String PV_RESULT_STRING = "sResult";
	
	static final String PV_CUACC_PASSWORD ="password";
	static final String PV_CUACC_SIGN_UP_MOBILE_PHONE ="mobile";
	static final String PV_CUACC_SIGN_UP_DOCTOR_NAME="doctor_name";
	
	/**
	 * Fits the rule that failures are negative; -5 is not assigned in this class.
	 */
	static final int vPV_ERROR_ON_SAVING_DATA_FROM_CLOUD = -4;
	
	/**
	 * Fills the gap between vPV_NO_RESULT_TO_GET (8) and vPV_MAYBE_WIP (10).
	 */
	static final int vPV_WIP = 9;
	
	static final String USER_USE_ERP_LIST = "erp_list";
	static final String ERP_SMARTBIZ = "smb";
	static final String USER_REPORT_ERR_MSG = "report_err_msg";
	static final String USER_REPORT_ERR_MORE_DATA = "report_err_more_data";
	static final String USER_REPORT_ERR_SUBJECT = "report_err_subject";
	static final String USER_DEFAULT_COMPANY = "current_company";
	static final String USER_ORG_LOGO_PATH = "org_logo_path";
	static final String USER_ORG_SKID = "orgskid";
	static final String USER_ORGCODE_LIST = "orgcode_list";
	static final String USER_PACKAGE_NAME = "package_name";
	static final String USER_PASSWORD = "pw";
	static final String USER_DB_SUFFIX = "db_suffix";
	static final String USER_FILE_SUFFIX = "file_suffix";
	
	static final int ENABLE_USE_ACTIVITY = 1;
	
	static final String HW_PHONE_ACTIVATED = "phone_activated";
	static final String USER_SECURE_KEY = "secure_key";
	static final String USER_SERIAL_NO = "serial_no";
	static final String TO_WS_TEAM_1 = "ws_team_1";
	static final String TO_GCM_TESTER_1 = "gcm_tester_1";
	static final String TO_GCM_TEAM_1 = "gcm_team_1";
	static final String USER_XSACT_SUFFIX ="xsact_suffix";
	
	static final String PV_SIGN_IN_STATUS = "iSigned";
	
	static final String TO_RETAIL_SHOP_TEAM = "retail_shop_team";

	static final String USER_RECOVERY_EMAIL = "recovery_email";

	/**
	 * Normal users are 0 and system users are 9; no other account type code appears here.
	 */
	static final int CUACC_NORMAL_USER = 0;
	static final int CUACC_SYSTEM_USER = 9;

	/**
	 * ENC_LEVEL is the key, and ENC_LEVEL0 and ENC_LEVEL1 are its two values.
	 */
	static final String ENC_LEVEL = "enc_level";
	static final String ENC_LEVEL0 = "no_enc";
	static final String ENC_LEVEL1 = "enc_l1";

	/**
	 * All-lower-case path names with no separators, matched as whole strings.
	 */
	static final String POPUP_CLICK_CLEAR_PATH = "popupclickclear";
	static final String POPUP_CLICK_CLOSE_PATH = "popupclickclose";
	static final String POPUP_CLICK_DRILL_DOWN_PATH = "popupclickdrilldown";
	static final String POPUP_CLICK_LOOKUP_PATH = "popupclicklookup";
	static final String POPUP_CLICK_OK_PATH = "popupclickok";
	static final String POPUP_CLICK_TAB_BACK_PATH = "popupclicktabback";
	static final String POPUP_CLICK_TAB_NEXT_PATH = "popupclicktabnext";

	/**
	 * The string ends in "sid=", so the session value is appended directly and must already be in
	 * a form valid for a query parameter.
	 */
	static final String POST_SECURE_DATA_URL = "https://www.service.example/api/sendservice.php?sid=";

	/**
	 * Bare directory names with no separators, so callers add the path separator when joining
	 * them.
	 */
	static final String strCSG_MAIN_DIR = "CSG_DATA";
	static final String strCSG_PIC_DIR = "PICS";

	// Paths, MIME types and URIs of the account app's content provider
	static class pv_path {
		static final String ERROR_MSG_PATH = "error_msg";
		/**
		 * By the Android convention, a vnd.android.cursor.item type describes a single row and a
		 * vnd.android.cursor.dir type describes a set of rows. Each table therefore has one of
		 * each.
		 */
		static final String INBOXS_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/inboxs";
		static final String INBOXS_CONTENT_TYPE = "vnd.android.cursor.dir/inboxs";
		static final String INBOXS_PATH = "inboxs";
		static final String NOTIFY_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/notify";
		static final String NOTIFY_CONTENT_TYPE = "vnd.android.cursor.dir/notify";
		static final String NOTIFY_PATH = "notify";
		static final String OUTBOXS_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/outboxs";
		static final String OUTBOXS_CONTENT_TYPE = "vnd.android.cursor.dir/outboxs";
		static final String OUTBOXS_PATH = "outboxs";
		static final String REQ_QUEUE_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/req_queue";
		static final String REQ_QUEUE_CONTENT_TYPE = "vnd.android.cursor.dir/req_queue";
		static final String REQ_QUEUE_PATH = "req_queue";
		/**
		 * Each URI is the authority followed by the matching _PATH segment, so renaming a path
		 * means updating both the _PATH field and its URI.
		 */
		static final Uri INBOXS_CONTENT_URI = Uri.parse("content://com.solverex.csgaccount.contentprovider/inboxs");
		static final Uri OUTBOXS_CONTENT_URI = Uri.parse("content://com.solverex.csgaccount.contentprovider/outboxs");
		static final Uri REQ_QUEUE_CONTENT_URI = Uri.parse("content://com.solverex.csgaccount.contentprovider/req_queue");
		static final Uri NOTIFY_CONTENT_URI = Uri.parse("content://com.solverex.csgaccount.contentprovider/notify");
	}

	// Method names passed to the provider
	static class pv_method {
		/**
		 * Each value equals its field name, so the text the receiving side matches on is exactly
		 * the identifier shown here.
		 */
		static final String CALL_WEBSERVICE ="CALL_WEBSERVICE";
		static final String CALL_WEBSERVICE_SUB_METHOD_CHANGE_PW = "CALL_WEBSERVICE_SUB_METHOD_CHANGE_PW";
		static final String CALL_WEBSERVICE_SUB_METHOD_EDIT_PROFILE = "CALL_WEBSERVICE_SUB_METHOD_EDIT_PROFILE";
		static final String CANCEL_REQ = "CANCEL_REQ";
		static final String CHECK_CHAT_OUT_STATUS = "CHECK_CHAT_OUT_STATUS";
		static final String CHECK_FILE_DOWNLOAD_STATUS = "CHECK_FILE_DOWNLOAD_STATUS";
		static final String CHECK_FILE_UPLOAD_STATUS = "CHECK_FILE_UPLOAD_STATUS";
		static final String CHECK_INBOX_STATUS ="CHECK_INBOX_STATUS";
		static final String CHECK_OUTBOX_STATUS = "CHECK_OUTBOX_STATUS";
		static final String CHECK_REQ_STATUS = "CHECK_REQ_STATUS";
		static final String CHECK_XSACT_OUTBOX_STATUS = "CHECK_XSACT_OUTBOX_STATUS";
		static final String CLEAR_INBOX ="CLEAR_INBOX";
		static final String CLEAR_OUTBOX ="CLEAR_OUTBOX";
		static final String CLIENT_ACTIVE = "CLIENT_ACTIVE";
		static final String FORCE_GET_SERVER_DATA = "FORCE_GET_SERVER_DATA";
		static final String FORCE_POST_CLIENT_DATA = "FORCE_POST_CLIENT_DATA";
		static final String GENERAL_POST_CLIENT_DATA = "GENERAL_POST_CLIENT_DATA";
		static final String GEN_MESSAGE_ID = "GEN_MESSAGE_ID";
		static final String GET_ALL_CONFIG = "GET_ALL_CONFIG";
		static final String GET_AVAILABLE_SERVER = "GET_AVAILABLE_SERVER";
		static final String GET_CALL_METHOD_RESULT ="GET_CALL_METHOD_RESULT";
		static final String GET_CHAT = "GET_CHAT";
		static final String GET_CHECKSUM = "GET_CHECKSUM";
		static final String GET_CODE_LOCKING_TIME ="GET_CODE_LOCKING_TIME";
		static final String GET_COMMAND = "GET_COMMAND";
		static final String GET_COMPANY_CODE ="GET_COMPANY_CODE";
		static final String GET_CUACC = "GET_CUACC";
		static final String GET_CUSTOMER_FROM_CLOUD = "GET_CUSTOMER_FROM_CLOUD";
		static final String GET_DEC_1 ="GET_DEC_1";
		static final String GET_DOWNLOADING_DATA = "GET_DOWNLOADING_DATA";
		static final String GET_ENC_1 ="GET_ENC_1";
		static final String GET_ERROR_MSG_NUMBER = "GET_ERROR_MSG_NUMBER";
		static final String GET_INBOX_LIST ="GET_INBOX_LIST";
		static final String GET_INSERT_RESULT = "GET_INSERT_RESULT";
		static final String GET_LOCATION = "GET_LOCATION";
		static final String GET_LOST_PW_RESULT = "GET_LOST_PW_RESULT";
		static final String GET_MENU ="GET_MENU";
		static final String GET_NOTIFY_COUNT ="GET_NOTIFY_COUNT";
		static final String GET_NOTIFY_LIST ="GET_NOTIFY_LIST";
		static final String GET_ONLINE_INTERVAL ="GET_ONLINE_INTERVAL";
		static final String GET_PRODUCT_FROM_CLOUD ="GET_PRODUCT_FROM_CLOUD";
		static final String GET_PROVIDER_DATA = "GET_PROVIDER_DATA";
		static final String GET_PROVIDER_VERSION ="GET_PROVIDER_VERSION";
		static final String GET_QUERY_RESULT = "GET_QUERY_RESULT";
		static final String GET_REPORT_TICKET ="GET_REPORT_TICKET";
		static final String GET_REQ_RESULT ="GET_REQ_RESULT";
		static final String GET_TIMER ="GET_TIMER";
		static final String GET_UPDATE_RESULT = "GET_UPDATE_RESULT";
		static final String INSERT_UPDATE_FILE_OUTBOX = "INSERT_UPDATE_FILE_OUTBOX";
		static final String INSERT_UPDATE_OUTBOX = "INSERT_UPDATE_OUTBOX";
		static final String INSERT_UPDATE_XSACT_OUTBOX = "INSERT_UPDATE_XSACT_OUTBOX";
		static final String INTERNAL_INIT="INTERNAL_INIT";
		static final String LOST_FOCUS ="LOST_FOCUS";
		static final String LOST_PW = "LOST_PW";
		static final String MAKE_CHAT = "MAKE_CHAT";
		static final String PHONE_ACTIVATE = "PHONE_ACTIVATE";
		static final String READY_TO_SIGN_IN_WITH_KEY="READY_TO_SIGN_IN_WITH_KEY";
		static final String REGISTER_TO = "REGISTER_TO";
		static final String REPORT_ERROR = "REPORT_ERROR";
		static final String REQ_DATA_FROM_CLOUD ="REQ_DATA_FROM_CLOUD";
		static final String REQ_LOOKUP_LITE_CALL = "REQ_LOOKUP_LITE_CALL";
		static final String REQ_LOOKUP_LITE_RESULT = "REQ_LOOKUP_LITE_RESULT";
		static final String REQ_NOW ="REQ_NOW";
		static final String REQ_TOKEN ="REQ_TOKEN";
		static final String REQ_TOKEN_RESULT = "REQ_TOKEN_RESULT";
		static final String RESTART_HANDLER ="RESTART_HANDLER";
		static final String SEND_ERROR = "SEND_ERROR";
		static final String SENT_INFORMATION ="SENT_INFORMATION";
		static final String SET_GUID = "SET_GUID";
		static final String SIGN_IN = "SIGN_IN";
		static final String SIGN_IN_RESULT = "SIGN_IN_RESULT";
		static final String SIGN_IN_WITH_KEY = "SIGN_IN_WITH_KEY";
		static final String SIGN_IN_WITH_KEY_RESULT = "SIGN_IN_WITH_KEY_RESULT";
		static final String SIGN_OUT ="SIGN_OUT";
		static final String SIGN_UP = "SIGN_UP";
		static final String SIGN_UP_RESULT = "SIGN_UP_RESULT";
		static final String SUBSCRIBE_TOPIC = "SUBSCRIBE_TOPIC";
		static final String UNREGISTER_FROM = "UNREGISTER_FROM";
		static final String UNSUBSCRIBE_TOPIC = "UNSUBSCRIBE_TOPIC";
		static final String UPDATE_LOCATION = "UPDATE_LOCATION";
		static final String UPDATE_REQ_STATUS = "UPDATE_REQ_STATUS";
		static final String VALIDATE_DATA_WITH_CLOUD = "VALIDATE_DATA_WITH_CLOUD";
	}

	static class pv_response {
		/**
		 * 10001 is far outside the other code ranges in this class, so it cannot be mistaken for a
		 * vPV_, sign-in or download code.
		 */
		static final int WAIT_FOR_CUS_DATA_ON_CLOUD = 10001;
	}

	static class client_side {
		/**
		 * INT_REQ (0) and INT_FINISHED (1) mark whether a request is still open. The short string
		 * values are table names chosen via the TABNAME key.
		 */
		static final String ALL_XSACT = "all_xsact";
		static final String CUSTOMER = "cust";
		static final String GPERSON = "person";
		static final String GPRODUCT = "gprod";
		static final int INT_FINISHED = 1;
		static final int INT_REQ = 0;
		static final String PRODUCT = "prod";
		static final String TABNAME ="table_name";
	}

	static class lite_call {
		/**
		 * Key names for lookup calls; most carry the s_ prefix used by the tally column names.
		 */
		static final String _ERROR_MSG = "s_err_msg";
		static final String _FORWARD_TO = "s_forward_to";
		static final String _FUNCTION = "s_function";
		static final String _G_BOOK_BANK_NUMBER = "s_g_book_bank_number";
		static final String _G_KEY1 = "s_g_key1";
		static final String _G_KEY2 = "s_g_key2";
		static final String _G_KEY3 = "s_g_key3";
		static final String _G_PERSON_GOV_ID = "s_g_person_gov_id";
		static final String _G_PERSON_PASSPORT_ID = "s_g_person_passport_id";
		static final String _G_PERSON_PHONE_NUMBER = "s_g_person_phone_number";
		static final String _G_PERSON_PP_ID = "s_g_person_pp_id";
		static final String _G_PERSON_SSO_ID = "s_g_person_sso_id";
		static final String _G_PERSON_TAX_ID = "s_g_person_tax_id";
		static final String _G_PRODUCT_BARCODE = "s_g_product_barcode";
		static final String _G_UM_NAME = "s_g_um_name";
	}

	// Column names, column definitions and status values of the exchange tables
	static class tally {
		static final String A_CONFIRMED = "s_a_confirmed";
		static final String A_CONFIRMED_NANOTIME = "s_a_confirmed_nanotime";
		static final String A_CONFIRMED_TIME_FORMATTED = "s_a_confirmed_time_formatted";
		/**
		 * Both schema version values are the text "1.0.0", stored in the s_box_version and
		 * s_jdata_version columns.
		 */
		static final String BOX_SCHEMA_VERSION_VAL = "1.0.0";
		/**
		 * Single-letter marks; TEXT_COMPLETED and TEXT_ON_PREPARING below default columns to these
		 * same letters.
		 */
		static final String CL_MARK_COMPLETED = "C";
		static final String CL_MARK_ON_PREPARING = "O";
		/**
		 * These fragments end with a comma so that they can be concatenated straight after a
		 * column name, as in "mark" + TEXT_ON_PREPARING giving "mark TEXT DEFAULT 'O',". The last
		 * column of a CREATE TABLE therefore needs a fragment without the trailing comma.
		 */
		static final String DATE_DEFAULT = " TEXT DEFAULT '',";
		static final String DEBUG_MSG = "s_debug_msg";
		static final String DEST_CUACC ="s_dest_cuacc";
		static final String DEST_GID = "s_dest_gid";
		static final String DEST_ORGCODE ="s_dest_orgcode";
		static final String DEST_PACKAGE_NAME ="s_dest_package_name";
		/**
		 * Numeric columns default to 0, so a row inserted without them reads back 0 rather than
		 * NULL.
		 */
		static final String INTEGER = " INTEGER DEFAULT 0,";
		/**
		 * Has no trailing comma, unlike most fragments here. SQLite's AUTOINCREMENT never reuses
		 * an id, even after rows are deleted.
		 */
		static final String INTEGER_ROW_ID = " INTEGER PRIMARY KEY AUTOINCREMENT ";
		static final String JDATA_VERSION_VAL = "1.0.0";
		static final String LAST_ACCESS_TIME = "last_access_time";
		static final String MARK = "mark";
		static final String NEED_CONFIRM_SENDING = "need_confirm_sending";
		static final String PROVIDER_ACTIVATED = "provider_activated";
		static final String PROVIDER_VERSION_CODE = "provider_version_code";
		static final String PROVIDER_VERSION_NAME = "provider_version_name";
		static final String READ_STATUS = "read_status";
		/**
		 * Three read states; TEXT_UNREAD below makes U the default, so new rows start unread.
		 */
		static final String READ_STATUS_HOLD = "H";
		static final String READ_STATUS_READ = "R";
		static final String READ_STATUS_UNREAD = "U";
		static final String REAL = " REAL DEFAULT 0.0,";
		/**
		 * All priority codes are three-digit strings, so text ordering and numeric ordering agree,
		 * for example "222" before "555" before "999".
		 */
		static final String REQ_ALL_PRIORITY ="999";
		/**
		 * Request states are lower-case words, kept apart from the three-digit priority codes that
		 * share this class.
		 */
		static final String REQ_CANCEL = "cancel";
		static final String REQ_CLIENT_WAIT_FOR_VALIDATE="000";
		static final String REQ_CLOSED = "closed";
		static final String REQ_COMMAND_AND_GO ="666";
		static final String REQ_COMPLETED = "complete";
		static final String REQ_EOF = "eof";
		static final String REQ_ERROR = "error";
		static final String REQ_JUS_COLLECT_DATA ="777";
		static final String REQ_NORMAL_PRIORITY ="555";
		static final String REQ_OPEN ="open";
		static final String REQ_PART_OF_DATA = "moredata";
		static final String REQ_PAUSE = "pause";
		static final String REQ_REQUESTER_GOT = "requester_got";
		static final String REQ_RUN_WHEN_IDLE ="888";
		static final String REQ_SENT = "sent";
		static final String REQ_SERVER_GOT = "server_got";
		static final String REQ_WAIT_AND_SEE="222";
		static final String REQ_WAIT_FOR_SENDING = "waiting";
		static final String REQ_WIP = "wip";
		/**
		 * SAVE_BY_CLIENT and SAVE_BY_SERVER are the values written into the save_by column, and
		 * TEXT_SAVE_BY_CLIENT and TEXT_SAVE_BY_SERVER default to the same words.
		 */
		static final String SAVE_BY = "save_by";
		static final String SAVE_BY_CLIENT ="client";
		static final String SAVE_BY_CUACC ="s_save_by_cuacc";
		static final String SAVE_BY_ORGCODE ="s_save_by_orgcode";
		static final String SAVE_BY_PACKAGE_NAME ="s_save_by_package_name";
		static final String SAVE_BY_SERVER ="server";
		static final String SEND_STATUS = "send_status";
		/**
		 * Send states are two-digit strings, so text and numeric order agree. Ordered by value
		 * they run from preparing (10), validating (20), sent fail (25), client completed (30),
		 * queueing (40), sending (45), sent (50) and confirmed (60) to ignore (70) and cancel
		 * (80). TEXT_SEND_PREPARING defaults new rows to 10.
		 */
		static final String SEND_STATUS_CANCEL = "80";
		static final String SEND_STATUS_CLIENT_COMPLETED = "30";
		static final String SEND_STATUS_CLIENT_PREPARING = "10";
		static final String SEND_STATUS_CLIENT_VALIDATING = "20";
		static final String SEND_STATUS_IGNORE = "70";
		static final String SEND_STATUS_QUEUEING = "40";
		static final String SEND_STATUS_SENDING = "45";
		static final String SEND_STATUS_SENT = "50";
		static final String SEND_STATUS_SENT_AND_SERVER_CONFIRMED = "60";
		static final String SEND_STATUS_SENT_FAIL = "25";
		static final String SERVER_CONFIRMED = "server_confirmed";
		static final String SIGN_IN_PACKAGE_NAME = "package_name";
		static final String SOURCE_CUACC ="s_source_cuacc";
		static final String SOURCE_GID = "s_source_gid";
		static final String SOURCE_ORGCODE ="s_source_orgcode";
		static final String SOURCE_PACKAGE_NAME ="s_source_package_name";
		/**
		 * TEXT_BLANK, TEXT_BLANK0, TEXT_NUMERIC, DATE_DEFAULT and TIME_DEFAULT are the same
		 * fragment, so numeric-named, date and time columns are all stored as text with an empty
		 * default.
		 */
		static final String TEXT_BLANK = " TEXT DEFAULT '',";
		static final String TEXT_BLANK0 = " TEXT DEFAULT '',";
		/**
		 * Each quoted default here must equal its status constant, so changing one value without
		 * the other leaves new rows in an unrecognised state.
		 */
		static final String TEXT_COMPLETED = " TEXT DEFAULT 'C',";
		static final String TEXT_NULL = " TEXT , ";
		static final String TEXT_NULL0 = " TEXT , ";
		static final String TEXT_NUMERIC = " TEXT DEFAULT '',";
		static final String TEXT_ON_PREPARING = " TEXT DEFAULT 'O',";
		static final String TEXT_SAVE_BY_CLIENT = " TEXT DEFAULT 'client',";
		static final String TEXT_SAVE_BY_SERVER = " TEXT DEFAULT 'server',";
		static final String TEXT_SEND_PREPARING = " TEXT DEFAULT '10',";
		static final String TEXT_UNIQUE = " TEXT UNIQUE,";
		static final String TEXT_UNREAD = " TEXT DEFAULT 'U',";
		/**
		 * SQLite fills this with UTC text in the SQLITE_TIMESTAMP_FORMAT layout, so it should be
		 * parsed in GMT_TIMEZONE.
		 */
		static final String TIMESTAMP_DEFAULT = " TEXT DEFAULT CURRENT_TIMESTAMP,";
		static final String TIME_DEFAULT = " TEXT DEFAULT '',";
		static final String TRUSTED_TX = "trusted_tx";
		/**
		 * Type tags for exchanged rows. TYPE_ERROR_LOG carries an s_ prefix while
		 * TYPE_TINGTONG_LOG uses the plain "error_log", so the two do not match.
		 */
		static final String TYPE_CASE = "case";
		static final String TYPE_CHAT = "chat";
		static final String TYPE_DB = "db";
		static final String TYPE_DUMMY = "dummy";
		static final String TYPE_ERROR_LOG = "s_error_log";
		static final String TYPE_FILE ="file";
		static final String TYPE_IMAGE = "image";
		static final String TYPE_NOTIFY = "notify";
		static final String TYPE_PDF = "pdf";
		static final String TYPE_REPORT = "report";
		static final String TYPE_REQ = "request";
		static final String TYPE_TINGTONG_LOG = "error_log";
		static final String TYPE_VDO = "vdo";
		static final String TYPE_XSACT = "xsact";
		static final String VIA_GCM = "s_via_gcm";
		static final String VIA_WS = "s_via_ws";
		/**
		 * _ACDC names the column, and the one-letter values C and D go in it. C also appears as
		 * CL_MARK_COMPLETED, so a letter's meaning depends on the column it sits in.
		 */
		static final String _ACDC = "s_addchgdelcancel";
		static final String _ACDC_CANCEL = "C";
		static final String _ACDC_DELETE = "D";
		static final String _ACDC_PERMISSION = "s_acdc_permission";
		static final String _ACTIVITY_NAME = "s_activity_name";
		static final String _ALTI = "s_alti";
		static final String _AND_GEN_PDF = "s_and_gen_pdf";
		static final String _APPROVE = "s_approve";
		static final String _APPROVED_BY_S="s_approved_by_s";
		static final String _APP_LOCAL_FIELD = "_app_local_field";
		static final String _BOOK = "s_book";
		static final String _BOX_SCHEMA_VERSION = "s_box_version";
		static final String _BRANCH = "s_branch";
		static final String _CODE_INUM = "s_code_inumber";
		static final String _COMMON_TABNAME = "s_common_tabname";
		static final String _COMPANY = "s_company";
		static final String _CREATE_NANOTIME = "create_nanotime";
		static final String _CREATE_TIMESTAMP = "s_create_timestamp";
		static final String _CUACC ="s_cuacc";
		static final String _C_UPLOAD_FIELD = "s_app_upload_field";
		static final String _DB_NAME = "s_db_name";
		static final String _DEPT = "s_deptcode";
		static final String _DOCDATE = "s_docdate";
		static final String _DOCTIME = "s_doctime";
		static final String _DOCTYPE = "s_doctype";
		static final String _FILE_ATTACHMENTS = "s_file_attachments";
		static final String _FILE_DATA = "s_file_data";
		static final String _FILE_DISPLAY_NAME = "s_file_display_name";
		static final String _FILE_TYPE ="s_file_type";
		static final String _FORCED ="s_forced";
		static final String _GID = "s_gid";
		static final String _GLOBAL_VERIFIED="s_global_verified";
		static final String _G_ORGCODE = "s_g_orgcode";
		static final String _G_REG_NUM = "s_g_reg_num";
		static final String _JDATA = "_s_jdata";
		static final String _JDATA_VERSION = "s_jdata_version";
		static final String _JOB = "s_jobcode";
		static final String _LANGUAGE ="s_language";
		static final String _LATI = "s_lati";
		static final String _LONGI = "s_longi";
		static final String _MAIN_IMAGE = "s_main_image";
		static final String _MARK_DELETED = "s_mark_deleted";
		static final String _MSG_FROM = "s_msg_from";
		static final String _NEED_APPROVE ="s_need_approve";
		static final String _NEED_APPROVE_BEFORE_TIME = "s_need_approve_before_time";
		static final String _NEED_RESPONSE = "s_need_response";
		static final String _NEED_RESPONSE_BEFORE_TIME = "s_need_response_before_time";
		static final String _NEXT_ACTIVITY_NAME = "s_next_activity_name";
		static final String _NEXT_WORK_FLOW_NUMBER = "s_next_work_flow_number";
		static final String _NOTIFY_COMMAND = "s_notify_command";
		static final String _NOTIFY_INSERTED_DBNOTIFY = "s_notify_inserted_dbnotify";
		static final String _NOTIFY_TEXT = "s_notify_text";
		static final String _NOTIFY_TICKER = "s_notify_ticker";
		static final String _ORGCODE ="s_orgcode";
		static final String _ORG_TAGGED = "s_org_tagged";
		static final String _PLAIN_APP_UPLOAD_FIELD = "_plain_app_upload_field";
		static final String _PLAIN_FILE_DETAILS_FIELD = "_plain_file_details_field";
		static final String _POINT = "s_point";
		static final String _PRIORITY = "s_priority";
		static final String _PROJECT = "s_projectcode";
		static final String _QUEST = "s_quest_num";
		static final String _REF_NUMBER = "s_ref_number";
		static final String _REQ_ARGS ="s_req_args";
		static final String _REQ_BEGIN = "s_req_begin";
		static final String _REQ_END ="s_req_end";
		static final String _REQ_LIKE = "s_req_like";
		static final String _REQ_MORE_INFO = "s_req_moreinfo";
		static final String _REQ_RESPONSE = "s_req_response";
		static final String _REQ_SEARCH_BEGIN = "s_req_search_begin";
		static final String _REQ_STATUS = "s_req_status";
		static final String _REQ_WHERE = "s_req_where";
		static final String _SAVE_TIMESTAMP = "s_save_timestamp_upd_edit";
		static final String _SECT = "s_sectcode";
		static final String _SEND_MSG_TO ="s_send_msg_to";
		static final String _SHOP = "s_shop";
		static final String _SHOW_IN_CHAT = "s_show_in_chat";
		static final String _SPEED = "s_speed";
		static final String _STARRED = "s_starred";
		static final String _TABLE_TYPE = "s_table_type";
		static final String _TEAM = "s_teamcode";
		static final String _TESTING = "s_testing";
		static final String _THUMB_NAIL = "s_thumb_mail";
		static final String _TOPIC = "s_topic";
		static final String _USER_APPROVED_TIME = "s_user_approved_time";
		static final String _USER_EVER_READ = "s_user_ever_read";
		/**
		 * The ever-read column uses "1" and "2" as text values.
		 */
		static final String _USER_EVER_READ_1 = "1";
		static final String _USER_EVER_READ_2 = "2";
		static final String _USER_GOT_TIME = "s_user_got_time";
		static final String _USER_MARK_READ = "s_user_mark_read";
		static final String _USER_READ_TIME = "s_user_read_time";
		static final String _WORK_FLOW_NUMBER = "s_work_flow_number";
	}

	static class error_log {
		/**
		 * ERROR_MSG has the same text as pv_path.ERROR_MSG_PATH, so the two compare equal even
		 * though one is a key and the other a path.
		 */
		static final String ERROR_MSG = "error_msg";
		static final String MORE_DATA = "more_data";
		static final String SUBJECT = "subject";
	}

	static class download {
		/**
		 * Download states use 200 to 203, rising from undefined (200) through in process (201) and
		 * partial data (202) to completed (203).
		 */
		static final int COMPLETED = 203;
		static final int GOT_PARTIAL_DATA = 202;
		static final int IN_PROCESS = 201;
		static final int RESULT_UNDEFINED = 200;
	}

	static class sign_in {
		/**
		 * Sign-in results use 100 to 104, lost-password results 105 to 109, and key requests 110
		 * to 113, with JSON_ERROR at 116. None of these overlap the download codes.
		 */
		static final int SIGN_IN_RESULT_UNDEFINED =100;
		static final int SIGN_IN_IN_PROCESS =101;
		static final int SIGN_IN_SUCCESS =102;
		static final int SIGN_IN_WRONG_PW =103;
		static final int SIGN_IN_CONN_FAIL =104;
		static final int SENT_LOST_PW_IN_PROCESS =105;
		static final int SENT_LOST_PW_SUCCESS =106;
		static final int SENT_LOST_PW_WRONG_EMAIL =107;
		static final int SENT_LOST_PW_FAIL =108;
		static final int SENT_LOST_PW_CONN_FAIL =109;
		
		static final int GET_SIGN_IN_KEY_IN_PROCESS =110;
		static final int GET_SIGN_IN_KEY_SUCCESS =111;
		static final int GET_SIGN_IN_KEY_CUACC_NOT_FOUND =112;
		static final int GET_SIGN_IN_KEY_CONN_FAIL =113;
		static final int JSON_ERROR =116;
	}

	static class wsMenu {
		/**
		 * The values are mixed-case, such as "Hwid" and "TicketId", so matching must respect case.
		 */
		static final String COMPANY_CODE = "corpcode";
		static final String HW_ID = "Hwid";
		static final String TICKET_ID = "TicketId";
	}

	static class label {
		/**
		 * Both labels end in " : ", so the value is appended directly after them.
		 */
		static final String COMPANY_LABEL = "Company : ";
		static final String ORG_LABEL = "Organization : ";
	}

	static class J_SECURE {
		/**
		 * Key types are two-character codes; RAW_STR and VERSION are key names.
		 */
		static final String KEY_TYPE_NORMAL_1 = "01";
		static final String KEY_TYPE_PHASE2 = "P2";
		static final String RAW_STR = "raw_str";
		static final String VERSION = "version";
	}

	static class JSON1 {
		/**
		 * Key names for JSON objects, used as the field names on both the writing side and the
		 * reading side.
		 */
		static final String DOCUMENT = "document_type";
		static final String INFO = "info";
		static final String TIMESTAMP = "time_stamp";
		static final String VALUE = "value";
	}

}
