/*
 * Runs _MyService's timed passes against CsgAccountProvider by advancing the main looper's clock.
 * It follows a diary entry from Processing through Queueing to Sent, and queued inbox rows into
 * the partner and message tables. It also checks how the receivers and MyBackground keep the
 * service running, and how a refused post is held and later repeated.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListView;

import com.solverex.csgaccount.CsgAccountProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * Advances the main looper's clock by millis and runs every task that falls due, which is how
     * each service pass is reached.
     */
    private static void runFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static CsgAccountProvider signedIn() {
        CsgAccountProvider csgAccount = AppFixture.withAccount(true);
        new CsgProviderUtils().getCUACC(AppFixture.app());
        return csgAccount;
    }

    /** The service as MainActivity starts it; its first pass runs 2 s later. */
    private static ServiceController<_MyService> startService() {
        return Robolectric.buildService(_MyService.class).create().startCommand(0, 1);
    }

    private static String shownStatus() {
        MsgListActivity msgList = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView list = msgList.findViewById(R.id.listViewMsg);
        // Column 1 of the first row is the status text, such as Processing, Queueing or Sent.
        return MsgListTest.shownRow(list, 0)[1];
    }

    private static ContentValues entry() {
        Cursor entries = new dbQuestMessage(AppFixture.app()).getTxList(200, 0, null);
        ContentValues row = new ContentValues();
        // Copies the cursor's current row, the one diary entry these tests make, so its columns
        // can be read by name after the cursor is closed.
        DatabaseUtils.cursorRowToContentValues(entries, row);
        entries.close();
        return row;
    }

    private static void submitShortEntry() {
        Quest1Activity quest1 = Robolectric.buildActivity(Quest1Activity.class).setup().get();
        // Choosing radio18 leads straight to Quest5Activity. The dialog that follows radio51 is
        // answered with its negative button before a mood is picked and the entry submitted.
        DiaryEntryTest.click(quest1, R.id.radio18);
        Quest5Activity quest5 = DiaryEntryTest.next(quest1, Quest5Activity.class);
        DiaryEntryTest.click(quest5, R.id.radio51);
        DiaryEntryTest.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        DiaryEntryTest.moodAndSubmit(quest5, R.id.radio75);
    }

    @Test
    public void submittedEntryIsPostedThenShownQueueingThenSent() {
        signedIn();
        ServiceController<_MyService> service = startService();
        // The first pass at 2 s finds nothing to post; the entry is submitted afterwards, so it
        // still shows Processing.
        runFor(2000);
        submitShortEntry();
        assertEquals("Processing", shownStatus());

        // After the next pass posts the entry, the provider's INSERT_UPDATE_OUTBOX answer carries
        // need_confirm_sending 0, and the list shows Queueing.
        runFor(5000);
        assertEquals("Queueing", shownStatus());
        assertEquals("0", entry().getAsString("need_confirm_sending"));
        // A later pass asks CHECK_OUTBOX_STATUS, which returns send_status 50 and server_confirmed
        // 1, and the list shows Sent.
        runFor(5000);
        assertEquals("Sent", shownStatus());
        assertEquals("1", entry().getAsString("server_confirmed"));
        service.destroy();
    }

    @Test
    public void queuedInboxRowsAreDownloadedIntoTheirTables() {
        signedIn();
        ServiceController<_MyService> service = startService();
        runFor(2000);
        assertFalse("an empty inbox answers 8 and stops the downloads", _Global.boolHasDownload);

        CsgAccountProvider.queueInbox(AppFixture.EMAIL, "partner", "{\"s_contact_id\":\"C1\",\"s_code_inumber\":\"C1\","
                + "\"s_orgcode\":\"epilepsy\",\"s_cuacc\":\"" + AppFixture.EMAIL + "\",\"s_gid\":\"P-1\",\"s_partner_name\":\"Dr. Chai\"}");
        CsgAccountProvider.queueInbox(AppFixture.EMAIL, "epilepsy_quest_message", "{\"s_code_inumber\":\"2026-01-06T12:00:00.000+0000\","
                + "\"s_orgcode\":\"epilepsy\",\"s_cuacc\":\"" + AppFixture.EMAIL + "\",\"s_gid\":\"Q-1\",\"send_status\":\"50\","
                + "\"s_save_timestamp_upd_edit\":\"2026-01-06T12:00:00.000+0000\"}");
        // queueInbox sends get_download only to packages that have already called the provider, so
        // the earlier pass is what makes this broadcast reach the app.
        runFor(100);
        assertTrue("the get_download broadcast asks again", _Global.boolHasDownload);
        // Each GET_INBOX_LIST poll takes one queued row; 6 s leaves room for passes to take both
        // rows and then get 8 from the empty inbox.
        runFor(6000);

        assertFalse(_Global.boolHasDownload);
        Cursor partner = new dbPartner(AppFixture.app()).getReadableDatabase().rawQuery(
                "SELECT s_partner_name FROM partner WHERE s_contact_id = ?", new String[]{"C1"});
        assertTrue(partner.moveToFirst());
        assertEquals("Dr. Chai", partner.getString(0));
        partner.close();
        assertEquals("Q-1", entry().getAsString("s_gid"));
        assertEquals("Sent", shownStatus());
        service.destroy();
    }

    private static boolean alarmStarts(Class<?> service) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppFixture.app().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps the Intent it wraps, so its component names the
            // service the alarm would start.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(service.getName())) return true;
        }
        return false;
    }

    @Test
    public void receiversStartTheServiceWhichKeepsItselfAlive() {
        AppFixture.installCsgAccount();
        Context app = AppFixture.app();
        new RecBootUp().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(_MyService.class.getName(), shadowOf(AppFixture.app()).getNextStartedService().getComponent().getClassName());
        new RecScrOnOff().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(_MyService.class.getName(), shadowOf(AppFixture.app()).getNextStartedService().getComponent().getClassName());

        ServiceController<_MyService> service = startService();
        runFor(2000);
        assertTrue("the service's pass starts the keep-alive service", alarmStarts(MyBackground.class));
        service.destroy();
        _Global.boolHasNewDataUpdate = true;
        runFor(6000);
        assertTrue("a destroyed service runs no more passes", _Global.boolHasNewDataUpdate);
        Robolectric.buildService(MyBackground.class).create().startCommand(0, 1);
        assertTrue("the keep-alive service schedules the sync service's restart", alarmStarts(_MyService.class));
    }

    @Test
    public void refusedPostStaysWaitingAndALostPostIsSentAgain() {
        signedIn();
        submitShortEntry();
        String key = CsgProviderUtils.getSecureKey();
        // The provider answers -1 to any secure key it did not issue, so the first pass's post is
        // refused and the entry stays at send_status 30.
        CsgProviderUtils.setSecureKey("not-issued");
        ServiceController<_MyService> service = startService();
        runFor(2000);
        assertEquals("30", entry().getAsString("send_status"));

        // A refused key keeps the download flag up, so the next pass comes 300 ms later.
        CsgProviderUtils.setSecureKey(key);
        // The entry is marked 40 as if its post had gone out, the last post is set 121 s back and
        // the send marked completed. The next pass then puts the entry back to 30 and raises the
        // flag to post again.
        new dbQuestMessage(AppFixture.app()).MyServiceMarkStatus2(false, entry().getAsInteger("_id"), "40", "0", null);
        _Global.longLastPost = System.currentTimeMillis() - 121000;
        _Global.boolSendCompleted = true;
        runFor(300);
        assertEquals("30", entry().getAsString("send_status"));
        assertTrue(_Global.boolHasNewDataToBePost);
        service.destroy();
    }
}
