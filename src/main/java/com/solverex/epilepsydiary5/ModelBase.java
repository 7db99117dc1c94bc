/*
 * Contract for row models: an id, ContentValues for writes, and loading fields from a Cursor row.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public abstract class ModelBase {
    public abstract int getId();
    public abstract ContentValues toContentValues();
    public abstract void fromCursor(Cursor query, Context context);
}
