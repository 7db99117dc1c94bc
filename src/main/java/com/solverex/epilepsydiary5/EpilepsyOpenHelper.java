/*
 * Opens the app's SQLite file time_save at schema version 1 and leaves table creation and upgrades
 * to MsgLogTable. Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade with the old and
 * new numbers on the next open.
 */
package com.solverex.epilepsydiary5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EpilepsyOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "time_save";
    private static final int DATABASE_VERSION = 1;
    public EpilepsyOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MsgLogTable.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        MsgLogTable.onUpgrade(db, oldVersion, newVersion);
    }
}
