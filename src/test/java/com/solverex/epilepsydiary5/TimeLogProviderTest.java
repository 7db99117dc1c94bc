/*
 * Exercises EpilepsyProvider's times table through ContentResolver. Rows go in through Dao at
 * TIME_CONTENT_URI and are read, updated and deleted both by the directory URI and by an item URI
 * ending in the row id, where the id condition is combined with any selection given. It also
 * checks the MIME types, and that a URI the provider does not match gives a null type and an
 * IllegalArgumentException.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLogProviderTest {

    private static Uri insert(String value) {
        MsgLog log = new MsgLog();
        log.setValue(value);
        log.setTime("2026-12-17 10:00:00");
        log.setSent("waiting");
        log.setTicket("no");
        // Returns the new row's URI: the directory URI followed by the row id.
        return new Dao<MsgLog>(MsgLog.class, AppFixture.app(), EpilepsyProvider.TIME_CONTENT_URI).insert(log);
    }

    private static int count(ContentResolver resolver, String selection, String... args) {
        Cursor cursor = resolver.query(EpilepsyProvider.TIME_CONTENT_URI, null, selection, args, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void insertQueryUpdateAndDeleteByTheContentUri() {
        ContentResolver resolver = AppFixture.app().getContentResolver();
        Uri first = insert("first");
        Uri second = insert("second");
        // The first row in a fresh table gets id 1.
        assertEquals(EpilepsyProvider.TIME_CONTENT_URI + "/1", first.toString());
        assertEquals(2, count(resolver, null));

        ContentValues sent = new ContentValues();
        sent.put(MsgLogTable.TimeColumns.SENT, "sent");
        assertEquals(1, resolver.update(second, sent, null, null));
        // The item URI limits the update to row 1, whose value is first, so a selection for second
        // matches nothing.
        assertEquals(0, resolver.update(first, sent, MsgLogTable.TimeColumns.VALUE + "=?", new String[]{"second"}));
        assertEquals(1, count(resolver, MsgLogTable.TimeColumns.SENT + "=?", "sent"));

        // Row 2 was marked sent above, so a selection for waiting leaves it in place.
        assertEquals(0, resolver.delete(second, MsgLogTable.TimeColumns.SENT + "=?", new String[]{"waiting"}));
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals(1, count(resolver, null));
        // The directory URI with no selection deletes every remaining row, which here is just the
        // first.
        assertEquals(1, resolver.delete(EpilepsyProvider.TIME_CONTENT_URI, null, null));
        assertEquals(0, count(resolver, null));
    }

    @Test
    public void anItemUriKeepsToItsRow() {
        ContentResolver resolver = AppFixture.app().getContentResolver();
        Uri first = insert("first");
        insert("second");
        Cursor row = resolver.query(first, null, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("first", row.getString(row.getColumnIndexOrThrow(MsgLogTable.TimeColumns.VALUE)));
        row.close();

        String either = MsgLogTable.TimeColumns.VALUE + "=? OR " + MsgLogTable.TimeColumns.VALUE + "=?";
        String[] both = {"first", "second"};
        ContentValues sent = new ContentValues();
        sent.put(MsgLogTable.TimeColumns.SENT, "sent");
        // The selection alone matches both rows, but the item URI narrows it to the first, so one
        // row is changed and then deleted.
        assertEquals(1, resolver.update(first, sent, either, both));
        assertEquals(1, resolver.delete(first, either, both));
        assertEquals(1, count(resolver, MsgLogTable.TimeColumns.VALUE + "=?", "second"));
    }

    @Test
    public void typesAndUnknownUris() {
        ContentResolver resolver = AppFixture.app().getContentResolver();
        assertEquals(EpilepsyProvider.TIME_CONTENT_TYPE, resolver.getType(EpilepsyProvider.TIME_CONTENT_URI));
        assertEquals(EpilepsyProvider.TIME_CONTENT_ITEM_TYPE, resolver.getType(Uri.parse(EpilepsyProvider.TIME_CONTENT_URI + "/3")));
        // A non-numeric id matches no URI pattern the provider knows.
        Uri unknown = Uri.parse("content://com.solverex.epilepsydiary5/times/abc");
        assertEquals(null, resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // Inserting at an item URI is refused as well; inserts go to the directory URI.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.parse(EpilepsyProvider.TIME_CONTENT_URI + "/3"), new ContentValues()));
    }
}
