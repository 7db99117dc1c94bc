/*
 * Keeps app-wide static state and the helpers that read it: the user's date-input format and BE/CE
 * era, the logged-in profile Bundle, organisation codes, and a counter used to build row ids. The
 * date helpers convert between the user input format and a DB timestamp string with the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSSZ. A BE year is shifted by 543 on the way out and back again on the way
 * in. Calendar helpers return period boundaries computed in GMT. The year getters and input-date
 * converters call _Global() once while boolPleaseInit is set. Once SaveUserProfile has stored a
 * profile, getGID, setKeyField and the suffix getters read from it; before that they return fixed
 * fallback values.
 */
package com.solverex.epilepsydiary5;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;

import java.security.KeyPair;
import android.icu.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * All members are static apart from two instance methods, CurrentInputDate(int, Boolean) and
 * getFirstDayToLastDayFrom2YAGO, which need an instance to be called.
 */
class _Global {

    // app package information
    private static String strPackageName = "";
    private static String strVersionName = "";
    private static int intVersionCode = 0;

    // setting
    private static int intHelpTip = 0; // 1 show 0 hide

    private static int intNavDrawerItemSelected = 0;

    /**
     * The converters shift years only when this holds exactly 1. setBECE stores whatever value it
     * is given, and any other value leaves years unshifted.
     */
    private static int intBECE = 0; // 0 = CE, 1 = BE (year + 543)
    /**
     * Only setInputDateFormat changes this, and it allows just dd-MM-yyyy or yyyy-MM-dd. The
     * era-shifting code depends on that, because it expects four year digits at index 0 to 4 or 6
     * to 10.
     */
    private static String strInputDateFormat = "dd-MM-yyyy";
    /**
     * Cached flag for whether strInputDateFormat starts with y. _Global() and setInputDateFormat
     * refresh it. The converters use it to decide which end of a formatted date holds the year.
     */
    private static boolean boolYearInHead = false;

    private static Date dateMaxXSactDate = new Date();

    /**
     * _Global() fills these fields, so they stay 0 until the first init. Min and max are five
     * years either side of the current year; for example, 2018 gives 2013 to 2023.
     */
    private static int intCurrYear;
    private static int intMaxYear;
    private static int intMinYear;
    private static int intCurrMonth;
    /**
     * Receives android Time.yearDay, which is the zero-based day of the year, not the day of the
     * month.
     */
    private static int intCurrDay = 0;

    private static int intPriceFrontDigit = 7;
    private static int intPriceDecimalDigit = 2;
    private static int intQtyFrontDigit = 7;
    private static int intQtyDecimalDigit = 0;

    private static String strHwNumber = "";

    /**
     * Wall-clock time of the first init, formatted with strftime codes %k:%M:%S, so the hour is
     * 24-hour and space-padded rather than zero-padded.
     */
    private static String strStartTime;
    static String strPicFileName;

    final static int intPwLength = 20;
    static String strEncUserDataLevel = "no_enc";
    static String[] strHiddenLevel_1_FieldList = {};

    /**
     * Shared queue filled by setStrToastMsg and setStrToastMsg2. They add only while it has fewer
     * than 20 entries, and each entry is cut to 100 characters.
     */
    static ArrayList<String> strToastMsg = new ArrayList<>();
    static int intBootUpTimer = 0;
    static boolean boolOpenMainApp = false;
    static boolean boolAutoResend = true; // Resend when fail

    static boolean boolSendCompleted = true;
    static boolean boolGetCUACCEnded = false;

    static boolean boolHasNewDataToBePost = true;
    static boolean boolHasNewDataUpdate = true;

    static long longLastPost = 0;
    static boolean boolAwakeChat = true;

    static boolean boolMyService_in_Q = false;
    static boolean boolMyBackground_in_Q = false;

    static boolean boolMyServiceStarted = false;
    static boolean boolMyServiceEnable = true;

    static boolean boolGProductBusy = false;
    static boolean boolGPersonBusy = false;
    static boolean boolPOSBusy = false;
    static boolean boolQSBusy = false;
    static boolean boolSIBusy = false;

    static boolean boolConversationBusy = false;

    static boolean boolHasDownload = true;
    static boolean boolMap = true;

    static boolean boolHKActivate = false;
    static boolean boolScreenOnBefore = false;
    static boolean boolResetListener = true;
    static BroadcastReceiver receiverScrOnOff;
    static boolean boolScreenOnNow = false;
    static boolean boolRefreshMenu = false;

    static Fragment fmPage1QS2;
    static Fragment fmPageProduct;

    static boolean boolPageViewOnly = false;
    static boolean boolPageQsEdit = false;
    static boolean boolPageSiEdit = false;
    static boolean boolPageProduct = false;
    static boolean boolUmBusy = false;

    static boolean boolShowToast1 = false;
    static boolean boolShowToast2 = true;

    // orgskid is the combination of OrgCode and Skid prefix
    // strOrgSkid temp for building new user
    private static String strOrgSkid = "";
    private static String strOrgLogoPath = "";

    private static String strDbSuffix = "DB";
    private static String strXSactSuffix = "XSAC";
    private static String strFileSuffix = "FILE";

    final static String DEFAULT_COMPANY = "@01";

    private static String strUser_UUID = "";

    /**
     * Running number that getGID appends after the UUID, with its formatter created there on first
     * use. It counts from 1 and is reset to 1 whenever getUserUUID issues a new UUID.
     */
    private static DecimalFormat dfLIDRunning = null;
    private static int intLIDRunning = 1;

    private static KeyPair keyPair = null;
    private static boolean boolSelectAllCompany = true;
    private static String strCompany = DEFAULT_COMPANY;
    private static String strBranch = "00000";
    private static String strDept = "";
    private static String strSect = "";
    private static String strProject = "";
    private static String strJob = "";
    private static String strTeam = "";
    private static String strBook = "";

    // app level UserProfile to be reused by other pages.
    private static Bundle bdUserProfile = new Bundle();

    static Bundle bundleGetCUACCResult = null;

    static int intGCM_Timeout = 5;
    static int intGCM_MaxTimeout = 15;

    static RecNotifyFromServer mNotifyReceiver;

    /**
     * Stays true until _Global() runs. The year getters and the input-date converters test it, so
     * the current-year fields are filled on first use without an explicit init call.
     */
    private static boolean boolPleaseInit = true;

    static Boolean bMenuIsReady = false;

    static ArrayList<String> MenuURL = new ArrayList<String>();
    static ArrayList<String> MenuTitle = new ArrayList<String>();
    static ArrayList<String> MenuSubTitle = new ArrayList<String>();
    static ArrayList<String> MenuLevel = new ArrayList<String>();
    static ArrayList<String> MenuIconType = new ArrayList<String>();

    private static String sAndroidID;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ============================================================== Initiation ==============================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static void _Global() {
        // The flag is cleared before the fields are filled. Any call made while the flag is still
        // true would rerun the whole setup and reset intMaxYear to the current year plus 5.
        boolPleaseInit = false;

        // Get current year date month day to prepare correct year selection on date input form
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        intCurrYear = today.year;
        intMaxYear = intCurrYear + 5;
        intMinYear = intCurrYear - 5;
        // android Time counts months from 0, so January is 0 here, the same numbering
        // Calendar.MONTH uses in getFirstDayOfYear.
        intCurrMonth = today.month;
        intCurrDay = today.yearDay;
        strStartTime = today.format("%k:%M:%S");

        // Re-derives the year-position flag from the first character of the current format, so a
        // format set before the first init is honoured: yyyy-MM-dd gives true and dd-MM-yyyy gives
        // false.
        String date_temp_substring = strInputDateFormat.substring(0, 1);
        boolYearInHead = date_temp_substring.equals("y");

    }

    static int getPriceFrontDigit() {
        return intPriceFrontDigit;
    }

    static int getPriceDecimalDigit() {
        return intPriceDecimalDigit;
    }

    static int getQtyFrontDigit() {
        return intQtyFrontDigit;
    }

    static int getQtyDecimalDigit() {
        return intQtyDecimalDigit;
    }

    /**
     * This does not trigger init. If it runs while intCurrYear is still 0, the max becomes just
     * intNextYear, and a later lazy _Global() resets it to the current year plus 5.
     */
    static void setMaxNextYear(int intNextYear) {
        intMaxYear = intCurrYear + intNextYear;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ================================================== Day Month Year - Date Time Format ==================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static String CurrentDbDate(int intAddDays, int addMinutes, int addSeconds) {
        // The calendar and the formatter both use GMT, so the printed offset is always +0000.
        // Days, minutes and seconds are added in that order, and each may be negative to move into
        // the past.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.DATE, intAddDays);
        cal.add(cal.MINUTE, addMinutes);
        cal.add(cal.SECOND, addSeconds);
        return sdf.format(cal.getTime()); // e.g. 2018-10-03T00:00:00.000+0000
    }

    /**
     * boolToServer selects the output. Null uses the user format, era and year position. True
     * gives yyyy-MM-dd with intBE left at 0, so no era shift is applied. False gives dd-MM-yyyy
     * with the global era. Unlike the static overloads, this method never calls _Global().
     */
    String CurrentInputDate(int intAddDays, Boolean boolToServer) {
        int intBE = 0;
        Boolean boolYH = true;
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = null;
        String strTempFormat = "dd-MM-yyyy";
        if (boolToServer == null) {
            sdf = new SimpleDateFormat(strInputDateFormat, Locale.US);
            intBE = intBECE;
            boolYH = boolYearInHead;
        } else if (boolToServer == true) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolYH = true;
        } else {
            sdf = new SimpleDateFormat(strTempFormat, Locale.US);
            intBE = intBECE;
            boolYH = false;
        }
        sdf.setTimeZone(tz);
        cal.add(cal.DATE, intAddDays);
        String strTemp = sdf.format(cal.getTime());
        // With era 1, year-first output 2018-10-03 becomes 2561-10-03. Day-first output 03-10-2018
        // keeps its first six characters, 03-10-, and becomes 03-10-2561.
        if (intBE == 1) {
            if (boolYH)
                strTemp = String.valueOf(Integer.valueOf(strTemp.substring(0,4)) + 543) + strTemp.substring(4);
            else
                strTemp = strTemp.substring(0,6) + String.valueOf(Integer.valueOf(strTemp.substring(6,10)) + 543);
        }
        return strTemp;
    }

    /**
     * Returns the current local date plus intAddDays, in the user's format and era, with no time
     * part.
     */
    static String CurrentInputDate(int intAddDays) {
        return CurrentInputDate(intAddDays, null, null, null);
    }

    /**
     * Same as the overload above, but it also writes the date and the HH:mm:ss time into
     * bdWithTime under the keys date and time.
     */
    static String CurrentInputDate(int intAddDays, Bundle bdWithTime) {
        return CurrentInputDate(intAddDays, null, null, bdWithTime);
    }

    /**
     * Uses the default local zone, so near midnight the day can differ from the GMT day used by
     * CurrentDbDate. For example, 01:00 local in a +0700 zone is still the previous day in GMT.
     */
    static String CurrentInputDate(int intAddDays, Integer intConvType, Integer intBECE, Bundle bdWithTime) {
        if (boolPleaseInit) _Global();
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        cal.add(cal.DATE, intAddDays);
        return toInputDateFormat(cal.getTime(), intConvType, intBECE, bdWithTime);

    }

    /**
     * intConvType selects the pattern: null uses the user format, 2 gives yyyy-MM-dd, 6 gives
     * yyyy-MM-dd:HH:mm:ss, and any other value gives dd-MM-yyyy. The era is then resolved
     * separately below, whatever pattern was chosen.
     */
    static String toInputDateFormat(Date date, Integer intConvType, Integer intBECE) {
        SimpleDateFormat sdf = null;
        TimeZone tz;
        Boolean boolYH = true;
        int intUsedBECE;

        if (boolPleaseInit) _Global();
        tz = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeZone();
        if (intConvType == null) {
            sdf = new SimpleDateFormat(strInputDateFormat, Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = _Global.boolYearInHead;
        } else if (intConvType == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolYH = true;
        } else if (intConvType == 6) {
            sdf = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.US);
            boolYH = true;
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = false;
        }

        // The intBECE argument, or the global era when it is null, replaces any era chosen in the
        // branches above. Types 2 and 6 are therefore shifted too when the resolved era is 1, so
        // 2018-10-03 becomes 2561-10-03.
        if (intBECE == null)
            intUsedBECE = _Global.intBECE;
        else
            intUsedBECE = intBECE;

        sdf.setTimeZone(tz);
        String strTemp = sdf.format(date);
        if (intUsedBECE == 1) {
            // boolYH says where the four year digits sit: index 0 to 4 for year-first patterns
            // (including type 6), and 6 to 10 for dd-MM-yyyy.
            if (boolYH)
                strTemp = String.valueOf(Integer.valueOf(strTemp.substring(0,4)) + 543) + strTemp.substring(4);
            else
                strTemp = strTemp.substring(0,6) + String.valueOf(Integer.valueOf(strTemp.substring(6,10)) + 543);
        }

        return strTemp;
    }

    /**
     * Performs the same conversion as the three-argument overload, except that type 6 is not
     * recognised and falls through to dd-MM-yyyy. When bdWithTime is given, it also receives the
     * converted date and a separate time string.
     */
    static String toInputDateFormat(Date date, Integer intConvType, Integer intBECE, Bundle bdWithTime) {
        SimpleDateFormat sdf = null;
        SimpleDateFormat sdfTimeSC = null;
        TimeZone tz;
        Boolean boolYH = true;
        int intUsedBECE;
        String strTemp;

        if (boolPleaseInit) _Global();

        tz = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeZone();
        if (intConvType == null) {
            sdf = new SimpleDateFormat(strInputDateFormat, Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = _Global.boolYearInHead;
        } else if (intConvType == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolYH = true;
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = false;
        }
        if (intBECE == null)
            intUsedBECE = _Global.intBECE;
        else
            intUsedBECE = intBECE;

        sdf.setTimeZone(tz);
        strTemp = sdf.format(date);
        if (intUsedBECE == 1) {
            if (boolYH)
                strTemp = String.valueOf(Integer.valueOf(strTemp.substring(0, 4)) + 543) + strTemp.substring(4);
            else
                strTemp = strTemp.substring(0, 6) + String.valueOf(Integer.valueOf(strTemp.substring(6, 10)) + 543);
        }

        // The time formatter has no explicit zone, so it uses the default zone, which is the same
        // zone as tz above. Date and time therefore describe one local instant, and only the date
        // string carries the era shift.
        if (bdWithTime != null) {
            sdfTimeSC = new SimpleDateFormat("HH:mm:ss", Locale.US);
            bdWithTime.putString("date", strTemp);
            bdWithTime.putString("time", sdfTimeSC.format(date));
        }

        return strTemp;
    }

    /**
     * Accepts only the full DB pattern with milliseconds and a numeric offset, for example
     * 2018-10-03T00:00:00.000+0700. It returns null for null input or unparseable text; otherwise
     * it passes the parsed Date to the three-argument overload.
     */
    static String toInputDateFormat(String strTemp_inputDate, Integer intConvType, Integer intBECE) {
        Boolean boolParseDateOK = true;
        Date date = null;
        SimpleDateFormat sdf = null;

        if (boolPleaseInit) _Global();

        if (strTemp_inputDate == null) return null;
        TimeZone tz = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeZone();

        // Parse DB date, then convert it to the input date format
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // The offset in the text fixes the instant, and the later formatting uses the default
        // zone. For example, 2018-10-02T17:00:00.000+0000 read in a +0700 zone comes out as the
        // next local day, 03-10-2018 with dd-MM-yyyy.
        sdf.setTimeZone(tz);
        try {
            date = sdf.parse(strTemp_inputDate);
        } catch (ParseException e) {
            boolParseDateOK = false;
            e.printStackTrace();
        }

        if (boolParseDateOK)
            return toInputDateFormat(date, intConvType, intBECE);
        else
            return null; // DB date value is not in the DB date format

    }

    // Convert user date format to db date e.g. '03-10-2018' -> '2018-10-03T00:00:00.000+0700'.
    static String toDbDateFormat(String strTemp_inputDate, Integer intConvType, Integer intBECE) {
        // The input must be non-null, because its length is read before any other check. Only the
        // first ten characters are kept, so any time part is dropped and the result is always
        // local midnight of that day.
        Boolean boolParseDateOK = false;
        SimpleDateFormat sdf = null;
        Date date = null;
        Boolean boolYH = true;
        int intUsedBECE;

        if (boolPleaseInit) _Global();

        // if date term is '2018-04-21T17:00:00.000Z'. It will be shortened to 10 chars -> 2018-04-21
        if (strTemp_inputDate.length() > 10)
            strTemp_inputDate = strTemp_inputDate.substring(0, 10);

        TimeZone tz = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeZone();
        // Choose the format used to parse the user date
        if (intConvType == null) {
            sdf = new SimpleDateFormat(strInputDateFormat, Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = _Global.boolYearInHead;
        } else if (intConvType == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolYH = true;
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = false;
        }

        // As in toInputDateFormat, the intBECE argument, or the global era when it is null,
        // overrides the era set in the branches above.
        if (intBECE == null)
            intUsedBECE = _Global.intBECE;
        else
            intUsedBECE = intBECE;

        // If user uses BE then convert to CE for database storage.
        if (intUsedBECE == 1) {
            // Era 1 subtracts 543 before parsing, so 03-10-2561 becomes 03-10-2018. A year slice
            // that is not all digits makes Integer.valueOf throw NumberFormatException, which the
            // ParseException handler below does not catch.
            if (boolYH)
                strTemp_inputDate = String.valueOf(Integer.valueOf(strTemp_inputDate.substring(0,4)) - 543) + strTemp_inputDate.substring(4);
            else
                strTemp_inputDate = strTemp_inputDate.substring(0,6) + String.valueOf(Integer.valueOf(strTemp_inputDate.substring(6,10)) - 543);
        }

        sdf.setTimeZone(tz);
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing; for example, 32-10-2018 parses as 1 November 2018. Only text that does not fit
        // the pattern reaches the catch block and makes the method return null.
        try {
            date = sdf.parse(strTemp_inputDate);
            boolParseDateOK = true;
        } catch (ParseException e) {
            boolParseDateOK = false;
            e.printStackTrace();
        }

        if (boolParseDateOK) {
            // The output carries the default zone's offset, so 03-10-2018 entered in a +0700 zone
            // gives 2018-10-03T00:00:00.000+0700.
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            sdf.setTimeZone(tz);
            return sdf.format(date);
        }
        else
            return null;

    }

    /**
     * Runs the one-time init when needed before reading the year, as do getMaxYear and getMinYear
     * below.
     */
    static int getCurrYear() {
        if (boolPleaseInit)
            _Global();
        return intCurrYear;
    }

    static int getMaxYear() {
        if (boolPleaseInit)
            _Global();
        return intMaxYear;
    }

    static int getMinYear() {
        if (boolPleaseInit)
            _Global();
        return intMinYear;
    }

    /**
     * Two-digit codes are widened to four-digit years. dd-MM-yy maps to dd-MM-yyyy, while yy-MM-dd
     * and any unknown value map to yyyy-MM-dd. A null argument throws NullPointerException from
     * the string switch.
     */
    static void setInputDateFormat(String strFormat) {
        switch(strFormat) {
            case "dd-MM-yy":
                strInputDateFormat = "dd-MM-yyyy";
                break;
            case "yy-MM-dd":
                strInputDateFormat = "yyyy-MM-dd";
                break;
            default:
                strInputDateFormat = "yyyy-MM-dd";
        }
        // Recomputes the cached flag so that converters reading boolYearInHead stay in step with
        // the new format.
        String strTempFormat = strInputDateFormat.substring(0, 1);
        boolYearInHead = strTempFormat.equals("y");
    }

    /**
     * Reads the format string directly rather than the cached flag, so the answer is correct even
     * before the first init.
     */
    static boolean isYearInHead() {
        String strTempFormat = strInputDateFormat.substring(0, 1);
        return strTempFormat.equals("y");
    }

    static String getInputDateFormat() {
        return strInputDateFormat;
    }

    static void setBECE(int intBECE) {
        _Global.intBECE = intBECE;
    }

    /**
     * Only the value 1 counts as BE, matching the era checks in the converters.
     */
    static boolean isBE_USED() {
        return (_Global.intBECE == 1);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ====================================================== User Profile After Login ======================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static boolean hasUserProfile() {
        // The stored Bundle starts empty, so this stays false and the profile getters return empty
        // strings until SaveUserProfile stores a non-empty Bundle.
        return bdUserProfile.size() > 0;
    }

    static Bundle getUserProfile() {
        return bdUserProfile;
    }

    /**
     * Stores a shallow copy of bdUser, so keys later added to or removed from the caller's Bundle
     * do not reach the profile. It then persists s_cuacc and s_orgcode to the default shared
     * preferences through the application context. Each value goes through its own editor and
     * apply(), which writes asynchronously.
     */
    static void SaveUserProfile(Context context, Bundle bdUser) {
        bdUserProfile = new Bundle(bdUser);
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        settings.edit().putString("s_cuacc", bdUserProfile.getString("s_cuacc")).apply();
        settings.edit().putString("s_orgcode", bdUserProfile.getString("s_orgcode")).apply();
    }

    /**
     * Returns the profile's s_cuacc value, or an empty string when there is no profile or no such
     * key. The next getters follow the same pattern with their own keys.
     */
    static String getUserEmail() {
        String strTemp;
        if (bdUserProfile.size() == 0)
            return "";
        strTemp = bdUserProfile.getString("s_cuacc");
        if (strTemp == null) strTemp = "";
        return strTemp;
    }

    static String getOrgCode() {
        String strTemp;
        if (bdUserProfile.size() == 0)
            return "";
        strTemp = bdUserProfile.getString("s_orgcode");
        if (strTemp == null) strTemp = "";
        return strTemp;
    }

    static String getCompanyCode() {
        return strCompany;
    }

    static void setCompanyCode(String newCompany) {
        _Global.strCompany = newCompany;
    }

    static String getTicket() {
        String strTemp;
        if (bdUserProfile.size() == 0)
            return "";
        strTemp = bdUserProfile.getString("report_ticket");
        if (strTemp == null) strTemp = "";
        return strTemp;
    }

    /**
     * Unlike the getters above it, this returns null rather than an empty string when a profile
     * exists but has no erp_list key.
     */
    static String getERPList() {
        String strTemp;
        if (bdUserProfile.size() == 0)
            return "";
        strTemp = bdUserProfile.getString("erp_list");
        return strTemp;
    }

    static void setOrgLogoPath(String strPath) {
        strOrgLogoPath = strPath;
    }

    static String getOrgLogoPath() {
        return strOrgLogoPath;
    }

    static int getNavDrawerItemSelected() {
        return intNavDrawerItemSelected;
    }

    static void setHelpTip(int intTip) {
        intHelpTip = intTip;
    }

    static int getHelpTip() {
        return intHelpTip;
    }



    static void setPackageName(String newPackagename) {
        strPackageName = newPackagename;
    }

    static String getPackageName() {
        return strPackageName;
    }

    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name is
     * returned; for example, a.b.c gives c.
     */
    static String getShortPackageName() {
        return strPackageName.substring(strPackageName.lastIndexOf('.') + 1);
    }

    static void setPackageVersionCode(int newVersionCode) {
        intVersionCode = newVersionCode;
    }

    static String getPackageVersionCodeString() {
        return String.valueOf(intVersionCode).trim();
    }

    static void setPackageVersionName(String newVersionName) {
        strVersionName  = newVersionName;
    }

    static String getPackageVersionName() {
        return strVersionName;
    }

    static String getAndroidID() {
        return sAndroidID;
    }

    static void setAndroidID(String ANDROID_ID) {
        sAndroidID = ANDROID_ID;
    }

    private static String getUserUUID() {
        // renew the UUID when unset or when the running number gets too high
        if (strUser_UUID.equals("") || intLIDRunning > 900) {
            // Together with the post-increment in getGID, each UUID covers running numbers 1 to
            // 900. The call made when the counter reads 901 gets a new UUID and restarts at 1.
            strUser_UUID = UUID.randomUUID().toString();
            intLIDRunning = 1;
        }
        return strUser_UUID;
    }

    static void setHardwareNumber(String mHarewareNumber) {
        strHwNumber = mHarewareNumber;
    }

    static String getHardwareNumber() {
        // Returns the stored value, or -- when it is null or empty, so every getGID id has a
        // non-empty hardware segment.
        if (strHwNumber == null || strHwNumber.isEmpty())
            return "--";
        else
            return strHwNumber;
    }

    // this GID will be used in database s_gid column
    static String getGID(String strType) {
        String strTemp = "";
        // Each call refreshes the shared suffix fields from the profile, or sets them all to ----
        // when no profile is loaded. As a side effect, strDbSuffix and strXSactSuffix keep those
        // values until a suffix getter refreshes them again.
        if (bdUserProfile.size() == 0) {
            strOrgSkid = "----";
            strDbSuffix = "----";
            strXSactSuffix = "----";
            strFileSuffix = "----";
        } else {
            strOrgSkid = bdUserProfile.getString("orgskid");
            strDbSuffix = bdUserProfile.getString("db_suffix");
            strXSactSuffix = bdUserProfile.getString("xsact_suffix");
            strTemp = bdUserProfile.getString("file_suffix");
            if (strTemp == null)
                strFileSuffix = "----";
            else
                strFileSuffix = strTemp;
        }

        // The formatter is built on the first call and reused for every later id.
        if (dfLIDRunning == null)
            dfLIDRunning = new DecimalFormat("*0###0");

        // getUserUUID() runs before the running number is read and incremented, so a new UUID
        // starts its ids at 1.
        strTemp = getUserUUID();
        // Post-increment means this id uses the current number and the next call gets one more.
        strTemp = strTemp + dfLIDRunning.format(intLIDRunning++);
        // The id is laid out as orgskid, then UUID, running number and hardware number, followed
        // by the suffix chosen by strType below.
        strTemp = strOrgSkid + strTemp + getHardwareNumber();
        // Known types map to fixed suffixes. Any other type is appended after trimming, so
        // getGID(" abc ") ends in abc.
        switch (strType) {
            case "db":
                strTemp += strDbSuffix;
                break;
            case "xsact":
                strTemp += strXSactSuffix;
                break;
            case "file":
                strTemp += strFileSuffix;
                break;
            case "request":
                strTemp += "requ";
                break;
            case "notify":
                strTemp += "noti";
                break;
            case "dummy":
                strTemp += "dumm";
                break;
            case "s_error_log":
                strTemp += "s_er";
                break;
            default:
                strTemp += strType.trim();
                break;
        }
        return strTemp;
    }

    static String getXSactSuffix() {
        // Unlike getGID, the fallback without a profile is XSAC rather than ----. A profile
        // lacking xsact_suffix yields null here.
        if (bdUserProfile.size() == 0)
            strXSactSuffix = "XSAC";
        else
            strXSactSuffix = bdUserProfile.getString("xsact_suffix");

        return strXSactSuffix;
    }

    static String getDbSuffix() {
        // Same refresh as getXSactSuffix, with DB as the fallback when there is no profile and
        // db_suffix read when there is one.
        if (bdUserProfile.size() == 0)
            strDbSuffix = "DB";
        else
            strDbSuffix = bdUserProfile.getString("db_suffix");

        return strDbSuffix;
    }

    static KeyPair getRSAKeyPair() throws  Exception {
        return keyPair;
    }

    static boolean getSelectAllCompany() {
        return boolSelectAllCompany;
    }

    static void setSelectAllCompany(boolean mBoolSelectAllCompany) {
        boolSelectAllCompany = mBoolSelectAllCompany;
    }

    static String getBranch() {
        return strBranch;
    }

    static void setBranch(String newBranch) {
        strBranch = newBranch;
    }


    static String getDept() {
        return strDept;
    }

    static void setDept(String newDept) {
        strDept = newDept;
    }
    
    static String getSect() {
        return strSect;
    }

    static void setSect(String newSect) {
        strSect = newSect;
    }
    
    
    static String getJob() {
        return strJob;
    }

    static void setJob(String newJob) {
        strJob = newJob;
    }

    static String getTeamCode() {
        return strTeam;
    }

    static void setTeamCode(String newTeam) {
        strTeam = newTeam;
    }

    /**
     * Uses the same pattern choice, era resolution and ten-character cut as toDbDateFormat, but
     * returns the parsed Date at local midnight instead of a string. It returns null when parsing
     * fails, and xDate must be non-null.
     */
    static Date ToDate1(String xDate, Integer intConvType, Integer intBECE) {
        SimpleDateFormat sdf = null;
        TimeZone tz;
        Boolean boolYH = true;
        int intUsedBECE;

        if (boolPleaseInit) _Global();

        // use only the date part, drop any time value
        if (xDate.length() > 10) xDate = xDate.substring(0, 10);

        tz = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeZone();
        if (intConvType == null) {
            sdf = new SimpleDateFormat(strInputDateFormat, Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = _Global.boolYearInHead;
        } else if (intConvType == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            boolYH = true;
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            intUsedBECE = _Global.intBECE;
            boolYH = false;
        }

        if (intBECE == null)
            intUsedBECE = _Global.intBECE;
        else
            intUsedBECE = intBECE;

        // If user uses BE then convert to CE.
        if (intUsedBECE == 1) {
            // Era 1 subtracts 543 from the year slice, so 2561-10-03 year-first becomes 2018-10-03
            // before parsing.
            if (boolYH)
                xDate = String.valueOf(Integer.valueOf(xDate.substring(0,4)) - 543) + xDate.substring(4);
            else
                xDate = xDate.substring(0,6) + String.valueOf(Integer.valueOf(xDate.substring(6,10)) - 543);
        }

        sdf.setTimeZone(tz);
        try {
            return sdf.parse(xDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    // "GMT" uses a GMT calendar, otherwise the default time zone. "set" sets the given fields, otherwise they are added.
    static String GetDbDateFromNow(String strTimeCode, String strSetAdd, int iYear, int iMonth, int iDate, int iHour, int iMinute, int iSec) {
        // In set mode, year, month and date apply only when above 0, and hour, minute and second
        // only when 0 or more, so passing -1 keeps the current value. In add mode every argument
        // is added, and 0 changes nothing.
        Calendar cal;
        if ("GMT".equals(strTimeCode))
            cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        else
            cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        if ("set".equals(strSetAdd)) {
            if (iYear > 0) cal.set(cal.YEAR, iYear);
            // Calendar counts months from 0, so January cannot be set here: a month value of 0
            // fails the test and the current month stays.
            if (iMonth > 0) cal.set(cal.MONTH, iMonth);
            if (iDate > 0) cal.set(cal.DATE, iDate);
            // HOUR is the 12-hour field, so setting it keeps the current AM or PM half. For
            // example, 3 set during the afternoon gives 15 on the 24-hour clock.
            if (iHour >= 0) cal.set(cal.HOUR, iHour);
            if (iMinute >= 0) cal.set(cal.MINUTE, iMinute);
            if (iSec >= 0) cal.set(cal.SECOND, iSec);
        } else {
            cal.add(cal.YEAR, iYear);
            cal.add(cal.MONTH, iMonth);
            cal.add(cal.DATE, iDate);
            cal.add(cal.HOUR, iHour);
            cal.add(cal.MINUTE, iMinute);
            cal.add(cal.SECOND, iSec);
        }
        return sdf.format(cal.getTime());
    }

    /**
     * Returns a new Date offset from xacDate and leaves xacDate itself unchanged. Months are added
     * first, so the 31st plus one month in a 30-day month lands on the 30th before any days are
     * added.
     */
    static Date getDate(Date xacDate, int addMonth, int addDate, int addMinute, int addSecond) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.setTime(xacDate);
        cal.add(cal.MONTH, addMonth);
        cal.add(cal.DATE, addDate);
        cal.add(cal.MINUTE, addMinute);
        cal.add(cal.SECOND, addSecond);
        return cal.getTime();
    }

    static void setStrToastMsg(String strMsg) {
        // Queues only while boolShowToast1 is true, and it starts false. The message is cut to 100
        // characters and nothing is added once 20 entries are queued. It always logs at info
        // level: the cut text when queued, the original otherwise.
        if (boolShowToast1) {
            if (strMsg.length() > 100) strMsg = strMsg.substring(0, 100);
            if (strToastMsg.size() < 20) strToastMsg.add(strMsg);
        }
        Log.i("ERP____", strMsg);
    }

    static void setStrToastMsg2(String strMsg) {
        // Same as setStrToastMsg, but gated by boolShowToast2, which starts true, and logged at
        // error level.
        if (boolShowToast2) {
            if (strMsg.length() > 100) strMsg = strMsg.substring(0, 100);
            if (strToastMsg.size() < 20) strToastMsg.add(strMsg);
        }
        Log.e("ERP__________", strMsg);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ========================================================== Database Common Field ===========================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static HashMap<String, Boolean> mapDbCommonColumn = new HashMap<String, Boolean>();

    /**
     * Marks each common column name with true, so get on the map returns true for these names and
     * null for any other. The set is not the same as the columns emitted by
     * GenCreateDbCommonString; for example, s_lati appears only there.
     */
    private static void InitDbCommonColumn() {
        mapDbCommonColumn.put("s_box_version", true);
        mapDbCommonColumn.put("s_jdata_version", true);
        mapDbCommonColumn.put("s_table_type", true);
        mapDbCommonColumn.put("s_common_tabname", true);
        mapDbCommonColumn.put("s_activity_name", true);
        mapDbCommonColumn.put("s_notify_ticker", true);
        mapDbCommonColumn.put("s_notify_text", true);
        mapDbCommonColumn.put("s_notify_inserted_dbnotify", true);
        mapDbCommonColumn.put("s_next_activity_name", true);

        mapDbCommonColumn.put("s_need_approve", true);
        mapDbCommonColumn.put("s_acdc_permission", true);
        mapDbCommonColumn.put("s_approve", true);
        mapDbCommonColumn.put("s_approved_by_s", true);
        mapDbCommonColumn.put("s_work_flow_number", true);
        mapDbCommonColumn.put("s_next_work_flow_number", true);
        mapDbCommonColumn.put("s_need_response", true);
        mapDbCommonColumn.put("s_notify_command", true);

        mapDbCommonColumn.put("s_priority", true);
        mapDbCommonColumn.put("s_mark_deleted", true);

        mapDbCommonColumn.put("s_addchgdelcancel", true);
        mapDbCommonColumn.put("s_cuacc", true);
        mapDbCommonColumn.put("s_orgcode", true);
        mapDbCommonColumn.put("s_company", true);
        mapDbCommonColumn.put("s_branch", true);
        mapDbCommonColumn.put("s_deptcode", true);
        mapDbCommonColumn.put("s_sectcode", true);
        mapDbCommonColumn.put("s_projectcode", true);
        mapDbCommonColumn.put("s_jobcode", true);
        mapDbCommonColumn.put("s_teamcode", true);
        mapDbCommonColumn.put("s_book", true);
        mapDbCommonColumn.put("s_doctype", true);
        mapDbCommonColumn.put("s_code_inumber", true);
        mapDbCommonColumn.put("s_ref_number", true);
        mapDbCommonColumn.put("s_docdate", true);
        mapDbCommonColumn.put("s_doctime", true);

        mapDbCommonColumn.put("s_save_timestamp_upd_edit", true);
        mapDbCommonColumn.put("s_create_timestamp", true);
        mapDbCommonColumn.put("s_quest_num", true);

        // Request
        mapDbCommonColumn.put("s_req_response", true);
        mapDbCommonColumn.put("s_req_moreinfo", true);

        mapDbCommonColumn.put("s_gid", true);
        mapDbCommonColumn.put("_s_jdata", true);
        mapDbCommonColumn.put("mark", true);
        mapDbCommonColumn.put("save_by", true);
        mapDbCommonColumn.put("read_status", true);
        mapDbCommonColumn.put("send_status", true);

        mapDbCommonColumn.put("need_confirm_sending", true);
        mapDbCommonColumn.put("server_confirmed", true);
        mapDbCommonColumn.put("trusted_tx", true);

        mapDbCommonColumn.put("s_show_in_chat", true);

        mapDbCommonColumn.put("s_need_approve_before_time", true);
        mapDbCommonColumn.put("s_need_response_before_time", true);

        mapDbCommonColumn.put("s_starred", true);
        mapDbCommonColumn.put("s_user_ever_read", true);
        mapDbCommonColumn.put("s_user_mark_read", true);
        mapDbCommonColumn.put("s_user_got_time", true);
        mapDbCommonColumn.put("s_user_read_time", true);
        mapDbCommonColumn.put("s_user_approved_time", true);
        mapDbCommonColumn.put("s_db_name", true);
        mapDbCommonColumn.put("s_thumb_mail", true);

    }

    static String GenCreateDbCommonString(String strTabname, String strTableType, String strCommonTableName) {
        // Opens a CREATE TABLE statement whose column list is left open. strTableType and
        // strCommonTableName are placed verbatim inside single-quoted DEFAULT literals.
        String strTemp = "CREATE TABLE " + strTabname + "(s_box_version TEXT DEFAULT '1.0.0', s_jdata_version TEXT DEFAULT '1.0.0',s_table_type TEXT DEFAULT '" + strTableType + "', s_common_tabname TEXT DEFAULT '" + strCommonTableName + "', ";

        strTemp += "s_cuacc TEXT , ";
        strTemp += "s_orgcode TEXT , ";
        strTemp += "s_company TEXT , ";
        strTemp += "s_branch TEXT , ";
        strTemp += "s_deptcode TEXT , ";
        strTemp += "s_sectcode TEXT , ";
        strTemp += "s_projectcode TEXT , ";
        strTemp += "s_jobcode TEXT , ";
        strTemp += "s_teamcode TEXT , ";
        strTemp += "s_book TEXT , ";
        strTemp += "s_shop TEXT , ";
        strTemp += "s_point TEXT , ";
        strTemp += "s_doctype TEXT , ";
        strTemp += "s_code_inumber TEXT , ";
        strTemp += "s_dest_cuacc TEXT , ";
        strTemp += "s_dest_orgcode TEXT , ";
        strTemp += "s_dest_gid TEXT , ";
        strTemp += "s_dest_package_name TEXT , ";
        strTemp += "s_source_cuacc TEXT , ";
        strTemp += "s_source_orgcode TEXT , ";
        strTemp += "s_source_gid TEXT , ";
        strTemp += "s_source_package_name TEXT , ";
        strTemp += "s_ref_number TEXT , ";
        strTemp += "s_docdate TEXT , ";
        strTemp += "s_doctime TEXT , ";
        strTemp += "s_save_timestamp_upd_edit TEXT , ";
        strTemp += "s_create_timestamp TEXT , ";
        strTemp += "s_quest_num TEXT , ";

        strTemp += "s_activity_name TEXT , ";
        strTemp += "s_notify_ticker TEXT , ";
        strTemp += "s_notify_text TEXT , ";
        strTemp += "s_notify_inserted_dbnotify TEXT , ";
        strTemp += "s_next_activity_name TEXT , ";
        strTemp += "s_need_approve TEXT , ";
        strTemp += "s_acdc_permission TEXT , ";
        strTemp += "s_approve TEXT , ";
        strTemp += "s_approved_by_s TEXT , ";
        strTemp += "s_work_flow_number TEXT , ";
        strTemp += "s_next_work_flow_number TEXT , ";
        strTemp += "s_need_response TEXT , ";
        strTemp += "s_notify_command TEXT , ";
        strTemp += "s_priority TEXT , ";
        strTemp += "s_mark_deleted TEXT , ";
        strTemp += "s_addchgdelcancel TEXT , ";
        strTemp += "s_req_response TEXT , ";
        strTemp += "s_req_moreinfo TEXT , ";
        strTemp += "s_show_in_chat TEXT , ";
        strTemp += "s_need_approve_before_time TEXT , ";
        strTemp += "s_need_response_before_time TEXT , ";
        strTemp += "s_starred TEXT , ";
        strTemp += "s_user_ever_read TEXT , ";
        strTemp += "s_user_mark_read TEXT , ";
        strTemp += "s_user_got_time TEXT , ";
        strTemp += "s_user_read_time TEXT , ";
        strTemp += "s_user_approved_time TEXT , ";
        strTemp += "s_db_name TEXT , ";
        strTemp += "s_thumb_mail TEXT , ";
        strTemp += "s_lati TEXT , ";
        strTemp += "s_longi TEXT , ";
        strTemp += "s_alti TEXT , ";
        strTemp += "s_speed TEXT , ";
        strTemp += "s_file_attachments TEXT , ";
        strTemp += "s_main_image TEXT , ";
        strTemp += "s_global_verified TEXT , ";
        strTemp += "s_save_by_package_name TEXT , ";
        strTemp += "s_save_by_cuacc TEXT , ";
        strTemp += "s_save_by_orgcode TEXT , ";
        // The fragment ends with a comma, so it is not valid SQL until more columns and a closing
        // parenthesis follow. s_gid is UNIQUE, so inserting two rows with the same getGID id
        // conflicts.
        strTemp += "s_gid TEXT UNIQUE,";
        // END common columns for all table with its data
        return strTemp;
    }

    static void setKeyField(ContentValues values, String strGid) {
        // Without a loaded profile, s_cuacc and s_orgcode are written as empty strings, because
        // the profile getters return "" in that case.
        values.put("s_cuacc", getUserEmail());
        values.put("s_orgcode", getOrgCode());
        values.put("s_gid", strGid);
    }

    static void setCommonField(ContentValues values, String strPriority, String strBook, String strRefNumber) {
        // Null arguments leave those columns out of values entirely, so they keep whatever value
        // the row or column default already provides.
        if (strPriority != null)
            values.put("s_priority", strPriority);
        if (strBook != null)
            values.put("s_book", strBook);
        if (strRefNumber != null)
            values.put("s_ref_number", strRefNumber);
        // One CurrentDbDate string feeds both timestamps, so a newly built row has equal create
        // and update times, in GMT with a +0000 offset.
        String strDate = CurrentDbDate(0, 0, 0);
        values.put("s_save_timestamp_upd_edit", strDate);
        values.put("s_create_timestamp", strDate);
        Bundle bdWithTime = new Bundle();
        // s_docdate uses the user's input format and era in the local zone, while the timestamps
        // above are GMT. At 23:30 GMT in a +0700 zone, the doc date is already the next day.
        // s_doctime comes from the same call, so date and time describe one instant.
        values.put("s_docdate", CurrentInputDate(0, bdWithTime));
        values.put("s_doctime", bdWithTime.getString("time"));
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ========================================================== date time functions ===========================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static String getDateEnd() {
        // Returns the last day of the current GMT month at 00:00, not at the end of that day. For
        // example, in a 30-day month it gives day 30 with T00:00:00.000+0000.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.DATE, cal.getActualMaximum(Calendar.DATE));
        // HOUR_OF_DAY, HOUR and AM_PM are all set because Calendar takes the hour from whichever
        // of them was set last. Setting all three to midnight makes both paths agree.
        cal.set(cal.HOUR_OF_DAY, 0);
        cal.set(cal.HOUR, 0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE, 0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns today at 00:00 GMT. Setting DATE to its own value changes nothing; only the time
     * fields are reset.
     */
    static String getDateEndYTD() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.DATE, cal.get(cal.DATE));
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.HOUR,0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return sdf.format(cal.getTime());
    }

    static String getDateLYEnd() {  // Last year end
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        // Moves back one year and then to December, so the actual maximum used for the day is 31.
        // The result is 31 December of the previous year at 00:00 GMT.
        cal.add(cal.YEAR, -1);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DATE, cal.getActualMaximum(Calendar.DATE));
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.HOUR,0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns today at 00:00 GMT as a Date rather than a formatted string.
     */
    static Date DateYTD() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);

        return cal.getTime();
    }
    /**
     * Returns the first day of the current GMT month. The time of day is left at now, unlike
     * getDateEnd.
     */
    static String getDateStart() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.DATE, cal.getActualMinimum(Calendar.DATE));
        return sdf.format(cal.getTime());
    }

    /**
     * Returns 31 December of the current year at the current time of day. Setting YEAR to its own
     * value changes nothing.
     */
    static String getDateEndYear() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DATE, 31);
        cal.set(cal.YEAR, cal.get(cal.YEAR));
        return sdf.format(cal.getTime());
    }
    /**
     * Returns 1 January two years back with the current time of day kept. getPast2YearAgo computes
     * the same value.
     */
    static String getDayFromPast2() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -2);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns the moment exactly two years before now. Calendar.add clamps 29 February to the 28th
     * when the target year is not a leap year.
     */
    static String getYearFromPast2() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -2);
        return sdf.format(cal.getTime());
    }

    /**
     * Shifts now by yearAddCounter years, negative for the past, with the same leap-day clamping
     * as getYearFromPast2.
     */
    static String getYear(int yearAddCounter) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, yearAddCounter);
        return sdf.format(cal.getTime());
    }
    /**
     * Returns 1 January of the current GMT year at 00:00. DAY_OF_YEAR 1 and MONTH January name the
     * same day, so either way Calendar resolves the date, the result is the same.
     */
    static String getDateFirstYear() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);

        cal.set(cal.DAY_OF_YEAR, 1);
        cal.set(cal.MONTH, Calendar.JANUARY);
        cal.set(cal.YEAR, cal.get(cal.YEAR));
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.HOUR,0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);

        return sdf.format(cal.getTime());
    }

    /**
     * Returns 1 January of the previous year at 00:00 GMT.
     */
    static String getFirstDayYearFromPast() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);

        cal.add(cal.YEAR, -1);
        cal.set(cal.DAY_OF_YEAR, 1);
        cal.set(cal.MONTH, Calendar.JANUARY);
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.HOUR,0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns today's date one year back at 00:00 GMT, as a Date. Only HOUR_OF_DAY is reset among
     * the hour fields.
     */
    static Date getYearFromPastLYTD() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -1);

        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return cal.getTime();
    }


    /**
     * Returns 31 December of the previous year at 00:00 GMT, as a Date.
     */
    static Date getEndDate() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

        cal.add(Calendar.YEAR ,-1);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DAY_OF_MONTH, 31);
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);

        return cal.getTime();
    }

    /**
     * DAY_OF_YEAR is set first, then MONTH and DAY_OF_MONTH are set later and take precedence. The
     * result is 31 December of the previous year at the current time of day.
     */
    static String getFirstDayToLastDayFromPreviousYear() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);

        cal.add(cal.YEAR, -1);
        cal.set(cal.DAY_OF_YEAR, 1);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DAY_OF_MONTH, 31);
        return sdf.format(cal.getTime());
    }

    /**
     * Gives the same result as getDayFromPast2: 1 January two years back with the time of day
     * kept.
     */
    static String getPast2YearAgo() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(Calendar.YEAR ,-2);
        cal.set(cal.DAY_OF_YEAR, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns today's date one year back at 00:00 GMT, formatted as a DB string.
     */
    static String getYearFromPast(){
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -1);
        cal.set(cal.HOUR_OF_DAY,0);
        cal.set(cal.HOUR,0);
        cal.set(cal.AM_PM, Calendar.AM);
        cal.set(cal.MINUTE,0);
        cal.set(cal.MILLISECOND, 0);
        cal.set(cal.SECOND, 0);
        return sdf.format(cal.getTime());
    }

    /**
     * DAY_OF_YEAR is set after MONTH, so it takes precedence and the result is 1 January of the
     * current year at the current time. intCurrMonth is 0 until _Global() has run, and this method
     * does not trigger init.
     */
    static String getFirstDayOfYear() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.MONTH, intCurrMonth);
        cal.set(cal.DAY_OF_YEAR, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns 1 January of the previous year with the current time of day kept.
     */
    static String getDayFromPast() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -1);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns now in GMT. Setting DATE to its current value changes nothing.
     */
    static String getToday(){
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.set(cal.DATE, cal.get(cal.DATE));
        return sdf.format(cal.getTime());
    }

    /**
     * This is an instance method, unlike getFirstDayToLastDayFromPreviousYear2, which is static
     * and computes the same value: 31 December two years back at the current time of day.
     */
    String getFirstDayToLastDayFrom2YAGO() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -2);
        cal.set(cal.DAY_OF_YEAR, 1);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DAY_OF_MONTH, 31);
        return sdf.format(cal.getTime());
    }

    /**
     * The later MONTH and DAY_OF_MONTH settings override DAY_OF_YEAR, as in
     * getFirstDayToLastDayFromPreviousYear, giving 31 December two years back.
     */
    static String getFirstDayToLastDayFromPreviousYear2() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        TimeZone tz = cal.getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(tz);
        cal.add(cal.YEAR, -2);
        cal.set(cal.DAY_OF_YEAR, 1);
        cal.set(cal.MONTH, Calendar.DECEMBER);
        cal.set(cal.DAY_OF_MONTH, 31);
        return sdf.format(cal.getTime());
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ======================================================= Add Common Column To Database ======================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static String GenCreateDbTailColumn() {
        // Builds column definitions meant for an open CREATE TABLE column list. Every definition,
        // including the last, ends with a comma, so something must still follow before the closing
        // parenthesis.
        String strTemp = "";

        strTemp += "_s_jdata TEXT DEFAULT '',";
        strTemp += "_app_local_field TEXT , ";
        strTemp += "s_app_upload_field TEXT , ";
        strTemp += "_plain_app_upload_field TEXT DEFAULT '',";
        strTemp += "mark TEXT DEFAULT 'O',";
        strTemp += "save_by TEXT DEFAULT 'client',";
        strTemp += "read_status TEXT DEFAULT 'U',";
        strTemp += "send_status TEXT DEFAULT '10',";
        strTemp += "need_confirm_sending TEXT , ";
        strTemp += "server_confirmed TEXT , ";
        strTemp += "trusted_tx TEXT , ";

        // Tail column for all table
        return strTemp;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ============================================================ Permission ===============================================================
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static String getCompanyVatType() {
        // These three methods return fixed strings, independent of the selected company or any
        // profile. The currency is THB, the ISO 4217 code for the Thai baht.
        return "1";
    }

    static String getCompanyXSactBookVatIncluded() {
        return "Y";
    }

    static String getXSactBookCurrencyCode() {
        return "THB";
    }
}
