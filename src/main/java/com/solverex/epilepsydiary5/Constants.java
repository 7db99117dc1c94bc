/*
 * Defines the shared names and numbers that request building, response handling and column
 * translation refer to, so that both ends of a call use the same text. Nested static classes group
 * them: request and response keys and result codes, server column names, client column names and
 * values, package names, and notification keys. MapC2S and MapS2C turn client column names into
 * server column names and back. Each builds a fresh HashMap on every call. Everything else is a
 * compile-time constant, so there is no state to share and no call order to follow.
 */
package com.solverex.epilepsydiary5;

import java.util.HashMap;

/**
 * Every member is static, so callers read values as Constants.X or Constants.webservice.X without
 * creating an instance. The nested classes only group names and hold no data of their own.
 */
public class Constants {

    /**
     * Without an access modifier, AUTHORITY is visible only to code in this package. Its text is
     * the same as the package name declared above.
     */
    static final String AUTHORITY = "com.solverex.epilepsydiary5";

    /**
     * These codes, with intMobileDataUpload declared further down, use the distinct integers 1 to
     * 4. A new code in this group needs a number outside that range so it can still be told apart
     * when compared.
     */
    public static final int intMobileDataNotify = 1;
    public static final int intMobileDataDownloadXSact = 2;
    public static final int intMobileDataDownloadDb = 3;

    /**
     * TICKET_COLUMN and RECEIVER_COLUMN hold the same text as the client keys that MapC2S
     * translates to FCTICKETID and FCRECIPIENT. A row keyed by these constants therefore converts
     * with no extra renaming.
     */
    public static final String DB_OUTBOX = "db_outbox";
    public static final String XSACT_OUTBOX = "xsact_outbox";
    public static final String TICKET_COLUMN = "ticket";
    public static final String RECEIVER_COLUMN = "receiver";
    public static final String FILE_OUTBOX = "file_outbox";
    public static final String POSITION_IN_LIST = "position_in_list";
    public static final String REQUEST_Q = "req_q";

    /**
     * Flag pair 0 and 1. Despite where it is declared, intMobileDataUpload on the next line
     * continues the 1 to 3 mobile-data sequence above and is not part of this pair.
     */
    public static final int intNoEdited = 0;
    public static final int intEdited = 1;
    public static final int intMobileDataUpload = 4 ;


    /**
     * Plain and encrypted forms use separate keys, such as Email and EncEmail. Both can sit in one
     * map without either overwriting the other.
     */
    public static final String SIGNIN_KEY = "SignInKey";
    public static final String SIGNIN_EMAIL = "Email";
    public static final String SIGNIN_PW = "Password";
    public static final String SIGNIN_ORG_CODE = "OrgCode";
    public static final String SIGNIN_ENC_EMAIL = "EncEmail";
    public static final String SIGNIN_ENC_PW = "EncPassword";
    public static final String SIGNIN_ENC_ORG_CODE = "EncOrgCode";
    public static final String SIGNIN_ENC_PARA = "EncPara";
    public static final String SIGNIN_TX_ID = "SignInTX";

    public static final String WS_PARAS = "paras";
    public static final String WS_DATA = "data";
    public static final String WS_CONTROLS = "controls";

    /**
     * WS_PARAS_TICKET has the same text, TicketId, as webservice.OLD_TICKET_ID and
     * webservice.TICKET. All three read and write the same entry in any map they are used with.
     */
    public static final String WS_PARAS_CHECKSUM = "Checksum";
    public static final String WS_PARAS_ENC_MODE = "EMode";
    public static final String WS_PARAS_HWID = "Hwid";
    public static final String WS_PARAS_TICKET = "TicketId";


    // Maps client-side column names to server-side column names
    public static HashMap<String, String> MapC2S() {
        // Because the map is rebuilt on each call, a caller may add or remove entries without
        // affecting other callers, but a call inside a loop repeats the whole build. Example:
        // MapC2S().get(pv_column.TX_ID) looks up tx_id and returns FCTXSKID. A client name with no
        // entry here, such as pv_column.INTERNAL_NUMBER (doc_internal_number), makes get return
        // null.
        HashMap<String, String> MapC2S = new HashMap<String, String>();

        // This entry uses the server_column constant instead of a literal. Its text, FCBOXVER, is
        // the key MapS2C uses for the reverse entry, so the two maps stay inverse of each other.
        MapC2S.put("s_box_version",server_column.BOX_VER);

        MapC2S.put("s_testing", "FCTESTING");

        MapC2S.put("s_table_type", "FCTYPE");

        // This client name starts with an underscore. Keys match by exact text, so s_jdata without
        // the underscore has no entry.
        MapC2S.put("_s_jdata", "FMXMLDATA");

        MapC2S.put("s_jdata_version", "FCXMLDATAVER");

        MapC2S.put("create_timestamp", "FTDATETIME");

        MapC2S.put("s_save_timestamp_upd_edit", "FTSAVETIME");

        MapC2S.put("last_update", "FTLASTUPD");

        MapC2S.put("ticket", "FCTICKETID");

        MapC2S.put("receiver", "FCRECIPIENT");

        MapC2S.put("s_orgcode", "FCORGCODE");

        MapC2S.put("s_common_tabname", "FCTABNAME");

        MapC2S.put("s_doctype", "FCDOCTYPE");

        MapC2S.put("s_company", "FCQCCORP");

        MapC2S.put("s_branch", "FCQCBRANCH");

        MapC2S.put("s_sectcode", "FCQCSECT");

        MapC2S.put("s_projectcode", "FCQCPROJECT");

        MapC2S.put("s_jobcode", "FCQCJOB");

        MapC2S.put("s_teamcode", "FCQCTEAM");

        MapC2S.put("s_book", "FCQCBOOK");

        MapC2S.put("s_code_inumber", "FCCODE");

        MapC2S.put("s_ref_number", "FCREFNO");

        MapC2S.put("s_docdate", "FDDATE");

        MapC2S.put("s_doctime", "FCDOCTIME");

        MapC2S.put("last_edit", "FTLASTEDIT");

        MapC2S.put("s_addchgdelcancel", "FCCMDNAME");

        MapC2S.put("result_status", "FNSTATUS");

        MapC2S.put("s_gid", "FCGID");

        MapC2S.put("tx_id", "FCTXSKID");

        MapC2S.put("tx_version", "FCTXVER");

        MapC2S.put("package_name", "FCAPPSKID");

        MapC2S.put("version_code", "FCSWVER");

        MapC2S.put("version_name", "FCSWVERNAME");

        MapC2S.put("serial_no", "FCSERIALNO");

        MapC2S.put("svr_succ_msg", "FCRESPMSG");

        MapC2S.put("svr_err_msg", "FCERRMSG");

        MapC2S.put("s_priority", "FCSEQ");

        MapC2S.put("s_cuacc", "FCCUACC");

        MapC2S.put("enc_cuacc", "FCHCUACC");

        // Same key and value as the s_cuacc entry above. HashMap.put on an existing key replaces
        // its value, so the map ends with one s_cuacc entry either way.
        MapC2S.put("s_cuacc", "FCCUACC");

        MapC2S.put("s_quest_num", "FCQUEST");

        MapC2S.put("send_status", "FCREQSTAT");

        MapC2S.put("s_req_moreinfo", "FCREQINFO");

        MapC2S.put("s_req_where", "FCREQMETH");

        MapC2S.put("s_req_args", "FCREQARGS");

        MapC2S.put("enc_ver", "FCENCVER");

        MapC2S.put("enc_ticket", "FCENCTICKET");

        MapC2S.put("need_confirm_sending", "FCHASCCHECK");

        MapC2S.put("echecksum", "FCECHECKSUM");

        MapC2S.put("gen_tx_log", "FCGENTXLOG");

        MapC2S.put("tx_type", "FCTXTYPE");

        MapC2S.put("permission_level", "FCPERMISS");

        // Every key put in this method has a matching reverse entry in MapS2C. A column added to
        // one map but not the other converts in one direction only and comes back as null in the
        // other.
        MapC2S.put("s_file_type","FCFILETYPE");

        return MapC2S;
    }

    // Maps server-side column names to client-side column names
    public static HashMap<String, String> MapS2C() {
        // This is the reverse of MapC2S and is also rebuilt on every call. Example: FCTXSKID maps
        // to tx_id, and MapC2S().get("tx_id") gives FCTXSKID again, so a round trip ends on the
        // starting name. Server names with no entry here, such as server_column.FCREQACT or
        // FCSYSTASK, make get return null.
        HashMap<String, String> MapS2C = new HashMap<String, String>();

        MapS2C.put("FCBOXVER", "s_box_version");

        MapS2C.put("FCTESTING", "s_testing");

        MapS2C.put("FCTYPE", "s_table_type");

        MapS2C.put("FMXMLDATA","_s_jdata");

        MapS2C.put("FCXMLDATAVER", "s_jdata_version");

        MapS2C.put("FTDATETIME","create_timestamp");

        MapS2C.put("FTSAVETIME","s_save_timestamp_upd_edit");

        MapS2C.put("FTLASTUPD","last_update");

        MapS2C.put("FCTICKETID", "ticket");

        MapS2C.put("FCRECIPIENT","receiver");

        MapS2C.put("FCORGCODE","s_orgcode");

        MapS2C.put("FCTABNAME", "s_common_tabname");

        MapS2C.put("FCDOCTYPE","s_doctype");

        MapS2C.put("FCQCCORP", "s_company");

        MapS2C.put("FCQCBRANCH", "s_branch");

        MapS2C.put("FCQCSECT","s_sectcode");

        MapS2C.put("FCQCPROJECT", "s_projectcode");

        MapS2C.put("FCQCJOB", "s_jobcode");

        MapS2C.put("FCQCTEAM", "s_teamcode");

        MapS2C.put("FCQCBOOK", "s_book");

        MapS2C.put("FCCODE", "s_code_inumber");

        MapS2C.put("FCREFNO","s_ref_number");

        MapS2C.put("FDDATE", "s_docdate");

        MapS2C.put("FCDOCTIME","s_doctime");

        MapS2C.put("FTLASTEDIT","last_edit");

        MapS2C.put("FCCMDNAME", "s_addchgdelcancel");

        MapS2C.put("FNSTATUS","result_status");

        MapS2C.put("FCGID", "s_gid");

        MapS2C.put("FCTXSKID", "tx_id");

        MapS2C.put("FCTXVER", "tx_version");

        MapS2C.put("FCAPPSKID","package_name");

        MapS2C.put("FCSWVER","version_code");

        MapS2C.put("FCSWVERNAME", "version_name");

        MapS2C.put("FCSERIALNO", "serial_no");

        MapS2C.put("FCRESPMSG","svr_succ_msg");

        MapS2C.put("FCERRMSG", "svr_err_msg");

        MapS2C.put("FCSEQ", "s_priority");

        MapS2C.put("FCCUACC", "s_cuacc");

        MapS2C.put("FCHCUACC", "enc_cuacc");

        // Repeats the FCCUACC entry with the same value, so the map is unchanged by this put.
        MapS2C.put("FCCUACC","s_cuacc");

        MapS2C.put("FCQUEST", "s_quest_num");

        MapS2C.put("FCREQSTAT", "send_status");

        MapS2C.put("FCREQINFO", "s_req_moreinfo");

        MapS2C.put("FCREQMETH", "s_req_where");

        MapS2C.put("FCREQARGS", "s_req_args");

        MapS2C.put("FCENCVER", "enc_ver");

        MapS2C.put("FCENCTICKET","enc_ticket");

        MapS2C.put("FCHASCCHECK","need_confirm_sending");

        MapS2C.put("FCECHECKSUM","echecksum");

        MapS2C.put("FCGENTXLOG","gen_tx_log");

        MapS2C.put("FCTXTYPE","tx_type");

        MapS2C.put("FCPERMISS","permission_level");

        MapS2C.put("FCFILETYPE","s_file_type");

        return MapS2C;
    }


    /**
     * Holds key names for requests and responses together with integer result codes. The positive
     * codes run 1 to 5 and the negative codes -1 to -9. Several negative numbers are declared more
     * than once under different names.
     */
    public static class webservice {

        public static final String APP_NAME = "AppName";
        public static final String APP_VER = "AppVersion";
        public static final String ACCESS_KEY = "AccessKey";

        public static final String SERVICE_VER = "ServiceVersion";
        public static final String METHOD_VER = "MethodVersion";
        public static final String DATA_SOURCE = "DataSource";
        public static final String METHOD_NAME = "MethodName";

        public static final String INPUT_TICKET_ID = "InTicketId";
        public static final String REQ_TICKET_ID = "ReqTicketId";
        public static final String TIMESTAMP = "TimeStamp";

        public static final String DAY_DURATION = "day_duration";
        public static final String MINUTE_DURATION = "minute_duration";
        public static final String NEXT_TIME = "NextTime";

        /**
         * OLD_TICKET_ID and TICKET further down both hold TicketId. Code using either one
         * addresses the same map entry, while InTicketId, ReqTicketId, ReTicketId, GetDbTicketId
         * and CheckTicketId are each separate.
         */
        public static final String OLD_TICKET_ID = "TicketId";

        /**
         * The ec_ values differ only in their suffixes and are compared as exact text. A new entry
         * needs a suffix that none of the others already use.
         */
        public static final String USER_PBE_ID = "ec_id";
        public static final String USER_PBE_CROSSCHECK = "ec_cc";
        public static final String USER_PBE_CHECKSUM = "ec_csum";
        public static final String USER_PBE_INBOX = "ec_dn";
        public static final String USER_PBE_OUTBOX = "ec_up";
        public static final String USER_PBE_SIGNIN = "ec_us_sg";
        public static final String USER_PBE_GET_KEY = "ec_getk";
        public static final String USER_PBE_ERRLOG = "ec_errlog";
        public static final String USER_PBE_REQ = "ec_req";
        public static final String USER_PBE_SERVERLOG = "ec_svlog";

        public static final String WEBSERVICE_GID = "GID";
        public static final String WEBSERVICE_TX_ID = "TX_ID";
        public static final String SERVER_RESPONSE = "SERVER_RESPONSE";

        public static final String RESPONSE_ID = "ResponseId";
        public static final String RESULT_CODE = "ResultCode";
        public static final String RESULT_VALUE = "ResultValue";
        public static final String REPORT_TICKET_ID = "ReTicketId";


        /**
         * RESPONSE_JSON_ERROR (4) and EXCEPTION (-4) differ only in sign, so a check has to
         * compare the exact value, not its magnitude.
         */
        public static final int RESPONSE_JSON_ERROR = 4;
        public static final int EXCEPTION = -4;

        /**
         * HTTP_NOT_RESPONSE and RESULT_VALUES_SUCCESS_WHEN_PROCESS_RESULT are both -1, and
         * NO_SERVER_IN_LIST and CALLER_AND_RESULT_ID_MISMATCH are both -6. Which constant a
         * returned number stands for depends on the call that produced it.
         */
        public static final int RESULT_CODE_SUCCESS = 1;
        public static final int RESULT_CODE_FAIL = 2;
        public static final int HTTP_NOT_RESPONSE = -1;
        public static final int NO_SERVER_IN_LIST = -6;
        public static final int RESPONSE_CONNECTION_FAIL = 3;
        public static final int TASK_RESPONSE_NO_SERVER_IN_LIST = 5;
        public static final int JSON_EMPTY = -3;
        public static final int NULL_ENTITY = -2;


        public static final String RESULT_DATA_TYPE = "ResultDataType";

        public static final String WAIT_FOR_SUCCESS = "WaitForSuccess";
        /**
         * FILE_SIZE_EXCEED_LIMIT and NULL_RESULT_CODE are both -5, and RESULT_VALUES_NO_DATA
         * equals EXCEPTION at -4. A Java switch cannot use both constants of such a pair as case
         * labels, because duplicate case values do not compile.
         */
        public static final int FILE_SIZE_EXCEED_LIMIT = -5;
        public static final int NULL_RESULT_CODE = -5;
        /**
         * The RESULT_VALUES_ codes step from -4 up to -1, from no data through undefined and error
         * to success.
         */
        public static final int RESULT_VALUES_NO_DATA = -4;
        public static final int RESULT_VALUES_PROCESS_RESULT_UNDEFINE = -3;
        public static final int RESULT_VALUES_ERROR_WHEN_PROCESS_RESULT = -2;
        public static final int RESULT_VALUES_SUCCESS_WHEN_PROCESS_RESULT = -1;

        public static final String XSACT_SUFFIX= "xsactsuffix";
        public static final String DB_SUFFIX= "dbsuffix";

        /**
         * These are the key names under which sign-in key parts and a public key are passed or
         * stored. They are names, not the key material itself.
         */
        public static final String SIGN_IN_KEY = "signin_key_p1";
        public static final String SIGN_IN_IV = "signin_key_p2";
        public static final String SIGN_IN_RSA_PUB_KEY = "signin_pub";

        public static final String TICKET = "TicketId";

        public static final String ERROR_MSG = "ErrorMsg";
        public static final String ENCRYPT_VERSION = "EncryptVersion";
        public static final String ENC_MODE = "EncMode";
        public static final String ORG_SKID = "org_skid";

        public static final String DOWNLOAD_TICKET_ID = "GetDbTicketId";

        public static final String CHECKSUM_TICKET_ID = "CheckTicketId";

        /**
         * These four continue the negative sequence from -6 down to -9. A new failure code at -10
         * or below stays clear of every value already used in this class.
         */
        public static final int RESULT_VALUE_INVALID = -9;
        public static final int RESULT_CODE_NOT_FOUND = -8;
        public static final int RESULT_CODE_SOME_ROW_ERROR = -7;
        public static final int CALLER_AND_RESULT_ID_MISMATCH = -6;

    }

    /**
     * Server-side column names. Each constant's text equals its own identifier except for the
     * aliases TESTING, BOX_VER, BOX_TYPE, XML_DATA, XML_DATA_VER and FILE_TYPE, whose texts are
     * FCTESTING, FCBOXVER, FCTYPE, FMXMLDATA, FCXMLDATAVER and FCFILETYPE.
     */
    public static class server_column {

        public static final String TESTING = "FCTESTING";
        public static final String BOX_VER = "FCBOXVER";
        public static final String BOX_TYPE = "FCTYPE";
        public static final String XML_DATA = "FMXMLDATA";
        public static final String XML_DATA_VER = "FCXMLDATAVER";
        public static final String FTDATETIME = "FTDATETIME";
        public static final String FTSAVETIME = "FTSAVETIME";
        public static final String FTLASTUPD = "FTLASTUPD";
        public static final String FCTICKETID = "FCTICKETID";
        public static final String FCRECIPIENT = "FCRECIPIENT";
        public static final String FCORGCODE = "FCORGCODE";
        public static final String FCTABNAME = "FCTABNAME";
        public static final String FCDOCTYPE = "FCDOCTYPE";
        public static final String FCQCCORP = "FCQCCORP";
        public static final String FCQCBRANCH = "FCQCBRANCH";
        public static final String FCQCSECT = "FCQCSECT";
        public static final String FCQCPROJECT = "FCQCPROJECT";
        public static final String FCQCJOB = "FCQCJOB";
        public static final String FCQCTEAM = "FCQCTEAM";
        public static final String FCQCBOOK = "FCQCBOOK";
        public static final String FCCODE = "FCCODE";
        public static final String FCREFNO = "FCREFNO";
        public static final String FDDATE = "FDDATE";
        public static final String FCDOCTIME = "FCDOCTIME";
        public static final String FTLASTEDIT = "FTLASTEDIT";
        public static final String FCCMDNAME = "FCCMDNAME";
        /**
         * Neither FCREQACT nor FCSYSTASK appears in MapC2S or MapS2C. MapS2C().get on either one
         * returns null rather than a client name.
         */
        public static final String FCREQACT = "FCREQACT";
        public static final String FCSYSTASK = "FCSYSTASK";
        public static final String FCGID = "FCGID";
        public static final String FCTXSKID = "FCTXSKID";
        public static final String FCTXVER = "FCTXVER";
        public static final String FCAPPSKID = "FCAPPSKID";
        public static final String FCSWVER = "FCSWVER";
        public static final String FCSWVERNAME = "FCSWVERNAME";
        public static final String FCSERIALNO = "FCSERIALNO";
        public static final String FCRESPMSG = "FCRESPMSG";
        public static final String FCERRMSG = "FCERRMSG";
        public static final String FCCUACC = "FCCUACC";
        public static final String FCHCUACC = "FCHCUACC";
        public static final String FCQUEST = "FCQUEST";
        public static final String FNSTATUS = "FNSTATUS";
        public static final String FCREQSTAT = "FCREQSTAT";
        public static final String FCREQINFO = "FCREQINFO";
        public static final String FCREQMETH = "FCREQMETH";
        public static final String FCREQARGS = "FCREQARGS";
        public static final String FCENCVER = "FCENCVER";
        public static final String FCENCTICKET = "FCENCTICKET";
        public static final String FCHASCCHECK = "FCHASCCHECK";
        public static final String FCECHECKSUM = "FCECHECKSUM";
        public static final String FCGENTXLOG = "FCGENTXLOG";
        public static final String FCSEQ = "FCSEQ";
        public static final String FCTXTYPE = "FCTXTYPE";
        public static final String FCPERMISS = "FCPERMISS";
        public static final String FILE_TYPE = "FCFILETYPE";
    }

    /**
     * Holds the text of a server table name. This class declares only this one.
     */
    public static class server_table {
        public static final String CLIENT_PHONE = "TBCLIENTPHONE";
    }

    /**
     * Client-side texts. Some are column names that MapC2S translates, such as tx_id, package_name
     * and enc_ver. Others, such as TX_VERSION_VAL, ENC_VER_0001 and the RESULT_STATUS_ values, are
     * values rather than names.
     */
    public static class pv_column {

        public static final String TX_SIGN_IN = "sign_in";
        public static final String TX_ID = "tx_id";
        /**
         * Unlike its neighbours, TX_VERSION_VAL holds a version string, 1.0.0, rather than a
         * column name.
         */
        public static final String TX_VERSION_VAL = "1.0.0";
        public static final String TX_VERSION = "tx_version";

        public static final String PACKAGE_NAME = "package_name";

        public static final String VERSION_CODE = "version_code";
        public static final String VERSION_NAME = "version_name";

        public static final String SERIAL_NO = "serial_no";
        public static final String TX_INBOX = "inbox";
        public static final String TX_NOTIFY = "notify";
        public static final String TX_OUTBOX = "outbox";
        public static final String SVR_SUCC_MSG = "svr_succ_msg";
        public static final String SVR_ERR_MSG = "svr_err_msg";

        public static final String ENC_CUACC = "enc_cuacc";

        public static final String ENC_VER = "enc_ver";

        /**
         * ENC_VER_0001 is the string "1", not a number. String.equals against an Integer 1 is
         * false, so a value read as a number must be turned into text before it is compared with
         * this constant.
         */
        public static final String ENC_VER_0001 = "1";

        public static final String ENC_TICKET = "enc_ticket";

        public static final String ENC_CHECKSUM = "echecksum";
        /**
         * The text client_log differs from the constant's name. Search by the text when tracing
         * where it is read or written.
         */
        public static final String TX_CONFIRM_DOWNLOADED = "client_log";

        public static final String GEN_TX_LOG = "gen_tx_log";

        public static final String TX_TYPE = "tx_type";
        public static final String PERMISSION_LEVEL = "permission_level";
        public static final String ORG_LOGO_FILE_NAME = "org_logo_file_name";

        public static final String TX_CHAT = "chat";
        public static final String TX_REQ = "req";
        public static final String TX_FILE_DOWNLOAD = "file_download";
        public static final String TX_FILE_UPLOAD = "file_upload";

        /**
         * These also carry texts unlike their names: server_log and error_log.
         */
        public static final String TX_IS_SERVER_GOT = "server_log";
        public static final String TX_ERROR_LOG = "error_log";

        public static final String ORG_CHECKSUM = "ochecksum";

        public static final String CREATE_TIMESTAMP = "create_timestamp";
        public static final String LAST_UPDATE = "last_update";

        public static final String INTERNAL_NUMBER = "doc_internal_number";

        public static final String ORG_SKID = "org_skid";

        public static final String LAST_EDIT = "last_edit";

        public static final String RESULT_STATUS = "result_status";

        public static final String TEMP_EDITED = "temp_edited";

        public static final String UNUSED_FCSYSTASK = "unused_systask";

        public static final String UNUSED_FCSYSTEM = "unused_system";

        /**
         * Key names for test-server and cross-check settings. CROSSCHECK_STATUS1 and
         * CROSSCHECK_STATUS2 below are values (sent1, sent2), not keys.
         */
        public static final String SIGNIN_USE_TEST_SERVER = "signin_use_test_server";
        public static final String USER_SHOW_TESTING_ROW = "show_testing_row";
        public static final String USER_FULLY_CROSSCHECK = "full_crosscheck";
        public static final String USER_CROSSCHECK_PROB = "crosscheck_prob";
        public static final String USER_USE_TEST_SERVER = "use_test_server";

        public static final String CROSSCHECK_STATUS1 = "sent1";

        public static final String CROSSCHECK_STATUS2 = "sent2";

        /**
         * Values paired with result_status, which MapC2S sends as FNSTATUS. They are strings: a
         * row whose result_status text is "2" equals RESULT_STATUS_COMPLETE, while the integer 2
         * does not.
         */
        public static final String RESULT_STATUS_NEW = "0";
        public static final String RESULT_STATUS_PROCESS = "1";
        public static final String RESULT_STATUS_COMPLETE = "2";
        public static final String RESULT_STATUS_CANCEL = "3";
        public static final String RESULT_STATUS_ERR = "-1";
    }

    /**
     * Holds package-name strings, which can be compared with the text stored under the
     * package_name column, plus key names for package details.
     */
    public static class app {

        public static final String CLOUD_ERP = "com.solverex.clouderp";
        public static final String CRYSTAL_POS = "com.solverex.crystalpos";
        public static final String NAME_CARD = "com.solverex.namecard";
        public static final String TIMESPACE = "com.solverex.timespace.app";
        public static final String CLOUD_REPORT = "com.solverex.cloudreport";
        public static final String SMART_SME = "com.solverex.smartsme";

        /**
         * The BD_PACKAGE_ keys match by exact text, letter for letter as written here. Code that
         * reads them should use these constants rather than retyping the words.
         */
        public static final String BD_PACKAGE_NAME = "name";
        public static final String BD_PACKAGE_VERSION_CODE = "verioncode";
        public static final String BD_PACKAGE_VERSION_NAME = "vesionname";
        public static final String BD_PACKAGE_LAST_UPD = "lastupdate";
        public static final String BD_PACKAGE_INSTALLER = "installer";

        /**
         * NEED_VERSION_ON_STORE and GET_VERSION_ON_STORE are key names, while the VAL_ constants
         * hold the values need and warn.
         */
        public static final String NEED_VERSION_ON_STORE = "need_update";
        public static final String GET_VERSION_ON_STORE = "version";
        public static final String VAL_NEED_VERSION_ON_STORE = "need";
        public static final String VAL_WARN_VERSION_ON_STORE = "warn";

    }

    /**
     * Key names for notification fields, all prefixed nt_. Since they share one namespace, a new
     * key must not reuse any existing text.
     */
    public static class sv_notify {
        public static final String NT_TYPE = "nt_type";
        public static final String NT_TITLE = "nt_title";
        public static final String NT_TICKER = "nt_ticker";
        public static final String NT_POS1_PAGE = "nt_pos1";
        public static final String NT_SO1_PAGE = "nt_so1";
        public static final String NT_LARGE_ICON = "nt_large_icon";
        public static final String NT_SMALL_ICON = "nt_small_icon";
        public static final String NT_CONTENT_TEXT = "nt_text";
        public static final String NT_HAS_COMMAND = "nt_has_command";
        public static final String NT_CMD_KEY = "nt_cmd_key";
        public static final String NT_CMD_VAL = "nt_cmd_val";
        public static final String NT_ENABLE = "nt_enable";
        public static final String NT_CHANGE = "nt_change";
        public static final String NT_ADD = "nt_add";
        public static final String NT_DELETE = "nt_delete";
        public static final String NT_SHOW = "nt_show";
        public static final String NT_KEY_PAGE_CMD = "nt_page_cmd";
        public static final String NT_KEY_PAGE_TO_SHOW = "nt_page_to_show";
        public static final String NT_KEY_GID_RELATED = "nt_gid_related";

        /**
         * One test-server status key per channel name: sign-in, outbox, inbox, notify, server log,
         * request, chat and error log.
         */
        public static final String NT_KEY_SIGN_IN_TEST_SERVER_STATUS = "nt_sign_in_use_test_server";
        public static final String NT_KEY_OUTBOX_TEST_SERVER_STATUS = "nt_outbox_use_test_server";
        public static final String NT_KEY_INBOX_TEST_SERVER_STATUS = "nt_inbox_use_test_server";
        public static final String NT_KEY_NOTIFY_TEST_SERVER_STATUS = "nt_nt_use_test_server";
        public static final String NT_KEY_DOWNLOAD_LOG_TEST_SERVER_STATUS = "nt_serverlog_use_test_server";
        public static final String NT_KEY_REQ_TEST_SERVER_STATUS = "nt_req_use_test_server";
        public static final String NT_KEY_CHAT_TEST_SERVER_STATUS = "nt_chat_use_test_server";
        public static final String NT_KEY_ERRORLOG_TEST_SERVER_STATUS = "nt_errorlog_use_test_server";

        /**
         * NT_APPROVE and NT_CANCEL follow the same nt_ prefix and are distinct from every other
         * key in this class.
         */
        public static final String NT_APPROVE = "nt_approve";
        public static final String NT_CANCEL = "nt_cancel";

    }
}
