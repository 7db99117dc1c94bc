/*
 * Checks that the message list shows only the signed-in account's entries, newest first, with each
 * status code shown as a word, and that its Go button reloads the list. Rows are written straight
 * into the entry table, so the questionnaire is not needed.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgListTest {

    /**
     * Writes the table row directly; s_gid is built from the save time so that each row differs.
     */
    static void storeEntry(String email, String savedAt, String status) {
        ContentValues row = new ContentValues();
        row.put("s_cuacc", email);
        row.put("s_orgcode", "epilepsy");
        row.put("s_gid", "gid-" + savedAt);
        row.put("s_save_timestamp_upd_edit", savedAt);
        row.put("send_status", status);
        android.database.sqlite.SQLiteDatabase db = new dbQuestMessage(AppFixture.app()).getWritableDatabase();
        db.insert("epilepsy_quest_message", null, row);
        db.close();
    }

    static String[] shownRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return new String[]{((TextView) row.findViewById(R.id.textSaveTime)).getText().toString(),
                ((TextView) row.findViewById(R.id.textSentStatus)).getText().toString()};
    }

    @Test
    public void listsTheAccountsEntriesNewestFirstWithTheirStatus() {
        AppFixture.withAccount(true);
        // Loads the signed-in account, whose email is the one the list filters on.
        new CsgProviderUtils().getCUACC(AppFixture.app());
        storeEntry(AppFixture.EMAIL, "2026-01-01T12:00:00.000+0000", "20");
        storeEntry(AppFixture.EMAIL, "2026-01-03T12:00:00.000+0000", "50");
        storeEntry(AppFixture.EMAIL, "2026-01-02T12:00:00.000+0000", "40");
        // Belongs to another account, so it must not be counted even though it is the newest row.
        storeEntry("someone.else@example.com", "2026-01-04T12:00:00.000+0000", "20");

        MsgListActivity msgList = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView list = msgList.findViewById(R.id.listViewMsg);
        // Three of the four rows belong to the account.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(shownRow(list, 0)[0].startsWith("2026-01-03:"));
        // Status "50" shows as Sent, "40" as Queueing and "20" as Processing.
        assertEquals("Sent", shownRow(list, 0)[1]);
        assertEquals("Queueing", shownRow(list, 1)[1]);
        assertEquals("Processing", shownRow(list, 2)[1]);

        storeEntry(AppFixture.EMAIL, "2026-01-05T12:00:00.000+0000", "20");
        // Go rebuilds the list, so the row added after opening appears at the top.
        msgList.findViewById(R.id.buttonGo).performClick();
        // The list view is fetched again rather than reusing the earlier reference.
        list = msgList.findViewById(R.id.listViewMsg);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(shownRow(list, 0)[0].startsWith("2026-01-05:"));
    }
}
