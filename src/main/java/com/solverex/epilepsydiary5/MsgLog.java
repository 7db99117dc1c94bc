/*
 * Maps one stored message row to and from Android's ContentValues and Cursor, so a Dao can insert
 * it and a query can rebuild it. The setters fill the four data columns before toContentValues is
 * called. fromCursor also reads _ID, which toContentValues never writes, so the id is known only
 * for an object filled from a cursor.
 */
package com.solverex.epilepsydiary5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * One row of time_table: the message value, the time it was saved, its sent state and ticket.
 */
public class MsgLog extends ModelBase {
    /**
     * Stays 0 until fromCursor sets it, and inserting through a Dao does not set it.
     */
    private int id;
    private String value;
    private String time;
    private String sent;
    private String ticket;

    @Override
    public int getId() {
        return id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSent(String sent) {
        this.sent = sent;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public ContentValues toContentValues() {
        // Fields never set go in as null values, so each insert always names all four columns.
        ContentValues values = new ContentValues();
        values.put(MsgLogTable.TimeColumns.VALUE, value);
        values.put(MsgLogTable.TimeColumns.TIME, time);
        values.put(MsgLogTable.TimeColumns.SENT, sent);
        values.put(MsgLogTable.TimeColumns.TICKET, ticket);
        return values;
    }

    @Override
    public void fromCursor(Cursor query, Context context) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // the query must select all five columns, including _ID.
        id = query.getInt(query.getColumnIndexOrThrow(MsgLogTable.TimeColumns._ID));
        value = query.getString(query.getColumnIndexOrThrow(MsgLogTable.TimeColumns.VALUE));
        time = query.getString(query.getColumnIndexOrThrow(MsgLogTable.TimeColumns.TIME));
        sent = query.getString(query.getColumnIndexOrThrow(MsgLogTable.TimeColumns.SENT));
        ticket = query.getString(query.getColumnIndexOrThrow(MsgLogTable.TimeColumns.TICKET));
    }
}
