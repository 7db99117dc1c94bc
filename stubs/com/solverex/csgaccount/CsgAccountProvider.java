/*
 * Answers call() from an in-memory store. SIGN_UP, SIGN_IN and LOST_PW return 0 at once and park
 * their outcome under method and e-mail for the matching *_RESULT poll, which removes it or
 * answers 8. The outbox and inbox methods first require a secure key issued by a sign-in, and
 * answer -1 otherwise. Each package that passes package_name is remembered, so queueInbox can
 * broadcast get_download to it.
 */
package com.solverex.csgaccount;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the CSG Account app's content provider (authority
 * com.solverex.csgaccount.contentprovider), which this project cannot have. It keeps accounts, the
 * signed-in account, issued secure keys, an outbox and per-account inboxes in memory and answers
 * the call() methods the diary app sends, dispatching on the method name. Every answer carries an
 * int iResult. CsgAccountHost installs it under Robolectric.
 */
public class CsgAccountProvider extends ContentProvider {
    public static final String AUTHORITY = "com.solverex.csgaccount.contentprovider";
    public static final String NOTIFY_FROM_SERVER = "com.solverex.csgaccount.NOTIFY_FROM_SERVER";
    /** The lowest provider_version_code this provider serves. */
    static final int MIN_CLIENT_VERSION = 1;

    private static CsgAccountProvider current;

    private final Map<String, Bundle> accounts = new HashMap<>();
    private final Set<String> issuedKeys = new HashSet<>();
    private final Map<String, Bundle> results = new HashMap<>();
    private final Map<String, Bundle> outbox = new LinkedHashMap<>();
    private final Map<String, Queue<Bundle>> inboxes = new HashMap<>();
    private final Set<String> clients = new HashSet<>();
    private Bundle signedIn;
    private int lastResult;

    @Override
    public boolean onCreate() {
        current = this;
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle in = extras == null ? new Bundle() : extras;
        String packageName = in.getString("package_name");
        if (packageName != null && !packageName.isEmpty()) clients.add(packageName);
        Bundle out = answer(method, arg, in);
        lastResult = out.getInt("iResult");
        return out;
    }

    private Bundle answer(String method, String key, Bundle in) {
        String email = in.getString("s_cuacc");
        switch (method) {
            case "RESTART_HANDLER":
            case "CLIENT_ACTIVE":
            case "GET_TIMER":
                return result(0, null);
            case "GET_CALL_METHOD_RESULT":
                return result(lastResult, null);
            case "GET_PROVIDER_VERSION":
                return result(in.getInt("provider_version_code") >= MIN_CLIENT_VERSION ? 0 : -2, null);
            case "GET_CUACC":
                if (signedIn == null) return result(4, "Not signed in.");
                Bundle profile = result(0, null);
                profile.putAll(signedIn);
                return profile;
            case "SIGN_UP":
                if (accounts.containsKey(email)) {
                    return pending("SIGN_UP_RESULT", email, result(107, "This e-mail already has an account."));
                }
                Bundle account = new Bundle(in);
                account.remove("v_path");
                account.remove("package_name");
                accounts.put(email, account);
                return pending("SIGN_UP_RESULT", email, result(106, "Account made: " + email));
            case "SIGN_IN":
                Bundle known = accounts.get(email);
                if (known == null || !known.getString("pw", "").equals(in.getString("pw"))) {
                    return pending("SIGN_IN_RESULT", email, result(103, "Wrong e-mail or password."));
                }
                signIn(known);
                return pending("SIGN_IN_RESULT", email, result(102, null));
            case "LOST_PW":
                return pending("GET_LOST_PW_RESULT", email, accounts.containsKey(email)
                        ? result(106, "A new password was sent to " + email) : result(107, "No account for " + email));
            case "SIGN_UP_RESULT":
            case "SIGN_IN_RESULT":
            case "GET_LOST_PW_RESULT":
                Bundle done = results.remove(method + ":" + email);
                return done != null ? done : result(8, null);
        }
        if (!issuedKeys.contains(key)) return result(-1, "Secure key not issued by this account app.");
        switch (method) {
            case "INSERT_UPDATE_OUTBOX":
                outbox.put(in.getString("s_gid"), new Bundle(in));
                Bundle posted = result(0, null);
                posted.putString("need_confirm_sending", "0");
                notifyClient(in.getString("package_name"), "send_completed");
                return posted;
            case "CHECK_OUTBOX_STATUS":
                if (!outbox.containsKey(in.getString("s_gid"))) return result(-1, "pv_not_found");
                Bundle status = result(0, null);
                status.putString("send_status", "50");
                status.putString("server_confirmed", "1");
                return status;
            case "GET_INBOX_LIST":
                Queue<Bundle> inbox = inboxes.get(signedIn.getString("s_cuacc"));
                return inbox == null || inbox.isEmpty() ? result(8, null) : inbox.poll();
        }
        return result(-1, "Unknown method " + method);
    }

    private void signIn(Bundle account) {
        String secureKey = UUID.randomUUID().toString();
        issuedKeys.add(secureKey);
        signedIn = new Bundle();
        for (String field : new String[]{"s_cuacc", "s_orgcode", "title", "first_name", "last_name", "mobile", "doctor_name"}) {
            signedIn.putString(field, account.getString(field));
        }
        signedIn.putString("secure_key", secureKey);
        signedIn.putString("orgskid", account.getString("s_orgcode").toUpperCase() + accounts.size());
        signedIn.putString("db_suffix", "DB");
        signedIn.putString("xsact_suffix", "XSAC");
        signedIn.putString("file_suffix", "FILE");
    }

    /** Keeps the outcome for the caller's *_RESULT poll and accepts the request. */
    private Bundle pending(String resultMethod, String email, Bundle outcome) {
        results.put(resultMethod + ":" + email, outcome);
        return result(0, null);
    }

    private static Bundle result(int iResult, String sResult) {
        Bundle bundle = new Bundle();
        bundle.putInt("iResult", iResult);
        if (sResult != null) bundle.putString("sResult", sResult);
        return bundle;
    }

    private void notifyClient(String packageName, String command) {
        Intent intent = new Intent(NOTIFY_FROM_SERVER);
        intent.putExtra("package_name", packageName);
        intent.putExtra("command", command);
        getContext().sendBroadcast(intent);
    }

    /**
     * The server's side: queues one row of a table for an account's next GET_INBOX_LIST, in the
     * layout {"table":[{"table":{row}}]}, and tells every client app to download.
     */
    public static void queueInbox(String email, String commonTabName, String row) {
        Bundle bundle = result(0, null);
        bundle.putString("s_common_tabname", commonTabName);
        bundle.putString("_plain_app_upload_field",
                "{\"" + commonTabName + "\":[{\"" + commonTabName + "\":" + row + "}]}");
        current.inboxes.computeIfAbsent(email, k -> new ArrayDeque<>()).add(bundle);
        for (String client : current.clients) current.notifyClient(client, "get_download");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
