/*
 * Exposes one SQLite table through a content provider at the app's own authority. It recognises
 * the collection path times and single-row paths times/<number>. onCreate opens one writable
 * database through EpilepsyOpenHelper, and every operation shares it. Insert accepts only the
 * collection path, while query, update and delete accept both; any other path throws
 * IllegalArgumentException. Each write notifies observers of the URI the caller used. query
 * registers its cursor on that URI, so cursors opened there learn about later changes.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class EpilepsyProvider extends ContentProvider {

    // database
    private EpilepsyOpenHelper dbHelper;

    // used for the UriMacher
    private static final int TIMES = 1001;
    /**
     * The # pattern matches only a numeric segment, so times/abc matches neither code and falls to
     * the default branches.
     */
    private static final int TIME_ID = 1002;

    public static final String TIME_PATH = "times";
    /**
     * Base of every URI insert returns: the new row id is appended to it.
     */
    public static final Uri TIME_CONTENT_URI = Uri.parse("content://" + "com.solverex.epilepsydiary5" + "/" + TIME_PATH);

    public static final String TIME_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/times";
    public static final String TIME_CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/time";

    /**
     * Unknown URIs give NO_MATCH, which no case handles.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI("com.solverex.epilepsydiary5", TIME_PATH, TIMES);
        sURIMatcher.addURI("com.solverex.epilepsydiary5", TIME_PATH + "/#", TIME_ID);
    }

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        dbHelper = new EpilepsyOpenHelper(getContext());
        // Opened once when the provider is created and kept for its whole life.
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case TIMES:
                return TIME_CONTENT_TYPE;
            case TIME_ID:
                return TIME_CONTENT_ITEM_TYPE;
            default:
                // An unrecognised URI gets no MIME type rather than an exception.
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id;
        switch (sURIMatcher.match(uri)) {
            case TIMES:
                // SQLiteDatabase.insert returns the new row id or -1 on failure; for example, a
                // row with id 12 yields times/12.
                id = database.insert("time_table", null, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Observers are notified on the collection URI the caller passed, not on the new row's
        // URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.parse(TIME_CONTENT_URI + "/" + id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Using SQLiteQueryBuilder instead of query() method
        int uriType = sURIMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (uriType) {
            case TIMES:
                queryBuilder.setTables("time_table");
                break;
            case TIME_ID:
                queryBuilder.setTables("time_table");
                // appendWhereEscapeString quotes the segment, so times/5 adds _id='5', which the
                // builder ANDs with any caller selection.
                queryBuilder.appendWhere("_id" + "=");
                queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // No grouping or having; projection, selection, arguments and sort order pass straight
        // through.
        Cursor cursor = queryBuilder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
        // make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        switch (sURIMatcher.match(uri)) {
            case TIMES:
                // A null selection deletes every row of the table.
                rowsDeleted = database.delete("time_table", selection, selectionArgs);
                break;
            case TIME_ID:
                // Only digits reach here because of the "#" pattern. A caller's selection is ANDed,
                // in parentheses, with the id test.
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = database.delete("time_table", "_id" + "=" + id, null);
                } else {
                    rowsDeleted = database.delete("time_table", "_id" + "=" + id + " AND (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = 0;
        switch (sURIMatcher.match(uri)) {
            case TIMES:
                // A null selection updates every row of the table.
                rowsUpdated = database.update("time_table", values, selection, selectionArgs);
                break;
            case TIME_ID:
                // Same rule as delete: times/7 with selection "x=?" becomes "_id=7 AND (x=?)".
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = database.update("time_table", values, "_id" + "=" + id, null);
                } else {
                    rowsUpdated = database.update("time_table", values, "_id" + "=" + id + " AND (" +  selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
