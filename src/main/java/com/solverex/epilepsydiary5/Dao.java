package com.solverex.epilepsydiary5;

import android.content.Context;
import android.net.Uri;

/**
 * Writes ModelBase rows through the ContentResolver into the table behind one content Uri.
 */
public class Dao<T extends ModelBase> {
    private final Context context;
    private final Uri contentUri;

    public Dao(Class<T> type, Context context, Uri contentUri) {
        this.context = context;
        this.contentUri = contentUri;
    }

    /**
     * Returns the Uri of the new row.
     */
    public Uri insert(T row) {
        return context.getContentResolver().insert(contentUri, row.toContentValues());
    }
}
