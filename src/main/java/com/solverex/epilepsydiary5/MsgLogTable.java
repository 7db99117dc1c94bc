/*
 * Schema helper for the SQLite table time_table. onCreate builds it with an integer primary key
 * _id plus four text columns: value, time, sent and ticket. onUpgrade drops and recreates the
 * table, so any version change discards every stored row.
 */
package com.solverex.epilepsydiary5;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public final class MsgLogTable {
    public static class TimeColumns implements BaseColumns {
        public static final String VALUE = "value_column";
        public static final String TIME = "time_column";
        public static final String SENT = "sent_column";
        public static final String TICKET = "ticket_column";
    }

    public static final String TABLE_NAME = "time_table";

    // Create Table
    public static void onCreate(SQLiteDatabase db) {
        StringBuilder table = new StringBuilder();
        // Column names come from TimeColumns, whose _ID constant inherited from BaseColumns
        // matches the literal _id used here.
        table.append("CREATE TABLE " + TABLE_NAME + " (");
        table.append("_id INTEGER PRIMARY KEY, ");
        table.append(TimeColumns.VALUE + " VARCHAR(100), ");
        table.append(TimeColumns.TIME + " VARCHAR(30), ");
        table.append(TimeColumns.SENT + " VARCHAR(10), ");
        table.append(TimeColumns.TICKET + " VARCHAR(100)");
        table.append(");");
        db.execSQL(table.toString());
    }

    // Upgrade Table
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
